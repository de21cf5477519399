package com.telvilia.mobile.video.features.player.views

import android.view.Window
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import com.telvilia.mobile.video.core.errors.ErrorInfo
import app.content3.PageName
import app.metadata.Metadata2

interface PlaybackViewCallbacks {
    val trackSourceType: String
    val screenName: PageName
    val viewLifecycleOwner: LifecycleOwner
    val window: Window

    fun getString(@StringRes resId:Int, vararg formatArgs:Any):String
    fun setFullScreen(isFullscreen:Boolean)
    fun updateControls(isLocked: Boolean, isCasting: Boolean)
    /**
     * No-op by default; implementers override only if they need to react.
     */
    fun setPlaybackPaused(block: Boolean) {}
    fun onPlaybackStopped() {}
    fun showError(errorInfo: ErrorInfo)
    /**
     * By default this returns false and shows nothing, leaving the caller to handle the error
     * another way.
     */
    fun showErrorDialog(body: String, primaryButtonText: String, action: () -> Unit, info: ErrorInfo?): Boolean = false
    fun onPlayerEvent(source: Metadata2, isStartNewVideo: Boolean, cachedVideoSuccess:Int)
    fun requestPermission(permissionCallback: (Boolean) -> Unit, dialogAction: () -> Unit): Boolean
}
