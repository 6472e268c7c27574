/*
 * Robolectric shadows that replace the Play services location settings check and the fused
 * provider's updates with calls on the app's LocationManager. The settings check succeeds when GPS
 * is enabled. Otherwise it fails with a ResolvableApiException whose PendingIntent opens the
 * location source settings. Each update request registers a GPS LocationListener that wraps every
 * fix into a one-fix LocationResult for the callback. A map from callback to listener lets removal
 * unregister that same listener.
 */
package testing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play services' fused location provider, a device service that Robolectric lacks (set for all
 * tests in robolectric.properties). The settings check and the updates answer from the device's
 * LocationManager, whose GPS fixes tests simulate: with GPS off the check asks, as Play services does, for a
 * resolution that turns it on.
 */
public class FusedLocationStandIn {

    /**
     * Looked up on each call from the current application, so it follows the sandbox of the
     * running test.
     */
    private static LocationManager device() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    @Implements(SettingsClient.class)
    public static class ShadowSettingsClient {
        @Implementation
        protected Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
            // Only the GPS provider decides; the request's contents are not read. With GPS on, the
            // answer is an empty LocationSettingsResponse.
            if (device().isProviderEnabled(LocationManager.GPS_PROVIDER)) return Tasks.forResult(new LocationSettingsResponse());
            // FLAG_IMMUTABLE meets the rule of Android 12 and later that every PendingIntent
            // states its mutability; request code 0.
            PendingIntent turnOn = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
            // RESOLUTION_REQUIRED carrying the PendingIntent is the status an app checks before
            // starting the resolution; the status message is null.
            return Tasks.forException(new ResolvableApiException(new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null, turnOn)));
        }
    }

    @Implements(FusedLocationProviderClient.class)
    public static class ShadowFusedLocationProviderClient {
        /**
         * Keyed by the callback, so removeLocationUpdates finds the listener made for it. The map
         * lives in the shadow, so each client instance has its own.
         */
        private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

        @Implementation
        protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
            // Each GPS fix arrives alone and becomes a LocationResult holding just that location.
            LocationListener listener = fix -> callback.onLocationResult(LocationResult.create(Collections.singletonList(fix)));
            listeners.put(callback, listener);
            // The request's interval becomes the minimum time between fixes, and the minimum
            // distance of 0 lets every fix through, delivered on the given looper.
            device().requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0f, listener, looper);
            // An already completed task, so success listeners need not wait for a first fix.
            return Tasks.forResult(null);
        }

        @Implementation
        protected Task<Void> removeLocationUpdates(LocationCallback callback) {
            // For a callback never registered or already removed, remove gives null; nothing is
            // unregistered and the task still succeeds.
            LocationListener listener = listeners.remove(callback);
            if (listener != null) device().removeUpdates(listener);
            return Tasks.forResult(null);
        }
    }
}
