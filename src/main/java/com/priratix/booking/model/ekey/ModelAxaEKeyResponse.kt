/*
 * Wraps one AxaAssetsDetail; the status fields are private, so Kotlin code reads only
 * assetsDetail, which is null when absent.
 */
package com.priratix.booking.model.ekey

import com.google.gson.annotations.SerializedName

class ModelAxaEKeyResponse {
    @SerializedName("FLAG")
    private val isFlag: Boolean = false

    @SerializedName("IS_ACTIVE")
    private val isActive: Boolean = false

    @SerializedName("MESSAGE")
    private val message: String = ""

    @SerializedName("ASSETS_DETAIL")
    val assetsDetail: AxaAssetsDetail? = null
}
