package app.util

import android.content.res.Resources
import android.util.DisplayMetrics

// Convert a given density-independent pixel (dp) to pixels.
fun Float.dpToPx(): Float {
    // System resources carry the display density, not any per-app configuration override.
    val metrics: DisplayMetrics = Resources.getSystem().displayMetrics
    return this * metrics.density
}

fun Float.dpToPxInt(): Int {
    val metrics = Resources.getSystem().displayMetrics
    // Truncates toward zero. 1.5 dp at density 2.75 is 4.125 px, which gives 4.
    return (this * metrics.density).toInt()
}

// Convert a given pixel to any density-independent pixel (dp)
fun Float.pxToDp(): Float {
    val metrics = Resources.getSystem().displayMetrics
    return this / metrics.density
}
