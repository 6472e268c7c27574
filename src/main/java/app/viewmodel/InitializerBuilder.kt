package app.viewmodel

import androidx.lifecycle.j0_2
import androidx.lifecycle.k0_2
import kotlin.reflect.KClass

class InitializerBuilder {
    private val initializers = mutableListOf<Initializer<*>>()

    /**
     * Duplicate classes are kept in order, and the factory uses the last one added.
     */
    fun <T : j0_2> addInitializer(clazz: KClass<T>, initializer: (Extras) -> T) {
        initializers.add(Initializer(clazz.java, initializer))
    }

    fun build(): k0_2.b_2 = InitializerFactory(*initializers.toTypedArray())
}
