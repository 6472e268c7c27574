package app.membership.hubsearch;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.buoywaterclub.R;
import com.priratix.authentication.home.view.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.adapter.NearbyLocationAdapter;
import app.common.CommonUtils;
import testing.cards.TestUser;
import testing.cards.Ui;

/** Hub search: a name typed in the search box, searched near the position the app has stored. */
@RunWith(RobolectricTestRunner.class)
public class HubSearchFragmentTest {

    @Test
    public void findsAHubByNameNearTheStoredPosition() {
        TestUser.signIn();
        CommonUtils.pickupLat = 40.0050;
        CommonUtils.pickupLng = -75.0030;
        Ui.providers();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HubSearchFragment hubs = new HubSearchFragment();
        hubs.setHomeActivity(home);
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, hubs).commitNow();
        RecyclerView nearby = hubs.requireView().findViewById(R.id.rcvSearchHub);
        Ui.until(() -> nearby.getAdapter() instanceof NearbyLocationAdapter);
        RecyclerView.Adapter<?> everyHub = nearby.getAdapter();

        AutoCompleteTextView search = hubs.requireView().findViewById(R.id.actSearchMembership);
        search.setText("Dock");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

        Ui.until(() -> nearby.getAdapter() instanceof NearbyLocationAdapter && nearby.getAdapter() != everyHub);
        List<View> rows = Ui.rows(nearby);
        assertEquals(1, rows.size());
        assertEquals("North Dock", Ui.text(rows.get(0), R.id.tvHubName));
        RecyclerView other = hubs.requireView().findViewById(R.id.rcvOtherLocation);
        assertEquals(0, other.getAdapter().getItemCount());
    }
}
