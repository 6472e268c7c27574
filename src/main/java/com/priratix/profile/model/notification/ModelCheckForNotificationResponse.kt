/*
 * Gson response for a notification check: flag, nullable message, an active flag that defaults to
 * true, a force-update string and a nullable list of result entries.
 */
package com.priratix.profile.model.notification

import com.google.gson.annotations.SerializedName

class ModelCheckForNotificationResponse {
	@SerializedName("FLAG")
	var isFLAG: Boolean=false
	@SerializedName("MESSAGE")
	var mESSAGE: String?=null
	@SerializedName("RESULT")
	var rESULT: List<RESULTItem>?=null
	@SerializedName("IS_ACTIVE")
	var isISACTIVE: Boolean =true
	@SerializedName("FORCE_TO_UPDATE")
	var fORCE_TO_UPDATE: String=""

	// The names the callers read these fields by.
	val message get() = mESSAGE
	val flag get() = isFLAG
	val active get() = isISACTIVE
	val forceToUpdate get() = fORCE_TO_UPDATE
	/**
	 * Null, not an empty list, when RESULT is absent, so callers must handle that case.
	 */
	val result get() = rESULT
}
