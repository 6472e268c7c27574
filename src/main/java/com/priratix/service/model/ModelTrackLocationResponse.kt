/*
 * Gson response wrapping a nullable list of bookings, with flag, message and an active flag that
 * defaults to true.
 */
package com.priratix.service.model

import com.google.gson.annotations.SerializedName

class ModelTrackLocationResponse {

	@SerializedName("BOOKING")
	var bOOKING: List<BOOKINGItem>?=null

	@SerializedName("FLAG")
	var isFLAG: Boolean=false

	@SerializedName("MESSAGE")
	var mESSAGE: String=""

	@SerializedName("IS_ACTIVE")
	var isISACTIVE: Boolean= true

	/**
	 * Returns null, not an empty list, when BOOKING is missing.
	 */
	fun getBooking() = bOOKING
}
