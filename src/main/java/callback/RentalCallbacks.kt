package callback

import ac.RentalPenaltyCallbacks
import ac.RideReceiptCallbacks
import drawer.TabCallbacks

/**
 * The home screen as host of the rental-end dialogs. The penalty view's confirm is the receipt of
 * the ended rental, and its FAQ link opens the help tab.
 */
interface RentalCallbacks : RentalPenaltyCallbacks, RideReceiptCallbacks, TabCallbacks {
    fun onRideReceipt(gsonData: String, paymentID: String)

    override fun onConfirmBooking(gsonData: String, paymentID: String) = onRideReceipt(gsonData, paymentID)

    override fun onDetailsClicked() = onFirstTypedTab()
}
