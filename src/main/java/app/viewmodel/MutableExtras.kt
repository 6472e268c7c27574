/*
 * Extras whose values can be set by key. Construction copies the entries of the given Extras, so
 * later sets on either map leave the other unchanged.
 */
package app.viewmodel

import app.viewmodel.Extras.EmptyExtras
import app.viewmodel.Extras.ExtrasKey

class MutableExtras(initialExtras: Extras = EmptyExtras) : Extras() {
    override fun <T> get(key: ExtrasKey<T>): T? = values[key] as T?

    operator fun <T> set(key: ExtrasKey<T>, t: T) {
        values[key] = t
    }

    init {
        values.putAll(initialExtras.values)
    }
}
