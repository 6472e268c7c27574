/*
 * Robolectric tests of the information pages: TermsAndConditionActivity, the links on the sign-in
 * screen and Covid19InstructionActivity. Partner links come from the faqDao table of AppDatabase.
 * The tests empty that table and insert one PartnerEntity before opening a page. The Covid page
 * reads a Prefs key instead. Each test checks what the page's WebView last loaded, or which URL a
 * tapped link started.
 */
package com.priratix.authentication

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import app.datacapture.entity.PartnerEntity
import app.network.Endpoints
import com.buoywaterclub.R
import com.pixplicity.easyprefs.library.Prefs
import com.priratix.authentication.activity.Covid19InstructionActivity
import com.priratix.authentication.activity.TermsAndConditionActivity
import com.priratix.database.base.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InfoPagesTest {

    @Test
    fun termsPageShowsThePartnersTerms() {
        // deleteAll first, so the inserted entity is the only row the page can read.
        val dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication())!!.faqDao()
        dao.deleteAll()
        dao.insert(PartnerEntity().apply { setTermsAndConditionUrl("https://docs.test/terms.pdf") })
        val intent = Intent(RuntimeEnvironment.getApplication(), TermsAndConditionActivity::class.java)
            .putExtra("isTermsAndCondition", true)
        val page = Robolectric.buildActivity(TermsAndConditionActivity::class.java, intent).setup().get()

        assertEquals(page.getString(R.string.title_terms_and_conditions), page.findViewById<TextView>(R.id.tvAgreeTermsCondition).text)
        // A partner PDF is not loaded directly. Its URL is appended, unencoded, to the
        // docs.google.com gview viewer URL.
        assertEquals("http://docs.google.com/gview?embedded=true&url=https://docs.test/terms.pdf",
            shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun signInScreensLinksOpenTheAgreementAndThePrivacyPolicy() {
        val dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication())!!.faqDao()
        dao.deleteAll()
        dao.insert(PartnerEntity().apply { setServiceLevelAgreement("https://docs.test/agreement"); setPrivacyPolicyLink("https://docs.test/privacy") })
        val screen = AuthSteps.signInScreen()
        val view = AuthSteps.viewWithText(screen, screen.getString(R.string.pd_privacy_policy)) as TextView
        val text = view.text as Spanned
        // Registers a browser activity for each link's VIEW intent, so the intent started by a
        // tapped link resolves.
        for (link in listOf("https://docs.test/agreement", "https://docs.test/privacy")) {
            // a browser that opens the page
            shadowOf(screen.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        }

        // Spans are sorted by their start in the text, so spans[0] is the agreement link and
        // spans[1] is the privacy link that follows it.
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        spans[0].onClick(view)
        assertEquals("https://docs.test/agreement", shadowOf(screen).nextStartedActivity.dataString)
        spans[1].onClick(view)
        assertEquals("https://docs.test/privacy", shadowOf(screen).nextStartedActivity.dataString)
    }

    @Test
    fun waterTermsPageShowsTheAssetsOwnTerms() {
        // With the "waterterms" extra, the page loads that URL as given, without the viewer
        // wrapper, and uses the kayka_terms_title heading.
        val intent = Intent(RuntimeEnvironment.getApplication(), TermsAndConditionActivity::class.java)
            .putExtra("waterterms", "https://docs.test/water-terms")
        val page = Robolectric.buildActivity(TermsAndConditionActivity::class.java, intent).setup().get()

        assertEquals(page.getString(R.string.kayka_terms_title), page.findViewById<TextView>(R.id.tvAgreeTermsCondition).text)
        assertEquals("https://docs.test/water-terms", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun covidPageShowsTheStoredLinkElseTheDefaultOne() {
        // The first page is built before anything is stored, so it loads Endpoints.covidUrl. A
        // page built after covid_19_info_url is put in Prefs loads the stored link.
        var page = Robolectric.buildActivity(Covid19InstructionActivity::class.java).setup().get()
        assertEquals(Endpoints.covidUrl, shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        Prefs.putString("covid_19_info_url", "https://partner.test/covid")
        page = Robolectric.buildActivity(Covid19InstructionActivity::class.java).setup().get()
        assertEquals("https://partner.test/covid", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
