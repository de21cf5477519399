package app.player.gwcontrol

import app.model.MediaItem2

/**
 * Source lifecycle: open, switch to a new source and media item, and close.
 * Every callback has an empty default, so a listener overrides only what it reacts to.
 */
interface SourceListener {
    fun onOpen() {}
    fun onSourceChanged(source: String, mediaItem: MediaItem2, fromClone: Boolean) {}
    fun onClosed() {}

    // Group watch: the host is choosing the next title, picked one, or the recommendations show.
    fun onHostDeciding() {}
    fun onContentSelected(contentId: String, content: MediaItem2, isLpCallRequired: Boolean) {}
    fun onRecommendationShown() {}
}
