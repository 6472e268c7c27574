/*
 * Gson mapping of a plan-list reply: a nullable list of plan offers alongside the same FLAG,
 * MESSAGE, FORCE_TO_UPDATE and IS_ACTIVE status fields as the membership reply.
 */
package com.priratix.membership.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PlanListMainModel {
    @SerializedName("PLAN_LIST")
    @Expose
    val planList: ArrayList<PlanListModel>? = null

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
