package pc

/**
 * Told when the user submits DialogVerifyMobileEmailInEditProfile.
 */
interface VerifyCallbacks {
    fun onVerifyProfileConfirmed()
}
