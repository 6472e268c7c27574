/*
 * Robolectric tests of sign-up by e-mail. requestCode types the address on the e-mail tab of
 * SignUpEmailNumebrActivity and returns the intent that opens EmailVerifyStepOneActivity. From
 * there, one test types the code the TestBackend recorded into EmailVerifyStepTwoActivity. The
 * other opens step two from the link in the mail the backend sent. Both must end on
 * PaymentInformationActivity with IsLoggedIn and email_id stored in Prefs.
 */
package com.priratix.authentication

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import com.buoywaterclub.R
import com.pixplicity.easyprefs.library.Prefs
import com.priratix.authentication.login.view.activity.EmailVerifyStepOneActivity
import com.priratix.authentication.login.view.activity.EmailVerifyStepTwoActivity
import com.priratix.authentication.login.view.activity.SignUpEmailNumebrActivity
import com.priratix.profile.activity.PaymentInformationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import signup.SignupEmailFragment
import testing.TestBackend
import testing.cards.Ui

@RunWith(RobolectricTestRunner::class)
class EmailSignUpTest {

    /** Types the address on the e-mail tab and sends it: the first verification step opens. */
    private fun requestCode(email: String): Intent {
        TestBackend.get()
        AuthSteps.grantLocation()
        val signUp = Robolectric.buildActivity(SignUpEmailNumebrActivity::class.java).setup().get()
        // Page 1 of the pager holds the e-mail tab. Its fragment may not exist yet, so the test
        // waits for it before looking it up, and single() fails if there is more than one.
        signUp.viewPager.currentItem = 1
        Ui.waitFor("the e-mail tab") { signUp.supportFragmentManager.fragments.any { it is SignupEmailFragment } }
        val tab = signUp.supportFragmentManager.fragments.filterIsInstance<SignupEmailFragment>().single()
        tab.binding.emailEdit.setText(email)
        tab.binding.submitButton.performClick()

        val next = Ui.nextStarted(signUp)
        assertEquals(EmailVerifyStepOneActivity::class.java.name, next.component!!.className)
        assertEquals(email, next.getStringExtra("userEmail"))
        return next
    }

    private fun assertSignedInAsNewUser(screen: EmailVerifyStepTwoActivity) {
        val next = Ui.nextStarted(screen)
        assertEquals(PaymentInformationActivity::class.java.name, next.component!!.className)
        assertTrue(Prefs.getBoolean("IsLoggedIn", false))
    }

    @Test
    fun newUserSignsUpByEmailWithTheTypedCode() {
        val email = AuthSteps.newEmail("ada")
        val stepOne = Robolectric.buildActivity(EmailVerifyStepOneActivity::class.java, requestCode(email)).setup().get()
        // Step one shows the address masked; the expected text keeps the first letter, four x's
        // and the domain.
        assertEquals("axxxx@example.com", stepOne.findViewById<TextView>(R.id.tvEmailText).text.toString())
        AuthSteps.viewWithText(stepOne, stepOne.getString(R.string.i_have_verified_my_email)).performClick()
        val next = Ui.nextStarted(stepOne)
        assertEquals(EmailVerifyStepTwoActivity::class.java.name, next.component!!.className)

        val stepTwo = Robolectric.buildActivity(EmailVerifyStepTwoActivity::class.java, next).setup().get()
        val codeField = stepTwo.findViewById<EditText>(R.id.edtEmailToken)
        assertTrue(codeField.isShown)
        // lastCode gives the latest code the TestBackend issued for this address, which must be
        // read after requestCode has sent it.
        codeField.setText(TestBackend.get().lastCode(email))
        AuthSteps.viewWithText(stepTwo, stepTwo.getString(R.string.verify)).performClick()
        assertSignedInAsNewUser(stepTwo)
        assertEquals(email, Prefs.getString("email_id", ""))
    }

    @Test
    fun linkInTheEmailSignsIn() {
        val email = AuthSteps.newEmail("lin")
        requestCode(email)
        val mail = TestBackend.get().outbox().last { it.to == email }
        // Takes the first http or https URL in the latest mail to this address. Opening step two
        // with a VIEW intent on that link skips step one entirely.
        val link = Uri.parse(Regex("https?://\\S+").find(mail.text)!!.value)

        val stepTwo = Robolectric.buildActivity(EmailVerifyStepTwoActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        assertSignedInAsNewUser(stepTwo)
        assertEquals(email, Prefs.getString("email_id", ""))
    }
}
