package ac

/**
 * The screen that opens the ride-end receipt dialogs (DialogRideReceipt and
 * DialogRideReceiptForLockers). The dialogs keep it but call nothing on it.
 */
interface RideReceiptCallbacks
