/*
 * Runs the second email-verification step: a code is either typed into emailTokenInput or taken
 * from a deep-link path, then sent with the email through SignInPresenter.updateEmail. Started
 * from step one, it gets email and FCM token extras and shows the content layout; otherwise it
 * hides the content, reads the code from an ACTION_VIEW URI whose path starts with /email_verify
 * and submits it at once. showLoginDetails routes new users to PaymentInformationActivity and
 * others to HomeActivity, each in a cleared task, then marks the session logged in. showError
 * closes the screen, while showMessage and saveToken only show a toast.
 */
package com.priratix.authentication.login.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.OtpVerificationBaseBinding
import app.common.AppUtils
import app.common.CommonUtils
import app.common.GradientBackgroundDrawable
import app.common.PillGradientDrawable
import app.common.SessionManager
import app.location.LocationActivity
import app.login.presenter.SignInPresenter
import app.login.presenter.SignInView
import app.network.PartnerApi
import com.buoywaterclub.R
import com.priratix.authentication.home.view.HomeActivity
import com.priratix.authentication.login.model.ModelSignInResponse
import com.priratix.profile.activity.PaymentInformationActivity
import com.pixplicity.easyprefs.library.Prefs
import viewmodel.ViewModelFactory

class EmailVerifyStepTwoActivity : LocationActivity(), SignInView {
    lateinit var emailVerifyViewModel: SignInPresenter
    private lateinit var binding: OtpVerificationBaseBinding
    private var deviceTokenProvider: SessionManager? = null

