/*
 * Signs a user in with a Google account and stores the resulting account data. loginWithGoogle
 * posts the Google id, names, e-mail and device details with the social-login tag. onSuccess also
 * accepts replies carrying the alternate social-login tag. Both branches run the view's
 * checkStatus veto, then the active and success-flag checks, then the secondary-popup check, and
 * only the first branch stores the refresh token. A reply that passes everything goes through
 * saveUserData, which writes account and booking data to Prefs and finishes with
 * showProfileDetails.
 */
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

class SocialSignInPresenter : BasePresenter<ProfileView>(), ApiCallback {


    fun showLoading() {
        view!!.showSavedMessage()
    }

    fun hideLoading() {
        view!!.hideLoading()
    }

    fun showRetry() {
        view!!.showEditForm()
    }

    fun showError() {
        view!!.showLoading()
    }



    /**
     * sends the Google sign-in request
     *
     * @param emailID  email of the user
     * @param fcmToken FCM token for push notification
     */
    fun loginWithGoogle(activity: Activity, emailID: String, googleID: String, fcmToken: String
                        , firstName:String, lastName:String, checkSecondaryContact: String) {
        // The names are sent as given, alongside the same device, location and secondary-contact
        // fields the other sign-in requests use.
        val parameters = HashMap<String, Any>()
        parameters["email_id"] = emailID
        parameters["google_id"] = googleID
        parameters["device_type"] = CommonUtils.serviceType
        parameters["device_token"] = fcmToken
        parameters["latitude"] = CommonUtils.pickupLat
        parameters["longitude"] = CommonUtils.pickupLng
        parameters["first_name"] = firstName
        parameters["last_name"] = lastName
        parameters["check_secondary_contact"] = checkSecondaryContact
        parameters["device_phone_id"] = PartnerApi.getDeviceId(activity)
        parameters["os_version"] = AppUtils.osVersion
        parameters["device_name"] = AppUtils.deviceModel
        // white-label partner id depends on the endpoint
        if(Endpoints.socialLoginUrl.contains("super_partner_beta")){
            // Sent when the social-login URL contains the beta marker; the else branch sends the
            // other fixed value.
            parameters["partner_id_white_label"] =  "qX8="
        }else{
            parameters["partner_id_white_label"] = "pnui"
        }
        // The social-login tag set here selects the first branch of onSuccess.
        PartnerApi.postRequest(Endpoints.socialLoginUrl, parameters,
                ApiConstants.socialLoginRequestType, ApiConstants.socialLoginTag, this)
    }

