/*
 * Exercises the rental-history screen end to end. A signed-in test user adds a card, then books
 * and finishes eleven rentals, and the order id of each finished rental is collected. The history
 * fragment is then placed in the home activity's fragment container. The test waits for a first
 * page of ten rows and scrolls to the end so a second page brings the count to eleven. Clicking
 * the first row must start the receipt activity with that row's order id in its response extra.
 */
package app.booking.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.buoywaterclub.R;
import com.google.gson.JsonObject;
import com.priratix.authentication.home.view.HomeActivity;
import com.priratix.booking.activity.RideReceiptActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import testing.cards.TestUser;
import testing.cards.Ui;

/** Rental history: pages of finished rentals, and a paid rental's receipt. */
@RunWith(RobolectricTestRunner.class)
public class UserRentalFragmentTest {

    @Test
    public void pagesThroughTheHistoryAndOpensAPaidRentalsReceipt() {
        TestUser user = TestUser.signIn();
        String card = user.addCard(TestUser.uniqueNonce("visa"));
        Set<String> orders = new HashSet<>();
        // Eleven rentals is one more than the ten rows of the first page, so only a second page
        // can bring the list to eleven.
        for (int i = 0; i < 11; i++) {
            JsonObject booked = user.post("object_book", "object_id", "1", "card_token", card);
            // Finishing passes the new booking's BOOKING_ID as payment_id; the order id in the
            // RESULT is what the rows are expected to show.
            JsonObject finished = user.post("finish_booking", "payment_id", booked.get("BOOKING_ID").getAsString());
            orders.add(finished.getAsJsonObject("RESULT").get("order_id").getAsString());
        }
        Ui.providers();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        UserRentalFragment history = new UserRentalFragment();
        history.setHomeActivity(home);
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, history).commitNow();
        RecyclerView list = history.requireView().findViewById(R.id.rcvRental);
        // The adapter can still be null when polling starts, so it is checked before its count is
        // read.
        Ui.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);

        Ui.rows(list);
        // A scroll far past any content reaches the list's end, which is what must load the next
        // page.
        list.scrollBy(0, 100_000);
        Ui.until(() -> list.getAdapter().getItemCount() == 11);

        List<View> rows = Ui.rows(list);
        String order = Ui.text(rows.get(0), R.id.tvOrderValue);
        assertTrue(orders.contains(order));
        // Activities started earlier are dropped so that the next started activity read below is
        // the one the row click starts.
        shadowOf(home).clearNextStartedActivities();
        rows.get(0).findViewById(R.id.rlMain).performClick();
        Intent receipt = shadowOf(home).getNextStartedActivity();
        assertEquals(RideReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals("2", receipt.getStringExtra("navigateType"));
        assertTrue(receipt.getStringExtra("myresponse").contains(order));
    }
}
