package app.work.constraints

import app.work.model.WorkSpec
import app.work.trackers.ConstraintTracker

/**
 * A [ConstraintController] which listens to whether the device is idle.
 * When the device is idle, proceed with [WorkSpec]s which require the device
 * to be idle.
 *
 */
class IdleController(tracker: ConstraintTracker<Boolean>) :
    ConstraintController<Boolean>(tracker) {

    override fun isWorkSpecConstrained(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresDeviceIdle()
    }

    override fun isValueConstrained(value: Boolean): Boolean {
        // The tracker value is true when the device is idle, so a non-idle device blocks the work.
        return !value
    }
}
