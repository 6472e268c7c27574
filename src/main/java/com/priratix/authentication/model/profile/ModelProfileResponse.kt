/*
 * Holds a profile reply that Gson fills from JSON: status flags, ride statistics and a list of
 * user-detail entries. Read-only properties with short names return the same fields.
 */
package com.priratix.authentication.model.profile

import com.google.gson.annotations.SerializedName

class ModelProfileResponse {

    @SerializedName("FLAG")
    var isFLAG: Boolean = false

    @SerializedName("MESSAGE")
    var mESSAGE: String = ""

    @SerializedName("MILES")
    var mILES: String = ""

    /**
     * Unlike miles and calories, the ride count is an Int and stays 0 when RIDES is absent.
     */
    @SerializedName("RIDES")
    var rIDES: Int = 0

    @SerializedName("CALORIES")
    var cALORIES: String = ""

    @SerializedName("IS_ACTIVE")
    var isISACTIVE: Boolean = true

    @SerializedName("FORCE_TO_UPDATE")
    var fORCE_TO_UPDATE: String = ""

    /**
     * Stays null when the reply has no USER_DETAILS key, so userDetails can return null.
     */
    @SerializedName("USER_DETAILS")
    var uSERDETAILS: List<USERDETAILSItem>? = null

    @SerializedName("COVID_URL")
    var cOVID_URL: String = ""

    // The names the callers read these fields by.
    val message get() = mESSAGE
    val isFlag get() = isFLAG
    val isActive get() = isISACTIVE
    val forceToUpdate get() = fORCE_TO_UPDATE
    val miles get() = mILES
    val rides get() = rIDES
    val calories get() = cALORIES
    val covidUrl get() = cOVID_URL
    val userDetails get() = uSERDETAILS
}
