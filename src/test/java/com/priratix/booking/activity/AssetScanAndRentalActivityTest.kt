/*
 * Robolectric tests of renting by typing an asset's id on AssetScanAndRentalActivity, for a
 * MapRider signed in before each test with Bluetooth on. scan builds the screen with the extras
 * the card list passes, types the id and presses the scan button. priceDialog then waits for the
 * wake-up sheet, taps its next button and returns the price dialog that follows. The tests accept
 * the terms and book, book without the terms, or look up an unknown id, and they read the server's
 * messages from the custom toast layout.
 */
package com.priratix.booking.activity

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.buoywaterclub.R
import com.pixplicity.easyprefs.library.Prefs
import com.priratix.authentication.home.view.HomeActivity
import com.priratix.booking.bottomsheet.DialogRentalCharge
import com.priratix.booking.bottomsheet.DialogWakeupLockBeforeRentalActivity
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
import testing.map.MapRider
import testing.cards.Ui.tap
import testing.cards.Ui.waitFor

/**
 * Starting a rental by the asset's id, with the card chosen before, at the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AssetScanAndRentalActivityTest {

    private lateinit var rider: MapRider
    /**
     * Null until scan builds the screen, so tearDown only closes a screen the test opened.
     */
    private var screen: ActivityController<AssetScanAndRentalActivity>? = null

    @Before
    fun setUp() {
        rider = MapRider.signIn()
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    }

    @After
    fun tearDown() {
        // Drives the screen through pause, stop and destroy before the rider is ended.
        screen?.pause()?.stop()?.destroy()
        rider.end()
    }

    /** The scan screen as the card list opens it, the asset's id typed in and looked up. */
    private fun scan(assetId: String): AssetScanAndRentalActivity {
        // The rider's card token goes in passBookingCardTokenId, as the card list hands it on once
        // a card is chosen.
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), AssetScanAndRentalActivity::class.java)
            .putExtra("cardType", "Visa").putExtra("cardNumber", "")
            .putExtra("passBookingCardTokenId", rider.card).putExtra("takeFreeRide", "0").putExtra("passAssetID", "")
        screen = Robolectric.buildActivity(AssetScanAndRentalActivity::class.java, intent).setup()
        val activity = screen!!.get()
        activity.findViewById<EditText>(R.id.edtAssetID).setText(assetId)
        // the scan button under the id field
        activity.findViewById<android.view.ViewGroup>(R.id.rlMainView).getChildAt(2).performClick()
        return activity
    }

    private fun priceDialog(): DialogRentalCharge {
        waitFor("the wake-up sheet") { ShadowDialog.getLatestDialog() is DialogWakeupLockBeforeRentalActivity }
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnNextWakeup))
        // The cast fails if the next button opened anything other than the price dialog.
        return ShadowDialog.getLatestDialog() as DialogRentalCharge
    }

    /**
     * Messages use a custom toast view, so the text is read from its txtMessage view.
     */
    private fun toast(): String =
        ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.txtMessage).text.toString()

    @Test
    fun bookingByAssetIdShowsThePriceAndStartsTheRentalOnceTheTermsAreAccepted() {
        val activity = scan("K201")
        waitFor("the wake-up sheet") { ShadowDialog.getLatestDialog() is DialogWakeupLockBeforeRentalActivity }
        assertEquals("Kayak 201", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvAssetName).text.toString())
        val price = priceDialog()
        // Kayak 201's rates at the stand-in: $10.00 for the first 60 minutes, then $12.00 an hour
        assertEquals("$10.00/60 Mins", price.findViewById<TextView>(R.id.tvRetnalFeeValue).text.toString())
        assertEquals("$12.00", price.findViewById<TextView>(R.id.tvPricePerHourValue).text.toString())
        // Tapping the kayak bar accepts the terms that the submit requires for this product.
        tap(price.findViewById<View>(R.id.rlKayakaBar))
        price.findViewById<View>(R.id.btnSubmit).performClick()
        waitFor("the rental") { rider.running().isNotEmpty() }
        assertEquals("K201", rider.running()[0].get("obj_unique_id").asString)
        // Once the rental is running, the screen must finish and start HomeActivity.
        waitFor("the way back to the map") { activity.isFinishing }
        // the tracking service's rental
        assertEquals(rider.running()[0].get("id").asString, Prefs.getString("booking_ids", ""))
        assertEquals("4", Prefs.getString("object_ids", ""))
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aWaterProductIsNotBookedWithoutItsTerms() {
        val activity = scan("K201")
        val price = priceDialog()
        // Submitting without the kayak terms must toast the validation message and keep the dialog
        // open.
        tap(price.findViewById<View>(R.id.btnSubmit))
        assertEquals(activity.getString(R.string.validation_kayka_terms), toast())
        assertTrue(price.isShowing)
        // The pause gives a booking call, had one been sent, time to reach the server before the
        // check that none is running.
        Thread.sleep(300)
        assertTrue(rider.running().isEmpty())
    }

    @Test
    fun anUnknownAssetIdShowsTheMessage() {
        scan("ZZ999")
        waitFor("the answer") { ShadowToast.getLatestToast() != null }
        assertEquals("No asset has the id ZZ999.", toast())
        // No sheet may be open: either none was ever shown or the latest one is closed.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing)
    }
}
