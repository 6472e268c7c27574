/*
 * Shows a COVID-19 information page inside a WebView, with a title bar, a back text and a progress
 * bar. onCreate inflates the layout and binds the views with ButterKnife before calling init, so
 * the views exist when init uses them. The inner WebViewClient shows the progress bar while each
 * page loads and keeps link taps inside the same WebView.
 */
package com.priratix.authentication.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.buoywaterclub.R
import app.network.Endpoints
import com.pixplicity.easyprefs.library.Prefs

class Covid19InstructionActivity : AppCompatActivity() {
    @BindView(R.id.tvCenterTitle)
    lateinit var tvCenterTitle: TextView

    @BindView(R.id.txtBack)
    lateinit var txtBack: TextView

    @BindView(R.id.prlBar)
    lateinit var prlBar: ProgressBar

    @BindView(R.id.webView)
    lateinit var webView: WebView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_covid_instructions)
        ButterKnife.bind(this)
        init()
    }

    /**
     * Loads the URL saved under covid_19_info_url when it is non-empty; an empty or missing value
     * falls back to Endpoints.covidUrl.
     */
    private fun init() {
        tvCenterTitle.text = getString(R.string.covid_19_update)
        webView.webViewClient = InstructionWebViewClient()
        webView.settings.javaScriptEnabled = true
        if (Prefs.getString("covid_19_info_url", "") == "") {
            webView.loadUrl(Endpoints.covidUrl)
        } else {
            webView.loadUrl(
                Prefs.getString(
                    "covid_19_info_url",
                    ""
                )
            )
        }

    }

    @OnClick(R.id.txtBack)
    fun onBackClickPress() {
       onBackPressed()
    }


    /**
     * Passes the activity lifecycle on to the WebView so its processing pauses and resumes with
     * the screen.
     */
    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    inner class InstructionWebViewClient : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String) {
            super.onPageFinished(view, url)
            prlBar.visibility = View.GONE
        }

        override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            prlBar.visibility = View.VISIBLE
        }

        /**
         * Loads every tapped link in this same WebView and returns true so the system does not
         * pass the URL to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            view?.loadUrl(url)
            return true
        }
    }
}
