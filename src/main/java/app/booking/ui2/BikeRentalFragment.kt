package app.booking.ui2

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.MapSlideBinding
import app.booking.BookingCallback
import app.booking.BookingPresenter
import app.booking.presenter.BookingView
import app.booking.ui.RunningRideAdapter
import app.common.AppUtils
import app.common.CommonUtils
import app.network.ApiConstants
import app.network.Endpoints
import app.network.PartnerApi
import app.ui.LoadingFragment
import callback.ManualEndRentalCallback
import callback.NotificationEndRentalCallbacks
import callback.OcsPinCallbacks
import com.bumptech.glide.Glide
import com.buoywaterclub.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.gson.Gson
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import com.pixplicity.easyprefs.library.Prefs
import com.priratix.authentication.home.view.HomeActivity
import com.priratix.authentication.model.common.ModelCommonResponse
import com.priratix.booking.activity.AssetScanAndRentalActivity
import com.priratix.booking.activity.BookingCardListActivity
import com.priratix.booking.activity.DropzoneActivity
import com.priratix.booking.bottomsheet.DialogManuallyEndRental
import com.priratix.booking.bottomsheet.DialogMultiAssetOnSameLocation
import com.priratix.booking.bottomsheet.DialogNotificationEndRentalAlert
import com.priratix.booking.bottomsheet.DialogOCSLockPin2
import com.priratix.booking.bottomsheet.DialogSelectPrimaryContact
import com.priratix.booking.bottomsheet.PaymentOptionsBottomListDialog
import com.priratix.booking.model.bookingfinish.ModelBookingFinishResponse
import com.priratix.booking.model.creditcardlist.ModelCreditCardListResponse
import com.priratix.booking.model.hub.CURRENTRENTALItem
import com.priratix.booking.model.hub.ModelClusterBikeList
import com.priratix.booking.model.hub.ModelMainMapHubListResponse
import com.priratix.reportissue.activity.ReportAllIssueDialogActivity
import callbacks.LockCallback
import pc.ContactCallbacks
import viewmodel.ViewModelFactory
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The home map tab. It loads the hubs and assets around the rider (search_home), clusters the
 * assets on the map, books the one picked through the card choice and the scan screen, and runs
 * the rider's current rentals: timer and price, pause and resume of the lock (lock_unlock, with an
 * e-key first for AXA locks) and the end of a rental (dropzone check, penalty outside every
 * dropzone, finish_booking), whose result goes back to HomeActivity for the receipt.
 */
