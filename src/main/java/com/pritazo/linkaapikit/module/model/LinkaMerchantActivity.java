/*
 * Builds and sends lock event reports to the merchant API. saveLinkaMerchantActivity reads the
 * last known location, stores it on the Linka as strings, and hands the coordinates to
 * sendActivity. sendActivity copies the lock's state into a new Serializable record, derives a
 * description and an alarm flag from the ActivityStatus, posts LINKA_ACTIVITY_ON_CHANGE on the
 * default EventBus, then sends the record through merchant_activities. saveLinkaMerchantError
 * fills a MerchantErrors payload the same way and sends it through merchant_errors. The static
 * helpers supply the device name, app name and app version for these payloads.
 */
package com.pritazo.linkaapikit.module.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;

import com.pritazo.linkaapikit.module.api.LinkaAPIServiceConfig;
import com.pritazo.linkaapikit.module.api.LinkaMerchantAPIServiceImpl;
import com.pritazo.linkaapikit.module.api.LinkaMerchantlockAPIServiceResponse;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;
import retrofit2.Callback;

public class LinkaMerchantActivity implements Serializable{

    public static final String LINKA_ACTIVITY_ON_CHANGE = "LINKA_ACTIVITY_ON_CHANGE";

    public long linka_id = 0;
    public String linka_uuid = "";
    public String lock_serial_no = "";
    public String platform = "Android";
    public String os_version = "";
    public String fw_version = "";
    public String api_version = "";
    public int pac= 0;
    public long actuations = 0;
    /**
     * Stays at -100.0 only on an instance that is never filled; sendActivity always overwrites it
     * with the Linka's temperature.
     */
    public double temperature = -100.0;
    public int battery_percent = 0;
    /**
     * Holds the numeric code of the ActivityStatus that caused the record, not the enum itself.
     */
    public int linka_activity_status = 0;
    public String msg_desc = "";
    public String latitude = "";
    public String longitude = "";
    public boolean alarm = false;


    public static boolean removeAllActivitiesForLinka(Linka linka) {
        return true;
    }

    /**
     * A nonzero labelRes is resolved through the context so the label is localized; a zero
     * labelRes falls back to the manifest's literal nonLocalizedLabel.
     */
    public static String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    /**
     * Returns an empty string when the package lookup throws NameNotFoundException, so callers
     * never see null from this path.
     */
    public static String getAppVersion() {

        String versionName = "";

        try {
            PackageInfo pInfo = LinkaAPIServiceConfig.getApplicationContext().getPackageManager().getPackageInfo(LinkaAPIServiceConfig.getApplicationContext().getPackageName(), 0);
            versionName = pInfo.versionName;


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * The prefix check is case-sensitive. For example, manufacturer "samsung" with model "SM-G930"
     * gives "Samsung SM-G930", while manufacturer "Google" with model "Google Pixel" gives just
     * "Google Pixel" with no repeated brand.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Only the first character is upper-cased. Null or empty input returns "", and an already
     * upper-case first letter returns the string unchanged.
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Overwrites linka.latitude and linka.longitude as a side effect before copying them into the
     * error payload. statusCode is sent as the error code as given.
     */
    public static void saveLinkaMerchantError(final Linka linka, int statusCode) {

        // Get something for location.latitude() and location.longitude()
        double latitude = 0.0;
        double longitude = 0.0;
        Location location = LinkaAPIServiceConfig.getLastKnownLocation();
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }

        // An exact (0.0, 0.0) pair is treated as "no fix", the same as a null location, so both
        // coordinates are sent as empty strings.
        if (latitude == 0.0 && longitude == 0.0) {
            linka.latitude = "";
            linka.longitude = "";
        } else {
            linka.latitude = "" + latitude;
            linka.longitude = "" + longitude;
        }
		
		LinkaMerchantAPIServiceImpl.MerchantErrors errors = new LinkaMerchantAPIServiceImpl.MerchantErrors();
        errors.access_token  = LinkaMerchantAPIServiceImpl.getAccessToken();
		errors.lock_serial_no  = linka.lock_mac_address; 
		errors.platform  = "Android";  
		errors.phone  = LinkaMerchantActivity.getDeviceName();  
		errors.app_name  = LinkaMerchantActivity.getApplicationName(LinkaAPIServiceConfig.getApplicationContext());
		errors.app_version  = LinkaMerchantActivity.getAppVersion();    
		errors.latitude  = linka.latitude;
        errors.longitude  = linka.longitude;
		errors.uuid  = LinkaAPIServiceConfig.getSecureAndroidId();
		errors.os_version  = Build.VERSION.RELEASE;
		errors.fw_version  = linka.fw_version;
		errors.api_version  = "3.1.0"; 
		errors.code  = statusCode;
		// A batteryPercent of -1 is sent as an empty string instead of "-1". For example, 42
		// becomes "42".
		errors.battery_percent  = linka.batteryPercent == -1 ? "" : Integer.toString(linka.batteryPercent);


         // The report is fire-and-forget: both callbacks are empty, so neither a server rejection
         // nor a network failure reaches the caller.
         LinkaMerchantAPIServiceImpl.merchant_errors(errors, new Callback<LinkaMerchantlockAPIServiceResponse>(){

             @Override
             public void onResponse(retrofit2.Call<LinkaMerchantlockAPIServiceResponse> call, Response<LinkaMerchantlockAPIServiceResponse> response) {

             }

             @Override
             public void onFailure(retrofit2.Call<LinkaMerchantlockAPIServiceResponse> call, Throwable t) {

             }
         });

    }

    /**
     * Also stores the location strings on the Linka. The returned value comes straight from
     * sendActivity, which returns true on every path.
     */
    public static boolean saveLinkaMerchantActivity(final Linka linka, final ActivityStatus statusCode) {

        // Get something for location.latitude() and location.longitude()
        double latitude = 0.0;
        double longitude = 0.0;
        Location location = LinkaAPIServiceConfig.getLastKnownLocation();
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }

        if (latitude == 0.0 && longitude == 0.0) {
            linka.latitude = "";
            linka.longitude = "";
        } else {
            linka.latitude = "" + latitude;
            linka.longitude = "" + longitude;
        }

        return  sendActivity(linka, statusCode, latitude, longitude);
    }

