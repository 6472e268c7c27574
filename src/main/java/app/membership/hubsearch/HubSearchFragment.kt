/*
 * Shows a paged hub search split into nearby and other locations, fetching each page from the hub
 * search endpoint with the typed keyword and the shared pickup coordinates. A reset (view
 * creation, swipe, Enter, emptied text, a refresh flag on resume or a query from the home screen)
 * clears both lists, bumps a generation counter and requests page 1. Scrolling the other-location
 * list to its end requests the next page. Replies come back through onItemAdded and onItemRemoved
 * with a tag holding the generation, so replies to an earlier search are dropped. isLoading,
 * hasNextPage and currentPage are shared by these paths and gate every request.
 */
package app.membership.hubsearch

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.NearbyLocationAdapter
import app.adapter.OtherLocationAdapter
import app.binding.BaseMembershipSearchBinding
import app.callback.ErrorCallback
import app.common.AppUtils
import app.common.CommonUtils
import app.common.SessionManager
import viewmodel.ViewModelFactory
import com.google.gson.Gson
import app.login.presenter.HubSearchPresenter
import app.login.presenter.HubSearchView
import app.network.ApiClient
import app.network.Endpoints
import app.network.PairChangeListener
import com.pixplicity.easyprefs.library.Prefs
import app.ui.LoadingFragment
import com.buoywaterclub.R
import com.priratix.authentication.home.view.HomeActivity
import com.priratix.authentication.login.view.activity.SignInActivity
import com.priratix.booking.bottomsheet.DialogMembershipPurchased
import com.priratix.membership.model.hub_search.ModelHubSearchResponse
import com.priratix.membership.model.hub_search.NearbyLocationItem
import com.priratix.membership.model.hub_search.OtherLocationItem
import search.SearchPresenter

/**
 * setHomeActivity must be called before the view is created, because initViews and loadPage use
 * homeActivity, and initViews dereferences it with !!.
 */
class HubSearchFragment : LoadingFragment(), PairChangeListener, ErrorCallback, HubSearchView, SearchPresenter {

    private lateinit var binding: BaseMembershipSearchBinding
    private lateinit var buyMemViewModel: HubSearchPresenter

