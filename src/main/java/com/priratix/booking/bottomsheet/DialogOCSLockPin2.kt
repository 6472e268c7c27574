/*
 * Full-screen, non-cancelable dialog that collects a four-character PIN and passes it to
 * OcsPinCallbacks. Cancel only dismisses the dialog. Submit checks the length of the input. With
 * exactly four characters it dismisses the dialog and hands the text on; otherwise it shows a
 * failure toast and the dialog stays open.
 */
package com.priratix.booking.bottomsheet

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.EditText

import androidx.appcompat.widget.AppCompatButton

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.buoywaterclub.R

import app.common.AppUtils

import callback.OcsPinCallbacks

class DialogOCSLockPin2(private val activity: Activity, private val callbacks: OcsPinCallbacks) :
    Dialog(activity, R.style.MyDialogTheme) {

    @JvmField
    @BindView(R.id.edtOcsPin)
    var edtOcsPin: EditText? = null

    @JvmField
    @BindView(R.id.btnCancel)
    var btnCancel: AppCompatButton? = null

    @JvmField
    @BindView(R.id.btnSubmit)
    var btnSubmit: AppCompatButton? = null

    init {
        val wlmp = WindowManager.LayoutParams()
        wlmp.copyFrom(window!!.attributes)
        wlmp.width = WindowManager.LayoutParams.MATCH_PARENT
        wlmp.height = WindowManager.LayoutParams.MATCH_PARENT
        wlmp.gravity = Gravity.CENTER
        window!!.attributes = wlmp
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_ocs_password)
        ButterKnife.bind(this)
    }

    @OnClick(R.id.btnCancel)
    fun onCloseOCSPinDialog() {
        dismiss()
    }

    @OnClick(R.id.btnSubmit)
    fun onSubmitOCSPIN() {
        // Only the length is checked, not the characters. Input such as "123" or "12345" gets the
        // toast, and any four characters pass.
        if (edtOcsPin!!.text.toString().length == 4) {
            // The try wraps both dismiss and the callback, so an exception thrown by the receiver
            // is printed and dropped after the dialog has already closed.
            try {
                dismiss()
                // Reads the field again after dismiss; the EditText still holds the typed text.
                callbacks.onOcsPinReceived(edtOcsPin!!.text.toString())
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else {
            AppUtils.showFailureToast(activity, activity.resources.getString(R.string.four_digit_pin_validate))
        }
    }
}
