package app.common

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Log
import android.widget.Toast
import com.buoywaterclub.R
import com.pixplicity.easyprefs.library.Prefs
import org.json.JSONException
import org.json.JSONObject

/**
 * App-wide helpers and flags. The values the code keeps out of its sources (header, keys,
 * partner id) are read from the string resources by init, which the application calls first.
 */
object AppUtils {

    @JvmField
    val instance = this

    // Authorization header of every web-service request
    @JvmField
    var basicAuthHeader: String = ""

    // sent as secure_key by the phone sign-up requests
    @JvmField
    var secretKey: String = ""

    // stored as LOCKER_PARTNER_ID
    @JvmField
    var successStatusCode: String = ""

    // the four parts of the Google Places API key
    var keyPart1: String = ""
    var keyPart2: String = ""
    var keyPart3: String = ""
    var keyPart4: String = ""

    @JvmField
    val osVersion: String = Build.VERSION.RELEASE

    @JvmField
    val deviceModel: String = Build.MODEL

    val genericErrorMessage = "Something went wrong. Please try again."

    // pattern of the rental start and end times sent by the server
    const val dateFormat = "yyyy-MM-dd HH:mm:ss"

    // lock dialog countdown: total time, and the interval after which the close button shows
    val timeoutMillis = 30000L
    val retryDelayMillis = 5000L

    // set when the home screen must refresh on its next resume
    @JvmField
    var refreshHomeOnResume = false

    @JvmField
    var testMode = false

    var loading = false

    // set when the profile changed and must be loaded again
    @JvmField
    var offline = false

    @JvmStatic
    fun init(context: Context) {
        basicAuthHeader = context.getString(R.string.net_basic_auth_header)
        secretKey = context.getString(R.string.net_secret_key)
        successStatusCode = context.getString(R.string.net_success_status_code)
        keyPart1 = context.getString(R.string.net_key_part1)
        keyPart2 = context.getString(R.string.net_key_part2)
        keyPart3 = context.getString(R.string.net_key_part3)
        keyPart4 = context.getString(R.string.net_key_part4)
    }

    fun getOsVersion() = osVersion

    fun getDeviceModel() = deviceModel

    fun getSecretKey() = secretKey

    fun getSuccessStatusCode() = successStatusCode

    fun setOffline(offline: Boolean) {
        this.offline = offline
    }

    @JvmStatic
    fun showFailureToast(context: Context, message: String?) {
        CommonUtils.showFailureToast(context, message)
    }

    @JvmStatic
    fun showSuccessToast(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** Debug log of the web-service traffic (every caller passes flag false). */
    @JvmStatic
    fun logTokenDebug(tag: String, message: String?, flag: Boolean) {
        Log.d(tag, "" + message)
    }

    fun logWebServiceEvent(activity: Activity, type: String, name: String, message: String?) {
        Log.i(activity.localClassName, "$type $name: $message")
    }

    /**
     * Every answer may carry a new JWT_REFRESH_TOKEN: it replaces the stored one, so the next
     * request sends it. Answers without one, or that are not JSON, leave it as it is.
     */
    fun saveRefreshedToken(response: String?, tag: String) {
        try {
            val json = JSONObject(response ?: return)
            val token = if (json.isNull("JWT_REFRESH_TOKEN")) "" else json.getString("JWT_REFRESH_TOKEN")
            if (token.isNotEmpty()) {
                Prefs.putString("LOGIN_HEADER_JWTTOKEN", token)
                logTokenDebug("WS_TOKEN_", tag, false)
            }
        } catch (e: JSONException) {
            logTokenDebug("WS_TOKEN_", "$tag: ${e.localizedMessage}", false)
        }
    }
}
