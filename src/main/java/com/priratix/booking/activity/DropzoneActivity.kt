/*
 * Shows dropzones on a Google map and lets the user pick one. onCreate prepares the MapView and
 * calls init, which binds the views, starts loading the map and posts a request with the pickup
 * coordinates and partner id. The result comes back through onItemAdded and goes to
 * handleDropzoneResponse, which fills the top bar from the first dropzone, adds markers and draws
 * each geofence as a polygon. A response that arrives before the map is ready is kept in
 * pendingDropzoneResponse and replayed by onMapReady. Marker taps find their dropzone through
 * markerPositions, and tapping the distance text opens that dropzone's url.
 */
package com.priratix.booking.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.buoywaterclub.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.gson.Gson
import com.google.maps.android.ui.IconGenerator
import com.priratix.booking.model.geofence.GeofenceItem
import com.priratix.booking.model.isindropzone.DropzonesItem
import com.priratix.booking.model.isindropzone.ModelIsUserInDropZoneResponse
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import app.common.CommonUtils
import app.common.GradientBackgroundDrawable
import app.network.Endpoints
import app.network.PairChangeListener
import app.network.PartnerApi
import app.network.ApiClient
import app.location.LocationActivity
import java.util.ArrayList
import java.util.HashMap

/**
 * Activity built on LocationActivity; it handles its own view clicks and gets network results
 * through the PairChangeListener callbacks.
 */
class DropzoneActivity : LocationActivity(), View.OnClickListener, PairChangeListener{
private lateinit var mapView: MapView
    private var googleMap: GoogleMap? = null
    private lateinit var placeName: TextView
    private lateinit var distance: TextView
    private lateinit var imageCurrentLocation: ImageView
    private lateinit var imgFilter: ImageView
    private lateinit var llBack: LinearLayout
    private lateinit var rlTopBar: RelativeLayout
    /**
     * Dropzones currently shown; init sets it to an empty list and handleDropzoneResponse replaces
     * it with the server's list, so the indices stored in markerPositions point into it.
     */
    private  var dropzones: ArrayList<DropzonesItem> ?= null
    private var lastMarker: Marker? = null
    private val tag = "DROP_ZONE_TAG"
    /**
     * Maps each added marker to its index in dropzones, so a tapped marker can be matched to its
     * name, address and url.
     */
    private val markerPositions: HashMap<Marker, Int> = HashMap()
    /**
     * Replaced by the "partnerID" intent extra when present; requestDropzones asserts it is
     * non-null.
     */
    private var partnerId: String? = ""
    private var dropzoneItems: ArrayList<DropzonesItem>? = ArrayList()
    private lateinit var polygonOptions: PolygonOptions
    private var geofenceItems: ArrayList<GeofenceItem>? = ArrayList()
    /**
     * Url of the dropzone shown in the top bar; an empty value means openWebsite does nothing.
     */
    private var websiteUrl = ""
    /**
     * Raw response body kept when it arrives before googleMap is set; onMapReady clears it and
     * replays it once.
     */
    private var pendingDropzoneResponse: String? = null


