/*
 * Tests the constraint controllers that decide whether queued work may run. ValueTracker is a
 * tracker whose state is set by hand and which records whether it is tracking; Calls records each
 * listener callback with the ids of the work passed to it. The battery test follows a controller
 * from replace through a state change to a set with no constrained work. The network test checks
 * which specs and network states each network controller counts as constrained. The storage test
 * drives a real StorageNotLowTracker with storage broadcasts.
 */
package app.work.constraints

import android.content.Intent
import android.os.Looper
import app.work.Constraints
import app.work.NetworkType
import app.work.model.WorkSpec
import app.work.observer.NetworkState
import app.work.trackers.ConstraintTracker
import app.work.trackers.StorageNotLowTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConstraintControllersTest {

    private class ValueTracker<T>(private val initial: T) : ConstraintTracker<T>() {
        var tracking = false
        /**
         * The state returned before any value is posted.
         */
        override fun readState(): T = initial
        override fun startTracking() { tracking = true }
        override fun stopTracking() { tracking = false }
        /**
         * Passes the value to the base tracker's setState, which is how a new state reaches the
         * controller.
         */
        fun post(value: T) = setState(value)
    }

    private class Calls : ConstraintController.ConstraintListener {
        val calls = mutableListOf<String>()
        /**
         * Entries name the callback and the ids, for example "met [battery]".
         */
        override fun onConstraintMet(workSpecs: List<WorkSpec>) { calls += "met " + workSpecs.map { it.id } }
        override fun onConstraintNotMet(workSpecs: List<WorkSpec>) { calls += "notMet " + workSpecs.map { it.id } }
    }

    @Test
    fun batteryNotLowHoldsBackOnlyTheWorkThatNeedsIt() {
        val tracker = ValueTracker(false)
        val controller = BatteryNotLowController(tracker)
        val listener = Calls()
        controller.setListener(listener)
        val needsBattery = WorkSpec("battery", Constraints(requiresBatteryNotLow = true))
        val free = WorkSpec("free", Constraints())

        // A set containing work that needs the constraint starts tracking, and while the battery
        // reads low only that work is constrained.
        controller.replace(listOf(needsBattery, free))
        assertTrue(tracker.tracking)
        assertTrue(controller.isConstrained("battery"))
        assertFalse(controller.isConstrained("free"))

        tracker.post(true)
        assertFalse(controller.isConstrained("battery"))
        // The test expects notMet twice for the low starting state, then met once true is posted;
        // the free work never appears.
        assertEquals(listOf("notMet [battery]", "notMet [battery]", "met [battery]"), listener.calls)

        // Once no remaining work needs the constraint, tracking stops.
        controller.replace(listOf(free))
        assertFalse(tracker.tracking)
    }

    @Test
    fun networkControllersAnswerForEachNetworkState() {
        val connected = NetworkConnectedController(ValueTracker(NetworkState(true, true, true)))
        val unmetered = NetworkUnmeteredController(ValueTracker(NetworkState(true, true, true)))

        // The connected controller takes CONNECTED specs but not UNMETERED ones; the unmetered
        // controller takes both UNMETERED and TEMPORARILY_UNMETERED.
        assertTrue(connected.isWorkSpecConstrained(WorkSpec("c", Constraints(NetworkType.CONNECTED))))
        assertFalse(connected.isWorkSpecConstrained(WorkSpec("u", Constraints(NetworkType.UNMETERED))))
        assertTrue(unmetered.isWorkSpecConstrained(WorkSpec("u", Constraints(NetworkType.UNMETERED))))
        assertTrue(unmetered.isWorkSpecConstrained(WorkSpec("t", Constraints(NetworkType.TEMPORARILY_UNMETERED))))

        // For the connected controller only isConnected matters: metered or roaming networks still
        // pass, while a disconnected one holds work back.
        assertFalse(connected.isValueConstrained(NetworkState(isConnected = true, isMetered = true, isNotRoaming = true)))
        assertFalse(connected.isValueConstrained(NetworkState(isConnected = true, isMetered = false, isNotRoaming = false)))
        assertTrue(connected.isValueConstrained(NetworkState(isConnected = false, isMetered = false, isNotRoaming = true)))

        // The unmetered controller needs a network that is both connected and unmetered; a metered
        // or disconnected network holds work back.
        assertFalse(unmetered.isValueConstrained(NetworkState(isConnected = true, isMetered = false, isNotRoaming = true)))
        assertTrue(unmetered.isValueConstrained(NetworkState(isConnected = true, isMetered = true, isNotRoaming = true)))
        assertTrue(unmetered.isValueConstrained(NetworkState(isConnected = false, isMetered = false, isNotRoaming = true)))
    }

    @Test
    fun storageNotLowFollowsTheStorageBroadcasts() {
        val context = RuntimeEnvironment.getApplication()
        // Being sticky, the low-storage broadcast is still delivered to the tracker created
        // afterwards, so storage first reads as low.
        context.sendStickyBroadcast(Intent(Intent.ACTION_DEVICE_STORAGE_LOW))
        val controller = StorageNotLowController(StorageNotLowTracker(context))

        controller.replace(listOf(WorkSpec("storage", Constraints(requiresStorageNotLow = true))))
        assertTrue(controller.isConstrained("storage"))

        context.sendBroadcast(Intent(Intent.ACTION_DEVICE_STORAGE_OK))
        // The storage-OK broadcast is delivered on the main looper, so the looper is drained
        // before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(controller.isConstrained("storage"))
    }
}
