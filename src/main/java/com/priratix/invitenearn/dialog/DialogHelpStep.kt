/*
 * Non-cancelable dialog that renders a welcome HTML string in a WebView and a help line with two
 * clickable ranges, each of which closes the dialog and calls back into the owning
 * BikeRentalFragment. The constructor makes the window background transparent and turns off
 * cancelling. onCreate inflates the layout, binds the views through ButterKnife and then runs
 * setupText, which depends on those bindings being set. The OK button only dismisses.
 */
package com.priratix.invitenearn.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.buoywaterclub.R
import app.booking.ui2.BikeRentalFragment

/**
 * to show prompt for welcome
 */
class DialogHelpStep// constructor for dialog
    (

    private var activity: Activity,
    homeTabFragment: BikeRentalFragment,
    private var welcomeText: String
) : Dialog(activity) {

    // Readable from outside but set only here; both span click handlers call into this fragment
    // after dismissing.
    var homeTabFragment: BikeRentalFragment = homeTabFragment
        private set

    @JvmField
    @BindView(R.id.tvT6)
    var tvTrouble: TextView? = null
    @JvmField
    @BindView(R.id.tvReportedIssueTitle)
    var tvReportedIssueTitle: TextView? = null

    @JvmField
    @BindView(R.id.tvWelcomeHtml)
    var tvWelcomeHtml: WebView? = null

    @JvmField
    @BindView(R.id.imgDivider1)
    var imgDivider1: ImageView? = null

    // Runs before onCreate; with cancelling off, neither back press nor an outside tap closes the
    // dialog, so only the OK button or one of the links does.
    init {

        val window = this.window
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        this.setCancelable(false)
    }

    // setup the text in the dialog and handle the click
    private fun setupText() {
        // Strips leading and trailing characters up to and including the space character, so
        // surrounding whitespace and control characters are not passed to the WebView.
        val html = welcomeText.trim { it <= ' ' }

        // The trimmed string is rendered as UTF-8 HTML with an empty base URL and empty history
        // URL.
        tvWelcomeHtml!!.loadDataWithBaseURL("", html, "text/html", "UTF-8", "")

        val spannableString = SpannableString(activity.resources.getString(R.string.help_step_four))

        // First link: closes the dialog and resets the fragment's home state.
        val clickableSpan = object : ClickableSpan() {

            override fun onClick(textView: View) {
                dismiss() // close the dialog

                homeTabFragment.resetHomeState()

            }

            // Default underline is turned off here because an explicit UnderlineSpan over the same
            // range supplies it.
            override fun updateDrawState(ds: TextPaint) {
                // that you can refine the visuals of the text run
                ds.isUnderlineText = false
            }
        }

        // Second link: closes the dialog and opens the fragment's issue report with the argument
        // "1".
        val clickableSpanReport = object : ClickableSpan() {

            override fun onClick(textView: View) {
                dismiss() // close the dialog
                homeTabFragment.openReportIssue("1")
            }

            override fun updateDrawState(ds: TextPaint) {
                // that you can refine the visuals of the text run
                ds.isUnderlineText = false
            }

        }
        // span offsets are fixed positions within the help text
        try {
            // Ranges are end-exclusive, so 38..41 covers three characters and 45..60 covers
            // fifteen. If the string resource is shorter than 60 characters, setSpan throws, and
            // the catch leaves tvTrouble without this text.
            spannableString.setSpan(clickableSpan, 38, 41, 0)

            spannableString.setSpan(clickableSpanReport, 45, 60, 0)
            spannableString.setSpan(UnderlineSpan(), 38, 41, 0)
            spannableString.setSpan(UnderlineSpan(), 45, 60, 0)
            // Black covers indices 0 to 36 and 42 to 43, while the links get the accent color
            // below, so indices 37, 41 and 44 keep the view's default color.
            spannableString.setSpan(
                ForegroundColorSpan(
                    activity.resources.getColor(R.color.color_black)
                ), 0, 37, 0
            )
            spannableString.setSpan(
                ForegroundColorSpan(
                    activity.resources.getColor(R.color.color_black)
                ), 42, 44, 0
            )

            spannableString.setSpan(
                ForegroundColorSpan(
                    activity.resources.getColor(R.color.login_app_gredient_color_two)
                ), 38, 41, 0
            )

            spannableString.setSpan(
                ForegroundColorSpan(
                    activity.resources.getColor(R.color.login_app_gredient_color_two)
                ), 45, 60, 0
            )

            // LinkMovementMethod routes taps to the ClickableSpans; without it the links render
            // but do not respond.
            tvTrouble!!.movementMethod = LinkMovementMethod.getInstance()
            tvTrouble!!.setText(spannableString, TextView.BufferType.SPANNABLE)
            tvTrouble!!.isSelected = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    @OnClick(R.id.btnOkGotIt)
    fun closeDialog() {
        this.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupText must come after bind, since it dereferences tvWelcomeHtml and tvTrouble with
        // !!.
        this.setContentView(R.layout.dialog_help_step)
        ButterKnife.bind(this)
        setupText()

    }


}
