/*
 * Shows a partner-supplied legal document in a WebView and picks both the link and the heading
 * from the intent extras, then themes the header and loads a flag image. ButterKnife binds the
 * view fields in onCreate before init runs, so the non-null assertions in init depend on that
 * order. Links ending in ".pdf" are loaded through an embedded document viewer address, and any
 * other link is loaded as it is. The inner client shows the progress bar while a page loads and
 * keeps each navigation inside the same WebView, while onPause and onResume keep the WebView in
 * step with the activity.
 */
package com.priratix.authentication.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.buoywaterclub.R
import com.priratix.custome.utils.CircleImageView
import app.common.CommonUtils
import app.network.PartnerApi
import app.datacapture.entity.PartnerEntity

class TermsAndConditionActivity : AppCompatActivity() {

    @BindView(R.id.prlBar)
    @JvmField
    var prlBar: ProgressBar? = null

    @BindView(R.id.webView)
    @JvmField
    var webView: WebView? = null

    @BindView(R.id.txtBack)
    @JvmField
    var txtBack: TextView? = null

    @BindView(R.id.rlTitle)
    @JvmField
    var rlTitle: RelativeLayout? = null


    @BindView(R.id.imgFlagLogo)
    @JvmField
    var imgFlagLogo: CircleImageView? = null


    @BindView(R.id.tvAgreeTermsCondition)
    @JvmField
    var tvAgreeTermsCondition: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms_and_conditions)
        // Binding must come after setContentView and before init, or every bound field is still
        // null and the first !! in init throws.
        ButterKnife.bind(this)
        init()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the WebView along with the activity, and onResume below resumes it, so the two
        // calls must stay paired.
        webView!!.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView!!.onResume()
    }

    /*
     * initial setup
     */
    private fun init() {
        // The client is set before any loadUrl call, so the first page's start and finish already
        // show and hide the progress bar.
        webView!!.webViewClient = PageWebViewClient()
        webView!!.settings.javaScriptEnabled = true
        if (intent != null) {
            // Extras are checked in a fixed order and only the presence of the key matters, not
            // its value. isTermsAndCondition uses the partner subtitle, isUserAgreement the partner
            // code, waterterms the link it carries, and any other intent uses the partner title.
            if (intent.hasExtra("isTermsAndCondition")) {
                // The check is case-sensitive. A subtitle ending in ".pdf" is appended to the
                // viewer address, while one ending in ".PDF" or ".html" is passed to loadUrl as it
                // is.
                if (PartnerApi.getPartnerSubtitle(this).endsWith(".pdf")){
                    webView!!.loadUrl(
                        "http://docs.google.com/gview?embedded=true&url=" + PartnerApi.getPartnerSubtitle(this)
                    )
                }else{
                    webView!!.loadUrl(PartnerApi.getPartnerSubtitle(this))
                }

                tvAgreeTermsCondition!!.text = resources.getString(R.string.title_terms_and_conditions)

            }else if (intent.hasExtra("isUserAgreement")) {
                tvAgreeTermsCondition!!.text = resources.getString(R.string.title_terms_and_user_agreement)

                if (PartnerApi.getPartnerCode(this).endsWith(".pdf")){
                    webView!!.loadUrl(
                        "http://docs.google.com/gview?embedded=true&url=" + PartnerApi.getPartnerCode(this)
                    )
                }else{
                    webView!!.loadUrl(PartnerApi.getPartnerCode(this))
                }

            } else if (intent.hasExtra("waterterms")) {
                tvAgreeTermsCondition!!.text = resources.getString(R.string.kayka_terms_title)

                // orEmpty turns a present but null extra into "". That value fails the ".pdf" test
                // and is handed straight to loadUrl.
                val waterTerms = intent.getStringExtra("waterterms").orEmpty()

                if (waterTerms.endsWith(".pdf")){
                    Log.e("privacy_url___","http://docs.google.com/gview?embedded=true&url=" + waterTerms)
                    webView!!.loadUrl("http://docs.google.com/gview?embedded=true&url=" + waterTerms
                    )
                }else{
                    Log.e("privacy_url___",waterTerms)

                    webView!!.loadUrl(waterTerms)
                }
            }
            else {
                if (PartnerApi.getPartnerTitle(this).endsWith(".pdf")){
                    webView!!.loadUrl("http://docs.google.com/gview?embedded=true&url=" + PartnerApi.getPartnerTitle(this))
                }else{
                    webView!!.loadUrl(PartnerApi.getPartnerTitle(this))
                }

                tvAgreeTermsCondition!!.text =
                    resources.getString(R.string.title_terms_and_privacy_policy)

            }

        } else {
            // With no intent, the screen falls back to the terms heading and loads the partner
            // subtitle without the PDF check.
            tvAgreeTermsCondition!!.text = resources.getString(R.string.title_terms_and_conditions)
            webView!!.loadUrl(PartnerApi.getPartnerSubtitle(this))
        }

        // The header gradient is applied only when the layout actually contains rlTitle.
        if (rlTitle != null) rlTitle!!.background = PartnerApi.buildGradientPairWithTwo(
            this
        )

        // Only the first cached partner entry supplies the flag. An empty cache or an empty flag
        // path leaves a white background, and Glide also shows white while loading and on error.
        if ((PartnerApi.loadCachedEntries(this)).size > 0) {
            val mPartnerEntity: PartnerEntity =
                PartnerApi.loadCachedEntries(this)[0]
            val mBaseUrl: String = mPartnerEntity.getFlagImage()
            if (mBaseUrl != "") {
                Glide.with(this)
                    .load(CommonUtils.getImageUrl(mBaseUrl))
                    .apply(
                        RequestOptions.placeholderOf(R.color.color_white)
                            .error(R.color.color_white)
                    )
                    .into(imgFlagLogo!!)
            } else {
                imgFlagLogo?.setBackgroundResource(R.color.color_white)
            }
        } else {
            imgFlagLogo?.setBackgroundResource(R.color.color_white)
        }
    }

    @OnClick(R.id.txtBack)
    fun onBackClickPress() {
        // The toolbar text and the system back key both end in onBackPressed, which closes the
        // screen.
        onBackPressed()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    //handeled webview
    inner class PageWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String) {
            super.onPageFinished(view, url)
            prlBar!!.visibility = View.GONE
        }

        override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            prlBar!!.visibility = View.VISIBLE
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            // Every link the page follows is loaded in this same WebView. Returning true stops the
            // system from handing the link to another app, and onPageStarted still fires for the
            // new page.
            view?.loadUrl(url)
            return true
        }
    }

}
