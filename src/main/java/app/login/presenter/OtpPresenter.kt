/*
 * Requests a one-time password for a mobile number and handles the reply. requestOtp posts the
 * device, location and secure-key parameters with the OTP tag and registers this presenter as the
 * callback. onSuccess acts only on that tag and parses the reply with Gson. When flag is false it
 * shows the message as an error; otherwise it stores the refresh token and passes the parsed reply
 * to onOtpSuccess. Unlike the sign-in presenters, there is no active-account or forced-update
 * check here.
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
import com.priratix.authentication.login.model.ModelGenerateOTPResponse
import com.google.gson.Gson

class OtpPresenter : BasePresenter<OtpView2>(), ApiCallback {

    override fun onSuccess(response: String, code: Int, tag: String) {
        if (tag.equals(ApiConstants.otpTag)) {
            val loginInfoResponse = Gson().fromJson(response,
                    ModelGenerateOTPResponse::class.java)

            // A null parse result skips this check rather than showing an error.
            if (loginInfoResponse != null && !loginInfoResponse.flag) {
               view!!.showError(loginInfoResponse.message)
                return
            }

            // A failure storing the token is printed and ignored; the view is still told of
            // success.
            try {
                Prefs.putString("LOGIN_HEADER_JWTTOKEN",loginInfoResponse.jwtRefreshToken.toString())
            }catch (ex: Exception){
                ex.printStackTrace()
            }
            view!!.onOtpSuccess(loginInfoResponse)

        }

    }

    override fun onError(response: String, code: Int, tag: String) {
        view!!.showError(response)
    }


    fun requestOtp(activity: Activity, mobileNumber: String, fcmToken: String, checkSecondaryContact: String){
        val parameters = HashMap<String, Any>()
        parameters["mobile_number"] = mobileNumber
        parameters["device_type"] = CommonUtils.serviceType
        parameters["device_token"] = fcmToken
        parameters["latitude"] = CommonUtils.pickupLat
        parameters["longitude"] = CommonUtils.pickupLng
        parameters["check_secondary_contact"] = checkSecondaryContact
        // Of the requests in these presenters, only this one sends the AppUtils secret key.
        parameters["secure_key"]= AppUtils.secretKey
        parameters["device_phone_id"] = PartnerApi.getDeviceId(activity)
        parameters["os_version"] = AppUtils.osVersion
        parameters["device_name"] = AppUtils.deviceModel
        // white-label partner id depends on the endpoint
        if(Endpoints.secureMobileSignupUrl.contains("super_partner_beta")){
            // Sent when the mobile sign-up URL contains the beta marker; otherwise the other fixed
            // value is used.
            parameters["partner_id_white_label"] = "qX8="
        }else{
            parameters["partner_id_white_label"] = "pnui"
        }
        // Sending the OTP tag ties the reply to the only branch onSuccess handles.
        PartnerApi.postRequest(Endpoints.secureMobileSignupUrl, parameters,
                ApiConstants.otpRequestType, ApiConstants.otpTag, this)
    }
    
    fun hideLoading(){
        view!!.hideLoading()
    }
}
