package click

import android.os.SystemClock
import android.view.View

/**
 * Click listeners that ignore a second tap arriving soon after the first, so a double tap on a
 * control runs its action once.
 */
object ClickGuard {
    private const val MIN_INTERVAL_MS = 500L

    fun setOnSafeClickListener(view: View, onClick: (View) -> Unit) {
        var lastClickTime = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastClickTime < MIN_INTERVAL_MS) return@setOnClickListener
            lastClickTime = now
            onClick(it)
        }
    }
}
