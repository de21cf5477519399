/*
 * Chainable Intent helpers that add source and track extras; a null source type leaves the intent
 * unchanged.
 */
package app.util

import android.content.Intent

fun Intent.putSourceType(sourceType: String?): Intent {
    sourceType?.let {
        return putExtra("source_type", it)
    }
    return this
}

fun Intent.putTrackId(trackId: String): Intent {
    return putExtra("track_id", trackId)
}