    private val searchQuery = ""
    private var nearbyLayoutManager: LinearLayoutManager? = null
    private var otherLayoutManager: LinearLayoutManager? = null
    private var nearbyAdapter: NearbyLocationAdapter? = null
    private var otherAdapter: OtherLocationAdapter? = null
    /**
     * Only responses carrying this tag, followed by the current searchGeneration, are handled in
     * onItemAdded.
     */
    private val hubSearchTag = "TAG_HUB_SEARCH"
    /**
     * Starts at 0 and is incremented by every resetSearch, so the first search from onCreateView
     * is sent with the tag TAG_HUB_SEARCH1.
     */
    private var searchGeneration = 0
    /**
     * Set to false once a page arrives with no other locations; loadPage then refuses to send
     * until the next reset.
     */
    private var hasNextPage = true
    /**
     * True from the moment a request is sent until a matching reply or error clears it, so
     * repeated scroll events cannot send the same page twice.
     */
    private var isLoading = false
    private val nearbyItems = ArrayList<NearbyLocationItem>()
    private val otherItems = ArrayList<OtherLocationItem>()
    /**
     * Holds the page count reported by the server; the scroll listener stops asking once
     * currentPage passes it.
     */
    private var totalPages = 1
    /**
     * After each reply this is the server's page plus one, so it always names the next page to
     * fetch.
     */
    private var currentPage = 1
    private var userId: String = ""
    private var sessionManager: SessionManager? = null
    private var homeActivity: HomeActivity? = null
    private var hasSearchText = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_buy_memership,
            container,
            false
        )
        val view = binding.root
        buyMemViewModel =
            ViewModelProvider(
                this,
                ViewModelFactory(requireContext())
            ).get(HubSearchPresenter::class.java)
        // The presenter is attached before initViews and the first search, so calls it makes
        // during setup reach this view.
        buyMemViewModel.attachView(this)
        binding.actions = buyMemViewModel
        initViews()
        setupScrollListener()
        // Runs before setupSearchInput, so the text watcher is not yet listening when this first
        // search starts.
        resetSearch()
        setupSearchInput()
        try {
            if (homeActivity != null) {
                homeActivity!!.restoreFragmentUi()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Reload the results when a refresh was requested
        if (CommonUtils.refreshRequired) {
            CommonUtils.refreshRequired = false
            resetSearch()
        }
    }

    /**
     * Sends one page request unless a request is in flight or the last page has been seen. A reset
     * shows a skeleton in the nearby list, while a later page shows the bottom progress bar
     * instead.
     */
    private fun loadPage(page: Int, isReset: Boolean) {

        if (!hasNextPage) return
        if (isLoading) return

        isLoading = true

        if (!isReset) {
            binding.loadMoreProgress.visibility = View.VISIBLE
        }

        val input = HashMap<String, Any>()
        // The keyword is read from the field at send time, so later pages use whatever text is in
        // the box then.
        input["search_keyword"] = binding.actSearchMembership.text.toString().trim()
        input["page_no"] = "" + page
        input["distance_unit"] = "0"
        input["latitude"] = "" + CommonUtils.pickupLat
        input["longitude"] = "" + CommonUtils.pickupLng

        if (isReset) {
            showSkeleton(homeActivity, binding.rcvSearchHub, 2)
        }
        // The tag is built from the generation at send time; if a reset happens before the reply
        // arrives, onItemAdded no longer matches it and ignores the reply.
        ApiClient.postRequest(
            homeActivity,
            Endpoints.hubSearchUrl,
            input,
            hubSearchTag + searchGeneration,
            this
        )
    }

    /**
     * Clearing isLoading here lets the new page-1 request go out even while a request from the old
     * generation is still pending; that older reply is then filtered out by its tag.
     */
    private fun resetSearch() {

        binding.tvNoCards.visibility = View.GONE
        // clear old data
        nearbyItems.clear()
        otherItems.clear()

        // reset adapters
        nearbyAdapter = null
        otherAdapter = null

        hasNextPage = true
        isLoading = false
        searchGeneration++

        totalPages = 1
        currentPage = 1

        if (CommonUtils.isNetworkConnected(homeActivity)) {
            loadPage(currentPage, true) // reset = true
        } else {
            AppUtils.showFailureToast(
                requireActivity(),
                resources.getString(R.string.please_check_internet)
            )
        }
    }

    /**
     * Logs the session out and starts sign-in with flags that clear the task, so back navigation
     * cannot return to the home screen.
     */
    private fun redirectToSignIn() {
        sessionManager!!.logout()
        val intent = Intent(homeActivity, SignInActivity::class.java)
        val flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(flags)
        startActivity(intent)
        homeActivity!!.finish()
    }

    private fun initViews() {

        homeActivity!!.setSearchPresenter(this)

        // The user id is read from shared preferences and falls back to an empty string when none
        // is stored.
        userId = Prefs.getString("userId", "")
        sessionManager = SessionManager(homeActivity!!)

        //Linear Layout managers
        nearbyLayoutManager = LinearLayoutManager(activity)
        otherLayoutManager = LinearLayoutManager(activity)

        //Set Layout
        binding.rcvSearchHub.layoutManager = nearbyLayoutManager
        binding.rcvOtherLocation.layoutManager = otherLayoutManager

        binding.swipeRefreshLayout.setOnRefreshListener {
            // Handle swipe refresh
            binding.swipeRefreshLayout.isRefreshing = false
            resetSearch()
        }

        // Customize the refresh indicator colors
        binding.swipeRefreshLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        setupClearButton()

    }

    // Detect when user scrolls to bottom and load the next page
    private fun setupScrollListener() {
        // Only the other-location list pages; the nearby list is refilled from each reply.
        binding.rcvOtherLocation.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleItemCount = otherLayoutManager!!.childCount
                val totalItemCount = otherLayoutManager!!.itemCount
                val firstVisibleItemPosition =
                    otherLayoutManager!!.findFirstVisibleItemPosition()
                Log.e(
                    "rcv_scroll_",
                    "" + visibleItemCount + " : " + totalItemCount + " : " + firstVisibleItemPosition
                )

                // Fires when the last row is shown, e.g. first visible position 6 with 4 children
                // visible and 10 items: 6 + 4 = 10.
                if (firstVisibleItemPosition + visibleItemCount == totalItemCount) {
                    if (totalItemCount != 0) {
                        println("current page 1=============>$currentPage")
                        println("total page 1=============>$totalPages")
                        // Example: after page 1 of 3 is handled currentPage is 2, so page 2 is
                        // requested; after page 3 it is 4, which is greater than 3, and the scroll
                        // stops asking.
                        if (currentPage <= totalPages) {
                            println("current page 2=============>$currentPage")
                            if (CommonUtils.isNetworkConnected(activity)) {
                                loadPage(currentPage, false)

                            } else {
                                AppUtils.showFailureToast(
                                    requireActivity(),
                                    resources.getString(R.string.please_check_internet)
                                )
                            }
                        }
                    }
                }
            }
        })
    }

    private fun setupClearButton() {

        binding.imageCloseSearch.setOnClickListener {
            // The reset only runs when there was text. setText also fires the text watcher, which
            // resets again when the field becomes empty.
            if (hasSearchText) {
                binding.actSearchMembership.setText("")
                binding.tvNearLocation.visibility = View.GONE
                binding.tvOtherLocation.visibility = View.GONE
                binding.tvNoCards.visibility = View.GONE
                hideKeyboard()
                resetSearch()
            }
            binding.actSearchMembership.setText("")
        }

    }

    /**
     * Turns a raw reply into list state. It stops if a forced update is flagged, sends an inactive
     * account to sign-in, and otherwise fills the lists or toasts the server message.
     */
    private fun handleSearchResponse(response: String) {
        binding.loadMoreProgress.visibility = View.GONE
        val responseHub: ModelHubSearchResponse =
            Gson().fromJson(
                response,
                ModelHubSearchResponse::class.java
            )
        if (CommonUtils.forceUpdateIfFlagged(
                activity,
                responseHub.forceToUpdate
            ) == 1
        ) {
            return
        } else if (!responseHub.isActive) {
            CommonUtils.showFailureToast(activity, responseHub.message)
            redirectToSignIn()
        } else if (responseHub.isFlag) {
            try {
                // A page that is not a number falls back to 1. The !! throws on a missing page,
                // and onItemAdded catches that, so no lists change for that reply.
                currentPage = Integer.parseInt(responseHub.currentPage!!)
            } catch (e: NumberFormatException) {
                currentPage = 1
                e.printStackTrace()
            }
            totalPages = responseHub.totalPage

            val data = responseHub.locationDetails
            // Nearby locations replace the old ones, but only when the reply has some; an empty
            // nearby list leaves the earlier rows in place.
            if (data != null && data.nearbyLocation!!.isNotEmpty()) {
                nearbyItems.clear()
                for (i in data.nearbyLocation!!.indices) {
                    nearbyItems.add(data.nearbyLocation!![i])
                }
            }
            // Other locations are appended, so each page adds to the list. A page with none marks
            // the end by clearing hasNextPage, but the page counter still advances.
            if (data != null && data.otherLocation!!.isNotEmpty()) {
                binding.tvOtherLocation.visibility = View.VISIBLE
                for (i in data.otherLocation!!.indices) {
                    otherItems.add(data.otherLocation!![i])
                }
                currentPage += 1
                updateAdapters()
            } else {
                binding.tvOtherLocation.visibility = View.GONE
                hasNextPage = false
                currentPage += 1
                updateAdapters()
            }

        } else {
            CommonUtils.showFailureToast(activity, responseHub.message)
        }
    }


    /**
     * Creates each adapter once per generation over the shared lists, and later calls only notify
     * it, so the lists must be changed in place and never replaced.
     */
    private fun updateAdapters() {
        if (nearbyAdapter == null) {
            nearbyAdapter = NearbyLocationAdapter(requireContext(), nearbyItems, this)
            binding.rcvSearchHub.adapter = nearbyAdapter
        } else {
            nearbyAdapter!!.notifyDataSetChanged()
        }

        if (otherAdapter == null) {
            otherAdapter = OtherLocationAdapter(requireContext(), otherItems, this)
            binding.rcvOtherLocation.adapter = otherAdapter
        } else {
            otherAdapter!!.notifyDataSetChanged()
        }

        if (searchQuery != "") {
            binding.tvNearLocation.visibility = View.GONE
            binding.tvOtherLocation.visibility = View.GONE
            if (nearbyItems.size > 0 || otherItems.size > 0) {
                binding.tvNoCards.visibility = View.GONE
            } else {
                binding.tvNoCards.visibility = View.VISIBLE
            }
        } else {
            // The nearby header takes precedence; this branch shows the other header only when
            // there are no nearby rows.
            if (nearbyItems.size > 0) {
                binding.tvNearLocation.visibility = View.VISIBLE

            } else if (otherItems.size > 0) {
                binding.tvOtherLocation.visibility = View.VISIBLE
            }
            if (nearbyItems.size > 0 || otherItems.size > 0) {
                binding.tvNoCards.visibility = View.GONE
            } else {
                binding.tvNoCards.visibility = View.VISIBLE
            }
        }
    }

    override fun onDataLoaded(jsonResponse: String) {

    }

    fun setupSearchInput() {
        // Enter or D-pad centre on key down starts a new search with the current text and consumes
        // the key, so the field gets no newline.
        binding.actSearchMembership.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                binding.tvNearLocation.visibility = View.GONE
                binding.tvOtherLocation.visibility = View.GONE
                binding.tvNoCards.visibility = View.GONE
                hideKeyboard()
                resetSearch()
                return@setOnKeyListener true
            }
            false
        }
        binding.actSearchMembership.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Emptying the field reloads the unfiltered results at once, without waiting for
                // Enter.
                if (editable.toString().length < 1) {
                    binding.tvNearLocation.visibility = View.GONE
                    binding.tvOtherLocation.visibility = View.GONE
                    binding.tvNoCards.visibility = View.GONE
                    resetSearch()
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // hasSearchText drives the clear button: with text it shows the close icon and
                // clears on tap; without text it shows the search icon.
                if (charSequence.isNotEmpty()) {
                    hasSearchText = true;
                    binding.imageCloseSearch.setImageResource(R.mipmap.ic_search_close)
                } else {
                    hasSearchText = false;
                    binding.imageCloseSearch.setImageResource(R.mipmap.ic_search)
                }

            }

        })
    }

    override fun showError(error: String?) {
        dismissDialog()
        AppUtils.showFailureToast(requireActivity(), error.toString())
    }

    /**
     * Closes any dialog and returns the result of CommonUtils.forceUpdateIfFlagged for the given
     * status.
     */
    override fun checkStatus(status: String): Int {
        dismissDialog()
        return CommonUtils.forceUpdateIfFlagged(requireActivity(), status)
    }

    fun setHomeActivity(homeActivity: HomeActivity?) {
        this.homeActivity = homeActivity
    }

    override fun showHubResults(model: ModelHubSearchResponse) {

    }

    override fun onItemAdded(response: String, tag: String) {
        // Replies from an older generation are ignored entirely, including their isLoading reset,
        // since resetSearch already cleared that flag.
        if (tag.equals(hubSearchTag + searchGeneration)) {
            try {
                dismissDialog()
                handleSearchResponse(response)

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs even when parsing or handling throws, so a bad reply cannot leave paging
                // blocked.
                isLoading = false
            }
        }
    }

    override fun onItemRemoved(error: String, tag: String) {
        // Only an error for the current generation unblocks loading, but the progress bar,
        // skeleton and toast are handled for any tag.
        if (tag.equals(hubSearchTag + searchGeneration)) isLoading = false
        try {
            binding.loadMoreProgress.visibility = View.GONE
            dismissDialog()
            hideSkeleton()
            CommonUtils.showFailureToast(activity, error)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The home screen's search box hands its text here. Setting an empty text resets the search
     * through the text watcher; any other text is searched as the Enter key does.
     */
    override fun search(query: String) {
        binding.actSearchMembership.setText(query)
        if (query.isNotEmpty()) resetSearch()
    }

    /**
     * Needs homeActivity to have been set; the dialog is built on the home activity.
     */
    fun showPurchasedDialog() {
        DialogMembershipPurchased(homeActivity!!).show()
    }

}
