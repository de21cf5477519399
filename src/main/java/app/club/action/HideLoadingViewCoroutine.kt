/*
 * Hides the loading view's root after 300 ms; cancellation during the wait leaves it shown.
 */
package app.club.action

import kotlinx.coroutines.delay
import app.util.hide

suspend fun HideLoadingViewCoroutine(fragment: LegacyEventDetailFragment) {
    delay(300L)
    val shimmerLayout = fragment.binding.loadingView.root
    shimmerLayout.hide()
}
