package callbacks

/**
 * The screen a LockAlertDialog is shown for while a lock command runs.
 */
interface LockCallback
