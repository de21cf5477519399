/*
 * Models the outcome of loading the channel list as a closed set of UiState values: nothing yet, a
 * loaded list of live content, or an error.
 */
package com.telvilia.mobile.video.features.player

import app.base.UiState
import app.model.LiveContent
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class ChannelListEffect : UiState {
    object Empty : ChannelListEffect()

    data class ChannelListLoaded(
        val channels: List<LiveContent>
    ) : ChannelListEffect()

    data class ChannelListLoadError(
        val errorInfo: ErrorInfo
    ) : ChannelListEffect()
}
