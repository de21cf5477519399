package player.state

import app.content2.SelectableAttributes

/**
 * Current playback values that toPlayerInfo() copies into a PlayerInfo snapshot.
 */
interface PlayerState {
    val playingPosition: Long
    val bufferedPosition: Long
    val duration: Long
    val sourceRatio: VideoSourceSize?
    val isPlayWhenReady: Boolean
    val isSeeking: Boolean
    val isPreRolling: Boolean
    val isSettingSelectableAttributesChanged: Boolean
    val selectableAttributes: SelectableAttributes?
}
