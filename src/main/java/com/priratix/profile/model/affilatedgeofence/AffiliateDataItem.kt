/*
 * Holds one affiliate location as Gson reads it: id, name, coordinates as text and a nullable list
 * of geofence points. Keys absent from the JSON keep the defaults.
 */
package com.priratix.profile.model.affilatedgeofence

import com.google.gson.annotations.SerializedName

class AffiliateDataItem{

	@SerializedName("geofence")
    var geofence: ArrayList<GeofenceItem>? = null
	@SerializedName("location_id")
    var locationId: String = ""
	@SerializedName("latitude")
    var latitude: String = ""
	@SerializedName("longitude")
    var longitude: String = ""
	@SerializedName("location_name")
    var location_name: String = ""

    /**
     * Read-only alias for location_name.
     */
    val locationName get() = location_name
}
