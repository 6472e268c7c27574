package app.login.presenter

import android.app.Activity
import android.util.Log
import app.base.BasePresenter
import app.common.AppUtils
import app.common.CommonUtils
import app.network.ApiCallback
import app.network.ApiConstants
import app.network.Endpoints
import app.network.PartnerApi
import com.pixplicity.easyprefs.library.Prefs
import com.priratix.authentication.login.model.ModelSignInResponse
import com.google.gson.Gson

class SignInPresenter : BasePresenter<SignInView>(), ApiCallback {

    /**
     * This method saves data in model class to shared preference
     * @param loginModel response of login api
     */
    private fun saveLoginInfo(loginModel: ModelSignInResponse) {
        try {
            // Every entry writes the same keys, so with several entries the last one's values are
            // what remain stored.
            if (loginModel.loginDetails.size > 0) {
                for (i in 0 until loginModel.loginDetails.size) {
                    // Concatenating with "" turns a null field into the text "null" rather than
                    // skipping the key.
                    Prefs.putString("userId", "" + loginModel.loginDetails[i].id)
                    Prefs.putString("username", "" + loginModel.loginDetails[i].username)
                    Prefs.putString("first_name", "" + loginModel.loginDetails[i].firstName)
                    Prefs.putString("last_name", "" + loginModel.loginDetails[i].lastName)
                    Prefs.putString("email_id", "" + loginModel.loginDetails[i].emailId)
                    Prefs.putString("profile_image", "" + loginModel.loginDetails[i].profileImage)
                    Prefs.putString("date_of_birth", "" + loginModel.loginDetails[i].dateOfBirth)
                    Prefs.putString("device_type", "" + loginModel.loginDetails[i].deviceType)
                    Prefs.putString("device_token", "" + loginModel.loginDetails[i].deviceToken)
                    Prefs.putString("latitude", "" + loginModel.loginDetails[i].latitude)
                    Prefs.putString("longitude", "" + loginModel.loginDetails[i].longitude)
                    Prefs.putString("is_verify", "" + loginModel.loginDetails[i].isVerify)
                    Prefs.putString("status", "" + loginModel.loginDetails[i].status)
                    Prefs.putString("customer_id", "" + loginModel.loginDetails[i].btCustomerId)
                    Prefs.putString("is_mobile_verified", "" + loginModel.loginDetails[i].isMobileVerified)
                    Prefs.putString("user_mobile", "" + loginModel.loginDetails[i].mobileNumber)
                    Prefs.putString("facebook_id", "" + loginModel.loginDetails[i].facebookId)
                    Prefs.putString("google_id", "" + loginModel.loginDetails[i].googleId)
                    Prefs.putString("twitter_id", "" + loginModel.loginDetails[i].twitterId)
                    Prefs.putString("fb_kit_id", "" + loginModel.loginDetails[i].facebookId)
                    Prefs.putString(
                        "show_referral_popup",
                        "" + loginModel.loginDetails[i].showReferralPopup
                    )
                }
            }
            // Builds comma-joined lists in booking order. For example, bookings 12 and 15 on
            // objects 3 and 7 store "12,15" and "3,7".
            if (loginModel.bookings != null && loginModel.bookings.size > 0) {
                var booking_id = ""
                var object_id = ""
                for (i in 0 until loginModel.bookings.size) {
                    if (booking_id == "")
                        booking_id = loginModel.bookings[i].bookingId
                    else
                        booking_id = booking_id + "," + loginModel.bookings[i].bookingId

                    if (object_id == "")
                        object_id = loginModel.bookings[i].objectId
                    else
                        object_id = object_id + "," + loginModel.bookings[i].objectId
                }
                Prefs.putString("booking_ids", "" + booking_id)
                Prefs.putString("object_ids", "" + object_id)
            } else {
                // With no bookings, booking_ids and object_ids are not written, so any earlier
                // values stay in Prefs.
                Log.e("", "booking_jsonArray BLANK >> ")
            }

        } catch (e: Exception) {
            // A failure part-way leaves only the keys written so far. The view is still told to
            // show the login details below.
            e.printStackTrace()
        }

        view.showLoginDetails(loginModel)
    }

    /**
     * This method show error in case of error in api response
     * @param response response of api in case of error
     * @param requestCode request code of api call
     * @param apiTag tag of api call
     */
    override fun onError(response: String, requestCode: Int, apiTag: String) {
        view.showError(response)
    }

