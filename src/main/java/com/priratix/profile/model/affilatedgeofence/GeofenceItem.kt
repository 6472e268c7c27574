package com.priratix.profile.model.affilatedgeofence

import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike AffiliateDataItem, this model holds its coordinates as Double values.
 */
class GeofenceItem{
	@c_2("latitude")
	var latitude:Double=0.0
	@c_2("longitude")
	var longitude:Double=0.0
}
