/*
 * Forwards each boolean from a flow to the manager as a DrawerStateUpdated event, reading the
 * value as whether the drawer is open.
 */
package com.telvilia.couplayplayer.view.control

import com.telvilia.couplayplayer.view.control.CpVisibilityStateManager.VisibilityEvent
import kotlinx.coroutines.flow.FlowCollector

class FlagCollector(
    private val manager: CpVisibilityStateManager,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        emitFlag(value)
    }

    suspend fun emitFlag(drawerOpened: Boolean) {
        manager.post(
            VisibilityEvent.DrawerStateUpdated(drawerOpened)
        )
    }
}
