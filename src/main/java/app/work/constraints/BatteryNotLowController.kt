package app.work.constraints

import app.work.model.WorkSpec
import app.work.trackers.ConstraintTracker

/**
 * A [ConstraintController] which listens to whether the battery is currently low.  When the
 * current battery is not low, proceed with [WorkSpec]s which require the battery
 * not to be low.
 *
 */
class BatteryNotLowController(tracker: ConstraintTracker<Boolean>) :
    ConstraintController<Boolean>(tracker) {

    override fun isWorkSpecConstrained(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresBatteryNotLow()
    }

    override fun isValueConstrained(value: Boolean): Boolean {
        // The tracker value is true when the battery is not low, so false blocks the tracked work.
        return !value
    }
}
