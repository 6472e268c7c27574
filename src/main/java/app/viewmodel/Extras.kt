/*
 * Holds typed values keyed by ExtrasKey; EmptyExtras returns null for every key, ignoring its map.
 */
package app.viewmodel

abstract class Extras {
    abstract operator fun <T> get(key: ExtrasKey<T>): T?

    val values = mutableMapOf<ExtrasKey<*>, Any?>()

    interface ExtrasKey<T>

    object EmptyExtras : Extras() {
        override fun <T> get(key: ExtrasKey<T>): T? {
            return null
        }
    }
}
