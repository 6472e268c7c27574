package com.priratix.service.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike the other responses, this one has no FORCE_TO_UPDATE field.
 */
class ModelTrackLocationResponse {

	@c_2("BOOKING")
	var bOOKING: List<BOOKINGItem>?=null

	@c_2("FLAG")
	var isFLAG: Boolean=false

	@c_2("MESSAGE")
	var mESSAGE: String=""

	@c_2("IS_ACTIVE")
	var isISACTIVE: Boolean= true
}
