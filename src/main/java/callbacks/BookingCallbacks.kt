package callbacks

/**
 * What the price dialogs (DialogRentalCharge, DialogRentalChargeMembership) hand back to the
 * screen that opened them.
 */
interface BookingCallbacks {
    fun onFeedbackClosed()
    fun onBuyMembershipClicked()
    fun onBookingConfirmed()
    fun onPromoCleared()
    fun onPromoApplyRequested(partnerId: String)
}
