/*
 * Full-screen, non-cancelable notice shown for a purchased membership. onCreate inflates the
 * layout and then setupViews looks up the views by id and styles them with partner theme colors
 * from PartnerApi. Part of the info text becomes an in-text link that dismisses the dialog and
 * opens MyMemberShipActivity. The submit button only dismisses the dialog.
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
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import butterknife.ButterKnife
import butterknife.OnClick

import com.buoywaterclub.R
import com.priratix.membership.activity.MyMemberShipActivity

import app.network.PartnerApi

class DialogMembershipPurchased(private val activity: Activity) :
    Dialog(activity, R.style.MyDialogTheme) {
    /**
     * These three views are found with findViewById in setupViews rather than bound by
     * ButterKnife, and they stay null until onCreate has run.
     */
    private var tvMemInfoTwo: TextView? = null
    private var tvPlanTitle: TextView? = null
    private var btnSubmit: AppCompatButton? = null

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
        setContentView(R.layout.dialog_membership_purchased)
        ButterKnife.bind(this)
        setupViews()
    }

    private fun setupViews() {
        tvMemInfoTwo = findViewById(R.id.tvMemInfoTwo)
        btnSubmit = findViewById(R.id.btnSubmit)
        tvPlanTitle = findViewById(R.id.tvPlanTitle)

        // The spans below use fixed character offsets 4 to 18 into the localized string, so every
        // translation of mem_info_two needs its link text at that position.
        val ss = SpannableString(
            activity.resources.getString(R.string.mem_info_two)
        )
        // Characters 4..18 of the text open the membership screen
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                dismiss()

                val intent = Intent(activity, MyMemberShipActivity::class.java)
                activity.startActivity(intent)
            }

            // Removes the ClickableSpan's default underline; the same range gets its own
            // UnderlineSpan further down.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        // setSpan throws if the text is shorter than 18 characters. The catch then prints the
        // error and leaves tvMemInfoTwo showing its text from the layout.
        try {
            ss.setSpan(clickableSpan, 4, 18, 0)
            ss.setSpan(
                ForegroundColorSpan(
                    PartnerApi.getThemeColor(activity, true)
                ),
                4,
                18,
                0
            )
            ss.setSpan(UnderlineSpan(), 4, 18, 0)

            // LinkMovementMethod routes taps to the ClickableSpan; without it the span is drawn
            // but does not respond.
            tvMemInfoTwo?.movementMethod = LinkMovementMethod.getInstance()
            tvMemInfoTwo?.setText(ss, TextView.BufferType.SPANNABLE)
            tvMemInfoTwo?.isSelected = true
        } catch (e: Exception) {
            e.printStackTrace()
        }


        tvPlanTitle?.setTextColor(
            PartnerApi.getMainColorWithFlag(activity, true)
        )
        btnSubmit?.background = PartnerApi.buildAltGradientPair(
            activity
        )
    }

    /**
     * ButterKnife.bind in onCreate attaches this handler to btnSubmit, which only closes the
     * dialog.
     */
    @OnClick(R.id.btnSubmit)
    fun onConfirmBookingEvent() {
        dismiss()
    }
}
