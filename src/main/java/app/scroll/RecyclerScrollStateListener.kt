/*
 * Maps RecyclerView scroll-state changes onto the shared SCROLL and IDLE states.
 */
package app.scroll

import androidx.recyclerview.widget.RecyclerView
import app.perf.frames.ScrollState
import app.perf.frames.ScrollStateListener

class RecyclerScrollStateListener(private val scrollStateChange: ScrollStateListener) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        when (newState) {
            // Dragging and settling both report SCROLL, so a drag that ends in a fling reports
            // SCROLL twice before IDLE.
            RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                // scroll up/down
                scrollStateChange.onStateChanged(ScrollState.SCROLL)
            }
            else -> {
                // stopped
                scrollStateChange.onStateChanged(ScrollState.IDLE)
            }
        }

    }
}
