/*
 * Sends an e-mail sign-in request through PartnerApi and handles the reply as the ApiCallback
 * registered with it. signInWithEmail posts the form with the e-mail login tag, and onSuccess acts
 * only on replies carrying that tag. A parsed reply must pass the forced-update veto, the active
 * check and the success flag, in that order. Only then is its refresh token stored under
 * LOGIN_HEADER_JWTTOKEN and the reply handed to onEmailLoginSuccess. Every callback dereferences
 * the view with !!, so it must be non-null whenever a reply arrives.
 */
package app.login.presenter

import android.app.Activity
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

class EmailSignInPresenter: BasePresenter<EmailSignInView>(), ApiCallback {


    /**
     * Transport or server failures pass the raw response text straight to the view as the error
     * message.
     */
    override fun onError(response: String, code: Int, tag: String) {
        view!!.showError(response)
    }

    override fun onSuccess(response: String, code: Int, tag: String) {
        if (tag.equals(ApiConstants.emailLoginTag)) {
            val loginInfoResponse = Gson().fromJson(response, ModelSignInResponse::class.java)
            //forceUpdate
            if(loginInfoResponse.forceToUpdate!=null && view!!.validateSecondaryContact(loginInfoResponse.forceToUpdate!!)==1) return
            // Reached only when the forced-update check did not return; an inactive account gets a
            // plain message rather than an error, and nothing is stored.
            if (!loginInfoResponse.active) {
                view!!.showMessage(loginInfoResponse.message)
                return
            }

            if (!loginInfoResponse.flag) {
                view!!.showError(loginInfoResponse.message)
                return
            }

            // A failure while storing the token is only printed, so the view is still told the
            // login succeeded.
            try {
                Prefs.putString("LOGIN_HEADER_JWTTOKEN",loginInfoResponse.jwtRefreshToken.toString())
            }catch (ex: Exception){
                ex.printStackTrace()
            }

           view!!.onEmailLoginSuccess(loginInfoResponse)

        }
    }

    /**
     * sends the e-mail sign-in request
     *
     * @param emailID  email entered by user
     * @param fcmToken FCM token for push notification
     */
    fun signInWithEmail(activity: Activity,emailID: String, fcmToken: String, checkSecondaryContact: String) {
        // Location comes from the shared CommonUtils pickup values as they stand at call time.
        val parameters = HashMap<String, Any>()
        parameters["email_id"] = emailID
        parameters["device_type"] = CommonUtils.serviceType
        parameters["device_token"] = fcmToken
        parameters["latitude"] = CommonUtils.pickupLat
        parameters["longitude"] = CommonUtils.pickupLng
        parameters["os_version"] = AppUtils.osVersion
        parameters["device_name"] = AppUtils.deviceModel
        parameters["check_secondary_contact"] = checkSecondaryContact
        parameters["device_phone_id"] = PartnerApi.getDeviceId(activity)

        // white-label partner id depends on the endpoint
        if(Endpoints.emailSignupUrl.contains("super_partner_beta")){
            // Sent when the sign-up URL contains the beta marker; the else branch sends the other
            // fixed value, so exactly one is always set.
            parameters["partner_id_white_label"] = "qX8="
        }else{
            parameters["partner_id_white_label"] = "pnui"
        }


        // The tag passed here is what onSuccess matches, and passing this as the callback routes
        // the reply back to this presenter.
        PartnerApi.postRequest(Endpoints.emailSignupUrl, parameters,
                ApiConstants.emailRequestType, ApiConstants.emailLoginTag, this)
    }
    
    fun hideLoading() {
        view!!.hideLoading()
    }
    

}
