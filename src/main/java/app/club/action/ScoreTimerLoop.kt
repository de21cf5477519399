/*
 * Polls scores for the fragment without end: each pass reads the view model's current state, posts
 * a score request when a team event is loaded, then waits before the next pass.
 */
package app.club.action

import app.model.ParticipantType
import kotlinx.coroutines.delay

/** @suppress */
internal class ScoreTimerLoop(
    private val defaultWaitTimeMs: Long,
    private val fragment: LegacyEventDetailFragment,
) {
    @Suppress("InfiniteLoopStatement")
    suspend fun run() {
        while (true) {
            var nextPollWaitTimeInMs = defaultWaitTimeMs
            // The safe cast gives null when the state is not loaded, so that pass skips the
            // request and waits the default time.
            val eventDetailItem = fragment.legacyViewModel.getCurrentState() as? SportsDetailLoadedState

            // Any other match type also falls back to the default wait, for example a default of
            // 10000 ms with a server value of 3000 ms still waits 10000 ms.
            if (eventDetailItem != null && eventDetailItem.eventHeaderData.matchType == ParticipantType.TEAM.value) {
                fragment.legacyViewModel.postAction(
                    ScoreRequest(eventDetailItem.basicDetail.content.backgroundId)
                )
                // Use the server's poll interval only when it is positive, else the default.
                nextPollWaitTimeInMs =
                    eventDetailItem.scoreValue?.nextPollWaitTimeInMs.takeIf { (it ?: 0L) > 0L }
                        ?: nextPollWaitTimeInMs
            }
            // Being cancellable, this delay is where cancelling the coroutine ends the loop.
            delay(nextPollWaitTimeInMs)
        }
    }
}
