package app.login.presenter

import android.util.Log
import app.base.BasePresenter
import app.network.ApiCallback
import app.network.ApiConstants
import app.storage.Prefs
import com.priratix.authentication.login.model.ModelSignInResponse
import fa.e_2

/**
 * Handles only socialLoginTag. Replies with any other tag are ignored without a view call.
 */
class LoginPresenter : BasePresenter<LoginView>(), ApiCallback {

    override fun onSuccess(response: String, code: Int, tag: String) {
        if (tag.equals(ApiConstants.socialLoginTag)) {
            val loginInfoResponse = e_2().l(response, ModelSignInResponse::class.java)
            //forceUpdate
            if(loginInfoResponse.forceToUpdate!=null && view!!.validateSecondaryContact(loginInfoResponse.forceToUpdate!!)==1) return

            // Reached only when forceToUpdate is null or validateSecondaryContact did not return
            // 1. Inactive is checked before flag.
            if (!loginInfoResponse.active) {
               view!!.showMessage(loginInfoResponse.message)
                return
            }

            if (!loginInfoResponse.flag) {
                view!!.showError(loginInfoResponse.message)
                return
            }

            try {
                // If the token is null, toString() stores the text "null". A failure here is only
                // printed, and user data is still saved.
                Prefs.save("LOGIN_HEADER_JWTTOKEN",loginInfoResponse.jwtRefreshToken.toString())
            }catch (ex: Exception){
                ex.printStackTrace()
            }

            // Unlike SocialSignInPresenter, there is no secondary popup check, so every successful
            // reply is saved.
            saveUserData(loginInfoResponse)

        }


    }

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
            // Each entry overwrites the same keys, so the last entry wins. The "" + prefix stores
            // null fields as the text "null".
            if (modelSignInResponse.loginDetails.size > 0) {
                for (i in modelSignInResponse.loginDetails.indices) {
                    Prefs.save("userId", "" + modelSignInResponse.loginDetails[i].id)
                    Prefs.save("username", "" + modelSignInResponse.loginDetails[i].username)
                    Prefs.save("first_name", "" + modelSignInResponse.loginDetails[i].firstName)
                    Prefs.save("last_name", "" + modelSignInResponse.loginDetails[i].lastName)
                    Prefs.save("email_id", "" + modelSignInResponse.loginDetails[i].emailId)
                    Prefs.save("profile_image", "" + modelSignInResponse.loginDetails[i].profileImage)
                    Prefs.save("date_of_birth", "" + modelSignInResponse.loginDetails[i].dateOfBirth)
                    Prefs.save("device_type", "" + modelSignInResponse.loginDetails[i].deviceType)
                    Prefs.save("device_token", "" + modelSignInResponse.loginDetails[i].deviceToken)
                    Prefs.save("latitude", "" + modelSignInResponse.loginDetails[i].latitude)
                    Prefs.save("longitude", "" + modelSignInResponse.loginDetails[i].longitude)
                    Prefs.save("is_verify", "" + modelSignInResponse.loginDetails[i].isVerify)
                    Prefs.save("status", "" + modelSignInResponse.loginDetails[i].status)
                    Prefs.save("customer_id", "" + modelSignInResponse.loginDetails[i].btCustomerId)
                    Prefs.save("is_mobile_verified", "" + modelSignInResponse.loginDetails[i].isMobileVerified)
                    Prefs.save("user_mobile", "" + modelSignInResponse.loginDetails[i].mobileNumber)
                    Prefs.save("facebook_id", "" + modelSignInResponse.loginDetails[i].facebookId)
                    Prefs.save("google_id", "" + modelSignInResponse.loginDetails[i].googleId)
                    Prefs.save("twitter_id", "" + modelSignInResponse.loginDetails[i].twitterId)
                    Prefs.save("fb_kit_id", "" + modelSignInResponse.loginDetails[i].facebookId)
                    Prefs.save("show_referral_popup", "" + modelSignInResponse.loginDetails[i].showReferralPopup)
                }
            }

            // Example: bookings 7 and 9 give "7,9". With no bookings, the earlier stored ids are
            // kept.
            if (modelSignInResponse.bookings != null && modelSignInResponse.bookings.size > 0) {
                var bookingIDS = ""
                var objectIDS = ""
                for (i in modelSignInResponse.bookings.indices) {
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
                Prefs.save("booking_ids", "" + bookingIDS)
                Prefs.save("object_ids", "" + objectIDS)

            } else {
                Log.e("", "booking_jsonArray BLANK >> ")
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Called even when a save threw part way, so the stored data may be incomplete.
        view!!.onLoginSuccess(modelSignInResponse)
    }

    fun hideLoading() {
        view!!.hideLoading()
    }
    
}
