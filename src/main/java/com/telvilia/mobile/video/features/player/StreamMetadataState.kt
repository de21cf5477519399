/*
 * UI states requesting a player restart, either plainly or with a new manifest as raw JSON; each
 * carries the HLS override flag.
 */
package com.telvilia.mobile.video.features.player

import app.base.UiState

sealed class StreamMetadataState : UiState {

    data class RestartPlayer(val hlsOverrideMode: Boolean) : StreamMetadataState()

    data class RestartPlayerWithNewManifest(val rawJson: String, val hlsOverrideMode: Boolean) :
        StreamMetadataState()
}
