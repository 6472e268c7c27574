/*
 * Turns network callbacks into calls on the attached BookingView. Click and progress methods
 * forward directly, errors show the raw response, and successful responses are routed by request
 * tag. Each success branch parses the JSON body with Gson into a model for that tag, then runs
 * guard checks in a fixed order, returns at the first one that fails, and calls the view's result
 * method only when all of them pass. Every view access uses !!, so a callback that arrives while
 * getView() returns null throws a NullPointerException.
 */
package app.booking.presenter

import app.base.BasePresenter
import app.common.PreferenceKeys
import app.network.ApiCallback
import app.network.ApiConstants
import com.pixplicity.easyprefs.library.Prefs
import com.priratix.authentication.model.common.ModelCommonResponse
import com.priratix.booking.model.bookingfinish.ModelBookingFinishResponse
import com.priratix.booking.model.creditcardlist.ModelCreditCardListResponse
import com.priratix.booking.model.hub.ModelMainMapHubListResponse
import com.priratix.booking.model.isindropzone.ModelIsUserInDropZoneResponse
import com.google.gson.Gson

class BookingPresenter : BasePresenter<BookingView>(), ApiCallback {

    fun showProgress() {
        getView()!!.showProgress()
    }

    fun hideProgress() {
        getView()!!.hideProgress()
    }

    fun onAddressClick() {
        getView()!!.onAddressClick()
    }

    fun onInstructionsClick() {
        getView()!!.onInstructionsClick()
    }

    /**
     * The code and tag are ignored; the response string itself is shown as the message, whatever
     * it contains.
     */
    override fun onError(response: String, code: Int, tag: String) {
        getView()!!
            .showMessage(response)
    }

    override fun onSuccess(response: String, code: Int, tag: String) {
        // A tag with no matching branch does nothing, since the when has no else.
        when (tag) {
            //region Isin Dropzone
            ApiConstants.dropzoneTag() -> {
                val model =
                    Gson().fromJson(
                        response,
                        ModelIsUserInDropZoneResponse::class.java
                    )


                // Order matters: an inactive response reports an error before the flag is read,
                // and a false flag shows the penalty text instead of looking for a zone.
                if (!model.isActive) {
                    getView()!!.showError(model.message.toString())
                    return
                }

                if (!model.isFlag) {
                    getView()!!.showDropzoneMessage(model.panelty.toString())
                    return
                }

                // A null list and an empty list both give an empty id; otherwise only the first
                // zone counts, so a list of three zones reports the id at index 0.
                if (model.dropzones != null) {
                    if (model.dropzones!!.size > 0) {
                        getView()!!.onDropzoneFound(model.dropzones!![0].id.toString())
                    } else {
                        getView()!!.onDropzoneFound("")
                    }
                } else {
                    getView()!!.onDropzoneFound("")
                }
            }
            //endregion
            ApiConstants.commonTag() -> {
                // Common responses get no status-code check, only the isActive guard.
                val model = Gson().fromJson(
                    response,
                    ModelCommonResponse::class.java
                )
                if (!model.isActive) {
                    getView()!!.showError(model.message.toString())
                    return
                }
                getView()!!.onCommonSuccess(model)


            }
            ApiConstants.bookingFinishTag() -> {
                // The lock-state preference is reset to 0 before parsing, so it is cleared even
                // when the response later turns out to be inactive.
                Prefs.putInt(PreferenceKeys.axaLockStateKey, 0)
                val model = Gson().fromJson(
                    response,
                    ModelBookingFinishResponse::class.java
                )

                if (!model.isActive) {
                    getView()!!.showError(model.message.toString())
                    return
                }
                getView()!!.onBookingFinished(model)
            }
            // This branch reports success by showing the server's message text rather than passing
            // the model on.
            ApiConstants.successMessageTag() -> {
                val model = Gson().fromJson(
                    response,
                    ModelCommonResponse::class.java
                )

                if (!model.isActive) {
                    getView()!!.showError(model.message.toString())
                    return
                }
                getView()!!.showSuccessMessage(model.message.toString())
            }
            ApiConstants.hubListTag() -> {
                val model = Gson().fromJson(
                    response,
                    ModelMainMapHubListResponse::class.java
                )
                // A result of 1 from handleStatusCode ends handling before any other check, so a
                // forced-update signal takes precedence over isActive and isFlag.
                if (getView()!!.handleStatusCode(model.forceToUpdate.toString()) == 1) {
                    return
                }
                if (!model.isActive) {
                    getView()!!.showError(model.message.toString())
                    return
                }
                if (!model.isFlag) {
                    getView()!!.showMessage(model.message.toString())
                    return
                }
                getView()!!.onHubListLoaded(model)


            }
            ApiConstants.editTag() -> {
                val model = Gson().fromJson(
                    response,
                    ModelCommonResponse::class.java
                )
                if (getView()!!.handleStatusCode(model.forceToUpdate.toString()) == 1) {
                    return
                }

                if (!model.isActive) {
                    getView()!!.showError(model.message.toString())
                    return
                }
                getView()!!.onEditResponse(model)
            }
            ApiConstants.customerSaveTag() -> {
                val model = Gson().fromJson(
                    response,
                    ModelCommonResponse::class.java
                )

                if (getView()!!.handleStatusCode(model.forceToUpdate.toString()) == 1) {
                    return
                }


                if (!model.isActive) {
                    getView()!!.showError(model.message.toString())
                    return
                }


                // Unlike the edit and card branches, this one also requires isFlag; a false flag
                // shows the server message and nothing is stored.
                if (!model.isFlag) {
                    getView()!!.showMessage(model.message.toString())
                    return
                }
                // The returned customer id is saved under "customer_id" before the view is
                // notified, so the view can read it from Prefs inside onCustomerSaved.
                Prefs.putString(
                    "customer_id",
                    model.btCustomerId.toString()
                )
                getView()!!.onCustomerSaved(model)


            }
            ApiConstants.creditCardListTag() -> {
                val model = Gson().fromJson(
                    response,
                    ModelCreditCardListResponse::class.java
                )
                if (getView()!!.handleStatusCode(model.forceToUpdate.toString()) == 1) {
                    return
                }
                if (!model.isActive) {
                    getView()!!.showError(model.message.toString())
                    return
                }

                getView()!!.onCreditCardsLoaded(model)
            }
            ApiConstants.cardTag() -> {
                val model = Gson().fromJson(
                    response,
                    ModelCommonResponse::class.java
                )
                if (getView()!!.handleStatusCode(model.forceToUpdate.toString()) == 1) {
                    return
                }
                if (!model.isActive) {
                    getView()!!.showError(model.message.toString())
                    return
                }

                getView()!!.onCardResponse(model)
            }
            ApiConstants.acknowledgeTag() -> {
                val model = Gson().fromJson(
                    response,
                    ModelCommonResponse::class.java
                )

                // Acknowledgement skips every guard check and passes the parsed model to the view
                // unconditionally.
                getView()!!.onAcknowledged(model)
            }
        }
    }
}
