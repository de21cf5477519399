package app.ui.layout

/**
 * Ordinals are not in size order; fromOrdinal depends on them, so only append.
 */
enum class Size2 {
    NORMAL,
    BIG,
    SMALL,
    EXTRA_BIG;

    companion object SizeFactory {
        // Falls back to NORMAL for an out-of-range ordinal
        fun fromOrdinal(ordinal: Int): Size2 {
            return try {
                values()[ordinal]
            } catch (e: IndexOutOfBoundsException) {
                NORMAL
            }
        }
    }
}
