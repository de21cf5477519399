package eventdetail

import app.model.MediaItem2

/**
 * The content with its playback metadata, as loaded.
 */
data class ContentMetaLoaded(val content: MediaItem2) : ContentAction()
