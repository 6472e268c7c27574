/*
 * One notification-check entry; every field is a nullable string, so absent keys read as null
 * rather than empty.
 */
package com.priratix.profile.model.notification

import com.google.gson.annotations.SerializedName

class RESULTItem{
	@SerializedName("id")
	var id: String? = null
	@SerializedName("is_notification")
	var isNotification: String? = null
	@SerializedName("is_verify")
	var isVerify: String? = null
	@SerializedName("status")
	var status: String? = null

}
