package player.state

import androidx.annotation.MainThread
import com.telvilia.couplayplayer.view.CpPlayerViewInfo
import com.telvilia.couplayplayer.view.ScaleTypeProvider

/**
 * Main-thread only; maps duration to getDuration, and drops bufferedPosition.
 */
@MainThread
internal fun PlayerState.toPlayerInfo() = CpPlayerInfo(
    playingPosition = playingPosition,
    getDuration = duration,
    getSourceRatio = sourceRatio,
    playWhenReady = isPlayWhenReady,
    isSeeking = isSeeking,
    isPreRolling = isPreRolling,
    isSettingSelectableAttributesChanged = isSettingSelectableAttributesChanged,
    settingSelectableAttributes = selectableAttributes
)

/**
 * Main-thread only; wraps the provider's current scaleType in a CpPlayerViewInfo.
 */
@MainThread
internal fun ScaleTypeProvider.toScaleTypeState() = CpPlayerViewInfo(scaleType)
