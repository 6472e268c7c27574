/*
 * Full-screen, non-cancelable prompt that asks the user to rate the app in the store, with a
 * checkbox whose state is mirrored in termsAccepted as "1" or "0". Each of the three exits (close,
 * submit and report issue) first stores "1" under PreferenceKeys.playStoreAgainKey if the box is
 * checked, and writes nothing if it is not. After that, close only dismisses, submit opens this
 * package's store page, and report issue opens ReportAllIssueDialogActivity.
 */
package com.priratix.booking.bottomsheet

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.buoywaterclub.R
import com.google.android.material.checkbox.MaterialCheckBox
import com.priratix.reportissue.activity.ReportAllIssueDialogActivity

import app.common.PreferenceKeys
import app.network.PartnerApi

import com.pixplicity.easyprefs.library.Prefs

class DialogRateOnPlayStore(private val activity: Activity) :
    Dialog(activity, R.style.MyDialogTheme) {

    @JvmField
    @BindView(R.id.btnSubmit)
    var btnSubmit: AppCompatButton? = null

    @JvmField
    @BindView(R.id.chkTermsCondition)
    var chkTermsCondition: MaterialCheckBox? = null

    @JvmField
    @BindView(R.id.tvImprovement)
    var tvImprovement: TextView? = null

    @JvmField
    @BindView(R.id.tvPlanTitle)
    var tvPlanTitle: TextView? = null

    /**
     * String flag, "1" when the box is checked. It starts at "0", so leaving the box untouched
     * records nothing.
     */
    private var termsAccepted = "0"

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
        setContentView(R.layout.dialog_ride_rate_playstore)
        ButterKnife.bind(this)
        setupViews()
    }

    @OnClick(R.id.closeFeedback)
    fun closeFeedback() {
        // An unchecked box never writes "0", so a "1" stored earlier is kept.
        if (termsAccepted == "1") {
            Prefs.putString(
                PreferenceKeys.playStoreAgainKey,
                termsAccepted
            )
        }
        dismiss()
    }

    @OnClick(R.id.btnSubmit)
    fun submitFeedback() {
        dismiss()

        if (termsAccepted == "1") {
            Prefs.putString(
                PreferenceKeys.playStoreAgainKey,
                termsAccepted
            )
        }

        // The market URI needs a store app to handle it. If none is installed, startActivity
        // throws ActivityNotFoundException and the web URL in the catch is opened instead.
        val uri = Uri.parse("market://details?id=" + activity.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT combined with
        // MULTIPLE_TASK opens it as a separate task.
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        try {
            activity.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "http://play.google.com/store/apps/details?id="
                                + activity.packageName
                    )
                )
            )
        }
    }

    @OnClick(R.id.redirectToReportIssue)
    fun onRedirectToReportIssue() {
        dismiss()

        if (termsAccepted == "1") {
            Prefs.putString(
                PreferenceKeys.playStoreAgainKey,
                termsAccepted
            )
        }

        val intent =
            Intent(activity, ReportAllIssueDialogActivity::class.java)
        intent.putExtra("redirection", "2")
        activity.startActivity(intent)
    }

    private fun setupViews() {
        // Keeps termsAccepted in step with the checkbox, and the buttons read it at the moment
        // they are clicked.
        chkTermsCondition!!.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            termsAccepted = if (isChecked) {
                "1"
            } else {
                "0"
            }
        }


        tvPlanTitle!!.setTextColor(
            PartnerApi.getMainColorWithFlag(activity, true)
        )
        btnSubmit!!.background = PartnerApi.buildAltGradientPair(
            activity
        )
    }
}