    /**
     * The Double arguments are unboxed in the zero check below, so callers must pass non-null
     * values.
     */
    static boolean sendActivity(final Linka linka, final ActivityStatus statusCode, Double latitude, Double longitude) {

        final LinkaMerchantActivity linkaActivity = new LinkaMerchantActivity();

        linkaActivity.linka_id = linka.getId();
        linkaActivity.lock_serial_no = linka.lock_mac_address;
        linkaActivity.linka_uuid = LinkaAPIServiceConfig.getSecureAndroidId();
        linkaActivity.os_version = Build.VERSION.RELEASE;
        linkaActivity.fw_version = linka.fw_version;
        linkaActivity.api_version = "3.1.0";
        linkaActivity.pac = linka.pac;
        linkaActivity.actuations = linka.actuations;
        linkaActivity.temperature = linka.temperature;
        linkaActivity.battery_percent = linka.batteryPercent;

        // Only the statuses listed below get a description. Unknown, connected, disconnected,
        // renamed and system leave msg_desc as "".
        int code = statusCode.getCode();
        String desc = "";

        if (code == ActivityStatus.isLocked.getCode())
            desc = "Locked";
        else if (code == ActivityStatus.isUnlocked.getCode())
            desc = "Unlocked";
        else if (code == ActivityStatus.isBatteryLow.getCode()) {
            // Uses the percent already copied from the Linka, so a battery level of 15 reads
            // "Battery low at 15%".
            desc = "Battery low at " + linkaActivity.battery_percent + "%";
        }
        else if (code ==  ActivityStatus.isBatteryCriticallyLow.getCode()) {
            desc = "Battery critically low at " + linkaActivity.battery_percent + "%";
        }
        else if (code == ActivityStatus.isTamperAlert.getCode()) {
            desc = "Tamper Alert";
        }
        else if (code == ActivityStatus.isBackInRange.getCode()) {
            desc = "Back in Range";
        }
        else if (code == ActivityStatus.isOutOfRange.getCode()) {
            desc = "Out of Range";
        }
        else if (code == ActivityStatus.isStalled.getCode()) {
            desc = "Stalled";
        }
        else if (code == ActivityStatus.isLockJam.getCode()) {
            desc = "Locked Jam";
        }
        else if (code == ActivityStatus.isUnlockJam.getCode()) {
            desc = "Unlocked Jam";
        }

        linkaActivity.msg_desc = desc;

        // Repeats the (0.0, 0.0) means "no location" rule, so the record agrees with the strings
        // stored on the Linka.
        if (latitude == 0.0 && longitude == 0.0) {
            linkaActivity.latitude = "";
            linkaActivity.longitude = "";
        } else {
            linkaActivity.latitude = "" + latitude;
            linkaActivity.longitude = "" + longitude;
        }

        linkaActivity.linka_activity_status = statusCode.getCode();

        // Tamper raises the alarm only when the lock's tamper siren setting is on. Every other
        // listed status always sets it. Locked, unlocked and the undescribed statuses keep alarm
        // false.
        if (statusCode == ActivityStatus.isTamperAlert && linka.settings_tamper_siren){
            linkaActivity.alarm = true;
        }else if(statusCode == ActivityStatus.isBatteryLow){
            linkaActivity.alarm = true;
        }else if(statusCode ==  ActivityStatus.isBatteryCriticallyLow){
            linkaActivity.alarm = true;
        }else if(statusCode ==  ActivityStatus.isBackInRange) {
            linkaActivity.alarm = true;
        }
        else if(statusCode ==  ActivityStatus.isOutOfRange) {
            linkaActivity.alarm = true;
        }
        else if(statusCode ==  ActivityStatus.isStalled) {
            linkaActivity.alarm = true;
        }
        else if(statusCode ==  ActivityStatus.isLockJam) {
            linkaActivity.alarm = true;
        }
        else if(statusCode ==  ActivityStatus.isUnlockJam) {
            linkaActivity.alarm = true;
        }

        // Posted before the network call, so subscribers are notified even if the send later
        // fails. The event object is the constant string itself.
        EventBus.getDefault().post(LINKA_ACTIVITY_ON_CHANGE);

        // The server response is ignored, so the local record is never updated from the reply.
        LinkaMerchantAPIServiceImpl.merchant_activities(linkaActivity, new Callback<LinkaMerchantlockAPIServiceResponse>(){

            @Override
            public void onResponse(retrofit2.Call<LinkaMerchantlockAPIServiceResponse> call, Response<LinkaMerchantlockAPIServiceResponse> response) {

            }

            @Override
            public void onFailure(retrofit2.Call<LinkaMerchantlockAPIServiceResponse> call, Throwable t) {

            }
        });

        return true;

    }

