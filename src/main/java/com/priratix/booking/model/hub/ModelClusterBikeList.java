/*
 * Holds one map listing as plain strings so it can be shown and grouped by the Google Maps
 * clustering library. Gson fills the fields from the JSON keys named in the annotations, or the
 * constructor sets most of them from coordinates and values. The library reads each item through
 * getPosition, getTitle and getSnippet, and other code reads the raw strings through the getters.
 * The map position is a LatLng that is cached: the constructor sets it, or getPosition builds it
 * on first call from the text coordinates.
 */
package com.priratix.booking.model.hub;

import com.google.android.gms.maps.model.LatLng;

import com.google.gson.annotations.SerializedName;

import com.google.maps.android.clustering.ClusterItem;

public class ModelClusterBikeList implements ClusterItem {
    /**
     * isIcon, location_id and uniqueId are set only by Gson, because the constructor has no
     * parameters for them, so their getters return null on items built with the constructor.
     */
    @SerializedName("IS_ICON")
    private String isIcon;

    @SerializedName("id")
    private String id;
    @SerializedName("location_id")
    private String location_id;
    @SerializedName("unique_id")
    private String uniqueId;
    @SerializedName("type")
    private String type;
    @SerializedName("type_name")
    private String type_name;

    @SerializedName("sub_type_name")
    private String sub_type_name;

    /**
     * Coordinates are stored as text: the constructor turns a latitude of 12.5 into "12.5", and
     * getPosition parses that text back into a double.
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("address")
    private String address;
    @SerializedName("partner_name")
    private String partner_name;
    @SerializedName("assets_img_url")
    private String assets_img_url;
    @SerializedName("assets_color_code")
    private String assetColorCode;
    @SerializedName("assets_average_price")
    private String asset_average_price;
    @SerializedName("assets_initial_mintues")
    private String asset_initial_mintues;
    @SerializedName("assets_initial_price")
    private String asset_initial_price;
    @SerializedName("is_assets_active")
    private String isAssetActive;
    @SerializedName("is_assets_active_msg")
    private String isAssetActiveMessage;

    public String getIsPlanPurchase() {
        return is_plan_purchase;
    }

    public String getPlanPartnerId() {
        return plan_partner_id;
    }

    @SerializedName("is_plan_purchase")
    private String is_plan_purchase;

    @SerializedName("plan_partner_id")
    private String plan_partner_id;

    @SerializedName("is_accessible_user")
    private String is_accessible_user;
    @SerializedName("is_outof_dropzone")
    private String is_outof_dropzone;
    @SerializedName("outof_dropzone_message")
    private String outof_dropzone_message;

    /**
     * This field has no SerializedName, so Gson matches it by its own name, and it stays null when
     * the JSON has no such key.
     */
    private LatLng position;

    /**
     * All twenty parameters after the two doubles are Strings matched only by position, and their
     * order differs from the field order, so swapped arguments still compile and end up in the
     * wrong fields.
     */
    public ModelClusterBikeList(double lat, double lng, String id,String is_accessible_user, String assets_average_price, String assets_initial_price,
                                String assets_initial_mintues, String is_plan_purchase, String plan_partner_id, String partner_name, String address,
                                String is_outof_dropzone, String outof_dropzone_message, String type_name, String sub_type_name, String assets_img_url,
                                String assets_color_code,String isAssetActive,String isAssetActiveMessage,String type) {

        this.id = id;
        this.is_accessible_user = is_accessible_user;
        this.asset_average_price = assets_average_price;
        this.latitude = "" + lat;
        this.longitude = "" + lng;

        this.asset_initial_price = assets_initial_price;
        this.asset_initial_mintues = assets_initial_mintues;
        this.is_plan_purchase = is_plan_purchase;
        this.plan_partner_id = plan_partner_id;
        this.partner_name = partner_name;
        this.address = address;
        this.is_outof_dropzone = is_outof_dropzone;
        this.outof_dropzone_message = outof_dropzone_message;

        // The position is built straight from the doubles, so items made here never parse the text
        // coordinates.
        position = new LatLng(lat, lng);
        this.type_name = type_name;
        this.sub_type_name = sub_type_name;
        this.assets_img_url = assets_img_url;
        this.assetColorCode=assets_color_code;
        this.isAssetActive=isAssetActive;
        this.isAssetActiveMessage=isAssetActiveMessage;

        this.type=type;

    }

    @Override
    public LatLng getPosition() {
        // Items read from JSON by Gson skip the constructor: their position comes from the text.
        if (position == null) {
            // Parsing throws NullPointerException when a coordinate is null and
            // NumberFormatException when it is not numeric; after one success the cached LatLng is
            // returned with no further parsing.
            position = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        }
        return position;
    }

    @Override
    public String getTitle() {

        // The library's title is the listing id, which is null if the JSON had no "id" key.
        return id;
    }

    // Cluster markers carry no snippet text.
    @Override
    public String getSnippet() {
        return "";
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getLocationId() {
        return location_id;
    }


    public String getTypeName() {
        return type_name;
    }

    public String getSubTypeName() {
        return sub_type_name;
    }

    /**
     * Returns the stored text, which can differ in format from the cached LatLng's value, such as
     * "12.50" parsed to 12.5.
     */
    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getPartnerName() {
        return partner_name;
    }

    /**
     * Flags such as this one stay strings, so callers compare text values and get null when the
     * key was missing.
     */
    public String getIsOutofDropzone() {
        return is_outof_dropzone;
    }

    public String getOutofDropzoneMessage() {
        return outof_dropzone_message;
    }

    public String getAssetsImgUrl() {
        return assets_img_url;
    }

    public String getAssetColorCode() {
        return assetColorCode;
    }

    public String getAssetAveragePrice() {
        return asset_average_price;
    }


    public String getAssetInitialMintues() {
        return asset_initial_mintues;
    }

    public String getAssetInitialPrice() {
        return asset_initial_price;
    }

    public String getIsIcon() {
        return isIcon;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getIsAccessibleUser() {
        return is_accessible_user;
    }

    public String getIsAssetActive() {
        return isAssetActive;
    }

    public String getIsAssetActiveMessage() {
        return isAssetActiveMessage;
    }
}
