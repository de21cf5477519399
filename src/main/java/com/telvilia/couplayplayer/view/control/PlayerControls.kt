package com.telvilia.couplayplayer.view.control

/**
 * Contract for showing, hiding and toggling the player control overlay, plus locking it.
 */
interface PlayerControls {
    fun isShowing(): Boolean
    fun showControls()
    fun hideControls()
    fun toggleControls()
    fun lock()
}
