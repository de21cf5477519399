/*
 * Holds the current PlayerState in a StateFlow that starts at Idle, and applies each proposed
 * state through transitionTo inside a coroutine on the given scope.
 */
package player.state2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import player.state.PlayerState as PlayerInfoGetter
import player.state.toPlayerInfo

class PlayerStateHolder(
    private val coroutineScope: CoroutineScope,
    playerInfo: PlayerInfoGetter
) {

    private val stateFlow =
        MutableStateFlow<PlayerState>(
            PlayerState.Idle(playerInfo.toPlayerInfo())
        )
    val state: StateFlow<PlayerState> = stateFlow.asStateFlow()

    /**
     * Returns before the state changes; a rejected move re-emits the same instance, which
     * StateFlow skips, so collectors see nothing.
     */
    fun update(newState: PlayerState) {
        coroutineScope.launch {
            stateFlow.emit(
                stateFlow.value.transitionTo(newState)
            )
        }
    }
}
