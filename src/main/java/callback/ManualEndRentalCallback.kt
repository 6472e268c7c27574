package callback

/**
 * The two buttons of DialogManuallyEndRental.
 */
interface ManualEndRentalCallback {
    fun onEndRentalProcess()
    fun onAxaLockProcess()
}
