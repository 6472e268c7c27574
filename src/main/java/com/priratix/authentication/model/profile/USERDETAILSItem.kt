/*
 * Describes one entry of the USER_DETAILS list in the profile reply, which Gson maps from JSON
 * field by field. Every property is a String that defaults to empty, including the verification
 * and status flags. So those flags hold text rather than booleans, and each one reads as an empty
 * string when its key is missing.
 */
package com.priratix.authentication.model.profile

import com.google.gson.annotations.SerializedName

class USERDETAILSItem {
    @SerializedName("email_id")
    var emailId: String = ""

    @SerializedName("last_name")
    var lastName: String = ""

    @SerializedName("profile_image")
    var profileImage: String = ""

    @SerializedName("id")
    var id: String = ""

    @SerializedName("mobile_number")
    var mobileNumber: String = ""

    @SerializedName("first_name")
    var firstName: String = ""

    @SerializedName("username")
    var username: String = ""

    @SerializedName("date_of_birth")
    var dateOfBirth: String = ""

    @SerializedName("is_profile_incompleted")
    var is_profile_incompleted: String = ""

    @SerializedName("is_mobile_verified")
    var is_mobile_verified: String = ""

    @SerializedName("is_email_verified")
    var is_email_verified: String = ""

    @SerializedName("is_social_email_verified")
    var is_social_email_verified: String = ""

    /**
     * The coordinates arrive as text and must be parsed before any numeric use. An absent key
     * leaves an empty string, which does not parse as a number.
     */
    @SerializedName("latitude")
    var latitude: String = ""

    @SerializedName("longitude")
    var longitude: String = ""

    @SerializedName("gender")
    var gender: String = ""

    @SerializedName("is_social")
    var is_social: String = ""

    @SerializedName("status")
    var status: String = ""

    @SerializedName("is_eighteen_plus")
    var isEighteenPlus: String = ""

    @SerializedName("is_verify")
    var isVerify: String = ""

    @SerializedName("is_affiliated_user")
    var is_affiliated_user: String = ""

    @SerializedName("primary_login")
    var primaryLogin: String = ""

    // The names the callers read these fields by.
    val isSocial get() = is_social
    /**
     * isSocial, isAffiliatedUser and isMobileVerified return the raw strings, not booleans.
     */
    val isAffiliatedUser get() = is_affiliated_user
    val isMobileVerified get() = is_mobile_verified
}
