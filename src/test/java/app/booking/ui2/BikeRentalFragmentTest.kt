package app.booking.ui2

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.CommonUtils
import com.buoywaterclub.R
import com.pixplicity.easyprefs.library.Prefs
import com.google.android.gms.maps.model.LatLng
import com.priratix.authentication.home.view.HomeActivity
import com.priratix.booking.activity.AssetScanAndRentalActivity
import com.priratix.booking.bottomsheet.DialogManuallyEndRental
import com.priratix.booking.bottomsheet.PaymentOptionsBottomListDialog
import com.priratix.booking.bottomsheet.DialogMultiAssetOnSameLocation
import com.priratix.booking.bottomsheet.DialogNotificationEndRentalAlert
import org.robolectric.RuntimeEnvironment
import com.priratix.booking.bottomsheet.DialogOCSLockPin2
import com.priratix.booking.bottomsheet.DialogRentalEndPenaltyView
import com.priratix.booking.bottomsheet.DialogRideReceipt
import com.priratix.booking.bottomsheet.DialogSelectPrimaryContact
import android.widget.CompoundButton
import android.os.Looper
import java.time.Duration
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.maps.MapRendererStandIn
import testing.map.MapRider
import testing.cards.Ui.tap
import testing.cards.Ui.waitFor
import testing.cards.Ui

/**
 * The home map tab in its host, HomeActivity, with the map of the renderer stand-in and the
 * backend stand-in's sample data (stubs/backend/backend-data.json).
 */
@RunWith(RobolectricTestRunner::class)
class BikeRentalFragmentTest {

    private lateinit var rider: MapRider
    private var home: ActivityController<HomeActivity>? = null

    @Before
    fun setUp() {
        rider = MapRider.signIn()
        // as the app's start does (TedPermission keeps the application context)
        Ui.providers()
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // the rider stands at North Dock (its dropzone)
        CommonUtils.pickupLat = 40.0050
        CommonUtils.pickupLng = -75.0030
    }

    @After
    fun tearDown() {
        home?.pause()?.stop()?.destroy()
        rider.end()
    }

    private fun openMap(): BikeRentalFragment {
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        var fragment: BikeRentalFragment? = null
        waitFor("the map tab") {
            fragment = home!!.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as? BikeRentalFragment
            fragment?.view != null && MapRendererStandIn.last() != null
        }
        return fragment!!
    }

    private fun rentalCards(fragment: BikeRentalFragment): RecyclerView =
        fragment.requireView().findViewById(R.id.rcvMultipleRideView)

    private fun card(fragment: BikeRentalFragment): View {
        val list = rentalCards(fragment)
        waitFor("the running rental's card") { list.adapter?.itemCount == 1 && list.childCount == 1 }
        return list.getChildAt(0)
    }

    @Test
    fun assetsOfTheStandInArePlacedOnTheMap() {
        openMap()
        val standIn = MapRendererStandIn.last()
        // every asset the stand-in lists, at its position: the two bikes at North Dock share one
        // cluster marker, the others have their own
        waitFor("the markers") { standIn.markers().size == 4 }
        val positions = standIn.markers().map { it.get("Position") as LatLng }.toSet()
        assertEquals(setOf(LatLng(40.0050, -75.0030), LatLng(40.0150, -75.0120), LatLng(39.9980, -74.9950),
            LatLng(40.0020, -75.0100)), positions)
        val titles = standIn.markers().mapNotNull { it.get("Title") as String? }.toSet()
        assertTrue(titles.containsAll(listOf("E103", "K201", "L301")))
        // the hubs' geofences
        assertEquals(4, standIn.polygons().size)
        // centred on the rider
        assertEquals(LatLng(40.0050, -75.0030), standIn.camera().target)
    }

    @Test
    fun theMapCentresOnTheDevicesFirstFix() {
        CommonUtils.pickupLat = 0.0
        CommonUtils.pickupLng = 0.0
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val device = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        openMap()
        val fix = Location(LocationManager.GPS_PROVIDER)
        fix.latitude = 40.0150
        fix.longitude = -75.0120
        device.simulateLocation(fix)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(LatLng(40.0150, -75.0120), MapRendererStandIn.last().camera().target)
    }

    @Test
    fun aSpotWithSeveralAssetsOpensTheMultiAssetDialog() {
        openMap()
        val standIn = MapRendererStandIn.last()
        waitFor("the markers") { standIn.markers().size == 4 }
        val dock = standIn.markers().first { it.get("Position") == LatLng(40.0050, -75.0030) }
        standIn.tap(dock)
        waitFor("the dialog") { ShadowDialog.getLatestDialog() is DialogMultiAssetOnSameLocation }
        val dialog = ShadowDialog.getLatestDialog() as DialogMultiAssetOnSameLocation
        val list = dialog.findViewById<RecyclerView>(R.id.rcvAssetList)
        waitFor("its rows") { list.adapter?.itemCount == 2 && list.childCount > 0 }
        assertTrue(list.getChildAt(0).findViewById<TextView>(R.id.tvRideID).text.toString() in setOf("ID - B101", "ID - B102"))
        assertEquals(setOf("B101", "B102"), dialog.modelClusterBikeList.map { it.uniqueId }.toSet())
    }

