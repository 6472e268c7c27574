/*
 * Lists one partner's purchasable plans and starts the purchase flow for a chosen plan. init reads
 * the partner id and location from the intent and loads at once by POSTing partner_id. Replies
 * arrive in onItemAdded, which routes them by tag to the plan-list parser or the create-customer
 * parser. selectPlan stores the chosen plan. If Prefs has no customer_id, it first creates one
 * through a second POST and continues from that reply. Either way it ends by opening
 * BuyNowSelectCardToBuyActivity with partner, plan, plan name and location. Failure replies reach
 * onItemRemoved and are shown as a toast.
 */
package com.priratix.membership.activity

import adapter.PlanListAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RentalListBinding
import com.buoywaterclub.R
import com.priratix.authentication.activity.BaseActivity
import com.priratix.authentication.login.view.activity.SignInActivity
import com.priratix.authentication.model.common.ModelCommonResponse
import com.priratix.membership.model.PlanListMainModel
import com.priratix.membership.model.PlanListModel
import app.common.CommonUtils
import app.common.SessionManager
import com.google.gson.Gson
import app.network.ApiClient
import app.network.Endpoints
import app.network.PairChangeListener
import app.network.PartnerApi
import com.pixplicity.easyprefs.library.Prefs

class PlanListActivity : BaseActivity(), PairChangeListener {
    private lateinit var binding: RentalListBinding
    private var layoutManager: LinearLayoutManager? = null
    private var sessionManager: SessionManager? = null
    /**
     * Sent as partner_id in the plan request and forwarded to the buy screen.
     */
    private var partnerId = ""
    /**
     * Used both as the toolbar title and as an extra for the buy screen.
     */
    private var location = ""
    /**
     * passPlanId and planName keep the selection across the create-customer round trip, so
     * parseCreateCustomerResponse can still open the buy screen.
     */
    private var passPlanId = ""
    private var planName = ""
    private var planList: ArrayList<PlanListModel>? = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_plan_list)
        init()
    }

    private fun init() {
        layoutManager = LinearLayoutManager(this)
        sessionManager = SessionManager(this)
        binding.planList.layoutManager = layoutManager
        // A null extra becomes the text "null" through the template, so the key being present is
        // enough to set a value.
        if (intent.hasExtra("partnerID")) partnerId = "${intent.getStringExtra("partnerID")}"
        if (intent.hasExtra("location")) {
            location = "${intent.getStringExtra("location")}"
            binding.toolbar.tvCenterTitle.text = location

        }
        // Plans load only here and on swipe refresh; unlike a resume-based load, returning from
        // the buy screen does not refetch.
        checkInternetAndLoad()

        binding.swipeRefresh.setOnRefreshListener { onSwipeRefresh() }
        binding.swipeRefresh.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        binding.toolbar.txtBack.setOnClickListener { onBackClick() }
        val api = PartnerApi.instance
        binding.toolbar.rlTopBar.background = api.buildGradientPairWithTwo(this)
    }

    private fun loadPlans() {
        showSkeleton(this, binding.planList,2)
        try {
            val postParam: HashMap<String, Any> = HashMap()
            Prefs.getString("userId", "")
            // The empty-string prefix makes the value a String in the Any-typed map.
            postParam["partner_id"] = "" + partnerId

            if (applicationContext != null) {
                val url: String = Endpoints.instance.partnerPlanListUrl
                // planListTag is declared further down, but it is a property initialized at
                // construction, so it is set before onCreate reaches this call.
                ApiClient.postRequest(this, url, postParam, planListTag, this)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    private fun checkInternetAndLoad() {
        if (CommonUtils.isNetworkConnected(this)) {
            loadPlans()
        } else {
            CommonUtils.showFailureToast(
                this,
                getString(R.string.please_check_internet)
            )
        }
    }

    private fun logoutAndSignIn() {
        sessionManager!!.logout()
        startActivity(Intent(this, SignInActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        this.finish()
    }

    private fun onSwipeRefresh() {
        binding.swipeRefresh.isRefreshing = false
        checkInternetAndLoad()
    }

    private fun onBackClick() {
        onBackPressed()
    }

    /**
     * These two tags let the single onItemAdded callback tell the plan-list reply from the
     * create-customer reply.
     */
    private val createCustomerTag = "CREATE_CUSTOMER_ID_TAG"
    private val planListTag = "TAG_MEM_PLAN"

    override fun onItemAdded(response: String, tag: String) {
        if (tag == planListTag) {
            try {
                // dismissDialogFor runs before parsing, so the progress UI is cleared even if
                // parsing throws.
                dismissDialogFor(PlanListActivity@this)
                parsePlanListResponse(response)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }else if (tag == createCustomerTag){
            try {
                dismissDialogFor(PlanListActivity@this)
                parseCreateCustomerResponse(response.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Called for a failure on either request; the raw response text is shown as the error message.
     */
    override fun onItemRemoved(response: String, tag: String) {
        try {
            dismissDialogFor(PlanListActivity@this)
            CommonUtils.showFailureToast(PlanListActivity@this, response)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * The checks run in the same order as in the other responses: force update, then isActive
     * (logout), then flag. The current list is cleared only after all of them pass, so a rejected
     * reply leaves the shown plans untouched.
     */
    private fun parsePlanListResponse(response: String) {
        val mainModel = Gson().fromJson(response, PlanListMainModel::class.java)
        if(CommonUtils.forceUpdateIfFlagged(this,mainModel.forceToUpdate) == 1) return
        if (!mainModel.isActive) {
            CommonUtils.showFailureToast(this, mainModel.message)
            logoutAndSignIn()
            return
        }
        // A missing flag makes !! throw; onItemAdded catches and prints it.
        val flag = mainModel.flag!!
        if (!flag) {
            CommonUtils.showFailureToast(this, mainModel.message)
            return
        }
        planList?.clear()
        planList = mainModel.planList
        showPlanList()
    }

    private fun showPlanList() {
        // A new adapter is built on every successful load; an empty list shows noCardsText instead
        // of the list.
        binding.planList.adapter = PlanListAdapter(this, planList!!)
        if (planList!!.size > 0) {
            binding.planList.visibility = View.VISIBLE
            binding.noCardsText.visibility = View.GONE
        } else {
            binding.planList.visibility = View.GONE
            binding.noCardsText.visibility = View.VISIBLE
        }
    }

    /**
     * Example: with no saved customer_id, the first selection calls createCustomer, which saves an
     * id and then opens the buy screen. Later selections find the id and go straight to
     * openBuyNow.
     */
    fun selectPlan(passPlanID: String, planName: String){
        passPlanId = passPlanID
        this.planName = planName
        var customerId = Prefs.getString("customer_id","")
        if(customerId == ""){
            createCustomer()
        }else{
            openBuyNow(passPlanID)
        }

    }
    private fun createCustomer() {
        // The dialog opened here is closed by dismissDialogFor in onItemAdded or onItemRemoved.
        showDialog(PlanListActivity@this)
        var userId = Prefs.getString("userId", "")
        val postParam: HashMap<String, Any> = HashMap()

        val url = Endpoints.createCustomerUrl

        // Posts an empty parameter map; the reply is routed back by createCustomerTag.
        ApiClient.postRequest(
            PlanListActivity@this,
            url,
            postParam,
            createCustomerTag,
            PlanListActivity@this
        )
    }

    private fun parseCreateCustomerResponse(response: String) {
        val mainModel: ModelCommonResponse =
            Gson().fromJson(response, ModelCommonResponse::class.java)
        if(CommonUtils.forceUpdateIfFlagged(this,mainModel.forceToUpdate) == 1) return
        if (!mainModel.isActive) {
            CommonUtils.showFailureToast(this, mainModel.message)
            logoutAndSignIn();return
        }
        if (!mainModel.flag) {
            CommonUtils.showFailureToast(this, mainModel.message)
            return
        }
        // Saved under the same customer_id key that selectPlan checks. The empty-string prefix
        // turns a null id into the text "null", which selectPlan treats as an existing customer.
        val customerId = mainModel.btCustomerId
        Prefs.putString("customer_id", "" + customerId)
        // Resumes the selection stored by selectPlan before the network call.
        openBuyNow(passPlanId)

    }

    /**
     * The extras carry partner, plan id, plan name and location to BuyNowSelectCardToBuyActivity
     * under the keys this screen itself reads for partnerID and location.
     */
    private fun openBuyNow(planId: String) {
        var intent = Intent(this, BuyNowSelectCardToBuyActivity::class.java)
        intent.putExtra("partnerID",partnerId)
        intent.putExtra("planId",planId)
        intent.putExtra("planName",planName)
        intent.putExtra("location",location)
        startActivity(intent)
    }
}
