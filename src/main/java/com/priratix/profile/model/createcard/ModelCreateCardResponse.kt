package com.priratix.profile.model.createcard

import com.google.gson.annotations.SerializedName as c_2

class ModelCreateCardResponse{

	@c_2("bt_card_details")
	var btCardDetails: BtCardDetails?=null

	@c_2("FLAG")
	var isFLAG: Boolean=false

	@c_2("MESSAGE")
	var mESSAGE: String=""

	/**
	 * IS_ACTIVE defaults to true here, unlike the geofence response.
	 */
	@c_2("IS_ACTIVE")
	var isISACTIVE: Boolean =true

	@c_2("FORCE_TO_UPDATE")
	var fORCE_TO_UPDATE: String=""
}
