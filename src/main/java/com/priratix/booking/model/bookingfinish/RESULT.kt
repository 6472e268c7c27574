/*
 * Models the RESULT object nested in ModelBookingFinishResponse, with every value a nullable
 * String that stays null when its key is missing. Customer, payment, time, location and receipt
 * keys map to private fields with no accessor in this class. From Kotlin, only the four totals and
 * location type declared public can be read.
 */
package com.priratix.booking.model.bookingfinish

import com.google.gson.annotations.SerializedName

class RESULT {

    /**
     * These private fields are still filled by Gson through reflection, so they remain part of the
     * parsed object even though nothing here exposes them.
     */
    @SerializedName("customer_id")
    private val customerId: String? = null

    @SerializedName("transaction_id")
    private val transactionId: String? = null

    @SerializedName("amount")
    private val amount: String? = null

    @SerializedName("card_number")
    private val cardNumber: String? = null

    /**
     * Unlike its snake_case neighbours, this key is camelCase; Gson matches the text exactly, so
     * the spelling must stay as written.
     */
    @SerializedName("cardType")
    private val cardType: String? = null

    @SerializedName("start_date")
    private val startDate: String? = null

    @SerializedName("start_time")
    private val startTime: String? = null

    @SerializedName("end_date")
    private val endDate: String? = null

    @SerializedName("end_time")
    private val endTime: String? = null

    @SerializedName("penalty_charges")
    private val penaltyCharges: String? = null

    @SerializedName("user_type")
    private val userType: String? = null

    @SerializedName("booking_map_image")
    private val bookingMapImage: String? = null

    @SerializedName("dropoff_location_name")
    private val dropoffLocationName: String? = null

    @SerializedName("dropoff_location_id")
    private val dropoffLocationId: String? = null

    @SerializedName("booking_receipt")
    private val bookingReceipt: String? = null

    /**
     * Totals arrive as strings, not numbers, so a caller must parse them itself and handle null as
     * well as text that does not parse.
     */
    @SerializedName("total_time")
    val totalTime: String? = null

    @SerializedName("total_distance")
    val totalDistance: String? = null

    @SerializedName("total_calories")
    val totalCalories: String? = null

    @SerializedName("total_amount")
    val totalAmount: String? = null

    @SerializedName("location_type")
    val locationType: String? = null
}
