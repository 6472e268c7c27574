/*
 * Gson model of one user record from a login response. Every field except apple_id is a String,
 * including the flags and coordinates, so callers compare them as strings rather than as booleans
 * or numbers. Gson fills the fields without running Kotlin's null checks, so a key missing from
 * the JSON can still leave a declared non-null field null. apple_id is typed Any so that any JSON
 * value type is accepted.
 */
package com.priratix.authentication.login.model

import com.google.gson.annotations.SerializedName

data class LOGINDETAILSItem(
    @SerializedName("email_id") val emailId: String,
    @SerializedName("is_new_user") val is_new_user: String,
    @SerializedName("google_id") val googleId: String,
    @SerializedName("gender") val gender: String,
    @SerializedName("date_of_birth") val dateOfBirth: String,
    @SerializedName("latitude") val latitude: String,
    @SerializedName("device_type") val deviceType: String,
    @SerializedName("show_referral_popup") val showReferralPopup: String,
    @SerializedName("profile_image") val profileImage: String,
    @SerializedName("is_social") val isSocial: String,
    @SerializedName("is_profile_incompleted") val isProfileIncompleted: String,
    @SerializedName("id") val id: String,
    @SerializedName("twitter_id") val twitterId: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("longitude") val longitude: String,
    @SerializedName("is_verify") val isVerify: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("is_social_email_verified") val isSocialEmailVerified: String,
    @SerializedName("apple_id") val appleId: Any,
    @SerializedName("is_mobile_verified") val isMobileVerified: String,
    @SerializedName("facebook_id") val facebookId: String,
    @SerializedName("device_token") val deviceToken: String,
    @SerializedName("mobile_number") val mobileNumber: String,
    @SerializedName("bt_customer_id") val btCustomerId: String,
    @SerializedName("username") val username: String,
    @SerializedName("status") val status: String
) {
    // Exposes the same string under a camel-case name; it is not parsed into a boolean.
    val isNewUser get() = is_new_user
}
