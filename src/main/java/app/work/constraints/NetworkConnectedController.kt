package app.work.constraints

import android.os.Build
import app.work.NetworkType
import app.work.model.WorkSpec
import app.work.observer.NetworkState
import app.work.trackers.ConstraintTracker

internal class NetworkConnectedController(
    tracker: ConstraintTracker<NetworkState>,
) : ConstraintController<NetworkState>(tracker) {

    override fun isWorkSpecConstrained(workSpec: WorkSpec): Boolean {
        return (workSpec.constraints.getRequiredNetworkType() === NetworkType.CONNECTED)
    }

    override fun isValueConstrained(value: NetworkState): Boolean {
        // From Android O, a roaming network also blocks CONNECTED work. Older versions check only
        // that a connection exists.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return (!value.isConnected) || !(value.isNotRoaming)
        } else {
            return (!value.isConnected)
        }
    }

}
