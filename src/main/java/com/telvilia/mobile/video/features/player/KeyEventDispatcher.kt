/*
 * Keeps player key listeners in the order they were added and offers each key event to them until
 * one of them consumes it.
 */
package com.telvilia.mobile.video.features.player

import android.view.KeyEvent

/**
 * Dispatch: 등록된 순서대로 보이는 리스너에게 키 이벤트를 전달하고, 처리한 리스너가 있으면 전달을 멈춤.
 */
internal class KeyEventDispatcher: KeyListenerRegistry {
    private val listeners = mutableListOf<PlayerKeyListener>()

    fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // any() stops at the first listener that returns true, so listeners added later never see
        // a consumed event; with no listeners the result is false.
        return listeners.any { dispatchToListener(it, event) }
    }

    private fun dispatchToListener(listener: PlayerKeyListener?, event: KeyEvent): Boolean {
        // Invisible or null listeners are skipped without calling onKey; the view passed along may
        // be null.
        return listener?.isVisible() == true && listener.onKey(listener.view, event.keyCode, event)
    }

    override fun addListener(listener: PlayerKeyListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: PlayerKeyListener) {
        listeners.remove(listener)
    }
}
