/*
 * Drives the end-of-booking network flow and relays screen events to the attached BookingCallback.
 * Each request method builds a parameter map and posts it through PartnerApi with itself as the
 * ApiCallback. It tags each request so onSuccess can pick the Gson model and the view method for
 * the reply. Request bodies draw on shared state: pickup coordinates, card token and battery level
 * in CommonUtils, and the stored total price and lock failure count in Prefs. A view must be
 * attached before any method runs or any reply arrives, because every view access uses !!.
 */
package app.booking

import app.base.BasePresenter
import app.common.CommonUtils
import app.common.PreferenceKeys
import com.google.gson.Gson
import app.network.ApiCallback
import app.network.ApiConstants
import app.network.Endpoints
import app.network.PartnerApi
import com.pixplicity.easyprefs.library.Prefs
import com.priratix.authentication.model.common.ModelCommonResponse
import com.priratix.booking.model.bookingfinish.ModelBookingFinishResponse
import com.priratix.booking.model.isindropzone.ModelIsUserInDropZoneResponse

class BookingPresenter : BasePresenter<BookingCallback>(), ApiCallback {

    /**
     * Every failed request ends here, whatever its tag or code, and the raw response text goes to
     * showMessage rather than onError.
     */
    override fun onError(response: String, code: Int, tag: String) {
        view!!.showMessage(response)
    }

