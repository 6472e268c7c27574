/*
 * Callbacks OtpPresenter drives for the OTP request: success with the parsed reply, errors, and
 * hiding the loader.
 */
package app.login.presenter

import com.priratix.authentication.login.model.ModelGenerateOTPResponse

interface OtpView2{  
    
    fun onOtpSuccess(modelResponse: ModelGenerateOTPResponse)
    
    fun showError(message: String?)
    
    fun hideLoading()
    
}
