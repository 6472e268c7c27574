/*
 * Maps the card-list reply: status fields, a nullable list of BtCardDetailsItem, and user type and
 * referral values. Getters forward these fields under the names callers read them by.
 */
package com.priratix.booking.model.creditcardlist

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ModelCreditCardListResponse {

    @SerializedName("FLAG")
    val isFlag: Boolean = false

    @SerializedName("MESSAGE")
    val message: String? = null

    @SerializedName("IS_ACTIVE")
    val isActive: Boolean = true

    @SerializedName("FORCE_TO_UPDATE")
    val forceToUpdate: String = ""

    @SerializedName("bt_card_details")
    val btCardDetails: ArrayList<BtCardDetailsItem>? = null

    @SerializedName("booking_user_type")
    val bookingUserType: String? = null

    @SerializedName("referral_count")
    val referralCount: String? = null

    // The names the callers read these fields by.
    fun getForceUpdate() = forceToUpdate
    /**
     * isLoggedIn forwards IS_ACTIVE, which is true when the key is missing, while isSuccess
     * forwards FLAG, which is false when missing.
     */
    fun isLoggedIn() = isActive
    fun isSuccess() = isFlag
    /**
     * getPaymentType returns booking_user_type and getAccount returns referral_count unchanged;
     * both are null when their keys are absent.
     */
    fun getPaymentType() = bookingUserType
    fun getCardList() = btCardDetails
    fun getAccount() = referralCount
}
