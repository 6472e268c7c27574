/*
 * Top-level Gson response for affiliate geofences: two status flags, partner name, expiry date,
 * hourly price text and a nullable list of affiliate locations, each carrying its own geofence
 * points.
 */
package com.priratix.profile.model.affilatedgeofence

import com.google.gson.annotations.SerializedName

class ModelAffilatedGeofenceResponse {

	@SerializedName("FLAG")
	var isFLAG: Boolean=false
	@SerializedName("IS_ACTIVE")
	var isISACTIVE: Boolean=false
    @SerializedName("partner_name")
    var partner_name: String = ""
    @SerializedName("expiry_date")
    var expiryDate: String = ""
    @SerializedName("affiliate_data")
    var affiliateData: ArrayList<AffiliateDataItem>? = null
    @SerializedName("hourly_bike_price")
    var hourlyBikePrice: String = ""

    /**
     * Read-only alias for partner_name.
     */
    val partnerName get() = partner_name
}
