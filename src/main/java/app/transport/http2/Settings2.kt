/*
 * Stores HTTP/2 settings by numeric id in a ten-slot array, with a bit mask recording which ids
 * have been set. Getters return a default when an id is unset. merge copies only the set entries
 * of another instance over this one.
 */
package app.transport.http2

class Settings2 {
    // One bit per setting id marks which entries of values are set.
    private var flags = 0
    private val values = IntArray(10)

    internal fun valueAt(index: Int): Int {
        return values[index]
    }

    /**
     * When the id is unset, the defaults are -1 for header table size, 0xffff for max frame size
     * and Int.MAX_VALUE for concurrent streams.
     */
    val headerTableSize : Int get() = if (flags and (1 shl 1) != 0) values[1] else -1

    val maxFrameSize : Int get() = if (flags and (1 shl 7) != 0) values[7] else 0xffff


    val maxConcurrentStreams: Int get() = if (flags and (1 shl 4) != 0) values[4] else Int.MAX_VALUE

    fun getInitialWindowSize(defaultValue: Int): Int {
        return if (flags and (1 shl 5) != 0) values[5] else defaultValue
    }

    fun isSet(id: Int): Boolean {
        val bit = 1 shl id
        return flags and bit != 0
    }

    fun merge(other: Settings2) {
        for (i in 0 until 10) {
            if (other.isSet(i)) set(i, other.valueAt(i))
        }
    }

    /**
     * Ids outside 0..9 are ignored. Example: set(4, 100) sets bit 16 of flags and stores 100 in
     * slot 4.
     */
    operator fun set(id: Int, value: Int): Settings2 {
        if (id < 0 || id >= values.size) {
            return this // Discard unknown settings.
        }

        val bit = 1 shl id
        flags = flags or bit
        values[id] = value
        return this
    }

    /**
     * Counts the ids that have been set, not the array slots.
     */
    fun size(): Int {
        return Integer.bitCount(flags)
    }

    companion object
}
