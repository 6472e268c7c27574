/*
 * Maps ASSETS_DETAIL; only axa_ekey and axa_passkey are public, while sequence, slot position and
 * passkey type stay private.
 */
package com.priratix.booking.model.ekey

import com.google.gson.annotations.SerializedName

class AxaAssetsDetail {
    @SerializedName("sequence")
    private val sequence: Int = 0

    @SerializedName("axa_ekey")
    val axaEkey: String = ""

    @SerializedName("slot_position")
    private val slotPosition: Int = 0

    @SerializedName("axa_passkey")
    val axaPasskey: String = ""

    @SerializedName("axa_passkey_type")
    private val axaPasskeyType: String = ""
}
