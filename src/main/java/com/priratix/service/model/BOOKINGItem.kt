package com.priratix.service.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * end_time is the only nullable field; the numeric values are kept as strings.
 */
class BOOKINGItem{

	@c_2("end_time")
	var end_time: String? = null

	@c_2("booking_id")
	var bookingId: String = ""

	@c_2("total_distance")
	var totalDistance: String = ""

	@c_2("calories")
	var calories: String = ""

	@c_2("object_id")
	var objectId: String = ""

	@c_2("obj_unique_id")
	var objectUniqueID: String = ""

	@c_2("total_time")
	var totalTime: String = ""

	@c_2("total_price")
	var totalPrice: String = ""

	@c_2("start_time")
	var start_time: String = ""
}
