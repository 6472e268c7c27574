package app.rental

import app.base.BasePresenter
import app.network.ApiCallback
import app.network.Endpoints
import app.network.PartnerApi
import com.google.gson.Gson
import com.priratix.booking.model.myrental.ModelMyRentalResponse

/**
 * Loads the user's rental history page by page from booking_history and hands each page to the
 * attached MyRentalView.
 */
class MyRentalPresenter : BasePresenter<MyRentalView>(), ApiCallback {

    private val rentalHistoryTag = "rental_history"
    private val rentalHistoryRequestCode = 15

    /**
     * Requests one page of the rental history; the page number is sent as a string.
     * @param page page to load, starting at 1
     */
    fun loadPage(page: Int) {
        val inputMap = HashMap<String, Any>()
        inputMap["page_no"] = "" + page

        PartnerApi.instance.postRequest(
            Endpoints.instance.bookingHistoryUrl,
            inputMap,
            rentalHistoryRequestCode,
            rentalHistoryTag,
            this
        )
    }

    override fun onError(result: String, statusCode: Int, tag: String) {
        view.showError(result)
    }

    /**
     * The update check runs first, then an inactive account is signed out, then a false flag
     * shows the server message; only then is the page shown.
     */
    override fun onSuccess(result: String, statusCode: Int, tag: String) {
        if (tag == rentalHistoryTag) {
            val rentalResponse = Gson().fromJson(result, ModelMyRentalResponse::class.java)

            if (view.checkNoRentals(rentalResponse.forceToUpdate.toString()) == 1) {
                return
            }

            if (!rentalResponse.isActive) {
                view.showMessage(rentalResponse.message.toString())
                return
            }

            if (!rentalResponse.isFlag) {
                view.showError(rentalResponse.message.toString())
                return
            }

            view.onRentalLoaded(rentalResponse)
        }
    }
}
