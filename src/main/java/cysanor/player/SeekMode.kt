/*
 * Three seek modes: POSITION, FORWARD and REWIND.
 */
package cysanor.player

enum class SeekMode {
    POSITION,
    FORWARD,
    REWIND
}
