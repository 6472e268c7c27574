/*
 * Holds a general reply body that Gson fills from JSON, with each property mapped by its
 * SerializedName key. It covers status, OTP, referral, booking, pricing and payment-client fields.
 * The class has a no-argument constructor, so keys missing from a reply keep the defaults set
 * here. The read-only properties and functions at the end return these same backing fields under
 * other names, and several of them return the same field.
 */
package com.priratix.authentication.model.common

import com.google.gson.annotations.SerializedName
import com.priratix.invitenearn.model.ReferralDetails

class ModelCommonResponse {

    @SerializedName("FLAG")
    var isFLAG = false

    @SerializedName("MESSAGE")
    var mESSAGE = ""



    /**
     * Defaults to true, so a reply without IS_ACTIVE reads as active through both isActive and
     * isLoggedIn().
     */
    @SerializedName("IS_ACTIVE")
    var isISACTIVE = true

    @SerializedName("AVERAGE_RATING")
    var aVERAGE_RATING = ""

    @SerializedName("TOTAL_USER_RATING")
    var tOTAL_USER_RATING = ""

    @SerializedName("OTP")
    var oTPCode = ""

    @SerializedName("JWT_REFRESH_TOKEN")
    private val jwtRefreshToken: String = ""

    @SerializedName("is_mobile_verified")
    private var is_mobile_verified: String = ""

    @SerializedName("referral_code")
    var referral_code: String = ""

    @SerializedName("show_referral_popup")
    var show_referral_popup: String = ""

    @SerializedName("referral_details")
    var referralDetails: ReferralDetails? = null

    @SerializedName("PROMO_ID")
    var promoCodeID: String = ""

    @SerializedName("user_id")
    var user_id: String = ""

    @SerializedName("BOOKING_ID")
    var bOOKING_ID: String = ""

    @SerializedName("FORCE_TO_UPDATE")
    var fORCE_TO_UPDATE: String = ""

    @SerializedName("IS_FORCE_LOGOUT")
    var isForceLogout: String = ""

    @SerializedName("total_min")
    var total_min: String = ""

    @SerializedName("total_price")
    var total_price: String = ""

    @SerializedName("start_time")
    var startTime: String = ""

    @SerializedName("end_time")
    var endTime: String = ""

    @SerializedName("clientToken")
    var clientToken: String = ""


    @SerializedName("IS_HOME")
    var iS_HOME: Boolean = false

    @SerializedName("bt_customer_id")
    var bt_customer_id: String = ""

    // The names the callers read these fields by.
    val message get() = mESSAGE
    /**
     * flag, isFlag and isSuccess() all return isFLAG, which stays false unless the reply sends
     * FLAG as true.
     */
    val flag get() = isFLAG
    val isFlag get() = isFLAG
    val isActive get() = isISACTIVE
    val forceToUpdate get() = fORCE_TO_UPDATE
    val btCustomerId get() = bt_customer_id
    val referralCode get() = referral_code
    val showReferralPopup get() = show_referral_popup
    fun getForceUpdate() = fORCE_TO_UPDATE
    fun isLoggedIn() = isISACTIVE
    fun isSuccess() = isFLAG
    fun getToken() = clientToken
    fun getCustomerId() = bt_customer_id
}
