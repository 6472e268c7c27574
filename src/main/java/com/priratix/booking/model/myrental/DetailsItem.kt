/*
 * Holds one rental record as Gson parses it from the details list of the rental response. Only
 * is_feedback is an Int and total_time1 a Double. Every other value, including amounts,
 * coordinates, dates and markers such as is_payment_done, stays a string, so callers must parse
 * these before computing with them.
 */
package com.priratix.booking.model.myrental

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. Gson
 * uses it, which means a key missing from the JSON leaves its field at 0, 0.0 or an empty string
 * rather than null. Several Kotlin names differ from their JSON keys: objectUniqueId reads
 * obj_unique_id, promoCodeId reads promo_id, and promoCodePercentage reads promo_code_percenatge.
 * Renaming a property keeps its binding, but editing a SerializedName value changes which key it
 * reads. total_time arrives as a string, while total_time1 arrives as a number.
 */
class DetailsItem (
	@SerializedName("is_feedback")

	val isFeedback: Int = 0,

	@SerializedName("total_time1")
	val totalTime1: Double = 0.0,

	@SerializedName("end_date")
	val endDate: String = "",

	@SerializedName("user_name")
	val userName: String = "",

	@SerializedName("pickup_location_id")
	val pickupLocationId: String = "",

	@SerializedName("latitude")
	val latitude: String = "",

	@SerializedName("rating")
	val rating: String = "",

	@SerializedName("is_payment_done")
	val isPaymentDone: String = "",

	@SerializedName("created_at")
	val createdAt: String = "",

	@SerializedName("dropoff_address")
	val dropoffAddress: String = "",

	@SerializedName("dropoff_location_id")
	val dropoffLocationId: String = "",

	@SerializedName("object_number")
	val objectNumber: String = "",

	@SerializedName("user_type")
	val userType: String = "",

	@SerializedName("payment_id")
	val paymentId: String = "",

	@SerializedName("object_name")
	val objectName: String = "",

	@SerializedName("total_distance")
	val totalDistance: String = "",

	@SerializedName("penalty_charges")
	val penaltyCharges: String = "",

	@SerializedName("total_time")
	val totalTime: String = "",

	@SerializedName("dropoff_location_name")
	val dropoffLocationName: String = "",

	@SerializedName("longitude")
	val longitude: String = "",

	@SerializedName("start_date")
	val startDate: String = "",

	@SerializedName("transaction_id")
	val transactionId: String = "",

	@SerializedName("transaction_date")
	val transactionDate: String = "",

	@SerializedName("amount")
	val amount: String = "",

	@SerializedName("address")
	val address: String = "",

	@SerializedName("device_id")
	val deviceId: String = "",

	@SerializedName("card_number")
	val cardNumber: String = "",

	@SerializedName("object_type")
	val objectType: String = "",

	@SerializedName("total_calories")
	val totalCalories: String = "",

	@SerializedName("price_per_hour")
	val pricePerHour: String = "",

	@SerializedName("booking_map_image")
	val bookingMapImage: String = "",

	@SerializedName("end_time")
	val endTime: String = "",

	@SerializedName("cardType")
	val cardType: String = "",

	@SerializedName("location_image")
	val locationImage: String = "",

	@SerializedName("object_id")
	val objectId: String = "",

	@SerializedName("obj_unique_id")
	val objectUniqueId: String = "",

	@SerializedName("location_type")
	val locationType: String = "",

	@SerializedName("start_time")
	val startTime: String = "",

	@SerializedName("location_name")
	val locationName: String = "",

	@SerializedName("kube_name")
	val kubeName: String = "",

	@SerializedName("user_id")
	val userId: String = "",

	@SerializedName("total_amount")
	val totalAmount: String = "",

	@SerializedName("card_token")
	val cardToken: String = "",

	@SerializedName("ride_recipt")
	val rideRecipt: String = "",

	@SerializedName("booking_receipt")
	val bookingReceipt: String = "",

	@SerializedName("rating_comment")
	val ratingComment: String = "",

	@SerializedName("order_id")
	val orderId: String = "",


	@SerializedName("referral_used")
	val referralUsed: String = "",

	@SerializedName("membership_used")
	val membershipUsed: String = "",

	@SerializedName("membership_name")
	val membershipName: String = "",

	@SerializedName("outof_dropzone_used")
	val outofDropzoneUsed: String = "",

	@SerializedName("affiliate_used")
	val affiliateUsed: String = "",

	@SerializedName("promo_id")
	val promoCodeId: String = "",

	@SerializedName("promo_code_percenatge")
	val promoCodePercentage: String = ""
)
