/*
 * Gson maps the drop-zone check reply onto this class. Both booleans default to false when their
 * keys are missing, and the drop zone list and text fields stay null.
 */
package com.priratix.booking.model.isindropzone

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ModelIsUserInDropZoneResponse {

	@SerializedName("IS_ACTIVE")
	val isActive: Boolean = false

	@SerializedName("Dropzones")
	val dropzones: ArrayList<DropzonesItem>? = null

	@SerializedName("MESSAGE")
	val message: String? = null

	@SerializedName("FLAG")
	val isFlag: Boolean = false

	@SerializedName("Panelty")
	val panelty: String? = null

	// The names the callers read these fields by.
	val status get() = isActive
	val success get() = isFlag
}
