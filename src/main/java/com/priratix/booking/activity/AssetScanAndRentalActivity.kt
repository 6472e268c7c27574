/*
 * The activity sends three requests through PartnerApi with itself as callback: asset lookup,
 * promo check and booking. onSuccess routes each reply by its tag. State shared across those
 * replies: objectDetails, set by a successful lookup and needed by the price dialogs, booking and
 * membership purchase; promoId, set or cleared by promo checks and sent with the booking; and
 * rentalChargeDialog, where promo results are shown. The order is lookup, then the wake-up sheet
 * or a price dialog, then onBookingConfirmed, then onRentalStarted. An inactive account in the
 * lookup or booking reply signs the user out.
 */
package com.priratix.booking.activity

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.AssetScanBinding
import app.common.AppUtils
import app.common.CommonUtils
import app.common.PreferenceKeys
import app.common.SessionManager
import app.network.ApiCallback
import app.network.ApiConstants
import app.network.Endpoints
import app.network.PartnerApi
import callbacks.BookingCallbacks
import com.buoywaterclub.R
import com.google.gson.Gson
import com.pixplicity.easyprefs.library.Prefs
import com.priratix.authentication.activity.BaseActivity
import com.priratix.authentication.home.view.HomeActivity
import com.priratix.authentication.login.view.activity.SignInActivity
import com.priratix.authentication.model.common.ModelCommonResponse
import com.priratix.booking.bottomsheet.DialogRentalCharge
import com.priratix.booking.bottomsheet.DialogRentalChargeMembership
import com.priratix.booking.bottomsheet.DialogWakeupLockBeforeRentalActivity
import com.priratix.booking.model.qr.ModelQRDetailsResponse
import com.priratix.booking.model.qr.OBJECTDETAILSItem
import com.priratix.membership.activity.PlanListActivity
import dropzone.DropZonePresenter
import dropzone.DropZoneView
import viewmodel.ViewModelFactory

/**
 * Scan (or type) an asset's id and start its rental: bike_qr_detail gives the asset and its rates,
 * the wake-up sheet and the price dialog follow, and object_book starts the rental with the card
 * chosen before (extras cardType, cardNumber, passBookingCardTokenId, takeFreeRide, passAssetID).
 */
class AssetScanAndRentalActivity : BaseActivity(), DropZoneView, BookingCallbacks, ApiCallback {

    private lateinit var binding: AssetScanBinding
    private var presenter: DropZonePresenter? = null

    private var cardType = ""
    private var cardNumber = ""
    private var cardToken = ""
    private var takeFreeRide = "0"
    /**
     * Every later step returns early while this is null, so nothing can be booked before a
     * successful lookup.
     */
    private var objectDetails: OBJECTDETAILSItem? = null
    /**
     * Only the standard price dialog is kept here; the membership variant is not, so promo answers
     * are shown only on this one.
     */
    private var rentalChargeDialog: DialogRentalCharge? = null
    /**
     * Empty means no promo; it is sent as promo_id with the booking.
     */
    private var promoId = ""