class BikeRentalFragment : LoadingFragment(), OnMapReadyCallback, BookingCallback, BookingView,
    ManualEndRentalCallback, OcsPinCallbacks, NotificationEndRentalCallbacks, LockCallback,
    ContactCallbacks {

    /**
     * The ride presenter; null until the view is created and again once it is destroyed.
     */
    var presenter: BookingPresenter? = null
    private var mapPresenter: app.booking.presenter.BookingPresenter? = null
    private var homeActivity: HomeActivity? = null
    private lateinit var binding: MapSlideBinding

    private var googleMap: GoogleMap? = null
    /** Whether the map has been centred on a fix of the device. */
    private var centred = false
    private var clusterManager: ClusterManager<ModelClusterBikeList>? = null
    private val polygons = ArrayList<Polygon>()
    private var hubResponse: ModelMainMapHubListResponse? = null
    private val runningRentals = ArrayList<CURRENTRENTALItem>()

    /** The unique id of the asset picked on the map, handed on to the scan screen. */
    private var selectedAssetId = ""

    /** The rental a lock command or the end of a rental is running for. */
    private var currentRental: CURRENTRENTALItem? = null
    private var pendingLockStatus = ""
    private var ocsPinCode = ""
    private var isPenalty = "0"
    private var totalMin = ""

    fun setHomeActivity(homeActivity: HomeActivity) {
        this.homeActivity = homeActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_tab, container, false)
        presenter = ViewModelProvider(this, ViewModelFactory(requireContext())).get(BookingPresenter::class.java)
        presenter!!.attachView(this)
        binding.setPresenter(presenter)
        mapPresenter = ViewModelProvider(this, ViewModelFactory(requireContext()))
            .get(app.booking.presenter.BookingPresenter::class.java)
        mapPresenter!!.attachView(this)

        binding.header.recyclerTwo.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.header.rlTwo.visibility = View.GONE
        binding.middlePanel.visibility = View.GONE
        binding.detailContainer.visibility = View.GONE
        // Start ride / book another ride: the card list, then the scan screen with no asset picked
        binding.header.tvFour.setOnClickListener { startActivity(Intent(activity, BookingCardListActivity::class.java)) }
        binding.header.tvOne.setOnClickListener { startActivity(Intent(activity, BookingCardListActivity::class.java)) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mapFragment = SupportMapFragment.newInstance()
        childFragmentManager.beginTransaction().replace(R.id.mapWrapperLayout, mapFragment).commit()
        mapFragment.getMapAsync(this)
        // the map tab's header: toolbar and menu icon (the replace has committed by now)
        homeActivity?.restoreFragmentUi()
    }

    override fun onResume() {
        super.onResume()
        loadHubs()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissDialog()
        dismissLockDialog()
        presenter = null
        googleMap = null
        clusterManager = null
    }

    // ============================================================ map

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        try {
            if (!map.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.style_json_grey_water))) {
                Log.e("***", "Style parsing failed.")
            }
        } catch (e: Resources.NotFoundException) {
            Log.e("***", "Can't find style. Error: ", e)
        }
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isCompassEnabled = false
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.isMyLocationEnabled = true
        }
        val manager = ClusterManager<ModelClusterBikeList>(requireContext(), map)
        manager.renderer = BikeClusterRenderer(requireContext(), map, manager)
        manager.setOnClusterClickListener { cluster -> onClusterClicked(cluster) }
        manager.setOnClusterItemClickListener { item -> onClusterItemClicked(item) }
        map.setOnCameraIdleListener(manager)
        map.setOnMarkerClickListener(manager)
        clusterManager = manager
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(CommonUtils.pickupLat, CommonUtils.pickupLng), 15f))
        showHubsOnMap()
    }

    /**
     * The first fix of the device once the map is ready centres the map on the rider.
     */
    fun onRiderLocated() {
        val map = googleMap ?: return
        if (!centred) map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(CommonUtils.pickupLat, CommonUtils.pickupLng), 15f))
        centred = true
    }

    /**
     * Several assets at one spot open the multi-asset dialog; a cluster of assets at different
     * spots zooms in on them.
     */
    private fun onClusterClicked(cluster: Cluster<ModelClusterBikeList>): Boolean {
        val items = ArrayList(cluster.items)
        if (items.all { it.position == items[0].position }) {
            DialogMultiAssetOnSameLocation(requireActivity(), items, this).show()
        } else {
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(cluster.position, googleMap!!.cameraPosition.zoom + 2))
        }
        return true
    }

    private fun onClusterItemClicked(item: ModelClusterBikeList): Boolean {
        DialogMultiAssetOnSameLocation(requireActivity(), arrayListOf(item), this).show()
        return true
    }

    private fun loadHubs() {
        val params = HashMap<String, Any>()
        params["latitude"] = CommonUtils.pickupLat.toString()
        params["longitude"] = CommonUtils.pickupLng.toString()
        PartnerApi.postRequest(Endpoints.searchHomeUrl, params, ApiConstants.requestType, ApiConstants.hubListTag(), mapPresenter ?: return)
    }

    /**
     * Puts the loaded assets into the cluster manager and draws the hubs' geofences. Runs when the
     * hubs arrive and when the map is ready, whichever comes last.
     */
    private fun showHubsOnMap() {
        val map = googleMap ?: return
        val manager = clusterManager ?: return
        val response = hubResponse ?: return
        manager.clearItems()
        response.assetsLists?.let { manager.addItems(it) }
        manager.cluster()
        for (polygon in polygons) polygon.remove()
        polygons.clear()
        response.locationData?.forEach { location ->
            val fence = location.geofence
            if (fence != null && fence.size > 2) {
                val options = PolygonOptions()
                    .strokeColor(PartnerApi.getGeofenceAreaBorderColor(requireActivity()))
                    .fillColor(PartnerApi.getGeofenceAreaBackgroundColor(requireActivity()))
                for (point in fence) options.add(LatLng(point.latitude, point.longitude))
                polygons.add(map.addPolygon(options))
            }
        }
    }

    /**
     * Draws each asset as its colour bubble with the asset's image; MarkerIconTarget sets the icon
     * once the image is loaded.
     */
    inner class BikeClusterRenderer(context: Context, map: GoogleMap, manager: ClusterManager<ModelClusterBikeList>) :
        DefaultClusterRenderer<ModelClusterBikeList>(context, map, manager) {
        val clusterIconGenerator = IconGenerator(context)
        val clusterImageView: ImageView

        init {
            val pin = layoutInflater.inflate(R.layout.inflator_cluster_item, null)
            clusterIconGenerator.setContentView(pin)
            clusterImageView = pin.findViewById(R.id.imageClusterPIN)
            val size = resources.getDimension(R.dimen.custom_profile_image).toInt()
            val params = FrameLayout.LayoutParams(size, size)
            params.gravity = Gravity.CENTER
            clusterImageView.layoutParams = params
        }

        /**
         * Two or more assets close together (or at one spot) show as one cluster marker.
         */
        override fun shouldRenderAsCluster(cluster: Cluster<ModelClusterBikeList>): Boolean = cluster.size > 1

        override fun onBeforeClusterItemRendered(item: ModelClusterBikeList, markerOptions: MarkerOptions) {
            markerOptions.title(item.uniqueId).snippet(item.typeName)
        }

        override fun onClusterItemRendered(item: ModelClusterBikeList, marker: Marker) {
            if (!item.assetsImgUrl.isNullOrEmpty()) {
                Glide.with(this@BikeRentalFragment).asBitmap().load(CommonUtils.identity(item.assetsImgUrl))
                    .into(MarkerIconTarget(this@BikeRentalFragment, item, this, marker))
            }
        }
    }

    // ============================================================ hub list (BookingView)

    override fun onHubListLoaded(response: ModelMainMapHubListResponse) {
        dismissDialog()
        hubResponse = response
        showHubsOnMap()
        showRunningRentals(response)
        if (response.showPrimaryContactPopUp == "1") {
            DialogSelectPrimaryContact(requireActivity(), response.primaryPopUpMessage,
                response.primaryPopUpEmailID, response.primaryPopUpMobileNumber, this).show()
        }
        showNotificationAlert()
    }

    private fun showRunningRentals(response: ModelMainMapHubListResponse) {
        runningRentals.clear()
        response.userRunningRentalDetail?.firstOrNull()?.currentRental?.let { runningRentals.addAll(it) }
        binding.header.recyclerTwo.adapter = RunningRideAdapter(requireActivity(), runningRentals, this)
        binding.header.rlTwo.visibility = if (runningRentals.isEmpty()) View.GONE else View.VISIBLE
        // the end-ride and dropzone bars are for a running rental
        binding.middlePanel.visibility = binding.header.rlTwo.visibility
        binding.detailContainer.visibility = binding.header.rlTwo.visibility
        binding.header.tvTwo.text = if (runningRentals.isEmpty()) "" else runningRentals.size.toString()
        // the rentals TrackLocatonForegroundService posts the moves of, comma-joined as sign-in stores them
        Prefs.putString("booking_ids", runningRentals.joinToString(",") { it.id.orEmpty() })
        Prefs.putString("object_ids", runningRentals.joinToString(",") { it.objectId.orEmpty() })
    }

    /**
     * A rental-pause notification (its rental as JSON in the "isNotification" argument) asks once
     * whether to end that rental.
     */
    private fun showNotificationAlert() {
        val json = arguments?.getString("isNotification") ?: return
        arguments?.remove("isNotification")
        if (json.isEmpty()) return
        val item = Gson().fromJson(json, CURRENTRENTALItem::class.java)
        DialogNotificationEndRentalAlert(requireActivity(), item, this).show()
    }

    override fun handleStatusCode(code: String): Int {
        return CommonUtils.forceUpdateIfFlagged(requireActivity(), code)
    }

    override fun showProgress() {
        showDialog(activity)
    }

    override fun hideProgress() {
        dismissDialog()
    }

    override fun showMessage(message: String) {
        dismissDialog()
        dismissLockDialog()
        AppUtils.showFailureToast(requireActivity(), message)
    }

    override fun showError(message: String) {
        showMessage(message)
    }

    override fun showSuccessMessage(message: String) {
        dismissLockDialog()
        AppUtils.showSuccessToast(requireActivity(), message)
        loadHubs()
    }

    override fun onDropzoneFound(id: String) {
        onNearestDropzone(id)
    }

    override fun showDropzoneMessage(message: String) {
        onDropzoneNotInside(message)
    }

    override fun onEditResponse(response: ModelCommonResponse) {
        showSuccessMessage(response.message)
    }

    override fun onCustomerSaved(response: ModelCommonResponse) {
        dismissDialog()
    }

    override fun onCardResponse(response: ModelCommonResponse) {
        showSuccessMessage(response.message)
    }

    override fun onAddressClick() {
        val item = currentRental ?: runningRentals.firstOrNull() ?: return
        startActivity(Intent(activity, DropzoneActivity::class.java).putExtra("partnerID", item.partnerId))
    }

    override fun onInstructionsClick() {
        openReportIssue("2")
    }

    // ============================================================ booking an asset

    /**
     * Book now in the multi-asset dialog: choose the card first.
     */
    fun onAssetSelected(uniqueId: String) {
        selectedAssetId = uniqueId
        showDialog(activity)
        PartnerApi.postRequest(Endpoints.creditCardListUrl, HashMap(), ApiConstants.requestType,
            ApiConstants.creditCardListTag(), mapPresenter ?: return)
    }

    override fun onCreditCardsLoaded(response: ModelCreditCardListResponse) {
        dismissDialog()
        PaymentOptionsBottomListDialog(requireActivity(), response, this,
            PartnerApi.getThemeColor(requireActivity(), false), PartnerApi.getSecondaryColor(requireActivity()), 0).show()
    }

    /**
     * The card sheet's Next: the scan screen books the picked asset with this card.
     */
    fun startCardPayment(cardType: String, cardNumber: String, cardToken: String, freeRideFlag: String) {
        val intent = Intent(activity, AssetScanAndRentalActivity::class.java)
        intent.putExtra("cardType", cardType)
        intent.putExtra("cardNumber", cardNumber)
        intent.putExtra("passBookingCardTokenId", cardToken)
        intent.putExtra("takeFreeRide", freeRideFlag)
        intent.putExtra("passAssetID", selectedAssetId)
        startActivity(intent)
    }

    fun onLinkaMessage(msg: String) {
        if (msg.isNotEmpty()) AppUtils.showFailureToast(requireActivity(), msg)
    }

    // ============================================================ running rentals

    /**
     * Pause or resume: lock_status "1" closes the lock and pauses the rental, "0" opens it.
     */
    fun handleRentalStatus(position: Int, item: CURRENTRENTALItem) {
        currentRental = item
        pendingLockStatus = if (item.lockStatus == "0") "1" else "0"
        showLockDialog(activity, "3", this, pendingLockStatus == "1", item.lockId)
        sendLockCommand(item, pendingLockStatus)
    }

    /**
     * AXA locks open and close with an e-key: a fresh one is fetched before the lock command.
     */
    fun onAxaLockToggle(position: Int, item: CURRENTRENTALItem) {
        currentRental = item
        pendingLockStatus = if (item.lockStatus == "0") "1" else "0"
        showLockDialog(activity, if (pendingLockStatus == "1") "2" else "3", this, pendingLockStatus == "1", item.lockId)
        val params = HashMap<String, Any>()
        params["booking_id"] = item.id.toString()
        PartnerApi.postRequest(Endpoints.updateEkeyUrl, params, ApiConstants.requestType,
            ApiConstants.acknowledgeTag(), mapPresenter ?: return)
    }

    override fun onAcknowledged(response: ModelCommonResponse) {
        val item = currentRental
        if (item == null || !response.isActive || !response.isFlag) {
            showMessage(response.message)
            return
        }
        sendLockCommand(item, pendingLockStatus)
    }

    private fun sendLockCommand(item: CURRENTRENTALItem, lockStatus: String) {
        val params = HashMap<String, Any>()
        params["booking_id"] = item.id.toString()
        params["lock_status"] = lockStatus
        PartnerApi.postRequest(Endpoints.lockUnlockUrl, params, ApiConstants.requestType,
            ApiConstants.successMessageTag(), mapPresenter ?: return)
    }

    /**
     * End trip: asks first, then (for an OCS locker) the new PIN, then ends the rental.
     */
    fun startRentalItem(item: CURRENTRENTALItem, position: Int) {
        currentRental = item
        DialogManuallyEndRental(requireActivity(), this).show()
    }

    override fun onEndRentalProcess() {
        val item = currentRental ?: return
        if (item.ocsLockNumber.isNotEmpty()) {
            DialogOCSLockPin2(requireActivity(), this).show()
        } else {
            endRental(item, "")
        }
    }

    /**
     * The Cancel button of the end dialog: the rental goes on.
     */
    override fun onAxaLockProcess() {
        currentRental = null
    }

    override fun onOcsPinReceived(pin: String) {
        val item = currentRental ?: return
        endRental(item, pin)
    }

    override fun onEndRental(code: Int, item: CURRENTRENTALItem) {
        currentRental = runningRentals.firstOrNull { it.id == item.id } ?: item
        onEndRentalProcess()
    }

    override fun onContinueRental() {
        currentRental = null
    }

    /**
     * Asks whether the rider stands inside one of the partner's dropzones; the answer goes on in
     * onNearestDropzone or onDropzoneNotInside.
     */
    private fun endRental(item: CURRENTRENTALItem, pin: String) {
        ocsPinCode = pin
        isPenalty = "0"
        totalMin = elapsedMinutes(item)
        Prefs.putString("total_price", item.totalPrice)
        showLockDialog(activity, if (item.lockId == "6") "6" else "4", this, true, item.lockId)
        presenter?.fetchNearestDropzone(item.partnerId.toString())
    }

    private fun elapsedMinutes(item: CURRENTRENTALItem): String {
        return try {
            val format = SimpleDateFormat(AppUtils.dateFormat, Locale.US)
            val start = format.parse("" + item.startTime)
            val end = format.parse("" + item.endTime)
            ((end!!.time - start!!.time) / 60000).toString()
        } catch (e: Exception) {
            ""
        }
    }

    override fun onNearestDropzone(nearestDropZoneLocationID: String) {
        val item = currentRental ?: return
        presenter?.finishBooking(item.id.toString(), nearestDropZoneLocationID, isPenalty, item.userType.toString(),
            totalMin, true, "1", ocsPinCode)
    }

    /**
     * Outside every dropzone: the price with the penalty first, then the finish.
     */
    override fun onDropzoneNotInside(passedData: String) {
        val item = currentRental ?: return
        isPenalty = "1"
        presenter?.submitPenalty(item.objectId.toString(), item.id.toString(), isPenalty)
    }

    override fun onCommonSuccess(response: ModelCommonResponse) {
        Prefs.putString("total_price", response.total_price)
        totalMin = response.total_min
        onNearestDropzone("")
    }

    /**
     * Back to HomeActivity, which shows the penalty (ended outside a dropzone) or the receipt.
     */
    override fun onBookingFinished(response: ModelBookingFinishResponse) {
        dismissLockDialog()
        val item = currentRental
        currentRental = null
        CommonUtils.rideCardToken = ""
        val intent = Intent(activity, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("booking_finished", "1")
        intent.putExtra("response", Gson().toJson(response))
        intent.putExtra("at_hub", if (isPenalty == "1") "0" else "1")
        intent.putExtra("booking_id", item?.id.toString())
        startActivity(intent)
        activity?.finish()
    }

    override fun onError(message: String) {
        showMessage(message)
    }

    override fun onSuccessMessage(message: String) {
        AppUtils.showSuccessToast(requireActivity(), message)
    }

    override fun hideLoading() {
        binding.middlePanel.visibility = View.GONE
    }

    /**
     * "I am inside the drop zone": the same end question as the end-ride bar.
     */
    override fun onDataLoaded() {
        onBookingEnded()
    }

    override fun onLockReleased() {
        runningRentals.firstOrNull()?.let { handleRentalStatus(0, it) }
    }

    override fun onBookingEnded() {
        runningRentals.firstOrNull()?.let { startRentalItem(it, 0) }
    }

    override fun onNavigateBack() {
        binding.footerContainer.visibility = View.GONE
    }

    override fun onRetry() {
        loadHubs()
    }

    override fun onForceLg(response: ModelCommonResponse) {
        if (response.isForceLogout == "1") AppUtils.showFailureToast(requireActivity(), response.message)
    }

    override fun onForceLgRetry(response: ModelCommonResponse) {
        onForceLg(response)
    }

    // ============================================================ other callers

    override fun onPrimaryContactSelected(option: String, dialog: DialogSelectPrimaryContact) {
        dialog.dismiss()
        presenter?.requestPrimaryLogin(option)
    }

    fun openReportIssue(type: String) {
        val intent = Intent(activity, ReportAllIssueDialogActivity::class.java)
        intent.putExtra("redirection", type)
        startActivity(intent)
    }

    /**
     * "Start again from the map": back to the rider's position with freshly loaded hubs.
     */
    fun resetHomeState() {
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(CommonUtils.pickupLat, CommonUtils.pickupLng), 15f))
        loadHubs()
    }

    /**
     * After a referral code is applied (the free rides it gives come with the hubs).
     */
    fun hideAndResume() {
        dismissDialog()
        loadHubs()
    }
}
