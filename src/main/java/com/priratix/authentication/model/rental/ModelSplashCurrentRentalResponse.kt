package com.priratix.authentication.model.rental

import com.google.gson.annotations.SerializedName

/**
 * The answer to the current-rental request that SplashActivity handles: the usual status fields
 * and the running rentals, of which only the payment id is read.
 */
class ModelSplashCurrentRentalResponse {
    @SerializedName("FORCE_TO_UPDATE")
    private val forceToUpdate: String? = null

    @SerializedName("IS_ACTIVE")
    private val active: Boolean = false

    @SerializedName("MESSAGE")
    private val message: String? = null

    @SerializedName("FLAG")
    private val flag: Boolean = false

    @SerializedName("CURRENT_RENTAL")
    private val currentRentals: List<CurrentRental>? = null

    fun getForceToUpdate() = forceToUpdate
    fun isActive() = active
    fun getMessage() = message
    fun getFlag() = flag
    fun getCurrentRentals() = currentRentals

    class CurrentRental {
        @SerializedName("payment_id")
        val paymentId: String? = null
    }
}
