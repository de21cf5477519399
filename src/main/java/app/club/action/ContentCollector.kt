/*
 * Forwards each PlayerAction2 from a flow to the fragment's dispatchUiEvent, one at a time in
 * emission order; emit only calls handleContent.
 */
package app.club.action

import app.content4.PlayerAction2
import kotlinx.coroutines.flow.FlowCollector

class ContentCollector(private val fragment: LegacyEventDetailFragment) : FlowCollector<PlayerAction2> {

    suspend fun handleContent(playerData: PlayerAction2) {
        fragment.dispatchUiEvent(playerData)
    }

    override suspend fun emit(value: PlayerAction2) {
        handleContent(value)
    }
}
