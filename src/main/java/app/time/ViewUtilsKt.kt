/*
 * View helpers: one clears focusability on every descendant of a view group, and the other
 * vibrates for a given duration, picking the vibration API by SDK level.
 */
package app.time

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup

@Suppress("unused")
fun disableFocusRecursively(group: ViewGroup) {
    (0 until group.childCount).forEach { group.getChildAt(it).run {
        isFocusable = false
        (this as? ViewGroup)?.apply { disableFocusRecursively(this) }
    } }
}

fun vibrate(view: View, duration: Long) {
    // Returns silently when the view has no context or the service is not a Vibrator.
    val vibrator = view.context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(duration)
        }
    } catch (t: Exception) {
        // vibration failures are ignored
    }
}
