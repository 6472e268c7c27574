package app.work.observer

/**
 * Told each new value of a tracked constraint; null while no value has been read.
 */
interface ConstraintObserver<T> {
    fun onChanged(value: T?)
}
