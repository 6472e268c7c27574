/*
 * Robolectric test of DropzoneActivity for partner 1 after FinishedRental.create(), with the
 * pickup point set in CommonUtils before the activity is built. It waits for the place name, then
 * checks the nearest dropzone and a distance written like "0.42 mi Away!". It then taps a marker
 * on the map renderer and clicks the distance, which must show that dropzone and open its site.
 */
package com.priratix.booking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.buoywaterclub.R;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.CommonUtils;
import standin.maps.MapRendererStandIn;
import testing.FinishedRental;
import testing.cards.Ui;

@RunWith(RobolectricTestRunner.class)
public class DropzoneActivityTest {

    /** Near the boathouse, the nearest of the partner's dropzones is the one shown, with its distance; a tapped marker's link opens its own site. */
    @Test
    public void showsTheNearestDropzoneAndATappedOnesSite() {
        FinishedRental.create();
        // The pickup point is set before the activity is built, so the nearest dropzone is
        // measured from it.
        CommonUtils.pickupLat = 39.9981;
        CommonUtils.pickupLng = -74.9952;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DropzoneActivity.class).putExtra("partnerID", "1");
        DropzoneActivity activity = Robolectric.buildActivity(DropzoneActivity.class, intent).setup().get();
        TextView place = activity.findViewById(R.id.tvPlaceName);
        Ui.until(() -> place.getText().length() > 0);

        assertEquals("Boathouse Dropzone 20 Lake Drive", place.getText().toString());
        String distance = ((TextView) activity.findViewById(R.id.tvDisance)).getText().toString();
        assertTrue(distance, distance.matches("\\d+\\.\\d\\d mi Away!"));

        MapRendererStandIn map = MapRendererStandIn.last();
        // Finds the marker by its exact latitude, 40.0050; get() throws if no marker has it.
        map.tap(map.markers().stream().filter(m -> ((LatLng) m.get("Position")).latitude == 40.0050).findFirst().get());
        // Clicking the distance text opens the site of the marker tapped last.
        activity.findViewById(R.id.tvDisance).performClick();
        assertEquals("North Dock Dropzone 1 River Road", place.getText().toString());
        assertEquals("https://maps.example/north-dock", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
