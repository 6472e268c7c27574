/*
 * Checks that an AlertPresenter passes the message from onError on to the listener set on it. The
 * presenter is obtained through ViewModelProvider with the app's ViewModelFactory on a bare
 * ComponentActivity. Only the message reaches the listener; the status code 0 and the tag passed
 * with it are not part of what it receives.
 */
package app.login.presenter

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import viewmodel.ViewModelFactory

@RunWith(RobolectricTestRunner::class)
class AlertPresenterTest {

    @Test
    fun handsARequestErrorToTheScreenItIsAttachedTo() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // as SplashActivity gets and attaches its presenter
        val presenter = ViewModelProvider(activity, ViewModelFactory(activity)).get(AlertPresenter::class.java)
        val errors = ArrayList<String>()
        presenter.setListener(object : ApiListener {
            override fun onError(error: String) {
                errors.add(error)
            }
        })

        presenter.onError("Unable to reach the server", 0, "apiVersion")

        assertEquals(listOf("Unable to reach the server"), errors)
    }
}
