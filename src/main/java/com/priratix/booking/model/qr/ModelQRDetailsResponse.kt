/*
 * Gson maps the QR lookup reply onto this class. The nullable text fields start as empty strings,
 * and the maintenance and reserved markers arrive as strings rather than booleans. isActive
 * defaults to true when its key is absent, while FLAG defaults to false.
 */
package com.priratix.booking.model.qr

import com.google.gson.annotations.SerializedName

class ModelQRDetailsResponse {

	@SerializedName("FLAG")
	val isFlag: Boolean = false

	@SerializedName("OBJECT_DETAILS")
	val objectDetails: List<OBJECTDETAILSItem>? = null

	@SerializedName("MESSAGE")
	val message: String?=""

	@SerializedName("MESSAGE_TITLE")
	val messageTitle: String? = ""

	@SerializedName("IS_MAINTENANCE")
	val isMaintenance: String = ""

	@SerializedName("IS_RESERVED")
	val isReserved: String= ""

	@SerializedName("IS_ACTIVE")
	val isActive= true

	@SerializedName("IS_FORCE_LOGOUT")
	val isForceLogout: String?=""

	@SerializedName("FORCE_TO_UPDATE")
	val forceToUpdate: String? = ""

	@SerializedName("user_type")
	val userType: String? = ""

}
