/*
 * Add and remove contract for player key listeners, implemented by KeyEventDispatcher.
 */
package com.telvilia.mobile.video.features.player

interface KeyListenerRegistry {
    fun addListener(listener: PlayerKeyListener)
    fun removeListener(listener: PlayerKeyListener)
}
