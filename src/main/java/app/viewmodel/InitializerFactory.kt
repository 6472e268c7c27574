package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InitializerFactory(vararg initializers: Initializer<*>) : ViewModelProvider.Factory {

    private val initializers = initializers

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return create(modelClass, Extras.EmptyExtras)
    }

    fun <T : ViewModel> create(modelClass: Class<T>, extras: Extras): T {
        // Every matching initializer is invoked; the last match decides the result
        return initializers.fold<Initializer<*>, ViewModel?>(null) { acc, initializer ->
            if (initializer.clazz == modelClass) {
                // A result that isn't a ViewModel becomes null and discards any earlier match; an
                // all-null fold ends in the exception.
                initializer.initializer(extras) as? ViewModel
            } else acc
        } as? T
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
