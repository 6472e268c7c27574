package app.login.presenter

import app.base.BasePresenter
import app.network.ApiCallback

/**
 * Errors go to the view's showError. Success responses cause no view call.
 */
class AlertPresenter : BasePresenter<ApiListener>(), ApiCallback {
    override fun onError(response: String, requestCode: Int, apiTag: String) {
        view.showError(response)
    }

    /**
     * This method get called when api return success response
     * @param response response of API
     * @param requestCode request code of API
     * @param apiTag tag of API
     */
    override fun onSuccess(response: String, requestCode: Int, apiTag: String) {
    }

}
