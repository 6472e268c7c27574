package com.priratix.booking.model.lockinst

import com.google.gson.annotations.SerializedName as c_2

import java.util.ArrayList

class ModelLockInstrcutionResponse {

	/**
	 * Elements are typed as Any, so callers must check or cast each one before use.
	 */
	@c_2("ASSETS_MASTER")
	val assetsMaster: ArrayList<Any>? = null

	@c_2("FLAG")
	val isFlag: Boolean = false

	@c_2("IS_ACTIVE")
	val isActive: Boolean = false
}
