/*
 * Shows a full-screen dialog that cannot be cancelled and asks the user to pick either the primary
 * e-mail or the primary mobile number, under the given error message. The init block stores the
 * inputs and sets up the window. onCreate then inflates the layout, binds views with ButterKnife
 * and calls setupViews, which fills the labels and links the two checkboxes. Done hands the
 * recorded choice and the dialog itself to ContactCallbacks, or shows a failure toast if nothing
 * was chosen. The close button only dismisses.
 */
package com.priratix.booking.bottomsheet

import android.app.Activity
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.buoywaterclub.R
import com.google.android.material.checkbox.MaterialCheckBox
import app.common.AppUtils
import app.network.PartnerApi
import pc.ContactCallbacks

class DialogSelectPrimaryContact(activity: Activity, errorMessage: String, primaryPopUpEmailID: String,
                                 primaryPopUpMobileNumber: String, callbacks: ContactCallbacks) : Dialog(activity, R.style.MyDialogTheme) {
    @BindView(R.id.chkPrimaryEmailID)
    @JvmField
    var chkPrimaryEmailID: MaterialCheckBox? = null

    @BindView(R.id.chkPrimaryMobileNo)
    @JvmField
    var chkPrimaryMobileNo: MaterialCheckBox? = null

    @BindView(R.id.tvDone)
    @JvmField
    var tvDone: TextView? = null

    @BindView(R.id.tvPlanTitle)
    @JvmField
    var tvPlanTitle: TextView? = null

    @BindView(R.id.tvErrorMessage)
    @JvmField
    var tvErrorMessage: TextView? = null

    private var primaryMobileNumber = ""
    private var primaryEmailId = ""
    private var errorMessage: String
    // "1" = primary e-mail, "2" = primary mobile number, "" = nothing selected yet
    private var selectedOption = ""
    private val activity: Activity
    private val callbacks: ContactCallbacks

    private fun setupViews() {
        tvErrorMessage!!.text = errorMessage
        chkPrimaryEmailID!!.text = activity.resources.getString(R.string.primary_email_id) + " (" + primaryEmailId + ")"
        chkPrimaryMobileNo!!.text = activity.resources.getString(R.string.primary_number) + " (" + primaryMobileNumber + ")"
        // Checking one box records its code and unchecks the other. The other box's listener then
        // fires with isChecked false and does nothing, so the code stands. For example, checking
        // e-mail and then mobile leaves selectedOption "2" with e-mail unchecked. Unchecking a box
        // by hand also leaves selectedOption as it was.
        chkPrimaryEmailID!!.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                selectedOption = "1"
                chkPrimaryMobileNo!!.isChecked = false
            }
        }
        chkPrimaryMobileNo!!.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                selectedOption = "2"
                chkPrimaryEmailID!!.isChecked = false
            }
        }



        tvPlanTitle!!.setTextColor(PartnerApi.getMainColorWithFlag(activity, true))
        tvDone!!.background = PartnerApi.buildAltGradientPair(activity)

        chkPrimaryEmailID!!.buttonTintList=ColorStateList.valueOf(PartnerApi.getMainColorWithFlag(activity, true))
        chkPrimaryMobileNo!!.buttonTintList=ColorStateList.valueOf(PartnerApi.getMainColorWithFlag(activity, true))

    }

    @OnClick(R.id.closeFeedback)
    fun closeFeedback() {
        dismiss()
    }

    /**
     * ButterKnife.bind must follow setContentView so the bound fields are found, and setupViews
     * must follow bind because it dereferences those fields with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_select_primary_contact)
        ButterKnife.bind(this)
        setupViews()
    }

    @OnClick(R.id.tvDone)
    fun onDoneUpdate() {
        if (selectedOption == "") {
            AppUtils.showFailureToast(activity, activity.resources.getString(R.string.validation_select_primary_contact))
        } else {
            // The dialog is not dismissed here; it is passed along with the code "1" or "2", so
            // closing it is left to the callback side.
            callbacks.onPrimaryContactSelected(selectedOption, this)
        }
    }

    init {
        this.activity = activity
        val layoutParams = WindowManager.LayoutParams()
        // copyFrom keeps the window's current attributes, and only the size and gravity are
        // overridden to fill the screen.
        layoutParams.copyFrom(window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.gravity = Gravity.CENTER
        window!!.attributes = layoutParams
        // The title feature is requested here in init, which runs before onCreate calls
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.errorMessage = errorMessage
        this.primaryEmailId = primaryPopUpEmailID
        this.primaryMobileNumber = primaryPopUpMobileNumber
        this.callbacks = callbacks
        // Back presses and outside touches do not close the dialog, so it closes only through
        // closeFeedback or whatever the callback does.
        setCancelable(false)
    }
}
