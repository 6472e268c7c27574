/*
 * Gson model for an FAQ list reply carrying the boolean FLAG, a MESSAGE string and the faq_master
 * array of FaqMasterItem; absent keys keep the defaults false, null and empty string.
 */
package com.priratix.instrucutions.faq.model

import com.google.gson.annotations.SerializedName

class ModelFAQListResponse {
    @SerializedName("FLAG")
    private var isFLAG= false

    @SerializedName("faq_master")
    private var faqMaster: ArrayList<FaqMasterItem>? = null

    @SerializedName("MESSAGE")
    private var mESSAGE: String? = ""

    fun getFaqMaster(): ArrayList<FaqMasterItem>? {
        return faqMaster
    }

    fun isFlag(): Boolean {
        return isFLAG
    }

    fun getMessage(): String? {
        return mESSAGE
    }
}