    /**
     * Each constant copies its StatusCodes value once, when the enum class is initialized. Because
     * those fields are not final, a later change to StatusCodes does not reach the enum.
     */
    public enum ActivityStatus {

        isUnknown(StatusCodes.unknown),
        isConnected(StatusCodes.connected),
        isDisconnected(StatusCodes.disconnected),
        isRenamed(StatusCodes.renamed),
        isLocked(StatusCodes.locked),
        isUnlocked(StatusCodes.unlocked),
        isBatteryLow(StatusCodes.batteryLow),
        isBatteryCriticallyLow(StatusCodes.batteryCriticallyLow),
        isTamperAlert(StatusCodes.tamperAlert),
        isSystem(StatusCodes.system),
        isOutOfRange(StatusCodes.outOfRange),
        /**
         * These four codes are literals rather than StatusCodes fields and continue the sequence
         * after outOfRange's 10.
         */
        isBackInRange(11),
        isStalled(12),
        isLockJam(13),
        isUnlockJam(14);

        private int code;

        ActivityStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * The fields are public, static and mutable, so any caller can reassign a code that other code
     * compares against.
     */
    public static class StatusCodes {
        public static int unknown = 0;
        public static int connected = 1;
        public static int disconnected = 2;
        public static int renamed = 3;
        public static int locked = 4;
        public static int unlocked = 5;
        public static int batteryLow = 6;
        public static int batteryCriticallyLow = 7;
        public static int tamperAlert = 8;
        public static int system = 9;
        public static int outOfRange = 10;
        // Sent by LockConnectionService.tryAgainLock when the app is not in the foreground; it
        // takes the first code after ActivityStatus's literals (11 to 14).
        public static int appNotInForeground = 15;
    }

}
