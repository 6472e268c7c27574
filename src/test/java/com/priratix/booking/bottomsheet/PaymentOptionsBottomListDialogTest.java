/*
 * Checks that the payment sheet passes the card picked in its list on to the ride start. The test
 * signs a user in, saves two cards, grants permissions and enables Bluetooth, then builds
 * HomeActivity. It reads the map fragment out of its container and fetches the card list in the
 * backend's JSON shape. The sheet is built with that list and the map fragment, the second row is
 * picked, and Next must close the sheet and start the scan screen with that card's token and type.
 */
package com.priratix.booking.bottomsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.buoywaterclub.R;
import com.google.gson.Gson;
import com.priratix.authentication.home.view.HomeActivity;
import com.priratix.booking.activity.AssetScanAndRentalActivity;
import com.priratix.booking.model.creditcardlist.ModelCreditCardListResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.booking.ui2.BikeRentalFragment;
import testing.cards.TestUser;
import testing.cards.Ui;

/** The card choice before a ride: the card picked in the sheet is the one the ride start gets. */
@RunWith(RobolectricTestRunner.class)
public class PaymentOptionsBottomListDialogTest {
    @Rule
    public final TestRule taps = Ui.taps();

    @Test
    public void handsTheChosenCardToTheRideStart() {
        TestUser user = TestUser.signIn();
        user.addCard(TestUser.uniqueNonce("visa"));
        String chosen = user.addCard(TestUser.uniqueNonce("mastercard"));
        Application app = RuntimeEnvironment.getApplication();
        // The permissions and the enabled adapter are set before the home screen is built, so they
        // are already in place when its setup runs.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Ui.providers();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Ui.settle();
        // This ties the test to the home screen holding a BikeRentalFragment in
        // fragment_container; any other fragment there fails with ClassCastException.
        BikeRentalFragment map = (BikeRentalFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        ModelCreditCardListResponse cards = new Gson().fromJson(user.post("creditCardList"), ModelCreditCardListResponse.class);
        // Drops whatever the home screen started during setup, so the next started activity read
        // below is the one the sheet's Next led to.
        shadowOf(home).clearNextStartedActivities();

        // The two colours and the 0 fill the sheet's remaining constructor arguments; none of the
        // assertions read them.
        PaymentOptionsBottomListDialog sheet =
                new PaymentOptionsBottomListDialog(home, cards, map, Color.BLUE, Color.CYAN, 0);
        sheet.show();
        List<View> rows = Ui.rows((RecyclerView) sheet.findViewById(R.id.rcvCreditCardList));
        // Rows follow the backend's list order, so the card added second, whose token is in
        // chosen, sits at index 1.
        rows.get(1).findViewById(R.id.llMain).performClick();
        sheet.findViewById(R.id.btnNext).performClick();

        assertFalse(sheet.isShowing());
        // The ride start is the map's: like the card list's "start ride", it is taken to go on to
        // the scan screen with the chosen card.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AssetScanAndRentalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(chosen, next.getStringExtra("passBookingCardTokenId"));
        assertEquals("MasterCard", next.getStringExtra("cardType"));
    }
}
