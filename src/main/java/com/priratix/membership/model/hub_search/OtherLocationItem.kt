/*
 * Gson mapping of one other-location hub. is_purchased is an int defaulting to 0, and address and
 * message are private, so outside code cannot read them.
 */
package com.priratix.membership.model.hub_search

import com.google.gson.annotations.SerializedName

class OtherLocationItem {
    @SerializedName("address")
    private val address: String? = ""

    @SerializedName("name")
    val name: String? = ""

    @SerializedName("image")
    val image: String? = ""

    @SerializedName("message")
    private val message: String? = ""

    @SerializedName("is_purchased")
    val isPurchased = 0

    @SerializedName("partner_id")
    val partnerId: String? = ""
}
