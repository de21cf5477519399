/*
 * Holds the current ContentState as a StateFlow that starts at Idle and applies each requested
 * change through transitionTo, so a refused move leaves the emitted value unchanged.
 */
package app.player.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ContentStateHolder(private val coroutineScope: CoroutineScope) {
    private val mutableState = MutableStateFlow<ContentState>(ContentState.Idle())
    val state: StateFlow<ContentState> = mutableState.asStateFlow()

    fun update(newState: ContentState) {
        coroutineScope.launch {
            // The current value is read inside the launched coroutine, so the transition is
            // checked against the state when the coroutine runs, not when update was called.
            mutableState.emit(mutableState.value.transitionTo(newState))
        }
    }
}
