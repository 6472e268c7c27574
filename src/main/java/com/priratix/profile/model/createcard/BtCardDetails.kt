/*
 * Card details returned when a card is created, all kept as strings; keys absent from the JSON
 * leave the empty-string defaults in place.
 */
package com.priratix.profile.model.createcard

import com.google.gson.annotations.SerializedName

class BtCardDetails{

	/**
	 * The serialized keys must match the server's spelling exactly, so correcting the spelling
	 * here would leave these fields empty.
	 */
	@SerializedName("exipry_month")
	var exipryMonth: String = ""

	@SerializedName("card_number")
	var cardNumber: String = ""

	@SerializedName("exipry")
	var exipry: String = ""

	@SerializedName("name")
	var name: String = ""

	@SerializedName("cardType")
	var cardType: String = ""

	@SerializedName("exipry_year")
	var exipryYear: String = ""

	@SerializedName("id")
	var id: String = ""

	// The names the callers read these fields by.
	fun getExpiry() = exipry
	fun getExpiryMonth() = exipryMonth
	fun getExpiryYear() = exipryYear
	/**
	 * The getCard* expiry getters return the same fields as the three above, so each expiry value
	 * has two accessors.
	 */
	fun getCardExpiry() = exipry
	fun getCardExpiryMonth() = exipryMonth
	fun getCardExpiryYear() = exipryYear
	fun getCardId() = id
	fun getCardName() = name
}
