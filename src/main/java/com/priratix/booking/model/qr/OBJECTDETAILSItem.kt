/*
 * Describes one object from the QR-details response, and ModelQRDetailsResponse holds a list of
 * these in objectDetails. Each property is bound by @SerializedName to a JSON key, and Gson fills
 * the fields by that key. A Kotlin property can be renamed without effect, but changing a key
 * string leaves that field at its empty default.
 */
package com.priratix.booking.model.qr

import com.google.gson.annotations.SerializedName

/**
 * Every field is text, including coordinates, prices and yes/no values such as isBooked and
 * isOutofDropzone. The empty string is the default. Fields typed String? may also be null, so
 * callers must check them before use.
 */
class OBJECTDETAILSItem {

	@SerializedName("image")
	val image: String? = ""

	@SerializedName("address")
	val address: String? = ""

	/**
	 * deviceId, latitude, objectNumber, locationId, isBooked, id, longitude and status are
	 * declared as non-null String. Unlike the nullable image and address above, they can be read
	 * without a null check.
	 */
	@SerializedName("device_id")
	val deviceId: String = ""

	@SerializedName("latitude")
	val latitude: String = ""

	@SerializedName("object_number")
	val objectNumber: String = ""

	@SerializedName("location_id")
	val locationId: String = ""

	@SerializedName("is_booked")
	val isBooked: String = ""


	@SerializedName("location_name")
	val locationName: String? = ""

	@SerializedName("partner_id")
	val partnerId: String? = ""

	@SerializedName("axa_lock_uid")
	val axaLockUid: String? = ""

	@SerializedName("axa_ekey")
	val axaEkey: String? = ""

	@SerializedName("axa_id")
	val axaId: String? = ""


	@SerializedName("partner_name")
	val partnerName: String? = ""

	@SerializedName("price")
	val price: String? = ""

	@SerializedName("name")
	val name: String? = ""

	@SerializedName("booking_user_type")
	val bookingUserType: String? = ""

	@SerializedName("id")
	val id: String = ""

	@SerializedName("booking_object_type")
	val bookingObjectType: String? = ""

	@SerializedName("longitude")
	val longitude: String = ""

	@SerializedName("status")
	val status: String = ""

	/**
	 * Nullable, unlike isBooked, so comparing its yes/no text needs a null check first.
	 */
	@SerializedName("is_outof_dropzone")
	val isOutofDropzone: String? = ""

	@SerializedName("booking_object_sub_type")
	val bookingObjectSubType: String? = ""

	@SerializedName("show_promo_module")
	val showPromoModule: String? = ""


	@SerializedName("price_per_hour")
	val pricePerHour: String? = ""

	/**
	 * Non-null, unlike the neighbouring nullable pricing fields; promotionalHours is the same.
	 */
	@SerializedName("rental_fee")
	val rentalFee: String = ""

	/**
	 * Nullable while rentalFee is not, so the type allows a fee with a null duration.
	 */
	@SerializedName("duration_for_rental_fee")
	val durationForRentalFee: String? = ""

	@SerializedName("promotional_header")
	val promotionalHeader: String? = ""

	@SerializedName("promotional")
	val promotional: String? = ""

	@SerializedName("promotional_hours")
	val promotionalHours: String = ""

	@SerializedName("show_member_button")
	val showMemberButton: String? = ""

	@SerializedName("ocs_lock_number")
	val ocsLockNumber: String? = ""

	@SerializedName("ocs_master_code")
	val ocsMasterCode: String? = ""

	@SerializedName("lock_id")
	val lockId: String? = ""


	/**
	 * Another yes/no value kept as nullable text, so callers compare its text after a null check.
	 */
	@SerializedName("is_water_product")
	val isWaterProduct: String? = ""

	@SerializedName("water_product_tc_url")
	val waterProductTcUrl: String? = ""


	@SerializedName("promo_force_popup")
	val promoForcePopup: String? =""

}
