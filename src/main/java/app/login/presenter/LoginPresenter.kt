/*
 * Handles sign-in replies tagged with the social-login tag and, when one passes every check,
 * copies the account and booking data into Prefs before notifying the view. onSuccess parses the
 * JSON with Gson and lets the view veto through validateSecondaryContact. It then rejects inactive
 * accounts and failed sign-ins, stores the refresh token and calls saveUserData, which ends with
 * onLoginSuccess. Replies with other tags are ignored, and onError forwards the raw response text.
 */
package app.login.presenter

import android.util.Log
import app.base.BasePresenter
import app.network.ApiCallback
import app.network.ApiConstants
import com.pixplicity.easyprefs.library.Prefs
import com.priratix.authentication.login.model.ModelSignInResponse
import com.google.gson.Gson

class LoginPresenter : BasePresenter<LoginView>(), ApiCallback {

    override fun onSuccess(response: String, code: Int, tag: String) {
        if (tag.equals(ApiConstants.socialLoginTag)) {
            val loginInfoResponse = Gson().fromJson(response, ModelSignInResponse::class.java)
            //forceUpdate
            if(loginInfoResponse.forceToUpdate!=null && view!!.validateSecondaryContact(loginInfoResponse.forceToUpdate!!)==1) return

            // Inactive accounts get a message rather than an error, and nothing is written to
            // Prefs.
            if (!loginInfoResponse.active) {
               view!!.showMessage(loginInfoResponse.message)
                return
            }

            if (!loginInfoResponse.flag) {
                view!!.showError(loginInfoResponse.message)
                return
            }

            // A failure writing the token is printed and ignored, so saving the user data still
            // goes ahead.
            try {
                Prefs.putString("LOGIN_HEADER_JWTTOKEN",loginInfoResponse.jwtRefreshToken.toString())
            }catch (ex: Exception){
                ex.printStackTrace()
            }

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
            // Each entry writes the same keys, so with several entries the last one's values
            // remain; an empty list leaves the earlier Prefs values untouched.
            if (modelSignInResponse.loginDetails.size > 0) {
                for (i in modelSignInResponse.loginDetails.indices) {
                    // Concatenating onto an empty string turns every value into text, so a null
                    // field is stored as the string "null".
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

            // Booking and object ids are joined into two comma-separated lists in booking order.
            // For bookings with ids 12 and 15 and object ids a and b, booking_ids becomes "12,15"
            // and object_ids becomes "a,b".
            if (modelSignInResponse.bookings != null && modelSignInResponse.bookings.size > 0) {
                var bookingIDS = ""
                var objectIDS = ""
                for (i in modelSignInResponse.bookings.indices) {
                    // An empty accumulator means no id has been added yet, so the first id goes in
                    // without a leading comma.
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
                // With no bookings, the existing booking_ids and object_ids entries stay as they
                // were.
                Log.e("", "booking_jsonArray BLANK >> ")
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This sits after the catch, so the view is notified even when a write threw part-way
        // through.
        view!!.onLoginSuccess(modelSignInResponse)
    }

    fun hideLoading() {
        view!!.hideLoading()
    }
    
}
