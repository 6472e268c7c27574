package com.priratix.profile.model.createcard

import com.google.gson.annotations.SerializedName as c_2

/**
 * The annotation keys are spelled "exipry"; they must match the payload exactly, so keep them as
 * written.
 */
class BtCardDetails{

	@c_2("exipry_month")
	var exipryMonth: String = ""

	@c_2("card_number")
	var cardNumber: String = ""

	@c_2("exipry")
	var exipry: String = ""

	@c_2("name")
	var name: String = ""

	@c_2("cardType")
	var cardType: String = ""

	@c_2("exipry_year")
	var exipryYear: String = ""

	@c_2("id")
	var id: String = ""
}
