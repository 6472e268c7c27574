/*
 * A confirmation dialog for deactivating or deleting the account, shown without a title on a
 * transparent window. onCreate binds the views and picks the message from the code. Accept and
 * cancel both dismiss, and only accept passes the code on.
 */
package com.priratix.booking.bottomsheet

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.buoywaterclub.R
import app.network.PartnerApi
import callbacks.ConfirmActionListener

/**
 * Asks the user to confirm deactivating ("1") or deleting ("2") the account. Accept closes it and
 * hands the same code to callbacks; cancel only closes it.
 */
class DialogConfirmDeactivateAccount(
    private val activity: Activity,
    private val deleteORDeactivate: String,
    private val callbacks: ConfirmActionListener
) : Dialog(activity, R.style.MyDialogTheme) {

    @BindView(R.id.tvMessage)
    @JvmField
    var tvMessage: TextView? = null

    @BindView(R.id.tvAccept)
    @JvmField
    var tvAccept: TextView? = null

    @BindView(R.id.tvCancel)
    @JvmField
    var tvCancel: TextView? = null

    init {
        // requestWindowFeature must come before content is set, which is why it runs in init,
        // ahead of onCreate's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_confirm_deactivate_account)
        ButterKnife.bind(this)
        // Only "1" shows the deactivate text; every other code, "2" included, shows the delete
        // text.
        tvMessage!!.text = activity.getString(
            if (deleteORDeactivate == "1") R.string.deactivate_account_message else R.string.delete_account_message
        )
        tvAccept!!.background = PartnerApi.buildAltGradientPair(activity)
    }

    @OnClick(R.id.tvAccept)
    fun onAcceptDeactivation() {
        // Dismissed before the callback, so the listener runs with the dialog already closed.
        dismiss()
        callbacks.onConfirmAction(deleteORDeactivate)
    }

    @OnClick(R.id.tvCancel)
    fun onCancelDeactivation() {
        dismiss()
    }
}
