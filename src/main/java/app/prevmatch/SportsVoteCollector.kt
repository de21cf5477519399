/*
 * Forwards each emitted vote, together with the optional callback, to the hero view.
 */
package app.prevmatch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.model.SportsVote

/**
 * Collects sports vote updates from the voting model flow.
 */
class SportsVoteCollector(
    private val sportsHeroView: SportsHeroView,
    private val callback: (() -> Unit)?
) : FlowCollector<SportsVote> {

    override suspend fun emit(value: SportsVote) {
        // Each update is handled on the main thread, whatever dispatcher emits it.
        withContext(Dispatchers.Main) {
            sportsHeroView.handleVoteUpdate(value, callback)
        }
    }
}
