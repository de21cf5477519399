package discover.fragments

import kotlinx.coroutines.delay

/**
 * Runs [action], then suspends for 700 ms.
 */
internal suspend fun throttle(action: () -> Unit) {
    // Running the action first means the first call is never delayed.
    action()
    delay(700L)
}
