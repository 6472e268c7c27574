/*
 * Maps one location entry of LOACTION_DATA, including a list of GeofenceItem points. Only id,
 * latitude, longitude, locationType, geofence and affiliatedLocation are public; the rest are
 * private with no accessor in this class.
 */
package com.priratix.booking.model.hub

import com.priratix.booking.model.geofence.GeofenceItem

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class LOACTIONDATAItem {
    @SerializedName("id")
    val id: String? = ""

    @SerializedName("location_name")
    private val locationName: String = ""

    @SerializedName("total_assets")
    private val totalAssets: String = ""

    @SerializedName("address")
    private val address: String = ""

    /**
     * Coordinates are Strings here, so callers must convert them; a missing key leaves an empty
     * string, which does not parse as a number.
     */
    @SerializedName("latitude")
    val latitude: String = ""

    @SerializedName("longitude")
    val longitude: String = ""

    @SerializedName("total_review")
    private val totalReview: String? = ""

    @SerializedName("average_ratings")
    private val averageRatings: String? = ""

    @SerializedName("available_kubes")
    private val availableKubes: String? = ""

    @SerializedName("kube_average_price")
    private val kubeAveragePrice: String? = ""

    /**
     * available_bikes is an Int, while the other counts in this class are Strings.
     */
    @SerializedName("available_bikes")
    private val availableBikes: Int = 0

    @SerializedName("bike_average_price")
    private val bikeAveragePrice: String? = ""

    @SerializedName("location_type")
    val locationType: String? = ""

    /**
     * The points are GeofenceItem Doubles; the list itself is null when the key is absent.
     */
    @SerializedName("geofence")
    val geofence: ArrayList<GeofenceItem>? = null

    @SerializedName("partner_name")
    private val partnerName: String = ""

    @SerializedName("plan_partner_id")
    private val planPartnerId: String = ""

    @SerializedName("is_plan_purchase")
    private val isPlanPurchase: String = ""

    /**
     * The Kotlin name drops the is prefix; Gson binds by the annotation, so renaming the property
     * is harmless but changing the key text is not.
     */
    @SerializedName("is_affiliate_location")
    val affiliatedLocation: String = ""

    @SerializedName("is_accessible_user")
    private val isAccessibleUser: String = ""

    /**
     * Typed as ArrayList<Any>, so Gson fills it with generic maps, lists, strings, doubles and
     * booleans rather than a typed model.
     */
    @SerializedName("bike_list")
    private val bikeList: ArrayList<Any>? = null
}
