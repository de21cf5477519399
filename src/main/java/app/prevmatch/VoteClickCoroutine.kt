/*
 * Submits a vote for one option of an event and drains the response flow, discarding its value.
 * Nothing happens without a vote model.
 */
package app.prevmatch

/**
 * Launches vote submission from a coroutine.
 */
class VoteClickCoroutine(
    private val sportsHeroView: SportsHeroView,
    private val eventId: String,
    private val optionIndex: Int
) {

    suspend operator fun invoke() {
        sportsHeroView.getVoteModel()?.putSportsVote(eventId, optionIndex)
            ?.collect(VoteResultCollector)
    }
}
