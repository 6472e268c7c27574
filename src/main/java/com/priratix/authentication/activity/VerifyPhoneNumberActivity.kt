/*
 * Verifies a phone number with a four-character one-time code, which is either typed in or filled
 * from an SMS caught through the SMS Retriever API, and can ask the server to send a new code. The
 * mobile number, user id and token come from the intent extras and go out with the resend and
 * verify POST requests. Each request carries its own tag, so onItemAdded and onItemRemoved can
 * route the reply to the right handler. A successful verification writes the login details and
 * booking ids to Prefs, marks the session logged in and opens either payment information or home.
 * isOtpSubmitted is shared by the button, the SMS callback and the response handlers to block a
 * second submission.
 */
package com.priratix.authentication.activity

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.buoywaterclub.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.priratix.authentication.home.view.HomeActivity
import com.priratix.authentication.login.model.ModelSignInResponse
import com.priratix.authentication.model.common.ModelCommonResponse
import com.priratix.custome.otpview.OtpListener
import com.priratix.profile.activity.PaymentInformationActivity
import app.binding.OtpVerifyBinding
import app.common.AppUtils
import app.common.CommonUtils
import app.common.GradientBackgroundDrawable
import app.common.PillGradientDrawable
import app.common.SessionManager
import app.network.ApiClient
import app.network.Endpoints
import app.network.PairChangeListener
import app.network.PartnerApi
import com.pixplicity.easyprefs.library.Prefs

