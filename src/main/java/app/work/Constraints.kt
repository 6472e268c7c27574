package app.work

/**
 * What a piece of work needs from the device before it may run.
 */
class Constraints(
    private val requiredNetworkType: NetworkType = NetworkType.NOT_REQUIRED,
    private val requiresBatteryNotLow: Boolean = false,
    private val requiresDeviceIdle: Boolean = false,
    private val requiresStorageNotLow: Boolean = false
) {
    fun getRequiredNetworkType(): NetworkType = requiredNetworkType

    fun requiresBatteryNotLow(): Boolean = requiresBatteryNotLow

    fun requiresDeviceIdle(): Boolean = requiresDeviceIdle

    fun requiresStorageNotLow(): Boolean = requiresStorageNotLow
}
