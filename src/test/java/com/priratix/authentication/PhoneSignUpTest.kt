/*
 * Robolectric tests of signing up with a phone number, against the TestBackend that records the
 * codes it sends. requestCode types a local number on the SignupNumberFragment tab and checks that
 * VerifyPhoneNumberActivity is asked for with the number prefixed by "+1". It then builds that
 * screen from the same intent, and submit types a code into it and presses verify. The tests feed
 * that screen the right code, a code made to be wrong, the whole text message as an SMS Retriever
 * broadcast, or a code from a resend, and check where each one leads.
 */
package com.priratix.authentication

import android.content.Intent
import android.os.Bundle
import com.buoywaterclub.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.pixplicity.easyprefs.library.Prefs
import com.priratix.authentication.activity.MySMSBroadcastReceiver
import com.priratix.authentication.activity.VerifyPhoneNumberActivity
import com.priratix.authentication.login.view.activity.SignUpEmailNumebrActivity
import com.priratix.profile.activity.PaymentInformationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import signup.SignupNumberFragment
import testing.TestBackend
import testing.cards.Ui

@RunWith(RobolectricTestRunner::class)
class PhoneSignUpTest {

    /** Types the number on the phone tab and sends it: the code screen opens for it. */
    private fun requestCode(localNumber: String): VerifyPhoneNumberActivity {
        TestBackend.get()
        AuthSteps.grantLocation()
        val signUp = Robolectric.buildActivity(SignUpEmailNumebrActivity::class.java).setup().get()
        // The tab must be the only SignupNumberFragment in the manager; single() fails otherwise.
        val tab = signUp.supportFragmentManager.fragments.filterIsInstance<SignupNumberFragment>().single()
        tab.binding.mMobileInput.setText(localNumber)
        tab.binding.mSubmitButton.performClick()

        val next = Ui.nextStarted(signUp)
        assertEquals(VerifyPhoneNumberActivity::class.java.name, next.component!!.className)
        // A local number such as 5550100 is expected as +15550100 in the mobile extra.
        assertEquals("+1$localNumber", next.getStringExtra("mobile"))
        assertTrue(next.getBooleanExtra("directMobileLogin", false))
        // Building from the captured intent hands the code screen its mobile and directMobileLogin
        // extras.
        return Robolectric.buildActivity(VerifyPhoneNumberActivity::class.java, next).setup().get()
    }

    private fun submit(screen: VerifyPhoneNumberActivity, code: String) {
        screen.findViewById<android.widget.EditText>(R.id.otp_view).setText(code)
        screen.findViewById<android.view.View>(R.id.btnVerify).performClick()
    }

    @Test
    fun otherOptionsOnTheSignInScreenOpenThePhoneAndEmailSignUp() {
        val screen = AuthSteps.signInScreen()
        // The terms box is ticked first, and the click goes to the parent of the label text, the
        // row that takes the click.
        screen.findViewById<android.widget.CheckBox>(R.id.chkTermsCondition).isChecked = true
        (AuthSteps.viewWithText(screen, screen.getString(R.string.other_sign_in_options)).parent as android.view.View).performClick()

        assertEquals(SignUpEmailNumebrActivity::class.java.name, Ui.nextStarted(screen).component!!.className)
    }

    @Test
    fun newUserSignsUpWithTheCodeSentByText() {
        val phone = AuthSteps.newPhone()
        val verify = requestCode(phone)
        submit(verify, TestBackend.get().lastCode("+1$phone"))

        val next = Ui.nextStarted(verify)
        assertEquals(PaymentInformationActivity::class.java.name, next.component!!.className)
        assertFalse(next.getBooleanExtra("profile_completed", true))
        assertTrue(Prefs.getBoolean("IsLoggedIn", false))
        assertEquals("+1$phone", Prefs.getString("user_mobile", ""))
        assertNotEquals("", Prefs.getString("LOGIN_HEADER_JWTTOKEN", ""))
    }

    @Test
    fun wrongCodeShowsTheServersMessageAndStaysOnTheCodeScreen() {
        val phone = AuthSteps.newPhone()
        val verify = requestCode(phone)
        // Picks a code that cannot match: if the code sent is 0000 the test sends 1111, and
        // otherwise it sends 0000.
        val wrong = if (TestBackend.get().lastCode("+1$phone") == "0000") "1111" else "0000"
        submit(verify, wrong)

        // The server's answer comes back asynchronously, so this polls for its toast before
        // checking that nothing was started and no sign-in was stored.
        Ui.waitFor("the server's answer") { Ui.lastToast() == "The code you entered is not correct." }
        assertNull(shadowOf(verify).nextStartedActivity)
        assertFalse(Prefs.getBoolean("IsLoggedIn", false))
    }

    @Test
    fun codeReadFromTheTextMessageIsSubmitted() {
        val phone = AuthSteps.newPhone()
        val verify = requestCode(phone)
        // The outbox addresses texts without the plus, so +15550100 is looked up as 15550100; last
        // picks the newest text to it and throws if none was sent.
        val sms = TestBackend.get().outbox().last { it.to == "1$phone" }
        val extras = Bundle()
        // These extras mimic what the SMS Retriever delivers, a SUCCESS status and the message
        // body, sent as an app-wide broadcast.
        extras.putParcelable(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
        extras.putString(SmsRetriever.EXTRA_SMS_MESSAGE, sms.text)
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras))

        val next = Ui.nextStarted(verify)
        assertEquals(PaymentInformationActivity::class.java.name, next.component!!.className)
        // the code read, the screen stops listening for texts: only the manifest's receiver stays
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.count { it.broadcastReceiver is MySMSBroadcastReceiver })
    }

    @Test
    fun resendAsksTheServerForANewCode() {
        val phone = AuthSteps.newPhone()
        val verify = requestCode(phone)
        verify.findViewById<android.view.View>(R.id.tvDidnTReceiveOtp).performClick()

        // requestCode already sent one text, so a count of two means the resend reached the
        // server.
        Ui.waitFor("the second text") { TestBackend.get().outbox().count { it.to == "1$phone" } == 2 }
        Ui.waitFor("the server's answer") { Ui.lastToast() == "We sent a code to +1$phone." }
        // lastCode now gives the newer code, which the screen must still accept.
        submit(verify, TestBackend.get().lastCode("+1$phone"))
        assertEquals(PaymentInformationActivity::class.java.name, Ui.nextStarted(verify).component!!.className)
    }
}
