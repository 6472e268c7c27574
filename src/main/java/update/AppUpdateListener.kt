package update

/**
 * Told when the user confirms the secondary-account alert (DialogSecondayAccountAlert's "yes"),
 * so the screen sends its request again.
 */
interface AppUpdateListener {
    fun onUpdateDone()
}
