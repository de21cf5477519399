/*
 * Turns NestedScrollView scroll changes into SCROLL and IDLE states, treating 100 ms without a
 * change as idle.
 */
package app.scroll

import android.os.Handler
import android.os.Looper
import androidx.core.widget.NestedScrollView
import app.perf.frames.ScrollState
import app.perf.frames.ScrollStateListener

class NestedScrollStateListener(private val scrollStateChange: ScrollStateListener) : NestedScrollView.OnScrollChangeListener {
    /**
     * A message with what 0 reports IDLE on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == 0) {
            scrollStateChange.onStateChanged(ScrollState.IDLE)
        }
        return@Handler false
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY == 0) {
            // 스크롤 끝
            handler.removeMessages(0)
            handler.sendEmptyMessage(0)
        } else {
            // 스크롤 중
            scrollStateChange.onStateChanged(ScrollState.SCROLL)
            handler.removeMessages(0)
            // Each change pushes the IDLE report 100 ms further out, so it fires only after
            // scrolling pauses.
            handler.sendEmptyMessageDelayed(0, 100L)
        }
    }

}
