/*
 * Holds two referral message texts that Gson fills from their JSON keys.
 */
package com.priratix.invitenearn.model

import com.google.gson.annotations.SerializedName

class ReferralDetails {
    @SerializedName("text_you_get")
    val textYouGet = ""
    @SerializedName("text_get_them")
    val textGetThem = ""
}
