/*
 * Shows one rental receipt, filled in one of two ways chosen by the intent's "navigateType" extra.
 * With "2", a DetailsItem is parsed from JSON in the intent. With "1", the payment id is posted to
 * the booking history endpoint and the first item of the reply is used. Both paths copy the item
 * into the activity's string fields, show or hide the optional rows and then call populateViews,
 * which writes those fields to the bound views. Tapping the receipt button downloads the PDF
 * through AndroidNetworking; PdfDownloadListener then calls onDownloadSuccess, which dismisses
 * progressDialog and opens the file through a FileProvider chooser.
 */
package com.priratix.booking.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.ActivityRideReceiptBinding
import app.common.AppUtils
import app.common.CommonUtils
import app.common.GradientBackgroundDrawable
import app.common.OvalGradientDrawable
import app.login.presenter.AlertPresenter
import app.login.presenter.ApiListener
import app.network.ApiClient
import app.network.Endpoints
import app.network.PairChangeListener
import app.network.PartnerApi
import com.buoywaterclub.R
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission
import com.priratix.authentication.activity.BaseActivity
import com.priratix.authentication.home.view.HomeActivity
import com.priratix.booking.model.myrental.DetailsItem
import com.priratix.booking.model.myrental.ModelMyRentalResponse
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Protocol
import viewmodel.ViewModelFactory
import java.io.File
import java.io.IOException

class RideReceiptActivity : BaseActivity(), PairChangeListener, ApiListener {
    /**
     * Set by prepareDownloadFiles to the receipts folder under getExternalFilesDir; openPdf
     * appends fileName to it, so prepareDownloadFiles must have run before openPdf.
     */
    private var downloadDir: File? = null
    private var pdfFile: File? = null
    /**
     * Internal so PdfDownloadListener can dismiss it. It is created only in onDownloadClicked,
     * just before a download starts, and both the listener's error path and onDownloadSuccess
     * dereference it with !!, relying on that order.
     */
    internal var progressDialog: ProgressDialog? = null
    private var detailsItems: ArrayList<DetailsItem>? = null
    private lateinit var binding: ActivityRideReceiptBinding
    /**
     * Holds the item's penaltyCharges text; amount is its parsed value, and a positive amount is
     * what shows the penalty row.
     */
    private var amountText: String? = ""
    private var amount = 0.0
    private var rentalId = ""
    private var startDate = ""
    private var endDate = ""
    private var pickupLocation = ""
    private var duration = ""
    private var bookingId = ""
    private var price = ""
    private var bikeName = ""
    /**
     * Kept as the text "true" or "false"; it is "false" only when the intent carries goto_home,
     * and onBackPressed compares it ignoring case.
     */
    private var shouldReturnHome = ""
    /**
     * "1" is the payment path, where details are fetched from the server; "2" is the receipt path,
     * where details arrive as JSON in the intent.
     */
    private var navigateType = ""
    private var vehicleType = ""
    private var fee = ""
    private var tax = ""
    private var bikeImageUrl = ""
    private var helmetSelected = ""
    private var insuranceFlag = ""
    private var insuranceText = ""
    private var paymentId = ""
    private var receiptUrl: String? = ""
    private var startLabel = ""
    private var titleText = ""
    /**
     * Keeps the leading slash of the URL's last segment, e.g. ".../receipts/abc.pdf" gives
     * "/abc.pdf". openPdf relies on that slash to join it to downloadDir, while isFileDownloaded
     * is given it with the slash removed.
     */
    private var fileName: String = ""
    private lateinit var viewModelRideReceipt: AlertPresenter
    /**
     * Sent with the booking history request; onItemAdded ignores responses carrying any other tag.
     */
    private val requestTag = "OBJECT_BOOK_TAG"

