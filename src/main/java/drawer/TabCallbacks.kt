package drawer

/**
 * The drawer tabs, each of which swaps the fragment shown on the home screen.
 */
interface TabCallbacks {
    fun onHomeTabSelected()
    fun onProfileTabSelected()
    fun onRewardsTabSelected()
    fun onSecondTabSelected()
    fun onNavigateRentals()
    fun onFirstTypedTab()
    fun onSecondTypedTab()
}
