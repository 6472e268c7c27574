package com.priratix.booking.model.myrental

import com.google.gson.annotations.SerializedName as c_2

import java.util.ArrayList

class ModelMyRentalResponse {

	@c_2("current_page")
	val currentPage: Int = 0

	@c_2("Details")
	val details: ArrayList<DetailsItem>? = null

	@c_2("FLAG")
	val isFlag: Boolean = false

	@c_2("MESSAGE")
	val message: String? = null

	@c_2("total_pages")
	val totalPages: Int = 0

	/**
	 * Defaults to true, unlike isFlag, so an absent value reads as active. Both page counters
	 * default to 0.
	 */
	@c_2("IS_ACTIVE")
	val isActive = true
	@c_2("FORCE_TO_UPDATE")
	val forceToUpdate: String? = ""

}
