/*
 * Runs a sign-in screen that gates Google sign-in behind a terms checkbox and sends the chosen
 * Google account to a SocialSignInPresenter for login. onCreate creates the presenter, attaches
 * this activity as its view, applies partner branding from the local database, then sets up the
 * Google client, the FCM token fetch, the checkbox and the theme colors. When the presenter calls
 * hideLoading with terms accepted and the network up, Google sign-in starts. Its result returns
 * through onActivityResult, handleSignInResult and handleAccount, which stores the account fields
 * and calls loginWithGoogle. The presenter answers through showProfileDetails, showUpdatedProfile,
 * showError, showMessage or checkStatus. The stored email, token and name fields are shared state
 * that onUpdateDone reuses to resend the login.
 */
package com.priratix.authentication.login.view.activity

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.buoywaterclub.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.priratix.authentication.activity.BaseActivity
import com.priratix.authentication.application.KoloniApplication
import com.priratix.authentication.home.view.HomeActivity
import com.priratix.authentication.login.model.ModelSignInResponse
import com.priratix.booking.bottomsheet.DialogSecondayAccountAlert
import com.priratix.database.base.AppDatabase
import com.priratix.profile.activity.PaymentInformationActivity
import app.common.AppUtils
import app.common.CommonUtils
import app.common.PillGradientDrawable
import app.common.SessionManager
import app.binding.ProfileBinding
import app.login.presenter.ProfileView
import app.login.presenter.SocialSignInPresenter
import app.network.PartnerApi
import com.gun0912.tedpermission.PermissionListener
import app.builders.BuilderFactory
import com.pixplicity.easyprefs.library.Prefs
import update.AppUpdateListener
import viewmodel.ViewModelFactory

class SignInActivity : BaseActivity(), ProfileView, AppUpdateListener {


    /**
     * Filled by handleAccount; until an account arrives it stays "", so a call to onUpdateDone
     * before then sends empty credentials.
     */
    private var email :String= ""
    private var displayName :String= ""
    private var idToken :String= ""
    private var firstName :String= ""
    private var lastName :String= ""
    /**
     * This is sent with every Google login. onUpdateDone switches it to "0" and resends the stored
     * credentials.
     */
    private var loginType="1"
    /**
     * Set later by the callback in registerFcmToken; if that task has not succeeded when
     * loginWithGoogle runs, "" is sent.
     */
    private var fcmToken :String= ""
    /**
     * "1" when the box is checked and "0" when it is unchecked or location permission is denied;
     * the starting "" counts as not accepted, because hideLoading and showEditForm only compare
     * against "1".
     */
    private var termsAccepted :String= ""
    private lateinit  var binding: ProfileBinding

    /**
     * Assigned in onCreate; any presenter callback that arrives before then would hit an
     * uninitialized lateinit.
     */
    lateinit var signInViewModel: SocialSignInPresenter
    private var sessionHelper: SessionManager? = null

