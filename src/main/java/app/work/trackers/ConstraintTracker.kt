package app.work.trackers

import app.work.observer.ConstraintObserver

/**
 * Tracks one device state while at least one observer is added: the first observer starts the
 * tracking from a fresh reading, the last one removed stops it, and every change is passed on.
 */
abstract class ConstraintTracker<T> {
    private val observers = LinkedHashSet<ConstraintObserver<T>>()
    private var currentState: T? = null

    /** Reads the state as it is now, when tracking starts. */
    protected abstract fun readState(): T

    protected abstract fun startTracking()

    protected abstract fun stopTracking()

    fun addListener(observer: ConstraintObserver<T>) {
        if (observers.add(observer)) {
            if (observers.size == 1) {
                currentState = readState()
                startTracking()
            }
            observer.onChanged(currentState)
        }
    }

    fun removeListener(observer: ConstraintObserver<T>) {
        if (observers.remove(observer) && observers.isEmpty()) {
            stopTracking()
        }
    }

    /** Called by the tracker when the state changes; observers hear only real changes. */
    protected fun setState(state: T) {
        if (currentState != state) {
            currentState = state
            for (observer in observers.toList()) {
                observer.onChanged(state)
            }
        }
    }
}
