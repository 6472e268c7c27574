/*
 * Gson mapping of a paged hub search reply: the location groups, the status fields, and paging,
 * where CURRENT_PAGE is a string but TOTAL_PAGE is an int defaulting to 0.
 */
package com.priratix.membership.model.hub_search

import com.google.gson.annotations.SerializedName

class ModelHubSearchResponse {
    @SerializedName("LOCATION_DETAILS")
    val locationDetails: LOCATIONDETAILS? = null

    @SerializedName("FLAG")
    val isFlag = false

    @SerializedName("MESSAGE")
    val message: String? = ""

    @SerializedName("FORCE_TO_UPDATE")
    val forceToUpdate: String? = ""

    @SerializedName("IS_ACTIVE")
    val isActive = false

    @SerializedName("CURRENT_PAGE")
    val currentPage: String? = ""

    @SerializedName("TOTAL_PAGE")
    val totalPage = 0
}
