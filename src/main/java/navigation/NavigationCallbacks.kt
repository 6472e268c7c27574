package navigation

import com.priratix.authentication.model.common.ModelCommonResponse
import drawer.DrawerCallbacks
import drawer.TabCallbacks

/**
 * The screen that NavigationViewModel drives: the results of its requests, and the drawer clicks
 * it hands on.
 */
interface NavigationCallbacks : TabCallbacks, DrawerCallbacks {
    fun onPaymentTokenReceived(response: ModelCommonResponse)
    fun onSessionEnded(response: ModelCommonResponse)
    fun onForceLogout(response: ModelCommonResponse)
    fun onRetryRequested()
    fun onError(message: String?)
}
