package testing.map

import app.datacapture.entity.PartnerEntity
import com.google.gson.JsonObject
import com.priratix.authentication.application.KoloniApplication
import com.priratix.database.base.AppDatabase
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import testing.TestBackend
import testing.cards.TestUser
import testing.cards.Ui

/**
 * A rider signed in to the backend stand-in with a saved card, stored where the app reads its
 * session (as sign-in does), with the partner's settings row the splash screen keeps. Setup that
 * comes before the screens (a rental already running) and checks of what the backend holds go
 * straight to the stand-in with the rider's JWT. Rentals the rider still has are ended by end().
 */
class MapRider private constructor(private val user: TestUser, val card: String) {

    fun post(endpoint: String, vararg pairs: String): JsonObject = user.post(endpoint, *pairs)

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
        val email = "rider${user.id}@mail.example"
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
        fun signIn(): MapRider {
            val user = TestUser.signIn()
            partnerRow(user)
            // ButterKnife lets one click through per main-loop turn and re-enables clicks from a
            // message on the main looper, which Robolectric drops when a test ends
            Ui.openTaps()
            return MapRider(user, user.addCard(TestUser.uniqueNonce("visa")))
        }

        /** The partner row with the stand-in's application settings (button texts, colours). */
        private fun partnerRow(user: TestUser) {
            val db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())!!
            KoloniApplication.database = db
            if (db.faqDao().getAll().isNotEmpty()) return
            val settings = user.get("apiVersion").getAsJsonObject("application_setting")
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
    }
}
