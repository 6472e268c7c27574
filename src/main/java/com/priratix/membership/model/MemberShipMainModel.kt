/*
 * Gson mapping of a membership reply: a nullable list of membership plan entries plus the FLAG,
 * MESSAGE, FORCE_TO_UPDATE and IS_ACTIVE status fields, each read by its JSON key.
 */
package com.priratix.membership.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MemberShipMainModel {
    @SerializedName("MEMBERSHIP_LIST")
    @Expose
    val membershipList: ArrayList<MembershipPlanModel>? = null

    @SerializedName("FLAG")
    @Expose
    val flag: Boolean? = null

    @SerializedName("MESSAGE")
    @Expose
    val message: String? = null

    @SerializedName("FORCE_TO_UPDATE")
    val forceToUpdate: String? = ""

    @SerializedName("IS_ACTIVE")
    @Expose
    val isActive = true
}
