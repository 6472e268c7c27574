package com.priratix.booking.model.isindropzone

import com.priratix.booking.model.geofence.GeofenceItem

import com.google.gson.annotations.SerializedName as c_2

import java.util.ArrayList

/**
 * Every field is nullable and defaults to null, so callers must null-check. Distance and
 * coordinates are text, not numbers.
 */
class DropzonesItem {

	@c_2("address")
	val address: String? = null

	@c_2("distance")
	val distance: String? = null

	@c_2("geofence")
	val geofence: ArrayList<GeofenceItem>? = null

	@c_2("id")
	val id: String? = null

	@c_2("latitude")
	val latitude: String? = null

	@c_2("longitude")
	val longitude: String? = null

	@c_2("map_link")
	val mapLink: String? = null

	@c_2("name")
	val name: String? = null

	@c_2("type")
	val type: String? = null
}
