package app.util

import android.os.Bundle

import java.util.Locale

/**
 * Null leaves the bundle unchanged; stored values are lower-cased in the default locale.
 */
internal fun Bundle.putSourceType(sourceType: String?): Bundle = apply {
    if (sourceType != null) {
        putString("source_type", sourceType.lowercase(Locale.getDefault()))
    }
}

internal fun Bundle.putTrackId(trackId: String): Bundle = apply {
    putString("track_id", trackId.lowercase(Locale.getDefault()))
}
