/*
 * Gson response listing order ids for issue reporting, with flag, message, an active flag and an
 * untyped asset list.
 */
package com.priratix.reportissue.model.orderlist

import com.google.gson.annotations.SerializedName

class ModelOrderIDListResponse{

	/**
	 * Elements are typed Any, so Gson fills them with generic maps, lists, strings or doubles.
	 */
	@SerializedName("ASSETS_LIST")
	var assetList: List<Any>?=null

	@SerializedName("FLAG")
	var isFLAG: Boolean=false

	@SerializedName("MESSAGE")
	var mESSAGE: String =""

	@SerializedName("IS_ACTIVE")
	var isISACTIVE: Boolean= true

	@SerializedName("FORCE_TO_UPDATE")
	var fORCE_TO_UPDATE: String =""

	@SerializedName("RESULT")
	var rESULT: List<RESULTItem>? =null
}
