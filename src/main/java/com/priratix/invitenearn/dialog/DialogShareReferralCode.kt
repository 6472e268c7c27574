/*
 * Non-cancelable dialog that shows a referral code, lets it be copied or shared, optionally offers
 * a redeem action, and themes its buttons and panel with PartnerApi colors. onCreate inflates and
 * binds the views and then colors them. showReferralDetails must be called after that, because it
 * writes into the bound views; it also stores the two texts that are later passed to
 * onShareReferral. Each action button dismisses the dialog first and then reports to
 * ReferralCallbacks.
 */
package com.priratix.invitenearn.dialog

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.buoywaterclub.R
import com.priratix.authentication.model.common.ModelCommonResponse
import app.callbacks.ReferralCallbacks
import app.common.AppUtils
import app.common.PillGradientDrawable
import app.common.StrokedGradientDrawable
import app.network.PartnerApi

/**
 * for to inoke enter referral code dialog
 */
class DialogShareReferralCode(
    private var activity: Activity,
    private val callbacks: ReferralCallbacks
) :
    Dialog(activity) {

    @JvmField
    @BindView(R.id.tvReferralCode)
    var tvReferralCode: TextView? = null
    @JvmField
    @BindView(R.id.tvT6)
    var tvT6: TextView? = null
    @JvmField
    @BindView(R.id.llRedeemLayout)
    var llRedeemLayoyt: LinearLayout? = null
    @JvmField
    @BindView(R.id.btnAdRedeem)
    var btnAdRedeem: AppCompatButton? = null

    @JvmField
    @BindView(R.id.tvRedeemText)
    var tvRedeemText: TextView? = null

    @JvmField
    @BindView(R.id.tvPlanTitle)
    var tvPlanTitle: TextView? = null

    @JvmField
    @BindView(R.id.llRefereal)
    var llRefereal: LinearLayout? = null

    @JvmField
    @BindView(R.id.scrBar)
    var scrBar: ScrollView? = null

    @JvmField
    @BindView(R.id.btnEnterCode)
    var btnEnterCode: AppCompatButton? = null
    @JvmField
    @BindView(R.id.imgCloseDialog)
    var imgCloseDialog: ImageView? = null



    init {
        val window = this.window
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        this.setCancelable(false)
    }

    /**
     * Filled by showReferralDetails and forwarded together with the code on share; both stay empty
     * if sharing happens before the details are loaded.
     */
    private var textGetThem: String = ""
    private var textYouGet: String = ""

    private fun applyColors() {
        // Runs from onCreate after binding, so the callback receives the bound scroll view before
        // any coloring is applied.
        callbacks.onInviteCodeRequested(scrBar)
        val helper = PartnerApi

        //Colors
        val primaryColor = helper.getAccentColor(activity)
        // The true and false arguments pick two variants of the theme color; secondaryColor is
        // only logged, while the false variant feeds both drawables.
        val secondaryColor = helper.getThemeColor(activity, true)
        val titleTextColor = helper.getMainColorWithFlag(activity, true)

        val buttontextColor = helper.getBackgroundColor(activity)


        //Apply Text Colors
        if (tvPlanTitle != null) tvPlanTitle!!.setTextColor(titleTextColor)
        if (tvRedeemText != null) tvRedeemText!!.setTextColor(primaryColor)



        Log.e("secondaryColor=",""+secondaryColor+" : "+primaryColor)

        btnEnterCode!!.setTextColor(buttontextColor)
        btnAdRedeem!!.setTextColor(buttontextColor)

        // This single drawable instance becomes the background of both buttons, so they share it.
        val pillGradientDrawable = PillGradientDrawable(primaryColor,helper.getThemeColor(activity, false))

        val strokedGradientDrawable = StrokedGradientDrawable(
            primaryColor,
            helper.getThemeColor(activity, false),
            helper.getBackgroundColor(activity)
        )

        btnEnterCode!!.background = pillGradientDrawable
        btnAdRedeem!!.background = pillGradientDrawable
        llRefereal?.background = strokedGradientDrawable
    }



    // load details passed from referral model
    fun showReferralDetails(commonResponseModel: ModelCommonResponse) {

        // Calling this before onCreate has bound the views fails on the first !!, as does a
        // response without referralDetails.
        btnEnterCode!!.visibility = View.VISIBLE

        textGetThem= commonResponseModel.referralDetails!!.textGetThem
        textYouGet = commonResponseModel.referralDetails!!.textYouGet
        tvReferralCode!!.setText(commonResponseModel.referralCode)

        // Only the exact string "0" hides the redeem panel and button; any other value, null
        // included, shows them.
        if (commonResponseModel.showReferralPopup == "0") {
            llRedeemLayoyt!!.visibility = View.GONE
            btnAdRedeem!!.visibility = View.GONE
        } else {
            llRedeemLayoyt!!.visibility = View.VISIBLE
            btnAdRedeem!!.visibility = View.VISIBLE
        }
    }


    @OnClick(R.id.btnCopyClipboard)
    fun clickToCopy() {
        val clipboard: ClipboardManager =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies the view's current text, trimmed, so it holds the referral code only once
        // showReferralDetails has set it.
        val clip = ClipData.newPlainText("referral_code", tvReferralCode!!.text.toString().trim())
        clipboard.setPrimaryClip(clip)
        AppUtils.showSuccessToast(activity, activity.resources.getString(R.string.referal_copy_msg))
    }

    @OnClick(R.id.btnEnterCode)
    fun shareMyReferralCode() {

        // Dismissed before the callback runs, so the dialog is already closed when the share flow
        // starts.
        this.dismiss() // close the dialog

        callbacks.onShareReferral(tvReferralCode!!.getText().toString().trim(),textGetThem,textYouGet)


    }


    @OnClick(R.id.imgCloseDialog)
    fun closeDialog() {
        this.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.dialog_refere_n_reedem)
        ButterKnife.bind(this)
        applyColors()
    }

    @OnClick(R.id.btnAdRedeem)
    fun onRedeemOffer() {
        // Same order as sharing: close first, then ask the callbacks for the referral flow.
        this.dismiss() // close the dialog
        callbacks.onReferralRequested()
    }
}
