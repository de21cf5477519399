/*
 * Player action holding the integer position to seek cast playback to.
 */
package eventdetail

data class SeekCastPlayingPosition(
    val position: Int
) : PlayerAction()
