/*
 * Pauses or stops playback when its lifecycle owner stops, and restores it on start, keeping three
 * fields between the two events. On ON_STOP, saveState records the position and play flags from
 * the CpPlayer, then the URL decides between stop and pause. On ON_START, resumePlayback checks
 * whether the injected flow holds ContentState.Playing: if so it re-prepares an idle player or
 * seeks a paused one, otherwise it may reload content from metadata. A successful restore clears
 * the position, so a later start with no stop in between skips the idle branch.
 */
package com.telvilia.couplayplayer.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.C
import app.player.CpPlayer
import app.player.state.ContentState
import kotlinx.coroutines.flow.StateFlow
import cysanor.player.SeekMode
import player.command.MediaIntent
import player.command.PlayerCommand
import player.state2.PlayerState
import logging.Logger
import app.player.handler.PlayerHandler

class CpPlayerLifecycleObserver(
    private val cpPlayer: CpPlayer,
    private val stateFlow: StateFlow<ContentState>,
    private val playerHandler: PlayerHandler,
) : LifecycleEventObserver {
    /**
     * Position captured at the last stop. C.TIME_UNSET means nothing is saved, and the idle
     * re-prepare branch needs any other value.
     */
    private var savedPosition = C.TIME_UNSET
    private var wasPlaying = false
    /**
     * Set when the player was preparing or its own content state was Loaded. resetState leaves it
     * alone, so only the next stop overwrites it.
     */
    private var wasAdPlaying = false

    private fun resetState() {
        savedPosition = C.TIME_UNSET
        wasPlaying = false
    }

    private fun resumePlayback() {
        val playerState = cpPlayer.playerStateFlow().value
        val contentState = cpPlayer.contentStateFlow().value
        if (stateFlow.hasPlaybackInfo()) {
            when {
                // An idle player with a saved position is rebuilt from the Playing state's info at
                // the resolved position, and wasPlaying is passed along.
                playerState is PlayerState.Idle && savedPosition != C.TIME_UNSET -> {
                    val playbackInfo = (stateFlow.value as? ContentState.Playing)?.playbackInfo
                    if (playbackInfo != null) {
                        cpPlayer.handleAction(PlayerCommand.Preparing(playbackInfo, wasPlaying, stateFlow.resolvePosition()))
                        resetState()
                    } else {
                        // resetState is skipped here, so the saved position stays for a later
                        // start.
                        Logger.log(">>>>> playback info not founded")
                    }
                }

                playerState is PlayerState.Paused -> {
                    // A paused player seeks to the resolved position and resumes only if it was
                    // playing at stop.
                    cpPlayer.handleAction(PlayerCommand.Seek(SeekMode.POSITION, stateFlow.resolvePosition()))
                    if (wasPlaying) {
                        playerHandler.setPlayWhenReady(true)
                    }
                    resetState()
                }
            }
        } else {
            when {
                // Content is reloaded from metadata only when this flag is set and the player's
                // own content state is Idle. A null contentMeta leaves the state unreset.
                wasAdPlaying && contentState is ContentState.Idle -> {
                    contentState.contentMeta?.let {
                        cpPlayer.handleAction(MediaIntent.SetContentByMetadata(it))
                        resetState()
                    }
                }

                else -> {}
            }
        }
    }

    private fun saveState() {
        val playerState = cpPlayer.playerStateFlow().value
        val contentState = cpPlayer.contentStateFlow().value
        savedPosition = cpPlayer.playerInfoGetter().playingPosition
        wasPlaying = playerState.isPlaying()
        wasAdPlaying = playerState.isPreparing() || contentState is ContentState.Loaded
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> resumePlayback()
            Lifecycle.Event.ON_STOP -> {
                // This runs before stop or pause, so the saved flags describe the player as it was
                // when the event arrived.
                saveState()
                // URL of the first stream of the current playback, empty when unknown
                val contentUrl = (stateFlow.value as? ContentState.Playing)
                    ?.playbackInfo
                    ?.sources
                    ?.firstOrNull()
                    ?.src
                    ?: ""
                // An HLS playlist is stopped fully. Any other URL, including the empty fallback,
                // is only paused.
                when (contentUrl.endsWith(".m3u8")) {
                    true -> {
                        playerHandler.stop()
                    }

                    false -> playerHandler.setPlayWhenReady(false)
                }
            }

            else -> {}
        }
    }

    private fun StateFlow<ContentState>.hasPlaybackInfo() = value is ContentState.Playing

    /**
     * For live content this returns C.TIME_UNSET instead of the saved position: a live stream
     * stopped at 90000 ms resumes with C.TIME_UNSET, while a non-live one resumes at 90000.
     */
    private fun StateFlow<ContentState>.resolvePosition(): Long {
        val contentMeta = value.contentMeta
        val cpContentAttrs = contentMeta?.cpContentAttrs
        return when (contentMeta != null && cpContentAttrs != null && cpContentAttrs.isLive()) {
            true -> C.TIME_UNSET
            else -> savedPosition
        }
    }
}
