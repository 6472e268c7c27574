/*
 * Shows a full-screen confirmation dialog that cannot be cancelled and carries the given error
 * message, with the title and submit button tinted in the partner colors. The init block sizes the
 * window and drops its title. onCreate then inflates the layout, binds views with ButterKnife and
 * fills them in setupViews. The close button only dismisses, while submit dismisses and then
 * reports confirmation through VerifyCallbacks.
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
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.buoywaterclub.R
import app.network.PartnerApi
import pc.VerifyCallbacks

class DialogVerifyMobileEmailInEditProfile(private val activity: Activity,
                                           private var errorMessage: String, private var callBacks: VerifyCallbacks) : Dialog(activity, R.style.MyDialogTheme) {
    private fun setupViews() {
        tvErrorMessage!!.text = errorMessage


        tvPlanTitle!!.setTextColor(PartnerApi.getMainColorWithFlag(activity, true))
        btnSubmit!!.background = PartnerApi.buildAltGradientPair(activity)

    }

    @OnClick(R.id.closeFeedback)
    fun closeFeedback() {
        dismiss()
    }

    @OnClick(R.id.btnSubmit)
    fun onConfirmBookingEvent() {
        // Dismissal happens first, so the dialog is already closed when onVerifyProfileConfirmed
        // runs.
        dismiss()
        callBacks.onVerifyProfileConfirmed()
    }

    @BindView(R.id.btnSubmit)
    @JvmField
    var btnSubmit: TextView? = null

    @BindView(R.id.tvPlanTitle)
    @JvmField
    var tvPlanTitle: TextView? = null

    @BindView(R.id.tvErrorMessage)
    @JvmField
    var tvErrorMessage: TextView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_verify_profile)
        // Binding must come after setContentView and before setupViews, whose !! dereferences need
        // the bound views.
        ButterKnife.bind(this)
        setupViews()
    }

    init {
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.gravity = Gravity.CENTER
        window!!.attributes = layoutParams
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
    }
}
