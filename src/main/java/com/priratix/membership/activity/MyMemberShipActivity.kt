/*
 * Shows the user's membership plans in a list and reloads them each time the screen resumes or is
 * pulled to refresh. A load checks connectivity, shows a skeleton, and sends a GET marked with
 * myMembershipTag. The reply comes back through the PairChangeListener callback onItemAdded. That
 * callback parses it with Gson and then forces an update, logs out, shows an error toast, or
 * rebuilds the adapter from the new list. A fromPlanPurchase extra changes back navigation so that
 * it clears the task and opens the home screen.
 */
package com.priratix.membership.activity

import adapter.MembershipAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.MembershipListBinding
import com.buoywaterclub.R
import com.priratix.authentication.activity.BaseActivity
import com.priratix.authentication.home.view.HomeActivity
import com.priratix.authentication.login.view.activity.SignInActivity
import com.priratix.membership.model.MemberShipMainModel
import com.priratix.membership.model.MembershipPlanModel
import app.common.AppUtils
import app.common.CommonUtils
import app.common.GradientBackgroundDrawable
import app.common.SessionManager
import com.google.gson.Gson
import app.network.ApiClient
import app.network.Endpoints
import app.network.PairChangeListener
import app.network.PartnerApi

class MyMemberShipActivity : BaseActivity(), PairChangeListener {
    /**
     * Compared in onItemAdded so that only replies to this screen's request are parsed here.
     */
    private var myMembershipTag = "TAG_MY_MEMBERSHIP"

    private lateinit var binding: MembershipListBinding
    private var layoutManager: LinearLayoutManager? = null
    private var sessionManager: SessionManager? = null
    private var planAdapter: MembershipAdapter? = null
    /**
     * Replaced by the parsed list on every successful load and handed to a fresh adapter.
     */
    private var planList: ArrayList<MembershipPlanModel>? = ArrayList()
    /**
     * Any non-empty value makes back navigation go to HomeActivity instead of the previous screen.
     */
    private var fromPlanPurchase = ""
    private var homeActivity = HomeActivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before init, because init reads and styles its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_membership)
        init()
    }

    /**
     * SessionManager clears the session first; CLEAR_TASK with NEW_TASK then starts SignInActivity
     * in a fresh task, so back cannot reach the signed-out screens.
     */
    private fun logoutAndSignIn() {
        sessionManager!!.logout()
        startActivity(Intent(this, SignInActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        finish()
    }

    private fun init() {
        // The string template turns a null extra into the text "null", so the key being present is
        // enough to make the value non-empty.
        if (intent.hasExtra("fromPlanPurchase")) fromPlanPurchase = "${intent.getStringExtra("fromPlanPurchase")}"
        binding.centerTitle.text = resources.getString(R.string.string_profile_my_mebership)
        // Created here because logoutAndSignIn dereferences it with !!, so init must run before
        // any response is parsed.
        sessionManager = SessionManager(this)

        layoutManager = LinearLayoutManager(this)
        binding.membershipList.layoutManager = layoutManager

        binding.swipeRefresh.setOnRefreshListener { onSwipeRefresh() }
        binding.swipeRefresh.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        binding.backText.setOnClickListener { onBackClick() }

        val api = PartnerApi.instance
        // The top bar gradient runs from the partner accent color to the theme color; the title
        // and back text take the partner background color.
        var drawable = GradientBackgroundDrawable(
            api.getAccentColor(this),
            api.getThemeColor(this,false)
        )
        binding.topBar.background = drawable

        binding.centerTitle.setTextColor(api.getBackgroundColor(this))
        binding.backText.setTextColor(api.getBackgroundColor(this))

    }


    /**
     * Runs after onCreate and again on every return to the screen, so the list is fetched fresh
     * each time it becomes visible.
     */
    override fun onResume() {
        super.onResume()
        checkInternetAndLoad()
    }

    private fun onSwipeRefresh() {
        // The pull spinner stops at once; the skeleton shown by loadMyMembership marks the load
        // instead.
        binding.swipeRefresh.setRefreshing(false)
        checkInternetAndLoad()
    }

    // Check internet before network call to get MemberShip from the API
    private fun checkInternetAndLoad() {
        if (CommonUtils.isNetworkConnected(this)) {
            loadMyMembership()
        } else {
            AppUtils.showFailureToast(this, getString(R.string.please_check_internet))
        }
    }


    private fun loadMyMembership() {
        // Two placeholder rows stand in for the list until onItemAdded hides the skeleton.
        showSkeleton(this,binding.membershipList,2)
        val url = Endpoints.instance.myMembershipListUrl
        ApiClient.getRequest(this, url, myMembershipTag, this)
    }

    private fun onBackClick() {
        onBackPressed()
    }

    override fun onItemAdded(responce: String, tag: String) {
        if (tag == myMembershipTag) {
            try {
                hideSkeleton()
                // Any exception thrown while parsing is caught and printed, so the screen stays as
                // it was.
                parseMembershipResponse(responce.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onItemRemoved(response: String, tag: String) {}

    /**
     * The checks run in order: force update, then isActive, then flag. For example, isActive false
     * logs out even if flag is true. Only a reply that passes all three replaces planList.
     */
    private fun parseMembershipResponse(response: String) {
        planList?.clear()
        val mainModel = Gson().fromJson(response, MemberShipMainModel::class.java)
        // A result of 1 means the update path has taken over, so nothing else is shown.
        if(CommonUtils.forceUpdateIfFlagged(this,mainModel.forceToUpdate) == 1) return
        if (!mainModel.isActive) {
            CommonUtils.showFailureToast(this, mainModel.message)
            logoutAndSignIn();return
        }
        if (!mainModel.flag!!) {
            CommonUtils.showFailureToast(this,mainModel.message)
            return
        }
        planList = mainModel.membershipList
        showPlans()
    }

    private fun showPlans() {
        planAdapter = MembershipAdapter(this, planList!!)
        binding.membershipList.adapter = planAdapter
        // An empty list hides the RecyclerView and shows noRecordText in its place.
        if (planList!!.size > 0) {
            binding.membershipList.visibility = View.VISIBLE
            binding.noRecordText.visibility = View.GONE
        } else {
            binding.membershipList.visibility = View.GONE
            binding.noRecordText.visibility = View.VISIBLE
        }
    }

    // When opened after a plan purchase, back returns to the home screen
    override fun onBackPressed() {
        if(fromPlanPurchase == ""){
            super.onBackPressed()
        }else{
            startActivity(Intent(this, HomeActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
