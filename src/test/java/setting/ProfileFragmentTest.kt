/*
 * Robolectric tests of the profile tab of the home screen against the backend. Each test signs a
 * contact in, builds HomeActivity, switches to the profile tab and waits on the main looper until
 * ProfileFragment fills the fragment container. The tests then check which rows are shown, which
 * screen a row opens, and that logging out clears the stored JWT and ends the session.
 */
package setting

import android.view.View
import com.buoywaterclub.R
import com.priratix.authentication.home.view.HomeActivity
import com.priratix.authentication.login.view.activity.SignInActivity
import com.priratix.profile.activity.AffilatedGeofenceActivity
import com.priratix.profile.ProfileTestSupport.newContact
import com.priratix.profile.ProfileTestSupport.sessionEnded
import com.priratix.profile.ProfileTestSupport.signIn
import testing.cards.Ui.tap
import testing.cards.Ui.waitFor
import com.pixplicity.easyprefs.library.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.cards.Ui

@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {

    private fun openProfile(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.onProfileTabSelected()
        // waitFor runs the main looper every 20 ms for up to 15 s, so the fragment transaction the
        // tab switch posts has time to commit; on timeout it fails naming "the profile tab".
        waitFor("the profile tab") { home.supportFragmentManager.findFragmentById(R.id.fragment_container) is ProfileFragment }
        return home
    }

    @Test
    fun theProfileTabLoadsTheProfileDetails() {
        val mobile = newContact()
        signIn(mobile, gender = "0")

        val home = openProfile()
        // The wait ends once the stored gender equals the "0" passed to signIn, which the test
        // takes as the profile answer having been stored.
        waitFor("the profile details") { Prefs.getString("login_user_gender", "") == "0" }

        assertEquals(mobile, Prefs.getString("user_mobile", ""))
        assertEquals(View.GONE, home.findViewById<View>(R.id.llChangePassword).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.llClosedKoloni).visibility) // not affiliated
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.llMyMemberShip).visibility)
    }

    @Test
    fun anAffiliatedUserOpensTheAffiliatedAreas() {
        // Only the e-mail domain is swapped, from example.org to campus.example; the row check
        // below expects that domain to make the user affiliated.
        signIn(newContact(email = true).replace("@example.org", "@campus.example"))
        val home = openProfile()
        // No gender is passed to signIn here, so any non-empty stored gender ends the wait.
        waitFor("the profile details") { Prefs.getString("login_user_gender", "") != "" }
        // Clearing the activities started during loading keeps nextStarted from returning one of
        // them instead of the one the tap starts.
        shadowOf(home).clearNextStartedActivities()

        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.llClosedKoloni).visibility)
        tap(home.findViewById(R.id.llClosedKoloni))

        assertEquals(AffilatedGeofenceActivity::class.java.name, Ui.nextStarted(home).component!!.className)
    }

    @Test
    fun loggingOutEndsTheSessionAndOpensSignIn() {
        val jwt = signIn(newContact())
        val home = openProfile()
        Ui.settle() // the home screen's own requests answer first, so no later dialog covers the question
        shadowOf(home).clearNextStartedActivities()

        tap(home.findViewById(R.id.llLogout))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvResend)) // "yes"
        assertEquals(SignInActivity::class.java.name, Ui.nextStarted(home).component!!.className)
        // The default of "" makes a removed token and a blanked one count alike.
        assertEquals("", Prefs.getString("LOGIN_HEADER_JWTTOKEN", ""))
        // Besides the local preference, the session of the JWT kept from sign-in must be reported
        // ended.
        assertTrue(sessionEnded(jwt))
    }
}
