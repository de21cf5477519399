package app.prevmatch

import app.model.SportsVote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/** Delivers each loaded sports vote to the view on the main thread. */
internal class VoteLoadedCollector(private val view: LiveHeroPlayerItemView) : FlowCollector<SportsVote> {
    override suspend fun emit(result: SportsVote) {
        // No callback is passed here, and each emission waits for the main-thread call to finish.
        withContext(Dispatchers.Main) {
            view.handleVoteData(result)
        }
    }
}
