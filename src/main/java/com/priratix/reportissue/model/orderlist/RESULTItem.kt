package com.priratix.reportissue.model.orderlist

import com.google.gson.annotations.SerializedName as c_2

/**
 * This RESULTItem differs from the notification RESULTItem; the import decides which one is used.
 */
class RESULTItem {
	@c_2("id")
	var id: String? = null
	@c_2("order_id")
	var orderId: String? = null
}
