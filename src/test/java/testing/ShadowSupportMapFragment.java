package testing;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.maps.MapRendererStandIn;

/**
 * Robolectric has no Google Play services maps module, so a SupportMapFragment never hands over its
 * map. With this shadow it hands over a map of the renderer stand-in (standin.maps.MapRendererStandIn),
 * on the main looper as the real one does; so does a MapView.
 */
@Implements(SupportMapFragment.class)
public class ShadowSupportMapFragment {

    @Implementation
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(MapRendererStandIn.newMap()));
    }

    @Implements(MapView.class)
    public static class ShadowMapView extends org.robolectric.shadows.ShadowViewGroup {
        @Implementation
        public void getMapAsync(OnMapReadyCallback callback) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(MapRendererStandIn.newMap()));
        }
    }
}