    /**
     * Compared in onActivityResult to pick out the Google sign-in result; the parameter there has
     * the same name, which is why that code reads this.requestCode.
     */
    private val requestCode = 9001
    /**
     * Built by configureGoogleSignIn during onCreate; startGoogleSignIn dereferences it with !!,
     * so it relies on that order.
     */
    private var googleSignInClient: GoogleSignInClient? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before loadPartnerBranding and setupViews touch its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_signin)
        signInViewModel = ViewModelProvider(this, ViewModelFactory(this)).get(
            SocialSignInPresenter::class.java
        )
        // Attached before the binding gets the presenter so that callbacks from layout actions
        // reach this activity.
        signInViewModel.attachView(this)
        binding.viewModel = signInViewModel
        loadPartnerBranding()
        setupViews()
    }

    /**
     * getResult rethrows a failed or cancelled sign-in as ApiException; in that case only a stack
     * trace is printed, so no login request and no message follow.
     */
    private fun handleSignInResult(task: Task<GoogleSignInAccount>) {
        try {
            val account = task.getResult(ApiException::class.java)
            handleAccount(account)

        } catch (e: ApiException) {
            e.printStackTrace()
        }
    }
    private fun setupViews() {
        sessionHelper = SessionManager(this)
        configureGoogleSignIn()
        // Starting the token fetch here gives it time to finish before the user completes Google
        // sign-in.
        registerFcmToken()
        try {
            // Stores the version name in the static CommonUtils.androidVersion; on failure the
            // previous value is kept.
            CommonUtils.androidVersion = CommonUtils.getVersionName(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Each time the box is checked, location permission is requested again; a denial unchecks
        // the box, which runs this listener again with false.
        binding.termsCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                termsAccepted = "1"
                requestLocationPermissions()
            } else {
                termsAccepted = "0"
            }
        }

        applyThemeColors()
    }

    private fun configureGoogleSignIn() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)
    }
    private fun requestLocationPermissions() {
       // Granting permission does nothing further; denial shows a toast and reverts terms
       // acceptance.
       BuilderFactory.newBuilder()
                .setPermissionListener(object : PermissionListener {
                    override fun onPermissionGranted() {
                    }
                    override fun onPermissionDenied(deniedPermissions: List<String>) {
                        try {

                            AppUtils.showFailureToast(
                                this@SignInActivity, getString(
                                    R.string.permission_warning_message
                                )
                            )

                            try {
                                termsAccepted = "0"
                                // Setting isChecked to false also fires the checkbox listener,
                                // which writes "0" a second time.
                                binding.termsCheckBox.isChecked = false
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        catch (e:Exception)
                        {
                            e.printStackTrace()
                        }
                    }
                })
                .setDeniedMessage(getString(R.string.permission_warning_message))
                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                .check()
    }

    private fun startGoogleSignIn() {
        // Throws a NullPointerException if configureGoogleSignIn has not run yet.
        val signInIntent = googleSignInClient!!.signInIntent
        startActivityForResult(signInIntent, requestCode)
    }
    private fun applyThemeColors() {
        val api = PartnerApi

        binding.extraLayout.background = PillGradientDrawable(
            api.getAccentColor(this), api.getThemeColor(this, false)
        )

        binding.phoneText.setTextColor(api.getBackgroundColor(this))

        binding.termsCheckBox.buttonTintList = android.content.res.ColorStateList.valueOf(api.getAccentColor(this))

        setupPrivacyText()
    }

    private fun handleAccount(account: GoogleSignInAccount) {
        try {
            // Concatenating with "" turns a null value into the text "null"; only email is reset
            // to "" below, while idToken and displayName keep "null".
            idToken = "" + account.idToken
            email = "" + account.email
            displayName = "" + account.displayName
            if (email.equals("null", ignoreCase = true)) {
                email = ""
            }
            try {
                // The name is split on runs of whitespace: "Ana Maria Lopez" gives "Ana" and
                // "Maria", and later words are dropped. "Ana" alone makes index 1 throw, so
                // firstName is "Ana" and lastName keeps its previous value, which is "" the first
                // time.
                firstName = "" + displayName.split("\\s+".toRegex()).toTypedArray()[0]
                lastName = "" + displayName.split("\\s+".toRegex()).toTypedArray()[1]

            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (CommonUtils.isNetworkConnected(this)) {
                // The progress dialog shown here is dismissed by whichever presenter callback
                // answers.
                showDialog(this@SignInActivity)
                signInViewModel.loginWithGoogle(
                    this,
                    email,
                    idToken,
                    fcmToken,
                    firstName,
                    lastName,
                    loginType
                )
            } else {
                hideKeyboard(this@SignInActivity)
                AppUtils.showFailureToast(
                    this@SignInActivity,
                    getString(R.string.please_check_internet)
                )
            }
        }catch (e:Exception)
        {
            e.printStackTrace()
        }
    }

    private fun loadPartnerBranding() {
        // Creates the shared database lazily in the static field on KoloniApplication, so later
        // screens reuse the same instance.
        if(KoloniApplication.database==null){
            KoloniApplication.database = AppDatabase.getInstance(this)
        }
        val localDao = KoloniApplication.database?.faqDao()
        // Only the first stored partner is used for branding.
        val partners = localDao!!.getPartners()
        if (partners.size > 0) {
            val partner = partners[0]
            // Color.parseColor expects a string such as "#RRGGBB" and throws on text it cannot
            // parse; nothing in this method catches that.
            if (partner.getCardColor() != "") {
                binding.rightCard.setCardBackgroundColor(Color.parseColor(partner.getCardColor()))
            }
            if (partner.getBottomImageUrl() != "") {
                // A white placeholder and white error image keep the slot blank while loading or
                // if the load fails.
                Glide.with(this)
                        .load(CommonUtils.identity(partner.getBottomImageUrl()))
                        .apply(
                                RequestOptions().placeholder(R.color.color_white)
                                        .error(R.color.color_white))
                        .into(binding.bottomImage)
            } else {
                binding.bottomImage.setBackgroundResource(R.color.color_white)
            }

            if (partner.getLeftImageUrl() != "") {
                Glide.with(this)
                        .load(CommonUtils.identity(partner.getLeftImageUrl()))
                        .apply(
                                RequestOptions().placeholder(R.color.color_white)
                                        .error(R.color.color_white))
                        .into(binding.leftImage)
            } else {
                binding.leftImage.setBackgroundResource(R.color.color_white)
            }

            if (partner.getProfileImageUrl() != "") {
                Glide.with(this)
                        .load(CommonUtils.identity(partner.getProfileImageUrl()))
                        .apply(
                                RequestOptions().placeholder(R.color.color_white)
                                        .error(R.color.color_white))
                        .into(binding.profileImage)
            } else {
                binding.profileImage.setBackgroundResource(R.color.color_white)
            }

            binding.leftImage.requestLayout()

            // Layout type "1" gives 360×180, "2" gives 330×150 and any other value gives 300×120.
            // LayoutParams sizes are raw pixels, not dp, and they take effect on the next layout
            // pass.
            if (partner.getLayoutType().equals("1")) {
                binding.leftImage.getLayoutParams().height = 180
                binding.leftImage.getLayoutParams().width = 360
            } else if (partner.getLayoutType().equals("2")) {
                binding.leftImage.getLayoutParams().height = 150
                binding.leftImage.getLayoutParams().width = 330
            } else {
                binding.leftImage.getLayoutParams().height = 120
                binding.leftImage.getLayoutParams().width = 300
            }

            // hideLoading and showEditForm later overwrite this same key.
            Prefs.putString("LOCKER_PARTNER_ID", partner.getPartnerId())

        } else
        {
            // With no stored partner, every image slot, including topImage, is left plain white.
            binding.bottomImage.setBackgroundResource(R.color.color_white)
            binding.topImage.setBackgroundResource(R.color.color_white)
            binding.leftImage.setBackgroundResource(R.color.color_white)
            binding.profileImage.setBackgroundResource(R.color.color_white)

        }
    }

    private fun registerFcmToken() {
        try {
            val tokenTask = FirebaseMessaging.getInstance().token
            // Only success is observed, so if the fetch fails fcmToken stays "".
            tokenTask.addOnSuccessListener { s ->
                try {
                    val deviceToken = s.toString()
                    fcmToken = deviceToken
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showLoading() {
        val footerLayout = binding.footerLayout
        animateLayout(this, footerLayout)
    }

    override fun hideLoading() {
        // Overwrites the partner id stored by loadPartnerBranding with the value from
        // AppUtils.getSuccessStatusCode().
        Prefs.putString("LOCKER_PARTNER_ID", AppUtils.getSuccessStatusCode())
        val footerLayout = binding.extraLayout
        animateLayout(this, footerLayout)
        // Google sign-in starts only from here, and only with terms accepted and a connection.
        if (termsAccepted == "1") {
            if(CommonUtils.isNetworkConnected(this))
            {
                startGoogleSignIn()
            }else{
                AppUtils.showFailureToast(this, this.getString(R.string.please_check_internet))
            }
        } else {
            AppUtils.showFailureToast(this, this@SignInActivity.getString(R.string.sign_up_validate_terms))
        }
    }

    private inner class TermsLinkSpan constructor(
        private val link: String,
        private val activity: SignInActivity
    ) : ClickableSpan() {
        override fun onClick(textView: View) {
            var uri = Uri.parse(link)
            if (!link.startsWith("http://") && !link.startsWith("https://")) {
                uri = Uri.parse("http://$link")
            }
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // If no installed app can handle the intent, the tap does nothing.
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            // Overriding without calling super drops ClickableSpan's default link color and
            // underline; setupPrivacyText adds its own UnderlineSpan and ForegroundColorSpan
            // instead.
            ds.isUnderlineText = false
        }

    }

    /**
     * Same behavior as TermsLinkSpan; setupPrivacyText passes the partner title as this span's
     * link.
     */
    private inner class PrivacyLinkSpan constructor(
        private val link: String,
        private val activity: SignInActivity
    ) : ClickableSpan() {
        override fun onClick(textView: View) {
            var uri = Uri.parse(link)
            if (!link.startsWith("http://") && !link.startsWith("https://")) {
                uri = Uri.parse("http://$link")
            }
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }

    }


    /**
     * Characters 29 to 71 and 76 to 83 of pd_privacy_policy become the two links. If the string
     * has fewer than 83 characters, setSpan throws IndexOutOfBoundsException before setText runs,
     * so the text view keeps its layout text with no links.
     */
    fun setupPrivacyText() {
        val spannableString =
                SpannableString(this.resources.getString(R.string.pd_privacy_policy))
        val partnerCode = PartnerApi.getPartnerCode(this)
        val termsSpan: ClickableSpan = TermsLinkSpan(partnerCode, this)
        val privacySpan: ClickableSpan = PrivacyLinkSpan(PartnerApi.getPartnerTitle(this), this)
        try {
            spannableString.setSpan(termsSpan, 29, 71, 0)
            spannableString.setSpan(privacySpan, 76, 83, 0)
            spannableString.setSpan(UnderlineSpan(), 29, 71, 0)
            spannableString.setSpan(UnderlineSpan(), 76, 83, 0)
            spannableString.setSpan(ForegroundColorSpan(PartnerApi.getAccentColor(this)), 29, 71, 0)
            spannableString.setSpan(ForegroundColorSpan(PartnerApi.getAccentColor(this)), 76, 83, 0)
            // ClickableSpan taps only reach onClick when the TextView uses LinkMovementMethod.
            binding.nameText.setMovementMethod(LinkMovementMethod.getInstance())
            binding.nameText.setText(spannableString, TextView.BufferType.SPANNABLE)
            binding.nameText.setSelected(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showError(mErrorMessage: String?) {
        dismissDialog()
        // A null message is shown as the text "null", because toString on a null String? returns
        // that.
        AppUtils.showFailureToast(this@SignInActivity, mErrorMessage.toString())
    }

    override fun onUpdateDone() {
        // loginType is never set back to "1", so any later Google login from this activity
        // instance also sends "0".
        loginType = "0"
        if (CommonUtils.isNetworkConnected(this)) {
            showDialog(this@SignInActivity)
            signInViewModel.loginWithGoogle(
                this,
                email,
                idToken,
                fcmToken,
                firstName,
                lastName,
                loginType
            )
        } else {
            hideKeyboard(this@SignInActivity)
            AppUtils.showFailureToast(
                this@SignInActivity,
                getString(R.string.please_check_internet)
            )
        }
    }

    override fun showMessage(message: String?) {
        dismissDialog()
        AppUtils.showFailureToast(this@SignInActivity, message)

        // Clears every stored preference, including LOCKER_PARTNER_ID and show_referral_popup.
        Prefs.clear()
    }

    override fun checkStatus(updateRes: String): Int {
        dismissDialog()
        // Returns whatever forceUpdateIfFlagged reports, so the presenter can decide how to go on.
        val updateStatus = CommonUtils.forceUpdateIfFlagged(this, updateRes)
        return updateStatus
    }

    override fun showProfileDetails(modelLoginResponse: ModelSignInResponse) {
        hideKeyboard(this@SignInActivity)
        dismissDialog()
        run {
            try {
                val loginDetails = modelLoginResponse.loginDetails
                // isNewUser "1" leads to PaymentInformationActivity with profile_completed false.
                // Any other value, or an empty loginDetails list (index 0 throws and is caught),
                // leads to HomeActivity like a returning user.
                if (loginDetails[0].isNewUser == "1") {
                    val mIntent = Intent(
                        this,
                        PaymentInformationActivity::class.java
                    )
                    mIntent.putExtra("profile_completed", false)
                    startActivity(mIntent)
                } else {
                    val mIntent = Intent(
                        this,
                        HomeActivity::class.java
                    )
                    // Forwards any referral code saved under show_referral_popup, or "" if none is
                    // stored.
                    mIntent.putExtra("referral_code", Prefs.getString("show_referral_popup", ""))
                    mIntent.putExtra("showCovid", true)
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(mIntent)
                }
            } catch (e: Exception) {
                val mIntent = Intent(
                    this,
                    HomeActivity::class.java
                )
                mIntent.putExtra("referral_code", Prefs.getString("show_referral_popup", ""))
                mIntent.putExtra("showCovid", true)
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(mIntent)
            }
            // Runs after either branch, so this screen always closes and the session is marked
            // logged in once this callback arrives.
            finish()
            sessionHelper?.setLoggedIn()
        }
    }

    override fun showUpdatedProfile(modelLoginResponse: ModelSignInResponse) {
        dismissDialog()
        hideKeyboard(this@SignInActivity)
        // The server's message is shown in a dialog. This activity is passed as both the context
        // and the last argument, and it also implements AppUpdateListener.
        val alertSingleButtonDialogSecondary =  DialogSecondayAccountAlert(
                this,
                modelLoginResponse.message,this

        )
        alertSingleButtonDialogSecondary.show()
    }

    override fun showSavedMessage() {
     val footerLayout = binding.bodyLayout
        animateLayout(this, footerLayout)
    }
    override fun showEditForm() {
        // Like hideLoading, overwrites the stored partner id before going on.
        Prefs.putString("LOCKER_PARTNER_ID", AppUtils.getSuccessStatusCode())
        val actionLayout = binding.actionLayout
        animateLayout(this, actionLayout)
        // The email and number sign-up screen opens only after terms are accepted; otherwise the
        // same terms warning toast is shown.
        if (termsAccepted == "1") {
            val intent = Intent(this@SignInActivity, SignUpEmailNumebrActivity::class.java)
            startActivity(intent)
        } else {
            AppUtils.showFailureToast(this,
                this@SignInActivity.getString(R.string.sign_up_validate_terms))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are left to the superclass call above.
        if (requestCode == this.requestCode) {
            // A null data intent yields a failed task, which handleSignInResult treats like any
            // other sign-in failure.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }
}
