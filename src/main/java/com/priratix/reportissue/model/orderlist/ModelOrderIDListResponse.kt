package com.priratix.reportissue.model.orderlist

import com.google.gson.annotations.SerializedName as c_2

/**
 * ASSETS_LIST is untyped, so callers must cast each element themselves.
 */
class ModelOrderIDListResponse{

	@c_2("ASSETS_LIST")
	var assetList: List<Any>?=null

	@c_2("FLAG")
	var isFLAG: Boolean=false

	@c_2("MESSAGE")
	var mESSAGE: String =""

	@c_2("IS_ACTIVE")
	var isISACTIVE: Boolean= true

	@c_2("FORCE_TO_UPDATE")
	var fORCE_TO_UPDATE: String =""

	@c_2("RESULT")
	var rESULT: List<RESULTItem>? =null
}
