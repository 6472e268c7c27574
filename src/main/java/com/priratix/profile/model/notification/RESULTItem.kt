package com.priratix.profile.model.notification

import com.google.gson.annotations.SerializedName as c_2

/**
 * is_notification and is_verify are held as strings, not booleans.
 */
class RESULTItem{
	@c_2("id")
	var id: String? = null
	@c_2("is_notification")
	var isNotification: String? = null
	@c_2("is_verify")
	var isVerify: String? = null
	@c_2("status")
	var status: String? = null

}
