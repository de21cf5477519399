package eventdetail

import kotlinx.coroutines.delay
import app.model.ParticipantType

/**
 * Refreshes the score of team events in an endless loop, waiting the state's poll interval
 * when it is positive and [waitTimeMs] otherwise.
 */
internal suspend fun EventDetailFragment.scoreTimerLoop(waitTimeMs: Long) {
            while (true) {
                // States that are not loaded team events wait waitTimeMs and dispatch nothing.
                var delayMs = waitTimeMs
                getEventDetailViewModelOf().currentState?.let { state ->
                    if (state is SportsDetailLoadedState && state.eventHeaderData.participantType == ParticipantType.TEAM.value) {
                        getEventDetailViewModelOf().dispatch(ContentTitle(state.basicDetail.getContent().getTitle()))
                        // A missing or non-positive interval falls back to waitTimeMs. For
                        // example, 0 or -5 waits waitTimeMs.
                        delayMs = state.scoreValue?.nextPollWaitTimeInMs ?: 0L
                        if (delayMs <= 0) delayMs = waitTimeMs
                    }
                }
                delay(delayMs)
            }
        }
