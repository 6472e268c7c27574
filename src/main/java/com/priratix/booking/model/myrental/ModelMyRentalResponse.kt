/*
 * Gson fills one page of rental records, and currentPage and totalPages give the paging position.
 * isActive defaults to true when its key is absent, unlike FLAG, which defaults to false.
 */
package com.priratix.booking.model.myrental

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ModelMyRentalResponse {

	@SerializedName("current_page")
	val currentPage: Int = 0

	@SerializedName("Details")
	val details: ArrayList<DetailsItem>? = null

	@SerializedName("FLAG")
	val isFlag: Boolean = false

	@SerializedName("MESSAGE")
	val message: String? = null

	@SerializedName("total_pages")
	val totalPages: Int = 0

	@SerializedName("IS_ACTIVE")
	val isActive = true
	@SerializedName("FORCE_TO_UPDATE")
	val forceToUpdate: String? = ""

}
