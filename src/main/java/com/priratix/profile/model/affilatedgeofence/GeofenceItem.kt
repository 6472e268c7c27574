/*
 * One geofence point, with its latitude and longitude parsed by Gson as numbers.
 */
package com.priratix.profile.model.affilatedgeofence

import com.google.gson.annotations.SerializedName

class GeofenceItem{
	@SerializedName("latitude")
	var latitude:Double=0.0
	@SerializedName("longitude")
	var longitude:Double=0.0
}
