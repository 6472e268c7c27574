/*
 * Maps one geofence point as Doubles, 0.0 when absent, unlike LOACTIONDATAItem's String
 * coordinates.
 */
package com.priratix.booking.model.geofence

import com.google.gson.annotations.SerializedName

class GeofenceItem {

    @SerializedName("latitude")
    val latitude: Double = 0.0

    @SerializedName("longitude")
    val longitude: Double = 0.0
}
