/*
 * RecyclerView and adapter helpers for clearing decorations, scroll tracking, centring, visibility
 * lookup and one-shot data-change callbacks. Several of them need a LinearLayoutManager: the
 * safe-cast ones return -1 or null without one, while keepPositionNearCenter's unchecked cast
 * throws.
 */
package app.util

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

fun RecyclerView.removeAllItemDecorations() {
    // Always removes index 0, because indices shift after each removal; the count is read once
    // before the loop.
    repeat(itemDecorationCount) {
        removeItemDecorationAt(0)
    }
}

fun RecyclerView.addScrollStopListener() {
    // The same object is registered twice because it needs both touch positions and scroll-state
    // changes.
    val listener = ScrollStopListener()
    addOnItemTouchListener(listener)
    addOnScrollListener(listener)
}

/**
 * Jumps close to the target so the smooth scroll covers a bounded distance. For example, first 10
 * and last 14 give range 12 and middle 12. For target 40, 12 < 28, so it jumps to 28 and then
 * smoothly scrolls to 40.
 */
private fun RecyclerView.keepPositionNearCenter(position: Int) {
    val first = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    val last = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
    val range = ((last - first) * 3.0).roundToInt()
    val middle = (last + first) / 2
    when {
        middle < (position - range) -> scrollToPosition(position - range)
        middle > (position + range) -> scrollToPosition(position + range)
    }
}

fun RecyclerView.smoothScrollToCenter(position: Int) {
    keepPositionNearCenter(position)
    smoothScrollToPosition(position)
}

fun RecyclerView.getFirstCompletelyVisiblePosition(): Int {
    return (layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: -1
}

fun RecyclerView.getLastCompletelyVisiblePosition(): Int {
    return (layoutManager as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition() ?: -1
}

fun RecyclerView.getViewAtPosition(position: Int): View? {
    return (layoutManager as? LinearLayoutManager)?.findViewByPosition(position)
}

/**
 * A null adapter makes every index invalid.
 */
fun RecyclerView.isValidPosition(index: Int): Boolean {
    return (index in 0 until (adapter?.itemCount ?: 0))
}

fun <VH : RecyclerView.ViewHolder> RecyclerView.Adapter<VH>.runOnceOnDataChanged(completion: () -> Unit) {
    registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            // Unregisters before calling completion so later data changes do not run it again.
            unregisterAdapterDataObserver(this)
            completion()
        }
    })
    notifyDataSetChanged()
}
