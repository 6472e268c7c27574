package com.priratix.authentication.login.model

import com.google.gson.annotations.SerializedName as c_2

data class ModelGenerateOTPResponse(
        @c_2("MESSAGE") val mESSAGE: String,
        @c_2("USER_ID") val uSERID: String,
        @c_2("OTP") val oTP : Int,
        @c_2("FLAG") val fLAG: Boolean,
        @c_2("IS_ACTIVE") val iSACTIVE: Boolean,
        @c_2("show_secondary_popup") val showSecondaryPopUp: String? ="",
        @c_2("JWT_REFRESH_TOKEN") val jwtRefreshToken: String? = ""


)
