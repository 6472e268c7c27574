package app.work.constraints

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
        // CONNECTED work checks only that a connection exists; a roaming network does not
        // block it.
        return (!value.isConnected)
    }

}
