/*
 * Base activity that keeps the device's location current through the fused location provider, and
 * gives subclasses shared screen helpers for a loading dialog, skeleton placeholders, hiding the
 * keyboard and zoom animations. onCreate restores saved state, creates the clients and calls
 * initLocation, which builds the callback, request and settings request, then starts updates.
 * startLocationUpdates checks device settings first: on success it registers for updates, and on a
 * resolvable failure it opens a system dialog whose answer arrives in onActivityResult. Each fix
 * goes into currentLocation and is pushed by storeLastLocation into CommonUtils and Prefs. The
 * requestingLocationUpdates flag is shared by lifecycle, permission, settings and button handlers,
 * and survives recreation through the saved Bundle.
 */
package app.location

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.content.res.Resources
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.buoywaterclub.R
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import app.common.CommonUtils
import app.common.LoadingDialog
import com.pixplicity.easyprefs.library.Prefs
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import java.text.DateFormat
import java.util.Date

/**
 * Declared open so subclasses inherit the location flow and the helpers, and can override
 * storeLastLocation.
 */
open class LocationActivity : AppCompatActivity() {

    /**
     * These clients and requests stay null until onCreate and initLocation fill them; later
     * methods dereference them with !!, so calling those methods earlier throws.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var settingsClient: SettingsClient? = null
    private var locationRequest: LocationRequest? = null
    private var locationSettingsRequest: LocationSettingsRequest? = null
    private var locationCallback: LocationCallback? = null

    /**
     * Latest known fix, set by the callback or restored from the Bundle; null until one of those
     * happens.
     */
    private var currentLocation: Location? = null
    /**
     * Records that updates are wanted, not that they are running. initLocation,
     * startUpdatesButtonHandler and a RESULT_OK settings answer set it; stop completion,
     * SETTINGS_CHANGE_UNAVAILABLE and RESULT_CANCELED clear it.
     */
    private var requestingLocationUpdates: Boolean = false
    /**
     * Time-of-day text of the last fix, formatted with the default locale; it is only saved and
     * restored, never shown here.
     */
    private var lastUpdatedTime: String? = null
    /**
     * One dialog instance is reused across show calls; dismissLoadingDialog drops it so the next
     * show builds a new one.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Holds only the most recent skeleton, so hideSkeleton can hide just that one.
     */
    private var skeletonScreen: SkeletonScreen? = null

    companion object {

        /**
         * Echoed back to onRequestPermissionsResult, which ignores results carrying any other
         * code.
         */
        private const val PERMISSION_REQUEST_CODE = 34

        /**
         * Echoed back to onActivityResult after the settings resolution dialog closes.
         */
        private const val REQUEST_CHECK_SETTINGS = 1
    }

    /**
     * Asks only for fine location. On the rationale path the request waits until the user taps OK
     * on an indefinite snackbar; either way the answer arrives in onRequestPermissionsResult.
     */
    private fun requestLocationPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            Log.i("BaseActivity", "Displaying permission rationale to provide additional context.")