    /**
     * This method will get called once api response successfully
     * @param response response of api call
     * @param requestCode request code of api call
     * @param apiTag tag of api call
     */
    override fun onSuccess(response: String, requestCode: Int, apiTag: String) {
        val apiConstants = ApiConstants.instance

        when (apiTag) {

            apiConstants.signInTag -> {

                val signInResponse = Gson().fromJson(
                    response, ModelSignInResponse::class.java
                )

                // A null forceToUpdate skips the update check entirely.
                if (signInResponse.forceToUpdate != null) {
                    val forceToUpdate = signInResponse.forceToUpdate
                    if (view.checkStatus(forceToUpdate!!) == 1) {
                        return
                    }
                }

                if (!signInResponse.isActive) {
                    // Inactive accounts get a plain message, not an error.
                    view.showMessage(signInResponse.message)
                    return
                }

                if (!signInResponse.isFlag) {
                    view.showError(signInResponse.message)
                    return
                }
                try {
                    // The refresh token is stored before saveToken is called. A failure here is
                    // only logged and does not stop the flow.
                    Prefs.putString(
                        "LOGIN_HEADER_JWTTOKEN", signInResponse
                            .jwtRefreshToken.toString()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The view receives the response's message field as the token.
                view.saveToken(signInResponse.message)

            }

            // Handles the response from updateEmail.
            apiConstants.updateEmailTag -> {

                val emailResponse = Gson().fromJson(
                    response, ModelSignInResponse::class.java
                )
                if (emailResponse.forceToUpdate != null) {
                    if (view.checkStatus(emailResponse.forceToUpdate!!) == 1) {
                        return
                    }
                }

                // In this branch isFlag is checked before isActive, the reverse of the sign-in
                // branch.
                if (!emailResponse.isFlag) {
                    view.showError(emailResponse.message)
                    return
                }

                emailResponse.isActive
                if (!emailResponse.isActive) {
                    view.showMessage(emailResponse.message)
                    return
                }


                // Login details are stored and shown only after every check has passed.
                saveLoginInfo(emailResponse)

            }
        }
    }

    /**
     * This method makes api call to log in with email id
     * @param activity activity from which this method is called
     * @param emailID email id entered by user
     * @param fcmToken FCM token value of user's device
     */
    fun requestSignIn(
        activity: Activity,
        emailID: String,
        fcmToken: String
    ) {
        // The response comes back to onSuccess under signInTag.
        val inputMap = HashMap<String, Any>()
        inputMap["email_id"] = emailID
        inputMap["device_type"] = CommonUtils.serviceType
        inputMap["device_token"] = fcmToken
        inputMap["latitude"] = CommonUtils.pickupLat
        inputMap["longitude"] = CommonUtils.pickupLng
        inputMap["os_version"] = AppUtils.instance.osVersion
        inputMap["device_name"] = AppUtils.instance.deviceModel
        // Always sent as "0" from this screen.
        inputMap["check_secondary_contact"] = "0"
        inputMap["device_phone_id"] = PartnerApi.instance.getDeviceId(activity)
        // the white label partner id depends on which signup endpoint is configured
        if (Endpoints.instance.emailSignupUrl.contains("super_partner_beta")) {
            inputMap["partner_id_white_label"] = "qX8="
        }else{
            inputMap["partner_id_white_label"] = "pnui"
        }

        PartnerApi
            .instance
            .postRequest(
                Endpoints.instance.emailSignupUrl,
                inputMap,
                ApiConstants.instance.signInRequestCode,
                ApiConstants.instance.signInTag,
                this
                )
    }

    /**
     * This method makes api call to update user email
     * @param token token entered by user
     * @param emailID email id of user
     * @param fromProfile whether the request is sent from profile
     */
    fun updateEmail(token: String, emailID: String, fromProfile: Boolean) {
        val inputMap = HashMap<String, Any>()

        // In the profile flow, the email is read from the temporary key in Prefs. Otherwise only
        // the token is sent.
        if (fromProfile) {
            inputMap["send_from_profile"] = "1"
            inputMap["email_id"] = Prefs.getString("updated_temp_email_id", "").toString()
        }
        inputMap["token"] = token

        // The response comes back to onSuccess under updateEmailTag.
        PartnerApi.instance.postRequest(
            Endpoints.instance.checkTokenUrl,
            inputMap,
            ApiConstants.instance.updateEmailRequestCode,
            ApiConstants.instance.updateEmailTag,
            this
        )
    }

    /**
     * This method shows login screen
     */
    fun showLoginScreen() {
        view.showSignupForm()
    }

    /**
     * This method shows signup screen
     */
    fun showRegisterScreen() {
        view.showLoginForm()
    }

    /**
     * This method shows screen to enter email id
     */
    fun showForgotScreen() {
        view.showEmailPrompt()
    }

    /**
     * This method shows screen to verify number
     */
    fun showVerifyScreen() {
        view.showVerification()
    }
}
