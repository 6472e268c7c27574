/*
 * Maps the main map reply: status, logout, referral and popup fields, advertising entries,
 * locations, clustered assets and the user's running rental details. Gson fills each nested list
 * from its key, and a list is null when its key is absent.
 */
package com.priratix.booking.model.hub

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ModelMainMapHubListResponse {

    @SerializedName("FLAG")
    val isFlag: Boolean = false

    /**
     * Defaults to false here, unlike the true default in ModelBookingFinishResponse and
     * ModelCreditCardListResponse, so a reply without the key reads as inactive.
     */
    @SerializedName("IS_ACTIVE")
    val isActive: Boolean = false

    @SerializedName("MESSAGE")
    val message: String = ""

    @SerializedName("FORCE_TO_UPDATE")
    val forceToUpdate: String = ""

    @SerializedName("IS_FORCE_LOGOUT")
    val isForceLogout: String = ""

    @SerializedName("referral_count")
    val referralCount: String = ""

    @SerializedName("payment_id")
    val paymentId: String = ""

    @SerializedName("total_rides")
    val totalRides: String = ""

    @SerializedName("geofence")
    private val geofence: ArrayList<Any>? = null

    @SerializedName("advertising_data")
    val modelAdveriseDetails: ArrayList<ModelAdveriseDetails>? = null

    /**
     * Gson needs the key spelled exactly LOACTION_DATA to fill this list.
     */
    @SerializedName("LOACTION_DATA")
    val locationData: ArrayList<LOACTIONDATAItem>? = null

    @SerializedName("assets_lists")
    val assetsLists: ArrayList<ModelClusterBikeList>? = null

    @SerializedName("BOOKING_RUNNING")
    val bookingRunning: String = ""

    /**
     * An Int here but a String? in ModelBookingFinishResponse, so the same key parses to different
     * types depending on the reply.
     */
    @SerializedName("TOTAL_RUN_BK")
    val totalRunBk: Int = 0

    @SerializedName("MIN_LAST_BOOKING_RENTAL")
    val minLastBookingRental: Long = 0

    /**
     * Each entry holds its own CURRENT_RENTAL list, so a rental sits two lists deep and both
     * levels may be null.
     */
    @SerializedName("user_running_rental_detail")
    val userRunningRentalDetail: ArrayList<UserRunningRentalDetailItem>? = null

    @SerializedName("show_referral_popup")
    private val showReferralPopup: String = ""

    @SerializedName("show_contact_popup")
    val showPrimaryContactPopUp: String = ""

    @SerializedName("popup_email_id")
    val primaryPopUpEmailID: String = ""

    @SerializedName("popup_mobile_number")
    val primaryPopUpMobileNumber: String = ""

    @SerializedName("popup_msg")
    val primaryPopUpMessage: String = ""
}
