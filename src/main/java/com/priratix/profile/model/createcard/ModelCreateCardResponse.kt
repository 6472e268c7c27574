/*
 * Gson response to a create-card request: success flag, message, an active flag that defaults to
 * true, a force-update string and the nested card details, which stay null when the key is absent.
 */
package com.priratix.profile.model.createcard

import com.google.gson.annotations.SerializedName

class ModelCreateCardResponse{

	@SerializedName("bt_card_details")
	var btCardDetails: BtCardDetails?=null

	@SerializedName("FLAG")
	var isFLAG: Boolean=false

	@SerializedName("MESSAGE")
	var mESSAGE: String=""

	@SerializedName("IS_ACTIVE")
	var isISACTIVE: Boolean =true

	@SerializedName("FORCE_TO_UPDATE")
	var fORCE_TO_UPDATE: String=""

	// The names the callers read these fields by.
	fun getMessage() = mESSAGE
	fun getFlag() = isFLAG
	fun getActive() = isISACTIVE
	fun getForceToUpdate() = fORCE_TO_UPDATE
	/**
	 * Same value as getForceToUpdate.
	 */
	fun getForceUpdate() = fORCE_TO_UPDATE
	/**
	 * isLoggedIn reads the same IS_ACTIVE value as getActive, and isSuccess the same FLAG as
	 * getFlag.
	 */
	fun isLoggedIn() = isISACTIVE
	fun isSuccess() = isFLAG
	fun getCardData() = btCardDetails
}
