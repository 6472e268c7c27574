/*
 * Shows the locker version of the full-screen, non-cancelable ride receipt, limited to total
 * amount and time, with the same details link, partner colours and flag image. onCreate inflates
 * the locker layout, binds the views and calls bindReceipt. The Got it action dismisses the dialog
 * and may open the Play Store rating prompt.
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
import com.priratix.booking.activity.RideReceiptActivity
import com.priratix.booking.model.bookingfinish.ModelBookingFinishResponse
import app.common.CommonUtils
import app.common.PreferenceKeys
import app.network.PartnerApi
import app.datacapture.entity.PartnerEntity
import com.pixplicity.easyprefs.library.Prefs

class DialogRideReceiptForLockers(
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

    @BindView(R.id.tvRideDetails)
    lateinit var tvRideDetails: TextView

    @BindView(R.id.tvRideTotalTime)
    lateinit var tvRideTotalTime: TextView

    @BindView(R.id.tvRideTotalAmount)
    lateinit var tvRideTotalAmount: TextView

    @BindView(R.id.imgFlagLogo)
    lateinit var imgFlagLogo: ImageView

    /**
     * Runs before onCreate, so the no-title request comes before any content is set. The window
     * fills the screen over a transparent background.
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
        // Only the two totals depend on the response. A null response leaves them as laid out, and
        // a non-null one must carry a non-null result.
        if (bookingFinish != null) {
            tvRideTotalAmount.text = "$" + bookingFinish.result!!.totalAmount
            tvRideTotalTime.text = bookingFinish.result!!.totalTime
        }
        // Unlike the plain receipt, the details link is built even when no response was given, so
        // the full receipt screen can still be opened with the payment id.
        val ss = SpannableString(mContext.resources.getString(R.string.rental_summary_more_details))
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                dismiss()
                val intent = Intent(mContext, RideReceiptActivity::class.java)
                intent.putExtra("navigateType", "1")
                intent.putExtra("paymentId", paymentId)
                mContext.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        // Characters 0-16 get the plain colour and 17-21 form the themed, underlined link. With a
        // string resource under 21 characters, setSpan throws and the catch leaves the text
        // without a link.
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
        tvPlanTitle.setTextColor(PartnerApi.getMainColorWithFlag(mContext, true))
        btnGotit.background = PartnerApi.buildAltGradientPair(mContext)
        // Uses only the first cached partner entry. An empty list or an empty flagUrl shows a
        // white background, and white is also Glide's placeholder and error image.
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
        // No button animation runs here. The dialog closes first, so any rating prompt appears as
        // a separate dialog afterwards.
        dismiss()

        // The rating prompt opens only if showRating is true and the stored preference is not "1".
        // A missing value reads as empty, so it still allows the prompt.
        val name = Prefs.getString(PreferenceKeys.playStoreAgainKey, "")
        if (name != "1") {
            if (showRating) {
                DialogRateOnPlayStore(mContext).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_end_ride_receipt_for_lockers)
        ButterKnife.bind(this)
        bindReceipt()
    }
}
