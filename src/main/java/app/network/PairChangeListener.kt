package app.network

/**
 * Each callback receives the request's response (its error message on failure) and the request's tag.
 */
interface PairChangeListener {
    fun onItemAdded(response: String, tag: String)
    fun onItemRemoved(response: String, tag: String)
}
