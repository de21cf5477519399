/*
 * Wraps a media item with mutable flags, unselected and enabled by default.
 */
package feed.onboarding

import app.model.MediaItem2

data class FeedListItem(
    val content: MediaItem2,
    var isSelected: Boolean = false,
    var isEnabled: Boolean = true
)
