package com.priratix.booking.model.myrental

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every parameter has a default, so DetailsItem() with no arguments is valid: strings come out
 * empty, isFeedback is 0 and totalTime1 is 0.0. Only those two are numeric. Amounts, prices,
 * coordinates, dates and yes/no values such as isPaymentDone are all text, and the caller must
 * parse them. An empty string is also the default value. As a plain class rather than a data
 * class, two instances compare by identity.
 */
class DetailsItem (
	@c_2("is_feedback")

	val isFeedback: Int = 0,

	@c_2("total_time1")
	val totalTime1: Double = 0.0,

	@c_2("end_date")
	val endDate: String = "",

	@c_2("user_name")
	val userName: String = "",

	@c_2("pickup_location_id")
	val pickupLocationId: String = "",

	@c_2("latitude")
	val latitude: String = "",

	@c_2("rating")
	val rating: String = "",

	@c_2("is_payment_done")
	val isPaymentDone: String = "",

	@c_2("created_at")
	val createdAt: String = "",

	@c_2("dropoff_address")
	val dropoffAddress: String = "",

	@c_2("dropoff_location_id")
	val dropoffLocationId: String = "",

	@c_2("object_number")
	val objectNumber: String = "",

	@c_2("user_type")
	val userType: String = "",

	@c_2("payment_id")
	val paymentId: String = "",

	@c_2("object_name")
	val objectName: String = "",

	@c_2("total_distance")
	val totalDistance: String = "",

	@c_2("penalty_charges")
	val penaltyCharges: String = "",

	@c_2("total_time")
	val totalTime: String = "",

	@c_2("dropoff_location_name")
	val dropoffLocationName: String = "",

	@c_2("longitude")
	val longitude: String = "",

	@c_2("start_date")
	val startDate: String = "",

	@c_2("transaction_id")
	val transactionId: String = "",

	@c_2("transaction_date")
	val transactionDate: String = "",

	@c_2("amount")
	val amount: String = "",

	@c_2("address")
	val address: String = "",

	@c_2("device_id")
	val deviceId: String = "",

	@c_2("card_number")
	val cardNumber: String = "",

	@c_2("object_type")
	val objectType: String = "",

	@c_2("total_calories")
	val totalCalories: String = "",

	@c_2("price_per_hour")
	val pricePerHour: String = "",

	@c_2("booking_map_image")
	val bookingMapImage: String = "",

	@c_2("end_time")
	val endTime: String = "",

	@c_2("cardType")
	val cardType: String = "",

	@c_2("location_image")
	val locationImage: String = "",

	@c_2("object_id")
	val objectId: String = "",

	@c_2("obj_unique_id")
	val objectUniqueId: String = "",

	@c_2("location_type")
	val locationType: String = "",

	@c_2("start_time")
	val startTime: String = "",

	@c_2("location_name")
	val locationName: String = "",

	@c_2("kube_name")
	val kubeName: String = "",

	@c_2("user_id")
	val userId: String = "",

	@c_2("total_amount")
	val totalAmount: String = "",

	@c_2("card_token")
	val cardToken: String = "",

	@c_2("ride_recipt")
	val rideRecipt: String = "",

	@c_2("booking_receipt")
	val bookingReceipt: String = "",

	@c_2("rating_comment")
	val ratingComment: String = "",

	@c_2("order_id")
	val orderId: String = "",


	@c_2("referral_used")
	val referralUsed: String = "",

	@c_2("membership_used")
	val membershipUsed: String = "",

	@c_2("membership_name")
	val membershipName: String = "",

	@c_2("outof_dropzone_used")
	val outofDropzoneUsed: String = "",

	@c_2("affiliate_used")
	val affiliateUsed: String = "",

	@c_2("promo_id")
	val promoCodeId: String = "",

	@c_2("promo_code_percenatge")
	val promoCodePercentage: String = ""
)
