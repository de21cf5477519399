/*
 * Publishes a new visibility state, with ageRatingShow taken from the manager's isCueEnabled,
 * after scheduling the control hide for it. Seeking is cleared whenever the controls are hidden.
 */
package com.telvilia.couplayplayer.view.control

import com.telvilia.couplayplayer.view.control.CpVisibilityStateManager.VisibilityState

suspend fun updateStateJob(
    manager: CpVisibilityStateManager,
    newState: VisibilityState
) {
    // The comparison below uses this copy, so a change in isCueEnabled alone counts as a new
    // state.
    newState.copy(ageRatingShow = manager.isCueEnabled).also {
        manager.scheduleControlHide(state = it)

        if (!newState.controlViewShow) {
            manager.isSeeking = false
        }

        // Nothing to emit when the state is unchanged
        if (manager.stateFlow.value == it) return@also

        // Runs only for real changes, while scheduleControlHide above runs on every call,
        // duplicates included.
        manager.scheduleWatchFromBeginningHide(newState.watchFromBeginningShow)

        manager.stateFlow.emit(it)
    }
}
