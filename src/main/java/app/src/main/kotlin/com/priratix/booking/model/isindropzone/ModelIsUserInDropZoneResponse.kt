package com.priratix.booking.model.isindropzone

import com.google.gson.annotations.SerializedName as c_2

import java.util.ArrayList

/**
 * Both flags default to false, so an absent value reads as inactive and unflagged.
 */
class ModelIsUserInDropZoneResponse {

	@c_2("IS_ACTIVE")
	val isActive: Boolean = false

	@c_2("Dropzones")
	val dropzones: ArrayList<DropzonesItem>? = null

	@c_2("MESSAGE")
	val message: String? = null

	@c_2("FLAG")
	val isFlag: Boolean = false

	@c_2("Panelty")
	val panelty: String? = null
}