    private var userEmail = ""
    private var fcmToken = ""
    /**
     * Set only in the deep-link path; typed codes are read from the input field, so in that case
     * this value is only logged.
     */
    private var verificationCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_verify_email_step_two)
        emailVerifyViewModel = ViewModelProvider(this, ViewModelFactory(this)).get(SignInPresenter::class.java)
        emailVerifyViewModel.attachView(this)
        binding.viewModel = emailVerifyViewModel
        initViews()
        applyTheme()
    }

    private fun applyTheme() {
        val partnerApi = PartnerApi
        // Uses the same accent and theme colours as step one's button and header.
        val pillGradient = PillGradientDrawable(partnerApi.getAccentColor(this), partnerApi.getThemeColor(this, false))
        val gradient = GradientBackgroundDrawable(partnerApi.getAccentColor(this), partnerApi.getThemeColor(this, false))
        binding.submitButton.background = pillGradient
        binding.toolbar.rlTopBar.background = gradient
        binding.titleText.setTextColor(partnerApi.getThemeColor(this, true))
        binding.submitButton.setTextColor(partnerApi.getBackgroundColor(this))
        binding.toolbar.tvCenterTitle.setTextColor(partnerApi.getBackgroundColor(this))
    }

    private fun initViews() {
        binding.toolbar.tvCenterTitle.text = resources.getString(R.string.verify_email_screen_title)
        binding.pleaseEnterText.text = resources.getString(R.string.please_ente)
        // Created before the intent is read, because both submit paths below call
        // deviceTokenProvider!!.isLoggedIn().
        deviceTokenProvider = SessionManager(this)
        try {
            CommonUtils.androidVersion = CommonUtils.getVersionName(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        if (intent != null) {
            if (intent.hasExtra("userEmail")) {

                userEmail = intent.getStringExtra("userEmail").toString()
                fcmToken = intent.getStringExtra("fcmToken").toString()
                // The input area is shown only when step one supplied the email.
                binding.contentLayout.visibility= View.VISIBLE

            } else {
                binding.contentLayout.visibility= View.GONE
                val action: String? = intent.action
                val data: Uri? = intent.data

                // Deep link: the verification code is the path segment after /email_verify/
                if (Intent.ACTION_VIEW == action && data != null && data.path != null) {
                    if (data.path!!.startsWith("/email_verify")) {
                        try {
                            // For path "/email_verify/ab12/extra" the split after "/email_verify/"
                            // gives "ab12/extra", and its first segment "ab12" is the code; a bare
                            // "/email_verify" has no element at index 1, throws, and the catch
                            // submits nothing.
                            verificationCode = data.path.toString().split("/email_verify/")[1].split("/")[0]
                            if (CommonUtils.isNetworkConnected(this)) {
                                showLoadingDialog(this)
                                // userEmail is still "" here, because this branch runs only when
                                // the "userEmail" extra is absent.
                                emailVerifyViewModel.updateEmail(verificationCode, userEmail, deviceTokenProvider!!.isLoggedIn())
                            } else {
                                AppUtils.showFailureToast(this, getString(R.string.please_check_internet))

                                // The content layout is hidden in this mode, so with no connection
                                // the screen closes.
                                finish()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        binding.toolbar.txtBack.setOnClickListener { v: View -> onBackButtonClicked(v) }
    }

    private fun onBackButtonClicked(view: View) {
        onBackPressed()
    }

    private fun requestVerificationCode() {
        if (CommonUtils.isNetworkConnected(this)) {
            showLoadingDialog(this)
            emailVerifyViewModel.requestSignIn(this, userEmail, fcmToken)
        } else
            AppUtils.showFailureToast(this, getString(R.string.please_check_internet))
    }

    override fun showLoginForm() {
    }

    override fun showSignupForm() {
        onBackPressed()
    }

    override fun showVerification() {
        // The button animates before validation; only an exactly empty field is rejected, so input
        // made only of spaces is still sent.
        animateButtonZoomOut(this, binding.submitButton)
        if (binding.emailTokenInput.text.toString() == "") {
            AppUtils.showFailureToast(this, getString(R.string.please_ente))

        } else
            if (CommonUtils.isNetworkConnected(this)) {
                showLoadingDialog(this)
                Log.e("test_user_email_type_2", "$verificationCode : $userEmail : ${Prefs.getString("updated_temp_email_id", "")}")
                // Sends the typed text, not verificationCode.
                emailVerifyViewModel.updateEmail(binding.emailTokenInput.text.toString(), userEmail, deviceTokenProvider!!.isLoggedIn())
            } else
                AppUtils.showFailureToast(this, getString(R.string.please_check_internet))
    }

    /**
     * Any error closes this screen after the toast, in both typed and deep-link modes.
     */
    override fun showError(errorString: String) {
        dismissLoadingDialog()
        AppUtils.showFailureToast(this, errorString)

        finish()
    }

    override fun showMessage(message: String) {
        dismissLoadingDialog()
        AppUtils.showFailureToast(this, message)

    }

    override fun saveToken(newToken: String) {
        dismissLoadingDialog()
        AppUtils.showFailureToast(this, newToken)

    }

    override fun checkStatus(updateRes: String): Int {
        // The dialog is dismissed before the update check's result is returned.
        dismissLoadingDialog()
        return CommonUtils.forceUpdateIfFlagged(this, updateRes)
    }

    override fun showLoginDetails(modelLoginResponse: ModelSignInResponse) {
        hideKeyboard()
        dismissLoadingDialog()

        // Reads only the first LOGIN_DETAILS item, so the list must hold at least one; only the
        // exact string "1" counts as a new user.
        if (modelLoginResponse.lOGINDETAILS[0].isNewUser == "1") {
            val intent = Intent(this, PaymentInformationActivity::class.java)
            intent.putExtra("profile_completed", false)
            // CLEAR_TASK with NEW_TASK starts the target in a fresh task, so back does not return
            // to the verification screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        } else {
            val intent = Intent(this, HomeActivity::class.java)
            // The referral code comes from Prefs and is "" when none was saved.
            intent.putExtra("referral_code", Prefs.getString("show_referral_popup", ""))
            intent.putExtra("showCovid", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }
        // finish() does not end this method, so the session is marked logged in on both branches,
        // after the next screen has been started.
        deviceTokenProvider?.setLoggedIn()
    }

    override fun showEmailPrompt() {
        requestVerificationCode()
    }
}
