/*
 * Runs the launch screen: it shows a cached splash image, checks the app settings and version from
 * the server, refreshes the locally stored partner settings and then sends the user to home or
 * sign-in. The flow is onCreate, then loadCachedData, then init, which either routes at once when
 * offline or calls loadVersionName and then fetchLiveVersion. Server replies come back through the
 * PairChangeListener callbacks, and onItemAdded sends each one by request tag to
 * handleVersionResponse or handleRentalResponse. loadVersionName must fill versionName before a
 * version reply is handled, because the version comparison dereferences it.
 */
package com.priratix.authentication.activity

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.buoywaterclub.R
import com.google.gson.Gson
import com.priratix.authentication.application.KoloniApplication
import com.priratix.authentication.home.view.HomeActivity
import com.priratix.authentication.login.view.activity.SignInActivity
import com.priratix.authentication.model.rental.ModelSplashCurrentRentalResponse
import com.priratix.authentication.model.version.ModelSplashVersionResponse
import com.priratix.database.base.AppDatabase
import app.common.AppUtils
import app.common.CommonUtils
import app.common.SessionManager
import app.binding.ProgressBinding
import app.datacapture.entity.PartnerEntity
import location.LocationHelper
import app.network.ApiClient
import app.network.Endpoints
import app.network.PairChangeListener
import com.pixplicity.easyprefs.library.Prefs
import app.login.presenter.AlertPresenter
import app.login.presenter.ApiListener
import viewmodel.ViewModelFactory

class SplashActivity : BaseActivity(), PairChangeListener, ApiListener {