    /**
     * binding must be set before handleIntent, which writes straight into the bound views; the
     * presenter is given this activity as its navigator before it is bound to the layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ride_receipt)
        viewModelRideReceipt = ViewModelProvider(this, ViewModelFactory(this)).get(AlertPresenter::class.java)
        viewModelRideReceipt.setNavigator(this)
        binding.setViewModel(viewModelRideReceipt)
        handleIntent()
        requestStoragePermission()
        setupView()
    }

    /**
     * Applies partner colors: the top bar gets an accent-to-theme gradient, and the receipt button
     * gets an oval drawable with the same theme color passed for both arguments.
     */
    private fun setupView() {
        val gradientBackgroundDrawable = GradientBackgroundDrawable(
            PartnerApi.getAccentColor(this),
            PartnerApi.getThemeColor(
                this,
                false
            )
        )
        val ovalGradientDrawable = OvalGradientDrawable(
            PartnerApi.getThemeColor(
                this,
                true
            ),
            PartnerApi.getThemeColor(
                this,
                true
            )
        )
        binding.toolbar.rlTopBar.background = gradientBackgroundDrawable
        binding.tvViewRceipt.background = ovalGradientDrawable
        binding.toolbar.tvCenterTitle.setTextColor(PartnerApi.getBackgroundColor(this))
        binding.imgDivider1.setColorFilter(
            PartnerApi.getThemeColor(
                this,
                true
            )
        )
        binding.tvViewRceipt.setTextColor(PartnerApi.getBackgroundColor(this))
        binding.tvTotalAmountValue.setTextColor(
            PartnerApi.getAccentColor(
                this
            )
        )
    }

