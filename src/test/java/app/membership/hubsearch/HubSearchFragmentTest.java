/*
 * Exercises the hub search fragment inside HomeActivity. The pickup coordinates in CommonUtils are
 * set before the activity starts, so the search runs around them. hubsAround sets those
 * coordinates, adds the fragment to the fragment container and waits for the nearby list's
 * NearbyLocationAdapter. hubsNearTheStoredPosition calls it with 40.0050, -75.0030. The tests
 * cover a name submitted with Enter, what a hub row's button opens depending on whether the user
 * is a member there, and loading a second page of the other-hubs list.
 */
package app.membership.hubsearch;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.buoywaterclub.R;
import com.priratix.authentication.home.view.HomeActivity;
import com.priratix.booking.bottomsheet.DialogMembershipPurchased;
import com.priratix.membership.activity.MyMemberShipActivity;
import com.priratix.membership.activity.PlanListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.adapter.NearbyLocationAdapter;
import app.common.CommonUtils;
import testing.cards.TestUser;
import testing.cards.Ui;

/** Hub search near the position the app has stored: a name typed in the search box, what a hub's button opens, and paging of the other hubs. */
@RunWith(RobolectricTestRunner.class)
public class HubSearchFragmentTest {

    private static HubSearchFragment hubsNearTheStoredPosition() {
        return hubsAround(40.0050, -75.0030);
    }

    private static HubSearchFragment hubsAround(double lat, double lng) {
        // The coordinates must be in place before the fragment is added, since its search is
        // around them.
        CommonUtils.pickupLat = lat;
        CommonUtils.pickupLng = lng;
        Ui.providers();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HubSearchFragment hubs = new HubSearchFragment();
        hubs.setHomeActivity(home);
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, hubs).commitNow();
        RecyclerView nearby = hubs.requireView().findViewById(R.id.rcvSearchHub);
        // The wait ends once the nearby list carries a NearbyLocationAdapter, which the tests take
        // as the first result being shown.
        Ui.until(() -> nearby.getAdapter() instanceof NearbyLocationAdapter);
        return hubs;
    }

    @Test
    public void findsAHubByNameNearTheStoredPosition() {
        TestUser.signIn();
        HubSearchFragment hubs = hubsNearTheStoredPosition();
        RecyclerView nearby = hubs.requireView().findViewById(R.id.rcvSearchHub);
        // The first adapter is kept so the wait below can tell when a search result replaces it.
        RecyclerView.Adapter<?> everyHub = nearby.getAdapter();

        AutoCompleteTextView search = hubs.requireView().findViewById(R.id.actSearchMembership);
        search.setText("Dock");
        // The Enter key event submits the typed name.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

        // A search result arrives as a new adapter, so the wait checks its type and that it is no
        // longer the first one.
        Ui.until(() -> nearby.getAdapter() instanceof NearbyLocationAdapter && nearby.getAdapter() != everyHub);
        List<View> rows = Ui.rows(nearby);
        assertEquals(1, rows.size());
        assertEquals("North Dock", Ui.text(rows.get(0), R.id.tvHubName));
        RecyclerView other = hubs.requireView().findViewById(R.id.rcvOtherLocation);
        // After a name search, the other-hubs list is expected to be empty.
        assertEquals(0, other.getAdapter().getItemCount());
    }

    @Test
    public void aHubWhereTheUserHasAMembershipSaysSoAndAnotherOpensItsPlans() {
        TestUser user = TestUser.signIn();
        // Buying plan 1 with a new card makes the user a member; the assertions expect that
        // membership at the first row's hub.
        user.post("perchase_plan", "plan_id", "1", "card_token", user.addCard(TestUser.uniqueNonce("visa")));
        HubSearchFragment hubs = hubsNearTheStoredPosition();
        List<View> rows = Ui.rows(hubs.requireView().findViewById(R.id.rcvSearchHub));
        assertEquals("North Dock", Ui.text(rows.get(0), R.id.tvHubName));
        assertEquals(hubs.getString(R.string.membership_bought), Ui.text(rows.get(0), R.id.btnSeePlans));
        assertEquals("Market Square Lockers", Ui.text(rows.get(3), R.id.tvHubName));

        // A hub where the user holds no membership opens PlanListActivity for its partner, here id
        // "2" for the fourth row.
        rows.get(3).findViewById(R.id.btnSeePlans).performClick();
        Intent plans = Ui.nextStarted(hubs.requireActivity());
        assertEquals(PlanListActivity.class.getName(), plans.getComponent().getClassName());
        assertEquals("2", plans.getStringExtra("partnerID"));

        // The member hub's button shows DialogMembershipPurchased instead; clicking the link span
        // in its tvMemInfoTwo text must open MyMemberShipActivity.
        rows.get(0).findViewById(R.id.btnSeePlans).performClick();
        Ui.until(() -> ShadowDialog.getLatestDialog() instanceof DialogMembershipPurchased);
        TextView info = ShadowDialog.getLatestDialog().findViewById(R.id.tvMemInfoTwo);
        ((Spanned) info.getText()).getSpans(0, info.length(), ClickableSpan.class)[0].onClick(info);
        assertEquals(MyMemberShipActivity.class.getName(), Ui.nextStarted(hubs.requireActivity()).getComponent().getClassName());
    }

    @Test
    public void theOtherHubsListShownToItsEndLoadsTheirNextPage() {
        TestUser.signIn();
        // At 40.2, -75.0 the other-hubs list is expected to hold at least three hubs at first and
        // four once the next page loads.
        HubSearchFragment hubs = hubsAround(40.2, -75.0);
        RecyclerView other = hubs.requireView().findViewById(R.id.rcvOtherLocation);
        Ui.until(() -> other.getAdapter() != null && other.getAdapter().getItemCount() >= 3);
        // Showing the rows down to the end of the list is what must start loading the next page.
        Ui.rows(other);
        Ui.waitFor("the second page of other hubs", () -> other.getAdapter().getItemCount() == 4);
        List<View> rows = Ui.rows(other);
        assertEquals("Campus Green", Ui.text(rows.get(2), R.id.tvHubName));
        assertEquals("Market Square Lockers", Ui.text(rows.get(3), R.id.tvHubName));
    }
}
