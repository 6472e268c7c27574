/*
 * Collects class-to-function pairs in call order and passes them to an InitializerFactory, which
 * checks a requested class against each pair; repeated classes are kept, and the last one added
 * wins.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

class InitializerBuilder {
    private val initializers = mutableListOf<Initializer<*>>()

    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: (Extras) -> T) {
        initializers.add(Initializer(clazz.java, initializer))
    }

    fun build(): ViewModelProvider.Factory = InitializerFactory(*initializers.toTypedArray())
}
