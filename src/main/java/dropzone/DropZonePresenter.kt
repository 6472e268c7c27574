/*
 * Bridges network calls and a DropZoneView: it issues a request through PartnerApi, receives the
 * raw JSON in the ApiCallback methods, picks a response model by tag and forwards the outcome to
 * the attached view. checkDropZone posts an empty parameter map to the force-logout endpoint under
 * forceLogoutTag, so its reply takes the forceLogoutTag branch of onSuccess. Every view call uses
 * view!!, so a view must be attached before any request completes or notify method runs.
 */
package dropzone

import app.base.BasePresenter
import com.priratix.authentication.model.common.ModelCommonResponse
import com.priratix.booking.model.isindropzone.ModelIsUserInDropZoneResponse
import com.google.gson.Gson
import app.network.ApiCallback
import app.network.ApiConstants
import app.network.Endpoints
import app.network.PartnerApi

class DropZonePresenter :
    BasePresenter<DropZoneView>(), ApiCallback {


    fun checkDropZone() {
        val params = HashMap<String, Any>()
        PartnerApi.postRequest(
            Endpoints.isForceLogoutUrl,
            params,
            ApiConstants.requestType,
            ApiConstants.forceLogoutTag,
            this
        )
    }

    override fun onSuccess(responsee: String, statusCode: Int, tag: String) {

        // Compares isActive and isFlag with == false, so a null field counts as neither false nor
        // true and leads to no view call.
        if (tag == ApiConstants.dropZoneTag) {
            val isLoginSuccess =
                Gson().fromJson(responsee, ModelIsUserInDropZoneResponse::class.java)

            if (isLoginSuccess.isActive == false) {
                view!!.showDropZoneMessage(isLoginSuccess.message.toString())
            } else {
                // Reached when isActive is true or null; the penalty text is shown only when
                // isFlag is explicitly false.
                if (isLoginSuccess.isFlag == false) {

                    view!!.showError(isLoginSuccess.panelty.toString())
                }
            }
        } else if (tag == ApiConstants.forceLogoutTag) {
            // Parse failures are only printed, so the view gets no callback for a malformed
            // force-logout reply.
            try {
                val isLoginSuccess = Gson().fromJson(
                    responsee,
                    ModelCommonResponse::class.java
                )
                view!!.onForceLogout(
                    isLoginSuccess
                )


            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
    }

    /**
     * Network errors for every tag end in the same showError call.
     */
    override fun onError(error: String, statusCode: Int, tag: String) {
        view!!.showError(error)

    }

    fun notifyDropZoneIn() {
        view!!.onDropZoneIn()
    }

    fun notifyDropZoneOut() {
        view!!.onDropZoneOut()

    }

}
