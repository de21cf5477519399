package app.prevmatch

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects vote submission responses from the voting model.
 */
object VoteResultCollector : FlowCollector<String> {

    /**
     * Collecting still runs the submission flow; the returned string is discarded.
     */
    override suspend fun emit(value: String) {
        // The response is ignored
    }
}
