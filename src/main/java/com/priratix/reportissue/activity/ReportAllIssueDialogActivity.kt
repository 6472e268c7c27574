/*
 * Screen flow: onCreate binds the views, reads the extra, styles the title and button, and
 * requests the user's orders. Both server calls reply through the PairChangeListener callbacks,
 * which tell them apart by tag and share one progress dialog. showOrders fills the orders list and
 * the spinner together. submitIssue maps the spinner row back into that list, and a successful
 * report closes the screen.
 */
package com.priratix.reportissue.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.NestedScrollView
import app.common.AppUtils
import app.common.CommonUtils
import app.network.ApiClient
import app.network.Endpoints
import app.network.PairChangeListener
import app.network.PartnerApi
import app.report.adapter.ReportIssueAdapter
import app.ui.state.HeaderState
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.buoywaterclub.R
import com.google.gson.Gson
import com.priratix.authentication.activity.BaseActivity
import com.priratix.authentication.model.common.ModelCommonResponse
import com.priratix.reportissue.model.orderlist.ModelOrderIDListResponse
import com.priratix.reportissue.model.orderlist.RESULTItem

/**
 * Reports an issue to the server, about one of the user's orders when they have any. The
 * "redirection" extra tells where it was opened from ("1" help, "2" after a ride) and goes with the
 * report as its issue type. While the "which booking" block is shown an order must be chosen; it
 * stays hidden when the user has no orders, and the report then goes without one.
 */
class ReportAllIssueDialogActivity : BaseActivity(), PairChangeListener {

    @BindView(R.id.btnSubmitIssue)
    lateinit var btnSubmitIssue: AppCompatButton

    @BindView(R.id.relativetop)
    lateinit var relativetop: RelativeLayout

    @BindView(R.id.relativetop2)
    lateinit var relativetop2: RelativeLayout

    @BindView(R.id.relativetop3)
    lateinit var relativetop3: RelativeLayout

    @BindView(R.id.spinnerOrderId)
    lateinit var spinnerOrderId: Spinner

    @BindView(R.id.llWhichBooking)
    lateinit var llWhichBooking: LinearLayout

    @BindView(R.id.nstScroll)
    lateinit var nstScroll: NestedScrollView

    @BindView(R.id.tvReportedIssueTitle)
    lateinit var tvReportedIssueTitle: TextView

    @BindView(R.id.imgDivider1)
    lateinit var imgDivider1: ImageView

    /**
     * Looked up by id rather than bound by ButterKnife. It is set in onCreate before the submit
     * handler can run.
     */
    private lateinit var edtIssueDescription: EditText
    /**
     * Orders in spinner order, shifted by one for the prompt row. The list is replaced on each
     * successful order-list reply.
     */
    private val orders = ArrayList<RESULTItem>()
    private var issueType = ""
    /**
     * These tags route each reply in onItemAdded to the parser for the request that produced it.
     */
    private val orderListTag = "TAG_ORDER_ID_LIST"
    private val reportIssueTag = "TAG_REPORT_ISSUE"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_report_all_issue_dialog)
        ButterKnife.bind(this)
        edtIssueDescription = findViewById(R.id.edtIssueDescription)
        // A missing extra is sent as an empty issue type.
        issueType = intent.getStringExtra("redirection") ?: ""
        tvReportedIssueTitle.setTextColor(PartnerApi.getMainColorWithFlag(this, true))
        btnSubmitIssue.background = PartnerApi.buildAltGradientPair(this)
        btnSubmitIssue.setOnClickListener { submitIssue() }
        loadOrders()
    }

    private fun loadOrders() {
        if (CommonUtils.isNetworkConnected(this)) {
            // The dialog shown here is dismissed in onItemAdded or onItemRemoved.
            showDialog(this)
            ApiClient.postRequest(this, Endpoints.getOrderIdUrl, HashMap(), orderListTag, this)
        } else {
            // When offline, no request is made and the spinner gets no adapter. Its selected
            // position is then -1, which submitIssue treats as no choice.
            CommonUtils.showFailureToast(this, getString(R.string.please_check_internet))
        }
    }

    /**
     * Row 0 of the spinner asks for a choice; row n stands for orders[n - 1].
     */
    private fun showOrders(response: String) {
        val orderList = Gson().fromJson(response, ModelOrderIDListResponse::class.java)
        // Handling stops when the helper returns 1 for a forced update.
        if (CommonUtils.forceUpdateIfFlagged(this, orderList.fORCE_TO_UPDATE) == 1) return
        // Both flags must be true. Otherwise the server's message is shown and the spinner is left
        // as it was.
        if (!orderList.isISACTIVE || !orderList.isFLAG) {
            CommonUtils.showFailureToast(this, orderList.mESSAGE)
            return
        }
        orders.clear()
        // A null result list becomes empty, which hides the booking block below.
        orders.addAll(orderList.rESULT.orEmpty())
        val rows = arrayListOf(HeaderState(getString(R.string.report_select_order)))
        // A null order id shows as an empty row instead of being skipped, so rows stay aligned
        // with orders.
        orders.forEach { rows.add(HeaderState(it.orderId.orEmpty())) }
        spinnerOrderId.adapter = ReportIssueAdapter(this, rows)
        llWhichBooking.visibility = if (orders.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun submitIssue() {
        // Example: with orders [A, B], row 2 picks B (orders[1]), and row 0 is the prompt.
        val row = spinnerOrderId.selectedItemPosition
        // A choice is required only while the block is shown. With no orders the row is 0 and the
        // report goes with an empty order_id.
        if (llWhichBooking.visibility == View.VISIBLE && row < 1) {
            CommonUtils.showFailureToast(this, getString(R.string.report_choose_order))
            return
        }
        val params = HashMap<String, Any>()
        // Sends the order's id, not the orderId that the spinner displays.
        params["order_id"] = if (row >= 1) orders[row - 1].id.orEmpty() else ""
        params["issue_type"] = issueType
        params["description"] = edtIssueDescription.text.toString().trim()
        showDialog(this)
        ApiClient.postRequest(this, Endpoints.reportIssueUrl, params, reportIssueTag, this)
    }

    private fun showReportResult(response: String) {
        val result = Gson().fromJson(response, ModelCommonResponse::class.java)
        if (CommonUtils.forceUpdateIfFlagged(this, result.fORCE_TO_UPDATE) == 1) return
        if (!result.isISACTIVE || !result.isFLAG) {
            CommonUtils.showFailureToast(this, result.mESSAGE)
            return
        }
        AppUtils.showSuccessToast(this, result.mESSAGE)
        finish()
    }

    override fun onItemAdded(response: String, tag: String) {
        try {
            // The dialog is dismissed before parsing, so it closes even if parsing throws;
            // exceptions are only printed. A reply with an unknown tag is ignored.
            dismissDialog()
            when (tag) {
                orderListTag -> showOrders(response)
                reportIssueTag -> showReportResult(response)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onItemRemoved(response: String, tag: String) {
        try {
            dismissDialog()
            // The failure response text is shown as it is, for either request.
            CommonUtils.showFailureToast(this, response)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @OnClick(R.id.imgCloseDialog)
    fun closeDialog() {
        finish()
    }
}
