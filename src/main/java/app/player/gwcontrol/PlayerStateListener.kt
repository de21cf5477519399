package app.player.gwcontrol

import com.telvilia.mobile.video.core.errors.ErrorInfo

/**
 * Player state events; the control views react by toggling widgets and ControlManager auto-hide.
 */
interface PlayerStateListener {
    fun onPlay()
    fun onStop()
    fun onReset()

    fun onReady()
    fun onError(errorInfo: ErrorInfo)
    fun onPlaying()
    fun onPaused()
    fun onBuffering(buffering: Boolean)
}
