package com.priratix.authentication.activity

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.pixplicity.easyprefs.library.Prefs
import com.priratix.authentication.AuthSteps
import com.priratix.profile.activity.PaymentInformationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.BackendUser
import testing.TestBackend

@RunWith(RobolectricTestRunner::class)
class MySMSBroadcastReceiverTest {

    @Test
    fun theRetrievedSmsFillsTheCodeOnTheVerifyScreen() {
        val app = RuntimeEnvironment.getApplication()
        Prefs.Builder().setContext(app).setMode(Context.MODE_PRIVATE).setPrefsName(app.packageName)
            .setUseDefaultSharedPreference(true).build()
        TestBackend.get()
        val mobile = "5550100301"
        BackendUser.call("POST", "secure_mobile_singup", "", "mobile_number" to mobile, "device_phone_id" to "sms-phone")
        val sms = TestBackend.get().outbox().last { it.channel() == "sms" && it.to() == mobile }
        val verify = Robolectric.buildActivity(VerifyPhoneNumberActivity::class.java,
            Intent(app, VerifyPhoneNumberActivity::class.java).putExtra("directMobileLogin", false)
                .putExtra("mobile", mobile).putExtra("userID", "").putExtra("fcmToken", "")).setup().get()

        // what Play services broadcasts once the SMS with the app's hash arrives
        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms.text()))

        // the code is filled in and sent at once, and its answer clears the field: the retrieved code signs the new user in
        assertEquals(PaymentInformationActivity::class.java.name, AuthSteps.nextStarted(verify).component!!.className)
        assertTrue(Prefs.getBoolean("IsLoggedIn", false))
    }
}
