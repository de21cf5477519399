package exposure

import android.graphics.Rect
import android.os.SystemClock
import android.view.View

/**
 * Measures how long a view has been exposed: track starts a measuring span and says whether the
 * time measured so far meets the criteria, stop ends the span and keeps its time, reset forgets
 * all of it. As an ExposureChecker it counts a view as exposed when it is shown with at least half
 * of its area on screen, and asks for one second of exposure, checked every 250 ms.
 */
class ExposureTracker : ExposureChecker {
    private var exposedMillis = 0L
    private var startedAt = -1L

    val isStarted: Boolean
        get() = startedAt >= 0

    override val criteria: Long = MIN_EXPOSED_MILLIS
    override val delay: Int = CHECK_DELAY_MILLIS

    fun track(criteria: Long): Boolean {
        startedAt = SystemClock.elapsedRealtime()
        return exposedMillis >= criteria
    }

    fun stop() {
        if (isStarted) {
            exposedMillis += SystemClock.elapsedRealtime() - startedAt
            startedAt = -1L
        }
    }

    fun reset() {
        exposedMillis = 0L
        startedAt = -1L
    }

    override fun isExposed(view: View): Boolean {
        if (!view.isShown || view.width == 0 || view.height == 0) {
            return false
        }
        val visible = Rect()
        if (!view.getGlobalVisibleRect(visible)) {
            return false
        }
        val visibleArea = visible.width().toLong() * visible.height()
        val area = view.width.toLong() * view.height
        return visibleArea * 2 >= area
    }

    companion object {
        private const val MIN_EXPOSED_MILLIS = 1000L
        private const val CHECK_DELAY_MILLIS = 250
    }
}
