package com.priratix.booking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.buoywaterclub.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.CommonUtils;
import testing.FinishedRental;
import testing.cards.Ui;

@RunWith(RobolectricTestRunner.class)
public class DropzoneActivityTest {

    /** Near the boathouse, the nearest of the partner's dropzones is the one shown, with its distance. */
    @Test
    public void showsTheNearestDropzone() {
        FinishedRental.create();
        CommonUtils.pickupLat = 39.9981;
        CommonUtils.pickupLng = -74.9952;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DropzoneActivity.class).putExtra("partnerID", "1");
        DropzoneActivity activity = Robolectric.buildActivity(DropzoneActivity.class, intent).setup().get();
        TextView place = activity.findViewById(R.id.tvPlaceName);
        Ui.until(() -> place.getText().length() > 0);

        assertEquals("Boathouse Dropzone 20 Lake Drive", place.getText().toString());
        String distance = ((TextView) activity.findViewById(R.id.tvDisance)).getText().toString();
        assertTrue(distance, distance.matches("\\d+\\.\\d\\d mi Away!"));
    }
}
