/*
 * Shows the user's rentals as a paged list that grows when the user scrolls to the bottom and
 * resets on pull-to-refresh, on creation, or on resume when a shared flag asks for it. Requests go
 * through requestPage to the presenter, and its results come back through the MyRentalView
 * callbacks: onRentalLoaded appends a page and advances currentPage, showError releases the
 * loading state, and showMessage signs the user out. The fields currentPage, totalPages, hasMore
 * and isLoading together decide whether another page may be requested. onCreateView must create
 * the binding and presenter before setupViews and refreshRentals use them.
 */
package app.booking.ui2

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RentalListBaseBinding
import app.booking.ui.RentalListAdapter
import app.common.AppUtils
import app.common.CommonUtils
import app.common.SessionManager
import app.network.PairChangeListener
import com.pixplicity.easyprefs.library.Prefs
import app.rental.MyRentalPresenter
import app.rental.MyRentalView
import app.ui.SkeletonFragment
import viewmodel.ViewModelFactory
import com.buoywaterclub.R
import com.priratix.authentication.home.view.HomeActivity
import com.priratix.authentication.login.view.activity.SignInActivity
import com.priratix.booking.model.myrental.DetailsItem
import com.priratix.booking.model.myrental.ModelMyRentalResponse
import com.pritazo.linkaapikit.module.helpers.BLEHelpers

/**
 * [SkeletonFragment] subclass.
 */
class UserRentalFragment : SkeletonFragment(), PairChangeListener, MyRentalView {

    /**
     * Must be set through setHomeActivity before onCreateView, because setupViews dereferences it
     * with !! to build the SessionManager.
     */
    private var homeActivity: HomeActivity? = null

    private var bluetoothAdapter: BluetoothAdapter? = null

    private var userId: String = ""
    private var authHelper: SessionManager? = null
    private var layoutManager: LinearLayoutManager? = null

    private lateinit var binding: RentalListBaseBinding
    lateinit var userRentalViewModel: MyRentalPresenter
    private var adapter: RentalListAdapter? = null
    /**
     * This same list is handed to RentalListAdapter when the adapter is created, and afterwards
     * the adapter is only notified of changes, so items are cleared and appended in place.
     */
    private val rentalItems = ArrayList<DetailsItem>()
    private val bookTag = "OBJECT_BOOK_TAG"

    private var totalPages = 1
    /**
     * Holds the next page to request. It starts at 1 and goes up by one after each accepted
     * response, so after page 1 of 3 has loaded it is 2.
     */
    private var currentPage = 1
    /**
     * Turns false once a response has null or empty details, and only refreshRentals sets it back
     * to true.
     */
    private var hasMore = true
    /**
     * Stays true from requestPage until showError or the finally block of onRentalLoaded clears
     * it, so repeated scroll events cannot start overlapping requests.
     */
    private var isLoading = false

    /**
     * A refresh swaps the list for a skeleton shimmer, while a load-more only shows the bottom
     * progress bar; either way the request is dropped if paging has ended or a load is already in
     * flight.
     */
    private fun requestPage(page: Int, isRefresh: Boolean) {
        if (!hasMore) return
        if (isLoading) return

        isLoading = true

        if (!isRefresh) {
            binding.loadMoreProgress.visibility = View.VISIBLE
        } else {
            binding.scalatonRecycler.visibility = View.VISIBLE
            binding.rentalsRecycler.visibility = View.GONE
            showListShimmer(activity, binding.scalatonRecycler, 1)
        }
        userRentalViewModel.loadPage(page)
    }

    /**
     * Setting adapter to null makes updateAdapter build a fresh adapter. isLoading is forced to
     * false so the refresh proceeds even while a load is in flight; a late response for a page
     * other than 1 is then discarded by the page check in onRentalLoaded.
     */
    private fun refreshRentals() {
        rentalItems.clear()
        adapter = null
        hasMore = true
        isLoading = false
        totalPages = 1
        currentPage = 1
        if (CommonUtils.isNetworkConnected(activity))
            requestPage(currentPage, true)
        else
            AppUtils.showFailureToast(requireActivity(), resources.getString(R.string.please_check_internet))
    }

