package player.state

import app.content2.SelectableAttributes

/**
 * Snapshot of PlayerState; the ratio and attributes fields here are nullable.
 */
data class CpPlayerInfo(
    val playingPosition: Long,
    val getDuration: Long,
    val getSourceRatio: VideoSourceSize?,
    val playWhenReady: Boolean,
    val isSeeking: Boolean,
    val isPreRolling: Boolean,
    val isSettingSelectableAttributesChanged: Boolean,
    val settingSelectableAttributes: SelectableAttributes?,
)
