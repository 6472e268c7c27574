package com.priratix.booking.activity

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import android.util.Log
import android.widget.Toast

/**
 * The error callback dismisses the dialog, logs the error and tells the user; success also opens the PDF.
 */
class PdfDownloadListener(private val activity: RideReceiptActivity) : DownloadListener {

    override fun onError(error: ANError) {
        activity.progressDialog!!.dismiss()
        Log.e("PdfDownloadListener", "Receipt download failed: " + error.message, error)
        Toast.makeText(activity, "Unable to download the receipt. Please try again.", Toast.LENGTH_LONG).show()
    }

    override fun onDownloadComplete() {
        activity.onDownloadSuccess()
    }
}
