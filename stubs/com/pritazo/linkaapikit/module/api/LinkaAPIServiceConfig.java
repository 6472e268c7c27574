/*
 * Stand-in for the Linka lock kit's LinkaAPIServiceConfig, which no registry serves: the kit's
 * process-wide settings. It keeps the application context, opens the kit's lock database, holds the
 * protocol object through which the app hands the kit its merchant credentials, and reads the
 * merchant API's base URL from the system property linka.merchant.baseUrl.
 */
package com.pritazo.linkaapikit.module.api;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.pritazo.linkaapikit.module.model.Linka;
import com.pritazo.linkaapikit.module.model.LinkaRoomDatabase;

public class LinkaAPIServiceConfig {

    /** What the app implements (api.AppApiProtocol): the merchant account the kit signs in with. */
    public interface LinkaAPIProtocol {
        String getMerchantAPIKey();

        String getMerchantAPISecret();
    }

    /** The merchant API's base URL, ending in a slash; by default a server on this machine. */
    public static final String BASE_URL_PROPERTY = "linka.merchant.baseUrl";
    static final String DEFAULT_BASE_URL = "http://127.0.0.1:8091/";

    private static Context applicationContext;
    private static LinkaAPIProtocol apiProtocol;

    public static void initialize(Context context) {
        applicationContext = context.getApplicationContext();
        Linka.mlinkaDao = LinkaRoomDatabase.getInstance(applicationContext).getLinkaDao();
    }

    /** A new protocol means another merchant account, so the access token is fetched again. */
    public static void setAPIProtocol(LinkaAPIProtocol protocol) {
        apiProtocol = protocol;
        LinkaMerchantAPIServiceImpl.accessToken = null;
    }

    static LinkaAPIProtocol getAPIProtocol() {
        return apiProtocol;
    }

    static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    /** The most recent fix of any enabled provider, or null (none yet, or no location permission). */
    public static Location getLastKnownLocation() {
        LocationManager locationManager = (LocationManager) applicationContext.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    public static String getSecureAndroidId() {
        return Settings.Secure.getString(applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
