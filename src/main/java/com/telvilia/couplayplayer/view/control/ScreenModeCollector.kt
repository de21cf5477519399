/*
 * Turns PipController view modes into visibility events on the manager. Screen mode and PiP mode
 * each post one event, and any other mode posts nothing. emit hands each value to emitScreenMode.
 */
package com.telvilia.couplayplayer.view.control

import com.telvilia.couplayplayer.view.control.CpVisibilityStateManager.VisibilityEvent
import kotlinx.coroutines.flow.FlowCollector
import player.pip.PipController

class ScreenModeCollector(
    private val manager: CpVisibilityStateManager,
) : FlowCollector<PipController.ViewMode> {

    override suspend fun emit(value: PipController.ViewMode) {
        emitScreenMode(value)
    }

    suspend fun emitScreenMode(mode: PipController.ViewMode) {
        when (mode) {
            PipController.ViewMode.ScreenMode -> manager.post(VisibilityEvent.Released)
            PipController.ViewMode.PipMode -> manager.post(VisibilityEvent.Destroyed)
            else -> {
            }
        }
    }
}
