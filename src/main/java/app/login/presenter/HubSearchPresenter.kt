package app.login.presenter

import app.base.BasePresenter
import app.network.ApiCallback
import app.network.ApiConstants
import com.priratix.membership.model.hub_search.ModelHubSearchResponse
import com.google.gson.Gson

class HubSearchPresenter : BasePresenter<HubSearchView>(), ApiCallback {

    /**
     * This method show error in case of error in api response
     * @param response response of api in case of error
     * @param requestCode request code of api call
     * @param apiTag tag of api call
     */
    override fun onError(response: String, requestCode: Int, apiTag: String) {
        // The raw error text is passed through unchanged.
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
        // Only the hub search tag is handled; responses with any other tag are ignored.
        if (apiTag == apiConstants.hubSearchTag) {
            val hubSearchResponse = Gson()
                .fromJson(response, ModelHubSearchResponse::class.java)

            // The update check runs first, so an app that must update never sees the inactive or
            // flag errors.
            if (view.checkStatus(hubSearchResponse.forceToUpdate.toString()) == 1) {
                return
            }

            if (!hubSearchResponse.isActive) {
                view.showError(hubSearchResponse.message)
                return
            }

            if (!hubSearchResponse.isFlag) {
                view.showError(hubSearchResponse.message)
                return
            }

            // Only reached when the update check, isActive and isFlag have all passed.
            view.showHubResults(hubSearchResponse)
        }
    }
}
