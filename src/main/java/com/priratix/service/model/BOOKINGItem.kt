/*
 * One booking from the track-location response, with times, distance, calories and price all kept
 * as strings.
 */
package com.priratix.service.model

import com.google.gson.annotations.SerializedName

class BOOKINGItem{

	/**
	 * Unlike the other fields, end_time is nullable and defaults to null, so getEndTime returns
	 * null when the key is absent.
	 */
	@SerializedName("end_time")
	var end_time: String? = null

	@SerializedName("booking_id")
	var bookingId: String = ""

	@SerializedName("total_distance")
	var totalDistance: String = ""

	@SerializedName("calories")
	var calories: String = ""

	@SerializedName("object_id")
	var objectId: String = ""

	/**
	 * The key obj_unique_id lands in objectUniqueID, and getObjectUniqueId below exposes it with a
	 * lower-case d.
	 */
	@SerializedName("obj_unique_id")
	var objectUniqueID: String = ""

	@SerializedName("total_time")
	var totalTime: String = ""

	@SerializedName("total_price")
	var totalPrice: String = ""

	@SerializedName("start_time")
	var start_time: String = ""

	// The names the callers read these fields by.
	fun getStartTime() = start_time
	fun getEndTime() = end_time
	fun getObjectUniqueId() = objectUniqueID
}
