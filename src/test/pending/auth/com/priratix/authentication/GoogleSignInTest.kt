package com.priratix.authentication

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import com.buoywaterclub.R
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.gun0912.tedpermission.TedPermissionProvider
import com.pixplicity.easyprefs.library.Prefs
import com.priratix.authentication.login.view.activity.SignInActivity
import com.priratix.profile.activity.PaymentInformationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.TestBackend

@RunWith(RobolectricTestRunner::class)
class GoogleSignInTest {

    private fun signInScreen(): SignInActivity {
        TestBackend.get()
        AuthSteps.grantLocation()
        // the permission library's provider, which Android creates with the app
        Robolectric.setupContentProvider(TedPermissionProvider::class.java)
        return Robolectric.buildActivity(SignInActivity::class.java).setup().get()
    }

    private fun tapGoogle(screen: SignInActivity) =
        (AuthSteps.viewWithText(screen, screen.getString(R.string.sign_in_with_google)).parent as View).performClick()

    @Test
    fun googleAccountSignsInThroughSocialLogin() {
        val screen = signInScreen()
        screen.findViewById<CheckBox>(R.id.chkTermsCondition).isChecked = true
        tapGoogle(screen)

        // Google's sign-in screen answers with the account the user picked
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(request.intent, shadowOf(screen).nextStartedActivity)
        val account = GoogleSignInAccount.fromAccount(Account("grace@example.com", "com.google"))
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))

        val next = AuthSteps.nextStarted(screen)
        assertEquals(PaymentInformationActivity::class.java.name, next.component!!.className)
        assertTrue(Prefs.getBoolean("IsLoggedIn", false))
        assertEquals("grace@example.com", Prefs.getString("email_id", ""))
    }

    @Test
    fun googleWaitsForTheTermsToBeAccepted() {
        val screen = signInScreen()
        tapGoogle(screen)

        assertNull(shadowOf(screen).nextStartedActivityForResult)
        assertEquals(screen.getString(R.string.sign_up_validate_terms), AuthSteps.lastToast())
    }
}
