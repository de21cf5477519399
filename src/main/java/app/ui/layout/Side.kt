package app.ui.layout

/**
 * fromOrdinal maps stored ordinals, so keep the declaration order unchanged.
 */
enum class Side {
    LEFT,
    RIGHT;

    companion object SideFactory {
        // Falls back to LEFT for an out-of-range ordinal
        fun fromOrdinal(ordinal: Int): Side {
            return try {
                values()[ordinal]
            } catch (e: IndexOutOfBoundsException) {
                LEFT
            }
        }
    }
}
