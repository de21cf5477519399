/*
 * Base RecyclerView adapter that gathers pages of items into one list and asks a listener for more
 * as binding nears the end. appendPage either resets and appends, or only appends, and sends the
 * matching notification. Each getItem call records the furthest position read and fires onPrefetch
 * once that position is within prefetchDistance of the end.
 */
package app.selection.ui

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

abstract class PagingAdapter<DisplayItem, VH : RecyclerView.ViewHolder>(val prefetchDistance: Int = 4) :
    RecyclerView.Adapter<VH>() {
    private var items: MutableList<DisplayItem>? = null
    private var prefetchListener: PrefetchListener? = null
    /**
     * The highest position read through getItem since the last refresh. It only grows and is reset
     * to 0 by clearItems.
     */
    private var currentPosition = 0

    private fun clearItems() {
        items = null
        currentPosition = 0
    }

    fun appendPage(pagedList: List<DisplayItem>, isRefresh: Boolean) {
        if (isRefresh) clearItems()
        if (items == null) {
            items = ArrayList<DisplayItem>()
        }

        // After a refresh the list was just cleared, so oldSize is 0 here.
        val oldSize = itemCount
        items?.addAll(pagedList)
        // A refresh redraws everything. An append inserts at the old end: with 20 items, appending
        // 10 calls notifyItemRangeInserted(20, 10).
        if (isRefresh) notifyDataSetChanged()
        else notifyItemRangeInserted(oldSize, pagedList.size)
    }

    protected fun getItem(position: Int): DisplayItem? {
        return items?.let { items ->
            if (position in items.indices) {
                // With 20 items and a distance of 4, the listener fires once currentPosition
                // exceeds 15. Because currentPosition keeps its maximum, every later read fires
                // again, even a read at position 0.
                currentPosition = max(currentPosition, position)
                // 목록 끝에 가까워지면 리스너에 알림
                if (currentPosition > itemCount - 1 - prefetchDistance) {
                    prefetchListener?.onPrefetch(currentPosition)
                }
                getItems()?.get(position)
            }
            else null
        }
    }

    fun setItem(displayItem: DisplayItem, position: Int) {
        items?.let { items ->
            if (position in items.indices) {
                items[position] = displayItem
                notifyItemChanged(position)
            }
        }
    }


    fun removeItem(position: Int) {
        items?.let {
            if (position in it.indices) {
                it.removeAt(position)
                notifyItemRemoved(position)
                // After removal the rows from position onward shift down, so they are rebound to
                // refresh position-dependent content. itemCount is already the reduced size.
                notifyItemRangeChanged(position, itemCount)
            }
        }
    }



    protected fun getItems(): List<DisplayItem>? {
        return items
    }

    /**
     * Returns the adapter's own list object, or null before the first page.
     */
    fun getCurrentList(): List<DisplayItem>? {
        return items
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    fun interface PrefetchListener {
        fun onPrefetch(position: Int)
    }

    companion object
}
