package com.priratix.authentication.activity

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.text.Editable
import android.text.TextWatcher
import com.buoywaterclub.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.pixplicity.easyprefs.library.Prefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.BackendUser
import testing.TestBackend

@RunWith(RobolectricTestRunner::class)
class MySMSBroadcastReceiverTest {

    @Test
    fun theRetrievedSmsFillsTheCodeOnTheVerifyScreen() {
        val app = RuntimeEnvironment.getApplication()
        Prefs.Builder().setContext(app).setMode(Context.MODE_PRIVATE).setPrefsName(app.packageName)
            .setUseDefaultSharedPreference(true).build()
        val mobile = "5550100301"
        TestBackend.get()
        BackendUser.call("POST", "secure_mobile_singup", "", "mobile_number" to mobile, "device_phone_id" to "sms-phone")
        val sms = TestBackend.get().outbox().last { it.channel() == "sms" && it.to() == mobile }
        val verify = Robolectric.buildActivity(VerifyPhoneNumberActivity::class.java,
            Intent(app, VerifyPhoneNumberActivity::class.java).putExtra("directMobileLogin", false)
                .putExtra("mobile", mobile).putExtra("userID", "").putExtra("fcmToken", "")).setup().get()

        // the screen sends the filled code at once and its answer clears the field, so every text set is kept
        val filled = ArrayList<String>()
        verify.findViewById<EditText>(R.id.otp_view).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                filled.add(s.toString())
            }
        })

        // what Play services broadcasts once the SMS with the app's hash arrives
        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms.text()))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(sms.code(), filled.first())
    }
}
