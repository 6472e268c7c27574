package pc

import com.priratix.booking.bottomsheet.DialogSelectPrimaryContact

/**
 * Receives the contact picked in DialogSelectPrimaryContact ("1" e-mail, "2" mobile number) with
 * the dialog, which stays open until the receiver closes it.
 */
interface ContactCallbacks {
    fun onPrimaryContactSelected(selectedOption: String, dialog: DialogSelectPrimaryContact)
}
