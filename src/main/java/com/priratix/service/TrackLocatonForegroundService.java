/*
 * Runs as a foreground service that, every 15 seconds while a user and active bookings are stored
 * in Prefs, reads the device's last known location and posts it to the track-location endpoint.
 * onStartCommand shows a generic notification and starts the loop; scheduleTracking re-posts
 * locationRunnable and calls startLocationUpdates, which calls postTrackLocation. A response with
 * bookings rewrites CommonUtils.bookingList, the booking and object id prefs and a custom
 * notification. An empty response clears them and stops the service. The next scheduleTracking
 * also stops the service once the prefs hold no bookings.
 */
package com.priratix.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.buoywaterclub.R;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.gson.Gson;
import com.priratix.authentication.activity.SplashActivity;
import com.priratix.service.model.ModelTrackLocationResponse;
import com.rx2androidnetworking.Rx2ANRequest;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import app.common.AppUtils;
import app.common.CommonUtils;
import app.network.Endpoints;
import com.pixplicity.easyprefs.library.Prefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.OkHttpClient;

/**
 * The service is also registered as the location listener, but its callbacks are empty, so
 * positions come only from getLastKnownLocation on each cycle.
 */
public class TrackLocatonForegroundService extends Service implements LocationListener {

    NotificationManager notificationManager;
    LocationManager locationManager;
    boolean gpsEnabled = false;
    boolean networkEnabled = false;
    /**
     * Public copies of the newest last known position, written in step with trackLatitude and
     * trackLongitude.
     */
    public double latitude = 0, longitude = 0;
    Location lastLocation;
    /**
     * Position used both for the 200 m movement check and as the fallback coordinates sent when no
     * pickup point is set.
     */
    double trackLatitude, trackLongitude;
    String latitudeText = "", longitudeText = "";
    /**
     * Chosen once per start so every startForeground call replaces the same notification instead
     * of adding another.
     */
    int notificationId;
    private Context context;
    /**
     * Filled by onNext and parsed in onComplete; it is shared across requests and not cleared
     * between them.
     */
    private String responseJson = "";
    /**
     * Both start at 0, so the first post happens only once the tracked point is at least 200 m
     * from (0, 0) by CommonUtils.distanceMeters.
     */
    double previousLatitude = 0, previousLongitude = 0;
    /**
     * Created when the service is constructed, so the runnable runs on that thread's looper.
     */
    private Handler handler = new Handler();
    /**
     * Each run calls scheduleTracking, which posts this runnable again, so the cycle repeats until
     * stopForegroundService removes it.
     */
    private Runnable locationRunnable = () -> {
        logEvent("runnable");
        scheduleTracking();
    };
    /**
     * 15 * 1000 = 15000 ms between tracking cycles.
     */
    long updateIntervalMillis = 15 * 1000;


    @Override
    public void onCreate() {
        super.onCreate();
        // Kept so the network callbacks can check that the service still has a context before
        // sending the broadcast.
        this.context = this;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // After a START_STICKY restart the intent is null; then nothing is shown or scheduled.
        if (intent != null) {
            logEvent("onStartCommand");
            // Value in 0 to 9999, reused for every notification update during this run.
            notificationId = new Random().nextInt(10000);

            // A foreground notification goes up before any network work, using the no-booking
            // layout because isUpdate is false.
            showForegroundNotification(notificationId, "", "", "", "", "", "", "", false, "");
            scheduleTracking();
            // An explicit false "service" extra stops the service right after it starts; a missing
            // extra leaves it running.
            if (intent.hasExtra("service")) {
                if (!intent.getBooleanExtra("service", false)) {
                    stopForegroundService();
                }
            }
        }
        return START_STICKY;
    }


    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {
    }


    // location update... track location
    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        // Called once per cycle; each call registers the listener again with the same providers.
        locationManager = (LocationManager) getApplicationContext()
                .getSystemService(LOCATION_SERVICE);

        gpsEnabled = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        networkEnabled = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // With both providers off nothing is read or posted this cycle, but the runnable is
        // already scheduled, so the next cycle tries again.
        if (!gpsEnabled && !networkEnabled) {
            logEvent("no_location");
            // no network provider is enabled
        } else {
            // First get location from Network Provider
            logEvent("location");

            if (networkEnabled) {
                lastLocation = null;
                // Returns without requesting updates or posting when neither fine nor coarse
                // location permission is granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    logEvent("return");
                    return;
                }
                // Minimum of 1000 ms and 0 m between updates, delivered to this service's empty
                // listener methods.
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        1000,
                        0, this);

