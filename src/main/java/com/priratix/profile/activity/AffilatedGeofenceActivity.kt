/*
 * Shows the user's affiliated locations on a Google map, each as a shaded geofence polygon with a
 * pin at its own coordinates. onCreate binds the views, creates the lists and requests the map
 * asynchronously. onMapReady styles the map, centres it on the pickup point and only then posts
 * the detail request, so the map exists before any reply is drawn. The reply arrives through
 * onItemAdded, which turns it into polygons, markers and the partner and expiry labels. Tapping a
 * marker looks up its index in markerIndexMap to show that location's name and recentre the
 * camera.
 */
package com.priratix.profile.activity

import android.content.res.Resources
import android.os.Bundle
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import android.widget.LinearLayout
import android.widget.TextView
import com.buoywaterclub.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.gson.Gson
import com.priratix.profile.model.affilatedgeofence.AffiliateDataItem
import com.priratix.profile.model.affilatedgeofence.GeofenceItem
import com.priratix.profile.model.affilatedgeofence.ModelAffilatedGeofenceResponse
import app.common.AppUtils
import app.common.CommonUtils
import app.location.LocationActivity
import app.network.ApiClient
import app.network.Endpoints
import app.network.PairChangeListener

class AffilatedGeofenceActivity : LocationActivity(), OnMapReadyCallback, PairChangeListener {
    /**
     * Sent with the request and checked in onItemAdded, so only replies to this request are
     * parsed.
     */
    private val geofenceTag = "geofence"
    /**
     * Maps each added marker to its index in affiliateDataList; onMarkerClick relies on that index
     * matching the entry that produced the marker.
     */
    private val markerIndexMap = HashMap<Marker?, Int>()
    /**
     * Created empty in onCreate and later replaced by parsed lists; the parser dereferences both
     * with !!, so it must not run before onCreate.
     */
    private var geofenceList: ArrayList<GeofenceItem>? = null
    private var affiliateDataList: ArrayList<AffiliateDataItem>? = null
    /**
     * Stays null until onMapReady assigns it.
     */
    private var googleMap: GoogleMap? = null
    private var marker: Marker? = null

    @BindView(R.id.llBack)
    @JvmField
    var llBack: LinearLayout? = null

    @BindView(R.id.tvAffilatedHourlyRate)
    @JvmField
    var tvAffilatedHourlyRate: TextView? = null

    @BindView(R.id.tvAffilatedLocationName)
    @JvmField
    var tvAffilatedLocationName: TextView? = null

    @BindView(R.id.tvExpirationDate)
    @JvmField
    var tvExpirationDate: TextView? = null

    @BindView(R.id.tvPartnerName)
    @JvmField
    var tvPartnerName: TextView? = null

    /**
     * Posts an empty body to the affiliate detail endpoint behind a loading dialog; onItemAdded or
     * onItemRemoved dismisses it. When offline, only a toast is shown and no dialog opens.
     */
    private fun fetchGeofences() {
        if (CommonUtils.isNetworkConnected(this)) {
            showLoadingDialog(this)
            val data = HashMap<String, Any>()
            ApiClient.postRequest(this, Endpoints.userAffiliateDetailUrl, data, geofenceTag, this)
        } else
            AppUtils.showFailureToast(this, getString(R.string.please_check_internet))
    }