    /**
     * Asks for storage or media permission when the screen opens. A grant does nothing, a denial
     * shows a failure toast, and the receipt button is wired either way.
     */
    private fun requestStoragePermission() {
        val permissionListener = object : PermissionListener {
            override fun onPermissionGranted() {}

            override fun onPermissionDenied(deniedPermissions: List<String>) {
                try {
                    AppUtils.showFailureToast(
                        this@RideReceiptActivity,
                        resources.getString(R.string.permission_warning_message)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Android 13 and later use the media permission instead of storage access
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            TedPermission.create().setPermissionListener(permissionListener).setDeniedMessage(getString(R.string.permission_warning_message))
                .setPermissions(Manifest.permission.READ_MEDIA_IMAGES).check()
        } else {
            TedPermission.create().setPermissionListener(permissionListener).setDeniedMessage(getString(R.string.permission_warning_message))
                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).check()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Sets the title, then fills fields from the intent. If navigateType is missing or is neither
     * "1" nor "2", no data is loaded and the views keep their layout defaults, but the back and
     * download listeners are still attached.
     */
    private fun handleIntent() {
        binding.toolbar.tvCenterTitle.text = resources.getString(R.string.rental_receipt_title)
        if (intent != null && intent.hasExtra("navigateType")) {
            navigateType = intent.getStringExtra("navigateType").toString()

            //1: Payment
            //2: Receipt

            if (navigateType == "2") {
                // The receipt path expects a serialized DetailsItem under "myresponse".
                val jsonResponse = intent.getStringExtra("myresponse").toString()
                val detailsItem = Gson().fromJson(jsonResponse, DetailsItem::class.java)
                // Each DetailsItem property is copied into the field populateViews shows it from;
                // for example, startTime goes to startDate, shown in tvStartTimeValue, and endTime
                // goes to pickupLocation, shown in tvEndTimeValue.
                rentalId = detailsItem.startDate
                startDate = detailsItem.startTime
                endDate  = detailsItem.endDate
                pickupLocation  = detailsItem.endTime
                duration  = detailsItem.totalTime
                bookingId  = detailsItem.amount
                price  = detailsItem.totalAmount
                // An empty objectName falls back to the generic str_bike label.
                bikeName = if (detailsItem.objectName != "") detailsItem.objectName else resources.getString(
                        R.string.str_bike
                    )
                vehicleType  = detailsItem.userType
                navigateType = intent.getStringExtra("navigateType").toString()

                fee  = detailsItem.totalCalories
                tax  = detailsItem.totalDistance
                bikeImageUrl  = detailsItem.bookingMapImage
                receiptUrl  = detailsItem.bookingReceipt
                receiptUrl = detailsItem.bookingReceipt
                startLabel  = detailsItem.orderId
                titleText = detailsItem.objectUniqueId
                amountText = detailsItem.penaltyCharges
                amount = if (amountText != null && amountText != "") {
                    amountText!!.toDouble()
                } else {
                    0.0
                }
                if (amount > 0) {
                    binding.llPenaltyView.visibility = View.VISIBLE
                    if (amountText != "") {
                        binding.tvTotalPaneltyAmountValue.text = resources.getString(R.string.str_dollar_sign) + amountText
                    }
                } else {
                    binding.llPenaltyView.visibility = View.GONE
                }
                // Only "1" marks the referral as used; helmetSelected becomes the "Yes"/"No" text
                // shown later in tvReferralUsedValue.
                if (detailsItem.referralUsed == "1") {
                    helmetSelected = "Yes"
                    binding.llReferralUsed.visibility = View.VISIBLE
                } else {
                    binding.llReferralUsed.visibility = View.GONE
                    helmetSelected = "No"
                }
                insuranceFlag = detailsItem.membershipUsed
                // With membershipUsed "1", the membership name is shown; any other value stores
                // "No" and hides the row.
                if (insuranceFlag == "1") {
                    insuranceText = detailsItem.membershipName
                    binding.llMembershipUsed.visibility = View.VISIBLE
                } else {
                    insuranceText = "No"
                    binding.llMembershipUsed.visibility = View.GONE
                }

                // Only exactly "0" hides the promo row; any other value, empty included, shows it
                // with promoCodePercentage.
                if (detailsItem.promoCodeId == "0") {
                    binding.llPromoCode.visibility = View.GONE
                } else {
                    binding.llPromoCode.visibility = View.VISIBLE
                    binding.tvPromoCodeValue.text = detailsItem.promoCodePercentage
                }


                if (detailsItem.affiliateUsed == "0") {
                    binding.llAffiliatedUsed.visibility = View.GONE
                } else {
                    binding.llAffiliatedUsed.visibility = View.VISIBLE
                }

                if (detailsItem.outofDropzoneUsed == "0") {
                    binding.llOutOfDropzoneUsed.visibility = View.GONE
                } else {
                    binding.llOutOfDropzoneUsed.visibility = View.VISIBLE
                }
                // Runs after every field above is set, because populateViews reads them all.
                populateViews()
            } else if (navigateType == "1") {
                // The payment path reads only the payment id here; the views are filled later,
                // once handleRentalResponse receives the reply.
                paymentId = intent.getStringExtra("paymentId").toString()
                fetchRentalDetails()
            }
        }

        // The goto_home extra is tested only for presence, not for its value.
        shouldReturnHome = if (intent.hasExtra("goto_home")) {
            "false"
        } else {
            "true"
        }
        binding.tvViewRceipt.setOnClickListener { view -> onDownloadClicked(this, view) }
        binding.toolbar.txtBack.setOnClickListener { onBackPressed() }
    }

    fun isFileDownloaded(name: String): Boolean {
        val file: File = getBaseContext().getFileStreamPath(name)
        return file.exists()
    }




    /**
     * Sends page 1 and the payment id to the booking history endpoint, with a progress dialog
     * shown, and the reply returns through this activity's listener callbacks under requestTag.
     * When offline, only a toast is shown and no dialog appears.
     */
    private fun fetchRentalDetails() {
        if (CommonUtils.isNetworkConnected(this)) {
            showDialog(this)
            val headers = HashMap<String, Any>()
            headers["page_no"] = "1"
            headers["payment_id"] = "" + paymentId
            ApiClient.postRequest(
                this@RideReceiptActivity,
                Endpoints.instance.bookingHistoryUrl,
                headers,
                requestTag,
                this
            )
        } else {
            AppUtils.showFailureToast(
                this@RideReceiptActivity,
                resources.getString(R.string.please_check_internet)
            )
        }
    }

    /**
     * super runs first and finishes this screen as usual. The payment path then always relaunches
     * HomeActivity on a cleared task. The receipt path only finishes when shouldReturnHome is
     * "false"; otherwise it also relaunches HomeActivity with NEW_TASK and CLEAR_TASK.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (navigateType.equals("1", ignoreCase = true)) {
            val intent = Intent(this@RideReceiptActivity, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        } else {
            if (shouldReturnHome.equals("false", ignoreCase = true)) {
                finish()
            } else {
                val intent = Intent(this@RideReceiptActivity, HomeActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            }
        }
    }

    override fun onError(error: String) {
        AppUtils.showFailureToast(this@RideReceiptActivity, error)
    }

    override fun onItemAdded(response: String, tag: String) {
        if (tag == requestTag) {
            dismissDialog()
            try {
                handleRentalResponse(response)
            } catch (ex: Exception) {
                ex.printStackTrace()
                AppUtils.showFailureToast(this@RideReceiptActivity, "Receipt could not be loaded.")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun handleRentalResponse(response: String) {
        val modelMyRentalResponse =
            Gson().fromJson(response, ModelMyRentalResponse::class.java)
        val value =
            CommonUtils.forceUpdateIfFlagged(this, modelMyRentalResponse.forceToUpdate)
        if (value == 1) return
        if (!modelMyRentalResponse.isActive) {
            CommonUtils.showFailureToast(this, modelMyRentalResponse.message)
        } else if (!modelMyRentalResponse.isFlag) {
            CommonUtils.showFailureToast(this, modelMyRentalResponse.message)
        } else {
            detailsItems = ArrayList()
            detailsItems!!.clear()
            // The list from the response replaces the field; only index 0 is read, and an empty
            // list leaves the views untouched.
            detailsItems = modelMyRentalResponse.details

            if (detailsItems!!.size > 0) {
                val detailsItem = detailsItems!![0]
                // This is the same field mapping and row toggling as the receipt path in
                // handleIntent, so a change to one should be mirrored in the other.
                rentalId = detailsItem.startDate
                startDate = detailsItem.startTime
                endDate = detailsItem.endDate
                pickupLocation = detailsItem.endTime
                duration = detailsItem.totalTime
                bookingId = detailsItem.amount
                price = detailsItem.totalAmount
                bikeName = if (detailsItem.objectName != "") detailsItem.objectName else resources.getString(
                    R.string.str_bike
                )
                vehicleType = detailsItem.userType

                fee = detailsItem.totalCalories
                tax = detailsItem.totalDistance
                bikeImageUrl = detailsItem.bookingMapImage
                receiptUrl = detailsItem.bookingReceipt
                receiptUrl = detailsItem.bookingReceipt
                startLabel = detailsItem.orderId
                titleText = detailsItem.objectUniqueId
                amountText = detailsItem.penaltyCharges
                amount = if (amountText != null && amountText != "") {
                    amountText!!.toDouble()
                } else {
                    0.0
                }
                if (amount > 0) {
                    binding.llPenaltyView.visibility = View.VISIBLE
                    if (amountText != "") {
                        binding.tvTotalPaneltyAmountValue.text =
                            resources.getString(R.string.str_dollar_sign) + amountText
                    }
                } else {
                    binding.llPenaltyView.visibility = View.GONE
                }
                if (detailsItem.referralUsed == "1") {
                    helmetSelected = "Yes"
                    binding.llReferralUsed.visibility = View.VISIBLE
                } else {
                    binding.llReferralUsed.visibility = View.GONE
                    helmetSelected = "No"
                }
                insuranceFlag = detailsItem.membershipUsed
                if (insuranceFlag == "1") {
                    insuranceText = detailsItem.membershipName
                    binding.llMembershipUsed.visibility = View.VISIBLE
                } else {
                    insuranceText = "No"
                    binding.llMembershipUsed.visibility = View.GONE
                }

                if (detailsItem.promoCodeId == "0") {
                    binding.llPromoCode.visibility = View.GONE
                } else {
                    binding.llPromoCode.visibility = View.VISIBLE
                    binding.tvPromoCodeValue.text = detailsItem.promoCodePercentage
                }


                if (detailsItem.affiliateUsed == "0") {
                    binding.llAffiliatedUsed.visibility = View.GONE
                } else {
                    binding.llAffiliatedUsed.visibility = View.VISIBLE
                }

                if (detailsItem.outofDropzoneUsed == "0") {
                    binding.llOutOfDropzoneUsed.visibility = View.GONE
                } else {
                    binding.llOutOfDropzoneUsed.visibility = View.VISIBLE
                }
                populateViews()
            }
        }
    }

    /**
     * Only closes the progress dialog; the response is not read, and any exception from dismissing
     * is printed and swallowed.
     */
    override fun onItemRemoved(response: String, tag: String) {
        try {
            dismissDialog()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Builds fileName from the last '/' of the normalized URL and prepares the folder. It opens
     * the PDF directly when isFileDownloaded finds the file; otherwise it shows the dialog and
     * starts a download.
     */
    private fun onDownloadClicked(receiptActivity: RideReceiptActivity, view: View) {
        animateText(this@RideReceiptActivity, binding.tvViewRceipt)
        if (receiptUrl != null && receiptUrl != "") {
            receiptUrl = CommonUtils.identity(this.receiptUrl)
            fileName = receiptUrl!!.substring(receiptUrl!!.lastIndexOf('/'), receiptUrl!!.length)
            prepareDownloadFiles()
            if (isFileDownloaded(fileName.substring(1))) {
                openPdf()
            } else {
                progressDialog = ProgressDialog(this@RideReceiptActivity)
                progressDialog!!.setMessage("Open please wait...")
                progressDialog!!.show()
                // Saves into the same receipts folder that prepareDownloadFiles builds. Success
                // reaches onDownloadSuccess through PdfDownloadListener, and failure dismisses the
                // dialog there and shows a toast.
                AndroidNetworking.download(
                    receiptUrl,
                    "${getExternalFilesDir(null)}/${CommonUtils.receiptPrefKey}",
                    fileName
                )
                    .setTag("Receipt download")
                    .setPriority(Priority.HIGH)
                    .build()
                    .setDownloadProgressListener { bytesRead, totalBytes -> }
                    .startDownload(PdfDownloadListener(this))
            }
        } else {
            // A null or empty receipt URL never starts a download.
            CommonUtils.showFailureToast(this, "Receipt not found.")
        }
    }

    /**
     * Joins downloadDir and fileName, e.g. ".../receipts" + "/abc.pdf", and wraps the file in a
     * content URI. getUriForFile uses the authority packageName + ".provider", which must match a
     * FileProvider declared for the app whose paths cover that folder. The grant flags let the
     * chosen viewer open the URI, and a missing viewer produces a toast instead of a crash.
     */
    private fun openPdf() {
        val filePath = downloadDir.toString() + fileName
        val file = File(filePath)
        val target = Intent(Intent.ACTION_VIEW)
        target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        target.setDataAndType(
            FileProvider.getUriForFile(
                this, applicationContext.packageName + ".provider", file
            ), "application/pdf"
        )
        target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        target.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        val intent = Intent.createChooser(target, "Open File")
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                this, "There's no application installed to view pdf file", Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Called by PdfDownloadListener when the download finishes; progressDialog must already exist,
     * because it is created just before the download starts.
     */
    fun onDownloadSuccess() {
        progressDialog!!.dismiss()
        openPdf()
    }

    /**
     * Points downloadDir at getExternalFilesDir plus receiptPrefKey, creates that single folder
     * level if absent, and creates pdfFile as an empty file when it does not exist. Failures are
     * only printed, so later steps still run.
     */
    private fun prepareDownloadFiles() {
        downloadDir = File(
            getExternalFilesDir(null)
                .toString() + File.separator + CommonUtils.receiptPrefKey
        )

        //create download directory
        try {
            if (!downloadDir!!.exists()) {
                downloadDir!!.mkdir()
                Log.e("", "Directory Created.")
            }
            pdfFile = File(downloadDir, fileName)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //make empty pdf file
        try {
            if (!pdfFile!!.exists()) {
                pdfFile!!.createNewFile()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }


    @SuppressLint("SetTextI18n")
    private fun populateViews() {
        binding.tvAssetID.text = titleText
        binding.tvOrderValue.text = startLabel
        binding.tvDateValue.text = endDate
        binding.tvStartTimeValue.text = startDate
        binding.tvEndTimeValue.text = pickupLocation
        binding.tvObjectName.text = bikeName
        // The price is rewritten in place to two decimals with the default locale, e.g. "12.5"
        // becomes "12.50"; non-numeric text is left unchanged.
        if (price != "") {
            try {
                val value = price.toDouble()
                val doubleValue = String.format("%.2f", value)
                price = doubleValue
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        binding.tvTotalAmountValue.text = resources.getString(R.string.str_dollar_sign) + price
        binding.tvTotalTime.text = duration
        // fee is shown as stored, and an empty value is shown as "0.00".
        if (fee != "") {
            try {
                binding.tvCaloriesValue.text = fee
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        } else {
            binding.tvCaloriesValue.text = "0.00"
        }
        binding.tvReferralUsedValue.text = helmetSelected
        binding.tvMembershipValue.text = insuranceText

        // Builds a Picasso instance whose OkHttp client is limited to HTTP/1.1.
        val okHttpClient = OkHttpClient.Builder()
            .protocols(listOf(Protocol.HTTP_1_1))
            .build()
        val picasso = Picasso.Builder(this)
            .downloader(OkHttp3Downloader(okHttpClient))
            .build()

        // A non-empty URL is normalized with CommonUtils.identity and loaded through the
        // Picasso.get() instance, with white shown while it loads or if it fails; an empty URL
        // just shows white.
        if (bikeImageUrl != "") {
            picasso.load(bikeImageUrl)
            val requestCreator =
                Picasso.get().load(CommonUtils.identity(bikeImageUrl))
                    .placeholder(R.color.color_white).error(
                        R.color.color_white
                    )
            requestCreator.into(binding.imageMap)
        } else {
            binding.imageMap.setImageResource(R.color.color_white)
        }
        // Shuts down the instance built in this method, not the Picasso.get() instance that loads
        // the image.
        picasso.shutdown()
    }
}
