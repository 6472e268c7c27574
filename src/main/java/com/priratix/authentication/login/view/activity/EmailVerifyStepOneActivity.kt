/*
 * Shows the first email-verification screen: it masks the email passed in the intent, colours the
 * screen from PartnerApi and the first stored partner, and implements SignInView for the
 * SignInPresenter it attaches to. onCreate builds the binding and attaches the presenter before
 * initData and applyTheme run, since both write into binding views. showEmailPrompt sends a
 * sign-in request with the stored email and FCM token, showLoginForm opens the Gmail app, and
 * showVerification hands the email and token to EmailVerifyStepTwoActivity. Several SignInView
 * callbacks do nothing on this screen.
 */
package com.priratix.authentication.login.view.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.DrawerBinding
import app.common.AppUtils
import app.common.CommonUtils
import app.common.GradientBackgroundDrawable
import app.common.OvalGradientDrawable
import app.common.PillGradientDrawable
import app.common.SessionManager
import app.location.LocationActivity
import app.login.presenter.SignInPresenter
import app.login.presenter.SignInView
import app.network.PartnerApi
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.buoywaterclub.R
import com.priratix.authentication.application.KoloniApplication
import com.priratix.authentication.login.model.ModelSignInResponse
import com.priratix.database.base.AppDatabase
import com.pixplicity.easyprefs.library.Prefs
import viewmodel.ViewModelFactory

