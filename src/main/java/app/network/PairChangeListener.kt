package app.network

/**
 * Each callback receives both the key and its value.
 */
interface PairChangeListener {
    fun onItemAdded(key: String, value: String)
    fun onItemRemoved(key: String, value: String)
}
