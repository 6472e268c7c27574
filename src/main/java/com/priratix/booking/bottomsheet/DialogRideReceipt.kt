/*
 * Shows a full-screen, non-cancelable ride receipt built from a booking finish response: total
 * amount, time, distance and calories, a link to the full receipt, and a partner flag image.
 * onCreate inflates the layout, binds the views and then calls bindReceipt. bindReceipt fills in
 * text only when a response was given, but it always applies the partner colours and flag. The Got
 * it action dismisses the dialog and may open the Play Store rating prompt, depending on a stored
 * preference and the showRating flag.
 */
package com.priratix.booking.bottomsheet

import ac.RideReceiptCallbacks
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
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.buoywaterclub.R
import com.priratix.authentication.home.view.HomeActivity
import com.priratix.booking.activity.RideReceiptActivity
import com.priratix.booking.model.bookingfinish.ModelBookingFinishResponse
import app.common.CommonUtils
import app.common.PreferenceKeys
import app.network.PartnerApi
import app.datacapture.entity.PartnerEntity
import com.pixplicity.easyprefs.library.Prefs

class DialogRideReceipt(
    private val mContext: Activity,
    private val bookingFinish: ModelBookingFinishResponse?,
    private var paymentId: String,
    private var showRating: Boolean,
    private val callbacksInterface: RideReceiptCallbacks
) : Dialog(mContext, R.style.MyDialogTheme) {

    @BindView(R.id.tvPlanTitle)
    lateinit var tvPlanTitle: TextView

    @BindView(R.id.btnGotit)
    lateinit var btnGotit: AppCompatButton

    @BindView(R.id.tvTime)
    lateinit var tvTime  : TextView

    @BindView(R.id.tvAmount)
    lateinit var tvAmount: TextView

    @BindView(R.id.tvDisance)
    lateinit var tvDisance: TextView

    @BindView(R.id.tvCalory)
    lateinit var tvCalory: TextView

    @BindView(R.id.tvRideDetails)
    lateinit var tvRideDetails: TextView

    @BindView(R.id.tvRideTotalTime)
    lateinit var tvRideTotalTime: TextView

    @BindView(R.id.tvRideTotalAmount)
    lateinit var tvRideTotalAmount: TextView

    @BindView(R.id.tvRideTotalDistance)
    lateinit var tvRideTotalDistance: TextView

    @BindView(R.id.tvRideTotalCalories)
    lateinit var tvRideTotalCalories: TextView

    @BindView(R.id.imgFlagLogo)
    lateinit var imgFlagLogo: ImageView

    /**
     * Runs before onCreate, so the no-title request comes before setContentView. The window is
     * stretched to fill the screen and made transparent so only the layout's own card shows.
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

    private fun bindReceipt() {
        // With a null response, the totals and the details link stay as the layout defines them. A
        // non-null response must also carry a non-null result, since each field read asserts it.
        if (bookingFinish != null) {
            tvRideTotalAmount.text = "$" + bookingFinish.result!!.totalAmount
            tvRideTotalCalories.text = bookingFinish.result!!.totalCalories
            tvRideTotalTime.text = bookingFinish.result!!.totalTime
            val miles = bookingFinish.result!!.totalDistance
            // totalDistance must be empty or numeric text. Empty skips the distance row; otherwise
            // the value is parsed, and 1 or less reads as singular, so "0.8" shows "0.8 Mile" and
            // "2.5" shows "2.5 Miles". Non-numeric text makes toFloat throw outside any catch.
            if(miles != ""){
                if(miles!!.toFloat() <= 1){
                    tvRideTotalDistance.text = miles+ " Mile"
                }else{
                    tvRideTotalDistance.text = miles+ " Miles"
                }
            }
            val ss = SpannableString(mContext.resources.getString(R.string.rental_summary_more_details))
            val clickableSpan1: ClickableSpan = object : ClickableSpan() {
                // Closes the receipt and opens the full receipt screen, passing navigateType "1"
                // and this dialog's payment id.
                override fun onClick(widget: View) {
                    dismiss()
                    val intent = Intent(mContext, RideReceiptActivity::class.java)
                    intent.putExtra("navigateType", "1")
                    intent.putExtra("paymentId", paymentId)
                    mContext.startActivity(intent)
                }

                // Drops the span's own underline; the visible one comes from the UnderlineSpan on
                // the same range.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            // Characters 0-16 get the plain colour and 17-21 become the themed, underlined link. A
            // string resource shorter than 21 characters makes setSpan throw, and the catch leaves
            // the details text without a link.
            try {
                ss.setSpan(clickableSpan1, 17, 21, 0)
                ss.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.color_login_creditional)), 0, 16, 0)
                ss.setSpan(ForegroundColorSpan(PartnerApi.getThemeColor(mContext, true)), 17, 21, 0)
                ss.setSpan(UnderlineSpan(), 17, 21, 0)
                tvRideDetails.movementMethod = LinkMovementMethod.getInstance()
                tvRideDetails.setText(ss, TextView.BufferType.SPANNABLE)
                tvRideDetails.isSelected = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        tvPlanTitle.setTextColor(PartnerApi.getMainColorWithFlag(mContext, true))
        tvTime.setTextColor(PartnerApi.getMainColorWithFlag(mContext, true))
        tvAmount.setTextColor(PartnerApi.getMainColorWithFlag(mContext, true))
        tvDisance.setTextColor(PartnerApi.getMainColorWithFlag(mContext, true))
        tvCalory.setTextColor(PartnerApi.getMainColorWithFlag(mContext, true))
        btnGotit.background = PartnerApi.buildAltGradientPair(mContext)
        // Only the first cached partner entry is used. Its flagUrl goes through
        // CommonUtils.identity before loading, and white serves as the placeholder, the error
        // image and the fallback when there is no entry or the URL is empty.
        if(PartnerApi.loadCachedEntries(mContext).size >0){
            val data: PartnerEntity = PartnerApi.loadCachedEntries(mContext).get(0)
            if(data.flagUrl!= ""){
                Glide.with(mContext)
                    .load(CommonUtils.identity(data.flagUrl))
                    .apply(RequestOptions.placeholderOf(R.color.color_white).error(R.color.color_white))
                    .into(imgFlagLogo)
            }else{
                imgFlagLogo.setBackgroundResource(R.color.color_white)
            }
        }else{
            imgFlagLogo.setBackgroundResource(R.color.color_white)
        }
    }

    @OnClick(R.id.btnGotit)
    fun gotoFeedbackScreen() {
        // The zoom-out animation runs only when the host is HomeActivity, which defines it.
        if (mContext is HomeActivity) {
            mContext.animateButtonZoomOut(mContext, btnGotit)
        }
        dismiss()

        // The rating prompt appears only when showRating is set and the stored preference is
        // anything other than "1", including the empty default when it was never written.
        val name = Prefs.getString(PreferenceKeys.playStoreAgainKey, "")
        if (name != "1") {
            if (showRating) {
                DialogRateOnPlayStore(mContext).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_end_ride_receipt)
        ButterKnife.bind(this)
        bindReceipt()
    }
}
