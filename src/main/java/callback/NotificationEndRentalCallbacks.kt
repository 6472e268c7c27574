package callback

import com.priratix.booking.model.hub.CURRENTRENTALItem

/**
 * The choice made in DialogNotificationEndRentalAlert for the rental it was opened with.
 */
interface NotificationEndRentalCallbacks {
    fun onEndRental(code: Int, item: CURRENTRENTALItem)
    fun onContinueRental()
}
