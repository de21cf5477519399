/*
 * Chip styles, each giving the position a ChipAdapter selects first and falls back to.
 */
package app.prevmatch

enum class ChipStyle(val initialPosition: Int) {
    DETAIL(0), FEED(-1)
}
