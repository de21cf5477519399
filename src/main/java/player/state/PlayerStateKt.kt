/*
 * Main-thread extension functions that copy a PlayerState into a PlayerInfo snapshot and a
 * ScaleTypeProvider's scale type into a CpPlayerViewInfo.
 */
package player.state

import androidx.annotation.MainThread
import com.telvilia.couplayplayer.view.CpPlayerViewInfo
import com.telvilia.couplayplayer.view.ScaleTypeProvider

/**
 * Main-thread only; drops bufferedPosition.
 */
@MainThread
internal fun PlayerState.toPlayerInfo() = PlayerInfo(
    playingPosition = playingPosition,
    duration = duration,
    sourceRatio = sourceRatio,
    playWhenReady = isPlayWhenReady,
    isSeeking = isSeeking,
    isPreRolling = isPreRolling,
    isSettingSelectableAttributesChanged = isSettingSelectableAttributesChanged,
    selectableAttributes = selectableAttributes
)

/**
 * Reads getScaleType() once, at call time, and wraps the result.
 */
@MainThread
internal fun ScaleTypeProvider.toScaleTypeState() = CpPlayerViewInfo(getScaleType())
