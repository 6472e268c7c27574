package app.work.trackers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Tracks whether the device storage is not low (true) from the system's storage broadcasts.
 */
class StorageNotLowTracker(context: Context) : ConstraintTracker<Boolean>() {
    private val appContext = context.applicationContext
    private val filter = IntentFilter().apply {
        addAction(Intent.ACTION_DEVICE_STORAGE_OK)
        addAction(Intent.ACTION_DEVICE_STORAGE_LOW)
    }
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_DEVICE_STORAGE_OK -> setState(true)
                Intent.ACTION_DEVICE_STORAGE_LOW -> setState(false)
            }
        }
    }

    // The last storage broadcast is sticky; with none sent yet, storage is not low.
    override fun readState(): Boolean =
        appContext.registerReceiver(null, filter)?.action != Intent.ACTION_DEVICE_STORAGE_LOW

    override fun startTracking() {
        appContext.registerReceiver(receiver, filter)
    }

    override fun stopTracking() {
        appContext.unregisterReceiver(receiver)
    }
}
