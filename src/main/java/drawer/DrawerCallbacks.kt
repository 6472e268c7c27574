package drawer

import app.callbacks.ReferralCallbacks

/**
 * The drawer and toolbar actions of the home screen that do not swap the tab.
 */
interface DrawerCallbacks : ReferralCallbacks {
    fun onDrawerToggleRequested()
    fun onEditProfileRequested()
    fun onGiftTextClicked()
    fun onCovidDismissed()
    fun onCovidInstructionRequested()
    fun onSearchSubmitted()
    fun onPlayStoreRequested()
}
