package com.priratix.authentication.model.login

import com.google.gson.annotations.SerializedName

/**
 * Both ids stay empty strings when their keys are missing from the JSON.
 */
class LOGINBookingDetailstem {
    @SerializedName("booking_id")
    var booking_id: String = ""

    @SerializedName("object_id")
    var object_id: String = ""

    // The names the callers read the ids by.
    val bookingId get() = booking_id
    val objectId get() = object_id
}
