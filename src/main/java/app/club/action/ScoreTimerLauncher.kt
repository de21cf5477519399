/*
 * Runs the fragment's score polling loop on the IO dispatcher, with the caller suspended for as
 * long as the loop runs.
 */
package app.club.action

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ScoreTimerLauncher(
    private val defaultWaitTimeMs: Long,
    private val fragment: LegacyEventDetailFragment,
) {
    /**
     * The loop never exits by itself, so this returns only through cancellation or an exception.
     */
    suspend fun run() {
        withContext(Dispatchers.IO) {
            ScoreTimerLoop(
                defaultWaitTimeMs,
                fragment
            ).run()
        }
    }
}
