/*
 * Callback contract the booking screen implements so BookingPresenter can drive it: progress and
 * message display, one result method for each API response type, and the two click actions the
 * presenter forwards.
 */
package app.booking.presenter

import com.priratix.authentication.model.common.ModelCommonResponse
import com.priratix.booking.model.bookingfinish.ModelBookingFinishResponse
import com.priratix.booking.model.creditcardlist.ModelCreditCardListResponse
import com.priratix.booking.model.hub.ModelMainMapHubListResponse

interface BookingView {
    fun showProgress()
    fun hideProgress()
    fun showMessage(message: String)
    fun showSuccessMessage(message: String)
    fun onDropzoneFound(id: String)
    fun onHubListLoaded(response: ModelMainMapHubListResponse)
    fun onEditResponse(response: ModelCommonResponse)
    fun onCustomerSaved(response: ModelCommonResponse)
    fun onCreditCardsLoaded(response: ModelCreditCardListResponse)
    fun onCardResponse(response: ModelCommonResponse)
    /**
     * Return 1 to tell the presenter the status code was consumed, which makes it drop the rest of
     * that response; any other value lets handling continue.
     */
    fun handleStatusCode(code: String): Int
    fun onBookingFinished(response: ModelBookingFinishResponse)
    fun showError(message: String)
    fun onCommonSuccess(response: ModelCommonResponse)
    fun showDropzoneMessage(message: String)
    fun onAcknowledged(response: ModelCommonResponse)
    fun onAddressClick()
    fun onInstructionsClick()
}
