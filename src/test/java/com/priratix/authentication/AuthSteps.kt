package com.priratix.authentication

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.priratix.authentication.login.view.activity.SignInActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.TestBackend
import testing.cards.Ui

/** Steps the auth job tests share: the stand-in answers on other threads, the screens on the main looper. */
object AuthSteps {

    /** The user has let the app use the location (the sign-up screens ask for it otherwise). */
    fun grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /** The sign-in screen the start shows a new user, with the stand-in up and the location allowed. */
    fun signInScreen(): SignInActivity {
        TestBackend.get()
        grantLocation()
        // the manifest's providers, which Android creates with the app
        Ui.providers()
        return Robolectric.buildActivity(SignInActivity::class.java).setup().get()
    }

    private val run = java.util.Random()

    /** A phone number (US, without +1) and an e-mail address no other test has signed up with. */
    fun newPhone() = "21587" + String.format("%05d", run.nextInt(100_000))

    fun newEmail(name: String) = name + "." + Integer.toHexString(run.nextInt()) + "@example.com"

    /** The view on the screen that shows this text (the user finds it by its label). */
    fun viewWithText(activity: Activity, text: String): View =
        find(activity.window.decorView) { it is TextView && it.text.toString() == text } ?: error("no view shows \"$text\"")

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }
}
