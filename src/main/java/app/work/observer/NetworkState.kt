package app.work.observer

/**
 * The state of the active network as the network constraints see it.
 */
data class NetworkState(
    val isConnected: Boolean,
    val isMetered: Boolean,
    val isNotRoaming: Boolean
)