    override fun onSuccess(response: String, code: Int, tag: String) {
        // Tags are compared one by one, and a tag that matches none of the branches is dropped
        // without any view call.
        if (tag == ApiConstants.nearestDropzoneTag) {
            val mResponse = Gson().fromJson(
                response,
                ModelIsUserInDropZoneResponse::class.java
            )
            // For a dropzone reply, an inactive response reports its message and a false flag
            // reports the penalty text through onDropzoneNotInside. Otherwise the first dropzone's
            // id is taken as the nearest one.
            if (mResponse.isActive) {
                if (mResponse.isFlag) {
                    if (mResponse.dropzones != null && mResponse.dropzones!!.size > 0) {
                        view!!.onNearestDropzone(mResponse.dropzones!![0].id.toString())
                    } else {
                        // With a null or empty dropzone list the view still gets
                        // onNearestDropzone, but with an empty id.
                        view!!.onNearestDropzone("")
                    }
                } else {
                    view!!.onDropzoneNotInside(mResponse.panelty.toString())
                }
            } else {
                view!!.onError(mResponse.message.toString())
            }
        } else if (tag == ApiConstants.penaltyTag) {
            val mResponse = Gson().fromJson(
                response,
                ModelCommonResponse::class.java
            )
            // isActive decides success for this reply and also for the login and finish replies;
            // when it is false the server message goes to onError.
            if (mResponse.isActive) {
                view!!.onCommonSuccess(mResponse)
            } else {
                view!!.onError(mResponse.message.toString())
            }
        } else if (tag == ApiConstants.finishBookingTag) {
            // The stored lock state resets to 0 before the reply is parsed, so it is reset even
            // when the booking comes back inactive or parsing throws.
            Prefs.putInt(
                PreferenceKeys.axaLockStateKey,
                0
            )
            val mResponse = Gson().fromJson(
                response,
                ModelBookingFinishResponse::class.java
            )

            if (mResponse.isActive) {
                view!!.onBookingFinished(mResponse)
            } else {
                view!!.onError(mResponse.message.toString())
            }
        } else if (tag == ApiConstants.primaryLoginTag) {
            val mResponse = Gson().fromJson(response, ModelCommonResponse::class.java)
            if (mResponse.isActive) {
                view!!.onSuccessMessage(mResponse.message.toString())
            } else {
                view!!.onError(mResponse.message.toString())
            }
        } else if (tag == ApiConstants.forceLgTag) {
            // For both force-logout replies, parse failures are caught and only printed, so the
            // view then gets no callback. A reply that parses is passed on whether or not it is
            // active.
            try {
                val mResponse = Gson().fromJson(response, ModelCommonResponse::class.java)
                view!!.onForceLg(mResponse)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else if (tag == ApiConstants.forceLgRetryTag) {
            try {
                val mResponse = Gson().fromJson(response, ModelCommonResponse::class.java)
                view!!.onForceLgRetry(mResponse)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * This request is sent under the force-logout retry tag with no parameters, so its reply is
     * handled by the onForceLgRetry branch of onSuccess.
     */
    fun checkUserInDropZone() {
        val mParams = HashMap<String, Any>()
        PartnerApi.instance.postRequest(
            Endpoints.instance.isForceLogoutUrl,
            mParams,
            ApiConstants.checkUserInDropZoneCode, ApiConstants.forceLgRetryTag, this
        )
    }


    fun notifyRideEnded() {
        view!!.onBookingEnded()
    }

    /**
     * The reply arrives under penaltyTag and reaches onCommonSuccess only when it is active.
     */
    fun submitPenalty(objId: String, paymentID: String, isPenalty: String) {
        val mParams = HashMap<String, Any>()
        mParams["object_id"] = "" + objId
        mParams["booking_id"] = "" + paymentID
        mParams["is_penalty"] = isPenalty
        PartnerApi.instance.postRequest(
            Endpoints.instance.calculatePriceUrl,
            mParams,
            ApiConstants.penaltyCode, ApiConstants.penaltyTag, this
        )
    }

    fun fetchNearestDropzone(partnerID: String) {
        val mParams = HashMap<String, Any>()
        // The coordinates come from CommonUtils, so the pickup position must be set before this
        // call; finishBooking sends the same values.
        mParams["latitude"] = CommonUtils.pickupLat.toString()
        mParams["longitude"] = CommonUtils.pickupLng.toString()
        mParams["partner_id"] = partnerID
        PartnerApi.instance.postRequest(
            Endpoints.instance.availableDropzonesUrl,
            mParams,
            ApiConstants.nearestDropzoneCode,
            ApiConstants.nearestDropzoneTag, this
        )
    }

    fun finishBooking(
        paymentID: String,
        passNearestDropZoneLocatioID: String,
        isPenalty: String,
        passBookingUserType: String,
        totalMin: String,
        rideEnded: Boolean,
        isManuallyEnd: String,
        ocsPinCode: String
    ) {
        val mParams = HashMap<String, Any>()
        mParams["payment_id"] = "" + paymentID
        // The amount comes from the stored total_price, and "0" is sent when nothing has been
        // stored.
        mParams["amount"] = "" + Prefs.getString("total_price", "0")
        mParams["location_id"] = "" + passNearestDropZoneLocatioID
        mParams["is_penalty"] = "" + isPenalty
        mParams["latitude"] = "" + CommonUtils.pickupLat
        mParams["longitude"] = "" + CommonUtils.pickupLng
        mParams["user_type"] = "" + passBookingUserType
        mParams["new_card_token"] = "" + CommonUtils.rideCardToken
        mParams["battery_life"] = "" + CommonUtils.batteryLife
        mParams["total_min"] = "" + totalMin
        // event is "0" for a ride that has already ended and "1" otherwise.
        if (rideEnded) {
            mParams["event"] = "0"
        } else {
            mParams["event"] = "1"
        }
        // at_hub and lock_status have the same value in every finish request.
        mParams["at_hub"] = "0"
        mParams["lock_status"] = "2"
        mParams["manually_end"] = isManuallyEnd
        mParams["new_ocs_code"] = ocsPinCode

        // Report a lock/unlock error once the lock has failed at least twice
        if (Prefs.getInt("TOTAL_LOCK_FAILURE_COUNT", 0) >= 2) {

            mParams["lock_unlock_error"] = "1"

        } else {
            // A count that was never stored reads as 0, so this branch sends "0", and so does a
            // count of 1.
            mParams["lock_unlock_error"] = "0"

        }

        // The reply comes back under finishBookingTag, and onSuccess resets the stored lock state
        // before doing anything else.
        PartnerApi.instance.postRequest(
            Endpoints.instance.finishBookingUrl,
            mParams,
            ApiConstants.finishBookingCode, ApiConstants.finishBookingTag, this
        )
    }

    /**
     * These notify methods only forward to the matching view callback; they make no network call
     * and change no state.
     */
    fun notifyRetry() {
        view!!.onRetry()
    }

    fun notifyUserInside() {
        view!!.onDataLoaded()
    }

    fun notifyLockStart() {
        view!!.onLockReleased()
    }

    fun notifyFinish() {
        view!!.showProgress()
    }

    fun notifyDone() {
        view!!.onNavigateBack()

    }

    fun notifyHide() {
        view!!.hideLoading()
    }

    /**
     * The flag is sent as given, and an active reply shows its message through onSuccessMessage.
     */
    fun requestPrimaryLogin(primaryLoginFlag: String) {
        val mParams = HashMap<String, Any>()
        mParams["primary_login"] = primaryLoginFlag
        PartnerApi.instance.postRequest(Endpoints.instance.updatePrimaryLoginUrl,
            mParams,
            ApiConstants.primaryLoginCode,
            ApiConstants.primaryLoginTag, this
        )
    }
}
