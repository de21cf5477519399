/*
 * Player display size, with only two values: small and full.
 */
package app.playback2

enum class PlayerSize {
    SMALL, FULL
}
