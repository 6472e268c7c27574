/*
 * Pairs a row id with an order id, both nullable strings.
 */
package com.priratix.reportissue.model.orderlist

import com.google.gson.annotations.SerializedName

class RESULTItem {
	@SerializedName("id")
	var id: String? = null
	@SerializedName("order_id")
	var orderId: String? = null
}
