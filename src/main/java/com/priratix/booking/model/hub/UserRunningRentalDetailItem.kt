/*
 * Maps one user_running_rental_detail entry: a nullable CURRENT_RENTAL list and FLAG, with
 * IS_ACTIVE and MESSAGE private and unexposed.
 */
package com.priratix.booking.model.hub

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class UserRunningRentalDetailItem {
    @SerializedName("CURRENT_RENTAL")
    val currentRental: ArrayList<CURRENTRENTALItem>? = null

    @SerializedName("FLAG")
    val isFlag: Boolean = false

    @SerializedName("IS_ACTIVE")
    private val isActive: Boolean = false

    @SerializedName("MESSAGE")
    private val message: String = ""
}
