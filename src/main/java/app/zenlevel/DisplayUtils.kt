package app.zenlevel

import android.content.Context
import android.util.DisplayMetrics

/**
 * The screen facts the request headers and common log parameters carry: its size in pixels and its density bucket.
 */
object DisplayUtils {

    enum class Density(val value: String) {
        LDPI("ldpi"),
        MDPI("mdpi"),
        HDPI("hdpi"),
        XHDPI("xhdpi"),
        XXHDPI("xxhdpi"),
        XXXHDPI("xxxhdpi"),
    }

    fun getDensity(context: Context): Density {
        val dpi = context.resources.displayMetrics.densityDpi
        return when {
            dpi <= DisplayMetrics.DENSITY_LOW -> Density.LDPI
            dpi <= DisplayMetrics.DENSITY_MEDIUM -> Density.MDPI
            dpi <= DisplayMetrics.DENSITY_HIGH -> Density.HDPI
            dpi <= DisplayMetrics.DENSITY_XHIGH -> Density.XHDPI
            dpi <= DisplayMetrics.DENSITY_XXHIGH -> Density.XXHDPI
            else -> Density.XXXHDPI
        }
    }

    /** Width x height in pixels, e.g. "1080x2340". */
    fun getScreenSize(context: Context): String {
        val metrics = context.resources.displayMetrics
        return "${metrics.widthPixels}x${metrics.heightPixels}"
    }

    fun getScreenSizeText(context: Context): String = getScreenSize(context)
}
