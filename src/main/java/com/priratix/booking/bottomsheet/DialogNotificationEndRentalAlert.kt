/*
 * Full-screen, non-cancelable alert that shows a current rental's remark and lets the user either
 * end the rental or continue it. onCreate binds the views and fills them from the
 * CURRENTRENTALItem passed in, coloring the title and the end button with partner theme colors.
 * Both buttons dismiss the dialog first and then report to NotificationEndRentalCallbacks.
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
import com.priratix.booking.model.hub.CURRENTRENTALItem

import app.network.PartnerApi

import callback.NotificationEndRentalCallbacks

class DialogNotificationEndRentalAlert(
    private val activity: Activity,
    private val currentRentalItem: CURRENTRENTALItem,
    private val callbacks: NotificationEndRentalCallbacks
) :
    Dialog(activity, R.style.MyDialogTheme) {

    @JvmField
    @BindView(R.id.tvEndRental)
    var tvEndRental: TextView? = null

    @JvmField
    @BindView(R.id.tvContinue)
    var tvContinue: TextView? = null

    @JvmField
    @BindView(R.id.tvMessage)
    var tvMessage: TextView? = null

    @JvmField
    @BindView(R.id.tvPlanTitle)
    var tvPlanTitle: TextView? = null
    private val defaultStatus = "0"

    init {
        val wlmp = WindowManager.LayoutParams()
        wlmp.copyFrom(window!!.attributes)
        wlmp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlmp.height = WindowManager.LayoutParams.MATCH_PARENT
        wlmp.gravity = Gravity.CENTER
        window!!.attributes = wlmp
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_notification_end_rental_alert)
        ButterKnife.bind(this)
        updateViews()
    }

    private fun updateViews() {
        // The remark is the whole message body and is shown unchanged.
        tvMessage!!.text = currentRentalItem.remark
        tvPlanTitle!!.setTextColor(
            PartnerApi.getMainColorWithFlag(activity, true)
        )
        // The end button gets the partner gradient background, and the title gets the main color
        // set on the line above.
        tvEndRental!!.background = PartnerApi.buildAltGradientPair(
            activity
        )
    }

    @OnClick(R.id.tvEndRental)
    fun onEndRentalProcessClick() {
        dismiss()

        // Passes the fixed value 20 together with the rental item this dialog was built with.
        callbacks.onEndRental(
            20,
            currentRentalItem
        )
    }

    @OnClick(R.id.tvContinue)
    fun onContinueRental() {
        dismiss()
        callbacks.onContinueRental()
    }
}
