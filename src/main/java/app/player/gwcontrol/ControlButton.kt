/*
 * Identifies player control actions; SmallPlayerView2 passes one to onControlAction when a button
 * is clicked.
 */
package app.player.gwcontrol

enum class ControlButton {
    FEEDBACK,
    AUDIO_SUBS,
    QUALITY,
    EPISODELIST,
    NEXT_EPISODE,
    CLOSE,
    PIP,
    PLAY_PAUSE,
    FULLSCREEN,
    NORMALSCREEN,
    MUTE_UNMUTE,
    SPEED_CONTROL,
    SCALE_VIDEO_SIZE,
    LIVE_CHAT,
    LOCK,
    SETTINGS
}
