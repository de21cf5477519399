package app.core2

/**
 * Calculates a hash code for the given arguments.
 */
object HashUtil {

    /**
     * Calculates a hash code for the given arguments.
     */
    @JvmStatic
    fun hashAll(vararg values: Any?): Int {
        var result = 17 // arbitrary non-zero initial value
        for (el in values) {
            // Null adds 0 but still advances the multiplier, so hashAll(null, 1) and hashAll(1,
            // null) differ.
            val elemHash = if (el != null) hashOf(el) else 0
            result = 31 * result + elemHash
        }
        return result
    }

    /**
     * Returns a hash code of the given [value].
     */
    private fun hashOf(value: Any): Int =
        when {
            value is Int || value is Byte || value is Short -> (value as Number).toInt()
            value is Char -> value.code
            // These match boxed Boolean hashCode values.
            value is Boolean -> if (value) 1231 else 1237
            // Raw bits keep distinct NaN bit patterns distinct.
            value is Float -> value.toRawBits()
            // Folds the high word into the low one: hashLong(1L shl 32) is 1.
            value is Long -> hashLong(value)
            value is Double -> hashDouble(value)
            else -> value.hashCode()
        }

    /**
     * Returns an int hash of the given Double [value] from its raw bits.
     */
    private fun hashDouble(value: Double): Int = hashLong(java.lang.Double.doubleToRawLongBits(value))

    /**
     * Returns an int hash of the given Long [value].
     *
     * Equivalent to `value.hashCode()`
     */
    private fun hashLong(value: Long): Int = (value xor (value ushr 32)).toInt()
}
