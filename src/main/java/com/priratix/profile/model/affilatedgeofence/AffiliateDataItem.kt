package com.priratix.profile.model.affilatedgeofence

import com.google.gson.annotations.SerializedName as c_2

/**
 * JSON model; each field is bound to the key named in its annotation. Coordinates arrive as
 * strings here.
 */
class AffiliateDataItem{

	@c_2("geofence")
    var geofence: ArrayList<GeofenceItem>? = null
	@c_2("location_id")
    var locationId: String = ""
	@c_2("latitude")
    var latitude: String = ""
	@c_2("longitude")
    var longitude: String = ""
	@c_2("location_name")
    var location_name: String = ""
}
