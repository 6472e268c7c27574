package com.priratix.booking.model.qr

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is text, including coordinates, prices and yes/no values such as isBooked and
 * isOutofDropzone. The empty string is the default. Fields typed String? may also be null, so
 * callers must check them before use.
 */
class OBJECTDETAILSItem {

	@c_2("image")
	val image: String? = ""

	@c_2("address")
	val address: String? = ""

	@c_2("device_id")
	val deviceId: String = ""

	@c_2("latitude")
	val latitude: String = ""

	@c_2("object_number")
	val objectNumber: String = ""

	@c_2("location_id")
	val locationId: String = ""

	@c_2("is_booked")
	val isBooked: String = ""


	@c_2("location_name")
	val locationName: String? = ""

	@c_2("partner_id")
	val partnerId: String? = ""

	@c_2("axa_lock_uid")
	val axaLockUid: String? = ""

	@c_2("axa_ekey")
	val axaEkey: String? = ""

	@c_2("axa_id")
	val axaId: String? = ""


	@c_2("partner_name")
	val partnerName: String? = ""

	@c_2("price")
	val price: String? = ""

	@c_2("name")
	val name: String? = ""

	@c_2("booking_user_type")
	val bookingUserType: String? = ""

	@c_2("id")
	val id: String = ""

	@c_2("booking_object_type")
	val bookingObjectType: String? = ""

	@c_2("longitude")
	val longitude: String = ""

	@c_2("status")
	val status: String = ""

	@c_2("is_outof_dropzone")
	val isOutofDropzone: String? = ""

	@c_2("booking_object_sub_type")
	val bookingObjectSubType: String? = ""

	@c_2("show_promo_module")
	val showPromoModule: String? = ""


	@c_2("price_per_hour")
	val pricePerHour: String? = ""

	/**
	 * Non-null, unlike the neighbouring nullable pricing fields; promotionalHours is the same.
	 */
	@c_2("rental_fee")
	val rentalFee: String = ""

	@c_2("duration_for_rental_fee")
	val durationForRentalFee: String? = ""

	@c_2("promotional_header")
	val promotionalHeader: String? = ""

	@c_2("promotional")
	val promotional: String? = ""

	@c_2("promotional_hours")
	val promotionalHours: String = ""

	@c_2("show_member_button")
	val showMemberButton: String? = ""

	@c_2("ocs_lock_number")
	val ocsLockNumber: String? = ""

	@c_2("ocs_master_code")
	val ocsMasterCode: String? = ""

	@c_2("lock_id")
	val lockId: String? = ""


	@c_2("is_water_product")
	val isWaterProduct: String? = ""

	@c_2("water_product_tc_url")
	val waterProductTcUrl: String? = ""


	@c_2("promo_force_popup")
	val promoForcePopup: String? =""

}