class EmailVerifyStepOneActivity : LocationActivity(), SignInView {
    private var deviceTokenProvider: SessionManager? = null
    private lateinit var binding: DrawerBinding
    lateinit var emailVerifyViewModel: SignInPresenter
    /**
     * userEmail and fcmToken stay "" unless the intent carries a "userEmail" extra; both are later
     * sent to requestSignIn and forwarded to step two.
     */
    private var userEmail = ""
    private var fcmToken = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_email_verify_step_one)
        // ViewModelProvider keeps the presenter for this activity across configuration changes;
        // attachView then hands it this activity as its SignInView.
        emailVerifyViewModel = ViewModelProvider(this, ViewModelFactory(this)).get(SignInPresenter::class.java)
        emailVerifyViewModel.attachView(this)
        binding.viewModel = emailVerifyViewModel
        initData()
        applyTheme()
    }

    private fun applyTheme() {
        val partnerApi = PartnerApi

        val headerGradient = GradientBackgroundDrawable(
                partnerApi.getAccentColor(this),
                partnerApi.getThemeColor(this, false))
        binding.headerLayout.background = headerGradient

        binding.titleText.setTextColor(partnerApi.getThemeColor(this, true))
        binding.subtitleText.setTextColor(partnerApi.getThemeColor(this, true))
        binding.labelThree.setTextColor(partnerApi.getThemeColor(this, true))

        binding.actionButton.setTextColor(partnerApi.getBackgroundColor(this))
        val pillGradient = PillGradientDrawable(
                partnerApi.getAccentColor(this),
                partnerApi.getThemeColor(this, false)
        )
        binding.actionButton.background = pillGradient

        // Opens the database on first use and caches it in KoloniApplication.database, so later
        // reads reuse the same instance.
        if (KoloniApplication.database == null) {
            KoloniApplication.database = AppDatabase.getInstance(this)
        }
        val listOfPartners = KoloniApplication.database?.faqDao()!!.getPartners()
        // Only the first stored partner is used; with no partners the profile image is plain white
        // and labelTwo and labelFour keep their layout backgrounds.
        if (listOfPartners.isNotEmpty()) {
            val partner = listOfPartners[0]
            if (partner.imageUrl != "") {
                // White is shown both while the image loads and if loading fails.
                Glide.with(this).load(CommonUtils.getImageUrl(partner.imageUrl)).apply(RequestOptions.placeholderOf(R.color.color_white).error(R.color.color_white)).into(binding.profileImage)
            } else {
                binding.profileImage.setBackgroundResource(R.color.color_white)
            }
            // Either colour being "" selects the resource gradient; for example, primary "#1E88E5"
            // with secondary "" falls back, while two filled values go to Color.parseColor.
            if ((partner.primaryColor == "") or (partner.secondaryColor == "")) {
                val mGradientDrawable = OvalGradientDrawable(
                        ContextCompat.getColor(this, R.color.login_app_gredient_color_one),
                        ContextCompat.getColor(this, R.color.login_app_gredient_color_two)
                )
                binding.labelTwo.background = mGradientDrawable
                binding.labelFour.background = mGradientDrawable
            } else {
                val mGradientDrawable = OvalGradientDrawable(Color.parseColor(partner.primaryColor), Color.parseColor(partner.secondaryColor))
                binding.labelTwo.background = mGradientDrawable
                binding.labelFour.background = mGradientDrawable
            }
        } else
            binding.profileImage.setBackgroundResource(R.color.color_white)
    }

    private fun initData() {

        deviceTokenProvider = SessionManager(this)
        try {
            // A failure to read the version name is only printed, leaving
            // CommonUtils.androidVersion as it was.
            CommonUtils.androidVersion = CommonUtils.getVersionName(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (intent.hasExtra("userEmail")) {
            userEmail = intent.getStringExtra("userEmail").toString()
            // The email is also kept in Prefs under "updated_temp_email_id", so it outlives this
            // screen's field.
            Prefs.putString("updated_temp_email_id", userEmail)
            Log.e("test_user_email_initData", "$userEmail : ${Prefs.getString("updated_temp_email_id", "")}")
            try {
                val arrOfStr: List<String> = userEmail.split('@')
                binding.titleText.text = "${userEmail.substring(0, 1)}xxxx@${arrOfStr[1]}"
            } catch (e: Exception) {
                binding.titleText.text = "xxxx@xxxx.com"
            }
            // If the "fcmToken" extra is missing, toString() on the null result stores the text
            // "null".
            fcmToken = intent.getStringExtra("fcmToken").toString()
        }
    }

    private fun openMailApp() {
        try {
            val pm = this.packageManager
            if (pm != null) {
                // getLaunchIntentForPackage returns null when the Gmail app is not installed; the
                // !! then throws and the catch below shows the error toast.
                val launchIntent = pm.getLaunchIntentForPackage("com.google.android.gm")
                startActivity(launchIntent!!)
            } else {
                AppUtils.showFailureToast(this, getString(R.string.error_message))
            }
        } catch (e: Exception) {
            AppUtils.showFailureToast(this, getString(R.string.error_message))
            e.printStackTrace()
        }
    }

    private fun requestVerificationCode() {
        if (CommonUtils.isNetworkConnected(this)) {
            // The loading dialog stays up until a callback dismisses it; on this screen saveToken
            // is the only callback that does so.
            showLoadingDialog(this)
            emailVerifyViewModel.requestSignIn(this, userEmail, fcmToken)
        } else
            AppUtils.showFailureToast(this, getString(R.string.please_check_internet))
    }

    /**
     * On this screen the login-form callback opens the mail app.
     */
    override fun showLoginForm() {
        openMailApp()
    }

    override fun showSignupForm() {
        onBackPressed()
    }

    override fun showVerification() {
        Log.e("test_user_email_onEnterCode", "$userEmail : ${Prefs.getString("updated_temp_email_id", "")}")
        // The extras use the same "userEmail" and "fcmToken" keys that step two reads, which makes
        // it take its typed-code branch rather than its deep-link branch.
        val stepTwoIntent = Intent(this, EmailVerifyStepTwoActivity::class.java)
        stepTwoIntent.putExtra("userEmail", userEmail)
        stepTwoIntent.putExtra("fcmToken", fcmToken)
        startActivity(stepTwoIntent)
    }

    override fun showError(errorString: String) {
    }

    override fun showMessage(message: String) {
    }

    /**
     * Whatever string arrives is shown as a failure toast once the dialog is dismissed.
     */
    override fun saveToken(newToken: String) {
        dismissLoadingDialog()
        AppUtils.showFailureToast(this, newToken)
    }

    /**
     * Returns CommonUtils.forceUpdateIfFlagged's result for the server's update string unchanged.
     */
    override fun checkStatus(updateRes: String): Int {
        return CommonUtils.forceUpdateIfFlagged(this, updateRes)
    }

    override fun showLoginDetails(modelLoginResponse: ModelSignInResponse) {
    }

    override fun showEmailPrompt() {
        requestVerificationCode()
    }
}
