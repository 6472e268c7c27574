/*
 * Shows a full-screen, non-cancelable penalty notice with a tappable word in its FAQ line and a
 * submit button that confirms the booking. The constructor sets up the window, then onCreate
 * inflates the layout, binds the views and styles them, in that order, because styling uses the
 * bound fields. Each action dismisses the dialog before handing off to the RentalPenaltyCallbacks.
 * The link calls onDetailsClicked, and the confirm action passes the stored gsonData and paymentID
 * back unchanged.
 */
package com.priratix.booking.bottomsheet

import ac.RentalPenaltyCallbacks
import android.app.Activity
import android.app.Dialog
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
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.buoywaterclub.R
import app.network.PartnerApi

class DialogRentalEndPenaltyView(
    private val mContext: Activity,
    private var gsonData: String,
    private var paymentID: String,
    private val callbacks: RentalPenaltyCallbacks
) : Dialog(mContext, R.style.MyDialogTheme) {

    @BindView(R.id.tvPlanTitle)
    lateinit var tvPlanTitle: TextView

    @BindView(R.id.btnSubmit)
    lateinit var btnSubmit: AppCompatButton

    @BindView(R.id.tvFAQInfo)
    lateinit var tvFAQInfo: TextView

    /**
     * Runs before onCreate, so the no-title feature is requested before any content is set, as the
     * platform requires. The copied attributes get a fill-parent size, and the transparent
     * background lets the layout draw its own card.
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

    private fun styleViews() {
        val ss = SpannableString(mContext.resources.getString(R.string.dg_penalty_faq_post))
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                dismiss()
                callbacks.onDetailsClicked()
            }

            // Turns off the span's own paint underline; the visible underline comes from the
            // separate UnderlineSpan on the same range.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        // The offsets are fixed character positions in the string resource: 0-21 gets the plain
        // colour and 22-26 becomes the themed, underlined link. If the text is shorter than 26
        // characters, setSpan throws, the catch only logs it, and the FAQ view keeps its layout
        // text with no link.
        try {
            ss.setSpan(clickableSpan1, 22, 26, 0)
            ss.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.bike_details_title)), 0, 21, 0)
            ss.setSpan(ForegroundColorSpan(PartnerApi.getThemeColor(mContext, true)), 22, 26, 0)
            ss.setSpan(UnderlineSpan(), 22, 26, 0)
            tvFAQInfo.movementMethod = LinkMovementMethod.getInstance()
            tvFAQInfo.setText(ss, TextView.BufferType.SPANNABLE)
            tvFAQInfo.isSelected = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        tvPlanTitle.setTextColor(PartnerApi.getMainColorWithFlag(mContext, true))
        btnSubmit.background = PartnerApi.buildAltGradientPair(mContext)
    }

    @OnClick
    fun onConfirmBookingEvent() {
        dismiss()
        callbacks.onConfirmBooking(gsonData, paymentID)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_end_rental_penalty_flow)
        ButterKnife.bind(this)
        styleViews()
    }
}