    /**
     * Rebuilds the map from a JSON reply. For each affiliate entry it adds one polygon from that
     * entry's geofence points and, when both coordinates are non-empty, one marker. It then fills
     * the partner and expiry labels and moves the camera to the first entry.
     */
    private fun parseGeofenceResponse(response: String) {
        val geofenceResponse = Gson().fromJson(response, ModelAffilatedGeofenceResponse::class.java)
        // Clearing first removes the shapes and markers from an earlier reply, so a repeated load
        // does not stack them.
        googleMap!!.clear()
        affiliateDataList!!.clear()
        geofenceList!!.clear()
        // If affiliateData is null, the size read below throws, and onItemAdded catches and logs
        // it.
        affiliateDataList = geofenceResponse.affiliateData

        var polygonOptions: PolygonOptions
        var i = 0
        val count = affiliateDataList!!.size
        while (i < count) {
            // A fresh PolygonOptions for each entry keeps each affiliate's points in its own
            // shape. For example, an entry with four geofence points yields a four-vertex polygon.
            polygonOptions = PolygonOptions()
            geofenceList!!.clear()
            geofenceList = affiliateDataList!![i]!!.geofence
            var j = 0
            val polygonPoints = geofenceList!!.size
            while (j < polygonPoints) {
                polygonOptions.add(LatLng(geofenceList!![j].latitude, geofenceList!![j].longitude))
                j++
            }
            polygonOptions.strokeColor(resources.getColor(R.color.color_geofence_area_border))
            polygonOptions.fillColor(resources.getColor(R.color.color_geofence_area_bg))
            polygonOptions.strokeWidth(2f)
            googleMap!!.addPolygon(polygonOptions)

            // Only locations with coordinates get a marker
            if (geofenceResponse.affiliateData!![i]?.latitude != "" && geofenceResponse.affiliateData!![i]?.longitude != "") {

                val marker = MarkerOptions()
                marker.position(LatLng(geofenceResponse.affiliateData!![i]?.latitude!!.toDouble(), geofenceResponse.affiliateData!![i]?.longitude!!.toDouble()))

                marker.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_pin_loation_affilated))

                this.marker = googleMap!!.addMarker(marker)
                // The key is the Marker returned by addMarker, and i indexes affiliateDataList,
                // which holds this same reply's entries. A tapped marker therefore maps back to
                // its own entry.
                this.markerIndexMap[this.marker] = i
            }
            i++
        }

        tvPartnerName!!.text = geofenceResponse.partnerName
        tvExpirationDate!!.text = geofenceResponse.expiryDate

        // The first entry supplies the initial location name and camera position.
        if (geofenceResponse.affiliateData != null && geofenceResponse.affiliateData!!.size > 0) {
            try {
                tvAffilatedLocationName!!.text = geofenceResponse.affiliateData!![0]?.locationName

                if (geofenceResponse.affiliateData!![0]?.latitude != "" && geofenceResponse.affiliateData!![0]?.longitude != "")
                    googleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(geofenceResponse.affiliateData!![0]?.latitude!!.toDouble(), geofenceResponse.affiliateData!![0]?.longitude!!.toDouble()), CommonUtils.smallTextSize))

            } catch (e: NumberFormatException) {
                // A malformed first coordinate only skips the camera move; the name label set
                // above stays.
                e.printStackTrace()
            }

        }

        // Registered once every marker exists; each tap is routed to onMarkerClick.
        googleMap!!.setOnMarkerClickListener { onMarkerClick(this@AffilatedGeofenceActivity, it) }

    }

    /**
     * Shows the tapped entry's name and moves the camera to its parsed coordinates at the same
     * zoom. It returns false, so the map's default marker-tap handling still runs afterwards.
     */
    private fun onMarkerClick(activity: AffilatedGeofenceActivity, marker: Marker): Boolean {
        if (affiliateDataList!!.size > 0) {

            val i = markerIndexMap!![marker]!!.toInt()

            if (affiliateDataList!![i] != null) {
                activity.tvAffilatedLocationName!!.text = affiliateDataList!![i]!!.locationName
                val moveTo = LatLng(java.lang.Double.parseDouble(affiliateDataList!![i]!!.latitude!!), java.lang.Double.parseDouble(affiliateDataList!![i]!!.longitude!!))
                googleMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(moveTo, CommonUtils.smallTextSize))
            }
        }
        return false
    }

    /**
     * Network success callback. Only replies tagged geofenceTag dismiss the dialog and are parsed,
     * and any parse exception is logged rather than thrown.
     */
    override fun onItemAdded(responce: String, tag: String) {

        if (tag == geofenceTag) {
            dismissLoadingDialog()
            try {
                parseGeofenceResponse(responce)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Failure callback: it only dismisses the loading dialog and leaves the map as it was.
     */
    override fun onItemRemoved(response: String, tag: String) {
        dismissLoadingDialog()
    }

    @OnClick
    fun onBackEvent() {
        onBackPressed()
    }

    /**
     * Views and lists must be ready before getMapAsync, because onMapReady starts the request
     * whose parser uses both.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_geofence)

        ButterKnife.bind(this)

        affiliateDataList = ArrayList<AffiliateDataItem>()
        geofenceList = ArrayList<GeofenceItem>()

        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment!!.getMapAsync(this)

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * A missing style resource or a failing UI setting is logged and ignored, so the map still
     * shows with defaults.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        try {
            googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                            this, R.raw.style_json_grey_water))

        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }

        try {
            googleMap.uiSettings.isZoomControlsEnabled = false
            googleMap.uiSettings.isCompassEnabled = false
            googleMap.uiSettings.isMapToolbarEnabled = false
            googleMap.uiSettings.isMyLocationButtonEnabled = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Starts on the stored pickup coordinates until the reply moves the camera to the first
        // affiliate location.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(CommonUtils.pickupLat, CommonUtils.pickupLng), CommonUtils.smallTextSize))

        // Fetching only here guarantees googleMap is set before parseGeofenceResponse dereferences
        // it.
        fetchGeofences()
    }

}
