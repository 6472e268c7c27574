/*
 * A profile screen hosted by HomeActivity. It wires click handlers on layout sections, loads the
 * profile over the network and gets results back through the PairChangeListener callbacks, which
 * route each reply by its request tag. A good profile reply is parsed with Gson and copied into
 * Prefs and into two strings that decide which sections are shown. Logout and an inactive-account
 * reply both clear Prefs and restart the sign-in screen as a new task. setHomeActivity must be
 * called before the view is created, because setupViews and applyTextColors dereference
 * homeActivity with !!.
 */
package setting

import android.content.Intent
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import com.buoywaterclub.R
import com.priratix.authentication.home.view.HomeActivity
import com.priratix.authentication.login.view.activity.SignInActivity
import com.priratix.authentication.model.common.ModelCommonResponse
import com.priratix.authentication.model.profile.ModelProfileResponse
import com.priratix.membership.activity.MyMemberShipActivity
import com.priratix.profile.activity.AffilatedGeofenceActivity
import com.priratix.profile.activity.PaymentInformationActivity

import app.common.AppUtils
import app.common.CommonUtils
import app.common.SessionManager

import app.network.ApiClient
import app.network.ApiConstants
import app.network.Endpoints
import app.network.PairChangeListener
import app.network.PartnerApi

import app.binding.ScrollContentBinding
import app.ui.SkeletonFragment

import com.google.gson.Gson
import com.pixplicity.easyprefs.library.Prefs

class ProfileFragment : SkeletonFragment(), PairChangeListener
{
    // Inflated in onCreateView, and setupViews runs only after that, so every binding access
    // happens after inflation.
    private lateinit var binding: ScrollContentBinding

    private var homeActivity: HomeActivity? = null

    private var profileAdapter: SessionManager? = null
    private val items = ArrayList<Any>()
    // Set from the last user-detail entry, together with mobileVerified. Neither default equals
    // "1", so both count as not "1" until a profile arrives.
    private var emailVerified : String = ""
    private var mobileVerified : String = "0"
    // Both tags go with each ApiClient request and are matched again in onItemAdded to pick the
    // handler.
    private val viewProfileTag: String = "VIEW_PROFILE_TAG"
    private val logoutRequestTag: String = "TAG_LOGOUT_REQUEST"

    private fun setupViews()
    {
        profileAdapter = SessionManager(homeActivity!!)
        binding.mRecycler.layoutManager = GridLayoutManager(activity, 2)

        // When offline only a toast is shown; sections keep their layout defaults until onResume
        // retries after the offline flag is set.
        if (CommonUtils.isNetworkConnected(homeActivity)) loadProfile()
        else AppUtils.showFailureToast(requireActivity(), resources.getString(R.string.please_check_internet))

        binding.mLayout3.setOnClickListener {
            hideKeyboard()
            showLogoutDialog()
        }

        binding.mLayout4.setOnClickListener {
            openMembership()
        }

        binding.mLayout7.setOnClickListener {
            startPaymentFlow()
        }

        binding.mLayout1.setOnClickListener {
            onEmptyAction()
        }

        binding.mLayout2.setOnClickListener {
            openGeofence()
        }

        // Exceptions are printed rather than thrown, so view creation continues even if restoring
        // the host UI fails.
        try
        {
            if (homeActivity != null)
                homeActivity?.restoreFragmentUi()
        } catch (e: Exception)
        {
            e.printStackTrace()
        }

    }

    private fun onEmptyAction()
    {

    }

