/*
 * Robolectric tests of HomeActivity, the map screen with its side drawer, for users signed in
 * through TestUser. openHome makes the user the app's signed-in user, creates the manifest's
 * providers, builds the activity, flushes the drawer's data binding and runs the main looper, so
 * later steps find the header and rows in place. The tests tap drawer rows, the menu icon and the
 * gift text, and wait with until for answers from the server. They then check the fragment in
 * fragment_container, the texts shown, the started intents and the cleared preferences.
 */
package com.priratix.authentication.home.view

import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractNavigationBinding
import app.booking.ui2.BikeRentalFragment
import app.booking.ui2.UserRentalFragment
import app.membership.hubsearch.HubSearchFragment
import com.buoywaterclub.R
import com.pixplicity.easyprefs.library.Prefs
import com.priratix.authentication.login.view.activity.SignInActivity
import com.priratix.service.TrackLocatonForegroundService
import custom.CustomFragment
import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import setting.ProfileFragment
import setting.SettingFragment
import testing.cards.TestUser
import testing.cards.Ui
import testing.cards.Ui.tap
import testing.cards.Ui.until

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    /**
     * Runs what the last taps left queued, as the device's looper would: ButterKnife's click debounce
     * re-enables every bound button from there, and a sandbox reset would drop it for the next test.
     */
    @After
    fun runTheQueuedWork() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openHome(user: TestUser): HomeActivity {
        user.useInApp()
        // the manifest's providers, which the device creates at the app's start
        Ui.providers()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Pending bindings are run at once so the drawer's bound views hold their values before
        // the looper is idled and the test reads them.
        DataBindingUtil.getBinding<ViewDataBinding>(home.findViewById(R.id.drawer))!!.executePendingBindings()
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    /**
     * The fragment in the main container, or null when none is attached.
     */
    private fun shown(home: HomeActivity): Fragment? = home.supportFragmentManager.findFragmentById(R.id.fragment_container)

    /** The drawer row that holds the given title. */
    private fun row(home: HomeActivity, title: Int): View = home.findViewById<View>(title).parent as View

    @Test
    fun landsOnTheMapWithTheProfileHeaderFromTheServer() {
        val user = TestUser.signIn()
        // The name is set at the server before home opens, so the header must show it from the
        // profile fetched at start.
        user.post("edit_profile", "first_name", "Ada", "last_name", "Lake")
        val home = openHome(user)

        // The header is filled asynchronously; the asserts below run only once the name has
        // arrived.
        until { home.findViewById<TextView>(R.id.tvUSername).text.isNotEmpty() }

        assertTrue(shown(home) is BikeRentalFragment)
        assertEquals("Ada Lake", home.findViewById<TextView>(R.id.tvUSername).text.toString())
        val profile = user.get("profile_details")
        // The mile value must match the profile's MILES text exactly as the server sends it, and a
        // user with no rides shows 0 rides.
        assertEquals(profile.get("MILES").asString, home.findViewById<TextView>(R.id.tvMileValue).text.toString())
        assertEquals("0", home.findViewById<TextView>(R.id.tvRideValue).text.toString())
    }

    @Test
    fun eachDrawerTabOpensAndBackReturnsToTheMap() {
        val home = openHome(TestUser.signIn())
        val tabs = listOf(
            R.id.tvTabTitleRides to UserRentalFragment::class.java,
            R.id.tvTabTitleMemberships to HubSearchFragment::class.java,
            R.id.tvTabTitleSettings to SettingFragment::class.java,
            R.id.tvTabTitleHelp to CustomFragment::class.java
        )
        // For each row: tap it and check the fragment type, then press back and run the looper so
        // the pop completes before the map is checked.
        for ((title, fragment) in tabs) {
            tap(row(home, title))
            assertTrue(fragment.isInstance(shown(home)))

            home.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(shown(home) is BikeRentalFragment)
        }
        // Checked from the map after the loop: tvIconNext must open ProfileFragment.
        tap(home.findViewById<View>(R.id.tvIconNext))
        assertTrue(shown(home) is ProfileFragment)
    }

    @Test
    fun theMenuIconOnTheMapOpensTheDrawerAlsoAfterProfileSkip() {
        val home = openHome(TestUser.signIn())
        val menu = DataBindingUtil.getBinding<AbstractNavigationBinding>(home.findViewById(R.id.drawer))!!.mainLeftDrawerIcon
        assertTrue(menu.isShown)
        // Opening the profile and skipping it must bring back the map with the menu icon still
        // visible, and the icon must then open the drawer.
        tap(home.findViewById<View>(R.id.tvIconNext))
        tap(home.findViewById<View>(R.id.tvSkip))
        assertTrue(shown(home) is BikeRentalFragment && menu.isShown)
        tap(menu)
        assertTrue(home.findViewById<DuoDrawerLayout>(R.id.drawer).isDrawerOpen)
    }

    @Test
    fun homeRowOpensTheMapNotTheRentals() {
        val home = openHome(TestUser.signIn())
        // Rentals are opened first, so the home row must replace them with the map rather than
        // leave the rentals shown.
        tap(row(home, R.id.tvTabTitleRides))

        tap(row(home, R.id.tvTabTitleHome))

        assertTrue(shown(home) is BikeRentalFragment)
    }

    @Test
    fun withBluetoothOffAndNoConnectPermissionTheRideTrackingStillStarts() {
        // BLE is reported as present but the adapter is off, and nothing here grants the connect
        // permission; the tracking service must start anyway.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        val home = openHome(TestUser.signIn())
        assertEquals(TrackLocatonForegroundService::class.java.name, shadowOf(home).nextStartedService.component!!.className)
    }

    @Test
    fun helpTabListsTheQuestionsOfItsType() {
        val home = openHome(TestUser.signIn())
        tap(row(home, R.id.tvTabTitleHelp))
        val list = home.findViewById<RecyclerView>(R.id.rvHelpDetailList)

        // The list is filled from the server; once it has items it is measured and laid out at
        // 1000 by 2000 so the RecyclerView creates child views for getChildAt.
        until { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)

        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("How do I start a rental?", list.getChildAt(0).findViewById<TextView>(android.R.id.text1).text.toString())
    }

    @Test
    fun inviteAndEarnShowsTheUsersCodeAndSharesIt() {
        val user = TestUser.signIn()
        // The user's referral code is fetched from the server first so the dialog's text can be
        // compared with it.
        val code = user.post("user_referral_code").get("referral_code").asString
        val home = openHome(user)

        home.findViewById<View>(R.id.tvGiftText).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // a skeleton stands in for the dialog's content until the code arrives
        until { dialog.findViewById<TextView?>(R.id.tvReferralCode)?.text?.isNotEmpty() == true }
        assertEquals(code, dialog.findViewById<TextView>(R.id.tvReferralCode).text.toString())

        dialog.findViewById<View>(R.id.btnEnterCode).performClick()

        // Started intents are drained in order until the chooser; generateSequence ends at the
        // first null, and first throws if no chooser was started.
        val chooser = generateSequence { shadowOf(home).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Referral code : $code"))
    }

    @Test
    fun redeemsAFriendsCodeAndAWrongOneIsRefusedWithTheServersMessage() {
        // The friend is a separate signed-in user whose code is read before the second user signs
        // in and opens home.
        val friendCode = TestUser.signIn().post("user_referral_code").get("referral_code").asString
        val home = openHome(TestUser.signIn())
        home.findViewById<View>(R.id.tvGiftText).performClick()
        val share = ShadowDialog.getLatestDialog()
        until { share.findViewById<TextView?>(R.id.tvReferralCode)?.text?.isNotEmpty() == true }
        share.findViewById<View>(R.id.btnAdRedeem).performClick()
        val entry: Dialog = ShadowDialog.getLatestDialog()

        // An unknown code must leave the entry dialog open, with the server's message as a toast.
        entry.findViewById<EditText>(R.id.edtReferralCode).setText("NOSUCH")
        entry.findViewById<View>(R.id.btnSubmit).performClick()
        until { Ui.lastToast() == "This referral code is not valid." }
        assertTrue(entry.isShowing)

        // The friend's code must close the dialog and toast the server's confirmation.
        entry.findViewById<EditText>(R.id.edtReferralCode).setText(friendCode)
        entry.findViewById<View>(R.id.btnSubmit).performClick()
        until { !entry.isShowing }
        assertEquals("Referral code applied: you and your friend each get a free ride.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun signsOutWhenTheServerSaysTheSessionIsInactive() {
        val user = TestUser.signIn()
        val home = openHome(user)
        // The session is ended at the server, so the next request, made by the gift tap, gets the
        // inactive answer.
        user.get("logout")

        home.findViewById<View>(R.id.tvGiftText).performClick()

        until { home.isFinishing }
        assertTrue(generateSequence { shadowOf(home).nextStartedActivity }
            .any { it.component?.className == SignInActivity::class.java.name })
        // Sign-out must clear the stored userId, read here with an empty default.
        assertEquals("", Prefs.getString("userId", ""))
    }

    @Test
    fun aSignInOnAnotherDeviceSignsThisOneOutAfterTheRecheck() {
        // Two sign-ins with the same number from different devices; home is opened for the first,
        // whose session the check at start must end.
        val first = TestUser.signIn("5550100108", "first-phone")
        TestUser.signIn("5550100108", "second-phone")

        val home = openHome(first)

        until { home.isFinishing }
        assertTrue(generateSequence { shadowOf(home).nextStartedActivity }
            .any { it.component?.className == SignInActivity::class.java.name })
        assertEquals("", Prefs.getString("LOGIN_HEADER_JWTTOKEN", ""))
    }
}
