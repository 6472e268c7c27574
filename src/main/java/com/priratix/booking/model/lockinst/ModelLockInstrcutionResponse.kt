/*
 * Gson fills this reply. The asset list holds untyped elements, and both flags read false when
 * their keys are absent.
 */
package com.priratix.booking.model.lockinst

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ModelLockInstrcutionResponse {

	@SerializedName("ASSETS_MASTER")
	val assetsMaster: ArrayList<Any>? = null

	@SerializedName("FLAG")
	val isFlag: Boolean = false

	@SerializedName("IS_ACTIVE")
	val isActive: Boolean = false
}
