package click

import android.view.View
import java.util.concurrent.TimeUnit
import ui.clicks.clicks

/**
 * Click listeners that ignore a second tap arriving soon after the first, so a double tap on a
 * control runs its action once (the throttle the app's other views use on their clicks).
 */
object ClickGuard {
    private const val MIN_INTERVAL_MS = 500L

    fun setOnSafeClickListener(view: View, onClick: (View) -> Unit) {
        view.clicks()
            .throttleFirst(MIN_INTERVAL_MS, TimeUnit.MILLISECONDS)
            .subscribe { onClick(view) }
    }
}
