package app.prevmatch

import kotlinx.coroutines.delay

/**
 * Fetches the latest vote state after a delay and updates the UI.
 */
class VoteLoadedCoroutine(
    private val delayMs: Int,
    private val sportsHeroView: SportsHeroView,
    private val eventId: String
) {

    suspend operator fun invoke() {
        // The delay suspends without blocking, and cancelling the coroutine during the wait skips
        // the fetch.
        delay(delayMs.toLong())
        sportsHeroView.getVoteModel()
            ?.getSportsVote(eventId, true)
            ?.collect(VoteLoadedCollector(sportsHeroView))
    }
}
