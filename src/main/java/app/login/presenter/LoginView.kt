/*
 * Callbacks LoginPresenter drives; a validateSecondaryContact result of 1 stops handling of the
 * current reply.
 */
package app.login.presenter

import com.priratix.authentication.login.model.ModelSignInResponse

interface LoginView{
    
    fun onLoginSuccess(modelSignInResponse: ModelSignInResponse)
    
    fun showMessage(message: String?)

    fun showError(message: String?)

    fun hideLoading()

    fun validateSecondaryContact(data : String):Int
}
