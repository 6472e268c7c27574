/*
 * Holds string keys for stored preferences and notification data. Only the public keys, such as
 * the booking, membership, lock-state and open-rentals keys, can be read from outside this object.
 */
package app.common

object PreferenceKeys {
    private var objectIdKey = "notificaiton_object_id"
    var bookingIdKey = "notificaiton_booking_id"
    private var flagKey = "notificaiton_flag"
    private var emptyValue: String = ""
    private var messageKey: String = "message"
    var showWakeUpAgainKey: String = "show_wake_up_again"
    var playStoreAgainKey: String = "play_store_again"

    private var rideInfoPrefKey = "rideInfoPref"
    var buyMembershipKey = "IS_BUY_MEMBERSHIP"
    var axaLockStateKey = "AXA_LOCK_STATE"
    var openRentalsKey = "open_rentals"
    private  var axaLockNumberKey = "AXA_LOCK_NUMBER"
}
