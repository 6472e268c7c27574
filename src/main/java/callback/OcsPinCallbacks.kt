package callback

/**
 * Receives the four-digit PIN typed in DialogOCSLockPin2.
 */
interface OcsPinCallbacks {
    fun onOcsPinReceived(pin: String)
}
