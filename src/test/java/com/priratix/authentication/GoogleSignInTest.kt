/*
 * Robolectric tests of Google sign-in from SignInActivity. tapGoogle clicks the Google option, and
 * the test answers the started request through receiveResult with a GoogleSignInAccount under
 * "googleSignInAccount". It then checks which screen opens next and what Prefs holds. The terms
 * checkbox must be ticked first; otherwise no request starts and a toast is shown. post sets up an
 * account on the TestBackend over HTTP with OkHttp beforehand, so a sign-in can meet an existing
 * account that has this e-mail address as its second contact.
 */
package com.priratix.authentication

import android.accounts.Account
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import com.buoywaterclub.R
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.pixplicity.easyprefs.library.Prefs
import com.priratix.authentication.home.view.HomeActivity
import com.priratix.authentication.login.view.activity.SignInActivity
import com.priratix.booking.bottomsheet.DialogSecondayAccountAlert
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import com.priratix.profile.activity.PaymentInformationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.TestBackend
import testing.cards.Ui

@RunWith(RobolectricTestRunner::class)
class GoogleSignInTest {

    /**
     * Finds the view showing the Google label and clicks its parent view.
     */
    private fun tapGoogle(screen: SignInActivity) =
        (AuthSteps.viewWithText(screen, screen.getString(R.string.sign_in_with_google)).parent as View).performClick()

    @Test
    fun googleAccountSignsInThroughSocialLogin() {
        val screen = AuthSteps.signInScreen()
        screen.findViewById<CheckBox>(R.id.chkTermsCondition).isChecked = true
        tapGoogle(screen)

        // Google's sign-in screen answers with the account the user picked
        val request = shadowOf(screen).nextStartedActivityForResult
        // The request also sits in the started-activities queue. Reading it here pops it, so the
        // next started activity read is the screen shown after sign-in.
        assertEquals(request.intent, shadowOf(screen).nextStartedActivity)
        val email = AuthSteps.newEmail("grace")
        val account = GoogleSignInAccount.fromAccount(Account(email, "com.google"))
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))

        val next = Ui.nextStarted(screen)
        assertEquals(PaymentInformationActivity::class.java.name, next.component!!.className)
        assertTrue(Prefs.getBoolean("IsLoggedIn", false))
        assertEquals(email, Prefs.getString("email_id", ""))
    }

    /** Posts to the stand-in as another device would (setting up an account the test then meets). */
    private fun post(path: String, jwt: String, vararg params: Pair<String, String>): JSONObject {
        // Form fields are added in the order given. The JWTToken header carries "Bearer " plus the
        // token, which is empty for the first sign-up call. The call blocks, use closes the
        // response, and !! fails on an empty body.
        val body = FormBody.Builder().apply { params.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(TestBackend.get().baseUrl() + path).header("JWTToken", "Bearer $jwt").post(body).build()
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body()!!.string()) }
    }

    @Test
    fun googleSignInOnASecondContactAsksFirstThenSignsInToThatAccount() {
        // an account made by phone, with this e-mail address added later as its second contact
        val phone = "+1" + AuthSteps.newPhone()
        val email = AuthSteps.newEmail("ann")
        // Order matters here. Phone sign-up returns the refresh token that every later call sends.
        // OTP verification, using the backend's latest code for the phone, returns the account id.
        // The e-mail is then added from the profile and confirmed with the latest code sent to it.
        val jwt = post("secure_mobile_singup", "", "mobile_number" to phone, "check_secondary_contact" to "1")
            .getString("JWT_REFRESH_TOKEN")
        val id = post("mobile_verify_otp", jwt, "mobile_number" to phone, "otp" to TestBackend.get().lastCode(phone))
            .getJSONArray("LOGIN_DETAILS").getJSONObject(0).getString("id")
        post("email_signup", jwt, "email_id" to email, "send_from_profile" to "1")
        post("check_token", jwt, "token" to TestBackend.get().lastCode(email), "send_from_profile" to "1", "email_id" to email)

        val screen = AuthSteps.signInScreen()
        screen.findViewById<CheckBox>(R.id.chkTermsCondition).isChecked = true
        tapGoogle(screen)
        val request = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).nextStartedActivity
        val account = GoogleSignInAccount.fromAccount(Account(email, "com.google"))
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))

        // Instead of going straight on, the screen first shows DialogSecondayAccountAlert.
        // Answering yes signs in to the phone account, so HomeActivity opens and userId equals the
        // id from OTP verification.
        Ui.waitFor("the question") { ShadowDialog.getLatestDialog() is DialogSecondayAccountAlert }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvYes).performClick()
        val next = Ui.nextStarted(screen)
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertEquals(id, Prefs.getString("userId", ""))
    }

    @Test
    fun googleWaitsForTheTermsToBeAccepted() {
        // The terms box is left unticked: no sign-in request starts, and the last toast shows the
        // validate-terms text.
        val screen = AuthSteps.signInScreen()
        tapGoogle(screen)

        assertNull(shadowOf(screen).nextStartedActivityForResult)
        assertEquals(screen.getString(R.string.sign_up_validate_terms), Ui.lastToast())
    }
}
