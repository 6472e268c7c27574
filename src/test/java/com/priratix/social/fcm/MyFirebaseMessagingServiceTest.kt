/*
 * Feeds Firebase data messages to MyFirebaseMessagingService under Robolectric and checks the
 * notifications it posts, where a tap on them leads, and the local broadcast it sends. Setup
 * stores userId "7" in Prefs as a signed-in user. The deliver helper builds each RemoteMessage
 * from a Bundle, runs the main looper and records the one notification that was not there before,
 * and lastTap reads that notification's tap intent. Flags 1 to 7 each yield a notification that
 * opens HomeActivity, flag 6 carries the paused rental as JSON, flag 7 also broadcasts, and an
 * empty userId suppresses them.
 */
package com.priratix.social.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.pixplicity.easyprefs.library.Prefs
import com.priratix.authentication.home.view.HomeActivity
import com.priratix.booking.model.hub.CURRENTRENTALItem
import constants.AppConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.cards.TestUser

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    private val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Before
    fun signedIn() {
        TestUser.preferences()
        Prefs.putString("userId", "7")
    }

    /** The notification the last delivery added (the manager keeps them in no order). */
    private var newest: Notification? = null

    /** Hands the data message to the service as Firebase does: a RemoteMessage over the intent's extras. */
    private fun deliver(vararg data: Pair<String, String>) {
        // A snapshot taken before delivery. It is compared by identity below, so an older
        // notification that looks equal is not mistaken for the new one.
        val before = shadowOf(notifications).allNotifications
        val extras = Bundle()
        // RemoteMessage reads the sender and message id from these extras, as a real push carries
        // them.
        extras.putString("from", "1234567890")
        extras.putString("google.message_id", "0:" + System.nanoTime())
        // Each data pair becomes a plain string extra, which RemoteMessage exposes as its data
        // map.
        data.forEach { extras.putString(it.first, it.second) }
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(extras))
        // Runs whatever the service posted to the main thread, such as a local broadcast, before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle()
        // the service numbers each notification by the wall clock's milliseconds (Calendar), which
        // the looper's clock does not move: a second push within the same millisecond would replace it
        Thread.sleep(2)
        // firstOrNull leaves newest null when nothing new appeared, and lastTap then throws on the
        // null.
        newest = shadowOf(notifications).allNotifications.firstOrNull { shown -> before.none { it === shown } }
    }

    /**
     * savedIntent is the Intent the PendingIntent was built from, so its component and extras can
     * be checked.
     */
    private fun lastTap(): Intent = shadowOf(newest!!.contentIntent).savedIntent

    @Test
    fun eachFlagShowsItsMessageAndTheTapOpensHome() {
        // Each pass adds one notification, so after flag n there are n of them and none has
        // replaced an earlier one.
        for (flag in 1..7) {
            deliver("flag" to "$flag", "msg" to "Message $flag", "booking_id" to "12", "object_id" to "1",
                "location_id" to "1")

            val shown = shadowOf(notifications).allNotifications
            assertEquals(flag, shown.size)
            assertEquals("Message $flag", newest!!.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
            assertEquals(HomeActivity::class.java.name, lastTap().component!!.className)
        }
    }

    @Test
    fun aRentalPausePushCarriesTheRentalToHome() {
        // A first push makes sure lastTap reads the newest notification, not merely the only one.
        deliver("flag" to "1", "msg" to "An offer")
        deliver("flag" to "6", "msg" to "Your rental is paused", "id" to "31", "object_id" to "2",
            "obj_unique_id" to "B102", "name" to "City Bike 102", "popup_msg" to "End the rental now?")

        val tap = lastTap()
        assertEquals("6", tap.getStringExtra("NOTIFICATION_RENTAL_PAUSE_FLAG"))
        // The rental travels as a JSON string extra. The push's id and obj_unique_id land in id
        // and objUniqueId.
        val rental = Gson().fromJson(tap.getStringExtra("NOTIFICATION_RENTAL_PAUSE"), CURRENTRENTALItem::class.java)
        assertEquals("31", rental.id)
        assertEquals("B102", rental.objUniqueId)
    }

    @Test
    fun flagSevenTellsTheOpenScreens() {
        val heard = ArrayList<Intent>()
        // The receiver is registered with the LocalBroadcastManager and action the test expects
        // the service to use. It runs on the main looper, which deliver idles.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                heard.add(intent)
            }
        }, IntentFilter(AppConstants.broadcastAction()))

        deliver("flag" to "7", "msg" to "Rentals changed")

        assertEquals(1, heard.size)
    }

    @Test
    fun nothingIsShownWhenNoUserIsSignedIn() {
        // An empty userId stands for no signed-in user.
        Prefs.putString("userId", "")

        deliver("flag" to "1", "msg" to "Rental started", "booking_id" to "12", "object_id" to "1")

        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }
}
