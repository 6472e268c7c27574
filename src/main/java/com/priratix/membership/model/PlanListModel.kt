/*
 * Gson mapping of one plan offer, holding id, name, per-ride cap, duration and price as nullable
 * strings. Description and partner_name are parsed but private, so no outside code reads them.
 */
package com.priratix.membership.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PlanListModel {
    @SerializedName("id")
    @Expose
    val id: String? = null

    @SerializedName("plan_name")
    @Expose
    val planName: String? = null

    @SerializedName("description")
    @Expose
    private val description: String? = null

    @SerializedName("per_ride_cap")
    @Expose
    val perRideCap: String? = null

    @SerializedName("duration")
    @Expose
    val duration: String? = null

    @SerializedName("price")
    @Expose
    val price: String? = null

    @SerializedName("partner_name")
    @Expose
    private val partnerName: String? = null
}
