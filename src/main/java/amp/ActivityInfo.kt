package amp

import android.content.Intent

/**
 * An activity as reports name it: its class name, the intent it was started with, and whether any
 * activity of the app was started (visible) when this was taken.
 */
data class ActivityInfo(
    val name: String,
    val intent: Intent?,
    val isForeground: Boolean
)
