/*
 * Playback mode, either normal play or group watch, as its tracking string.
 */
package app.tracking

enum class WatchMode(val value: String) {
    PLAY("play"),
    GROUP_WATCH("group_watch")
}
