package navigation

import androidx.lifecycle.ViewModel
import app.network.ApiCallback
import app.network.ApiConstants
import app.network.Endpoints
import app.network.PartnerApi
import com.google.gson.Gson
import com.priratix.authentication.model.common.ModelCommonResponse

/**
 * The home screen's drawer model: the drawer layout hands its clicks here and they go on to the
 * screen; it also asks the server for the payment token and whether the session still holds.
 */
class NavigationViewModel : ViewModel(), ApiCallback {

    private var view: NavigationCallbacks? = null
    private val logoutTag = "drawer_logout"

    fun attach(view: NavigationCallbacks) {
        this.view = view
    }

    /** The payment client token, and whether this session was replaced by a sign-in elsewhere. */
    fun fetchUserStatus() {
        PartnerApi.getRequest(Endpoints.createClientTokenUrl, ApiConstants.requestType, ApiConstants.paymentTokenTag, this)
        PartnerApi.postRequest(Endpoints.isForceLogoutCheckUrl, HashMap(), ApiConstants.requestType, ApiConstants.forceLgTag, this)
    }

    /** Asks once more before a forced sign-out; a second "1" ends the session. */
    fun retry() {
        PartnerApi.postRequest(Endpoints.isForceLogoutUrl, HashMap(), ApiConstants.requestType, ApiConstants.forceLgRetryTag, this)
    }

    override fun onSuccess(result: String, statusCode: Int, tag: String) {
        val response = Gson().fromJson(result, ModelCommonResponse::class.java)
        if (!response.isActive) {
            view?.onSessionEnded(response)
            return
        }
        when (tag) {
            ApiConstants.paymentTokenTag ->
                if (response.isFlag) view?.onPaymentTokenReceived(response) else view?.onError(response.message)
            ApiConstants.forceLgTag -> view?.onForceLogout(response)
            ApiConstants.forceLgRetryTag -> if (response.isForceLogout == "1") view?.onSessionEnded(response)
            logoutTag -> view?.onSessionEnded(response)
        }
    }

    override fun onError(result: String, statusCode: Int, tag: String) {
        view?.onError(result)
    }

    fun onHomeClick() { view?.onHomeTabSelected() }

    fun onRidesClick() { view?.onNavigateRentals() }

    fun onMembershipsClick() { view?.onRewardsTabSelected() }

    fun onSettingsClick() { view?.onSecondTabSelected() }

    fun onRateUsClick() { view?.onPlayStoreRequested() }

    fun onHelpClick() { view?.onFirstTypedTab() }

    fun onNextClick() { view?.onProfileTabSelected() }

    fun onEditProfileClick() { view?.onEditProfileRequested() }

    fun onSkipClick() { view?.onHomeTabSelected() }

    fun onCloseClick() { view?.onDrawerToggleRequested() }

    fun onDrawerBackgroundClick() { view?.onDrawerToggleRequested() }

    fun onCovidClick() { view?.onCovidInstructionRequested() }

    fun onReferralClick() { view?.onGiftTextClicked() }

    fun onLogoutClick() {
        PartnerApi.getRequest(Endpoints.logoutUrl, ApiConstants.requestType, logoutTag, this)
    }
}
