package com.priratix.authentication.login.model

import com.google.gson.annotations.SerializedName as c_2

data class LOGINDETAILSItem(
    @c_2("email_id") val emailId: String,
    @c_2("is_new_user") val is_new_user: String,
    @c_2("google_id") val googleId: String,
    @c_2("gender") val gender: String,
    @c_2("date_of_birth") val dateOfBirth: String,
    @c_2("latitude") val latitude: String,
    @c_2("device_type") val deviceType: String,
    @c_2("show_referral_popup") val showReferralPopup: String,
    @c_2("profile_image") val profileImage: String,
    @c_2("is_social") val isSocial: String,
    @c_2("is_profile_incompleted") val isProfileIncompleted: String,
    @c_2("id") val id: String,
    @c_2("twitter_id") val twitterId: String,
    @c_2("first_name") val firstName: String,
    @c_2("longitude") val longitude: String,
    @c_2("is_verify") val isVerify: String,
    @c_2("last_name") val lastName: String,
    @c_2("is_social_email_verified") val isSocialEmailVerified: String,
    @c_2("apple_id") val appleId: Any,
    @c_2("is_mobile_verified") val isMobileVerified: String,
    @c_2("facebook_id") val facebookId: String,
    @c_2("device_token") val deviceToken: String,
    @c_2("mobile_number") val mobileNumber: String,
    @c_2("bt_customer_id") val btCustomerId: String,
    @c_2("username") val username: String,
    @c_2("status") val status: String
)
