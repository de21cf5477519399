/*
 * Lists four playback modes, each paired with a lowercase string value.
 */
package app.zenlevel

enum class PlaybackMode(val value: String) {
    Streaming("streaming"), Download("download"), Live("live"), Autoplay("autoplay")
}
