/*
 * Reads display size and device class from a Context. It gives the real screen dimensions adjusted
 * for a landscape activity, a near-square test, whether a hinge angle sensor exists, and tablet
 * checks based on smallest screen width.
 */
package video.support

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import app.bindingadapters.ActivityLauncher.findActivity
import app.util.isLandscape
import kotlin.math.max
import kotlin.math.min

/**
 * On R and later the Context's own display is used, and on earlier versions the window manager's
 * default display; the result may be null.
 */
@Suppress("DEPRECATION")
private fun Context.getDisplayCompat(): Display? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    display
} else {
    (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
}

fun Context.getScreenHeight(): Int {
    val display = Point()
    // When no display is found the Point stays 0 by 0, so the function returns 0.
    getDisplayCompat()?.getRealSize(display)
    val activity = findActivity(this)
    // In a landscape activity height is the shorter side and width the longer, so 1080 by 2400
    // gives height 1080 and width 2400. Otherwise the raw y and x are returned.
    return if (activity != null && activity.isLandscape())
        min(display.x, display.y) else display.y
}

fun Context.getScreenWidth(): Int {
    val display = Point()
    getDisplayCompat()?.getRealSize(display)
    val activity = findActivity(this)
    return if (activity != null && activity.isLandscape())
        max(display.x, display.y) else display.x
}

// Display is nearly square when its sides differ by at most 20%
fun Context?.isNearlySquareDisplay(): Boolean {
    val display = this?.getDisplayCompat() ?: return false
    val metrics = DisplayMetrics().apply {
        display.getRealMetrics(this)
    }
    // The difference is taken over the longer side and truncated to a whole percent. 1800 by 2200
    // gives 18 (true), 2000 by 2600 gives 23 (false), and 20.9 truncates to 20 (true).
    return if (metrics.widthPixels > metrics.heightPixels) {
        (((metrics.widthPixels - metrics.heightPixels).toFloat() / metrics.widthPixels.toFloat()) * 100).toInt() <= 20
    } else {
        (((metrics.heightPixels - metrics.widthPixels).toFloat() / metrics.heightPixels.toFloat()) * 100).toInt() <= 20
    }
}

fun Context.hasHingeAngleSensor() =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && packageManager.hasSystemFeature("android.hardware.sensor.hinge_angle")

fun Context.getDisplayHeightPixels(): Int = resources.displayMetrics.heightPixels

fun Context.getDisplayWidthPixels(): Int = resources.displayMetrics.widthPixels

fun Context.isTablet(): Boolean = this.resources.configuration.smallestScreenWidthDp >= 600

fun Context.isLargeTablet(): Boolean = this.resources.configuration.smallestScreenWidthDp >= 748
