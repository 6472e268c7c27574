/*
 * Drives a bottom sheet that shows the asset name on an accent-to-theme gradient, plus a terms
 * checkbox and a next button. Checkbox changes keep termsAccepted at "1" or "0". Pressing next
 * stores "1" under showWakeUpAgainKey in Prefs when the box is checked, then tests Bluetooth. With
 * Bluetooth on, the sheet dismisses and advances an AssetScanAndRentalActivity host to membership
 * or charge depending on isRentalStart. With Bluetooth off, a toast asks the user to turn it on
 * and the sheet stays open.
 */
package com.priratix.booking.bottomsheet

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.buoywaterclub.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.checkbox.MaterialCheckBox
import com.priratix.booking.activity.AssetScanAndRentalActivity
import com.pixplicity.easyprefs.library.Prefs
import app.common.AppUtils
import app.common.GradientBackgroundDrawable
import app.common.PreferenceKeys
import app.network.PartnerApi

/**
 * Bottom sheet shown before the rental continues, headed by the asset's name. isRentalStart picks
 * which step of AssetScanAndRentalActivity comes next.
 */
class DialogWakeupLockBeforeRentalActivity(context: Activity, private var isRentalStart: Boolean, private val assetName: String?) : BottomSheetDialog(context, R.style.BottomSheetDialogTheme) {
    @BindView(R.id.btnNextWakeup)
    @JvmField
    var btnNextWakeup: AppCompatButton? = null

    @BindView(R.id.tvAssetName)
    @JvmField
    var tvAssetName: TextView? = null

    @BindView(R.id.llWakeupLockLayout)
    @JvmField
    var llWakeupLockLayout: LinearLayout? = null

    @BindView(R.id.chkTermsCondition)
    @JvmField
    var chkTermsCondition: MaterialCheckBox? = null

    private val activity: Activity
    private var termsAccepted = "0"

    /**
     * The result is false when there is no default adapter or it is switched off. Any exception
     * counts as enabled, so an error lets the rental flow continue instead of stopping it.
     */
    private fun isBluetoothEnabled(): Boolean {
        return try {
            val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            mBluetoothAdapter != null && mBluetoothAdapter.isEnabled
        } catch (e: Exception) {
            e.printStackTrace()

            true
        }
    }

    private fun proceedToRental() {
        dismiss()
        // A host of any other Activity type is only dismissed, with no next step shown.
        if(activity is AssetScanAndRentalActivity){
            if(isRentalStart) {
                activity.showRentalMembership()
            } else {
                activity.showRentalCharge()
            }
        }
    }

    private fun setupViews() {
        llWakeupLockLayout!!.visibility = View.VISIBLE

        chkTermsCondition!!.setOnCheckedChangeListener { buttonView, isChecked ->
            termsAccepted = if (isChecked) "1" else "0"
        }
        val gd = GradientBackgroundDrawable(PartnerApi.getAccentColor(activity), PartnerApi.getThemeColor(activity, false))
        tvAssetName?.background=gd
        tvAssetName?.text = assetName

        tvAssetName?.setTextColor(PartnerApi.getBackgroundColor(activity))

        btnNextWakeup?.setTextColor(PartnerApi.getBackgroundColor(activity))
        btnNextWakeup?.background = PartnerApi.buildAltGradientPair(activity)

        chkTermsCondition?.buttonTintList=ColorStateList.valueOf(PartnerApi.getAccentColor(activity))

        chkTermsCondition?.setTextColor(PartnerApi.getAccentColor(activity))

    }







    @OnClick(R.id.btnNextWakeup)
    fun nextTonextScreenOfRide() {
        // Only an accepted "1" is written, so leaving the box unchecked never overwrites a value
        // already stored under that key.
        if (termsAccepted == "1") {
            Prefs.putString(PreferenceKeys.showWakeUpAgainKey, termsAccepted)
        }

        checkBluetoothAndProceed()
    }

    private fun checkBluetoothAndProceed(){
        // Pressing next again after turning Bluetooth on repeats the check, and the Prefs write
        // above is repeated as well.
        if (isBluetoothEnabled()) {
            proceedToRental()
        } else {
            AppUtils.showFailureToast(activity, activity.resources.getString(R.string.turn_on_bluetooth))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bsheet_bike_wakeup_lock)
        ButterKnife.bind(this)
        setupViews()
    }

    init {

        this.activity = context
    }
}
