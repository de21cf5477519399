package com.telvilia.mobile.video.features.player.views

import androidx.lifecycle.LifecycleOwner
import com.telvilia.mobile.video.core.errors.ErrorInfo
import app.config.ConnectionMonitor
import app.content3.PageName
import app.metadata.Metadata2

/**
 * What a player view asks of the screen hosting it. An activity implements this directly; a
 * fragment uses PlaybackViewCallbacks, which adds the members only a fragment must supply.
 */
interface PlayerViewCallbacks {
    val screenName: PageName
    fun getViewLifecycleOwner(): LifecycleOwner

    fun setFullScreen(isFullscreen:Boolean)
    fun updateControls(isLocked: Boolean, isCasting: Boolean)
    /**
     * No-op by default; implementers override only if they need to react.
     */
    fun setPlaybackPaused(block: Boolean) {}
    fun onPlaybackStopped() {}
    fun showError(errorInfo: ErrorInfo)
    /** The player failed to play; shown as any other error unless the host does more. */
    fun onPlaybackError(errorInfo: ErrorInfo) = showError(errorInfo)
    /**
     * By default this returns false and shows nothing, leaving the caller to handle the error
     * another way.
     */
    fun showErrorDialog(body: String, primaryButtonText: String, action: () -> Unit, info: ErrorInfo?): Boolean = false
    fun onPlayerEvent(source: Metadata2, isStartNewVideo: Boolean, cachedVideoSuccess:Int)
    fun requestPermission(permissionCallback: (Boolean) -> Unit, dialogAction: () -> Unit): Boolean
    fun lockLandscape() {}
    fun onConnectivityChanged(connectionState: ConnectionMonitor.ConnectionState) {}
}
