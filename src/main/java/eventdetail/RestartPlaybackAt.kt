/*
 * Content action with a playback position and flags for cast connection and restart requests.
 */
package eventdetail

data class RestartPlaybackAt(
    val playbackPosition: Int,
    val isCastConnected: Boolean,
    val restartRequested: Boolean
) : ContentAction()