    /**
     * The three flags start sign-in as a new task with the existing back stack cleared.
     * authHelper!! requires that setupViews has already run.
     */
    private fun logoutAndSignIn() {
        authHelper!!.logout()

        startActivity(
            Intent(activity, SignInActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        homeActivity?.finish()
    }

    /**
     * Setup Views
     */
    private fun setupViews() {

        binding.titleText!!.visibility = View.GONE

        userId = Prefs.getString("userId", "")
        authHelper = SessionManager(homeActivity!!)
        //******************** PULL TO REFRESH LISTENER ************************

        binding.swipeRefresh.setOnRefreshListener { onPullToRefresh() }
        // Configure the refreshing colors
        binding.swipeRefresh.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        /**
         * setting the layout manager of the recycler
         */
        layoutManager = LinearLayoutManager(activity)
        binding.rentalsRecycler.layoutManager = layoutManager
        binding.rentalsRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            //scroll listener for load more
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            // The end of the list is reached when the visible count plus the first visible
            // position equals the item count; for example, 5 visible plus position 15 against 20
            // items triggers a load of currentPage. The non-zero check stops requests while the
            // list is empty.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleItemCount: Int = layoutManager!!.childCount
                val totalItemCount: Int = layoutManager!!.itemCount
                val pastVisibleItems: Int = layoutManager!!.findFirstVisibleItemPosition()
                if (visibleItemCount + pastVisibleItems == totalItemCount && totalItemCount != 0) {
                    if (currentPage <= totalPages) {
                        if (CommonUtils.isNetworkConnected(activity))
                            requestPage(currentPage, false)
                        else
                            AppUtils.showFailureToast(
                                requireActivity(),
                                resources.getString(R.string.please_check_internet)
                            )
                    }
                }
            }
        })
        // Failures while restoring the host activity's UI are only printed, so view setup still
        // completes.
        try {
            homeActivity?.apply {
                restoreFragmentUi()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The swipe spinner is turned off at once, because refreshRentals shows the skeleton shimmer
     * as the loading indicator instead.
     */
    private fun onPullToRefresh() {
        binding.titleText.visibility = View.GONE
        binding.swipeRefresh.isRefreshing = false
        refreshRentals()
    }

    /**
     * Asks the user to turn Bluetooth on only when an adapter is returned and it is disabled; with
     * no adapter nothing happens.
     */
    private fun checkBluetooth() {
        try {
            bluetoothAdapter = BLEHelpers.checkBLESupportForAdapter(activity)
            if (bluetoothAdapter != null) {
                if (!bluetoothAdapter!!.isEnabled) {
                    val enableIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    startActivityForResult(enableIntent, 1)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The adapter is created once per refresh and later just notified; the empty-state text
     * follows whether rentalItems has any entries.
     */
    private fun updateAdapter() {
        if (adapter == null) {
            adapter = RentalListAdapter(requireActivity(), rentalItems)
            binding.rentalsRecycler.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }
        if (rentalItems.size > 0) {
            binding.noCardsText.visibility = View.GONE
        } else {
            binding.noCardsText.visibility = View.VISIBLE
        }
    }

    fun setHomeActivity(activity: HomeActivity?) {
        this.homeActivity = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_rental, container, false)
        val view = binding.root
        // Scoping the provider to this fragment returns the same presenter for the fragment's
        // lifetime, and attachView registers this fragment to receive its callbacks.
        userRentalViewModel =
            ViewModelProvider(this, ViewModelFactory(requireContext())).get(MyRentalPresenter::class.java)
        userRentalViewModel.attachView(this)
        binding.viewModel = userRentalViewModel
        //********************* CHECKING BLUETOOTH AVAILABILITY **************************//
        checkBluetooth()
        // setupViews must run before refreshRentals, which relies on the binding views and on the
        // scroll state being in place.
        setupViews()
        refreshRentals()

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The shared flag is cleared before refreshing, so each time it is set it causes exactly
        // one reload.
        if (CommonUtils.refreshRentalsOnResume) {
            CommonUtils.refreshRentalsOnResume = false
            refreshRentals()
        }
    }

    override fun onItemAdded(response: String, tag: String) {}

    override fun onItemRemoved(response: String, tag: String) {
        try {
            binding.titleText.visibility = View.VISIBLE
            hideListShimmer()
            dismissDialog()
            CommonUtils.showResponseMessage(activity, response)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //******************* OBSERVER FOR GETTING THE LIST OF RENTAL **************************//
    override fun onRentalLoaded(commonResponseModel: ModelMyRentalResponse) {
        // A page other than the one last requested belongs to a request made before a refresh.
        if (commonResponseModel.currentPage != currentPage) return
        try {

            hideListShimmer()
            dismissDialog()
            binding.titleText.visibility = View.VISIBLE
            binding.rentalsRecycler.visibility = View.VISIBLE
            binding.scalatonRecycler.visibility = View.GONE
            binding.loadMoreProgress.visibility = View.GONE

                // After the page check this equals the stored value; totalPages, however, is
                // refreshed from every accepted response.
                currentPage = commonResponseModel.currentPage
                totalPages = commonResponseModel.totalPages
                val details = commonResponseModel.details
                if (details != null) {
                    if (details.size > 0) {
                        for (i in details.indices) {
                            rentalItems.add(details[i])
                        }
                    } else {
                        hasMore = false
                    }
                } else {
                    hasMore = false
                }
                // For example, page 2 of 3 with items moves currentPage to 3. Once page 3 has
                // loaded it becomes 4, which exceeds totalPages, and the scroll listener stops
                // requesting.
                currentPage++
                updateAdapter()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // A stale response returns before this try, so it leaves isLoading unchanged; every
            // accepted response clears it, even if processing throws.
            isLoading = false
        }
    }

    //******************* OBSERVER FOR GETTING THE ERROR FROM API CALL **************************//
    override fun showError(message: String) {
        dismissDialog()
        hideListShimmer()
        binding.loadMoreProgress.visibility = View.GONE
        // currentPage is not advanced on error, so the next scroll to the bottom retries the same
        // page.
        isLoading = false
        AppUtils.showFailureToast(requireActivity(), message)
    }

    override fun showMessage(message: String) {
        AppUtils.showFailureToast(requireActivity(), message)
        dismissDialog()
        // Any message delivered here ends the session and returns the user to sign-in.
        logoutAndSignIn()
    }

    //******************* OBSERVER FOR GETTING THE ERROR FROM API CALL **************************//
    override fun checkNoRentals(flagForceUpdate : String) : Int {
        dismissDialog()
        hideKeyboard()
        hideListShimmer()
        // The returned value is whatever forceUpdateIfFlagged gives for the flag, after dialogs,
        // keyboard and shimmer are cleared.
        return CommonUtils.forceUpdateIfFlagged(homeActivity, flagForceUpdate)
    }
}
