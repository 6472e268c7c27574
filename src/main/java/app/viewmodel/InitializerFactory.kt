package app.viewmodel

import androidx.lifecycle.j0_2
import androidx.lifecycle.k0_2
import androidx.lifecycle.l0_2

class InitializerFactory(vararg initializers: Initializer<*>) : k0_2.b_2 {

    private val initializers = initializers

    override fun <T : j0_2> create(modelClass: Class<T>): T {
        return l0_2.a(this, modelClass) as T
    }

    override fun <T : j0_2> create(modelClass: Class<T>, extras: Extras): T {
        // Every matching initializer is invoked; the last match decides the result
        return initializers.fold<Initializer<*>, j0_2?>(null) { acc, initializer ->
            if (initializer.clazz == modelClass) {
                // A result that isn't a j0_2 becomes null and discards any earlier match; an
                // all-null fold ends in the exception.
                initializer.initializer(extras) as? j0_2
            } else acc
        } as? T
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
