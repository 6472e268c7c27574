/*
 * Gson fills one drop zone from a JSON object. Every field is nullable and stays null when its key
 * is absent, and the coordinates and distance are kept as strings.
 */
package com.priratix.booking.model.isindropzone

import com.priratix.booking.model.geofence.GeofenceItem

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class DropzonesItem {

	@SerializedName("address")
	val address: String? = null

	@SerializedName("distance")
	val distance: String? = null

	@SerializedName("geofence")
	val geofence: ArrayList<GeofenceItem>? = null

	@SerializedName("id")
	val id: String? = null

	@SerializedName("latitude")
	val latitude: String? = null

	@SerializedName("longitude")
	val longitude: String? = null

	@SerializedName("map_link")
	val mapLink: String? = null

	@SerializedName("name")
	val name: String? = null

	@SerializedName("type")
	val type: String? = null

	/**
	 * Another name for mapLink, so it is null whenever map_link was absent.
	 */
	val url get() = mapLink
}
