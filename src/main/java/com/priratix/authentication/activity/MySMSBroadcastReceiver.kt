/*
 * Receives SMS Retriever broadcasts and passes either a one-time code or a timeout to a registered
 * SmsListener. Callers register the listener with setListener before a broadcast arrives. On
 * success the code is cut from the message text; on timeout onTimeout is called.
 */
package com.priratix.authentication.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class MySMSBroadcastReceiver : BroadcastReceiver() {
    private var listener: SmsListener? = null
    fun setListener(receiver: SmsListener) {
        this.listener = receiver
    }

    /**
     * Only SMS_RETRIEVED_ACTION intents are handled. The status extra picks the success or timeout
     * branch, and other status codes do nothing.
     */
    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras!!
            val status: Status = extras[SmsRetriever.EXTRA_STATUS] as Status
            when (status.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    //...Retrieving the OTP...
                    try {
                        val message = extras[SmsRetriever.EXTRA_SMS_MESSAGE] as String
                        var otp: String? = null
                        if (listener != null) {
                            // the code is taken from characters 4 to 7 of the message
                            otp = message.substring(4, 8)
                            listener!!.onCodeReceived(otp)
                        }
                    } catch (e: Exception) {
                    }
                }
                CommonStatusCodes.TIMEOUT ->                     //.. time out ...
                    try {
                        listener!!.onTimeout()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
            }
        }
    }

    interface SmsListener {
        fun onCodeReceived(otp: String?)
        fun onTimeout()
    }
}
