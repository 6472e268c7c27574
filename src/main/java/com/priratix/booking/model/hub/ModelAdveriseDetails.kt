/*
 * Maps one advertising_data entry: title, description, String coordinates, logo and banner images
 * and logo shape, each empty when absent.
 */
package com.priratix.booking.model.hub

import com.google.gson.annotations.SerializedName

class ModelAdveriseDetails {
    @SerializedName("title")
    val title: String = ""

    @SerializedName("description")
    val description: String = ""

    @SerializedName("latitude")
    val latitude: String = ""

    @SerializedName("longitude")
    val longitude: String = ""

    @SerializedName("logo_image")
    val logoImage: String = ""

    @SerializedName("banner_image")
    val bannerImage: String = ""

    @SerializedName("logo_shape")
    val logoShape: String = ""
}
