package utils

import android.content.Context
import app.bindingadapters.ActivityLauncher

/**
 * True when the activity behind this context has been destroyed. A context with no activity
 * behind it counts as not destroyed.
 */
val Context.isDestroyed: Boolean
    get() = ActivityLauncher.findActivity(this)?.isDestroyed == true
