/*
 * Checks how the home screen follows the device position through Robolectric's location shadow.
 * The home helper signs in and resets the pickup coordinates held in CommonUtils to 0.0. It then
 * sets the fine-location permission and the GPS provider state, starts HomeActivity and drains the
 * main looper. moveTo feeds one GPS fix and advances the looper clock so the app's periodic
 * request can deliver it. The tests cover what reaches Prefs versus CommonUtils, the prompt shown
 * while GPS is off, and updates started by a permission granted at runtime and kept across pause
 * and resume.
 */
package app.location

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import app.common.CommonUtils
import com.pixplicity.easyprefs.library.Prefs
import com.priratix.authentication.home.view.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.cards.TestUser
import testing.cards.Ui
import java.time.Duration

/** The device's position reaching the app through the home screen's LocationActivity. */
@RunWith(RobolectricTestRunner::class)
class LocationActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The application and its location manager are shared by the helpers; the shadow of the
     * manager sets provider state and feeds fixes.
     */
    private val device = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private fun home(gpsOn: Boolean): HomeActivity {
        TestUser.signIn()
        Ui.providers()
        // The pickup coordinates are static, so they are reset before each start; the tests read
        // 0.0 as meaning that no fix arrived.
        CommonUtils.pickupLat = 0.0
        CommonUtils.pickupLng = 0.0
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(device).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Runs the work the activity posted while starting, before any fix is simulated.
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    private fun moveTo(lat: Double, lng: Double) {
        val fix = Location(LocationManager.GPS_PROVIDER)
        fix.latitude = lat
        fix.longitude = lng
        // The fix is stamped with the current wall-clock and elapsed-realtime times rather than
        // zero.
        fix.time = System.currentTimeMillis()
        fix.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        shadowOf(device).simulateLocation(fix)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the app asks for a fix every 2 s
    }

    @Test
    fun theDevicesPositionIsKeptAndAFixOnTheEquatorIsNotStored() {
        home(gpsOn = true)
        moveTo(40.0050, -75.0030)
        // A fix away from the equator lands both in Prefs and in CommonUtils.
        assertEquals(40.0050, Prefs.getDouble("STORED_LAST_LATITUDE", 0.0), 1e-9)
        assertEquals(-75.0030, CommonUtils.pickupLng, 1e-9)

        // Latitude 0.0 still updates the pickup longitude to -75.0100, but Prefs keep the earlier
        // -75.0030, so a fix on the equator is not stored.
        moveTo(0.0, -75.0100)
        assertEquals(-75.0100, CommonUtils.pickupLng, 1e-9)
        assertEquals(-75.0030, Prefs.getDouble("STORED_LAST_LONGITUDE", 0.0), 1e-9)
    }

    @Test
    fun withGpsOffTheAppAsksToTurnItOnAndFollowsTheDeviceOnceItIs() {
        val home = home(gpsOn = false)
        // With GPS off at start, the activity is expected to have asked through an intent sender
        // for location to be turned on.
        assertNotNull(shadowOf(home).lastIntentSenderRequest)
        shadowOf(device).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        moveTo(40.0050, -75.0030)
        // Enabling the provider alone is not enough: until that request's result comes back, the
        // pickup latitude stays at the reset 0.0.
        assertEquals(0.0, CommonUtils.pickupLat, 0.0)

        // Reports the request with code 1 as accepted; after this, fixes reach CommonUtils.
        shadowOf(home).callOnActivityResult(1, Activity.RESULT_OK, null)
        moveTo(40.0050, -75.0030)
        assertEquals(40.0050, CommonUtils.pickupLat, 1e-9)
    }

    @Test
    fun aPermissionGrantedAtTheFirstStartStartsTheUpdatesAndAResumeKeepsThem() {
        TestUser.signIn()
        Ui.providers()
        CommonUtils.pickupLat = 0.0
        // Both location permissions are denied, so the start must request them, with fine location
        // requested first.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(device).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val request = shadowOf(controller.get()).lastRequestedPermission
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0])

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Answers with the code and permissions the activity sent, as the system does once the
        // user accepts.
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        moveTo(40.0050, -75.0030)
        assertEquals(40.0050, CommonUtils.pickupLat, 1e-9)

        // A pause followed by a resume must leave updates running: the next fix, at latitude
        // 40.0060, still arrives.
        controller.pause()
        shadowOf(Looper.getMainLooper()).idle()
        controller.resume()
        shadowOf(Looper.getMainLooper()).idle()
        moveTo(40.0060, -75.0030)
        assertEquals(40.0060, CommonUtils.pickupLat, 1e-9)
    }
}
