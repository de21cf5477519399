package app.prevmatch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/** Forwards each clicked vote option to the view on the main thread. */
internal class VoteClickedCollector(private val view: LiveHeroPlayerItemView) : FlowCollector<String> {
    override suspend fun emit(option: String) {
        // The collector stays suspended until onRequestVote has run on the main thread.
        withContext(Dispatchers.Main) {
            view.onRequestVote(option)
        }
    }
}
