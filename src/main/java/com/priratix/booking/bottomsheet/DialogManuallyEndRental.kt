/*
 * Full-screen, non-cancelable confirmation dialog that reports the user's choice to a
 * ManualEndRentalCallback. The end-rental button calls onEndRentalProcess and the cancel button
 * calls onAxaLockProcess. Window sizing and style are set in the constructor, while the layout is
 * inflated and the views bound in onCreate, so the click handlers only respond once the dialog has
 * been shown. Each handler dismisses the dialog before it calls the callback.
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

import callback.ManualEndRentalCallback

class DialogManuallyEndRental(
    private val activity: Activity,
    private val callback: ManualEndRentalCallback
) : Dialog(activity, R.style.MyDialogTheme) {

    @JvmField
    @BindView(R.id.tvCancel)
    var tvCancel: TextView? = null

    @JvmField
    @BindView(R.id.tvEndRental)
    var tvEndRental: TextView? = null


    /**
     * requestWindowFeature must run before any content is set; onCreate sets the content later, so
     * calling it here keeps that order.
     */
    init {
        val wlmp = WindowManager.LayoutParams()
        wlmp.copyFrom(window!!.attributes)
        wlmp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlmp.height = WindowManager.LayoutParams.MATCH_PARENT
        wlmp.gravity = Gravity.CENTER
        window!!.attributes = wlmp
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and taps outside do not close the dialog, so the user has to press one of
        // the two buttons.
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_manually_end_retnal)
        ButterKnife.bind(this)
    }

    @OnClick(R.id.tvEndRental)
    fun onEndRentalProcessClick() {
        dismiss()
        callback.onEndRentalProcess()
    }

    /**
     * The cancel button reports onAxaLockProcess to the callback rather than a plain cancel.
     */
    @OnClick(R.id.tvCancel)
    fun onAxaLockProcessClick() {
        dismiss()
        callback.onAxaLockProcess()
    }
}
