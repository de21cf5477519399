package com.telvilia.couplayplayer.view.control

/**
 * The player control overlay as the handler drives it: whether it is showing, play/pause, fast
 * forward and rewind as if their buttons were pressed, and locking.
 */
interface PlayerControls {
    fun isShowing(): Boolean
    fun playPause()
    fun fastForward()
    fun rewind()
    fun lock()
    fun isLocked(): Boolean
}
