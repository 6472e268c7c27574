/*
 * Tracks login state in the shared Prefs store. setLoggedIn and markLoggedIn write the IsLoggedIn
 * flag, isLoggedIn reads it with false as the default, and logout clears every stored preference.
 */
package app.common

import android.app.Activity
import com.pixplicity.easyprefs.library.Prefs

class SessionManager @JvmOverloads constructor(
    activity: Activity?
) {


    fun setLoggedIn() {
        try {
            Prefs.putBoolean("IsLoggedIn", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun markLoggedIn() = setLoggedIn()

    fun logout() {
        try {
            Prefs.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isLoggedIn() : Boolean {
        return Prefs.getBoolean("IsLoggedIn", false)
    }

    companion object {
    }
}
