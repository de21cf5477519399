package extensions

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.util.formatDuration

/**
 * Puts the content id into the intent under "content_id_extra" and returns the same intent, so it
 * can be chained after the constructor.
 */
fun Intent.putContentId(contentId: String?): Intent = putExtra("content_id_extra", contentId)

/**
 * Shows a time in milliseconds as "MM:SS", or "H:MM:SS" from one hour on.
 */
fun TextView.setDuration(durationMs: Long) {
    text = durationMs.formatDuration()
}

/**
 * Prepares a view that is laid over the player controls: it starts hidden and, once shown, takes
 * the taps on it so they don't reach the controls below.
 */
fun View.setupOverlay() {
    isVisible = false
    isClickable = true
}
