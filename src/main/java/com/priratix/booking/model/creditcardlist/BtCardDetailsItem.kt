/*
 * Maps one saved-card entry of bt_card_details and exposes its fields again under several getter
 * names, each of which just returns a field.
 */
package com.priratix.booking.model.creditcardlist

import com.google.gson.annotations.SerializedName

class BtCardDetailsItem {
    @SerializedName("name")
    val name: String = ""

    /**
     * Month and year are private with no getter; callers get the expiry only through the combined
     * exipry value.
     */
    @SerializedName("exipry_month")
    private val exipryMonth: String = ""

    @SerializedName("exipry_year")
    private val exipryYear: String = ""

    @SerializedName("card_number")
    val cardNumber: String = ""

    @SerializedName("token_id")
    val tokenId: String = ""

    @SerializedName("exipry")
    val exipry: String = ""

    @SerializedName("cardType")
    val cardType: String = ""

    @SerializedName("card_is_active")
    val cardIsActive: String = ""

    // The names the callers read these fields by.
    fun getMaskedNumber() = cardNumber
    fun getToken() = tokenId
    fun getCardholderName() = name
    /**
     * getCardholderName and getCardHolderName both return name, and getExpirationDate and
     * getCardExpiryDate both return exipry, so either spelling gives the same value.
     */
    fun getCardHolderName() = name
    fun getExpirationDate() = exipry
    fun getCardExpiryDate() = exipry
    /**
     * Returns card_is_active as raw text; no conversion to Boolean happens here.
     */
    fun getIsDefault() = cardIsActive
}
