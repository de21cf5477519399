/*
 * Maps playback kinds to the lowercase strings held in value.
 */
package app.analytics6

enum class PlaybackType(val value: String) {
    STREAM("stream"),
    DOWNLOAD("download"),
    LIVE("live"),
    AUTOPLAY("autoplay"),
}
