package app.common

import android.app.Activity
import preferences.PreferenceStore

/**
 * Login state is a single "IsLoggedIn" flag, which reads as false when it is absent.
 */
class SessionManager @JvmOverloads constructor(
    activity: Activity
) {


    /**
     * Write errors are printed and swallowed, so callers get no failure signal.
     */
    fun setLoggedIn() {
        try {
            PreferenceStore.putBoolean("IsLoggedIn", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun markLoggedIn() = setLoggedIn()

    /**
     * Clears the preference store; errors are printed and swallowed just as in setLoggedIn.
     */
    fun logout() {
        try {
            PreferenceStore.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isLoggedIn() : Boolean {
        return PreferenceStore.getBoolean("IsLoggedIn", false)
    }

    companion object {
    }
}
