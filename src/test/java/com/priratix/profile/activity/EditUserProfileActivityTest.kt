/*
 * Exercises the profile editor against the backend. Each test signs up a fresh contact through
 * ProfileTestSupport and opens EditUserProfileActivity, either straight from profile_details or
 * through the home screen's drawer. It then acts on the editor and reads the result back from the
 * backend or from a reopened editor. Sign-in stores the session the way the app does, so the
 * editor, home screen and verification screens all call the backend as that user. Screens the
 * editor starts are built from its started intents, and waitFor polls conditions that hang on
 * network answers.
 */
package com.priratix.profile.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.buoywaterclub.R
import com.priratix.authentication.activity.VerifyPhoneNumberActivity
import com.priratix.authentication.home.view.HomeActivity
import com.priratix.authentication.login.view.activity.EmailVerifyStepOneActivity
import com.priratix.authentication.login.view.activity.EmailVerifyStepTwoActivity
import com.priratix.authentication.login.view.activity.SignInActivity
import com.priratix.booking.bottomsheet.DialogConfirmDeactivateAccount
import com.priratix.profile.ProfileTestSupport.call
import com.priratix.profile.ProfileTestSupport.codeSignInAnswer
import com.priratix.profile.ProfileTestSupport.details
import com.priratix.profile.ProfileTestSupport.newContact
import com.priratix.profile.ProfileTestSupport.sessionEnded
import com.priratix.profile.ProfileTestSupport.signIn
import testing.cards.Ui.tap
import testing.cards.Ui.waitFor
import com.pixplicity.easyprefs.library.Prefs
import com.theartofdev.edmodo.cropper.CropImageActivity
import app.common.CommonUtils
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import testing.cards.Ui

@RunWith(RobolectricTestRunner::class)
class EditUserProfileActivityTest {

    /** The editor as HomeActivity opens it: profile_data is the user's profile_details entry. */
    private fun openEditor(jwt: String): EditUserProfileActivity {
        // details is fetched afresh on every call, so a second openEditor shows what the backend
        // holds after earlier saves.
        val intent = Intent(RuntimeEnvironment.getApplication(), EditUserProfileActivity::class.java)
            .putExtra("profile_data", details(jwt).toString())
        return Robolectric.buildActivity(EditUserProfileActivity::class.java, intent).setup().get()
    }

    /** The editor as the user reaches it: "edit profile" in the home screen's drawer, once the profile has loaded. */
    private fun openEditorFromHome(firstName: String): EditUserProfileActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Matching on the expected first name makes the second call wait for the saved profile
        // rather than the name already stored from the earlier load.
        waitFor("the profile on the home screen") { Prefs.getString("first_name", "") == firstName }
        // Clears what the home setup started, so the next started activity is the editor opened by
        // the drawer item.
        shadowOf(home).clearNextStartedActivities()
        tap(home.findViewById(R.id.tvEditProfile))
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(EditUserProfileActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(EditUserProfileActivity::class.java, intent).setup().get()
    }

