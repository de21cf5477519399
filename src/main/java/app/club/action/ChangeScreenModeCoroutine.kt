/*
 * Runs ChangeScreenModeContinuation on the main dispatcher because it touches views, whatever
 * thread the caller suspends from.
 */
package app.club.action

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChangeScreenModeCoroutine(
    fragment: LegacyEventDetailFragment,
    delayMillis: Long,
    isFullScreen: Boolean
) = withContext(Dispatchers.Main) {
    ChangeScreenModeContinuation(fragment, delayMillis, isFullScreen)
}
