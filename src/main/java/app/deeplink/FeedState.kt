/*
 * UI states for the feed: loading, loaded with an optional section list and spotlight section, or
 * failed with error info.
 */
package app.deeplink

import app.base.UiState
import com.telvilia.mobile.video.core.errors.ErrorInfo
import app.model.FeedSection

sealed class FeedState : UiState {
    object Loading : FeedState()
    data class FeedLoaded(
        val feedData: List<FeedSection>? = null,
        val spotlightData: FeedSection? = null,
    ) : FeedState()
    data class FeedLoadError(val errorInfo: ErrorInfo) : FeedState()
}
