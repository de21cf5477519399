package eventdetail

import kotlinx.coroutines.delay
import app.util.hide

/**
 * Waits briefly, then hides the loading view.
 */
internal suspend fun EventDetailFragment.hideLoadingCoroutine() {
    // Cancelling during this pause leaves the loading view visible.
    delay(300L)
    binding.loadingView.root.hide()
}
