package eventdetail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the score polling loop in the dispatcher's context.
 */
internal suspend fun EventDetailFragment.scoreTimerCoroutine(waitTimeMs: Long) {
        // The loop never returns, so this call ends only by cancellation.
        withContext(Dispatchers.IO) {
            scoreTimerLoop(waitTimeMs)
        }
    }
