/*
 * Maps one card in a rental's credit_cards_list; card number, token and type are public, name and
 * expiry private, with no forwarding getters.
 */
package com.priratix.booking.model.hub

import com.google.gson.annotations.SerializedName

class ModelRunningrentalCardList {
    @SerializedName("name")
    private val name: String = ""

    @SerializedName("exipry_month")
    private val exipryMonth: String = ""

    @SerializedName("exipry_year")
    private val exipryYear: String = ""

    @SerializedName("card_number")
    val cardNumber: String = ""

    @SerializedName("token_id")
    val tokenId: String = ""

    @SerializedName("exipry")
    private val exipry: String = ""

    @SerializedName("cardType")
    val cardType: String = ""
}
