package app.callback

/**
 * Hands a loaded JSON response to the screen that asked for it.
 */
interface ErrorCallback {
    fun onDataLoaded(jsonResponse: String)
}
