/*
 * Maps one rental inside CURRENT_RENTAL: ids, times, prices, location, lock, OCS and device
 * fields, plus attached cards as ModelRunningrentalCardList entries. Values are strings that
 * default to empty when their key is absent, and remark is matched by its own field name.
 */
package com.priratix.booking.model.hub

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class CURRENTRENTALItem {
    /**
     * Most fields are nullable vars that code may overwrite after parsing; the val fields have no
     * setter.
     */
    @SerializedName("id")
    var id: String? = ""

    @SerializedName("partner_id")
    var partnerId: String? = ""

    @SerializedName("location_id")
    var locationId: String? = ""

    @SerializedName("object_id")
    var objectId: String? = ""

    @SerializedName("obj_unique_id")
    var objUniqueId: String? = ""

    @SerializedName("start_time")
    var startTime: String? = ""

    @SerializedName("end_time")
    var endTime: String? = ""

    @SerializedName("user_type")
    var userType: String? = ""

    /**
     * The only nested list here; it is null when the key is absent, so callers must null-check it
     * before iterating.
     */
    @SerializedName("credit_cards_list")
    var creditCardList: ArrayList<ModelRunningrentalCardList>? = null

    @SerializedName("object_price")
    var objectPrice: String? = ""

    @SerializedName("card_number")
    private val cardNumber: String = ""

    @SerializedName("total_price")
    val totalPrice: String = ""

    @SerializedName("address")
    var address: String? = ""

    @SerializedName("name")
    var name: String? = ""

    @SerializedName("object_location_type")
    var objectLocationType: String? = ""

    /**
     * is_outof_dropzone arrives as text, not Boolean, and stays an empty string when the key is
     * absent.
     */
    @SerializedName("is_outof_dropzone")
    val isOutofDropzone: String = ""

    @SerializedName("outof_dropzone_message")
    val outofDropzoneMessage: String = ""

    @SerializedName("object_sub_type")
    var objectSubType: String? = ""

    @SerializedName("lock_status")
    var lockStatus: String? = ""

    /**
     * Unlike the nullable vars around it, lockId is a var typed as a non-nullable String.
     */
    @SerializedName("lock_id")
    var lockId: String = ""

    @SerializedName("ocs_code")
    val ocsCode: String = ""

    @SerializedName("ocs_master_code")
    val ocsMasterCode: String = ""

    @SerializedName("ocs_lock_number")
    val ocsLockNumber: String = ""

    @SerializedName("object_type")
    var objectType: String? = ""

    @SerializedName("device_id")
    var deviceId: String? = ""

    var remark: String = ""
}
