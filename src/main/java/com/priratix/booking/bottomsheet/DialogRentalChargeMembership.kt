/*
 * Shows a full-screen dialog, which cannot be cancelled, for an object covered by a membership
 * offer: the offer header, name and time, and the hourly price that follows, filled from
 * objectDetails in onCreate. There is no promo code step. The only gate before confirming is the
 * water-terms checkbox, whose bar shows unless isWaterProduct is "0". The terms text carries a
 * clickable span that opens the terms screen, while a separate handler toggles acceptance. Close,
 * buy-membership and confirm each dismiss the dialog before calling the matching BookingCallbacks
 * method.
 */
package com.priratix.booking.bottomsheet

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import callbacks.BookingCallbacks
import com.buoywaterclub.R
import com.priratix.authentication.activity.TermsAndConditionActivity
import com.priratix.booking.model.qr.OBJECTDETAILSItem
import app.common.AppUtils
import app.network.PartnerApi

class DialogRentalChargeMembership(
    private val activity: Activity,
    var objectDetails: OBJECTDETAILSItem, private val callBacks: BookingCallbacks
) : Dialog(
    activity, R.style.MyDialogTheme
) {
   @BindView(R.id.btnSubmit)
   @JvmField
    var btnSubmit: TextView? = null

    @BindView(R.id.llKayakaBar)
    @JvmField
    var llKayakaBar: LinearLayout?=null

    @BindView(R.id.tvKayakaBar)
    @JvmField
    var tvKayakaBar: TextView?=null

  @BindView(R.id.imgKayakaBar)
  @JvmField
    var imgKayakaBar: ImageView? = null

    @BindView(R.id.tvBuyMembership)
    @JvmField
    var tvBuyMembership: TextView? = null

    @BindView(R.id.tvOfferApplied)
    @JvmField
    var tvOfferApplied: TextView? = null

    @BindView(R.id.tvOfferTime)
    @JvmField
    var tvOfferTime: TextView? = null

   @BindView(R.id.tvofferName)
   @JvmField
    var tvofferName: TextView? = null

   @BindView(R.id.tvOfferPrice)
   @JvmField
    var tvOfferPrice: TextView? = null

    /**
     * Toggled by onAcceptWaterTerms, and reset in bindViewData when the product is not a water
     * product.
     */
    private var waterTermsAccepted: Boolean = false


    /**
     * The window setup must come before setContentView; the title feature in particular can be
     * requested only before content is added.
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

        tvOfferApplied!!.setText(objectDetails.promotionalHeader)
        // An empty offer name hides its row instead of leaving a blank line.
        if(objectDetails.promotional == ""){
            tvofferName!!.visibility = View.GONE
        }else{
            tvofferName!!.visibility = View.VISIBLE
            tvofferName!!.setText(objectDetails.promotional)
        }


        tvOfferTime!!.setText(objectDetails.promotionalHours)
        // Example: pricePerHour 12 gives "After that: " followed by the dollar-sign resource and
        // "12/hr".
        tvOfferPrice!!.setText("After that: "+activity.resources.getString(R.string.str_dollar_sign) +objectDetails.pricePerHour+"/hr")

        if (objectDetails.showMemberButton=="1"){
            tvBuyMembership!!.visibility = View.VISIBLE
        }else{
            tvBuyMembership!!.visibility = View.GONE
        }

        val helper= PartnerApi
        tvOfferApplied!!.setTextColor(helper.getMainColorWithFlag(activity, true))
        tvofferName!!.setTextColor(helper.getAccentColor(activity))

        btnSubmit!!.setBackground(helper.buildAltGradientPair(activity))

        if(objectDetails.isWaterProduct=="0"){
            llKayakaBar?.visibility = View.GONE
            waterTermsAccepted=false
        }else{
            llKayakaBar?.visibility = View.VISIBLE
        }

        // The spans cover the fixed character range 29 to 76 of the kayka_terms string. If that
        // string is shorter, setSpan throws, the catch prints the trace and the terms text is
        // never set.
        val text =activity.resources.getString(R.string.kayka_terms)
        val ss = SpannableString(text)
        val termsAndConditionClick: ClickableSpan = object : ClickableSpan() {
            // Turns off the clickable span's default underline; the underline and colour come from
            // the separate spans added below.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }

            override fun onClick(textView: View) {
                val termsAndCondition=Intent(activity, TermsAndConditionActivity::class.java)
                termsAndCondition.putExtra("waterterms",objectDetails.waterProductTcUrl)
                activity.startActivity(termsAndCondition)
            }
        }

        try {
            ss.setSpan(termsAndConditionClick,29,76, 0)
            ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.login_app_gredient_color_two)),29,76,0);
            ss.setSpan(UnderlineSpan(),29,76,0)


            // LinkMovementMethod passes taps on the text to the ClickableSpan; without it the span
            // never fires.
            tvKayakaBar?.setMovementMethod(LinkMovementMethod.getInstance())
            tvKayakaBar?.setText(ss, TextView.BufferType.SPANNABLE)
            tvKayakaBar?.setSelected(true)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }


    }

    @OnClick
    fun closeFeedback() {
        dismiss()
        callBacks.onFeedbackClosed()
    }

    @OnClick
    fun onAcceptWaterTerms(){
        if(waterTermsAccepted){
            waterTermsAccepted = false
            imgKayakaBar!!.setImageResource(R.mipmap.ic_checkbox_up)
        }else {
            waterTermsAccepted = true
            imgKayakaBar!!.setImageResource(R.mipmap.ic_checkbox_selected)
        }
    }

    @OnClick
    fun onBuyMembershipEvent() {
        dismiss()
        callBacks.onBuyMembershipClicked()
    }

    /**
     * Confirms at once unless the water-terms bar is visible and the terms are not yet accepted;
     * in that case a failure toast keeps the dialog open.
     */
    @OnClick
    fun onConfirmBookingEvent() {
        if(llKayakaBar!!.visibility==View.VISIBLE){
            if(waterTermsAccepted){
                dismiss()
                callBacks.onBookingConfirmed()
            }else{
                AppUtils.showFailureToast(
                    activity,
                    activity.getString(R.string.validation_kayka_terms)
                )
            }
        }else{
            dismiss()
            callBacks.onBookingConfirmed()
        }
    }


    /**
     * The views must be bound before bindViewData, which dereferences them with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_rental_charge_membership)
        ButterKnife.bind(this)
        bindViewData()
    }
}