            showSnackbar(
                R.string.permission_rationale,
                android.R.string.ok,
                { _ ->
                    ActivityCompat.requestPermissions(this,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        PERMISSION_REQUEST_CODE)
                })

        } else {
            Log.i("BaseActivity", "Requesting permission")
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                PERMISSION_REQUEST_CODE)
        }
    }

    /**
     * Shows a [Snackbar] using `text`.
     *
     * @param snackStrId The id for the string resource for the Snackbar text.
     * @param actionStrId The text of the action item.
     * @param listener The listener associated with the Snackbar action.
     */
    private fun showSnackbar(snackStrId: Int, actionStrId: Int, listener: View.OnClickListener) {
        // LENGTH_INDEFINITE keeps the bar on screen until its action is tapped or it is dismissed,
        // and it is anchored to the window's content view.
        val snackbar: Snackbar = Snackbar.make(
            findViewById(android.R.id.content), getString(snackStrId),
            BaseTransientBottomBar.LENGTH_INDEFINITE
        ).setAction(getString(actionStrId), listener)

        snackbar.show()
    }


    /**
     * Requests location updates from the FusedLocationApi.
     */
    private fun startLocationUpdates() {
        // The settings check runs asynchronously, and both listeners are bound to this activity,
        // so they run on the main thread.
        settingsClient!!.checkLocationSettings(locationSettingsRequest!!)
            .addOnSuccessListener(this) {
                Log.i("BaseActivity", "All location settings are satisfied.")

                // Stores any cached location before the permission check, so it is saved even when
                // no updates can be registered.
                refreshLocationState()
                // When neither fine nor coarse access is granted it returns without registering;
                // the flag stays true, and onResume then asks for permission.
                if (ContextCompat.checkSelfPermission(
                        this, Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                        this, Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return@addOnSuccessListener
                }
                // Looper.myLooper() is the main looper here because the success listener runs on
                // the main thread, so fixes are delivered there.
                fusedLocationClient!!.requestLocationUpdates(
                    locationRequest!!,
                    locationCallback!!, Looper.myLooper()!!
                )

            }.addOnFailureListener(this) { e ->
                when ((e as ApiException).statusCode) {
                    // Opens the system dialog that lets the user change the settings. The flag is
                    // left unchanged until onActivityResult gets the answer.
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                        Log.i(
                            "BaseActivity", "Location settings are not satisfied. Attempting to upgrade " +
                                "location settings "
                        )
                        try {
                            // Show the dialog by calling startResolutionForResult(), and check the
                            // result in onActivityResult().
                            val rae = e as ResolvableApiException
                            rae.startResolutionForResult(this, REQUEST_CHECK_SETTINGS)
                        } catch (sie: IntentSender.SendIntentException) {
                            Log.i("BaseActivity", "PendingIntent unable to execute request.")
                        }
                    }
                    // This cannot be resolved in-app, so the flag is cleared and a later onResume
                    // will not retry.
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                        val errorMessage = "Location settings are inadequate, and cannot be " +
                            "fixed here. Fix in Settings."
                        Log.e("BaseActivity", errorMessage)

                        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
                        requestingLocationUpdates = false
                    }
                }

                // Runs for every failure, including status codes the when does not match.
                refreshLocationState()
            }
    }

    /**
     * Removes location updates from the FusedLocationApi.
     */
    private fun stopLocationUpdates() {
        // Removal is skipped while the flag is false. onPause removes updates without going
        // through this guard.
        if (!requestingLocationUpdates) {
            Log.d("BaseActivity", "stopLocationUpdates: updates never requested, no-op.")
            return
        }
        fusedLocationClient!!.removeLocationUpdates(locationCallback!!)
            .addOnCompleteListener(this) { requestingLocationUpdates = false
                checkRequestingStatus()
            }
    }

    // Reads the requesting state; no UI currently reflects it.
    private fun checkRequestingStatus() {
        if (requestingLocationUpdates) {

        } else {

        }
    }

    /**
     * Called after a restore, after each settings outcome and on every resume, so currentLocation
     * reaches shared storage even without a new fix.
     */
    private fun refreshLocationState() {
        checkRequestingStatus()
        storeLastLocation()
    }

    /**
     * Each key is checked on its own, so a missing key keeps the value onCreate set just before.
     * Runs before the clients exist; the refresh it ends with touches only the location and
     * storage.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Update the value of requestingLocationUpdates from the Bundle.
            if (savedInstanceState.keySet().contains("requesting-location-updates")) {
                requestingLocationUpdates =
                    savedInstanceState.getBoolean("requesting-location-updates")
            }

            // Update the value of currentLocation from the Bundle.
            if (savedInstanceState.keySet().contains("location")) {
                // Can yield null, because onSaveInstanceState stores currentLocation even when it
                // is null.
                currentLocation = savedInstanceState.getParcelable("location")
            }

            // Update the value of lastUpdatedTime from the Bundle.
            if (savedInstanceState.keySet().contains("last-updated-time-string")) {
                lastUpdatedTime = savedInstanceState.getString("last-updated-time-string")
            }
            // Writes the restored location to CommonUtils and Prefs at once, before any fresh fix
            // arrives.
            refreshLocationState()
        }
    }


    /**
     * Uses a [com.google.android.gms.location.LocationSettingsRequest.Builder] to build
     * a [com.google.android.gms.location.LocationSettingsRequest] that is used for checking
     * if a device has the needed location settings.
     */
    private fun buildLocationSettingsRequest() {
        // The settings request wraps only the single location request, so createLocationRequest
        // must have run first or the !! throws.
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(locationRequest!!)
        locationSettingsRequest = builder.build()
    }

    /**
     * True when either permission is granted, so coarse access alone counts.
     */
    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Sets up the location request with an update interval of 2 seconds, a fastest
     * interval of 1 second and high accuracy priority.
     */
    private fun createLocationRequest() {
        // Intervals are in milliseconds: updates are aimed at every 2000 ms, but may arrive as
        // often as every 1000 ms when other clients receive fixes sooner.
        locationRequest = LocationRequest()

        locationRequest?.interval = 2000

        locationRequest?.fastestInterval = 1000

        locationRequest?.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    private fun createLocationCallback() {
        locationCallback = object : LocationCallback() {
            // lastLocation is the newest fix in the batch. The time is taken from the device clock
            // when the batch is received, not from the fix itself.
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)

                currentLocation = locationResult.lastLocation
                lastUpdatedTime = DateFormat.getTimeInstance().format(Date())
                storeLastLocation()

            }
        }
    }

    /**
     * The animation resource is loaded on every call; a missing resource only prints a stack trace
     * and the view stays still.
     */
    fun animateButtonZoomOut(activity: Activity?, imageView: AppCompatButton) {
        try {
            imageView.startAnimation(
                AnimationUtils.loadAnimation(
                    activity,
                    R.anim.button_zoom_out_animation
                )
            )
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }

    }

    /**
     * Same zoom-out animation as the button variant, applied to a TextView.
     */
    fun animateTextZoomOut(activity: Activity?, imageView: TextView) {
        try {
            imageView.startAnimation(
                AnimationUtils.loadAnimation(
                    activity,
                    R.anim.button_zoom_out_animation
                )
            )
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }

    }

    /**
     * The finally block always clears the reference, even if dismiss throws, so the next
     * showLoadingDialog creates a fresh dialog; exceptions are swallowed.
     */
    protected fun dismissLoadingDialog() {
        try {
            if (loadingDialog != null) {
                if (loadingDialog!!.isShowing) {
                    loadingDialog!!.dismiss()
                }
            }
        } catch (e: Exception) {

        } finally {

            loadingDialog = null
        }
    }

    /**
     * Type 2 picks the invite layout and color; type 1 and any other value keep the profile
     * defaults. For example, type 5 shows the profile skeleton.
     */
    protected fun showSkeleton(activity: Activity?, view: View?, type: Int) {
        var layout: Int = R.layout.activity_view_skeleton_profile
        var shimmerColor = R.color.shimmer_color

        // 1: profile skeleton, 2: invite skeleton
        when (type) {
            1 -> {

            }
            2 -> {
                layout = R.layout.item_skeleton_invite
                shimmerColor = R.color.transperent_white
            }
        }
        // The shimmer lasts 1000 ms per pass at a 10 degree angle. A skeleton still showing is not
        // hidden before its reference is replaced here.
        skeletonScreen = Skeleton
            .bind(view)
            .load(layout)
            .duration(1000)
            .color(shimmerColor)
            .angle(10)
            .show()
    }


    /**
     * The reference is kept after hiding, so repeated calls hide the same screen again.
     */
    protected fun hideSkeleton() {
        skeletonScreen?.let {
            it.hide()
        }
    }

    /**
     * An existing dialog is reused, dismissed first if showing and then shown again, even when a
     * different activity is passed. A new one is created only for a non-null activity that is not
     * finishing.
     */
    protected fun showLoadingDialog(activity: Activity?) {
        try {
            if (loadingDialog != null) {
                if (loadingDialog!!.isShowing) {
                    loadingDialog!!.dismiss()
                }
                loadingDialog!!.show()
            } else if (activity != null && !activity.isFinishing) {
                loadingDialog = LoadingDialog(activity)
                loadingDialog!!.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Uses the focused view's window token; with no focus or no token nothing happens.
     * HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
     */
    protected fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        try {
            if (currentFocus != null && currentFocus!!.windowToken != null) {
                imm.hideSoftInputFromWindow(
                    currentFocus!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Returns true whenever a location exists, even if nothing was persisted. The location
     * callback and refreshLocationState both call it, so an override changes how every fix is
     * stored.
     */
    protected open fun storeLastLocation(): Boolean {

        if (currentLocation != null) {
            // These shared CommonUtils fields are overwritten on every call that has a location.
            CommonUtils.pickupLat = currentLocation!!.latitude
            CommonUtils.pickupLng = currentLocation!!.longitude



            // If either coordinate is exactly 0.0, only the in-memory values change. For example,
            // (0.0, 12.5) updates CommonUtils, but Prefs keeps the previous pair.
            if (CommonUtils.pickupLat != 0.0 && CommonUtils.pickupLng != 0.0) {
                Prefs.putDouble("STORED_LAST_LATITUDE", CommonUtils.pickupLat)
                Prefs.putDouble("STORED_LAST_LONGITUDE", CommonUtils.pickupLng)
            }

            return true
        }
        return false
    }


    /**
     * Handles the result of the request for location settings.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes reach only the superclass.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            when (resultCode) {
                RESULT_OK -> {
                    // The user accepted, so updates are requested directly without repeating the
                    // settings check.
                    requestingLocationUpdates = true
                    refreshLocationState()
                    if (ContextCompat.checkSelfPermission(
                            this, Manifest.permission.ACCESS_FINE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                            this, Manifest.permission.ACCESS_COARSE_LOCATION
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return
                    }
                    fusedLocationClient!!.requestLocationUpdates(
                        locationRequest!!,
                        locationCallback!!, Looper.myLooper()!!
                    )
                    Log.i(
                        "BaseActivity",
                        "User agreed to make required location settings changes."
                    )
                }
                // Clearing the flag stops onResume from opening the settings dialog again.
                RESULT_CANCELED -> {
                    Log.i(
                        "BaseActivity",
                        "User chose not to make required location settings changes."
                    )
                    requestingLocationUpdates = false
                    refreshLocationState()
                }
            }
        }
    }


    /**
     * Order matters: the flag is reset, restoreState may override it, the clients are created, and
     * then initLocation sets the flag true again. A restored false value is therefore always
     * replaced.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestingLocationUpdates = false
        lastUpdatedTime = ""

        restoreState(savedInstanceState)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        settingsClient = LocationServices.getSettingsClient(this)
        initLocation()
    }

    override fun onPause() {
        super.onPause()
        // Updates are removed without clearing the flag, so onResume restarts them.
        locationCallback?.let { fusedLocationClient?.removeLocationUpdates(it) }
    }


    /**
     * Only the first entry is read, because requestLocationPermission asks for a single
     * permission.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            Log.i("BaseActivity", "onRequestPermissionResult")
            if (requestCode == PERMISSION_REQUEST_CODE) {
                when {
                    // After a cancelled prompt nothing happens and the flag stays as it was.
                    grantResults.isEmpty() -> { // If user interaction was interrupted, the permission request is cancelled and you
                        // receive empty arrays.
                        Log.i("BaseActivity", "User interaction was cancelled.")
                    }
                    grantResults[0] == PackageManager.PERMISSION_GRANTED -> { // Permission granted.
                        // Starts updates only if they are wanted; initLocation normally leaves the
                        // flag true.
                        if (requestingLocationUpdates) {
                            Log.i(
                                "BaseActivity",
                                "Permission granted, updates requested, starting location updates"
                            )
                            startLocationUpdates()
                        }
                    }
                    else -> { // Permission denied.

                        // Notify the user via a Snackbar whose action opens the app settings screen.

                        showSnackbar(
                            R.string.permission_denied_explanation,
                            R.string.settings,
                            { _ ->
                                // Build intent that displays the App settings screen.
                                val intent = Intent()
                                // Opens this app's details screen in Settings, identified by a
                                // package URI built from packageName, in a new task.
                                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                val uri = Uri.fromParts(
                                    "package",
                                    packageName, null
                                )
                                intent.data = uri
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                            })
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Starts updates when they are wanted and allowed, and asks for permission when none is
     * granted; with permission but a false flag nothing starts. A refresh happens in every case.
     */
    override fun onResume() {
        super.onResume()
        if (requestingLocationUpdates && hasLocationPermission()) {
            startLocationUpdates()
        } else if (!hasLocationPermission()) {
            requestLocationPermission()
        }
        refreshLocationState()
    }

    /**
     * The keys must match the ones restoreState reads.
     */
    public override fun onSaveInstanceState(savedInstanceState: Bundle) {
        savedInstanceState.putBoolean("requesting-location-updates", requestingLocationUpdates)
        savedInstanceState.putParcelable("location", currentLocation)
        savedInstanceState.putString("last-updated-time-string", lastUpdatedTime)
        super.onSaveInstanceState(savedInstanceState)
    }

    /**
     * Handles the Start Updates button and requests start of location updates. Does nothing if
     * updates have already been requested.
     */
    fun startUpdatesButtonHandler(view: View) {
        // The guard prevents a duplicate start; since initLocation sets the flag true, this does
        // nothing until a stop has completed.
        if (!requestingLocationUpdates) {
            requestingLocationUpdates = true
            checkRequestingStatus()
            startLocationUpdates()
        }
    }

    /**
     * Handles the Stop Updates button, and requests removal of location updates.
     */
    fun stopUpdatesButtonHandler(view: View) {
        stopLocationUpdates()
    }


    /**
     * Order matters: the callback and request must exist before the settings request is built and
     * before starting, since both steps dereference them with !!.
     */
    protected fun initLocation() {
        createLocationCallback()
        createLocationRequest()
        buildLocationSettingsRequest()
        requestingLocationUpdates = true
        startLocationUpdates()
    }
}
