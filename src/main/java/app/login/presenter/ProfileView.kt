package app.login.presenter

import com.priratix.authentication.login.model.ModelSignInResponse

/**
 * Callbacks for the profile screens. Both profile loading and updating deliver a
 * ModelSignInResponse. When checkStatus returns 1, the app must be forcefully updated.
 */
interface ProfileView {
    /**
     * This method shows loading indicator
     */
    fun showLoading()

    /**
     * This method hides loading indicator
     */
    fun hideLoading()

    /**
     * This method shows error message if any error occurs
     * @param message error message
     */
    fun showError(message: String?)

    /**
     * This method show common message to user
     * @param message message to show
     */
    fun showMessage(message: String?)

    /**
     * This method checks status of force to update variable
     * @param forceToUpdate status for force to update variable
     * @return returns status whether app needs to be forcefully updated
     */
    fun checkStatus(forceToUpdate: String): Int

    /**
     * This method shows profile details
     * @param response response of profile api
     */
    fun showProfileDetails(response: ModelSignInResponse)

    /**
     * This method shows updated profile details
     * @param response response of update profile api
     */
    fun showUpdatedProfile(response: ModelSignInResponse)

    /**
     * This method shows edit profile screen
     */
    fun showEditForm()

    /**
     * This method shows common message after saving profile details
     */
    fun showSavedMessage()
}
