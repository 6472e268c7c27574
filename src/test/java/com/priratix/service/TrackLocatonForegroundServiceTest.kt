/*
 * Runs TrackLocatonForegroundService under Robolectric against a live test user and checks the
 * distance the server records as the simulated GPS fix moves. Each test books a bike, stores its
 * booking and object ids in Prefs, starts the service with the "service" extra and takes a
 * baseline once CommonUtils.bookingList is filled. It then moves the fix and advances the main
 * looper 15 seconds per step. The expected gains show moves under 200 m from the last posted spot
 * being held back and larger ones posted, and ending the rental making the service stop itself and
 * clear the stored booking.
 */
package com.priratix.service

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import app.common.CommonUtils
import com.pixplicity.easyprefs.library.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.cards.TestUser
import testing.cards.Ui.until
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class TrackLocatonForegroundServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Feeds one GPS fix to the shadow LocationManager, stamped with wall-clock time.
     */
    private fun moveTo(lat: Double, lng: Double) {
        val fix = Location(LocationManager.GPS_PROVIDER)
        fix.latitude = lat
        fix.longitude = lng
        fix.time = System.currentTimeMillis()
        shadowOf(locationManager).simulateLocation(fix)
    }

    private var user: TestUser? = null

    /** A signed-in user with a running rental of a bike standing at 40.0050, -75.0030, as the app stores it. */
    private fun startRental(bike: String): String {
        val user = TestUser.signIn()
        this.user = user
        val card = user.addCard(TestUser.uniqueNonce("visa"))
        val bookingId = user.post("object_book", "object_id", bike, "card_token", card).get("BOOKING_ID").asString
        // Stored the way the app stores a running rental. The first test later expects booking_ids
        // to read "" once the rental ends.
        Prefs.putString("booking_ids", bookingId)
        Prefs.putString("object_ids", bike)
        CommonUtils.pickupLat = 0.0
        CommonUtils.pickupLng = 0.0
        // Cleared before each service start, so a non-empty bookingList can only come from this
        // service's answer.
        CommonUtils.bookingList.clear()
        // The fine-location grant and an enabled GPS provider let the simulated fixes reach the
        // service.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        return bookingId
    }

    /** Miles the server has recorded for the rental, from the service's last answer. */
    private fun distanceOfTheRental(): Double = CommonUtils.bookingList[0]["total_distance"]!!.toString().toDouble()

    @Test
    fun postsTheRentalsPositionsAsTheDeviceMovesAndStopsWhenTheRentalEnds() {
        val bookingId = startRental("1")
        moveTo(40.0050, -75.0030) // where the bike stands

        val controller = Robolectric.buildService(TrackLocatonForegroundService::class.java,
            Intent(app, TrackLocatonForegroundService::class.java).putExtra("service", true)).create().startCommand(0, 1)
        until { CommonUtils.bookingList.isNotEmpty() }
        // The baseline is the server's total right after start, so each assertion measures only
        // what the moves add.
        val before = distanceOfTheRental()

        moveTo(40.0080, -75.0030) // about 330 m (0.207 mi) north
        // Advances the looper clock by 15 s, so tasks the service scheduled within that span run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        until { distanceOfTheRental() != before }
        // 0.003° of latitude is about 333.6 m, or 0.207 mi.
        assertEquals(0.207, distanceOfTheRental() - before, 0.011)

        // The rental ends on the server. One more fix and 15 s of looper time follow, after which
        // the test expects the service to have stopped itself.
        user!!.post("finish_booking", "payment_id", bookingId)
        moveTo(40.0110, -75.0030)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))

        until { shadowOf(controller.get()).isStoppedBySelf }
        // With the default "x", this fails if the key was removed rather than set to the empty
        // string.
        assertEquals("", Prefs.getString("booking_ids", "x"))
        assertTrue(CommonUtils.bookingList.isEmpty())
    }

    @Test
    fun aMoveOfLessThan200MetresBetweenTwoReadingsIsNotPosted() {
        val bookingId = startRental("2")
        moveTo(40.0050, -75.0030)
        Robolectric.buildService(TrackLocatonForegroundService::class.java,
            Intent(app, TrackLocatonForegroundService::class.java).putExtra("service", true)).create().startCommand(0, 1)
        until { CommonUtils.bookingList.isNotEmpty() }
        val before = distanceOfTheRental()

        // At latitude 40°, 0.001173° of longitude is about 0.001173 × 111,320 m × cos 40° ≈ 100 m.
        moveTo(40.0050, -75.001827) // about 100 m east: not posted
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        moveTo(40.007698, -75.001827) // then about 300 m north: posted
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))

        // straight from the bike's spot to the last one, 316 m (0.197 mi); had the 100 m step been
        // posted, 400 m (0.249 mi)
        until { distanceOfTheRental() != before }
        // A tolerance of 0.011 keeps the two cases apart, since 0.197 and 0.249 differ by 0.052.
        assertEquals(0.197, distanceOfTheRental() - before, 0.011)
        // The rental is still running, so booking_ids still holds its id.
        assertEquals(bookingId, Prefs.getString("booking_ids", ""))
        user!!.post("finish_booking", "payment_id", bookingId)
    }

    @Test
    fun smallMovesArePostedOnceTheyAddUpTo200Metres() {
        // Under this locale a formatted 0.5 reads "0,5". The test expects the posted distance to
        // come out right anyway.
        Locale.setDefault(Locale.GERMANY) // a device that writes decimals with a comma
        val bookingId = startRental("1")
        moveTo(40.0050, -75.0030)
        Robolectric.buildService(TrackLocatonForegroundService::class.java,
            Intent(app, TrackLocatonForegroundService::class.java).putExtra("service", true)).create().startCommand(0, 1)
        until { CommonUtils.bookingList.isNotEmpty() }
        val before = distanceOfTheRental()

        moveTo(40.0061, -75.0030) // about 122 m north
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        moveTo(40.0072, -75.0030) // 122 m more: 244 m (0.152 mi) since the last post
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))

        until { distanceOfTheRental() != before }
        // Neither 122 m step reaches 200 m alone. A gain of 0.152 mi rather than 0 shows the
        // distance was measured from the last posted spot, not from the previous fix.
        assertEquals(0.152, distanceOfTheRental() - before, 0.011)
        user!!.post("finish_booking", "payment_id", bookingId)
        // Restores the default locale, so later tests in the same process format decimals with a
        // point.
        Locale.setDefault(Locale.US)
    }
}
