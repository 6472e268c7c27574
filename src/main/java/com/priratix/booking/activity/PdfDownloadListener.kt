package com.priratix.booking.activity

import com.androidnetworking.error.ANError
import k2.b_2

/**
 * The error callback only dismisses the dialog; success also opens the PDF.
 */
class PdfDownloadListener(private val activity: RideReceiptActivity) : b_2 {

    override fun a(error: ANError) {
        activity.progressDialog!!.dismiss()
    }

    override fun b() {
        activity.onDownloadSuccess()
    }
}
