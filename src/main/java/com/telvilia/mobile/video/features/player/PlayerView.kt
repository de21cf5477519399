/*
 * Declares what the player screen exposes to its callers: controller visibility, pausing,
 * progress, mute, playback-state access, string lookup, closing and back handling.
 */
package com.telvilia.mobile.video.features.player

import android.content.Context
import androidx.annotation.StringRes
import app.base.UiState

interface PlayerView {
    fun showUIController(show: Boolean, animate: Boolean = false)
    fun showMessage(message: String)
    fun pausePlayback()
    fun updateProgress(position: Int, duration: Int)
    fun setMuted2(muted: Boolean)
    fun getContext(): Context
    fun reset()
    /**
     * formatArgs defaults to an empty array, so a caller may pass only the resource id.
     */
    fun getString(@StringRes resId: Int, vararg formatArgs: Any = arrayOf()): String
    fun closePlayer(finish: Boolean, animate: Boolean = false)
    fun getPlaybackState(): Int
    fun getIsPlaying(): Boolean
    fun getUIViewState(): UiState
    fun getIsFullscreen(): Boolean
    /**
     * Here animate defaults to true, while showUIController and closePlayer default it to false.
     */
    fun enableUIController(enabled: Boolean, animate: Boolean = true)
    fun setPlaybackState(value: Int)
    fun onBackPressed2()
}