    private fun addDropzoneMarkers() {
        val drawable = AppCompatResources.getDrawable(this, R.drawable.bg_bubble)
        val bitmapDrawable = DrawableCompat.wrap(drawable!!)
        DrawableCompat.setTint(bitmapDrawable, PartnerApi.getAccentColor(this))
        val iconGenerator = IconGenerator(this)
        // Width and height come from the same dimension, so the pin image is square.
        val width: Int = resources.getDimension(R.dimen.custom_profile_image).toInt()
        val height: Int = resources.getDimension(R.dimen.custom_profile_image).toInt()
        val pinView = layoutInflater.inflate(R.layout.inflator_cluster_item, null)
        iconGenerator.setContentView(pinView)
        val pinImage = pinView.findViewById<ImageView>(R.id.imageClusterPIN)
        val pinLayoutParams = FrameLayout.LayoutParams(width, height)
        pinLayoutParams.gravity = Gravity.CENTER
        pinImage.layoutParams = pinLayoutParams
        val loaderConfiguration = ImageLoaderConfiguration.createDefault(this)
        ImageLoader.getInstance().init(loaderConfiguration)

        // Latitude and longitude are strings parsed to Double; a null or non-numeric value throws,
        // and onItemAdded catches it and shows it as a failure toast.
        for (i in 0 until dropzones!!.size){

            val lat = dropzones!![i].latitude!!.toDouble()
            val lng = dropzones!![i].longitude!!.toDouble()
            // Only the first cached partner entry is used, so every marker shows the same partner
            // image.
            if (PartnerApi.loadCachedEntries(this).isNotEmpty()) {
                val partnerEntity = PartnerApi.loadCachedEntries(this)[0]
                if (partnerEntity.imageUrl != "") {
                    // Glide loads asynchronously, so these markers are added from the callback
                    // after the loop, in any order; the captured index i still links each one to
                    // the right dropzone.
                    Glide.with(this@DropzoneActivity)
                        .asBitmap()
                        .load(partnerEntity.imageUrl)
                        .error(R.drawable.bg_bubble)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?,
                            ) {
                                try {
                                    if (googleMap != null) {

                                        // The same iconGenerator and pinImage are reused for every
                                        // marker, so each icon is rendered in the same callback
                                        // right after its bitmap is set.
                                        iconGenerator.setBackground(
                                            ContextCompat.getDrawable(
                                                this@DropzoneActivity,
                                                R.drawable.bg_bubble
                                            )
                                        )
                                        pinImage.setImageBitmap(resource)
                                        pinImage.buildDrawingCache()
                                        // Renders the inflated cluster layout into a marker icon
                                        val bitmap = iconGenerator.makeIcon()
                                        if (bitmap != null) {
                                            lastMarker = googleMap!!.addMarker(
                                                MarkerOptions()
                                                    .position(LatLng(lat, lng))
                                                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                                            )
                                            markerPositions[lastMarker!!] = i
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            // Nothing to release, because the bitmap is only used to render the
                            // icon inside onResourceReady.
                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                } else {
                    // An empty partner image url falls back to the plain bg_bubble resource, and
                    // the marker is added at once.
                    lastMarker = googleMap!!.addMarker(
                        MarkerOptions()
                            .position(LatLng(lat, lng))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.bg_bubble))
                    )
                    markerPositions[lastMarker!!] = i
                }
            }
            else{
                lastMarker = googleMap!!.addMarker(MarkerOptions()
                    .position(LatLng(lat, lng))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.bg_bubble)))
                markerPositions[lastMarker!!] = i
            }

            // The camera target is always the first dropzone at zoom 15, so repeating this on each
            // pass ends in the same view.
            val defaultLatLngLoc = LatLng(
                dropzones!![0].latitude!!.toDouble(),
                dropzones!![0].longitude!!.toDouble()
            )
            googleMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(defaultLatLngLoc, 15f))
        }
        googleMap!!.setOnMarkerClickListener { marker: Marker -> onDropzoneMarkerClick(this, marker) }

    }

    /**
     * Sends the pickup coordinates as strings (pickupLat 12.5 becomes "12.5") with distance_unit
     * "0" and the partner id; the tag lets onItemAdded ignore results of other requests.
     */
    private fun requestDropzones() {
        showLoadingDialog(this@DropzoneActivity)
        val map = HashMap<String, Any>()
        map["latitude"] = "" + CommonUtils.pickupLat
        map["longitude"] = "" + CommonUtils.pickupLng
        map["distance_unit"] = "0"
        map["partner_id"] = partnerId!!
        ApiClient.postRequest(
            this@DropzoneActivity,
            Endpoints.nearestDropzonesUrl, map, tag, this
        )
    }

    /**
     * Parses the JSON with Gson and stops with a toast when status is false, when success is
     * false, or when no dropzones come back. Otherwise it shows the first dropzone, adds markers
     * and draws one polygon per dropzone.
     */
    private fun handleDropzoneResponse(s: String){
        if (googleMap == null) {
            pendingDropzoneResponse = s
            return
        }
        val dropzoneResponse = Gson().fromJson(s, ModelIsUserInDropZoneResponse::class.java)
        if (!dropzoneResponse.status) {
            CommonUtils.showFailureToast(this, dropzoneResponse.message)
            return
        }
        if (dropzoneResponse.success) {
            // Clearing first means a response without dropzones leaves the list empty, which leads
            // to the toast below instead of showing stale entries.
            dropzones!!.clear()
            if (dropzoneResponse.dropzones != null && (dropzoneResponse.dropzones?.size)!! > 0) {
                dropzones = dropzoneResponse.dropzones
            }
            if (dropzones!!.isEmpty()) {
                CommonUtils.showFailureToast(this, dropzoneResponse.message)
                return
            }

            // The top bar starts on the first dropzone, like the initial camera position in
            // addDropzoneMarkers.
            placeName.text = dropzones!![0].name + " " + dropzones!![0].address
            distance.text = dropzones!![0].distance + " Away!"
            websiteUrl = dropzones!![0].url ?: ""
            addDropzoneMarkers()
            dropzoneItems = dropzoneResponse.dropzones
            for (i in 0 until dropzoneItems!!.size) {
                // A fresh PolygonOptions for each dropzone, so the geofences are not joined into
                // one shape.
                polygonOptions = PolygonOptions()
                geofenceItems!!.clear()
                // The geofence vertices are used in list order as the polygon outline, and the
                // geofence list is asserted non-null when it is read.
                geofenceItems = dropzoneItems!![i].geofence
                for (k in 0 until geofenceItems!!.size) {
                    polygonOptions.add(
                        LatLng(
                            geofenceItems!![k].latitude,
                            geofenceItems!![k].longitude
                        )
                    )
                }
                polygonOptions.strokeColor(PartnerApi.getGeofenceAreaBorderColor(this))
                polygonOptions.fillColor(PartnerApi.getGeofenceAreaBackgroundColor(this))
                // The stroke width is in screen pixels, and the stroke and fill colours come from
                // the partner settings.
                polygonOptions.strokeWidth(2f)
                googleMap!!.addPolygon(polygonOptions)
            }

        } else {
            CommonUtils.showFailureToast(this, dropzoneResponse.message)
        }

    }

    /**
     * Binds the views before setting listeners, starts map loading, reads partnerId before
     * requestDropzones uses it, and sends the request only when a network is available.
     */
    private fun init() {
        dropzones = ArrayList()
        dropzones!!.clear()
        placeName = findViewById(R.id.tvPlaceName)
        distance = findViewById(R.id.tvDisance)
        imageCurrentLocation = findViewById(R.id.imgCurrentLocation)
        imgFilter =  findViewById(R.id.imgFilter)
        llBack = findViewById(R.id.llBack)
        rlTopBar = findViewById(R.id.rlTopBar)
        imageCurrentLocation.setOnClickListener(this)
        imgFilter.setOnClickListener(this)
        llBack.setOnClickListener(this)

        try {
            // A failure here is only printed; the map still loads through getMapAsync.
            MapsInitializer.initialize(this.applicationContext)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The callback may run before or after the network response, and pendingDropzoneResponse
        // covers either order.
        mapView.getMapAsync {
            onMapReady(this, it)
        }
        if (intent.hasExtra("partnerID")){
            partnerId = intent.getStringExtra("partnerID")
        }
        if (CommonUtils.isNetworkConnected(this)) {
           requestDropzones()
        } else {
            Toast.makeText(
                this,
                resources.getString(R.string.please_check_internet),
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    /**
     * Only responses with this activity's tag are handled. Any exception while parsing or drawing
     * is caught and shown as a failure toast, and onMapReady also calls this to replay a held
     * response.
     */
    override fun onItemAdded(responce: String, tag: String) {
        if (tag == this.tag){
            try {
                dismissLoadingDialog()
                handleDropzoneResponse(responce)
            }catch (e: Exception){
                e.printStackTrace()
                CommonUtils.showFailureToast(this, e.message ?: e.toString())
            }
        }
    }

    /**
     * There is no tag check, so any failure result closes the dialog and shows the text as a
     * toast.
     */
    override fun onItemRemoved(responce: String, tag: String) {
        try {
            dismissLoadingDialog()
            CommonUtils.showFailureToast(this, responce)
        }catch (e: Exception){
            e.printStackTrace()
        }

    }


    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * The imgFilter listener is registered but has no branch here, so its taps do nothing.
     */
    override fun onClick(view: View) {
        when (view.id){
            R.id.imgCurrentLocation->{
                // Recentres on the pickup point at zoom 15 and asserts the map is already loaded.
                googleMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(CommonUtils.pickupLat, CommonUtils.pickupLng), 15f))
            }
            R.id.llBack->{
                onBackPressed()
            }

        }
    }

    companion object{

        /**
         * Stores the map, disables rotation, shows the my-location layer only if fine or coarse
         * location is granted, applies the grey style and hides the built-in controls. Then it
         * replays any held response, after googleMap is set, so handleDropzoneResponse does not
         * hold it again.
         */
        private fun onMapReady(activity: DropzoneActivity, mMap: GoogleMap) {
            activity.googleMap = mMap
            activity.googleMap!!.uiSettings.isRotateGesturesEnabled = false

            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                activity.googleMap!!.isMyLocationEnabled = true
            }
            try {
                // Customise the styling of the base map using a JSON style resource

                val success = activity.googleMap!!.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(activity, R.raw.style_json_grey_water)
                )

                // A false result means the style JSON could not be parsed, and the map keeps its
                // default look.
                if (!success) {
                    Log.e("***", "Style parsing failed.")
                }
            } catch (e: Resources.NotFoundException) {
                Log.e("***", "Can't find style. Error: ", e)
            }
            activity.run {
                try {
                    activity.googleMap!!.uiSettings.isZoomControlsEnabled = false
                    activity.googleMap!!.uiSettings.isCompassEnabled = false
                    activity.googleMap!!.uiSettings.isMapToolbarEnabled = false
                    activity.googleMap!!.uiSettings.isMyLocationButtonEnabled = false
                }catch (e: Exception){
                    e.printStackTrace()
                }

            }

            // The field is cleared before the replay, so the response is processed only once.
            activity.pendingDropzoneResponse?.let {
                activity.pendingDropzoneResponse = null
                activity.onItemAdded(it, activity.tag)
            }
        }

        /**
         * Shows the tapped dropzone's name, address, distance and url, and zooms to level 20,
         * closer than the initial 15. Returning false lets the map also run its default marker
         * behaviour.
         */
        private fun onDropzoneMarkerClick(activity: DropzoneActivity, marker: Marker): Boolean {
            if (activity.dropzones!!.size > 0) {
                // Every marker added in addDropzoneMarkers has an entry, so the asserted lookup
                // gives the dropzone index.
                val pos: Int = activity.markerPositions[marker]!!
                Log.i("Position of arraylist", "" + pos)
                activity.placeName.text =
                    activity.dropzones!![pos].name + " " + activity.dropzones!![pos].address
                activity.distance.text =
                    activity.dropzones!![pos].distance + " Away!"
                activity.websiteUrl = activity.dropzones!![pos].url ?: ""
                val defaultLatLngLoc = LatLng(
                    activity.dropzones!![pos].latitude!!.toDouble(),
                    activity.dropzones!![pos].longitude!!.toDouble()
                )
                activity.googleMap!!.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(defaultLatLngLoc, 20f)
                )
            }
            return false
        }

        /**
         * Opens the url in a browser-type ACTION_VIEW intent, but only when a distance is shown
         * and websiteUrl is not empty.
         */
        private fun openWebsite(activity: DropzoneActivity, view: View) {
            if (activity.distance.text.toString() != "" && activity.websiteUrl != ""){
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.websiteUrl)))
            }


        }
    }

    /**
     * mapView.onCreate must run before init calls getMapAsync. The distance listener is set after
     * init because init binds that view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dropzone)
        mapView = findViewById(R.id.mapView)
        mapView.onCreate(savedInstanceState)
        mapView.onResume()
        init()
        distance.setOnClickListener {
            openWebsite(this,it)
        }

        // The top bar uses a gradient from the accent colour to the secondary colour, and the
        // distance text uses the accent colour too.
        val drawable = GradientBackgroundDrawable(PartnerApi.getAccentColor(this),
            PartnerApi.getSecondaryColor(this))
        rlTopBar.background = drawable
        distance.setTextColor(PartnerApi.getAccentColor(this))
    }

    /**
     * MapView needs each lifecycle event forwarded to it; this method and the three overrides
     * below do that.
     */
    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }


}
