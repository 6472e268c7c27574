/*
 * Shows a full-screen, non-cancelable yes-or-no alert carrying the given error message. onCreate
 * inflates the layout, binds the views and styles them. No only dismisses the alert, while Yes
 * dismisses it and then reports onUpdateDone to the listener. Because the dialog is
 * non-cancelable, the back key cannot skip the choice.
 */
package com.priratix.booking.bottomsheet

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.buoywaterclub.R
import update.AppUpdateListener
import app.network.PartnerApi

class DialogSecondayAccountAlert(
    private val activity: Activity,
    private var errorMessage: String,
    private val callbacks: AppUpdateListener
) : Dialog(activity, R.style.MyDialogTheme) {

    @BindView(R.id.tvErrorMessage)
    lateinit var tvErrorMessage: TextView

    @BindView(R.id.tvPlanTitle)
    lateinit var tvPlanTitle: TextView

    @BindView(R.id.tvYes)
    lateinit var tvYes: TextView

    @BindView(R.id.tvNo)
    lateinit var tvNo: TextView

    private val emptyText = ""

    /**
     * Runs before onCreate, so the no-title request comes before the content is set. The window
     * fills the screen with a transparent background.
     */
    init {
        val window = window
        val wlp = WindowManager.LayoutParams()
        wlp.copyFrom(window!!.attributes)
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT
        wlp.gravity = Gravity.CENTER
        window.attributes = wlp

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.setCancelable(false)
    }

    /**
     * The message is shown exactly as passed in, and both buttons get the same partner gradient,
     * so they look the same.
     */
    private fun styleViews() {
        tvErrorMessage.text = errorMessage
        tvPlanTitle.setTextColor(PartnerApi.getMainColorWithFlag(activity, true))
        tvNo.background = PartnerApi.buildAltGradientPair(activity)
        tvYes.background = PartnerApi.buildAltGradientPair(activity)
    }

    @OnClick(R.id.tvNo)
    fun closeFeedback() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_secondary_account_login)
        ButterKnife.bind(this)
        styleViews()
    }

    /**
     * Dismissal comes before the callback, so whatever the listener opens is not covered by this
     * alert.
     */
    @OnClick(R.id.tvYes)
    fun onDoneUpdate() {
        dismiss()
        callbacks.onUpdateDone()
    }

}
