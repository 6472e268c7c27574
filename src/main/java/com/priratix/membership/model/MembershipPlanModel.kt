/*
 * Gson mapping of one membership plan entry: amount, purchase and expiry dates, plan name, length
 * in days, free rental hours granted and still available, and an image. All are nullable strings,
 * so callers must parse any number they need.
 */
package com.priratix.membership.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MembershipPlanModel {
    /**
     * Fields marked private are still filled by Gson, but they have no getter, so no code outside
     * this class can read them.
     */
    @SerializedName("id")
    @Expose
    private val id: String? = null

    @SerializedName("plan_id")
    @Expose
    private val planId: String? = null

    @SerializedName("amount")
    @Expose
    val amount: String? = null

    @SerializedName("perchase_date")
    @Expose
    private val perchaseDate: String? = null

    @SerializedName("expire_date")
    @Expose
    val expireDate: String? = null

    @SerializedName("plan_name")
    @Expose
    val planName: String? = null

    @SerializedName("total_plan_day")
    @Expose
    val totalPlanDay: String? = null

    @SerializedName("free_rental_hours")
    @Expose
    val freeRentalHours: String? = null

    @SerializedName("available_free_rental_hours")
    @Expose
    val availableFreeRentalHours: String? = null

    @SerializedName("image")
    @Expose
    val image: String? = null

    @SerializedName("username")
    @Expose
    private val username: String? = null

    @SerializedName("user_id")
    @Expose
    private val userId: String? = null
}