class VerifyPhoneNumberActivity : BaseActivity(), View.OnClickListener,
    PairChangeListener, OtpListener, MySMSBroadcastReceiver.SmsListener {

    private var mobile: String = ""
    private var userId: String = ""
    private var fcmToken: String = ""
    private lateinit var session: SessionManager
    private var isDirectMobileLogin = false
    /**
     * Both tags are compared in onItemAdded and onItemRemoved to tell resend replies from verify
     * replies, so the two values must stay distinct.
     */
    private val otpRequestTag = "OTP_REQUEST_TAG"
    private val verifyOtpRequestTag = "VERIFY_NEW_OTP_REQUEST_TAG"
    private var otp: String = ""
    private var smsReceiver: MySMSBroadcastReceiver? = null
    /**
     * Set to true after a successful login or when an SMS fills in the code. It is reset to false
     * on each validation, network or server failure, and onClick submits only while it is false.
     */
    private var isOtpSubmitted = false

    private lateinit var binding: OtpVerifyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_verify_phone_number
        )
        init()
        setClickListeners()
        // The receiver is registered here, so the onStart that follows sees a non-null receiver
        // and skips a second registration.
        registerSmsRetriever()
        applyThemeColors()
    }

    /*
     * Applies dynamic theme colors to OTP screen UI elements
     */
    private fun applyThemeColors() {
        // The button and the top bar both blend the accent colour with the theme colour read with
        // false. The resend link uses the theme colour read with true, and the text drawn over
        // coloured surfaces uses the background colour.
        val gVPilldrawable = PillGradientDrawable(
            PartnerApi.getAccentColor(this),
            PartnerApi.getThemeColor(this, false)
        )

        val gvBackgroundDrawable = GradientBackgroundDrawable(
            PartnerApi.getAccentColor(this),
            PartnerApi.getThemeColor(this, false)
        )

        binding.btnVerify.background = gVPilldrawable
        binding.rlTopBar.background = gvBackgroundDrawable

        binding.tvDidnTReceiveOtp
            .setTextColor(PartnerApi.getThemeColor(this, true))
        binding.btnVerify.setTextColor(PartnerApi.getBackgroundColor(this))
        binding.tvCenterTitle.setTextColor(PartnerApi.getBackgroundColor(this))

    }

    /**
     * loading the initial assets and adding the needed parameters
     */
    private fun init() {
        isOtpSubmitted = false
        session = SessionManager(this)
        binding.tvCenterTitle.text = resources.getString(R.string.verify_number_screen_title)
        loadIntentExtras()
        binding.tvBack.setOnClickListener {
            onBackPressed()
        }
    }


    private fun loadIntentExtras() {
        if (intent != null
            && intent.hasExtra("directMobileLogin")
        ) {
            // Both branches read the same extras and differ only in isDirectMobileLogin. If there
            // is no directMobileLogin extra, the fields stay empty strings, and toString() turns a
            // missing string extra into the text "null".
            if (intent.getBooleanExtra("directMobileLogin", false)) {
                mobile = intent.getStringExtra("mobile").toString()
                userId = intent.getStringExtra("userID").toString()
                fcmToken = intent.getStringExtra("fcmToken").toString()
                isDirectMobileLogin = true

            } else {
                mobile = intent.getStringExtra("mobile").toString()
                userId = intent.getStringExtra("userID").toString()
                fcmToken = intent.getStringExtra("fcmToken").toString()
                isDirectMobileLogin = false

            }
        }
        binding.tvPleaseEnter.text = getString(R.string.please_ente)
    }

    // indicating the events
    private fun setClickListeners() {
        binding.btnVerify.setOnClickListener(this)
        binding.tvDidnTReceiveOtp.setOnClickListener(this)
    }

    //submiting the otp
    private fun submitOtp() {
        if (CommonUtils.isNetworkConnected(this)) {
            // The typed value is checked locally before any request. An empty value or any length
            // other than 4, such as "123" or "12345", shows a toast and resets the flag without
            // reaching the server.
            otp = binding.otpView.text.toString()

            if (otp == "") {
                isOtpSubmitted = false
                CommonUtils.showFailureToast(this, "Please enter the OTP")
            } else if (otp.length != 4) {
                isOtpSubmitted = false
                CommonUtils.showFailureToast(this, "Please enter the valid OTP")
            } else {
                verifyOtp()
            }
        } else {
            isOtpSubmitted = false
            CommonUtils.showFailureToast(this, getString(R.string.please_check_internet))
        }
    }

    /*
    * open home onOTp verification success
     */
    private fun openHome() {
        val openMain = Intent(this, HomeActivity::class.java)
        // show_referral_popup is written by saveLoginResponse before this runs, so home receives
        // the value from the last stored login detail.
        openMain.putExtra("referral_code", Prefs.getString("show_referral_popup", ""))
        openMain.putExtra("showCovid", true)

        // Clearing the task and starting a new one removes this screen and the earlier login
        // screens from the back stack, so back from the next screen cannot return here.
        openMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(openMain)
        session.markLoggedIn()
        finish()
    }

    private fun openPaymentInformation() {
        val openpayment = Intent(this, PaymentInformationActivity::class.java)
        openpayment.putExtra("profile_completed", false)
        openpayment.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(openpayment)
        session.markLoggedIn()
        finish()

    }

    /**
     * back press
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }
    /*
    * resend the otp
     */
    private fun resendOtp() {
        showDialog(this@VerifyPhoneNumberActivity)
        val mParams: HashMap<String, Any> = HashMap()
        mParams["mobile_number"] = mobile
        // These values are sent as strings built by concatenation, and the token is the one taken
        // from the intent extras.
        mParams["device_type"] = "" + CommonUtils.serviceType
        mParams["device_token"] = fcmToken
        mParams["latitude"] = "" + CommonUtils.pickupLat
        mParams["longitude"] = "" + CommonUtils.pickupLng
        mParams["os_version"] = AppUtils.instance.getOsVersion()
        mParams["device_name"] = AppUtils.instance.getDeviceModel()
        mParams["check_secondary_contact"] = "0"
        mParams["secure_key"] = AppUtils.instance.getSecretKey()
        mParams["device_phone_id"] = (PartnerApi.instance).getDeviceId(this)
        // The white-label partner id depends only on whether the signup URL contains
        // "super_partner_beta". The same signup endpoint is used to send a fresh code, with
        // check_secondary_contact fixed at "0".
        if ((Endpoints.instance).secureMobileSignupUrl.contains("super_partner_beta")) {
            mParams["partner_id_white_label"] = "qX8="
        } else {
            mParams["partner_id_white_label"] = "pnui"
        }

        ApiClient.postRequest(
            this@VerifyPhoneNumberActivity,
            (Endpoints.instance).secureMobileSignupUrl,
            mParams, otpRequestTag, this
        )

    }
    /*
    * call the otp verification api
     */
    private fun verifyOtp() {
        showDialog(this@VerifyPhoneNumberActivity)
        val mParams: HashMap<String, Any> = HashMap()
        mParams["mobile_number"] = mobile
        // This reads the field again rather than the otp property, and the two hold the same text
        // when called from submitOtp.
        mParams["otp"] = binding.otpView.text.toString()
        ApiClient.postRequest(
            this@VerifyPhoneNumberActivity,
            (Endpoints.instance).mobileVerifyOtpUrl,
            mParams, verifyOtpRequestTag, this
        )
    }

    override fun onItemAdded(
        responce: String,
        tag: String
    ) {
        // The dialog is dismissed for every tag before the reply is routed. A parse error in
        // either handler is caught and printed, which leaves the code field already cleared and
        // the screen otherwise unchanged.
        dismissDialogFor(this@VerifyPhoneNumberActivity)
        if (tag == otpRequestTag) {
            try {
                handleResendResponse(responce)
            } catch (e: Exception) {
                e.printStackTrace();
            }

        } else if (tag == verifyOtpRequestTag) {
            try {
                handleLoginResponse(responce)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    fun handleLoginResponse(responce: String) {
        // Clearing the field before parsing means it is empty whatever the outcome, a forced
        // update included.
        binding.otpView.setText("")
        val mLoginModel =
            Gson().fromJson(responce, ModelSignInResponse::class.java)

        AppUtils.instance.logWebServiceEvent(
            this,
            "response", "social_or_mobile_login", mLoginModel.message
        )
        val forceUpdate = CommonUtils.forceUpdateIfFlagged(
            this,
            mLoginModel.forceToUpdate
        )
        // When forceUpdateIfFlagged returns 1, the handler stops here without saving anything or
        // navigating.
        if (forceUpdate == 1) {
            //force update to new version
            return
        }

        //handling login responces
        if (!mLoginModel.flag) {
            // A rejected code unlocks the flag so the user can type again or tap verify, and the
            // server message is shown.
            isOtpSubmitted = false
            AppUtils.showFailureToast(
                this,
                mLoginModel.message
            )
        } else {
            // The flag is set before saving and navigating, so later clicks or SMS callbacks
            // cannot send the code a second time.
            isOtpSubmitted = true
            saveLoginResponse(mLoginModel)
        }
    }

    private fun saveLoginResponse(mLoginModel: ModelSignInResponse) {
        //saving the responces in preference
        try {
            if (mLoginModel.loginDetails.size > 0) {
                // Every entry writes the same keys, so with two login details the second one's
                // values overwrite the first. Appending "" to toString() stores a null field as
                // the text "null".
                for (i in 0..mLoginModel.loginDetails.size - 1) {
                    Prefs.putString(
                        "userId",
                        mLoginModel.loginDetails.get(i).id.toString() + ""
                    )
                    Prefs.putString(
                        "username",
                        mLoginModel.loginDetails.get(i).username.toString() + ""
                    )
                    Prefs.putString(
                        "first_name",
                        mLoginModel.loginDetails.get(i).firstName.toString() + ""
                    )
                    Prefs.putString(
                        "last_name",
                        mLoginModel.loginDetails.get(i).lastName.toString() + ""
                    )
                    Prefs.putString(
                        "email_id",
                        mLoginModel.loginDetails.get(i).emailId.toString() + ""
                    )
                    Prefs.putString(
                        "profile_image",
                        mLoginModel.loginDetails.get(i).profileImage.toString() + ""
                    )
                    Prefs.putString(
                        "date_of_birth",
                        mLoginModel.loginDetails.get(i).dateOfBirth.toString() + ""
                    )
                    Prefs.putString(
                        "device_type",
                        mLoginModel.loginDetails.get(i).deviceType.toString() + ""
                    )
                    Prefs.putString(
                        "device_token",
                        mLoginModel.loginDetails.get(i).deviceToken.toString() + ""
                    )
                    Prefs.putString(
                        "latitude",
                        mLoginModel.loginDetails.get(i).latitude.toString() + ""
                    )
                    Prefs.putString(
                        "longitude",
                        mLoginModel.loginDetails.get(i).longitude.toString() + ""
                    )
                    Prefs.putString(
                        "is_verify",
                        mLoginModel.loginDetails.get(i).isVerify.toString() + ""
                    )
                    Prefs.putString(
                        "status",
                        mLoginModel.loginDetails.get(i).status.toString() + ""
                    )
                    Prefs.putString(
                        "customer_id",
                        mLoginModel.loginDetails.get(i).btCustomerId.toString() + ""
                    )
                    Prefs.putString(
                        "is_mobile_verified",
                        mLoginModel.loginDetails.get(i).isMobileVerified.toString() + ""
                    )
                    Prefs.putString(
                        "user_mobile",
                        mLoginModel.loginDetails.get(i).mobileNumber.toString() + ""
                    )

                    Prefs.putString(
                        "facebook_id",
                        mLoginModel.loginDetails.get(i).facebookId.toString() + ""
                    )

                    Prefs.putString(
                        "google_id",
                        mLoginModel.loginDetails.get(i).googleId.toString() + ""
                    )

                    Prefs.putString(
                        "twitter_id",
                        mLoginModel.loginDetails.get(i).twitterId.toString() + ""
                    )
                    //for handling referal code

                    Prefs.putString(
                        "show_referral_popup",
                        mLoginModel.loginDetails.get(i).showReferralPopup
                            .toString() + ""
                    )

                }

            }


            //saving  Bookingids Prfence
            if (mLoginModel.bookings != null && mLoginModel.bookings
                    .size > 0
            ) {
                // The ids are joined with commas. For example, bookings 12 and 15 give "12,15",
                // and because of the == "" test an empty first id followed by 7 gives "7". Object
                // ids are joined the same way, and with no bookings the stored values stay as they
                // were.
                var bookingIDs: String = ""
                var objectIDs: String = ""
                for (i in 0..mLoginModel.bookings.size - 1) {
                    if (bookingIDs == "") {
                        bookingIDs = mLoginModel.bookings.get(i).bookingId
                    } else {
                        bookingIDs =
                            bookingIDs + "," + mLoginModel.bookings.get(i).bookingId
                    }
                    if (objectIDs == "") {
                        objectIDs = mLoginModel.bookings.get(i).objectId
                    } else {
                        objectIDs = objectIDs + "," + mLoginModel.bookings.get(i).objectId
                    }
                }
                Prefs.putString("booking_ids", "" + bookingIDs + "")
                Prefs.putString("object_ids", "" + objectIDs + "")
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // This reads the first entry outside the try, so an empty loginDetails list throws here
        // and the catch in onItemAdded takes it. isNewUser "1" opens payment information with
        // profile_completed false, and any other value opens home.
        if (mLoginModel.loginDetails.get(0).isNewUser == "1") {
            openPaymentInformation()

        } else {
            //open home screen
            openHome()
        }
    }

    fun handleResendResponse(responce: String) {
        binding.otpView.setText("")
        val mResendOtpResponse =
            Gson().fromJson(responce, ModelCommonResponse::class.java)

        val forceUpdate = CommonUtils.forceUpdateIfFlagged(
            this,
            mResendOtpResponse.forceToUpdate
        )
        if (forceUpdate == 1) {
            //force update to new version
            return
        }
        // A resend reply only shows a toast and never changes isOtpSubmitted.
        if (!mResendOtpResponse.isFlag) {
            CommonUtils.showFailureToast(this, mResendOtpResponse.message)

        } else {
            AppUtils.showSuccessToast(this, mResendOtpResponse.message)

        }
    }

    override fun onItemRemoved(
        responce: String,
        tag: String
    ) {
        try {
            dismissDialogFor(this@VerifyPhoneNumberActivity)
            // Only a failed verify unlocks submission. A failed resend just shows the returned
            // text as a failure toast.
            if (tag == verifyOtpRequestTag) {
                isOtpSubmitted = false
            }
            CommonUtils.showFailureToast(this, responce)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnVerify -> {
                //taking button to control the continues click
                animateButton(this, binding.btnVerify)

                // submitOtp does not set the flag itself, so on this path it blocks only after a
                // success or an SMS auto-fill.
                if (!isOtpSubmitted) {
                    submitOtp()
                }
            }
            R.id.tvDidnTReceiveOtp -> {
                // A resend needs a connection and leaves isOtpSubmitted untouched.
                if (CommonUtils.isNetworkConnected(this)) {
                    resendOtp()
                } else {
                    CommonUtils.showFailureToast(this, getString(R.string.please_check_internet))
                }
            }
        }
    }

    private fun registerSmsRetriever() {
        smsReceiver = MySMSBroadcastReceiver()
        val client: SmsRetrieverClient = SmsRetriever.getClient(this)
        // startSmsRetriever begins listening, and its success and failure listeners are empty, so
        // the receiver is registered either way.
        val task: Task<Void> = client.startSmsRetriever()
        task.addOnSuccessListener {
        }
        task.addOnFailureListener {
        }
        // Set default listener
        smsReceiver?.setListener(this)

        // Register the receiver that broadcasts
        val intentFilter = IntentFilter()
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        try {
            // A failed registration is printed, but smsReceiver stays non-null, so onStart will
            // not try again.
            registerReceiver(smsReceiver, intentFilter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCodeReceived(messageText: String?) {
        if (smsReceiver != null) {
            // The receiver is unregistered and nulled first, so onStop and onDestroy skip it,
            // because unregistering it twice would throw. The whole message text goes into the
            // field, so the 4-character check in submitOtp decides whether it is sent, and a
            // failed check resets the flag.
            unregisterReceiver(smsReceiver)
            smsReceiver = null
        }
        binding.otpView.setText(messageText)
        if (!isOtpSubmitted) {
            isOtpSubmitted = true
            submitOtp()
        }
    }


    override fun onTimeout() {
    }

    override fun onDestroy() {
        super.onDestroy()
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver)
            smsReceiver = null
        }
    }

    override fun onStart() {
        super.onStart()
        // This re-registers after onStop has removed the receiver, for example when the screen
        // returns from the background.
        if (smsReceiver == null) {
            registerSmsRetriever()
        }
    }

    override fun onStop() {
        super.onStop()
        // The receiver is released whenever the screen stops, so an SMS that arrives while it is
        // hidden does not trigger submitOtp.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver)
            smsReceiver = null
        }

    }

    override fun onSmsMessage(sms: String?) {

    }
}
