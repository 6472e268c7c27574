/*
 * Gson model for one FAQ entry: question, answer and id are filled from the matching JSON keys,
 * only question and answer have getters, and toString prints all three.
 */
package com.priratix.instrucutions.faq.model

import com.google.gson.annotations.SerializedName

class FaqMasterItem {


    @SerializedName("question")
    private var question: String? = null

    @SerializedName("answer")
    private var answer: String? = null

    @SerializedName("id")
    private var id: String? = null

    fun getAnswer(): String? {
        return answer
    }

    fun getQuestion(): String? {
        return question
    }

    override fun toString(): String {
        return "FaqMasterItem{" +
                "question = '" + question + '\'' +
                ",answer = '" + answer + '\'' +
                ",id = '" + id + '\'' +
                "}"
    }
}
