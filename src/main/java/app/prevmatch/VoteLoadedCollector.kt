/*
 * Passes each loaded vote to the hero view's vote update handler, switching to the main dispatcher
 * first so the handler runs on the main thread.
 */
package app.prevmatch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.model.SportsVote

/**
 * Collects loaded vote updates for UI refresh.
 */
class VoteLoadedCollector(
    private val sportsHeroView: SportsHeroView
) : FlowCollector<SportsVote> {

    override suspend fun emit(value: SportsVote) {
        withContext(Dispatchers.Main) {
            sportsHeroView.handleVoteUpdate(value)
        }
    }
}