    companion object {
        /**
         * Writes the coordinates to the shared CommonUtils pickup fields and to Prefs, so later
         * screens can read the last known position. It uses no activity state, so it does not
         * depend on the splash still being open when the location arrives.
         */
        private fun storeLocation(latitude: Double, longitude: Double, isAvailable: Boolean) {
            CommonUtils.pickupLat = latitude
            CommonUtils.pickupLng = longitude
            Prefs.putDouble(
                "STORED_LAST_LATITUDE",
                CommonUtils.pickupLat
            )
            Prefs.putDouble(
                "STORED_LAST_LONGITUDE",
                CommonUtils.pickupLng
            )

        }

        /**
         * Tries the store app's market URI first. If starting that intent throws, for example
         * because no app handles it, the web store page is opened instead. In both cases the
         * dialog is dismissed and the splash finishes, so the user does not continue into the app.
         */
        private fun openStoreForUpdate(
            activity: SplashActivity,
            dialog: DialogInterface,
            which: Int
        ) {
            try {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.packageName)
                    )
                )
            } catch (exception: Exception) {
                exception.printStackTrace()
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + activity.packageName)
                    )
                )
            }
            dialog.dismiss()
            activity.finish()
        }

        /**
         * Handles the negative update choice: it shows the update message as a failure toast and
         * finishes the activity without routing anywhere.
         */
        private fun exitWithMessage(activity: SplashActivity, dialog: DialogInterface, which: Int) {
            AppUtils.showFailureToast(
                activity,
                activity.resources.getString(R.string.koloni_update_message)
            )
            activity.finish()
        }


    }

    /**
     * Holds the dialog returned by builder.show(); it is assigned only in showUpdateDialog.
     */
    private var updateDialog: Dialog? = null
    private lateinit var viewModelSplash: AlertPresenter
    private lateinit var sessionManager: SessionManager
    private lateinit var binding: ProgressBinding
    private var versionName: String? = null
    /**
     * The server's required version. It starts empty and is set from the version reply, where null
     * becomes an empty string.
     */
    private var requiredVersion: String? = ""
    /**
     * onItemAdded compares each reply's tag with these values to choose a handler, so they must
     * match the tags passed to ApiClient.
     */
    private val versionTag = "TAG_GET_LIVE_APP_VERSION"
    private val rentalTag = "TAG_CALL_GET_CURRENT_RANTAL_INFO"
    private lateinit var locationTracker: LocationHelper
    private lateinit var versionText:TextView

    /**
     * The listener is set on the AlertPresenter before the binding gets it as its model.
     * loadCachedData then drives the rest of the startup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding =
            DataBindingUtil.setContentView(this, R.layout.activity_splash_screen)
        this.viewModelSplash =
            ViewModelProvider(
                this, ViewModelFactory(
                    this
                )
            ).get(AlertPresenter::class.java)
        this.viewModelSplash.setListener(this)
        this.binding.setModel(viewModelSplash)
        loadCachedData()
    }

    /**
     * Creates a new LocationHelper on each call and stores any reported location through
     * storeLocation. routeToNextScreen runs straight after this, so the location may arrive after
     * the activity has finished.
     */
    private fun startLocationTracking() {
        locationTracker = LocationHelper(this)
        locationTracker.fetchLocation { latitude, longitude, isAvailable ->
            storeLocation(
                latitude,
                longitude,
                isAvailable
            )
        }
    }

    /**
     * Opens the local database into the shared KoloniApplication field on first use and writes
     * AppUtils.successStatusCode under LOCKER_PARTNER_ID. When a cached partner row exists, its
     * splash image is shown while the network check starts. Every path ends in init, so an empty
     * cache only skips the image.
     */
    private fun loadCachedData() {
        if (KoloniApplication.database == null) {
            KoloniApplication.database = AppDatabase.getInstance(this)
        }
        val partners = KoloniApplication.database?.faqDao()!!.getAll()
        Prefs.putString(
            "LOCKER_PARTNER_ID",
            AppUtils.successStatusCode
        )
        if (partners.isNotEmpty()) {

            if (!KoloniApplication.database?.faqDao()!!
                    .getAll()[0].getSplashImage().equals("")
            ) {
                // Either Glide callback dismisses the progress dialog shown here. Both return
                // false, so Glide still applies the loaded image, or its own failure handling, to
                // mImageFirst.
                showDialog(this)
                Glide.with(this)
                    .load(CommonUtils.getImageUrl(KoloniApplication.database?.faqDao()!!.getAll()[0].getSplashImage()))
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.mProgress.visibility = View.GONE
                            dismissDialog()
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            binding.mProgress.visibility = View.GONE
                            Log.d("", "OnResourceReady")
                            dismissDialog()
                            return false
                        }
                    }).into(binding.mImageFirst)
            } else {
                binding.mImageFirst.setBackgroundResource(R.color.color_white)
            }
            init()
        } else {
            init()
        }
    }

    /**
     * Parses the version reply and refreshes the cached partner settings. When
     * forceUpdateIfFlagged returns 1, nothing else runs. When the flag is false, the user goes
     * straight home, skipping both the settings refresh and the version check.
     */
    private fun handleVersionResponse(response: String) {
        val authResponse =
            Gson().fromJson(response, ModelSplashVersionResponse::class.java)
        if (CommonUtils.forceUpdateIfFlagged(this, authResponse.getForceToUpdate()) == 1) return
        if (!authResponse.getFlag()) {
            goToHome()
            return
        }
        requiredVersion = if (authResponse.getCurrentAndroidVersion() == null) {
            ""
        } else {
            authResponse.getCurrentAndroidVersion()
        }
        // deleteAll is called when rows exist, and then the single new entity is inserted, so
        // getAll()[0] further down reads the settings from this reply.
        if (KoloniApplication.database?.faqDao()!!
                .getAll().size > 0
        ) {
            KoloniApplication.database?.faqDao()?.deleteAll()
        }
        // The partner id comes from Prefs, written earlier in loadCachedData; the literal is used
        // only when that key is missing.
        val partnerId: String = Prefs.getString("LOCKER_PARTNER_ID", "160")
        val globalPartner = PartnerEntity()
        globalPartner.setPartnerId(partnerId)
        // Each setting is copied only when it is non-null. A field missing from the reply stays as
        // a newly built PartnerEntity holds it instead of being set to null.
        if (authResponse.getApplicationSetting().getPartnerTermsAndConditions() != null) {
            globalPartner.setPartnerTermsAndConditions(authResponse.getApplicationSetting().getPartnerTermsAndConditions())
        }
        if (authResponse.getApplicationSetting().getCovidLink() != null) {
            globalPartner.setCovidLink(authResponse.getApplicationSetting().getCovidLink())
        }
        if (authResponse.getApplicationSetting().getEnglishTermsOfBusinessUrl() != null) {
            globalPartner.setEnglishTermsOfBusinessUrl(authResponse.getApplicationSetting().getEnglishTermsOfBusinessUrl())
        }
        if (authResponse.getApplicationSetting().getForceToUpdate() != null) {
            globalPartner.setForceToUpdate(authResponse.getApplicationSetting().getForceToUpdate())
        }
        if (authResponse.getApplicationSetting().getCurrentVersion() != null) {
            globalPartner.setCurrentVersion(authResponse.getApplicationSetting().getCurrentVersion())
        }
        if (authResponse.getApplicationSetting().getEnglishTermsOfBusiness() != null) {
            globalPartner.setEnglishTermsOfBusiness(authResponse.getApplicationSetting().getEnglishTermsOfBusiness())
        }
        if (authResponse.getApplicationSetting().getAppLogo() != null) {
            globalPartner.setAppLogo(authResponse.getApplicationSetting().getAppLogo())
        }
        if (authResponse.getApplicationSetting().getAppPrimaryColor() != null) {
            globalPartner.setAppPrimaryColor(authResponse.getApplicationSetting().getAppPrimaryColor())
        }
        if (authResponse.getApplicationSetting().getLockerClosedHours() != null) {
            globalPartner.setLockerClosedHours(authResponse.getApplicationSetting().getLockerClosedHours())
        }
        if (authResponse.getApplicationSetting().getWaiverText() != null) {
            globalPartner.setWaiverText(authResponse.getApplicationSetting().getWaiverText())
        }
        if (authResponse.getApplicationSetting().getWebsiteLink() != null) {
            globalPartner.setWebsiteLink(authResponse.getApplicationSetting().getWebsiteLink())
        }
        if (authResponse.getApplicationSetting().getParentPartnerLogo() != null) {
            globalPartner.setParentPartnerLogo(authResponse.getApplicationSetting().getParentPartnerLogo())
        }
        if (authResponse.getApplicationSetting().getSupportNumber() != null) {
            globalPartner.setSupportNumber(authResponse.getApplicationSetting().getSupportNumber())
        }
        if (authResponse.getApplicationSetting().getSplashImage() != null) {
            globalPartner.setSplashImage(authResponse.getApplicationSetting().getSplashImage())
        }
        if (authResponse.getApplicationSetting().getAppBottomText() != null) {
            globalPartner.setAppBottomText(authResponse.getApplicationSetting().getAppBottomText())
        }
        if (authResponse.getApplicationSetting().getLockerInstructionMessage() != null) {
            globalPartner.setLockerInstructionMessage(authResponse.getApplicationSetting().getLockerInstructionMessage())
        }
        if (authResponse.getApplicationSetting().getLockerAddress() != null) {
            globalPartner.setLockerAddress(authResponse.getApplicationSetting().getLockerAddress())
        }
        if (authResponse.getApplicationSetting().getLockerOpenHours() != null) {
            globalPartner.setLockerOpenHours(authResponse.getApplicationSetting().getLockerOpenHours())
        }
        if (authResponse.getApplicationSetting().getLockerContactNumber() != null) {
            globalPartner.setLockerContactNumber(authResponse.getApplicationSetting().getLockerContactNumber())
        }
        if (authResponse.getApplicationSetting().getLockerInstructionLink() != null) {
            globalPartner.setLockerInstructionLink(authResponse.getApplicationSetting().getLockerInstructionLink())
        }
        if (authResponse.getApplicationSetting().getHollowImage() != null) {
            globalPartner.setHollowImage(authResponse.getApplicationSetting().getHollowImage())
        }
        if (authResponse.getApplicationSetting().getCountry() != null) {
            globalPartner.setCountry(authResponse.getApplicationSetting().getCountry())
        }
        if (authResponse.getApplicationSetting().getLogo() != null) {
            globalPartner.setLogo(authResponse.getApplicationSetting().getLogo())
        }
        if (authResponse.getApplicationSetting().getMaintenanceActive() != null) {
            globalPartner.setMaintenanceActive(authResponse.getApplicationSetting().getMaintenanceActive())
        }
        if (authResponse.getApplicationSetting().getMaintenanceLink() != null) {
            globalPartner.setMaintenanceLink(authResponse.getApplicationSetting().getMaintenanceLink())
        }
        if (authResponse.getApplicationSetting().getPrivacyPolicyLink() != null) {
            globalPartner.setPrivacyPolicyLink(authResponse.getApplicationSetting().getPrivacyPolicyLink())
        }
        if (authResponse.getApplicationSetting().getWelcomeMessage() != null) {
            globalPartner.setWelcomeMessage(authResponse.getApplicationSetting().getWelcomeMessage())
        }
        if (authResponse.getApplicationSetting().getActive() != null) {
            globalPartner.setActive(authResponse.getApplicationSetting().getActive())
        }
        if (authResponse.getApplicationSetting().getTermsAndConditionUrl() != null) {
            globalPartner.setTermsAndConditionUrl(authResponse.getApplicationSetting().getTermsAndConditionUrl())
        }
        if (authResponse.getApplicationSetting().getSpainTermsOfBusinessUrl() != null) {
            globalPartner.setSpainTermsOfBusinessUrl(authResponse.getApplicationSetting().getSpainTermsOfBusinessUrl())
        }
        if (authResponse.getApplicationSetting().getMediaAndPressLink() != null) {
            globalPartner.setMediaAndPressLink(authResponse.getApplicationSetting().getMediaAndPressLink())
        }
        if (authResponse.getApplicationSetting().getSpanishTermsOfBusiness() != null) {
            globalPartner.setSpanishTermsOfBusiness(authResponse.getApplicationSetting().getSpanishTermsOfBusiness())
        }
        if (authResponse.getApplicationSetting().getAppThemeColor() != null) {
            globalPartner.setAppThemeColor(authResponse.getApplicationSetting().getAppThemeColor())
        }
        if (authResponse.getApplicationSetting().getUpdateMessage() != null) {
            globalPartner.setUpdateMessage(authResponse.getApplicationSetting().getUpdateMessage())
        }
        if (authResponse.getApplicationSetting().getTextColor() != null) {
            globalPartner.setTextColor(authResponse.getApplicationSetting().getTextColor())
        }
        if (authResponse.getApplicationSetting().getRegionSlot() != null) {
            globalPartner.setRegionSlot(authResponse.getApplicationSetting().getRegionSlot())
        }
        if (authResponse.getApplicationSetting().getServiceLevelAgreement() != null) {
            globalPartner.setServiceLevelAgreement(authResponse.getApplicationSetting().getServiceLevelAgreement())
        }
        if (authResponse.getApplicationSetting().getSolidImage() != null) {
            globalPartner.setSolidImage(authResponse.getApplicationSetting().getSolidImage())
        }

        if (authResponse.getApplicationSetting().getAttendantNumber() != null) {
            globalPartner.setAttendantNumber(authResponse.getApplicationSetting().getAttendantNumber())
        }
        if (authResponse.getApplicationSetting().getConfidentialityLink() != null) {
            globalPartner.setConfidentialityLink(authResponse.getApplicationSetting().getConfidentialityLink())
        }
        if (authResponse.getApplicationSetting().getConsumerProtectionLink() != null) {
            globalPartner.setConsumerProtectionLink(authResponse.getApplicationSetting().getConsumerProtectionLink())
        }
        KoloniApplication.database?.faqDao()!!.insert(globalPartner)

        // Reloads the splash image from the refreshed row. White is used as the placeholder and on
        // error, and an empty image name gives a white background.
        if (!KoloniApplication.database?.faqDao()!!
                .getAll()[0].getSplashImage().equals("")
        ) {
            Glide.with(this@SplashActivity)
                .load(CommonUtils.getImageUrl(KoloniApplication.database?.faqDao()!!.getAll()[0].getSplashImage()))
                .apply(
                    RequestOptions
                        .placeholderOf(R.color.color_white)
                        .error(R.color.color_white)
                ).into(binding.mImageFirst)
        } else {
            binding.mImageFirst.setBackgroundResource(R.color.color_white)
        }

        // A null, empty or literal "null" required version skips the comparison and routes
        // straight on.
        if (requiredVersion == null) {
            startLocationAndRoute()
        } else if (requiredVersion == "") {
            startLocationAndRoute()
        } else if (requiredVersion == "null") {
            startLocationAndRoute()
        } else {
            // versions are compared as numbers with the dots removed
            if (versionName!!.replace("\\.".toRegex(), "")
                    .toLong() < requiredVersion!!.replace("\\.".toRegex(), "")
                    .toLong()
            ) {
                showUpdateDialog()
            } else {
                startLocationAndRoute()
            }
        }
        // Closes the progress dialog once the reply has been handled, whether the user was routed
        // or shown the update prompt.
        dismissDialog()

    }

    /**
     * When forceUpdateIfFlagged returns 1, this method stops. When isActive is false, the message
     * is shown and the session is logged out. A false flag or an empty rental list sets
     * BOOKING_RUNNING to "0" and goes home. A non-empty list stores the first rental's paymentId
     * and the running flags, then opens HomeActivity directly. That path skips goToHome, so it
     * sets neither the book-type prefs nor the showCovid extra.
     */
    private fun handleRentalResponse(response: String) {
        val authResponse =
            Gson().fromJson(response, ModelSplashCurrentRentalResponse::class.java)
        if (CommonUtils.forceUpdateIfFlagged(this, authResponse.getForceToUpdate()) == 1) return
        if (!authResponse.isActive()) {
            CommonUtils.showFailureToast(this, authResponse.getMessage())
            logoutAndRestart()
            return
        }
        if (!authResponse.getFlag()) {
            Prefs.putString("BOOKING_RUNNING", "0")
            goToHome()
        } else if (authResponse.getCurrentRentals()!!.isNotEmpty()) {
            Prefs.putString(
                "booking_ids",
                authResponse.getCurrentRentals()!![0].paymentId
            )
            Prefs.putBoolean("CURRENT_RANTAL_INFO_RNNING", true)
            Prefs.putString("BOOKING_RUNNING", "1")
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        } else {
            Prefs.putString("BOOKING_RUNNING", "0")
            goToHome()
        }
    }

    /**
     * Resets the book-type prefs, then sets CommonUtils.tripStarted from Prefs. It is true only
     * when BOOKING_RUNNING is not "0" (compared ignoring case) and obj_id is non-empty, so
     * BOOKING_RUNNING "1" with an empty obj_id gives false. HomeActivity opens with showCovid set
     * to true, and this activity finishes.
     */
    private fun goToHome() {
        Prefs.putString(
            CommonUtils.bookTypeBikeKey,
            CommonUtils.vehicleType
        )
        Prefs.putString(
            CommonUtils.bookTypeKubeKey,
            ""
        )
        val intent = Intent(this@SplashActivity, HomeActivity::class.java)
        CommonUtils.tripStarted = !Prefs.getString("BOOKING_RUNNING", "0").equals("0", true) &&
                Prefs.getString("obj_id", "") != ""
        intent.putExtra("showCovid", true)
        startActivity(intent)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        finish()
    }

    /**
     * Opens sign-in with CLEAR_TOP and finishes the splash, so pressing back does not return here.
     */
    private fun goToSignIn() {
        val intent = Intent(this@SplashActivity, SignInActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * setCancelable(false) means the dialog can only be closed through its buttons. The positive
     * button opens the store and the negative button shows a toast, and both finish this activity.
     */
    private fun showUpdateDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(resources.getString(R.string.koloni_update_title))
        builder.setPositiveButton(resources.getString(R.string.koloni_update_button)) { dialog, which ->
            openStoreForUpdate(
                this,
                dialog,
                which
            )
        }
        builder.setNegativeButton(resources.getString(R.string.cancel)) { dialog, which ->
            exitWithMessage(
                this,
                dialog,
                which
            )
        }
        builder.setCancelable(false)
        updateDialog = builder.show()
    }

    /**
     * Copies the app version into CommonUtils.androidVersion; a failure only prints a stack trace.
     * When online, loadVersionName must run before fetchLiveVersion because handleVersionResponse
     * uses versionName. When offline, the progress bar is hidden and the user is routed at once
     * from the saved session, with a connectivity toast.
     */
    private fun init() {
        try {
            CommonUtils.androidVersion = CommonUtils.getVersionName(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        versionText = findViewById(R.id.tvVersion);
        sessionManager = SessionManager(this)
        if (CommonUtils.isNetworkConnected(this)) {
            loadVersionName()
            fetchLiveVersion()
        } else {
            binding.mProgress.setVisibility(View.GONE)
            startLocationAndRoute()
            AppUtils.showFailureToast(
                this,
                resources.getString(R.string.please_check_internet)
            )
        }
    }

    /**
     * Logged-in sessions go to home and others go to sign-in. Both targets finish this activity.
     */
    private fun routeToNextScreen() {
        if (sessionManager.isLoggedIn()) {
            goToHome()
        } else {
            goToSignIn()
        }
    }

    private fun startLocationAndRoute() {
        startLocationTracking()
        routeToNextScreen()
    }

    /**
     * Logs the session out, clears every Prefs entry, and starts sign-in as a new task with the
     * old task cleared, so no earlier screen stays on the back stack.
     */
    private fun logoutAndRestart() {
        sessionManager.logout()
        Prefs.clear()
        val intent = Intent(this, SignInActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * Reads this package's versionName from the package manager, keeps it for the version
     * comparison and shows it in tvVersion.
     */
    private fun loadVersionName() {
        val pm = packageManager
        var pInfo: PackageInfo? = null
        try {
            pInfo = pm.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        versionName = pInfo!!.versionName
        versionText.text=versionName

    }

    /**
     * Sends a request to the version endpoint tagged with versionTag, with this activity as the
     * listener. The reply handled here comes back through onItemAdded under the same tag.
     */
    private fun fetchLiveVersion() {
        ApiClient.getRequest(
            this, Endpoints.apiVersionUrl,
            versionTag, this
        )
    }

    /**
     * Shows the error text as a failure toast; nothing is routed from here.
     */
    override fun onError(error: String) {
        AppUtils.showFailureToast(this, error)
    }

    /**
     * Sends each reply to its handler by tag and ignores other tags. Any exception from parsing or
     * handling is caught. For the version reply, the catch also hides the progress bar and
     * dismisses the dialog so the screen does not keep showing a spinner.
     */
    override fun onItemAdded(response: String, tag: String) {
        if (tag == rentalTag) {
            try {
                dismissDialogFor(this)
                handleRentalResponse(response)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        } else if (tag == versionTag) {
            try {
                binding.mProgress.setVisibility(View.GONE)
                handleVersionResponse(response)
            } catch (exception: Exception) {
                binding.mProgress.setVisibility(View.GONE)
                dismissDialog()
                exception.printStackTrace()
            }
        }
    }

    /**
     * Shows the response text as a failure toast.
     */
    override fun onItemRemoved(response: String, tag: String) {
        AppUtils.showFailureToast(this, response)
    }
}
