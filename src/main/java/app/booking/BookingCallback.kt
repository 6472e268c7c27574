/*
 * Declares the events a booking screen receives from BookingPresenter: parsed server replies for
 * penalty, finish, login and forced-logout requests, dropzone results, plain messages, and
 * loading, retry, lock and navigation signals the presenter forwards unchanged.
 */
package app.booking

import com.priratix.authentication.model.common.ModelCommonResponse
import com.priratix.booking.model.bookingfinish.ModelBookingFinishResponse

interface BookingCallback {

    fun onCommonSuccess(response: ModelCommonResponse)
    fun onError(message: String)
    fun onSuccessMessage(message: String)
    fun showMessage(message: String)
    fun hideLoading()
    fun onDataLoaded()
    fun onBookingFinished(response: ModelBookingFinishResponse)
    fun onLockReleased()
    fun onBookingEnded()
    fun onNavigateBack()
    fun showProgress()
    fun onRetry()
    fun onForceLg(response: ModelCommonResponse)
    fun onForceLgRetry(response: ModelCommonResponse)
    fun onDropzoneNotInside(passedData: String)
    fun onNearestDropzone(nearestDropZoneLocationID: String)
}
