/*
 * Hosts a screen whose single fragment container is switched between BikeRentalFragment,
 * RentalsFragment, RewardsFragment, SettingFragment, ProfileFragment and CustomFragment; each show
 * method recolours the drawer labels and replaces the fragment. On creation it styles the header
 * from the first stored PartnerEntity, fetches the profile through ApiClient, starts the location
 * tracking service and requests runtime permissions. Network replies come back through
 * onItemAdded, which routes them by request tag to handlers that share one order of checks: force
 * update, then inactive session (sign out), then a false flag (toast), then the success work.
 * Profile data is cached in Prefs, which bindUserHeader and setUserDetails read back, and signOut
 * clears Prefs, stops tracking and restarts at SignInActivity in a fresh task.
 */
package com.priratix.authentication.home.view

import android.Manifest
import android.app.ActivityManager
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import app.booking.ui2.BikeRentalFragment
import app.membership.hubsearch.HubSearchFragment as RewardsFragment
import app.builders.BuilderFactory
import callback.RentalCallbacks
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.buoywaterclub.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task
import com.priratix.authentication.activity.Covid19InstructionActivity
import com.priratix.authentication.application.KoloniApplication
import com.priratix.authentication.login.view.activity.SignInActivity
import com.priratix.authentication.model.common.ModelCommonResponse
import com.priratix.authentication.model.profile.ModelProfileResponse
import com.priratix.authentication.model.profile.USERDETAILSItem
import com.priratix.booking.bottomsheet.DialogRentalEnd
import com.priratix.booking.bottomsheet.DialogRentalEndPenaltyView
import com.priratix.booking.bottomsheet.DialogRideReceipt
import com.priratix.booking.bottomsheet.DialogRideReceiptForLockers
import com.priratix.booking.model.bookingfinish.ModelBookingFinishResponse
import com.priratix.database.base.AppDatabase
import com.priratix.invitenearn.dialog.DialogShareReferralCode
import com.priratix.profile.activity.EditUserProfileActivity
import com.priratix.profile.activity.PaymentInformationActivity
import com.priratix.service.TrackLocatonForegroundService
import com.pritazo.linkaapikit.module.helpers.BLEHelpers
import app.common.AppUtils
import app.common.CommonUtils
import app.common.GradientBackgroundDrawable
import app.common.PillGradientDrawable
import app.common.PreferenceKeys
import app.common.SessionManager
import custom.CustomFragment
import app.datacapture.dao.LocalDao
import drawer.DrawerCallbacks
import drawer.TabCallbacks
import app.datacapture.entity.PartnerEntity
import viewmodel.ViewModelFactory
import com.google.gson.Gson
import app.location.LocationActivity
import navigation.NavigationCallbacks
import navigation.NavigationViewModel
import app.network.ApiClient
import app.network.Endpoints
import app.network.PairChangeListener
import app.network.PartnerApi
import nl.psdcompany.duonavigationdrawer.views.DuoDrawerLayout
import nl.psdcompany.duonavigationdrawer.views.DuoMenuView
import com.gun0912.tedpermission.PermissionListener
import com.pixplicity.easyprefs.library.Prefs
import app.booking.ui2.UserRentalFragment as RentalsFragment
import search.SearchPresenter
import setting.ProfileFragment
import setting.SettingFragment
import app.binding.AbstractNavigationBinding

/**
 * This activity is passed as the listener in every ApiClient call, attached to the view model, and
 * handed to each fragment through setHomeActivity, so all of them report back through the callback
 * interfaces implemented here.
 */
