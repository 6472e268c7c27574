package app.login.presenter

import com.priratix.authentication.login.model.ModelSignInResponse

/**
 * Callbacks driven by SignInPresenter. When checkStatus returns 1, the presenter stops handling
 * that response. showMessage receives the message for inactive accounts and showError the message
 * for failed requests.
 */
interface SignInView {
    /**
     * This method shows login and signup screen
     */
    fun showLoginForm()

    /**
     * This method shows number verification screen
     */
    fun showVerification()

    /**
     * This method shows error message if any error occurs
     * @param message error message
     */
    fun showError(message: String)

    /**
     * This method show common message to user
     * @param message message to show
     */
    fun showMessage(message: String)

    /**
     * This method checks status of force to update variable
     * @param forceToUpdate status for force to update variable
     * @return returns status whether app needs to be forcefully updated
     */
    fun checkStatus(forceToUpdate: String): Int

    /**
     * This method navigates to next screen as per response of api
     * @param response response of sign in api
     */
    fun showLoginDetails(response: ModelSignInResponse)

    /**
     * This method navigates to signup screen
     */
    fun showSignupForm()

    /**
     * This method saves token value in shared preference
     * @param token value of token obtained from api
     */
    fun saveToken(token: String)

    /**
     * This method navigates to screen to get email id
     */
    fun showEmailPrompt()
}
