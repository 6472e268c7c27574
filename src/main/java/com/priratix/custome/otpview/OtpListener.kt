package com.priratix.custome.otpview

/**
 * Told by an [OtpView] when a whole code has been typed into it.
 */
interface OtpListener {
    fun onSmsMessage(sms: String?)
}
