package app.content3

import app.model.MediaItem

/**
 * Default arguments apply at call sites; overriding implementations cannot redeclare them.
 */
interface ItemClickListener {
    fun onPlayClicked(content: MediaItem, deeplink: String, title: String? = null, progressPercentage: Int = 0, streamableState: StreamableState? = null, autoPlay: Boolean = false)
    fun onItemClicked(item: MediaItem, deeplink: String, trackingEvent: ClickEvent? = null, sourceName: String? = null, autoPlay: Boolean = false)
}
