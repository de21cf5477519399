/*
 * Keeps an immutable snapshot of the rows. setItems copies the new list and diffs it against the
 * previous snapshot on the calling thread, using the subclass's identity check and, by default,
 * equals for contents. It then swaps in the copy and sends the change notifications. getItemCount
 * and items both read the same snapshot.
 */
package app.selection.ui

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter that keeps its rows in [items]. [setItems] replaces them and tells the
 * RecyclerView what changed, matching rows with [areItemsTheSame] and [areContentsTheSame].
 */
abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private var currentItems: List<T> = emptyList()

    val items: List<T>
        get() = currentItems

    abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean

    open fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    fun setItems(newItems: List<T>) {
        val oldItems = currentItems
        // Copying means later changes to the caller's list cannot drift away from what was diffed.
        val newList = newItems.toList()
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldItems.size

            override fun getNewListSize(): Int = newList.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                this@BaseListAdapter.areItemsTheSame(oldItems[oldItemPosition], newList[newItemPosition])

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                this@BaseListAdapter.areContentsTheSame(oldItems[oldItemPosition], newList[newItemPosition])
        })
        // The snapshot is replaced before dispatch, so getItemCount already reports the new size
        // when the notifications reach the RecyclerView.
        currentItems = newList
        result.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = currentItems.size
}