                if (locationManager != null) {
                    lastLocation = locationManager
                            .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    // A null last known fix keeps the previous coordinates, so trackLatitude holds
                    // its last value.
                    if (lastLocation != null) {
                        trackLatitude = lastLocation.getLatitude();
                        trackLongitude = lastLocation.getLongitude();
                        latitude = trackLatitude;
                        longitude = trackLongitude;
                    }
                }
            }
            // Second get location from GPS Provider
            if (gpsEnabled) {
                lastLocation = null;
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        1000,
                        0, this);

                if (locationManager != null) {
                    lastLocation = locationManager
                            .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (lastLocation != null) {
                        trackLatitude = lastLocation.getLatitude();
                        trackLongitude = lastLocation.getLongitude();
                        latitude = trackLatitude;
                        longitude = trackLongitude;
                    }
                }
            }
            logEvent("start_track" + Prefs.getString("booking_ids", "") + " :  " + Prefs.getString("object_ids", ""));
            // Posts only when both booking ids and object ids are non-empty; the onComplete
            // handler rewrites these prefs after each response.
            if ((!Prefs.getString("booking_ids", "").equals("")) && (!Prefs.getString("object_ids", "").equals(""))) {
                logEvent("start_track_start");
                postTrackLocation(Prefs.getString("booking_ids", ""), Prefs.getString("object_ids", ""));
            }
        }
    }


    // for while close app than show notification..
    private void showForegroundNotification(int notificationId, String totalTime, String totalPrice, String totalDistance,
                                            final String bookingId, String objectId, String startTime, String endTime, boolean isUpdate, String objectUniqueId) {
        // An empty distance is shown as "0.0".
        if (totalDistance.equals("")) {
            totalDistance = "0.0";
        }
        // true when called from a response with bookings; it shows the custom layout filled from
        // the first booking. false shows the app name and thanks message.
        if (isUpdate) {
            RemoteViews notificationView = new RemoteViews(getPackageName(), R.layout.custom_notification_booking);
            notificationView.setTextViewText(R.id.tvNotificationBikeNo, getResources().getText(0, "" + objectUniqueId));
            notificationView.setTextViewText(R.id.tvNotificationAmount, getResources().getText(0, "$" + totalPrice));
            notificationView.setTextViewText(R.id.tvNotificationDistance, getResources().getText(0, "" + totalDistance));
            // Turns "HH:MM" into words, for example "01:25" becomes "01 hr. 25 min.".
            notificationView.setTextViewText(R.id.tvNotificationTime, getResources().getText(0, "" + totalTime.replace(":", " hr. ") + " min."));

            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addParentStack(SplashActivity.class);
            stackBuilder.addNextIntent(intent);
            // Tapping the notification opens SplashActivity on top of its declared parent stack;
            // FLAG_IMMUTABLE is required on newer Android versions.
            PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Foreground")
                    .setSmallIcon(R.mipmap.ic_launcher_trns)
                    .setColor(getResources().getColor(R.color.colorPrimary))
                    .setOngoing(true)
                    .setAutoCancel(false)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setCustomContentView(notificationView)
                    .setContentIntent(pendingIntent);
            Notification notification = builder.build();

            // From Android O on, a notification is not shown unless its channel exists, so the
            // "Foreground" channel is created before startForeground; creating it again on later
            // calls is allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("Foreground", "Fleetshare", NotificationManager.IMPORTANCE_LOW);
                // Configure the notification channel.
                notificationChannel.setVibrationPattern(new long[]{0L});
                notificationChannel.enableVibration(false);
                notificationChannel.setImportance(NotificationManager.IMPORTANCE_LOW);
                final NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // Calling startForeground again with the same id replaces the content of the current
            // notification.
            startForeground(notificationId, notification);
        } else {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addParentStack(SplashActivity.class);
            stackBuilder.addNextIntent(intent);
            PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE);
            NotificationCompat.Builder builderNoBooking = new NotificationCompat.Builder(this, "Foreground")
                    .setSmallIcon(R.mipmap.ic_launcher_trns)
                    .setColor(getResources().getColor(R.color.colorPrimary))
                    .setOngoing(true)
                    .setAutoCancel(false)
                    .setContentTitle(this.getResources().getString(R.string.app_name))
                    .setContentText(this.getResources().getString(R.string.thanks_message))
                    .setContentIntent(pendingIntent);
            Notification notification = builderNoBooking.build();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("Foreground", "Fleetshare", NotificationManager.IMPORTANCE_LOW);
                // Configure the notification channel.
                notificationChannel.setVibrationPattern(new long[]{0L});
                notificationChannel.enableVibration(false);
                notificationChannel.setImportance(NotificationManager.IMPORTANCE_LOW);
                final NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            startForeground(notificationId, notification);
        }
    }

    private void initSecureConnection(Context context) {
        try {
            SSLContext.getInstance("TLSv1.2");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        try {
            // Asks Google Play services to install or update the security provider; both failures
            // are only printed and the request goes ahead.
            ProviderInstaller.installIfNeeded(context.getApplicationContext());
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the server reports no bookings; it ends the whole service, not only the
     * notification.
     */
    private void removeNotification() {
        logEvent("removeNotification");

        if (notificationManager != null) {
            notificationManager.cancel(555);
        }
        try {
            stopForegroundService();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void stopForegroundService() {
        logEvent("stopForegroundService");
        try {
            // Removing the pending runnable ends the 15 second loop, so a stopped service does not
            // schedule itself again.
            if (handler != null && locationRunnable != null) {
                handler.removeCallbacks(locationRunnable);
            }
            if (locationManager != null) {
                locationManager.removeUpdates(this);
            }
            // true also removes the foreground notification before the service stops itself.
            stopForeground(true);
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void postTrackLocation(String bookingIds, String objectId) {
        try {
            // Rounds to at most five decimals and parses back. For example, 12.3456789 becomes
            // "12.34568" and then 12.34568. Locale.US keeps the decimal point a dot, so
            // parseDouble accepts the text.
            CommonUtils.pickupLat = Double.parseDouble(new DecimalFormat("##.#####", new DecimalFormatSymbols(Locale.US)).format(CommonUtils.pickupLat));
            CommonUtils.pickupLng = Double.parseDouble(new DecimalFormat("##.#####", new DecimalFormatSymbols(Locale.US)).format(CommonUtils.pickupLng));
            // A pickup point with both coordinates non-zero takes priority. Otherwise the tracked
            // point is sent, or empty strings if it is still (0, 0).
            if (CommonUtils.pickupLat != 0.0 && CommonUtils.pickupLng != 0.0) {
                latitudeText = CommonUtils.pickupLat + "";
                longitudeText = CommonUtils.pickupLng + "";
            } else if (trackLatitude == 0.0 && trackLongitude == 0.0) {
                latitudeText = "";
                longitudeText = "";
            } else {
                latitudeText = trackLatitude + "";
                longitudeText = trackLongitude + "";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // api hit at 200 meter + then call api
        if (CommonUtils.distanceMeters(trackLatitude, trackLongitude, previousLatitude, previousLongitude) >= 200.0) {
            Map<String, String> paramsMap = new HashMap<>();
            String userId = Prefs.getString("userId", "");
            paramsMap.put("booking_id", bookingIds + "");
            paramsMap.put("user_id", userId + "");
            paramsMap.put("object_id", objectId + "");
            paramsMap.put("latitude", latitudeText + "");
            paramsMap.put("longitude", longitudeText + "");
            paramsMap.put("rssi_value", CommonUtils.statusCode + "");
            Calendar.getInstance().getTime();
            if (context != null) {
                try {
                    try {
                        // A failure to read the version name keeps the previous
                        // CommonUtils.androidVersion and does not stop the post.
                        CommonUtils.androidVersion = CommonUtils.getVersionName(TrackLocatonForegroundService.this);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    initSecureConnection(TrackLocatonForegroundService.this);
                    // A new client with 60 second connect, read and write timeouts is built for
                    // each post.
                    OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                            .connectTimeout(60, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS).
                                    build();

                    Rx2ANRequest postRequest = Rx2AndroidNetworking.post(Endpoints.trackLocationUrl)
                            .setOkHttpClient(okHttpClient)
                            .addQueryParameter("android_version", CommonUtils.androidVersion)
                            .addHeaders("Authorization", AppUtils.basicAuthHeader)
                            .addBodyParameter(paramsMap)
                            .build();

                    // The request runs on an IO thread and results arrive on the main thread,
                    // where notifications and prefs are updated.
                    postRequest.getStringObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new io.reactivex.Observer<String>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(String s) {
                                    responseJson = "" + s;
                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                }

                                @Override
                                public void onComplete() {
                                    try {
                                        // Parses whatever onNext last stored. A parse failure or
                                        // null model ends in the catch below, leaving prefs and
                                        // the booking list as they were.
                                        ModelTrackLocationResponse modelTrackLocationResponse = new Gson().fromJson(responseJson, ModelTrackLocationResponse.class);
                                        String joinedBookingIds, joinedObjectIds;
                                        if (modelTrackLocationResponse.getBooking() != null && modelTrackLocationResponse.getBooking().size() > 0) {
                                            CommonUtils.bookingList.clear();
                                            joinedBookingIds = "";
                                            joinedObjectIds = "";
                                            // Rebuilds the shared booking list and joins ids with
                                            // commas. For example, bookings 7 and 9 on objects 3
                                            // and 4 give "7,9" and "3,4".
                                            for (int i = 0; i < modelTrackLocationResponse.getBooking().size(); i++) {
                                                HashMap<String, String> paramsMap = new HashMap<>();
                                                paramsMap.put("booking_id", modelTrackLocationResponse.getBooking().get(i).getBookingId());
                                                paramsMap.put("object_id", modelTrackLocationResponse.getBooking().get(i).getObjectId());
                                                paramsMap.put("total_distance", modelTrackLocationResponse.getBooking().get(i).getTotalDistance());
                                                paramsMap.put("calories", modelTrackLocationResponse.getBooking().get(i).getCalories());
                                                paramsMap.put("total_price", modelTrackLocationResponse.getBooking().get(i).getTotalPrice());

                                                if (joinedBookingIds.equals("")) {
                                                    joinedBookingIds = modelTrackLocationResponse.getBooking().get(i).getBookingId();
                                                } else {
                                                    joinedBookingIds = joinedBookingIds + "," + modelTrackLocationResponse.getBooking().get(i).getBookingId();
                                                }

                                                if (joinedObjectIds.equals("")) {
                                                    joinedObjectIds = modelTrackLocationResponse.getBooking().get(i).getObjectId();
                                                } else {
                                                    joinedObjectIds = joinedObjectIds + "," + modelTrackLocationResponse.getBooking().get(i).getObjectId();
                                                }

                                                CommonUtils.bookingList.add(paramsMap);
                                            }
                                            // Only the first booking is shown in the notification.
                                            showForegroundNotification(notificationId, modelTrackLocationResponse.getBooking().get(0).getTotalTime(),
                                                    modelTrackLocationResponse.getBooking().get(0).getTotalPrice(),
                                                    modelTrackLocationResponse.getBooking().get(0).getTotalDistance(),
                                                    modelTrackLocationResponse.getBooking().get(0).getBookingId(),
                                                    modelTrackLocationResponse.getBooking().get(0).getObjectId(),
                                                    modelTrackLocationResponse.getBooking().get(0).getStartTime(),
                                                    modelTrackLocationResponse.getBooking().get(0).getEndTime(),
                                                    true,
                                                    modelTrackLocationResponse.getBooking().get(0).getObjectUniqueId());
                                        } else {
                                            CommonUtils.bookingList.clear();
                                            // Stops the service now. The prefs are then cleared
                                            // below, so a later start stops at once in
                                            // scheduleTracking.
                                            removeNotification();
                                            joinedBookingIds = "";
                                            joinedObjectIds = "";
                                        }
                                        // These prefs feed the next cycle's post and
                                        // scheduleTracking's stop test.
                                        Prefs.putString("booking_ids", joinedBookingIds + "");
                                        Prefs.putString("object_ids", joinedObjectIds + "");
                                        if (TrackLocatonForegroundService.this.context != null) {
                                            // Broadcast with action
                                            // "updateCalroryDistanceReceiver" so screens listening
                                            // for it can refresh the distance and calories values.
                                            Intent intent = new Intent("updateCalroryDistanceReceiver");
                                            intent.putExtra("updateCalroryDistanceReceiver", "updateCalroryDistanceReceiver");
                                            TrackLocatonForegroundService.this.context.sendBroadcast(intent);
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Updated only when a post is made, so movement is measured from the last post.
            previousLatitude = trackLatitude;
            previousLongitude = trackLongitude;
        }
    }

    private void logEvent(String string) {
    }

    private void scheduleTracking() {
        // && binds tighter than ||, so the service stops when no user id is stored, or when
        // booking ids are empty or "0" and object ids are also empty. For example, booking "0"
        // with object "12" keeps tracking.
        if (Prefs.getString("userId", "").equals("") || (Prefs.getString("booking_ids", "").equals("") || Prefs.getString("booking_ids", "").equalsIgnoreCase("0")) && (Prefs.getString("object_ids", "").equals(""))) {
            logEvent("stopForegroundService");
            stopForegroundService();
        } else {
            logEvent("fn_getlocation");
            // Schedules the next cycle before this one runs, so the loop continues even if
            // startLocationUpdates returns early.
            handler.postDelayed(locationRunnable, updateIntervalMillis);
            // for get 200 meter + then call api
            startLocationUpdates();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service does not support binding; clients only start and stop it.
        return null;
    }
}
