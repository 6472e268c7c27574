/*
 * Robolectric tests of BookingCardListActivity's start ride button for a TestUser with saved
 * cards. Before every test, the location, camera, media and Bluetooth permissions are granted and
 * the manifest's providers are created. openWithCards then opens the list for asset "1" and waits
 * until the CreditCardAdapter holds the expected number of cards. With Bluetooth on, start ride
 * hands the chosen card's token and the asset on to AssetScanAndRentalActivity and finishes; with
 * it off, it starts nothing and asks for Bluetooth.
 */
package com.priratix.booking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.buoywaterclub.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.cards.TestUser;
import testing.cards.Ui;

/** The card list before a ride: its "start ride" checks, then the scan screen with the chosen card. */
@RunWith(RobolectricTestRunner.class)
public class BookingCardListActivityTest {
    /**
     * Ui.taps() supplies a rule that JUnit applies around each test.
     */
    @Rule
    public final TestRule taps = Ui.taps();
    private Application app;

    @Before
    public void grantPermissions() {
        app = RuntimeEnvironment.getApplication();
        // Granted up front so that none of these permission checks stops the flow under test.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT);
        Ui.providers();
    }

    private BookingCardListActivity openWithCards(int count) {
        Intent intent = new Intent(app, BookingCardListActivity.class).putExtra("passAssetID", "1");
        BookingCardListActivity activity = Robolectric.buildActivity(BookingCardListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcvCardList);
        // Polls until the adapter is a CreditCardAdapter holding exactly count items, so the
        // server's cards are listed before any tap.
        Ui.until(() -> list.getAdapter() instanceof BookingCardListActivity.CreditCardAdapter
                && list.getAdapter().getItemCount() == count);
        return activity;
    }

    /** The card whose radio button is chosen is the one the ride is booked on. */
    @Test
    public void startRideHandsTheChosenCardToTheScanScreen() {
        TestUser user = TestUser.signIn();
        user.addCard(TestUser.uniqueNonce("visa"));
        user.addCard(TestUser.uniqueNonce("visa"));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BookingCardListActivity activity = openWithCards(2);
        RecyclerView list = activity.findViewById(R.id.rcvCardList);
        // The token of the second card, index 1, so the check fails if the first card were booked
        // by default.
        String token = ((BookingCardListActivity.CreditCardAdapter) list.getAdapter()).items.get(1).getTokenId();
        // Ticking the radio button on row 1 is what chooses that card.
        Ui.tap(Ui.rows(list).get(1).findViewById(R.id.radioButton1));

        activity.findViewById(R.id.btnStartRide).performClick();

        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(AssetScanAndRentalActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(token, scan.getStringExtra("passBookingCardTokenId"));
        assertEquals("Visa", scan.getStringExtra("cardType"));
        // takeFreeRide must be "0", and passAssetID must keep the "1" the list was opened with.
        assertEquals("0", scan.getStringExtra("takeFreeRide"));
        assertEquals("1", scan.getStringExtra("passAssetID"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startRideWaitsForBluetooth() {
        TestUser user = TestUser.signIn();
        user.addCard(TestUser.uniqueNonce("visa"));
        // With the adapter off, start ride must stop at the Bluetooth toast.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        BookingCardListActivity activity = openWithCards(1);

        activity.findViewById(R.id.btnStartRide).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.turn_on_bluetooth), Ui.lastToast());
        assertFalse(activity.isFinishing());
    }
}
