/*
 * Maps reasons for playback stopping to the short strings held in value.
 */
package app.analytics6

enum class PlaybackStopReason(val value: String) {
    STOPPED("stop"),
    PAUSED("pause"),
    BACKGROUND("background"),
    OTHERS("other"),
}
