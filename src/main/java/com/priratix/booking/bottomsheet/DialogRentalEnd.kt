/*
 * Shows a full-screen dialog, which cannot be cancelled, holding a single message from the caller,
 * styled with the partner's main colour and button gradient. Its only action dismisses it, and no
 * callback reports back.
 */
package com.priratix.booking.bottomsheet

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.buoywaterclub.R
import app.network.PartnerApi

class DialogRentalEnd(
    private val activity: Activity,
    private val message: String
) : Dialog(
    activity, R.style.MyDialogTheme
) {

   @BindView(R.id.btnSubmit)
   @JvmField
    var btnSubmit: AppCompatButton? = null

    @BindView(R.id.tvRentalPending)
    @JvmField
    var tvRentalPending: TextView? = null

    @BindView(R.id.tvPlanTitle)
    @JvmField
    var tvPlanTitle: TextView? = null

    /**
     * The window sizing and the no-title feature are set before setContentView, since Android
     * requires features to be requested before content is added.
     */
    init {
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.CENTER
        window!!.attributes = lp
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
    }

    private fun bindViewData() {
        tvRentalPending!!.setText(message)
        val helper= PartnerApi
        tvPlanTitle!!.setTextColor(helper.getMainColorWithFlag(activity, true));
        btnSubmit!!.setBackground(helper.buildAltGradientPair(activity))


    }

    /**
     * Only dismisses. Since the dialog cannot be cancelled, this is the one way the code here
     * closes it.
     */
    @OnClick
    fun onConfirmBookingEvent() {
       dismiss()
    }

    /**
     * Binding must come before bindViewData, which writes the message into the bound text view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_rental_end_new)
        ButterKnife.bind(this)
        bindViewData()
    }


}
