/*
 * Contract for a player view. It takes a content id or source URL, binds to a CpPlayer, an
 * ExoPlayer and an optional chromePlayer, and exposes picture-in-picture control, selectable
 * attributes and view state as StateFlows. Setters pick the audio language, captions, video
 * quality, playback speed and scale type, and calls cover prepare, pause and release.
 */
package com.telvilia.couplayplayer.view

import app.content2.SelectableAttributes
import app.content2.VideoQuality
import app.player.CpPlayer
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.flow.StateFlow
import player.pip.PipControl

interface CpPlayerControl {
    fun getId(): Int
    val pipController: PipControl
    val selectableAttributes: StateFlow<SelectableAttributes?>
    val stateFlow: StateFlow<CpPlayerViewState>
    fun setContentId(contentId: String)
    fun setSourceUrl(url: String)
    fun prepare()
    fun bind(cpPlayer: CpPlayer, exoPlayer: Player, chromePlayer: Player?)
    fun pause()
    fun release()
    fun enterPip()
    fun exitPip()
    fun showControls()
    fun hideControls()
    fun setAudioLanguageValue(value: String)
    fun setCaptionValue(value: String, enabled: Boolean)
    fun setVideoQualityValue(value: VideoQuality)
    fun setPlaybackSpeedValue(value: Float)
    fun changeScaleType(scaleType: CpScaleType)
    val scaleType: CpScaleType
}