    /**
     * Reads the message from the latest toast's custom view (txtMessage); it throws if no toast
     * with a view was shown.
     */
    private fun lastToast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.txtMessage).text.toString()

    @Test
    fun editedNamesGenderAndBirthDateAreShownAfterReopening() {
        signIn(newContact(), first = "Ann", last = "Lee", gender = "1")
        val editor = openEditorFromHome("Ann")

        editor.findViewById<EditText>(R.id.edtFirstName).setText("Annabel")
        editor.findViewById<EditText>(R.id.edtLastName).setText("Smith")
        tap(editor.findViewById(R.id.rlFemale))
        tap(editor.findViewById(R.id.edtDob))
        // The date field opens the picker as a fragment tagged "Datepickerdialog". The test then
        // calls onDateSet itself instead of driving the picker's views.
        val picker = editor.supportFragmentManager.findFragmentByTag("Datepickerdialog") as DatePickerDialog
        // The month is zero-based as in the picker callback: 4 means May, so the date field below
        // reads 1990-05-12.
        editor.onDateSet(picker, 1990, 4, 12)
        tap(editor.findViewById(R.id.btnSaveChanges))
        // Saving is asynchronous; the editor finishing shows that the backend's answer came back.
        waitFor("the saved profile closes the editor") { editor.isFinishing }

        val reopened = openEditorFromHome("Annabel")
        assertEquals("Annabel", reopened.findViewById<EditText>(R.id.edtFirstName).text.toString())
        assertEquals("Smith", reopened.findViewById<EditText>(R.id.edtLastName).text.toString())
        assertEquals("1990-05-12", reopened.findViewById<EditText>(R.id.edtDob).text.toString())
        // The selected gender option shows white text, so this checks the saved gender on the
        // reopened editor.
        assertEquals(ContextCompat.getColor(reopened, R.color.color_white),
            reopened.findViewById<TextView>(R.id.tvFemale).currentTextColor)
    }

    @Test
    fun aPhotoTakenAndCroppedIsUploadedWithTheProfile() {
        val jwt = signIn(newContact())
        // Camera and media permissions are granted up front, so choosing the photo item leads
        // straight to the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val editor = openEditor(jwt)

        tap(editor.findViewById(R.id.trVouchersImage))
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0) // "Take Photo"
        val capture = shadowOf(editor).nextStartedActivityForResult
        // The capture intent's output uri must use this provider authority; the picture is later
        // written to the file behind it.
        assertEquals("com.example.app.provider", capture.intent.getParcelableExtra<android.net.Uri>("output")!!.authority)
        // the camera writes the picture to the file behind that uri
        val shot = File(CommonUtils().getAppFolderPath(editor) + "Images").listFiles()!!.maxByOrNull { it.lastModified() }!!
        // The newest file in the app's Images folder is taken as the file the output uri names. A
        // 64×48 JPEG is written there, because no camera app runs under Robolectric.
        ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", shot)
        // RESULT_OK is delivered with no data intent, so the editor has to read the picture from
        // the file it named.
        shadowOf(editor).receiveResult(capture.intent, Activity.RESULT_OK, null)
        val cropRequest = shadowOf(editor).nextStartedActivityForResult
        // The crop screen is only created, not resumed. Its result code and intent at that point
        // are handed back to the editor as the crop's answer.
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, cropRequest.intent).create().get()
        shadowOf(editor).receiveResult(cropRequest.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        tap(editor.findViewById(R.id.btnSaveChanges))
        waitFor("the saved profile closes the editor") { editor.isFinishing }

        val photo = details(jwt).get("profile_image").asString
        // The stored image URL must sit under the app.baseUrl system property plus "uploads/". The
        // URL itself is the failure message.
        assertTrue(photo, photo.startsWith(System.getProperty("app.baseUrl") + "uploads/"))
        val shown = openEditor(jwt).findViewById<ImageView>(R.id.trVouchersImage)
        waitFor("the photo on the reopened profile") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) // Picasso hands its loads over in timed batches
            // The reopened avatar counts as loaded once its drawable no longer comes from the
            // placeholder icon resource.
            shadowOf(shown.drawable).createdFromResId != R.mipmap.ic_user_icon_trans
        }
    }

    @Test
    fun anEmptyFirstNameIsRefusedAndNothingIsSent() {
        val jwt = signIn(newContact(), first = "Ann")
        val editor = openEditor(jwt)

        // Whitespace only: the save check has to treat this as empty, which means it trims the
        // text.
        editor.findViewById<EditText>(R.id.edtFirstName).setText("   ")
        tap(editor.findViewById(R.id.btnSaveChanges))

        assertEquals(editor.getString(R.string.enter_first_name), lastToast())
        assertFalse(editor.isFinishing)
        // The backend still holds the sign-up first name, so no edit request went out.
        assertEquals("Ann", details(jwt).get("first_name").asString)
    }

    @Test
    fun aSecondEmailIsAddedThroughItsCode() {
        val jwt = signIn(newContact())
        // A fresh e-mail contact, so the backend holds no account with this address yet.
        val email = newContact(email = true)
        val editor = openEditor(jwt)

        tap(editor.findViewById(R.id.edtEmail))
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edtEmail).setText(email)
        // Pressing the dialog's resend with the address filled in sends the code and moves on to
        // step one.
        tap(dialog.findViewById(R.id.tvResend))
        val stepOne = Ui.nextStarted(editor)
        assertEquals(EmailVerifyStepOneActivity::class.java.name, stepOne.component!!.className)
        assertEquals(email, stepOne.getStringExtra("userEmail"))

        val stepTwo = Robolectric.buildActivity(EmailVerifyStepTwoActivity::class.java,
            Intent(editor, EmailVerifyStepTwoActivity::class.java).putExtras(stepOne)).setup().get()
        // The code is the one the backend last sent to this address.
        stepTwo.findViewById<EditText>(R.id.edtEmailToken).setText(testing.TestBackend.get().lastCode(email))
        // showVerification submits the entered code directly, without a button tap.
        stepTwo.showVerification()
        waitFor("the e-mail address on the profile") { details(jwt).get("email_id").asString == email }

        // the profile tab, opened afterwards, loads the profile twice (the editor marked it stale)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The tab is selected by a direct call. llLogout becomes shown only after the profile load
        // replaces the shimmer.
        home.onProfileTabSelected()
        waitFor("the profile menu in place of its shimmer") { home.findViewById<View>(R.id.llLogout)?.isShown == true }
    }

    @Test
    fun aSecondMobileNumberIsAddedThroughItsCode() {
        // Signing up by e-mail leaves the mobile number free to add as a second contact; the next
        // test covers a number that is already the login.
        val jwt = signIn(newContact(email = true))
        val number = newContact()
        val editor = openEditor(jwt)

        tap(editor.findViewById(R.id.edtMobileNumber))
        val numberDialog = ShadowDialog.getLatestDialog()
        // The dialog takes the number without "+1"; newContact builds numbers as +1201555 followed
        // by four digits.
        numberDialog.findViewById<EditText>(R.id.edtPhoneNumber).setText(number.removePrefix("+1"))
        tap(numberDialog.findViewById(R.id.tvResend))
        // The second resend tap lands on the confirmation dialog that the first tap opened.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvResend)) // confirms the number
        val verify = Ui.nextStarted(editor)
        assertEquals(VerifyPhoneNumberActivity::class.java.name, verify.component!!.className)
        assertEquals(number, verify.getStringExtra("mobile"))
        // The default true makes this fail if the extra is missing; false marks the verification
        // as adding a number, not signing in.
        assertFalse(verify.getBooleanExtra("directMobileLogin", true))

        val screen = Robolectric.buildActivity(VerifyPhoneNumberActivity::class.java, verify).setup().get()
        screen.findViewById<EditText>(R.id.otp_view).setText(testing.TestBackend.get().lastCode(number))
        tap(screen.findViewById(R.id.btnVerify))
        waitFor("the mobile number on the profile") { details(jwt).get("mobile_number").asString == number }
    }

    @Test
    fun theMobileNumberCannotBeEditedWhenItIsThePrimaryLogin() {
        // Signed up with a mobile number, so that number is the login and tapping it must open
        // nothing.
        val editor = openEditor(signIn(newContact()))

        tap(editor.findViewById(R.id.edtMobileNumber))

        // Robolectric resets its dialog record between tests, so null means the tap showed no
        // dialog at all.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun aDeactivatedAccountIsSignedOutAndKept() {
        val mobile = newContact()
        val jwt = signIn(mobile)
        val editor = openEditor(jwt)

        tap(editor.findViewById(R.id.btnDeActivateAccount))
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm is DialogConfirmDeactivateAccount)
        assertEquals(editor.getString(R.string.deactivate_account_message),
            confirm.findViewById<TextView>(R.id.tvMessage).text.toString())
        tap(confirm.findViewById(R.id.tvAccept))
        assertEquals(SignInActivity::class.java.name, Ui.nextStarted(editor).component!!.className)
        // Sign-out clears the stored JWT.
        assertEquals("", Prefs.getString("LOGIN_HEADER_JWTTOKEN", ""))
        assertTrue(sessionEnded(jwt))
        // Signing in again with the same number answers is_new_user "0", so deactivation keeps the
        // account.
        assertEquals("0", codeSignInAnswer(mobile).get("is_new_user").asString)
    }

    @Test
    fun aDeletedAccountIsSignedOutAndGone() {
        val mobile = newContact()
        val jwt = signIn(mobile)
        val editor = openEditor(jwt)

        tap(editor.findViewById(R.id.btnDeleteAccount))
        // Accepting the latest dialog, the delete confirmation, deletes the account.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvAccept))
        assertEquals(SignInActivity::class.java.name, Ui.nextStarted(editor).component!!.className)
        assertTrue(sessionEnded(jwt))
        // "1" means the backend no longer knows the number, unlike the deactivated account above.
        assertEquals("1", codeSignInAnswer(mobile).get("is_new_user").asString)
    }
}
