package callbacks

/**
 * Answer of DialogConfirmDeactivateAccount: the action code it was opened with ("1" deactivate,
 * "2" delete) comes back once the user accepts.
 */
interface ConfirmActionListener {
    fun onConfirmAction(deleteORDeactivate: String)
}
