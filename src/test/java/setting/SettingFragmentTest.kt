/*
 * Robolectric test of the settings tab's notification toggle. It signs a user in, opens the tab on
 * HomeActivity and taps the toggle row three times. After each tap it waits for the toggle's
 * drawable to change, then reads the stored value back through check_notification with the user's
 * JWT. The last tap comes after the account is deactivated and expects the session-ended toast.
 */
package setting

import android.widget.ImageView
import com.buoywaterclub.R
import com.priratix.authentication.home.view.HomeActivity
import com.priratix.profile.ProfileTestSupport.call
import com.priratix.profile.ProfileTestSupport.newContact
import com.priratix.profile.ProfileTestSupport.signIn
import testing.cards.Ui
import testing.cards.Ui.tap
import testing.cards.Ui.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {

    @Test
    fun notificationsAreTurnedOffAndOnAgain() {
        val jwt = signIn(newContact())
        // As a local function, each call to stored() sends a fresh check_notification request and
        // reads is_notification of the first RESULT entry as a string.
        fun stored() = call("check_notification", jwt = jwt).getAsJsonArray("RESULT").get(0).asJsonObject.get("is_notification").asString
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.onSecondTabSelected()
        waitFor("the settings tab") { home.supportFragmentManager.findFragmentById(R.id.fragment_container) is SettingFragment }
        val toggle = home.findViewById<ImageView>(R.id.imgNotificationToggle)
        // createdFromResId gives the resource the drawable was loaded from, so on and off are
        // compared by resource id, not by pixels.
        fun shown() = shadowOf(toggle.drawable).createdFromResId
        // The setting must show on before the first tap, so that tap is expected to turn it off.
        waitFor("the current setting") { shown() == R.drawable.ic_setting_on }

        tap(home.findViewById(R.id.rlOnOffNotifications))
        waitFor("notifications off") { shown() == R.drawable.ic_setting_off }
        assertEquals("0", stored())

        tap(home.findViewById(R.id.rlOnOffNotifications))
        waitFor("notifications on") { shown() == R.drawable.ic_setting_on }
        assertEquals("1", stored())

        // an account closed meanwhile: the server's message is shown
        call("user_deactivate", jwt = jwt)
        // After user_deactivate, the wait ends only when Ui.lastToast, plain or the custom
        // layout's text, matches this message exactly.
        tap(home.findViewById(R.id.rlOnOffNotifications))
        waitFor("the server's message") { Ui.lastToast() == "Your session has ended. Please sign in again." }
    }
}
