/*
 * Groups hub search results into a nearby list and an other-location list, each left null when its
 * key is missing.
 */
package com.priratix.membership.model.hub_search

import com.google.gson.annotations.SerializedName

class LOCATIONDETAILS {
    @SerializedName("nearby_location")
    val nearbyLocation: List<NearbyLocationItem>? = null

    @SerializedName("other_location")
    val otherLocation: List<OtherLocationItem>? = null
}
