/*
 * Checks the factory that InitializerBuilder builds. When two initializers are registered for the
 * same class, the one added last is used, both through ViewModelProvider and through a direct
 * create with extras. A class with no initializer is refused with IllegalArgumentException.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import org.junit.Assert.assertEquals
import org.junit.Test

class InitializerFactoryTest {

    class NamedModel(val name: String?) : ViewModel()
    class OtherModel : ViewModel()

    private val nameKey = object : Extras.ExtrasKey<String> {}

    private val factory = InitializerBuilder().apply {
        addInitializer(NamedModel::class) { NamedModel("first") }
        // Falls back to "last" when the extras hold nothing for nameKey, which the first test
        // expects through ViewModelProvider.
        addInitializer(NamedModel::class) { extras -> NamedModel(extras[nameKey] ?: "last") }
    }.build() as InitializerFactory

    @Test
    fun theLastMatchingInitializerBuildsTheModel() {
        val fromProvider = ViewModelProvider(ViewModelStore(), factory).get(NamedModel::class.java)
        assertEquals("last", fromProvider.name)

        val extras = MutableExtras().apply { set(nameKey, "from extras") }
        assertEquals("from extras", factory.create(NamedModel::class.java, extras).name)
    }

    @Test(expected = IllegalArgumentException::class)
    fun aClassWithoutInitializerIsRefused() {
        ViewModelProvider(ViewModelStore(), factory).get(OtherModel::class.java)
    }
}
