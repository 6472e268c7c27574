package com.priratix.profile.model.affilatedgeofence

import com.google.gson.annotations.SerializedName as c_2

/**
 * FLAG and IS_ACTIVE default to false here, and affiliateData stays null until it is set.
 */
class ModelAffilatedGeofenceResponse {

	@c_2("FLAG")
	var isFLAG: Boolean=false
	@c_2("IS_ACTIVE")
	var isISACTIVE: Boolean=false
    @c_2("partner_name")
    var partner_name: String = ""
    @c_2("expiry_date")
    var expiryDate: String = ""
    @c_2("affiliate_data")
    var affiliateData: ArrayList<AffiliateDataItem>? = null
    @c_2("hourly_bike_price")
    var hourlyBikePrice: String = ""
}
