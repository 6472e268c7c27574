package com.priratix.profile

import com.google.gson.JsonObject
import testing.TestBackend
import testing.cards.TestUser
import java.util.concurrent.atomic.AtomicInteger
import testing.cards.Ui

/**
 * What the profile tests share: a user signed up at the backend stand-in the way the app signs up
 * (code by SMS or e-mail), stored as the sign-in screens store it, and its calls to the stand-in.
 */
object ProfileTestSupport {
    private val counter = AtomicInteger((System.nanoTime() % 5000).toInt())

    /** A contact no other test uses: a valid US number, or an e-mail address when email is true. */
    fun newContact(email: Boolean = false): String {
        val n = counter.incrementAndGet() % 10000
        return if (email) "user$n.${System.nanoTime()}@example.org" else "+1201555" + String.format("%04d", n)
    }

    fun call(endpoint: String, params: Map<String, String> = emptyMap(), jwt: String = "", get: Boolean = false): JsonObject =
        if (get) TestUser.get(jwt, endpoint)
        else TestUser.send(jwt, endpoint, *params.flatMap { listOf(it.key, it.value) }.toTypedArray())

    /** Signs up (or in) with a code sent to the contact and keeps the session as the app keeps it. */
    fun signIn(contact: String, first: String = "Ann", last: String = "Lee", gender: String = "0"): String {
        val jwt = codeSignIn(contact)
        call("edit_profile", mapOf("first_name" to first, "last_name" to last, "gender" to gender,
                "date_of_birth" to "", "is_delete_photo" to "0"), jwt)
        TestUser(details(jwt).get("id").asString, jwt).useInApp()
        // the app's start creates these from the manifest
        Ui.providers()
        return jwt
    }

    /** The backend's whole sign-in answer for the contact (LOGIN_DETAILS, is_new_user, JWT_REFRESH_TOKEN). */
    fun codeSignInAnswer(contact: String): JsonObject {
        val email = contact.contains("@")
        if (email) {
            call("email_signup", mapOf("email_id" to contact, "device_phone_id" to "test-device", "check_secondary_contact" to "1"))
            return call("check_token", mapOf("token" to TestBackend.get().lastCode(contact)))
        }
        call("secure_mobile_singup", mapOf("mobile_number" to contact, "device_phone_id" to "test-device", "check_secondary_contact" to "1"))
        return call("mobile_verify_otp", mapOf("mobile_number" to contact, "otp" to TestBackend.get().lastCode(contact)))
    }

    private fun codeSignIn(contact: String) = codeSignInAnswer(contact).get("JWT_REFRESH_TOKEN").asString

    /** USER_DETAILS[0] of profile_details, as HomeActivity hands it to the editor. */
    fun details(jwt: String): JsonObject =
        call("profile_details", jwt = jwt, get = true).getAsJsonArray("USER_DETAILS").get(0).asJsonObject

    fun sessionEnded(jwt: String) = !call("profile_details", jwt = jwt, get = true).get("IS_ACTIVE").asBoolean
}
