package app.work.constraints

import app.work.model.WorkSpec
import app.work.trackers.StorageNotLowTracker

/**
 * A [ConstraintController] which listens to whether the storage is currently low or not.
 * When the storage is not low, proceed with [WorkSpec]s which are tracking if storage is
 * not currently low.
 *
 */
internal class StorageNotLowController(tracker: StorageNotLowTracker) :
    ConstraintController<Boolean>(tracker) {

    override fun isWorkSpecConstrained(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresStorageNotLow()
    }

    override fun isValueConstrained(value: Boolean): Boolean {
        // The tracker value is true when storage is not low, so false blocks the tracked work.
        return !value
    }
}
