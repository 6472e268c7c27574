package ac

/**
 * DialogRentalEndPenaltyView's confirm button (with the finish response and booking id it was
 * opened with) and its FAQ link.
 */
interface RentalPenaltyCallbacks {
    fun onDetailsClicked()
    fun onConfirmBooking(gsonData: String, paymentID: String)
}