    @Test
    fun bookNowGoesThroughTheCardChoiceToTheScanScreen() {
        openMap()
        val standIn = MapRendererStandIn.last()
        waitFor("the markers") { standIn.markers().size == 4 }
        standIn.tap(standIn.markers().first { it.get("Title") == "K201" })
        waitFor("the dialog") { ShadowDialog.getLatestDialog() is DialogMultiAssetOnSameLocation }
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rcvAssetList)
        waitFor("its row") { list.childCount == 1 }
        list.getChildAt(0).findViewById<View>(R.id.tvBookNow).performClick()
        waitFor("the card choice") { ShadowDialog.getLatestDialog() is PaymentOptionsBottomListDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnNext).performClick()
        val scan = shadowOf(home!!.get()).nextStartedActivity
        assertEquals(AssetScanAndRentalActivity::class.java.name, scan.component!!.className)
        assertEquals("K201", scan.getStringExtra("passAssetID"))
        assertEquals(rider.card, scan.getStringExtra("passBookingCardTokenId"))
    }

    @Test
    fun aRiderWithTwoVerifiedContactsChoosesThePrimaryOne() {
        rider.verifyEmail()
        openMap()
        waitFor("the question") { ShadowDialog.getLatestDialog() is DialogSelectPrimaryContact }
        val ask = ShadowDialog.getLatestDialog() as DialogSelectPrimaryContact
        ask.findViewById<CompoundButton>(R.id.chkPrimaryEmailID).isChecked = true
        ask.findViewById<View>(R.id.tvDone).performClick()
        assertTrue(!ask.isShowing)
        waitFor("the choice stored") { rider.post("search_home").get("show_contact_popup").asString == "0" }
    }

    @Test
    fun aRunningRentalShowsItsTimerAndPrice() {
        val booking = rider.rent("4")
        val card = card(openMap())
        // kept for the tracking service, as after a restart
        assertEquals(booking + "/4", Prefs.getString("booking_ids", "") + "/" + Prefs.getString("object_ids", ""))
        val timer = card.findViewById<TextView>(R.id.tvTimerValueSlider)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(timer.text.matches(Regex("00:0\\d:\\d\\d")))
        val first = timer.text.toString()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // it counts on, second by second
        assertTrue(timer.text.toString() > first)
        // Kayak 201: the $10.00 rental fee covers its first 60 minutes
        assertEquals("$10.00", card.findViewById<TextView>(R.id.tvTotalRideAmountValue).text.toString())
        assertEquals("K201", card.findViewById<TextView>(R.id.tvBikeNoValue).text.toString())
        // the running rental's lock button in the partner's resume colour, its end button in the end colour
        assertEquals(Color.parseColor("#14A098"), (card.findViewById<View>(R.id.tvLockBike).background as GradientDrawable).colors!![0])
        assertEquals(Color.parseColor("#D64545"), (card.findViewById<View>(R.id.tvFinishTrip).background as GradientDrawable).colors!![0])
    }

    @Test
    fun pauseAndResumeTheLock() {
        rider.rent("4")
        val fragment = openMap()
        val shown = card(fragment)
        val before = rentalCards(fragment).adapter
        shown.findViewById<View>(R.id.llPausePlayFullView).performClick()
        waitFor("the rental paused") { rider.running()[0].get("lock_status").asString == "1" }
        // the map reloads the rentals after the lock command
        waitFor("the card again") { rentalCards(fragment).adapter !== before && rentalCards(fragment).childCount == 1 }
        rentalCards(fragment).getChildAt(0).findViewById<View>(R.id.llPausePlayFullView).performClick()
        waitFor("the rental resumed") { rider.running()[0].get("lock_status").asString == "0" }
    }

    @Test
    fun theDropzoneBarAsksBeforeEnding() {
        rider.rent("4")
        val fragment = openMap()
        card(fragment)
        tap(fragment.requireView().findViewById<ViewGroup>(R.id.llDropZone).getChildAt(0))
        assertTrue(ShadowDialog.getLatestDialog() is DialogManuallyEndRental)
        assertEquals(1, rider.running().size)
    }

    @Test
    fun anAxaLockTakesAFreshEKeyBeforeEachCommand() {
        rider.rent("1")
        val fragment = openMap()
        card(fragment).findViewById<View>(R.id.llPausePlayAxaLock).performClick()
        waitFor("the rental paused") { rider.running()[0].get("lock_status").asString == "1" }
        // the rider's e-key for City Bike 101
        val details = rider.post("bike_qr_detail", "unique_id", "B101").getAsJsonArray("OBJECT_DETAILS")[0].asJsonObject
        assertTrue(details.get("axa_ekey").asString.isNotEmpty())
    }

    @Test
    fun endingInsideADropzoneGivesTheReceipt() {
        val booking = rider.rent("4")
        // at the Boathouse dropzone, where Kayak 201 is
        CommonUtils.pickupLat = 39.9980
        CommonUtils.pickupLng = -74.9950
        endFromTheMap()
        val started = waitForHome()
        assertEquals("1", started.getStringExtra("at_hub"))
        assertEquals(booking, started.getStringExtra("booking_id"))
        assertTrue(rider.running().isEmpty())
        val result = receipt(started)
        assertEquals("Boathouse Dropzone", result.get("dropoff_location_name").asString)
        assertEquals("0.00", result.get("penalty_charges").asString)
        // HomeActivity shows the receipt
        Robolectric.buildActivity(HomeActivity::class.java, started).setup()
        waitFor("the receipt") { ShadowDialog.getShownDialogs().any { it is DialogRideReceipt && it.isShowing } }
    }

    @Test
    fun endingOutsideEveryDropzoneShowsThePenaltyFirst() {
        rider.rent("4")
        // between the hubs, in no dropzone
        CommonUtils.pickupLat = 40.0300
        CommonUtils.pickupLng = -75.0300
        endFromTheMap()
        val started = waitForHome()
        assertEquals("0", started.getStringExtra("at_hub"))
        val result = receipt(started)
        // Riverside Rentals' penalty
        assertEquals("5.00", result.get("penalty_charges").asString)
        Robolectric.buildActivity(HomeActivity::class.java, started).setup()
        waitFor("the penalty") { ShadowDialog.getShownDialogs().any { it is DialogRentalEndPenaltyView && it.isShowing } }
        // then the receipt
        ShadowDialog.getShownDialogs().first { it is DialogRentalEndPenaltyView }.findViewById<View>(R.id.btnSubmit).performClick()
        waitFor("the receipt") { ShadowDialog.getShownDialogs().any { it is DialogRideReceipt && it.isShowing } }
    }

    @Test
    fun aRentalPauseNotificationAsksToEndTheRental() {
        val booking = rider.rent("4")
        CommonUtils.pickupLat = 39.9980
        CommonUtils.pickupLng = -74.9950
        // the push message's rental, as the messaging service hands it to HomeActivity
        val rental = JsonObject()
        rental.addProperty("id", booking)
        rental.addProperty("partner_id", "1")
        rental.addProperty("remark", "Your kayak has not moved for a while.")
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
            .putExtra("NOTIFICATION_RENTAL_PAUSE", rental.toString())
        home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        waitFor("the question") { ShadowDialog.getShownDialogs().any { it is DialogNotificationEndRentalAlert && it.isShowing } }
        val ask = ShadowDialog.getShownDialogs().first { it is DialogNotificationEndRentalAlert }
        assertEquals("Your kayak has not moved for a while.", ask.findViewById<TextView>(R.id.tvMessage).text.toString())
        ask.findViewById<View>(R.id.tvEndRental).performClick()
        assertEquals("1", waitForHome().getStringExtra("at_hub"))
        assertTrue(rider.running().isEmpty())
    }

    @Test
    fun anOcsLockerEndsWithTheNewPinAndAShortOneIsRefused() {
        rider.rent("5")
        // at the Market Square dropzone, where Locker 301 is
        CommonUtils.pickupLat = 40.0020
        CommonUtils.pickupLng = -75.0100
        val fragment = endFromTheMap()
        val pin = ShadowDialog.getLatestDialog() as DialogOCSLockPin2
        pin.findViewById<TextView>(R.id.edtOcsPin).text = "123"
        // ButterKnife takes one click per main-loop turn
        shadowOf(Looper.getMainLooper()).idle()
        tap(pin.findViewById<View>(R.id.btnSubmit))
        assertEquals(fragment.getString(R.string.four_digit_pin_validate),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.txtMessage).text.toString())
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, rider.running().size)
        assertTrue(pin.isShowing) // to type the PIN again

        pin.findViewById<TextView>(R.id.edtOcsPin).text = "4321"
        tap(pin.findViewById<View>(R.id.btnSubmit))
        val started = waitForHome()
        assertEquals("4321", Gson().fromJson(started.getStringExtra("response"), JsonObject::class.java).get("ocs_code").asString)
        assertTrue(rider.running().isEmpty())
    }

    /** Ends the rider's rental from its card on the map, saying yes to the question. */
    private fun endFromTheMap(): BikeRentalFragment {
        val fragment = openMap()
        card(fragment).findViewById<View>(R.id.tvFinishTrip).performClick()
        (ShadowDialog.getLatestDialog() as DialogManuallyEndRental).findViewById<View>(R.id.tvEndRental).performClick()
        return fragment
    }

    /** The receipt (RESULT) of the finish answer handed to HomeActivity. */
    private fun receipt(started: android.content.Intent): JsonObject =
        Gson().fromJson(started.getStringExtra("response"), JsonObject::class.java).getAsJsonObject("RESULT")

    private fun waitForHome(): android.content.Intent {
        var started: android.content.Intent? = null
        waitFor("the way back to HomeActivity") {
            started = shadowOf(home!!.get()).nextStartedActivity
            started?.hasExtra("booking_finished") == true
        }
        return started!!
    }
}
