package com.priratix.booking.model.qr

import com.google.gson.annotations.SerializedName as c_2

class ModelQRDetailsResponse {

	@c_2("FLAG")
	val isFlag: Boolean = false

	@c_2("OBJECT_DETAILS")
	val objectDetails: List<OBJECTDETAILSItem>? = null

	@c_2("MESSAGE")
	val message: String?=""

	@c_2("MESSAGE_TITLE")
	val messageTitle: String? = ""

	/**
	 * Maintenance and reserved states are strings, not booleans, so callers compare the text.
	 */
	@c_2("IS_MAINTENANCE")
	val isMaintenance: String = ""

	@c_2("IS_RESERVED")
	val isReserved: String= ""

	/**
	 * Defaults to true while isFlag defaults to false.
	 */
	@c_2("IS_ACTIVE")
	val isActive= true

	@c_2("IS_FORCE_LOGOUT")
	val isForceLogout: String?=""

	@c_2("FORCE_TO_UPDATE")
	val forceToUpdate: String? = ""

	@c_2("user_type")
	val userType: String? = ""

}
