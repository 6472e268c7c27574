package com.priratix.profile.model.notification

import com.google.gson.annotations.SerializedName as c_2

/**
 * MESSAGE and RESULT are nullable; the other fields start with non-null defaults.
 */
class ModelCheckForNotificationResponse {
	@c_2("FLAG")
	var isFLAG: Boolean=false
	@c_2("MESSAGE")
	var mESSAGE: String?=null
	@c_2("RESULT")
	var rESULT: List<RESULTItem>?=null
	@c_2("IS_ACTIVE")
	var isISACTIVE: Boolean =true
	@c_2("FORCE_TO_UPDATE")
	var fORCE_TO_UPDATE: String=""
}