    /**
     * Each tag goes to postRequest and comes back in onSuccess, which picks the parser and handler
     * from it.
     */
    private val qrDetailTag = "bike_qr_detail"
    private val objectBookTag = "object_book"
    private val promoCodeTag = "promo_code_check"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_asset_scan_and_start_rental)
        presenter = ViewModelProvider(this, ViewModelFactory(this)).get(DropZonePresenter::class.java)
        presenter!!.attachView(this)
        binding.setPresenter(presenter)

        // Missing extras become empty strings (takeFreeRide "0"), so the booking always sends
        // every parameter.
        cardType = intent.getStringExtra("cardType") ?: ""
        cardNumber = intent.getStringExtra("cardNumber") ?: ""
        cardToken = intent.getStringExtra("passBookingCardTokenId") ?: ""
        takeFreeRide = intent.getStringExtra("takeFreeRide") ?: "0"
        val assetId = intent.getStringExtra("passAssetID") ?: ""
        // An asset picked on the map needs no scan
        if (assetId.isNotEmpty()) {
            binding.assetIdEdit.setText(assetId)
            // The id is also put in the field, so pressing the scan button later repeats this same
            // lookup.
            fetchAssetDetails(assetId)
        }
    }

    /**
     * The scan button: the id read from the code (or typed in) is looked up.
     */
    override fun onDropZoneIn() {
        // Only trimmed; an empty field is still sent as unique_id.
        fetchAssetDetails(binding.assetIdEdit.text.toString().trim())
    }

    override fun onDropZoneOut() {
        finish()
    }

    private fun fetchAssetDetails(uniqueId: String) {
        showDialog(this)
        val params = HashMap<String, Any>()
        params["unique_id"] = uniqueId
        PartnerApi.postRequest(Endpoints.bikeQrDetailUrl, params, ApiConstants.requestType, qrDetailTag, this)
    }

    override fun onSuccess(result: String, statusCode: Int, tag: String) {
        // The progress dialog is closed for every tag; an unknown tag does nothing else.
        dismissDialog()
        when (tag) {
            qrDetailTag -> onAssetDetails(Gson().fromJson(result, ModelQRDetailsResponse::class.java))
            objectBookTag -> onRentalStarted(Gson().fromJson(result, ModelCommonResponse::class.java))
            promoCodeTag -> onPromoChecked(Gson().fromJson(result, ModelCommonResponse::class.java))
        }
    }

    override fun onError(result: String, statusCode: Int, tag: String) {
        dismissDialog()
        // Failures of all three requests leave objectDetails and promoId as they were.
        AppUtils.showFailureToast(this, result)
    }

    private fun onAssetDetails(response: ModelQRDetailsResponse) {
        // A forced update ends handling here. Otherwise an inactive account signs out before the
        // flag is even looked at.
        if (CommonUtils.forceUpdateIfFlagged(this, response.forceToUpdate) == 1) return
        if (!response.isActive) {
            AppUtils.showFailureToast(this, response.message)
            signOut()
            return
        }
        // An empty or missing asset list counts as a failure, so index 0 below always exists.
        if (!response.isFlag || response.objectDetails.isNullOrEmpty()) {
            AppUtils.showFailureToast(this, response.message)
            return
        }
        val details = response.objectDetails[0]
        objectDetails = details
        // An offer from a membership is shown by the membership variant of the price dialog
        val withMembership = !details.promotionalHeader.isNullOrEmpty()
        // Only a stored "1" skips the wake-up sheet; unset or any other value shows it with the
        // variant choice and the asset name.
        if (Prefs.getString(PreferenceKeys.showWakeUpAgainKey, "") == "1") {
            if (withMembership) showRentalMembership() else showRentalCharge()
        } else {
            DialogWakeupLockBeforeRentalActivity(this, withMembership, details.name).show()
        }
    }

    fun showRentalCharge() {
        val details = objectDetails ?: return
        // Each call builds a new dialog and replaces the kept reference.
        rentalChargeDialog = DialogRentalCharge(this, details, this)
        rentalChargeDialog!!.show()
    }

    fun showRentalMembership() {
        val details = objectDetails ?: return
        DialogRentalChargeMembership(this, details, this).show()
    }

    override fun onBookingConfirmed() {
        val details = objectDetails ?: return
        showDialog(this)
        val params = HashMap<String, Any>()
        // The booking uses the asset from the last lookup and the card token from the extras.
        params["object_id"] = details.id
        params["card_token"] = cardToken
        params["take_free_ride"] = takeFreeRide
        params["promo_id"] = promoId
        PartnerApi.postRequest(Endpoints.objectBookUrl, params, ApiConstants.requestType, objectBookTag, this)
    }

    /**
     * The rental runs at the server: back to the map, which shows it under the running rentals.
     */
    private fun onRentalStarted(response: ModelCommonResponse) {
        // Same checks and order as the lookup reply.
        if (CommonUtils.forceUpdateIfFlagged(this, response.forceToUpdate) == 1) return
        if (!response.isActive) {
            AppUtils.showFailureToast(this, response.message)
            signOut()
            return
        }
        if (!response.isFlag) {
            AppUtils.showFailureToast(this, response.message)
            return
        }
        AppUtils.showSuccessToast(this, response.message)
        // the ids TrackLocatonForegroundService posts moves for (the map adds any other running rental)
        Prefs.putString("booking_ids", response.bOOKING_ID)
        Prefs.putString("object_ids", objectDetails?.id ?: "")
        // CLEAR_TOP closes whatever lies above an existing HomeActivity in the task, and this
        // activity finishes too.
        startActivity(Intent(this, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }

    override fun onFeedbackClosed() {
        // Closing the feedback drops an applied promo the same way onPromoCleared does.
        promoId = ""
    }

    override fun onBuyMembershipClicked() {
        val details = objectDetails ?: return
        val intent = Intent(this, PlanListActivity::class.java)
        // The asset's partner id and name go to the plan list as partnerID and location.
        intent.putExtra("partnerID", details.partnerId)
        intent.putExtra("location", details.partnerName)
        startActivity(intent)
    }

    override fun onPromoCleared() {
        promoId = ""
    }

    /**
     * Asks for the code and checks it for the asset's partner; the price dialog shows the answer.
     */
    override fun onPromoApplyRequested(partnerId: String) {
        val input = EditText(this)
        input.setHint(R.string.enter_code)
        AlertDialog.Builder(this)
            .setTitle(R.string.i_have_a_promo_code)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val code = input.text.toString().trim()
                if (code.isEmpty()) {
                    // An empty code is rejected on the price dialog without any request.
                    rentalChargeDialog?.showPromoNotApplied(getString(R.string.promocode_validation))
                } else {
                    showDialog(this)
                    val params = HashMap<String, Any>()
                    params["promo_code"] = code
                    // The partner id comes from the caller, not from objectDetails.
                    params["partner_id"] = partnerId
                    PartnerApi.postRequest(Endpoints.promoCodeCheckUrl, params, ApiConstants.requestType, promoCodeTag, this)
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun onPromoChecked(response: ModelCommonResponse) {
        // Both flags are needed; any failure clears promoId, so an earlier code is not booked.
        // Unlike the other replies, an inactive account does not sign out here.
        if (response.isActive && response.isFlag) {
            promoId = response.promoCodeID
            rentalChargeDialog?.showPromoApplied(response.message)
        } else {
            promoId = ""
            rentalChargeDialog?.showPromoNotApplied(response.message)
        }
    }

    override fun showError(error: String) {
        AppUtils.showFailureToast(this, error)
    }

    override fun showDropZoneMessage(message: String) {
        AppUtils.showFailureToast(this, message)
    }

    override fun onForceLogout(modelCommonResponse: ModelCommonResponse) {
        // Only "1" signs out; any other value is ignored.
        if (modelCommonResponse.isForceLogout == "1") {
            AppUtils.showFailureToast(this, modelCommonResponse.message)
            signOut()
        }
    }

    private fun signOut() {
        SessionManager(this).logout()
        // CLEAR_TASK with NEW_TASK empties the whole back stack, so back cannot return to this
        // screen after logout.
        startActivity(Intent(this, SignInActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        finish()
    }
}
