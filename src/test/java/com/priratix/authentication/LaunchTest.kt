/*
 * Robolectric tests of where SplashActivity sends the user at launch, each run against the
 * TestBackend after TestBackend.get() is called. With no partner row in the database, the splash
 * opens SignInActivity and stores the partner's links and id. With the IsLoggedIn preference set,
 * it opens HomeActivity. When the server reports a newer Android version, it shows an update
 * prompt and starts nothing until the prompt is answered. resetVersion puts the server's version
 * back to "1.0" after every test, so the "9.9" set by the update test does not carry into the next
 * one.
 */
package com.priratix.authentication

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.os.Looper
import com.buoywaterclub.R
import com.pixplicity.easyprefs.library.Prefs
import com.priratix.authentication.activity.SplashActivity
import com.priratix.authentication.application.KoloniApplication
import com.priratix.authentication.home.view.HomeActivity
import com.priratix.authentication.login.view.activity.SignInActivity
import com.priratix.database.base.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.TestBackend
import testing.cards.Ui
import testing.cards.Ui.tap

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @After
    fun resetVersion() {
        TestBackend.get().setCurrentAndroidVersion("1.0")
    }

    @Test
    fun newUserGoesFromSplashToSignInWithThePartnerSettingsStored() {
        TestBackend.get()
        // a new user: no partner settings stored yet
        KoloniApplication.database = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
        KoloniApplication.database!!.faqDao().deleteAll()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        assertEquals(SignInActivity::class.java.name, Ui.nextStarted(splash).component!!.className)
        // single() fails on zero rows or on two, so the splash must store exactly one partner row.
        val partner = KoloniApplication.database!!.faqDao().getAll().single()
        assertEquals("https://www.legal-docs.example/legal/terms-conditions", partner.termsCondition)
        assertEquals("https://www.legal-docs.example/legal/privacy", partner.privacyPolicy)
        assertEquals("160", partner.partnerId)
        // the partner's splash image, from the server
        Ui.waitFor("the splash image") { splash.findViewById<ImageView>(R.id.imgSplash).drawable is BitmapDrawable }
    }

    @Test
    fun signedInUserGoesHome() {
        TestBackend.get()
        Prefs.putBoolean("IsLoggedIn", true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        val next = Ui.nextStarted(splash)
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("showCovid", false))
    }

    @Test
    fun newerVersionAtTheServerShowsTheUpdatePromptInsteadOfRouting() {
        TestBackend.get().setCurrentAndroidVersion("9.9")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        Ui.waitFor("the update prompt") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(splash.getString(R.string.koloni_update_button), prompt.getButton(DialogInterface.BUTTON_POSITIVE).text)
        // While the prompt is open, the splash has started no activity.
        assertNull(shadowOf(splash).nextStartedActivity)

        tap(prompt.getButton(DialogInterface.BUTTON_POSITIVE))
        // The update button opens the store page for this app's own package, built from
        // packageName, and finishes the splash.
        assertEquals("market://details?id=" + splash.packageName, shadowOf(splash).nextStartedActivity.dataString)
        assertTrue(splash.isFinishing)
    }
}
