/*
 * Badge text sizes; fromOrdinal maps any out-of-range index, negatives included, to NORMAL, so
 * fromOrdinal(7) yields NORMAL.
 */
package badge

enum class TextSize {
    NORMAL,
    BIG,
    SMALL,
    EXTRA_BIG;

    companion object {
        fun fromOrdinal(ordinal: Int): TextSize {
            return try {
                values()[ordinal]
            } catch (e: IndexOutOfBoundsException) {
                NORMAL
            }
        }
    }
}
