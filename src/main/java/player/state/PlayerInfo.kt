/*
 * An immutable snapshot of playback values built from a PlayerState by toPlayerInfo, with equality
 * comparing every field.
 */
package player.state

import app.content2.SelectableAttributes

data class PlayerInfo(
    val playingPosition: Long,
    val duration: Long,
    val sourceRatio: VideoSourceSize?,
    val playWhenReady: Boolean,
    val isSeeking: Boolean,
    val isPreRolling: Boolean,
    val isSettingSelectableAttributesChanged: Boolean,
    val selectableAttributes: SelectableAttributes?,
)
