/*
 * Collects a phone number through a country picker, checks it and asks OtpPresenter for an OTP. On
 * success it either opens VerifyPhoneNumberActivity or shows a secondary-account alert.
 * onCreateView wires the binding, presenter and picker and starts a messaging token lookup.
 * sendOtpRequest joins the country code, the trimmed input and that token. Results return through
 * onOtpSuccess and showError. hideLoading and onUpdateDone each resend the request with a
 * different otpType.
 */
package signup

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.buoywaterclub.R
import com.google.firebase.messaging.FirebaseMessaging
import com.priratix.authentication.activity.VerifyPhoneNumberActivity
import com.priratix.authentication.login.model.ModelGenerateOTPResponse
import com.priratix.booking.bottomsheet.DialogSecondayAccountAlert
import app.common.AppUtils
import app.common.CommonUtils
import app.common.PillGradientDrawable
import app.binding.PhoneNumberBaseBinding
import update.AppUpdateListener
import app.login.presenter.OtpPresenter
import app.login.presenter.OtpView2
import app.network.PartnerApi
import app.ui.LoadingFragment
import viewmodel.ViewModelFactory

/**
 * Serves as the presenter's OtpView2 and as the AppUpdateListener handed to the secondary-account
 * alert.
 */
class SignupNumberFragment : LoadingFragment(), OtpView2, AppUpdateListener {

    lateinit var signupWithNumberViewModel: OtpPresenter
    lateinit var binding: PhoneNumberBaseBinding
    /**
     * setupCountryPicker keeps this in step with the picker, including the leading plus.
     */
    private var countryCode = ""
    private var mobileNumber = ""
    /**
     * Stays empty until the token lookup succeeds; sendOtpRequest checks it to decide whether to
     * wait for the token.
     */
    private var fcmToken = ""
    /**
     * Taken from the last successful OTP response and forwarded to the verify screen.
     */
    private var userId = ""
    /**
     * OTP type sent with each request: hideLoading sets "1" and onUpdateDone sets "0".
     */
    private var otpType = "1"

    /**
     * The token arrives asynchronously; a request sent before the success listener fires waits
     * for the token lookup.
     */
    private fun fetchFcmToken() {
        try {
            val task = FirebaseMessaging.getInstance().token
            task.addOnSuccessListener { strToken ->
                try {
                    // Any exception from the conversion is ignored, which leaves fcmToken empty.
                    fcmToken = strToken.toString()
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupCountryPicker() {
        // Registers the input with the picker; sendOtpRequest later relies on the picker's
        // isValid.
        binding.mCountryPicker!!.registerPhoneNumberTextView(binding.mMobileInput)
        // Reads the initial code here, since the listener below only fires on later changes.
        countryCode = binding.mCountryPicker!!.selectedCountryCodeWithPlus
        binding.mCountryPicker!!.setOnCountryChangeListener {
            countryCode = binding.mCountryPicker!!.selectedCountryCodeWithPlus
        }
    }

    private fun applyButtonStyle() {
        val api = PartnerApi
        // requireActivity needs an attached activity; this runs from onCreateView.
        val grad = PillGradientDrawable(
            api.getAccentColor(requireActivity()),
            api.getThemeColor(requireActivity(), false)
        )
        binding.mSubmitButton.background = grad
        binding.mSubmitButton.setTextColor(api.getBackgroundColor(requireActivity()))
    }

    private fun openVerifyPhoneActivity() {
        // Sends the full number, the stored token and the user id from the last response;
        // directMobileLogin is always true here.
        val i = Intent(activity, VerifyPhoneNumberActivity::class.java)
        i.putExtra("mobile", mobileNumber)
        i.putExtra("directMobileLogin", true)
        i.putExtra("fcmToken", fcmToken)
        i.putExtra("userID", userId)
        startActivity(i)
    }

    override fun hideLoading() {
        // When detached it skips the button animation, but it still resets otpType to "1" and
        // sends a request.
        if (activity != null) zoomOutButton(activity, binding.mSubmitButton)
        otpType = "1"
        sendOtpRequest()
    }

    fun sendOtpRequest() {
        if (CommonUtils.isNetworkConnected(activity)) {
            // When isValid is false, no request is sent and a toast asks for a valid number.
            if (binding.mCountryPicker!!.isValid) {
                showDialog(activity)
                // For example, code "+44" and input " 7700 " become "+447700"; trim drops
                // characters at or below a space.
                mobileNumber =
                    countryCode + binding.mMobileInput.text.toString().trim { it <= ' ' }
                if (fcmToken.isNotEmpty()) {
                    signupWithNumberViewModel.requestOtp(requireActivity(), mobileNumber, fcmToken, otpType)
                } else {
                    // Copies the values now, so the delayed request uses what was submitted even
                    // if the fields change before the token arrives.
                    val sentNumber = mobileNumber
                    val sentType = otpType
                    try {
                        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                            if (task.isSuccessful) fcmToken = task.result.toString()
                            // isAdded guards requireActivity, which throws once the fragment is
                            // detached; a detached fragment sends nothing.
                            if (isAdded) signupWithNumberViewModel.requestOtp(requireActivity(), sentNumber, fcmToken, sentType)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // If the token task cannot be started, the request goes out with whatever
                        // token is stored.
                        signupWithNumberViewModel.requestOtp(requireActivity(), sentNumber, fcmToken, sentType)
                    }
                }
            } else {
                AppUtils.showFailureToast(
                    requireActivity(), getString(R.string.enter_valid_phone)
                )
            }
        } else {
            AppUtils.showFailureToast(
                requireActivity(), getString(R.string.please_check_internet)
            )
        }
    }

    override fun onOtpSuccess(response: ModelGenerateOTPResponse) {
        // Closes the progress dialog that sendOtpRequest opened before any result is shown.
        dismissDialog()
        userId = response.userId
        // Only the string "1" shows the alert; any other value takes the verify path.
        if (response.showSecondaryPopUp.equals("1")) {
            DialogSecondayAccountAlert(
                requireActivity(),
                response.message,
                this
            ).show()
        } else {
            AppUtils.showSuccessToast(requireContext(), response.message)
            openVerifyPhoneActivity()
        }
    }

    override fun showError(errorMessage: String?) {
        dismissDialog(); AppUtils.showFailureToast(requireActivity(), errorMessage); }

    override fun onUpdateDone() {
        // Rebuilds the number from the current input and sends it with type "0".
        otpType = "0"
        sendOtpRequest()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before the presenter binding, picker setup and button styling
        // below, since each of them reads it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_number_signup, container, false)
        val factory = ViewModelFactory(requireContext())
        signupWithNumberViewModel = ViewModelProvider(this, factory).get(OtpPresenter::class.java)
        // The presenter receives this fragment as its view; onOtpSuccess and showError are the
        // OtpView2 callbacks it uses.
        signupWithNumberViewModel.attachView(this)
        binding.setModel(signupWithNumberViewModel)
        // Starts the token lookup early so it is more likely ready when the user submits;
        // sendOtpRequest still waits if it is not.
        fetchFcmToken()
        setupCountryPicker()
        applyButtonStyle()
        return binding.root
    }
}
