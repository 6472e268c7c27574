package testing.map

import android.content.Context
import android.os.Looper
import app.datacapture.entity.PartnerEntity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pixplicity.easyprefs.library.Prefs
import com.priratix.authentication.application.KoloniApplication
import com.priratix.database.base.AppDatabase
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.TestBackend
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/**
 * A rider signed in to the backend stand-in with a saved card, stored where the app reads its
 * session (as sign-in does), with the partner's settings row the splash screen keeps. Setup that
 * comes before the screens (a rental already running) and checks of what the backend holds go
 * straight to the stand-in with the rider's JWT. Rentals the rider still has are ended by end().
 */
class MapRider private constructor(val id: String, val jwt: String, val card: String) {

    fun post(endpoint: String, vararg pairs: String): JsonObject =
        Gson().fromJson(call(endpoint, jwt, *pairs), JsonObject::class.java)

    /** Starts a rental at the stand-in (as a finished booking flow would), returns its booking id. */
    fun rent(assetId: String): String {
        val out = post("object_book", "object_id", assetId, "card_token", card)
        assertTrue("object_book: $out", out.get("FLAG").asBoolean)
        return out.get("BOOKING_ID").asString
    }

    /** The rider's running rentals as the stand-in holds them. */
    fun running(): List<JsonObject> =
        post("user_running_rental").getAsJsonArray("CURRENT_RENTAL").map { it.asJsonObject }

    /** Adds a verified e-mail address to the rider, as the profile screen does with its code. */
    fun verifyEmail(): String {
        val email = "rider$id@mail.example"
        post("email_signup", "email_id", email, "send_from_profile", "1")
        val out = post("check_token", "token", TestBackend.get().lastCode(email), "send_from_profile", "1", "email_id", email)
        assertTrue("check_token: $out", out.get("FLAG").asBoolean)
        return email
    }

    fun end() {
        for (rental in running()) {
            post("finish_booking", "payment_id", rental.get("id").asString, "latitude", "", "longitude", "")
        }
    }

    companion object {
        private val HTTP = OkHttpClient()
        private val NUMBERS = AtomicInteger((System.nanoTime() % 100_000).toInt())

        fun signIn(): MapRider {
            val server = TestBackend.get()
            val app = RuntimeEnvironment.getApplication()
            Prefs.Builder().setContext(app).setMode(Context.MODE_PRIVATE).setPrefsName(app.packageName)
                .setUseDefaultSharedPreference(true).build()
            partnerRow(app)
            // ButterKnife lets one click through per main-loop turn and re-enables clicks from a
            // message on the main looper, which Robolectric drops when a test ends
            butterknife.internal.DebouncingOnClickListener::class.java.getDeclaredField("enabled")
                .apply { isAccessible = true }.setBoolean(null, true)
            val mobile = "556" + String.format("%07d", NUMBERS.incrementAndGet())
            val sent = Gson().fromJson(call("secure_mobile_singup", "", "mobile_number", mobile, "device_phone_id", "map-test"), JsonObject::class.java)
            val login = Gson().fromJson(call("mobile_verify_otp", sent.get("JWT_REFRESH_TOKEN").asString,
                "mobile_number", mobile, "otp", server.lastCode(mobile)), JsonObject::class.java)
            val jwt = login.get("JWT_REFRESH_TOKEN").asString
            val id = login.getAsJsonArray("LOGIN_DETAILS")[0].asJsonObject.get("id").asString
            val card = Gson().fromJson(call("createCard", jwt, "nounce", "fake-valid-visa-nonce-map-$mobile", "countryName", "US"),
                JsonObject::class.java).getAsJsonObject("bt_card_details").get("token_id").asString
            Prefs.putString("LOGIN_HEADER_JWTTOKEN", jwt)
            Prefs.putString("userId", id)
            Prefs.putBoolean("IsLoggedIn", true)
            return MapRider(id, jwt, card)
        }

        /** The partner row with the stand-in's application settings (button texts, colours). */
        private fun partnerRow(app: Context) {
            val db = AppDatabase.getDatabase(app)!!
            KoloniApplication.database = db
            if (db.faqDao().getAll().isNotEmpty()) return
            val settings = Gson().fromJson(call("apiVersion", ""), JsonObject::class.java).getAsJsonObject("application_setting")
            val row = PartnerEntity()
            row.setPauseButtonText(settings.get("pause_button_text").asString)
            row.setResumeButtonText(settings.get("resume_button_text").asString)
            row.setEndButtonText(settings.get("end_button_text").asString)
            row.setPauseButtonColor(settings.get("pause_button_color").asString)
            row.setResumeButtonColor(settings.get("resume_button_color").asString)
            row.setEndButtonColor(settings.get("end_button_color").asString)
            row.setButtonColor(settings.get("button_color").asString)
            row.setButtonTextColor(settings.get("button_text_color").asString)
            row.setPrimaryColor(settings.get("primary_color").asString)
            row.setSecondaryColor(settings.get("secondary_color").asString)
            row.setTertiaryColor(settings.get("tertiary_color").asString)
            row.setGeofenceColor(settings.get("geofence_color").asString)
            row.setGeofenceColorAndroid(settings.get("geofence_color_android").asString)
            db.faqDao().insert(row)
        }

        private fun call(endpoint: String, jwt: String, vararg pairs: String): String {
            val url = TestBackend.get().baseUrl() + endpoint
            val request = if (endpoint == "apiVersion") {
                Request.Builder().url(url).get().build()
            } else {
                val form = FormBody.Builder()
                var i = 0
                while (i < pairs.size) { form.add(pairs[i], pairs[i + 1]); i += 2 }
                Request.Builder().url(url).header("JWTToken", "Bearer $jwt").post(form.build()).build()
            }
            HTTP.newCall(request).execute().use { return it.body()!!.string() }
        }

        /**
         * Runs the main looper until the condition holds: the app's requests come back from the
         * stand-in on other threads and are handed to the main thread.
         */
        fun waitFor(what: String, timeout: Duration = Duration.ofSeconds(15), condition: () -> Boolean) {
            val end = System.nanoTime() + timeout.toNanos()
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                if (System.nanoTime() > end) throw AssertionError("timed out waiting for $what")
                Thread.sleep(20)
            }
        }
    }
}
