package signup

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.EmailEntryBinding
import app.common.AppUtils
import app.common.CommonUtils
import app.common.PillGradientDrawable
import app.login.presenter.EmailSignInPresenter
import app.login.presenter.EmailSignInView
import app.network.PartnerApi
import app.ui.LoadingFragment
import com.buoywaterclub.R
import com.google.firebase.messaging.FirebaseMessaging
import com.priratix.authentication.login.model.ModelSignInResponse
import com.priratix.authentication.login.view.activity.EmailVerifyStepOneActivity
import com.priratix.booking.bottomsheet.DialogSecondayAccountAlert
import update.AppUpdateListener
import viewmodel.ViewModelFactory

/**
 * The e-mail tab of the sign-up screen: sends the typed address to email_signup, then opens the
 * first e-mail verification step with the address and the FCM token.
 */
class SignupEmailFragment : LoadingFragment(), EmailSignInView, AppUpdateListener {

    lateinit var signupWithEmailViewModel: EmailSignInPresenter
    lateinit var binding: EmailEntryBinding
    private var email = ""
    private var fcmToken = ""
    private var checkSecondaryContact = "1"

    private fun fetchFcmToken() {
        try {
            FirebaseMessaging.getInstance().token.addOnSuccessListener { strToken ->
                fcmToken = strToken.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun applyButtonStyle() {
        val api = PartnerApi
        binding.submitButton.background = PillGradientDrawable(
            api.getAccentColor(requireActivity()),
            api.getThemeColor(requireActivity(), false)
        )
        binding.submitButton.setTextColor(api.getBackgroundColor(requireActivity()))
    }

    override fun hideLoading() {
        if (activity != null) zoomOutButton(activity, binding.submitButton)
        checkSecondaryContact = "1"
        sendEmailRequest()
    }

    private fun sendEmailRequest() {
        if (CommonUtils.isNetworkConnected(activity)) {
            email = binding.emailEdit.text.toString().trim()
            if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                showDialog(activity)
                if (fcmToken.isNotEmpty()) {
                    signupWithEmailViewModel.signInWithEmail(requireActivity(), email, fcmToken, checkSecondaryContact)
                } else {
                    val sentEmail = email
                    val sentCheck = checkSecondaryContact
                    try {
                        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                            if (task.isSuccessful) fcmToken = task.result.toString()
                            if (isAdded) signupWithEmailViewModel.signInWithEmail(requireActivity(), sentEmail, fcmToken, sentCheck)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        signupWithEmailViewModel.signInWithEmail(requireActivity(), sentEmail, fcmToken, sentCheck)
                    }
                }
            } else {
                AppUtils.showFailureToast(requireActivity(), getString(R.string.enter_valid_email_address))
            }
        } else {
            AppUtils.showFailureToast(requireActivity(), getString(R.string.please_check_internet))
        }
    }

    override fun onEmailLoginSuccess(modelSignInResponse: ModelSignInResponse) {
        dismissDialog()
        if (modelSignInResponse.showSecondaryPopUp.equals("1")) {
            DialogSecondayAccountAlert(requireActivity(), modelSignInResponse.message, this).show()
        } else {
            AppUtils.showSuccessToast(requireContext(), modelSignInResponse.message)
            val i = Intent(activity, EmailVerifyStepOneActivity::class.java)
            i.putExtra("userEmail", email)
            i.putExtra("fcmToken", fcmToken)
            startActivity(i)
        }
    }

    override fun showMessage(message: String?) {
        dismissDialog()
        AppUtils.showFailureToast(requireActivity(), message)
    }

    override fun showError(message: String?) {
        dismissDialog()
        AppUtils.showFailureToast(requireActivity(), message)
    }

    override fun validateSecondaryContact(data: String): Int {
        dismissDialog()
        return CommonUtils.forceUpdateIfFlagged(requireActivity(), data)
    }

    override fun onUpdateDone() {
        // After the user confirms signing in to the account that has this address as a second
        // contact, the request is sent again with "0".
        checkSecondaryContact = "0"
        sendEmailRequest()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_email_signup, container, false)
        signupWithEmailViewModel = ViewModelProvider(this, ViewModelFactory(requireContext()))
            .get(EmailSignInPresenter::class.java)
        signupWithEmailViewModel.attachView(this)
        binding.setPresenter(signupWithEmailViewModel)
        fetchFcmToken()
        applyButtonStyle()
        return binding.root
    }
}
