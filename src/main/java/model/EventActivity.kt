package model

import app.model.MediaItem2
import app.model.isNews

/**
 * Whether an event's detail opens as its own activity rather than a fragment: news opens as the
 * detail fragment, any other event as the activity (as a deep link's is_news decides).
 */
fun MediaItem2.isEventActivity(): Boolean = !isNews
