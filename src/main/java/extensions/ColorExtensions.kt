package extensions

import android.content.Context
import androidx.core.graphics.ColorUtils
import app.util.parseColorOrDefault
import kotlin.math.roundToInt

/**
 * Parses this hex colour (the default colour when missing or invalid) and sets its alpha to
 * [alphaPercent] percent of opaque.
 */
fun String?.parseColor(context: Context, alphaPercent: Double = 100.0): Int {
    val color = parseColorOrDefault(context)
    val alpha = (alphaPercent.coerceIn(0.0, 100.0) * 255 / 100).roundToInt()
    return ColorUtils.setAlphaComponent(color, alpha)
}