class HomeActivity : LocationActivity(), PairChangeListener, DrawerCallbacks,
    RentalCallbacks, TabCallbacks, NavigationCallbacks {
    /**
     * Created in init; signOut dereferences it with !!, so signOut must not run before init has
     * reached that line.
     */
    private var sessionManager: SessionManager? = null
    private lateinit var binding: AbstractNavigationBinding
    /**
     * Built in init after the layout is inflated; setupToolbar, prepareDrawer, restoreFragmentUi
     * and the drawer toggle all dereference it with !!, so it must exist before any of them runs.
     */
    private var navigationHolder: NavigationHolder? = null
    private lateinit var homeViewModel: NavigationViewModel

    /**
     * Replaced by a new Dialog on every showReferralDialog call; handleReferralRequest dismisses
     * whichever instance is current.
     */
    private var referralDialog: Dialog? = null
    /**
     * Created once in init and reused: onGiftClicked shows it and handleReferralResponse fills it
     * with the fetched referral details.
     */
    private var referralShareDialog: DialogShareReferralCode? = null
    /**
     * Set from outside through setSearchPresenter; onSearchSubmitted dereferences it with !!.
     */
    private var searchPresenter: SearchPresenter? = null
    private var resumeRefresh = false
    private var searchOpen = false
    /**
     * True for 2000 ms after the first back press on the map tab; a second press inside that
     * window exits the activity.
     */
    private var backPressedOnce = false
    /**
     * Null until setUserDetails or a profile response fills it; onEditProfileRequested refuses to
     * open the editor while it is null.
     */
    private var userDetails: USERDETAILSItem? = null
    /**
     * These tags are sent with each ApiClient request and compared in onItemAdded to choose a
     * handler, so each value must stay distinct from the others.
     */
    private val viewProfileTag = "VIEW_PROFILE_TAG"
    private val referralRequestTag = "REFERRAL_REQUEST_TAG"
    private val trackLockLogTag = "TRACK_LOCK_LOG_DETAILS_TAG"
    private val submitRatingTag = "TAG_SUBMIT_RATING"
    private var userEmail = ""
    private var userRegion = ""
    private var pendingBookingId = ""
    private val inviteCodeTag = "TAG_INVITE_CODE"
    /**
     * Filled by setupBanner from the first PartnerEntity row and loaded as the banner image in
     * showReferralDialog; it keeps its initial value when no row is stored.
     */
    private var referralBannerUrl = ""
    private var bannerId = "0"
    /**
     * Read by restoreFragmentUi, where only "1" shows the drawer icon on the map tab; the "1"
     * default keeps the icon visible when setupBanner finds no partner row.
     */
    private var rentalVisibilityFlag = "1"

    /**
     * Order matters: setupBanner runs before init so rentalVisibilityFlag and the banner URL are
     * loaded before init shows the first fragment and calls restoreFragmentUi; the permission
     * request comes last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home)

        //ViewModels
        homeViewModel = ViewModelProvider(this, ViewModelFactory(this)).get(NavigationViewModel::class.java)
        // Registers this activity with the view model before the layout is bound to it.
        homeViewModel.attach(this)
        binding.viewModel = homeViewModel


        setupBanner()

        init()

        //Request Permissions
        requestPermissions()
    }

    /**
     * Each fix of the device also reaches the map tab, which centres on the first one.
     */
    override fun storeLastLocation() = super.storeLastLocation().also {
        // The safe cast yields null for any other fragment, so a fix that arrives while another
        // tab is shown is not forwarded.
        if (it) (supportFragmentManager.findFragmentById(R.id.fragment_container) as? BikeRentalFragment)?.onRiderLocated()
    }

    fun setSearchPresenter(value: SearchPresenter?){
        searchPresenter = value
    }

    /**
     * Consumes the global AppUtils flag, so only the first resume after it is set records
     * resumeRefresh; later resumes see it false.
     */
    override fun onResume() {
        super.onResume()
        if (AppUtils.refreshHomeOnResume) {
            AppUtils.refreshHomeOnResume = false
            resumeRefresh = true
        }
    }

    /**
     * On the map tab back goes through the two-press exit; on any other tab it returns to the map
     * by building a new BikeRentalFragment, so back never pops earlier fragments from a stack.
     */
    override fun onBackPressed() {
        val f = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (f is BikeRentalFragment) {
            handleBackPress()
        } else {
            showHomeFragment()
        }
    }

    /**
     * Example: a press at t=0 shows the warning toast and sets the flag; a press at t=1500 ms
     * finishes the activity; a press at t=2500 ms only shows the toast again, because the posted
     * runnable cleared the flag at 2000 ms.
     */
    private fun handleBackPress() {
        if (backPressedOnce) {
            super.onBackPressed()
            finish()
            return
        }

        backPressedOnce = true

        AppUtils.showFailureToast(this, resources.getString(R.string.warning_back_top_exit))
        // The reset runs on the main looper, the same thread that reads the flag in
        // handleBackPress, so no synchronisation is needed.
        Handler(Looper.getMainLooper()).postDelayed({ backPressedOnce = false }, 2000)
    }

    /**
     * Results reach only the map fragment; with any other fragment shown, including when the
     * Bluetooth enable request sent with code 1 in startTrackingServices returns, they go no
     * further than super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val f = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (f is BikeRentalFragment) {
            f.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Initialise the instance variables
     * Setup the toolbar
     */

    private fun init() {
        // A failure reading the version name is only printed; CommonUtils.androidVersion then
        // keeps whatever value it held before.
        try {
            CommonUtils.androidVersion = CommonUtils.getVersionName(this)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Both objects must exist before checkSignInRedirect and the profile replies run, because
        // those paths may call signOut or fill the share dialog.
        sessionManager = SessionManager(this)
        referralShareDialog = DialogShareReferralCode(this, this)

        // Must follow setContentView in onCreate because NavigationHolder looks its views up with
        // findViewById while it is constructed, and must precede setupToolbar, which uses its
        // toolbar.
        navigationHolder = NavigationHolder()
        //setToolbar
        setupToolbar()
        // Set after setupToolbar so it applies to the support action bar that call installs.
        title = getString(R.string.app_name)
        // If the launch intent carries a booking id but no user id is stored, this signs out and
        // finishes the activity; the remaining init steps still run within this same call.
        checkSignInRedirect()
        startBackgroundServices()
        // true shows the loading dialog; the drawer listener below passes false so its retry
        // happens without one.
        refreshProfileAccess(true)

        navigationHolder!!.drawerLayout.setDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerOpened(drawerView: View) {}
            override fun onDrawerClosed(drawerView: View) {
                // An empty name means no profile reply has filled the drawer yet, so each drawer
                // close retries the fetch silently until the name appears.
                if (binding.tvName.text.toString() == "") {
                    refreshProfileAccess(false)
                }
            }

            override fun onDrawerStateChanged(newState: Int) {}
        })
    }

    /**
     * Besides installing the toolbar, this picks the first fragment: the rentals list when the
     * intent has PreferenceKeys.openRentalsKey, otherwise the map through handleBookingResult,
     * which may also open an end-of-rental dialog.
     */
    private fun setupToolbar() {
        setSupportActionBar(navigationHolder!!.toolbar)
        binding.tvLinkText.paintFlags = binding.tvLinkText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // Every branch hides the COVID instruction block, whatever value showCovid holds.
        if (intent != null && intent.hasExtra("showCovid")) {
            if (intent.getBooleanExtra("showCovid", false)) {
                binding.rlCovid19InstructionLayout.visibility = View.GONE
            } else {
                binding.rlCovid19InstructionLayout.visibility = View.GONE
            }
        } else {
            binding.rlCovid19InstructionLayout.visibility = View.GONE
        }
        if (intent != null && intent.hasExtra(PreferenceKeys.openRentalsKey)) {
            showRentalsFragment()
            // Returning here skips handleBookingResult, so booking-finished extras are not
            // processed when the rentals tab is opened directly.
            return
        }
        handleBookingResult()
    }

    private fun checkSignInRedirect() {
        intent?.let {
            if (it.hasExtra(PreferenceKeys.bookingIdKey)) {
                val userId = Prefs.getString("userId", "")
                if (userId == "") {
                    signOut()
                }
            }
        }
    }

    /**
     * Stores the token that handleProfileResponse later checks. Removing is_signup before opening
     * the payment screen means it opens at most once per launch intent, whichever of this callback
     * and the profile reply sees the extra first.
     */
    override fun onPaymentTokenReceived(response: ModelCommonResponse) {
        Prefs.putString("LOGIN_USER_PAYMENT_TOKEN", response.clientToken)
        if (intent != null && intent.hasExtra("is_signup")) {
            intent.removeExtra("is_signup")
            dismissLoadingDialog()
            val i = Intent(this, PaymentInformationActivity::class.java)
            i.putExtra("profile_completed", false)
            startActivity(i)
        }
    }

    /**
     * Only this tab handler shows viewOverlay; most of the other tab handlers hide it again, and
     * each clears CommonUtils.pendingFlag before switching.
     */
    override fun onProfileTabSelected() {
        binding.viewOverlay.visibility = View.VISIBLE
        CommonUtils.pendingFlag = false
        showProfileFragment()
    }

    private fun startBackgroundServices() {
        startTrackingServices()
    }

    override fun onRewardsTabSelected() {
        binding.viewOverlay.visibility = View.GONE
        CommonUtils.pendingFlag = false
        showRewardsFragment()
    }

    /**
     * Shows the server's message, then clears stored data and returns to sign-in; signOut clears
     * Prefs a second time.
     */
    override fun onSessionEnded(response: ModelCommonResponse) {
        AppUtils.showFailureToast(this, response.message.toString())
        Prefs.clear()
        signOut()
    }

    /**
     * Two independent try blocks: a failure while checking Bluetooth is printed and the tracking
     * service can still be started below.
     */
    private fun startTrackingServices() {
        try {
            val adapter: BluetoothAdapter? = BLEHelpers.checkBLESupportForAdapter(this)
            // When BLEHelpers returns no adapter, or Bluetooth is already on, no enable request is
            // made.
            if (adapter != null && !adapter.isEnabled) {
                val enableIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // Without the connect permission only the enable request is skipped, and the
                    // tracking service below is still started.
                    startActivityForResult(enableIntent, 1)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        try {
            // Starts the service when a user id is stored, or when booking_ids holds something
            // other than "0" and object_ids is set. Example: no user id, booking_ids "12" and
            // object_ids "5" starts it; booking_ids "0" does not. A running instance is never
            // started a second time.
            if ((Prefs.getString("userId", "") != "" ||
                        ((Prefs.getString("booking_ids", "") != "" && Prefs.getString("booking_ids", "") != "0")
                                && Prefs.getString("object_ids", "") != ""))
                && !isServiceRunning(TrackLocatonForegroundService::class.java)
            ) {
                val serviceIntent = Intent(this, TrackLocatonForegroundService::class.java)
                serviceIntent.putExtra("service", true)
                // From Android 8 a background-started service must be launched with
                // startForegroundService, and the service then has to call startForeground itself
                // within the system time limit.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(serviceIntent)
                } else {
                    startService(serviceIntent)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Does nothing when the service is not running, so signOut can call it without checking first.
     */
    private fun stopTrackingService() {
        try {
            if (isServiceRunning(TrackLocatonForegroundService::class.java)) {
                val serviceIntent = Intent(this, TrackLocatonForegroundService::class.java)
                serviceIntent.putExtra("service", false)
                // The service handles the stop itself when started with "service" = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(serviceIntent)
                } else {
                    stopService(serviceIntent)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Google sign-out completes asynchronously; the local logout, Prefs.clear and the jump to
     * SignInActivity run straight away without waiting for it. The three flags start
     * SignInActivity in a new task and clear this one, so back cannot return here.
     */
    private fun signOut() {
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
        val mGoogleSignInClient = GoogleSignIn.getClient(this@HomeActivity, gso)
        mGoogleSignInClient.signOut().addOnCompleteListener {
            onSignOutComplete(it)

        }
        stopTrackingService()
        sessionManager!!.logout()
        Prefs.clear()
        startActivity(
            Intent(this, SignInActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        this@HomeActivity.finish()
    }

    /**
     * Reads everything from Prefs rather than from userDetails, so it shows whatever the last
     * profile reply stored. Example: first_name "Sam" with an empty last_name gives "Sam " with a
     * trailing space; an empty first_name falls back to username.
     */
    private fun bindUserHeader() {
        if (Prefs.getString("first_name", "") == "") {
            binding.tvProfileName.setText(Prefs.getString("username", ""))
        } else {
            binding.tvProfileName.setText(
                "${Prefs.getString(
                    "first_name",
                    ""
                )} ${Prefs.getString("last_name", "")}"
            )
        }
        try {
            Glide
                .with(this@HomeActivity)
                .load(CommonUtils.getURLForResource(Prefs.getString("profile_image", "")))

                .apply(
                    RequestOptions
                        .placeholderOf(R.mipmap.ic_user_icon_trans)
                        .error(R.mipmap.ic_user_icon_trans)
                )
                .into(binding.ivProfilePic)
        } catch (ex: Exception) {
            ex.printStackTrace()

        }

        // Both branches leave tvUserName hidden; only the text set on it differs.
        if (Prefs.getString("username", "") == "") {
            binding.tvUserName.setVisibility(View.GONE)

        } else {
            binding.tvUserName.setText("User Name : ${Prefs.getString("username", "")}")
            binding.tvUserName.setVisibility(View.GONE)
        }
        if (Prefs.getString("email_id", "") == "") {
            binding.tvEmailId.setVisibility(View.GONE)
        } else {
            binding.tvEmailId.setText(Prefs.getString("email_id", ""))
            binding.tvEmailId.setVisibility(View.VISIBLE)
        }
        binding.tvNavLabel.visibility = View.GONE
    }

    /**
     * Called at the start of every tab switch so the drawer is closed and the soft keyboard is
     * kept hidden before the fragment changes; a failure is printed and the switch continues.
     */
    private fun prepareDrawer() {
        try {
            navigationHolder!!.drawerLayout.closeDrawer()
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Unlike the other show methods this has no already-shown check, so every call builds a fresh
     * BikeRentalFragment. It highlights tvHome and tvMap and whitens every other label.
     */
    private fun showHomeFragment() {
        prepareDrawer()
        binding.tvHome.setTextColor(ContextCompat.getColor(this, R.color.map_tab_selected_color))
        binding.tvRewards.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvRentals.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvBack.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvSetting.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvHelp.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvUsingApp.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvMap.setTextColor(ContextCompat.getColor(this, R.color.map_tab_selected_color))
        binding.tvFaq.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvRide.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvLocation.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvPolicies.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvPricing.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvAway.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        val fragment = BikeRentalFragment()
        fragment.setHomeActivity(this)
        // The pause notification's value is passed on as the isNotification argument; without that
        // extra the fragment is created with no arguments.
        if (intent.hasExtra("NOTIFICATION_RENTAL_PAUSE")) {
            val bundle: Bundle?
            bundle = Bundle()
            bundle.putString(
                "isNotification",
                intent.getStringExtra("NOTIFICATION_RENTAL_PAUSE")
            )
            fragment.setArguments(bundle)
        }
        // commit() runs the replace later on the main thread. restoreFragmentUi below therefore
        // sees the fragment that was in the container before this call (on first launch null,
        // which falls into its last branch); BikeRentalFragment calls it again once its view is
        // created.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, "").commit()
        try {
            restoreFragmentUi()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Returns early when a CustomFragment of the same type is shown. Switching from type "1"
     * to "0" while one is shown replaces it.
     */
    fun openCustomTab(type: String?) {
        prepareDrawer()
        val f = supportFragmentManager.findFragmentById(R.id.fragment_container)
        // Comparing the stored type keeps a repeated tap from recreating the same page, while
        // prepareDrawer above has already closed the drawer.
        if (f is CustomFragment && f.arguments?.getString("type") == type) return

        // Highlights tvHelp and tvPricing and whitens the rest before the custom page is shown.
        binding.tvRewards.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvRentals.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvBack.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvSetting.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvHelp.setTextColor(ContextCompat.getColor(this, R.color.map_tab_selected_color))
        binding.tvFaq.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvRide.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvLocation.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvPolicies.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvPricing.setTextColor(ContextCompat.getColor(this, R.color.map_tab_selected_color))
        binding.tvHome.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvUsingApp.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvMap.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvAway.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        showCustomFragment(type)
    }

    /**
     * Has no duplicate check of its own, so callers that bypass openCustomTab always get a new
     * fragment and keep the current label colours.
     */
    fun showCustomFragment(type: String?) {
        val fragment = CustomFragment()
        fragment.setHomeActivity(this)
        val bundle = Bundle()
        bundle.putString("type", type)
        fragment.setArguments(bundle)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, "").commit()
    }

    /**
     * Sets the header and toolbar for whichever fragment sits in the container at call time.
     * ProfileFragment is the only case that hides the toolbar and shows rlMainHeader with a title;
     * every other case, including an empty container, shows the toolbar and hides rlMainHeader.
     * Each branch catches its own errors except the map branch, which relies on the outer catch.
     */
    fun restoreFragmentUi() {
        try {
            val f = supportFragmentManager.findFragmentById(R.id.fragment_container)
            if (f is ProfileFragment) {
                try {
                    binding.tvGiftText.setVisibility(View.GONE)
                    binding.imgSearchIcon.setVisibility(View.GONE)
                    binding.imgTop.setVisibility(View.GONE)
                    binding.tvPageTitle.setVisibility(View.VISIBLE)
                    binding.tvPageTitle.setText(resources.getString(R.string.drawer_profile_title))
                    binding.rlMainHeader.setVisibility(View.VISIBLE)
                    navigationHolder!!.toolbar.setVisibility(View.GONE)
                    binding.mainLeftDrawerIcon.setVisibility(View.GONE)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else if (f is RewardsFragment) {
                try {
                    binding.tvGiftText.setTextColor(resources.getColor(R.color.color_white))
                    binding.imgSearchIcon.setVisibility(View.GONE)
                    binding.imgTop.setVisibility(View.VISIBLE)
                    binding.tvDynamicFragmentTitle.setVisibility(View.GONE)
                    binding.tvGiftText.setVisibility(View.VISIBLE)
                    binding.rlMainHeader.setVisibility(View.GONE)
                    navigationHolder!!.toolbar.setVisibility(View.VISIBLE)
                    binding.mainLeftDrawerIcon.setVisibility(View.GONE)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else if (f is RentalsFragment) {
                try {
                    binding.tvGiftText.setTextColor(resources.getColor(R.color.color_white))
                    binding.imgSearchIcon.setVisibility(View.GONE)
                    binding.imgTop.setVisibility(View.VISIBLE)
                    binding.tvDynamicFragmentTitle.setVisibility(View.GONE)
                    binding.tvGiftText.setVisibility(View.VISIBLE)
                    binding.rlMainHeader.setVisibility(View.GONE)
                    navigationHolder!!.toolbar.setVisibility(View.VISIBLE)
                    binding.mainLeftDrawerIcon.setVisibility(View.GONE)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else if (f is SettingFragment) {
                try {
                    binding.tvGiftText.setTextColor(resources.getColor(R.color.color_white))
                    binding.imgSearchIcon.setVisibility(View.GONE)
                    binding.imgTop.setVisibility(View.VISIBLE)
                    binding.tvDynamicFragmentTitle.setVisibility(View.GONE)
                    binding.tvGiftText.setVisibility(View.VISIBLE)
                    binding.rlMainHeader.setVisibility(View.GONE)
                    navigationHolder!!.toolbar.setVisibility(View.VISIBLE)
                    binding.mainLeftDrawerIcon.setVisibility(View.GONE)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else if (f is CustomFragment) {
                try {
                    binding.tvGiftText.setTextColor(resources.getColor(R.color.color_white))
                    binding.imgSearchIcon.setVisibility(View.GONE)
                    binding.imgTop.setVisibility(View.VISIBLE)
                    binding.tvDynamicFragmentTitle.setVisibility(View.GONE)
                    binding.tvGiftText.setVisibility(View.VISIBLE)
                    binding.rlMainHeader.setVisibility(View.GONE)
                    navigationHolder!!.toolbar.setVisibility(View.VISIBLE)
                    binding.mainLeftDrawerIcon.setVisibility(View.GONE)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else if (f is BikeRentalFragment) {
                binding.tvGiftText.setTextColor(resources.getColor(R.color.color_white))
                binding.imgSearchIcon.setVisibility(View.GONE)
                binding.imgTop.setVisibility(View.VISIBLE)
                binding.tvDynamicFragmentTitle.setVisibility(View.GONE)
                binding.tvGiftText.setVisibility(View.VISIBLE)
                binding.rlMainHeader.setVisibility(View.GONE)
                navigationHolder!!.toolbar.setVisibility(View.VISIBLE)
                binding.mainLeftDrawerIcon.setVisibility(View.VISIBLE)
                // Example: a partner row with rentalVisibility "0" hides the drawer icon on the
                // map tab; "1", or no partner row at all, keeps it visible.
                if (rentalVisibilityFlag == "1") {
                    binding.mainLeftDrawerIcon.setVisibility(View.VISIBLE)
                } else {
                    binding.mainLeftDrawerIcon.setVisibility(View.GONE)
                }
            } else {
                try {
                    binding.tvGiftText.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_white
                        )
                    )
                    binding.imgSearchIcon.setVisibility(View.GONE)
                    binding.imgTop.setVisibility(View.VISIBLE)
                    binding.tvDynamicFragmentTitle.setVisibility(View.GONE)
                    binding.tvGiftText.setVisibility(View.VISIBLE)
                    binding.rlMainHeader.setVisibility(View.GONE)
                    navigationHolder!!.toolbar.setVisibility(View.VISIBLE)
                    binding.mainLeftDrawerIcon.setVisibility(View.GONE)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Only the exact text "0" hides the badge; any other text, such as "12", is shown as given.
     */
    fun setNotificationCount(count: String) {
        if (count == "0") {
            binding.tvNotificationCount.visibility = View.GONE
        } else {
            binding.tvNotificationCount.text = count
            binding.tvNotificationCount.visibility = View.VISIBLE
        }
    }

    /**
     * Keeps the passed details for the profile editor, but the name and photo it shows come from
     * Prefs, not from details; the drawer image falls back to the bundled icon when no
     * profile_image is stored.
     */
    fun setUserDetails(details: USERDETAILSItem?) {
        userDetails = details
        if (Prefs.getString("first_name", "") == "") {
            binding.tvName.setText(Prefs.getString("username", ""))
        } else {
            binding.tvName.setText(
                Prefs.getString("first_name", "") + " " + Prefs.getString("last_name", "")
            )
        }
        if (Prefs.getString("profile_image", "") != null && Prefs.getString("profile_image", "") != "") {
            Glide
                .with(this@HomeActivity)
                .load(CommonUtils.getURLForResource(Prefs.getString("profile_image", "")))
                .apply(
                    RequestOptions
                        .placeholderOf(R.mipmap.ic_user_icon_trans)
                        .error(R.mipmap.ic_user_icon_trans)
                )
                .into(binding.ivUserImage)
        } else {
            binding.ivUserImage.setImageResource(R.mipmap.ic_user_icon_trans)
        }
        bindUserHeader()
    }

    /**
     * The stored flag tells onGiftClicked that the ripple was started, so a later gift tap records
     * the click and stops it; the running check keeps repeated calls from restarting the ripple.
     */
    fun startHighlightAnimation() {
        Prefs.putBoolean("HIGHLIGHT_REFERRAL_ANIMATION_START", true)
        if (!binding.viewGiftHighlight.isRippleAnimationRunning) {
            binding.viewGiftHighlight.startRippleAnimation()
        }
    }

    fun stopHighlightAnimation() {
        if (binding.viewGiftHighlight.isRippleAnimationRunning) {
            binding.viewGiftHighlight.stopRippleAnimation()
        }
    }

    /**
     * Routes each ApiClient reply by the tag given with its request. Every handler runs inside its
     * own try, so a malformed body or a null field is printed and the rest of that handler is
     * skipped rather than crashing; trackLockLogTag and any unknown tag are ignored.
     */
    override fun onItemAdded(responce: String, tag: String) {
        when {
            tag.equals(viewProfileTag) -> {
                try {
                    dismissLoadingDialog()
                    handleProfileResponse(responce)
                } catch (ex: Exception) {
                    ex.printStackTrace()

                }
            }
            tag.equals(referralRequestTag) -> {
                try {
                    handleReferralRequest(responce)
                } catch (ex: Exception) {
                    ex.printStackTrace()

                }
            }
            tag.equals(trackLockLogTag) -> {

            }
            tag.equals(submitRatingTag) -> {
                try {
                    dismissLoadingDialog()
                    handleRatingResponse(responce)
                } catch (ex: Exception) {
                    ex.printStackTrace()

                }
            }
            tag.equals(inviteCodeTag) -> {
                try {
                    // hideSkeleton removes the placeholder shown by onInviteCodeRequested before
                    // the reply is processed.
                    hideSkeleton()
                    dismissLoadingDialog()
                    handleReferralResponse(responce)
                } catch (ex: Exception) {
                    ex.printStackTrace()

                }
            }
        }
    }

    /**
     * Only isForceLogout "1" acts. Online it asks the view model to retry instead of logging out;
     * offline it clears data, signs out and shows the connection toast. Any other value does
     * nothing.
     */
    override fun onForceLogout(response: ModelCommonResponse) {
        if (response.isForceLogout == "1") {
            if (CommonUtils.isNetworkConnected(this)) {
                homeViewModel.retry()
            } else {
                Prefs.clear()
                signOut()
                AppUtils.showFailureToast(this, getString(R.string.please_check_internet))
            }
        }
    }

    /**
     * Whatever the tag, only the loading dialog is dismissed; no response handler runs.
     */
    override fun onItemRemoved(responce: String, tag: String) {
        dismissLoadingDialog()
    }

    /**
     * The checks run in order, network first and then that a profile has loaded; userDetails
     * reaches the editor as JSON under profile_data.
     */
    override fun onEditProfileRequested() {
        animateTextZoomOut(this, binding.tvEditProfile)
        if (CommonUtils.isNetworkConnected(this)) {
            if (userDetails != null) {
                val i = Intent(this, EditUserProfileActivity::class.java)

                i.putExtra("profile_data", Gson().toJson(userDetails))
                startActivity(i)



            } else {
                AppUtils.showFailureToast(this, resources.getString(R.string.data_warning))
            }
        } else {
            AppUtils.showFailureToast(this, resources.getString(R.string.please_check_internet))
        }
    }

    override fun onGiftTextClicked() {
        animateTextZoomOut(this, binding.tvGiftText)
        if (CommonUtils.isNetworkConnected(this)) {
            onGiftClicked()
        } else {
            AppUtils.showFailureToast(this, resources.getString(R.string.please_check_internet))
        }
    }

    override fun onCovidDismissed() {
        binding.rlCovid19InstructionLayout.setVisibility(View.GONE)
    }

    override fun onCovidInstructionRequested() {
        startActivity(Intent(this, Covid19InstructionActivity::class.java))
    }

    override fun onSearchSubmitted() {
        if (searchOpen) {
            binding.edittextSearch.setText("")
            searchPresenter!!.search(binding.edittextSearch.text.toString().trim { it <= ' ' })
        }
        // The search box is emptied whether or not a search ran.
        binding.edittextSearch.setText("")
    }

    override fun onNavigateRentals() {
        binding.viewOverlay.visibility = View.GONE
        CommonUtils.pendingFlag = false
        showRentalsFragment()
    }

    /**
     * The early return comes after prepareDrawer, so tapping the current tab still closes the
     * drawer but leaves the label colours as they were. A new fragment highlights tvRentals and
     * tvRide.
     */
    private fun showRentalsFragment() {
        prepareDrawer()
        val f = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (f is RentalsFragment) return  // already shown

        binding.tvRewards.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvRentals.setTextColor(ContextCompat.getColor(this, R.color.map_tab_selected_color))
        binding.tvBack.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvSetting.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvHelp.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvFaq.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvRide.setTextColor(ContextCompat.getColor(this, R.color.map_tab_selected_color))
        binding.tvLocation.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvPolicies.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvPricing.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvHome.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvUsingApp.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvMap.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvAway.setTextColor(ContextCompat.getColor(this, R.color.color_white))

        val fragment = RentalsFragment()
        fragment.setHomeActivity(this)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, "")
            .commit()
    }

    /**
     * Same pattern as showRentalsFragment, highlighting tvRewards and tvFaq when a new fragment is
     * shown.
     */
    private fun showRewardsFragment() {
        prepareDrawer()
        val f = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (f is RewardsFragment) return

        binding.tvRewards.setTextColor(ContextCompat.getColor(this, R.color.map_tab_selected_color))
        binding.tvRentals.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvBack.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvSetting.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvHelp.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvHome.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvUsingApp.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvFaq.setTextColor(ContextCompat.getColor(this, R.color.map_tab_selected_color))
        binding.tvRide.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvLocation.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvPolicies.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvPricing.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvMap.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvAway.setTextColor(ContextCompat.getColor(this, R.color.color_white))

        val fragment = RewardsFragment()
        fragment.setHomeActivity(this)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, "")
            .commit()
    }

    /**
     * Resets every label to white before the duplicate check, so the profile tab leaves no label
     * highlighted even when it is already shown.
     */
    private fun showProfileFragment() {
        prepareDrawer()
        resetTabTextColors()
        val f = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (f is ProfileFragment) return

        val fragment = ProfileFragment()
        fragment.setHomeActivity(this)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, "")
            .commit()
    }

    override fun onRetryRequested() {
        homeViewModel.retry()

        CommonUtils.pendingFlag = false
    }

    /**
     * Clears the loading dialog, skeleton and keyboard before showing the message, so none of them
     * stays on screen after a failed request.
     */
    override fun onError(message: String?) {
        dismissLoadingDialog()
        hideSkeleton()
        hideKeyboard()
        AppUtils.showFailureToast(this, message)
    }

    override fun onHomeTabSelected() {
        binding.viewOverlay.visibility = View.GONE
        CommonUtils.pendingFlag = false
        showHomeFragment()
    }


    override fun onSecondTabSelected() {
        binding.viewOverlay.visibility = View.GONE
        CommonUtils.pendingFlag = false
        showSecondTabFragment()
    }

    /**
     * Shows SettingFragment with tvBack and tvLocation highlighted; returns early, with colours
     * unchanged, when it is already shown.
     */
    private fun showSecondTabFragment(){
        prepareDrawer()
        val f = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if(f is SettingFragment) return

        binding.tvRewards.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvRentals.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvBack.setTextColor(ContextCompat.getColor(this, R.color.map_tab_selected_color))
        binding.tvSetting.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvHelp.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvFaq.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvRide.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvLocation.setTextColor(ContextCompat.getColor(this, R.color.map_tab_selected_color))
        binding.tvPolicies.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvPricing.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvHome.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvUsingApp.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvMap.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvAway.setTextColor(ContextCompat.getColor(this, R.color.color_white))

        val fragment = SettingFragment()
        fragment.setHomeActivity(this)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, fragment, "")
            .commit()
    }

    /**
     * The shared text is a blank line, the share text, a blank line, "Referral code : " with the
     * code, a blank line, the store link and a final blank line. A missing string resource is
     * printed and nothing is shared.
     */
    override fun onShareReferral(code: String?, appName: String?, message: String?) {
        try {
            val shareMessage =
                "\n" + resources.getString(R.string.referral_share_text) + "\n\n Referral code : $code" + "" + "\n\n" + resources
                    .getString(R.string
                        .play_store_link) + "\n\n"
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                resources.getString(R.string.app_name)
            )
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
            startActivity(
                Intent.createChooser(
                    shareIntent,
                    resources.getString(R.string.app_name)
                )
            )
        } catch (ex: Resources.NotFoundException) {
            ex.printStackTrace()
        }
    }

    override fun onPlayStoreRequested() {
        CommonUtils.pendingFlag = false
        openPlayStore()
    }

    /**
     * Marks tvSetting and tvPolicies, then opens this package's store listing. The market: URI
     * needs an installed store app; without one the ActivityNotFoundException branch opens the web
     * link instead.
     */
    private fun openPlayStore() {
        binding.tvRewards.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvRentals.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvBack.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvSetting.setTextColor(ContextCompat.getColor(this, R.color.map_tab_selected_color))
        binding.tvHelp.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvFaq.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvRide.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvLocation.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvPolicies.setTextColor(ContextCompat.getColor(this, R.color.map_tab_selected_color))
        binding.tvPricing.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvHome.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvUsingApp.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvMap.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvAway.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        try {
            val uri =
                Uri.parse("market://details?id=" + this.packageName)
            val goToMarket = Intent(
                Intent.ACTION_VIEW,
                uri
            )
            // NO_HISTORY keeps the store page off the back stack once left, and NEW_DOCUMENT with
            // MULTIPLE_TASK opens it in its own task instead of on top of this one.
            goToMarket.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + this.packageName)
                )
            )
        }
    }

    override fun onReferralRequested() {
        showReferralDialog()
    }

    /**
     * Opens the type "1" page; unlike onSecondTypedTab it leaves viewOverlay and pendingFlag
     * unchanged.
     */
    override fun onFirstTypedTab() {
        openCustomTab("1")
    }
    override fun onSecondTypedTab() {
        binding.viewOverlay.visibility = View.GONE
        CommonUtils.pendingFlag = false
        openCustomTab("0")
    }

    /**
     * Hides the keyboard before toggling the drawer in either direction.
     */
    override fun onDrawerToggleRequested() {
        hideKeyboard()
        if (navigationHolder!!.drawerLayout.isDrawerOpen()) navigationHolder!!.drawerLayout.closeDrawer()
        else navigationHolder!!.drawerLayout.openDrawer()
    }

    /**
     * The skeleton stays until the inviteCodeTag reply reaches onItemAdded or a failure reaches
     * onError; offline nothing is requested.
     */
    override fun onInviteCodeRequested(scrollView: ScrollView?) {
        if (CommonUtils.isNetworkConnected(this)) {
            showSkeleton(this, scrollView, 2)
            requestInviteCode()
        } else {
            AppUtils.showFailureToast(this, getString(R.string.please_check_internet))
        }
    }

    /**
     * Asks for one of three permission sets by API level: 33 and above gets location, camera,
     * media images, Bluetooth and notifications; 31 and 32 get camera, storage and Bluetooth; 30
     * and below get location, camera and storage. Granting does nothing; any denial shows one
     * warning toast.
     */
    private fun requestPermissions() {
        val callback: PermissionListener = object : PermissionListener {
            override fun onPermissionGranted() {
                // Do nothing
            }

            override fun onPermissionDenied(deniedPermissions: List<String>) {
                AppUtils.showFailureToast(
                    this@HomeActivity,
                    this@HomeActivity.resources.getString(R.string.permission_warning_message)
                )
            }
        }

        val apiV = Build.VERSION.SDK_INT
        // Example: SDK_INT 32 fails this test and passes apiV > R, where R is 30, so it takes the
        // middle list.
        if (apiV >= Build.VERSION_CODES.TIRAMISU) {
            BuilderFactory
                .newBuilder()
                .setPermissionListener(callback)
                .setDeniedMessage(getString(R.string.permission_warning_message))
                .setPermissions(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.POST_NOTIFICATIONS
                )
                .check()
        } else if (apiV > Build.VERSION_CODES.R) {
            BuilderFactory
                .newBuilder()
                .setPermissionListener(callback)
                .setDeniedMessage(getString(R.string.permission_warning_message))
                .setPermissions(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
                .check()
        } else {
            BuilderFactory
                .newBuilder()
                .setPermissionListener(callback)
                .setDeniedMessage(getString(R.string.permission_warning_message))
                .setPermissions(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .check()
        }
    }

    /**
     * Picks a dialog from the finish reply: totalRunBk "0" shows a receipt, the bike one when
     * result.locationType is "1" and the locker one otherwise; "1" shows "You have 1 ongoing
     * rental."; any other count, such as "3", shows "You have 3 ongoing rentals.". The fourth
     * receipt argument is false here and true in handleBookingResult.
     */
    override fun onRideReceipt(gsonData: String, paymentID: String) {
        try {
            val bookingFinishResponse = Gson().fromJson(
                gsonData,
                ModelBookingFinishResponse::class.java
            )
            if (bookingFinishResponse.totalRunBk.equals("0")) {
                if (bookingFinishResponse.result?.locationType.equals("1")) {
                    DialogRideReceipt(
                        this, bookingFinishResponse, paymentID, false, this
                    ).show()
                } else {
                    DialogRideReceiptForLockers(
                        this, bookingFinishResponse,
                        paymentID, false, this
                    ).show()
                }
            } else if (bookingFinishResponse.totalRunBk.equals("1")) {
                val message =
                    "You have " + bookingFinishResponse.totalRunBk + " ongoing rental."
                DialogRentalEnd(this, message).show()
            } else {
                val message =
                    "You have " + bookingFinishResponse.totalRunBk + " ongoing rentals."
                DialogRentalEnd(this, message).show()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Always shows the map first. An end-of-rental dialog follows only when the intent carries
     * booking_finished, response and at_hub together; at_hub "0" shows the penalty view with the
     * raw response, and any other value goes through the same count-based choice as onRideReceipt,
     * with booking_id passed as the payment id.
     */
    private fun handleBookingResult() {
        CommonUtils.pendingFlag = false
        showHomeFragment()

        if (intent.hasExtra("booking_finished")) {
            if (intent.hasExtra("response")) {
                if (intent.hasExtra("at_hub")) {
                    if (intent.getStringExtra("at_hub").equals("0")) {
                        val response = intent.getStringExtra("response")
                        val paymentId = intent.getStringExtra("booking_id")
                        DialogRentalEndPenaltyView(
                            this,
                            response.toString(), paymentId.toString(), this
                        )
                            .show()
                    } else {
                        val response = intent.getStringExtra("response")
                        val paymentId = intent.getStringExtra("booking_id")
                        val bookingFinishResponse = Gson().fromJson(
                            response,
                            ModelBookingFinishResponse::class.java
                        )
                        if (bookingFinishResponse.totalRunBk.equals("0")) {
                            if (bookingFinishResponse.result?.locationType.equals("1")) {
                                DialogRideReceipt(
                                    this, bookingFinishResponse,
                                    paymentId.toString(), true, this
                                ).show()
                            } else {
                                DialogRideReceiptForLockers(
                                    this, bookingFinishResponse,
                                    paymentId.toString(), true, this
                                ).show()
                            }
                        } else if (bookingFinishResponse.totalRunBk.equals("1")) {
                            val message =
                                "You have " + bookingFinishResponse.totalRunBk + " ongoing rental."
                            DialogRentalEnd(this, message).show()
                        } else {
                            val message =
                                "You have " + bookingFinishResponse.totalRunBk + " ongoing rentals."
                            DialogRentalEnd(this, message).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the shared checks in order: a force-update result of 1 stops here, an inactive session
     * shows the message and signs out, a false flag shows the message. On success nothing else
     * happens here.
     */
    private fun handleRatingResponse(responce: String) {
        val response = Gson().fromJson(responce, ModelCommonResponse::class.java)

        //Check if force update is required
        if (CommonUtils.forceUpdateIfFlagged(this, response.forceToUpdate) == 1) return

        //Check if session ended
        if (!response.isActive) {
            AppUtils.showFailureToast(this, response.message)
            signOut()
            return
        }

        //Check if flag is zero
        if (!response.isFlag) {
            AppUtils.showFailureToast(this, response.message)
            return
        }


    }

    /**
     * Same checks as handleRatingResponse; on success the share dialog shows the returned referral
     * details.
     */
    private fun handleReferralResponse(responce: String) {
        val response = Gson().fromJson(responce, ModelCommonResponse::class.java)

        //Check if force update is required
        if (CommonUtils.forceUpdateIfFlagged(this, response.forceToUpdate) == 1) return

        //Check if session ended
        if (!response.isActive) {
            AppUtils.showFailureToast(this, response.message)
            signOut()
            return
        }

        //Check if flag is zero
        if (!response.isFlag) {
            AppUtils.showFailureToast(this, response.message)
            return
        }

        referralShareDialog!!.showReferralDetails(response)
    }

    /**
     * Caches stats and user fields in Prefs, fills the drawer and header, may open payment setup
     * after sign-up, then asks for the user status.
     */
    private fun handleProfileResponse(responce: String) {

        var profileImage: String? = ""

        dismissLoadingDialog()

        val response = Gson().fromJson(responce, ModelProfileResponse::class.java)

        //Check if force update is required
        if (CommonUtils.forceUpdateIfFlagged(this, response.forceToUpdate) == 1) return

        if (!response.isFlag) {
            AppUtils.showFailureToast(this, response.message)
            return
        }

        // Prefixing with "" turns each value into text, so a null is stored as the text null.
        Prefs.putString("total_miles", "" + response.miles)
        Prefs.putString("total_calories", "" + response.calories)
        Prefs.putString("total_ride", "" + response.rides)
        Prefs.putString("covid_19_info_url", "" + response.covidUrl)


        // Each entry overwrites the previous one, so with several entries Prefs, userEmail and
        // userRegion keep the last while userDetails below takes the first. An empty list skips
        // the loop and then fails at index 0; onItemAdded catches that, so the stats are shown but
        // bindUserHeader and the status refresh are skipped.
        if (response.userDetails!!.size > 0) {
            for (i in 0 until response.userDetails!!.size) {
                userEmail = response.userDetails?.get(i)!!.emailId
                profileImage = response.userDetails?.get(i)!!.profileImage
                userRegion = response.userDetails?.get(i)!!.isSocial
                Prefs.putString("username", "" + response.userDetails?.get(i)!!.username)
                Prefs.putString("first_name", "" + response.userDetails?.get(i)!!.firstName)
                Prefs.putString("last_name", "" + response.userDetails?.get(i)!!.lastName)
                Prefs.putString("profile_image", "" + response.userDetails?.get(i)!!.profileImage)
                Prefs.putString(
                    "is_mobile_verified",
                    "" + response.userDetails?.get(i)!!.isMobileVerified
                )
                Prefs.putString("user_mobile", "" + response.userDetails?.get(i)!!.mobileNumber)
                Prefs.putString("email_id", "" + response.userDetails?.get(i)!!.emailId)
            }
        }

        if (Prefs.getString("first_name", "") == "") {
            binding.tvName.text = Prefs.getString("username", "")
        } else {
            binding.tvName.text =
                "${Prefs.getString("first_name", "")} " + Prefs.getString("last_name", "")
        }


        // profileImage keeps its initial empty value when no entry set it, and the bundled icon is
        // used.
        if (profileImage != null && profileImage != "") {
            Glide
                .with(this@HomeActivity)
                .load(CommonUtils.getURLForResource(profileImage))
                .apply(
                    RequestOptions
                        .placeholderOf(R.mipmap.ic_user_icon_trans)
                        .error(R.mipmap.ic_user_icon_trans)
                )
                .into(binding.ivUserImage)
        } else {
            binding.ivUserImage.setImageResource(R.mipmap.ic_user_icon_trans)
        }

        binding.tvTotalMiles.text = response.miles
        binding.tvTotalCalories.text = response.calories
        binding.tvTotalRides.text = response.rides.toString()
        Prefs.putInt("TOTAL_RIDE_TAKEN", response.rides)
        userDetails = response.userDetails!![0]

        bindUserHeader()

        // Opens payment setup only once the token from onPaymentTokenReceived is stored; removing
        // is_signup keeps the screen from opening twice.
        if (intent != null && intent.hasExtra("is_signup")) {
                val token: String =
                    Prefs.getString("LOGIN_USER_PAYMENT_TOKEN", "")

                if (token.isNotEmpty()) {
                    intent.removeExtra("is_signup")
                    val i = Intent(this, PaymentInformationActivity::class.java)
                    i.putExtra("profile_completed", false)
                    startActivity(i)
                }
        }

        refreshUserStatus()
    }

    /**
     * Recomputes the version name as init does before the view model fetches the user status; a
     * failure reading it is printed and the fetch still runs.
     */
    private fun refreshUserStatus() {
        try {
            CommonUtils.androidVersion = CommonUtils.getVersionName(this)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        homeViewModel.fetchUserStatus()
    }

    /**
     * Builds a new non-cancelable dialog each time, so it closes only through imgClose, an offline
     * submit or a successful referral reply. The submit pill uses the partner accent and theme
     * colours like the header gradient, and isShowReferalDialog is recorded as "1" each time it is
     * shown.
     */
    fun showReferralDialog() {
        referralDialog = Dialog(this)
        referralDialog!!.setCancelable(false)
        referralDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        referralDialog!!.setContentView(R.layout.dialog_referal_alert)
        referralDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        val editText = referralDialog!!.findViewById<EditText>(R.id.edtReferralCode)
        val btnSubmit = referralDialog!!.findViewById<AppCompatButton>(R.id.btnSubmit)
        var imgClose = referralDialog!!.findViewById<ImageView>(R.id.imgClose)
        val imgRefferalTopBanner = referralDialog!!.findViewById<ImageView>(R.id.imgRefferalTopBanner)
        btnSubmit.background = PillGradientDrawable(
            PartnerApi.getAccentColor(this),
            PartnerApi.getThemeColor(this, false)
        )
        try {
            Glide
                .with(this@HomeActivity)
                .load(referralBannerUrl)
                .apply(
                    RequestOptions
                        .placeholderOf(R.color.color_white)
                        .error(R.color.color_white)
                )
                .into(imgRefferalTopBanner)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        imgClose.setOnClickListener { v ->

            referralDialog!!.dismiss()
            CommonUtils.pendingFlag = false

        }

        btnSubmit.setOnClickListener { view ->
            animateButtonZoomOut(this, btnSubmit)
            val referralCode = editText.text.toString().trim { it <= ' ' }
            // A blank or whitespace-only code shows a toast and keeps the dialog open; the trim
            // treats every character up to and including space as blank.
            if (referralCode == "") {
                AppUtils.showSuccessToast(
                    this,
                    resources.getString(R.string.alert_while_referel_empty)
                )
            } else {
                if (CommonUtils.isNetworkConnected(this)) {
                    applyReferralCode(editText.text.toString().trim { it <= ' ' })
                } else {
                    referralDialog!!.dismiss()
                    AppUtils.showFailureToast(
                        this,
                        resources.getString(R.string.please_check_internet)
                    )
                }
            }
        }
        Prefs.putString("isShowReferalDialog", "1")
        referralDialog!!.show()
    }

    /**
     * Posts the code under referral_code; the loading dialog stays until handleReferralRequest,
     * onItemRemoved or onError dismisses it.
     */
    private fun applyReferralCode(code: String) {
        showLoadingDialog(this)
        val params = HashMap<String, Any>()
        params["referral_code"] = code
        ApiClient.postRequest(
            this,
            Endpoints.addReferralCodeUrl,
            params,
            referralRequestTag,
            this
        )
    }

    /**
     * Posts an empty body; the reply arrives in onItemAdded under inviteCodeTag.
     */
    private fun requestInviteCode() {
        val params = HashMap<String, Any>()
        ApiClient.postRequest(
            this,
            Endpoints.userReferralCodeUrl,
            params,
            inviteCodeTag,
            this
        )
    }

    /**
     * On success it closes the referral dialog, resumes the map fragment through hideAndResume
     * when that fragment is shown, then shows the server message. A false flag leaves the dialog
     * open for another try.
     */
    private fun handleReferralRequest(responce: String) {
        dismissLoadingDialog()
        val response = Gson().fromJson(responce, ModelCommonResponse::class.java)

        //Check if force update is required
        if (CommonUtils.forceUpdateIfFlagged(this, response.forceToUpdate) == 1) return

        //Check if session ended
        if (!response.isActive) {
            AppUtils.showFailureToast(this, response.message)
            signOut()
            return
        }

        //Check if flag is zero
        if (!response.isFlag) {
            AppUtils.showFailureToast(this, response.message)
            return
        }

        // The request is only sent from the dialog's submit button, so a dialog instance exists by
        // the time this reply arrives.
        referralDialog!!.dismiss()

        //Handle success case
        val f = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (f is BikeRentalFragment) {
            f.hideAndResume()
        }

        AppUtils.showSuccessToast(this, response.message)
    }

    /**
     * Scans running services and matches by fully qualified class name; Int.MAX_VALUE asks for the
     * whole list rather than a capped number.
     */
    private fun isServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = this.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * If the ripple was started, records the click and stops the ripple; the share dialog opens
     * either way.
     */
    private fun onGiftClicked() {
        var flag: Boolean
        flag = Prefs.getBoolean("HIGHLIGHT_REFERRAL_ANIMATION_START", false)
        if (flag) {
            Prefs.putBoolean("HIGHLIGHT_REFERRAL_CLICKED", true)
            stopHighlightAnimation()
        }
        showReferralDialogIfNeeded()
    }

    fun showReferralDialogIfNeeded() {
        referralShareDialog!!.show()
    }

    /**
     * Offline it only shows a toast; closing the drawer while the name is still empty calls this
     * again.
     */
    private fun refreshProfileAccess(showProgress: Boolean) {
        if (CommonUtils.isNetworkConnected(this)) {
            if (showProgress) showLoadingDialog(this)
            fetchProfile()
        } else {
            AppUtils.showFailureToast(this, resources.getString(R.string.please_check_internet))
        }
    }

    /**
     * Whites every drawer label; showProfileFragment uses it so no tab stays highlighted.
     */
    private fun resetTabTextColors(){

        binding.tvHome.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvUsingApp.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvMap.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvAway.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvRewards.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvRentals.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvBack.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvSetting.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvHelp.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvFaq.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvRide.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvLocation.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvPolicies.setTextColor(ContextCompat.getColor(this, R.color.color_white))
        binding.tvPricing.setTextColor(ContextCompat.getColor(this, R.color.color_white))

    }

    /**
     * GET request whose reply reaches handleProfileResponse through onItemAdded under
     * viewProfileTag.
     */
    private fun fetchProfile() {
        ApiClient.getRequest(
            this,
            Endpoints.profileDetailsUrl,
            viewProfileTag,
            this
        )
    }



    /**
     * Colours both headers with the partner gradient, then reads the first PartnerEntity row from
     * the local database, building the database on first use. That row supplies the referral
     * banner URL, banner id, header image, its size class and the map drawer flag; an empty table
     * leaves all the field defaults in place.
     */
    private fun setupBanner() {
        val gradient = GradientBackgroundDrawable(
            PartnerApi.getAccentColor(this),
            PartnerApi.getThemeColor(this, false)
        )
        binding.rlMainWhite.background = gradient
        binding.rlMainHeader.background = gradient

        if (KoloniApplication.database == null) {
            KoloniApplication.database =
                AppDatabase.LocalDatabaseCompanion.build(this@HomeActivity)
        }
        val dao: LocalDao? = KoloniApplication.database?.faqDao()

        var result: List<PartnerEntity> = dao!!.all

        if (result.size > 0) {
            referralBannerUrl = result[0].referralBannerUrl
            bannerId = result[0].bannerId
            if (result[0].imageUrl != "") {
                Glide
                    .with(this@HomeActivity)
                    .load(CommonUtils.getURLForResource(result[0].imageUrl))
                    .apply(
                        RequestOptions
                            .placeholderOf(R.color.transparent)
                            .error(R.color.transparent)
                    )
                    .into(binding.imgRWTop)

                Glide
                    .with(this@HomeActivity)
                    .load(CommonUtils.getURLForResource(result[0].imageUrl))
                    .apply(
                        RequestOptions
                            .placeholderOf(R.color.transparent)
                            .error(R.color.transparent)
                    )
                    .into(binding.imgTop)
            } else {
                binding.imgRWTop.setBackgroundResource(R.color.transparent)
                binding.imgTop.setBackgroundResource(R.color.transparent)
            }
            // The layout pass requested here runs later on the main thread, so the sizes set just
            // below are applied by it.
            binding.imgRWTop.requestLayout()
            // Sizes are raw pixels, not dp. Example: sizeType "2" gives imgRWTop 340×160 and
            // imgTop 220×140; any value other than "1" or "2" takes the smallest pair.
            if (result[0].sizeType.equals("1")) {
                binding.imgRWTop.layoutParams.height = 180
                binding.imgRWTop.layoutParams.width = 360
                binding.imgTop.layoutParams.height = 160
                binding.imgTop.layoutParams.width = 240
            } else if (result[0].sizeType.equals("2")) {
                binding.imgRWTop.layoutParams.height = 160
                binding.imgRWTop.layoutParams.width = 340
                binding.imgTop.layoutParams.height = 140
                binding.imgTop.layoutParams.width = 220
            } else {
                binding.imgRWTop.layoutParams.height = 140
                binding.imgRWTop.layoutParams.width = 320
                binding.imgTop.layoutParams.height = 120
                binding.imgTop.layoutParams.width = 200
            }
            binding.vWH.setBackgroundColor(PartnerApi.getThemeColor(this, false))
            rentalVisibilityFlag = result[0].rentalVisibility
        }
    }

    /**
     * Logs the same message whatever the task result.
     */
    private fun onSignOutComplete(task: Task<*>) {
        Log.e("gogle_signout_", "sucess")
    }

    /**
     * Inner class so its initialisers can call the activity's findViewById; construct it only
     * after setContentView. The menu view cast throws ClassCastException if the drawer's menu is
     * not a DuoMenuView.
     */
    private inner class NavigationHolder {

        val drawerLayout: DuoDrawerLayout = findViewById(R.id.drawer)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        private val menuView: DuoMenuView

        init {
            menuView = drawerLayout.menuView as DuoMenuView
        }
    }

    fun onStub() {}
}
