package testing

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.pixplicity.easyprefs.library.Prefs
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * A user of the backend stand-in, signed in by phone the way the app does it (code request, then
 * the SMS code), for the home-screen tests.
 */
class BackendUser(val id: String, val jwt: String) {

    /** Makes this user the app's signed-in user, as the sign-in screens store it. */
    fun useInApp() {
        val app = RuntimeEnvironment.getApplication()
        Prefs.Builder().setContext(app).setMode(Context.MODE_PRIVATE).setPrefsName(app.packageName)
            .setUseDefaultSharedPreference(true).build()
        Prefs.putString("LOGIN_HEADER_JWTTOKEN", jwt)
        Prefs.putString("userId", id)
    }

    fun post(endpoint: String, vararg params: Pair<String, String>): Map<String, Any?> = call("POST", endpoint, jwt, *params)

    fun get(endpoint: String): Map<String, Any?> = call("GET", endpoint, jwt)

    companion object {
        fun signIn(mobile: String, device: String = "device-$mobile"): BackendUser {
            TestBackend.get()
            val asked = call("POST", "secure_mobile_singup", "", "mobile_number" to mobile, "device_phone_id" to device)
            val code = TestBackend.get().lastCode(mobile)!!
            val login = call("POST", "mobile_verify_otp", asked["JWT_REFRESH_TOKEN"] as String,
                "mobile_number" to mobile, "otp" to code, "device_phone_id" to device)
            @Suppress("UNCHECKED_CAST")
            val details = (login["LOGIN_DETAILS"] as List<Map<String, Any?>>)[0]
            return BackendUser(details["id"] as String, login["JWT_REFRESH_TOKEN"] as String)
        }

        fun call(method: String, endpoint: String, jwt: String, vararg params: Pair<String, String>): Map<String, Any?> {
            val body = params.joinToString("&") { URLEncoder.encode(it.first, "UTF-8") + "=" + URLEncoder.encode(it.second, "UTF-8") }
            val c = URL(System.getProperty("app.baseUrl") + endpoint).openConnection() as HttpURLConnection
            c.requestMethod = method
            c.setRequestProperty("JWTToken", "Bearer $jwt")
            if (method == "POST") {
                c.doOutput = true
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                c.outputStream.use { it.write(body.toByteArray()) }
            }
            @Suppress("UNCHECKED_CAST")
            return c.inputStream.bufferedReader().use { Gson().fromJson(it, Map::class.java) } as Map<String, Any?>
        }

        /** Runs the main looper until the condition holds: the app's requests answer on other threads. */
        fun waitUntil(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!condition()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
    }
}
