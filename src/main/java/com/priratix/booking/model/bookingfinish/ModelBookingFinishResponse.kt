/*
 * Maps a JSON reply with status flags, a message, update and running-booking fields, an ocs_code
 * value and a nested RESULT object; Gson fills each field from the key in its @SerializedName.
 */
package com.priratix.booking.model.bookingfinish

import com.google.gson.annotations.SerializedName

class ModelBookingFinishResponse {

    @SerializedName("FLAG")
    val isFlag: Boolean = false

    @SerializedName("IS_BT_ERROR")
    val isBtError: Boolean = false

    @SerializedName("BOOKING_RUNNING")
    val bookingRunning: String? = null

    @SerializedName("TOTAL_RUN_BK")
    val totalRunBk: String? = null

    @SerializedName("MESSAGE")
    val message: String? = null


    /**
     * Defaults to true, so a reply without IS_ACTIVE reads as active. Gson builds the object
     * through the no-arg constructor and keeps initializer values for keys it does not find.
     */
    @SerializedName("IS_ACTIVE")
    val isActive: Boolean = true

    @SerializedName("FORCE_TO_UPDATE")
    val forceToUpdate: String = ""

    @SerializedName("RESULT")
    val result: RESULT? = null

    @SerializedName("ocs_code")
    val newOCSUserCode: String = ""
}
