package app.prevmatch

import app.model.SportsVote
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/** Delivers each sports vote to the view on the main thread, passing [callback] along. */
internal class SportsVoteFlowCollector(private val view: LiveHeroPlayerItemView, private val callback: () -> Unit) : FlowCollector<SportsVote> {
    override suspend fun emit(result: SportsVote) {
        // Each emission suspends until the view has handled the vote and callback on the main
        // thread.
        withContext(Dispatchers.Main) {
            view.handleVoteData(result, callback)
        }
    }
}
