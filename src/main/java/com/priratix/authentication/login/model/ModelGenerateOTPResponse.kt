/*
 * Gson model of the OTP-generation response, keyed by upper-case JSON names, with OTP as a number
 * and FLAG and IS_ACTIVE as booleans. The empty-string defaults apply only to direct constructor
 * calls, not necessarily when Gson parses a response.
 */
package com.priratix.authentication.login.model

import com.google.gson.annotations.SerializedName

data class ModelGenerateOTPResponse(
        @SerializedName("MESSAGE") val mESSAGE: String,
        @SerializedName("USER_ID") val uSERID: String,
        @SerializedName("OTP") val oTP : Int,
        @SerializedName("FLAG") val fLAG: Boolean,
        @SerializedName("IS_ACTIVE") val iSACTIVE: Boolean,
        @SerializedName("show_secondary_popup") val showSecondaryPopUp: String? ="",
        @SerializedName("JWT_REFRESH_TOKEN") val jwtRefreshToken: String? = ""


) {
    // The names the callers read these fields by.
    val message get() = mESSAGE
    val flag get() = fLAG
    val userId get() = uSERID
}
