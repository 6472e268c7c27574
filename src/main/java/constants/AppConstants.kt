package constants

/**
 * Names shared by the push service and the screens that listen to it.
 */
object AppConstants {
    /** The local broadcast a push with flag 7 sends, for open screens to refresh. */
    fun broadcastAction() = "com.buoywaterclub.PUSH_REFRESH"
}
