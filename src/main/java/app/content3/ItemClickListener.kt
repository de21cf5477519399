/*
 * Callbacks for a media item: one to start playback and one to open the item.
 */
package app.content3

import app.model.MediaItem2

interface ItemClickListener {
    /**
     * When callers leave them out, progressPercentage is 0 and streamableState is null.
     */
    fun onPlayClicked(content: MediaItem2, deeplink: String, title: String? = null, progressPercentage: Int = 0, streamableState: StreamableState? = null, autoPlay: Boolean = false)
    fun onItemClicked(item: MediaItem2, deeplink: String, trackingEvent: ClickEvent? = null, sourceName: String? = null, autoPlay: Boolean = false)
}
