/*
 * Shows the notification on/off setting and lets the user flip it through NotificationPresenter.
 * onCreateView binds the layout, attaches this fragment as the presenter's view and calls
 * setupView, which loads the current status if the network is up. The status reply sets
 * settingState and the toggle image. A tap sends the opposite value; the local state flips only
 * when showNotificationChange confirms it. A progress dialog is shown before each request and
 * dismissed in every callback.
 */
package setting

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import viewmodel.ViewModelFactory
import app.binding.NotificationSettingsBaseBinding
import com.buoywaterclub.R
import com.priratix.authentication.home.view.HomeActivity
import com.priratix.profile.model.notification.ModelCheckForNotificationResponse
import app.common.AppUtils
import app.common.CommonUtils
import app.common.SessionManager
import app.network.PartnerApi
import app.login.presenter.NotificationPresenter
import app.login.presenter.NotificationView
import app.ui.SkeletonFragment

class SettingFragment : SkeletonFragment(), NotificationView {
    private lateinit var binding: NotificationSettingsBaseBinding
    private lateinit var settingViewModel: NotificationPresenter
    private var loader: SessionManager? = null
    private var homeActivity: HomeActivity? = null
    /**
     * Fallback used when the status reply has an empty result list.
     */
    private var notificationStatus = "1"
    /**
     * Stays empty until a status of "0" or "1" arrives; while empty, taps send nothing.
     */
    private var settingState = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_setting,
            container,
            false
        )
        val view: View = binding.getRoot()

        settingViewModel = ViewModelProvider(
            this,
            ViewModelFactory(requireContext())
        )[NotificationPresenter::class.java]

        // Attached before setupView, because setupView starts the status request whose reply is
        // handled by this view.
        settingViewModel.attachView(this)
        binding.setViewModel(settingViewModel)

        setupView()

        return view
    }

    private fun checkInternetAndLoadSetting() {
        if (CommonUtils.isNetworkConnected(homeActivity)) {
            showDialog()
            settingViewModel.loadNotificationStatus()
        } else {
            AppUtils.showFailureToast(
                requireActivity(),
                getString(R.string.please_check_internet)
            )
        }
    }

    private fun setupView() {
        // homeActivity!! requires setHomeActivity to have been called with a non-null activity
        // before the view is created.
        loader = SessionManager(homeActivity!!)

        checkInternetAndLoadSetting()

        binding.notificationToggle.imageTintList =
            ColorStateList.valueOf(PartnerApi.getAccentColor(homeActivity!!))

        binding.notificationsLayout.setOnClickListener { toggleSetting(it) }
        // Any exception from restoreFragmentUi is swallowed, so setup still finishes.
        try {
            homeActivity?.restoreFragmentUi()
        } catch (e: Exception) {
        }
    }

    /**
     * Sends the opposite of settingState: "0" leads to updateSetting("1") and "1" to
     * updateSetting("0"); any other value does nothing.
     */
    private fun toggleSetting(view: View) {
        if (CommonUtils.isNetworkConnected(homeActivity)) {
            if (settingState == "0") {
                if (CommonUtils.isNetworkConnected(homeActivity)) {
                    updateSetting("1")
                } else {
                    AppUtils.showFailureToast(
                        requireActivity(),
                        getString(R.string.please_check_internet)
                    )
                }
            } else if (settingState == "1") {
                if (CommonUtils.isNetworkConnected(homeActivity)) {
                    updateSetting("0")
                } else {
                    AppUtils.showFailureToast(
                        requireActivity(),
                        getString(R.string.please_check_internet)
                    )
                }
            }
        } else {
            AppUtils.showFailureToast(requireActivity(), getString(R.string.please_check_internet))
        }
    }

    private fun updateSetting(data: String) {
        showDialog()
        settingViewModel.changeNotificationSetting(data)
    }

    /**
     * Values other than "0" and "1" leave both settingState and the image unchanged.
     */
    private fun applySettingImage(status: String) {
        if (status == "0") {
            settingState = "0"
            binding.notificationToggle.setImageResource(R.drawable.ic_setting_off)
        } else if (status == "1") {
            settingState = "1"
            binding.notificationToggle.setImageResource(R.drawable.ic_setting_on)
        }
    }

    override fun showNotificationStatus(notificationStatusResponse: ModelCheckForNotificationResponse) {
        dismissDialog()
        // result!! throws if the reply has no result list.
        val data = notificationStatusResponse.result!!
        if (data.size > 0) {
            // Keeps only the last item's status, so with statuses ["1","0"] the toggle shows off.
            for (i in data.indices) {
                notificationStatus = data[i].status.toString()
            }
        }
        applySettingImage(notificationStatus)
    }

    fun setHomeActivity(homeActivity: HomeActivity?) {
        this.homeActivity = homeActivity
    }

    override fun showError(error: String?) {
        dismissDialog()
        AppUtils.showFailureToast(requireActivity(), error.toString())
    }

    override fun checkStatus(updateRes: String): Int {
        dismissDialog()
        // The presenter receives whatever forceUpdateIfFlagged returns for this response.
        return CommonUtils.forceUpdateIfFlagged(
            requireActivity(),
            updateRes
        )
    }

    /**
     * Flips state on confirmation, not on tap, so a failed request leaves the toggle as it was;
     * the server message is shown with the failure toast style.
     */
    override fun showNotificationChange(message: String) {
        dismissDialog()
        if (settingState == "0") {
            binding.notificationToggle.setImageResource(R.drawable.ic_setting_on)
            settingState = "1"
        } else if (settingState == "1") {
            binding.notificationToggle.setImageResource(R.drawable.ic_setting_off)
            settingState = "0"
        }
        AppUtils.showFailureToast(requireActivity(), message)
    }
}
