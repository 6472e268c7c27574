/*
 * Holds process-wide screen state in public static fields, along with helpers the screens share
 * for version lookup, distance, connectivity, forced updates and failure toasts. Every field is a
 * non-final static, so all screens read and write one shared copy, and even the defaults and key
 * strings can be reassigned from any class. The forced update prompt appears only when
 * forceUpdateIfFlagged sees the flag "1". The one-line methods at the end forward to these helpers
 * unchanged.
 */
package app.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.buoywaterclub.R;

import app.network.PartnerApi;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class CommonUtils {

    public static String serviceType = "2";

    public static String vehicleType = "2";

    public static int flag = 1;
    public static String statusCode = "0";
    public static String dontShowAlertKey = "DONTSHOWAXALOCKALERT";
    public static double currentLat, currentLng;
    public static double pickupLat, pickupLng;
    public static String pickupAddress = "";
    public static double dropLat, dropLng;
    public static String dropAddress = "";
    public static boolean rideActive;
    public static String bookingId = "";
    public static ArrayList<HashMap> bookingList = new ArrayList<>();
    public static String bookTypeBikeKey = "BOOK_TYPE_PREF_BIKE";
    public static String bookTypeKubeKey = "BOOK_TYPE_PREF_KUBE";
    public static boolean paymentPending;
    public static String batteryLife = "50";
    public static String rideCardToken = "";
    public static boolean tripStarted;
    public static float smallTextSize = 14.f;
    public static float mediumTextSize = 15.f;
    public static float largeTextSize = 16.f;
    public static boolean locationEnabled;
    public static String receiptPrefKey = "KOLONI_RIDE_RECEIPT";
    public static boolean nightMode;
    public static int retryCount = 2;
    public static Boolean pendingFlag = false;
    public static boolean refreshRentalsOnResume = false;
    /**
     * ApiClient appends this to every GET URL and sends it as a query parameter on every POST, so
     * it should be set before the first request goes out.
     */
    public static String androidVersion = "";
    // Set when the hub search should reload on its next resume.
    public static boolean refreshRequired;

    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionName;
    }

    private static double toRadians(double deg) {
        return (deg * Math.PI / 180.0);
    }

    private static double radiansToDegrees(double rad) {
        return ((rad * 180.0d) / Math.PI);
    }

    private static double milesToMeters(double miles) {
        return (miles * 1609.344);
    }

    public static double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        // Spherical law of cosines: acos gives the central angle, which becomes degrees, then 60
        // nautical miles per degree times 1.1515 statute miles each. Example: latitudes 0 and 1 on
        // one meridian give 1 degree, so 60 * 1.1515 = 69.09 miles.
        double fDistance = radiansToDegrees(Math.acos(Math.sin(toRadians(lat1)) * Math.sin(toRadians(lat2)) +
                Math.cos(toRadians(lat1)) * Math.cos(toRadians(lat2)) * Math.cos(toRadians(lon1 - lon2)))) * 60 * 1.1515;

        // Rounds the miles to at most four decimals. Locale.US symbols force a '.' separator so
        // that Double.parseDouble can read the string back, which a comma-decimal default locale
        // would otherwise break.
        String value = new DecimalFormat("##.####", new DecimalFormatSymbols(Locale.US)).format(fDistance);
        double fDoubleDistance = Double.parseDouble(value);
        // Continuing the example, 69.09 * 1609.344 gives about 111189.6 meters.
        return milesToMeters(fDoubleDistance);
    }

    /**
     * True only when an active network exists and is connected; a null context returns true, so
     * callers proceed as if online.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        } else
            return true;
    }

    /**
     * Returns 1 and shows the dialog only for a non-null activity with a flag exactly "1". Null,
     * empty or any other flag, or a null activity, returns 0 and shows nothing.
     */
    public static int forceUpdateIfFlagged(Activity context, String flag) {
        int i = 0;
        if (context != null && flag != null && !flag.equals("")) {
            if (flag.equals("1")) {
                i = 1;
                showForceUpdateDialog(context);
            }
        }
        return i;
    }

    /**
     * Builds an untitled, transparent-backed dialog, shows the update text followed by the app
     * name, and styles the button from PartnerApi.instance. Any exception while building or
     * showing it is printed and nothing is shown.
     */
    public static void showForceUpdateDialog(final Activity context) {
        if (context != null) {
            try {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_force_update);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Back and outside taps can't close it; the button is the only exit.
                dialog.setCancelable(false);
                TextView tvDesc = dialog.findViewById(R.id.tvDesc);
                TextView tvResend = dialog.findViewById(R.id.tvResend);
                tvDesc.setText(context.getResources().getString(R.string.app_update_text)
                        + " " + context.getResources().getString(R.string.app_name));
                tvResend.setBackground(PartnerApi.instance.buildAltGradientPair(context));
                tvResend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The market scheme opens the store app. If starting it throws, for
                        // example when nothing handles that scheme, the web store URL for the same
                        // package is opened instead.
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                        } catch (Exception e) {
                            e.printStackTrace();
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                        }
                        dialog.dismiss();
                        context.finish();
                    }
                });
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Casts the context to AppCompatActivity to get its inflater, so callers must pass one; any
     * other Context throws ClassCastException.
     */
    public static void showFailureToast(Context context, String message) {
        AppCompatActivity activity = (AppCompatActivity) context;
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_failure_toast_message, null);
        TextView txtMessage = layout.findViewById(R.id.txtMessage);
        txtMessage.setText(message);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Bottom-center placement, raised 80 pixels by the y offset.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                0, 80);
        toast.setView(layout);
        toast.show();
    }

    /*Get app location*/
    public String getAppFolderPath(Context context) {
        // Unlike the helpers above, this is an instance method. It creates a folder named after
        // the app under the app-specific external files directory if the folder is absent, and
        // returns its path with a trailing separator so a file name can be appended.
        String path;
        path = context.getExternalFilesDir(null).toString() + File.separator + context.getResources().getString(R.string.app_name);
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        path = path + File.separator;
        return path;
    }


    /**
     * Returns its argument unchanged, null included, so getImageUrl and getURLForResource give
     * back exactly the string passed in.
     */
    public static String identity(String s) {
        return s;
    }

    // The other names the screens call these by.
    public static String getImageUrl(String s) { return identity(s); }
    public static String getURLForResource(String s) { return identity(s); }
    public static int checkForceUpdate(Activity context, String flag) { return forceUpdateIfFlagged(context, flag); }
    public static void showResponseMessage(Context context, String message) { showFailureToast(context, message); }

}
