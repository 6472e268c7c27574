/*
 * Holds the sign-in reply that Gson fills from upper-case keys such as "LOGIN_DETAILS", "FLAG" and
 * "BOOKING", and gives it value equality over all nine constructor fields. equals, hashCode and
 * toString all walk the same fields in the same order, so two replies that are equal under equals
 * also get the same hash. Read-only aliases below expose the oddly named fields under the names
 * callers use.
 */
package com.priratix.authentication.login.model

import com.priratix.authentication.model.login.LOGINBookingDetailstem
import com.google.gson.annotations.SerializedName

/**
 * isNewUSer is private and is read only by equals, hashCode and toString; the three nullable
 * strings default to "" when this constructor is called without them.
 */
class ModelSignInResponse(
        @SerializedName("is_new_user") private val isNewUSer: String,
        @SerializedName("MESSAGE") val mESSAGE: String,
        @SerializedName("LOGIN_DETAILS") val lOGINDETAILS: ArrayList<LOGINDETAILSItem>,
        @SerializedName("FLAG") val fLAG: Boolean,
        @SerializedName("IS_ACTIVE") val iSACTIVE: Boolean,
        @SerializedName("BOOKING") val bOOKING: ArrayList<LOGINBookingDetailstem>,
        @SerializedName("FORCE_TO_UPDATE") val FORCE_TO_UPDATE: String? = "",
        @SerializedName("show_secondary_popup") val showSecondaryPopUp: String? = "",
        @SerializedName("JWT_REFRESH_TOKEN") val jwtRefreshToken: String? = ""

) {
    // The names the callers read these fields by.
    val message get() = mESSAGE
    /**
     * flag and isFlag both return fLAG, and active and isActive both return iSACTIVE, so either
     * name gives the same value.
     */
    val flag get() = fLAG
    val isFlag get() = fLAG
    val active get() = iSACTIVE
    val isActive get() = iSACTIVE
    val forceToUpdate get() = FORCE_TO_UPDATE
    val loginDetails get() = lOGINDETAILS
    val bookings get() = bOOKING

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModelSignInResponse) return false

        if (isNewUSer != other.isNewUSer) return false
        if (mESSAGE != other.mESSAGE) return false
        if (lOGINDETAILS != other.lOGINDETAILS) return false
        if (fLAG != other.fLAG) return false
        if (iSACTIVE != other.iSACTIVE) return false
        if (bOOKING != other.bOOKING) return false
        if (FORCE_TO_UPDATE != other.FORCE_TO_UPDATE) return false
        if (showSecondaryPopUp != other.showSecondaryPopUp) return false
        if (jwtRefreshToken != other.jwtRefreshToken) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from isNewUSer's hash and folds in each later field as result = 31 * result +
        // fieldHash; for example, a true fLAG turns a running value r into 31 * r + 1, and a false
        // one into 31 * r.
        var result = isNewUSer.hashCode()
        result = 31 * result + mESSAGE.hashCode()
        result = 31 * result + lOGINDETAILS.hashCode()
        result = 31 * result + (if (fLAG) 1 else 0)
        result = 31 * result + (if (iSACTIVE) 1 else 0)
        result = 31 * result + bOOKING.hashCode()
        // A null in any of the three nullable strings adds 0, so a null and an empty string hash
        // differently.
        result = 31 * result + (FORCE_TO_UPDATE?.hashCode() ?: 0)
        result = 31 * result + (showSecondaryPopUp?.hashCode() ?: 0)
        result = 31 * result + (jwtRefreshToken?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ModelSignInResponse(isNewUSer=$isNewUSer, mESSAGE=$mESSAGE, lOGINDETAILS=$lOGINDETAILS, fLAG=$fLAG, iSACTIVE=$iSACTIVE, bOOKING=$bOOKING, FORCE_TO_UPDATE=$FORCE_TO_UPDATE, showSecondaryPopUp=$showSecondaryPopUp, jwtRefreshToken=$jwtRefreshToken)"
    }
}
