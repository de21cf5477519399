package app.prevmatch

import kotlinx.coroutines.delay

/**
 * Waits [delayMillis] milliseconds, then collects the vote [voteId] from the sports vote model
 * and hands each result to the view.
 */
internal suspend fun LiveHeroPlayerItemView.loadVoteAfterDelay(delayMillis: Int, voteId: String) {
    delay(delayMillis.toLong())
    // Nothing is collected when the view has no vote model or the model returns no flow.
    this.viewModel?.getSportsVote(voteId, true)?.collect(
        VoteLoadedCollector(this)
    )
}