    override fun onSuccess(response: String, code: Int, tag: String) {
        if (tag.equals(ApiConstants.socialLoginTag)) {
            val loginInfoResponse = Gson().fromJson(response, ModelSignInResponse::class.java)
            // When forceToUpdate is present and checkStatus returns 1, handling stops; any other
            // result continues to the checks below.
            if (loginInfoResponse.forceToUpdate!=null && view!!.checkStatus(loginInfoResponse.forceToUpdate!!)==1) return

            if (!loginInfoResponse.active) {
                view!!.showMessage(loginInfoResponse.message)
                return
            }

            if (!loginInfoResponse.flag) {
                view!!.showError(loginInfoResponse.message)
                return
            }

            // Token storage failures are printed and do not stop the flow.
            try {
                Prefs.putString("LOGIN_HEADER_JWTTOKEN", loginInfoResponse.jwtRefreshToken.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A value of "1" hands the reply to showUpdatedProfile instead of saving it, so the
            // token is the only thing written to Prefs.
            if (loginInfoResponse.showSecondaryPopUp.equals("1")) {
                view!!.showUpdatedProfile(loginInfoResponse)
                return
            }

            saveUserData(loginInfoResponse)
        }else if (tag.equals(ApiConstants.socialLoginAltTag)) {
            // Replies with the alternate tag run the same checks as the branch above but leave
            // LOGIN_HEADER_JWTTOKEN unchanged.
            val loginInfoResponse = Gson().fromJson(response, ModelSignInResponse::class.java)
            if (loginInfoResponse.forceToUpdate!=null && view!!.checkStatus(loginInfoResponse.forceToUpdate!!)==1) return

            if (!loginInfoResponse.active) {
                view!!.showMessage(loginInfoResponse.message)
                return
            }

            if (!loginInfoResponse.flag) {
                view!!.showError(loginInfoResponse.message)
                return
            }

            // Same popup rule as above: "1" shows the updated profile and skips saveUserData
            // entirely.
            if (loginInfoResponse.showSecondaryPopUp.equals("1")) {
                view!!.showUpdatedProfile(loginInfoResponse)
                return
            }
            saveUserData(loginInfoResponse)
        }
    }

    /**
     * Raw failure text from PartnerApi is shown to the view unchanged.
     */
    override fun onError(response: String, code: Int, tag: String) {
        view!!.showError(response)
    }

    /**
     * saves the user and booking data of the sign-in response
     *
     * @param modelSignInResponse
     */
    private fun saveUserData(modelSignInResponse: ModelSignInResponse) {
        try {
            // Entries write the same keys, so with several entries the last one's values remain;
            // an empty list writes nothing and keeps the old values.
            if (modelSignInResponse.loginDetails.size > 0) {
                for (i in modelSignInResponse.loginDetails.indices) {
                    // Every value is concatenated onto an empty string, so a null field is stored
                    // as the text "null".
                    Prefs.putString("userId", "" + modelSignInResponse.loginDetails[i].id)
                    Prefs.putString("username", "" + modelSignInResponse.loginDetails[i].username)
                    Prefs.putString("first_name", "" + modelSignInResponse.loginDetails[i].firstName)
                    Prefs.putString("last_name", "" + modelSignInResponse.loginDetails[i].lastName)
                    Prefs.putString("email_id", "" + modelSignInResponse.loginDetails[i].emailId)
                    Prefs.putString("profile_image", "" + modelSignInResponse.loginDetails[i].profileImage)
                    Prefs.putString("date_of_birth", "" + modelSignInResponse.loginDetails[i].dateOfBirth)
                    Prefs.putString("device_type", "" + modelSignInResponse.loginDetails[i].deviceType)
                    Prefs.putString("device_token", "" + modelSignInResponse.loginDetails[i].deviceToken)
                    Prefs.putString("latitude", "" + modelSignInResponse.loginDetails[i].latitude)
                    Prefs.putString("longitude", "" + modelSignInResponse.loginDetails[i].longitude)
                    Prefs.putString("is_verify", "" + modelSignInResponse.loginDetails[i].isVerify)
                    Prefs.putString("status", "" + modelSignInResponse.loginDetails[i].status)
                    Prefs.putString("customer_id", "" + modelSignInResponse.loginDetails[i].btCustomerId)
                    Prefs.putString("is_mobile_verified", "" + modelSignInResponse.loginDetails[i].isMobileVerified)
                    Prefs.putString("user_mobile", "" + modelSignInResponse.loginDetails[i].mobileNumber)
                    Prefs.putString("facebook_id", "" + modelSignInResponse.loginDetails[i].facebookId)
                    Prefs.putString("google_id", "" + modelSignInResponse.loginDetails[i].googleId)
                    Prefs.putString("twitter_id", "" + modelSignInResponse.loginDetails[i].twitterId)
                    Prefs.putString("fb_kit_id", "" + modelSignInResponse.loginDetails[i].facebookId)
                    Prefs.putString("show_referral_popup", "" + modelSignInResponse.loginDetails[i].showReferralPopup)
                }
            }

            // Ids are joined in order with commas: bookings 7 and 9 with object ids x and y give
            // booking_ids "7,9" and object_ids "x,y".
            if (modelSignInResponse.bookings != null && modelSignInResponse.bookings.size > 0) {
                var bookingIDS = ""
                var objectIDS = ""
                for (i in modelSignInResponse.bookings.indices) {
                    // An empty accumulator marks the first id, which is taken without a leading
                    // comma.
                    if (bookingIDS == "") {
                        bookingIDS = modelSignInResponse.bookings[i].bookingId
                    } else {
                        bookingIDS = bookingIDS + "," + modelSignInResponse.bookings[i].bookingId
                    }
                    if (objectIDS == "") {
                        objectIDS = modelSignInResponse.bookings[i].objectId
                    } else {
                        objectIDS = objectIDS + "," + modelSignInResponse.bookings[i].objectId
                    }
                }
                Prefs.putString("booking_ids", "" + bookingIDS)
                Prefs.putString("object_ids", "" + objectIDS)

            } else {
                // With no bookings, the earlier booking_ids and object_ids stay in Prefs.
                Log.e("", "booking_jsonArray BLANK >> ")
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached after the catch, so the view gets the profile even when a write failed part-way.
        view!!.showProfileDetails(modelSignInResponse)
    }

}
