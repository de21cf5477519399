package app.player.gwcontrol

import com.telvilia.mobile.video.core.errors.ErrorInfo

/**
 * Player state events; the control views react by toggling widgets and ControlManager auto-hide.
 * Every callback has an empty default, so a listener overrides only what it reacts to.
 */
interface PlayerStateListener {
    fun onPlay() {}
    fun onStop() {}
    fun onReset() {}
    fun onReady() {}
    fun onError(errorInfo: ErrorInfo) {}
    fun onPlaying() {}
    fun onPaused() {}
    fun onBuffering(buffering: Boolean) {}

    // The player view's own states, reported to the screen hosting it.
    fun onIdle() {}
    fun onPreparing() {}
    fun onPrepared() {}
    fun onStopped() {}
}
