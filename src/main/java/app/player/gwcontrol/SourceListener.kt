package app.player.gwcontrol

import app.model.MediaItem2

/**
 * Source lifecycle: open, switch to a new source and media item, and close.
 */
interface SourceListener {
    fun onOpen()
    fun onSourceChanged(source: String, mediaItem: MediaItem2, fromClone: Boolean)
    fun onClosed()
}
