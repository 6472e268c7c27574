package com.priratix.booking.activity

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener

/**
 * The error callback only dismisses the dialog; success also opens the PDF.
 */
class PdfDownloadListener(private val activity: RideReceiptActivity) : DownloadListener {

    override fun onError(error: ANError) {
        activity.progressDialog!!.dismiss()
    }

    override fun onDownloadComplete() {
        activity.onDownloadSuccess()
    }
}
