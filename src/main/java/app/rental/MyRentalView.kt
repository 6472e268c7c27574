package app.rental

import com.priratix.booking.model.myrental.ModelMyRentalResponse

/**
 * Callbacks for the rental history screen. When checkNoRentals returns 1, MyRentalPresenter drops
 * the response without showing anything else.
 */
interface MyRentalView {
    /**
     * Shows one page of the rental history
     * @param commonResponseModel response of the booking history api
     */
    fun onRentalLoaded(commonResponseModel: ModelMyRentalResponse)

    /**
     * Shows an error message
     * @param message error message
     */
    fun showError(message: String)

    /**
     * Shows the message of an inactive account, which is then signed out
     * @param message server message
     */
    fun showMessage(message: String)

    /**
     * Checks the force to update status
     * @param flagForceUpdate status for force to update variable
     * @return 1 when the app must be updated first
     */
    fun checkNoRentals(flagForceUpdate: String): Int
}
