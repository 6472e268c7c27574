package app.login.presenter

import com.priratix.membership.model.hub_search.ModelHubSearchResponse

/**
 * Callbacks for the hub search screen. When checkStatus returns 1, HubSearchPresenter drops the
 * response without showing anything else.
 */
interface HubSearchView {
    /**
     * This method shows message if any error occurs
     * @param message error message
     */
    fun showError(message: String?)

    /**
     * This method checks status of force to update variable
     * @param forceToUpdate status for force to update variable
     * @return returns status whether app needs to be forcefully updated
     */
    fun checkStatus(forceToUpdate: String): Int

    /**
     * This method shows hub search results
     * @param response response of hub search api
     */
    fun showHubResults(response: ModelHubSearchResponse)

}