    // Reuses an email alert layout as a yes/no prompt; the tvResend view acts as the confirm
    // button.
    private fun showLogoutDialog()
    {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_email_alert)

        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent);

        val tvTitle: TextView = dialog.findViewById(R.id.tvTitle)
        val tvDesc: TextView = dialog.findViewById(R.id.tvDesc)
        val tvCancel: TextView = dialog.findViewById(R.id.tvCancel)
        val tvResend: TextView = dialog.findViewById(R.id.tvResend)

        tvTitle.text = resources.getString(R.string.logout_title)
        tvDesc.text = resources.getString(R.string.are_you_sure_you_want_to_logout)
        tvCancel.text = resources.getString(R.string.logout_no)
        tvResend.text = resources.getString(R.string.logout_yes)

        tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        tvResend.setOnClickListener {
            dialog.dismiss()

            // Offline confirmation skips the server call and only clears local state through
            // navigateToSignIn.
            if (CommonUtils.isNetworkConnected(homeActivity)) requestLogout()
            else navigateToSignIn()
        }
        dialog.show()
    }

    private fun applyTextColors()
    {
        binding.mSubtitle.setTextColor(PartnerApi.instance.getThemeColor(homeActivity!!, true))
        binding.mFooter.setTextColor(PartnerApi.instance.getThemeColor(homeActivity!!, true))
        binding.mTitle.setTextColor(PartnerApi.instance.getThemeColor(homeActivity!!, true))
    }

    fun setHomeActivity(homeActivity: HomeActivity?)
    {
        this.homeActivity = homeActivity
    }

    private fun openPaymentInformation()
    {
        startActivity(Intent(homeActivity, PaymentInformationActivity::class.java))
    }

    private fun openMembership()
    {
        startActivity(Intent(activity, MyMemberShipActivity::class.java))
    }

    // The token is cached in Prefs under LOGIN_USER_PAYMENT_TOKEN. If it is missing,
    // requestPaymentToken fetches it, and the paymentTokenTag branch of onItemAdded stores it and
    // opens the payment screen. Prefs.clear on sign-out removes it, so the next session fetches it
    // again.
    private fun startPaymentFlow()
    {
        val paymentToken = Prefs.getString("LOGIN_USER_PAYMENT_TOKEN", "")
        if (paymentToken.isNotEmpty())
            openPaymentInformation()
        else requestPaymentToken()
    }

    private fun requestPaymentToken()
    {
        // The version name is recorded before the request; a failure is only printed and the
        // request still goes out.
        try
        {
            CommonUtils.androidVersion = CommonUtils.getVersionName(homeActivity)
        } catch(e: java.lang.Exception)
        {
            e.printStackTrace()
        }
        showDialog()
        ApiClient.getRequest(homeActivity, Endpoints.instance.createClientTokenUrl,
            ApiConstants.instance.paymentTokenTag, this)
    }

    private fun loadProfile()
    {
        // The shimmer stays until onItemAdded with viewProfileTag or onItemRemoved hides it.
        showProfileShimmer(activity, binding.mScroll, 1)
        ApiClient.getRequest(homeActivity, Endpoints.instance.profileDetailsUrl, viewProfileTag, this)
    }

    private fun onProfileResponse(s: String)
    {
        val response = Gson().fromJson(s, ModelProfileResponse::class.java)
        // Checks run in order: force update (result 1 stops here), inactive account (toast plus
        // sign-out), isFlag false (toast only). Only a reply that passes all three reaches the
        // loop and the visibility update.
        if (CommonUtils.forceUpdateIfFlagged(activity, response.forceToUpdate)==1) return
        else if (!response.isActive)
        {
            CommonUtils.showFailureToast(activity, response.message)
            navigateToSignIn()
            return
        }
        else if (!response.isFlag)
        {
            CommonUtils.showFailureToast(activity, response.message)
            return
        }
        else
        {
            // userDetails!! throws on a null list, and onItemAdded catches and prints it. Each
            // entry overwrites the same Prefs keys, so with two entries the second one's values
            // remain. Because of the ""+ concatenation, a null field is stored as the text "null".
            if (response.userDetails!!.size>0)
            {
                for (i in response.userDetails!!.indices)
                {
                    emailVerified = response.userDetails!![i].isSocial
                    mobileVerified = response.userDetails!![i].isAffiliatedUser
                    Prefs.putString("username", ""+ response.userDetails!![i].username)
                    Prefs.putString("first_name", ""+ response.userDetails!![i].firstName)
                    Prefs.putString("last_name", ""+ response.userDetails!![i].lastName)
                    Prefs.putString("profile_image", ""+ response.userDetails!![i].profileImage)
                    Prefs.putString("is_mobile_verified", ""+ response.userDetails!![i].isMobileVerified)
                    Prefs.putString("user_mobile", ""+ response.userDetails!![i].mobileNumber)
                    Prefs.putString("login_user_gender", ""+ response.userDetails!![i].gender)
                    Prefs.putString("email_id", ""+ response.userDetails!![i].emailId)
                }
            }
        }
        // Reached only on the success branch, since every other branch returns.
        AppUtils.instance.loading = true
        updateSectionVisibility()
        try
        {
            // Index 0 throws on an empty list; the catch keeps the rest of the handling intact.
            homeActivity!!.setUserDetails(response.userDetails!![0])
        } catch(e: java.lang.Exception)
        {
            e.printStackTrace()
        }
    }

    // Outcome by case: mLayout4 and mLayout7 always visible, mLayout1 always gone. mLayout6 is
    // gone only when emailVerified is "1" and mobileVerified is not. mLayout2 is gone except when
    // emailVerified is not "1" and mobileVerified is "1", where it is left as it was. Example: "1"
    // and "0" show only mLayout4 and mLayout7.
    private fun updateSectionVisibility()
    {
        if (emailVerified == "1")
        {
            if (mobileVerified == "1")
            {
                binding.mLayout4.visibility = View.VISIBLE
                binding.mLayout7.visibility = View.VISIBLE
                binding.mLayout1.visibility = View.GONE
                binding.mLayout2.visibility = View.GONE
                binding.mLayout6.visibility = View.VISIBLE

                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)

                // Set the margins
                params.setMargins(0, 0, 0, 0)
                binding.mLayout2.layoutParams = params
            }
            else
            {
                binding.mLayout4.visibility = View.VISIBLE
                binding.mLayout7.visibility = View.VISIBLE
                binding.mLayout1.visibility = View.GONE
                binding.mLayout2.visibility = View.GONE
                binding.mLayout6.visibility = View.GONE
            }
        }
        else
        {
            if (mobileVerified == "1")
            {
                binding.mLayout4.visibility = View.VISIBLE
                binding.mLayout7.visibility = View.VISIBLE
                binding.mLayout1.visibility = View.GONE
                binding.mLayout6.visibility = View.VISIBLE
            }
            else
            {
                binding.mLayout4.visibility = View.VISIBLE
                binding.mLayout7.visibility = View.VISIBLE
                binding.mLayout1.visibility = View.GONE
                binding.mLayout2.visibility = View.GONE
                binding.mLayout6.visibility = View.VISIBLE

                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)

                // Set the margins
                params.setMargins(0, 0, 0, 0)
                binding.mLayout1.layoutParams = params
            }
        }
    }

    private fun openGeofence()
    {
        startActivity(Intent(activity, AffilatedGeofenceActivity::class.java))
    }

    private fun requestLogout()
    {
        showDialog()
        ApiClient.getRequest(homeActivity, Endpoints.instance.logoutUrl, logoutRequestTag, this)
    }

    // The reply body is ignored, so any successful reply signs out. A failed logout goes to
    // onItemRemoved, which only toasts and keeps the session.
    private fun onLogoutResponse(response: String)
    {
        dismissDialog()
        navigateToSignIn()
    }

    private fun navigateToSignIn()
    {
        // Clears every Prefs key, including the profile fields and the payment token. The intent
        // flags make sign-in the root of a fresh task, and homeActivity is finished so back
        // navigation cannot return to it.
        Prefs.clear()
        startActivity(Intent(activity, SignInActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        homeActivity!!.finish()
    }

    // Success callback for all three requests, picked by TAG; an unknown tag is ignored. The
    // profile and logout branches catch and print exceptions, but the payment-token branch has no
    // catch, so a parse failure there propagates.
    override fun onItemAdded(responce: String, TAG: String)
    {
        if (TAG == viewProfileTag)
        {
            try
            {
                hideProfileShimmer()
                dismissDialog()
                onProfileResponse(responce)
            }
            catch (e: Exception) { e.printStackTrace() }
        }
        else if (TAG == logoutRequestTag)
        {
            try
            {
                onLogoutResponse(responce)
            }
            catch (e: Exception) { e.printStackTrace() }
        }
        else if (TAG == ApiConstants.instance.paymentTokenTag)
        {
            dismissDialog()

            val commonResponse = Gson().fromJson(responce, ModelCommonResponse::class.java)
            Prefs.putString("LOGIN_USER_PAYMENT_TOKEN", commonResponse.clientToken)
            openPaymentInformation()
        }
    }

    // Error callback shared by every tag. It hides both progress indicators whichever request
    // failed and shows the response text as the message.
    override fun onItemRemoved(response: String, tag: String)
    {
        dismissDialog()
        hideProfileShimmer()
        AppUtils.showFailureToast(requireActivity(), response)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        // setupViews and applyTextColors need binding, so they run after inflation.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)
        val view = binding.root
        setupViews()
        applyTextColors()
        return view
    }

    override fun onResume()
    {
        super.onResume()
        // The flag is reset before reloading, so one offline event causes at most one reload on
        // resume.
        if (AppUtils.instance.offline)
        {
            AppUtils.instance.offline = false
            if (CommonUtils.isNetworkConnected(activity)) loadProfile()
            else AppUtils.showFailureToast(requireActivity(), resources.getString(R.string.please_check_internet))
        }
    }
}
