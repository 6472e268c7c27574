/*
 * Decides which work needs an unmetered network and when the current network state blocks that
 * work.
 */
package app.work.constraints

import android.os.Build
import app.work.NetworkType
import app.work.model.WorkSpec
import app.work.observer.NetworkState
import app.work.trackers.ConstraintTracker

internal class NetworkUnmeteredController(
    tracker: ConstraintTracker<NetworkState>,
) : ConstraintController<NetworkState>(tracker) {

    override fun isWorkSpecConstrained(workSpec: WorkSpec): Boolean {
        val networkType: NetworkType = workSpec.constraints.getRequiredNetworkType()
        // TEMPORARILY_UNMETERED counts only on API level R and above. Below that, such work is not
        // tracked by this controller.
        return (networkType === NetworkType.UNMETERED) ||
                ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) &&
                        (networkType === NetworkType.TEMPORARILY_UNMETERED))
    }

    override fun isValueConstrained(value: NetworkState): Boolean {
        // Work is blocked when the device is disconnected or the network is metered, so a
        // connected but metered network still constrains it.
        return (!(value.isConnected) || value.isMetered)
    }
}
