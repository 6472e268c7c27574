package app.work.constraints

import app.work.model.WorkSpec
import app.work.observer.ConstraintObserver
import app.work.trackers.ConstraintTracker

/**
 * A ConstraintController is responsible for determining when
 * [androidx.work.WorkRequest]'s with the same constraints can run
 *
 * @param <T> sort of data for the controller
 */
abstract class ConstraintController<T>(private val tracker: ConstraintTracker<T>) :
    ConstraintObserver<T> {

    /**
     * replace() rebuilds matchingWorkSpecIds from these WorkSpecs so that isConstrained() can look
     * up by id.
     */
    private val matchingWorkSpecs: MutableList<WorkSpec>
    private val matchingWorkSpecIds: MutableList<String>
    private var currentValue: T? = null
    private var listener: ConstraintListener? = null

    init {
        matchingWorkSpecs = ArrayList<WorkSpec>()
        matchingWorkSpecIds = ArrayList<String>()
    }

    /**
     * @param workSpec that we will check
     * @return `true` if the controller should be tracking the [WorkSpec]
     */
    abstract fun isWorkSpecConstrained(workSpec: WorkSpec): Boolean

    /**
     * This method returns whether the [WorkSpec]'s are constrained, given a specific value of T.
     *
     * @param value to check against
     * @return `true` if the [WorkSpec]'s are not able to be run
     */
    abstract fun isValueConstrained(value: T): Boolean


    /**
     * Cache the tracker value so later replace() and setListener() calls can notify with it.
     */
    override fun onChanged(value: T?) {
        currentValue = value
        notifyListener(listener, value)
    }

    /**
     * @param workSpecId to check
     * @return `true` if the [WorkSpec] cannot currently run.
     */
    fun isConstrained(workSpecId: String): Boolean {
        // A null value means no reading has arrived yet, and in that case this returns false.
        val value = currentValue
        return (value !== null && isValueConstrained(value!!)
                && matchingWorkSpecIds.contains(workSpecId))
    }

    /**
     * Replaces the collection of tracked [WorkSpec]s with those of the given ones
     * that this controller constrains.
     *
     * @param workSpecs the [WorkSpec]s to filter
     */
    fun replace(workSpecs: Iterable<WorkSpec>) {
        // Both lists are cleared first, so the tracked set is exactly the constrained subset of
        // workSpecs.
        matchingWorkSpecs.clear()
        matchingWorkSpecIds.clear()
        for (workSpec: WorkSpec in workSpecs) {
            if (isWorkSpecConstrained(workSpec)) {
                matchingWorkSpecs.add(workSpec)
            }
        }

        for (i in matchingWorkSpecs.indices) {
            matchingWorkSpecIds.add(matchingWorkSpecs.get(i).id)
        }

        // Observe the tracker only while some WorkSpec needs this constraint. With none tracked,
        // removing the listener stops further onChanged calls.
        if (matchingWorkSpecs.isEmpty()) {
            tracker.removeListener(this)
        } else {
            tracker.addListener(this)
        }
        // Re-notify with the cached value so the listener learns the state of the new set at once.
        notifyListener(listener, currentValue)
    }

    /**
     * Resets the collection of tracked [WorkSpec]s.
     */
    fun reset() {
        if (!matchingWorkSpecs.isEmpty()) {
            matchingWorkSpecs.clear()
            matchingWorkSpecIds.clear()
            tracker.removeListener(this)
        }
    }

    /**
     * Sets a new [ConstraintListener]
     *
     * @param listener which receives callbacks when [WorkSpec]s can run or cannot run given
     * the constraints.
     */
    fun setListener(listener: ConstraintListener?) {
        // This is an identity check, so setting the same listener again sends no duplicate
        // callback.
        if (this.listener !== listener) {
            this.listener = listener
            notifyListener(this.listener, currentValue)
        }
    }

    /**
     * For a given value T, the constraint controller should do the following:
     *
     *  * If the value is constrained and we have [WorkSpec]s to watch, then
     * the [ConstraintListener] should be notified
     *  * If the value is not constrained and we have [WorkSpec]s to watch, then
     * the [ConstraintListener] should be notified.
     *
     */
    private fun notifyListener(listener: ConstraintListener?, value: T?) {
        // Nothing is sent while no WorkSpec is tracked or no listener is set.
        if (matchingWorkSpecs.isEmpty() || listener === null) {
            return
        }

        // A null value counts as not met, so tracked work waits for the first reading.
        if ((value === null) || isValueConstrained(value!!)) {
            listener!!.onConstraintNotMet(matchingWorkSpecs)
        } else {
            listener!!.onConstraintMet(matchingWorkSpecs)
        }
    }

    /**
     * The [ConstraintListener] should provide an implementation that is able to
     * handle whether a group of [WorkSpec]s should be scheduled or unscheduled.
     */
    interface ConstraintListener {
        /**
         * Called when execution is not constrained by the controller. Should be used to schedule
         * [WorkSpec]s.
         *
         * @param workSpecs that can run
         */
        fun onConstraintMet(workSpecs: List<WorkSpec>)

        /**
         * Called when execution is constrained by the controller. Should be used to
         * unschedule [WorkSpec]s.
         *
         * @param workSpecs that cannot run
         */
        fun onConstraintNotMet(workSpecs: List<WorkSpec>)
    }
}
