/*
 * Ban status for playback; BANNED is its only value.
 */
package app.playback2

enum class BanState {
    BANNED,
}
