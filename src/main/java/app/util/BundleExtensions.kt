package app.util

import android.os.Bundle

import java.util.Locale

/**
 * Null leaves the bundle unchanged; stored values are lower-cased with Locale.ENGLISH.
 */
internal fun Bundle.putSourceType(sourceType: String?): Bundle = apply {
    if (sourceType != null) {
        putString("source_type", sourceType.lowercase(Locale.ENGLISH))
    }
}

internal fun Bundle.putTrackId(trackId: String): Bundle = apply {
    putString("track_id", trackId.lowercase(Locale.ENGLISH))
}
