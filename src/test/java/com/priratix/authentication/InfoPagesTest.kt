package com.priratix.authentication

import android.content.Intent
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
        val dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication())!!.faqDao()
        dao.deleteAll()
        dao.insert(PartnerEntity().apply { setTermsAndConditionUrl("https://docs.test/terms.pdf") })
        val intent = Intent(RuntimeEnvironment.getApplication(), TermsAndConditionActivity::class.java)
            .putExtra("isTermsAndCondition", true)
        val page = Robolectric.buildActivity(TermsAndConditionActivity::class.java, intent).setup().get()

        assertEquals(page.getString(R.string.title_terms_and_conditions), page.findViewById<TextView>(R.id.tvAgreeTermsCondition).text)
        assertEquals("http://docs.google.com/gview?embedded=true&url=https://docs.test/terms.pdf",
            shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun waterTermsPageShowsTheAssetsOwnTerms() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TermsAndConditionActivity::class.java)
            .putExtra("waterterms", "https://docs.test/water-terms")
        val page = Robolectric.buildActivity(TermsAndConditionActivity::class.java, intent).setup().get()

        assertEquals(page.getString(R.string.kayka_terms_title), page.findViewById<TextView>(R.id.tvAgreeTermsCondition).text)
        assertEquals("https://docs.test/water-terms", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun covidPageShowsTheStoredLinkElseTheDefaultOne() {
        var page = Robolectric.buildActivity(Covid19InstructionActivity::class.java).setup().get()
        assertEquals(Endpoints.covidUrl, shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        Prefs.putString("covid_19_info_url", "https://partner.test/covid")
        page = Robolectric.buildActivity(Covid19InstructionActivity::class.java).setup().get()
        assertEquals("https://partner.test/covid", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
