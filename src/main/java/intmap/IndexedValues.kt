/*
 * Stores ten int slots and uses a bitmask to record which slots were set, so an unset slot is
 * distinguishable from a stored zero.
 */
package intmap

internal class IndexedValues {
    // Bit i is set once values[i] has been assigned.
    private var mask = 0
    private val values = IntArray(10)

    fun merge(other: IndexedValues) {
        for (i in 0 until 10) {
            if (other.has(i)) {
                put(i, other[i])
            }
        }
    }

    fun put(id: Int, value: Int): IndexedValues {
        // Ids below 0 or at 10 and above are ignored silently.
        if (id >= 0 && id < values.size) {
            mask = mask or (1 shl id)
            values[id] = value
        }
        return this
    }

    operator fun get(id: Int) = values[id]

    /**
     * Each accessor returns a fixed fallback while its slot is unset; for example, slot7 gives
     * 65535 until put(7, x) is called.
     */
    val slot1 get() = if ((mask and (1 shl 1)) != 0) values[1] else -1
    val slot7 get() = if ((mask and (1 shl 7)) != 0) values[7] else 65535
    val slot4 get() = if ((mask and (1 shl 4)) != 0) values[4] else Int.MAX_VALUE
    fun getSlot5(defaultValue: Int) = if ((mask and (1 shl 5)) != 0) values[5] else defaultValue

    fun has(id: Int): Boolean {
        return mask and (1 shl id) != 0
    }

    /**
     * Counts how many slots have been assigned.
     */
    fun getSize() = Integer.bitCount(mask)

    companion object
}
