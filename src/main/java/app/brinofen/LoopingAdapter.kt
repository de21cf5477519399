/*
 * Wraps an Epoxy adapter so a RecyclerView can scroll through its items as an endless repeating
 * list. The outer item count is Int.MAX_VALUE, and every position is reduced modulo the real item
 * count before it reaches the wrapped adapter. View creation, recycling, attach/detach and data
 * observers are passed straight to the wrapped adapter. The stable-id setting is kept the same on
 * both adapters.
 */
package app.brinofen

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.BaseEpoxyAdapter

class LoopingAdapter(private val adapter: BaseEpoxyAdapter) : RecyclerView.Adapter<EpoxyViewHolder>() {

    init {
        // Copies the wrapped adapter's stable-id flag. It calls super directly so the override
        // below does not write the same value back into the wrapped adapter.
        super.setHasStableIds(adapter.hasStableIds())
    }

    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(hasStableIds)
        adapter.setHasStableIds(hasStableIds)
    }

    // Reports an effectively endless item count so the wrapped items repeat in a loop
    override fun getItemCount(): Int {
        // An empty wrapped adapter reports 0, so the RecyclerView never asks for a position. This
        // avoids the modulo by zero in getRealPosition.
        return if (getRealItemCount() == 0) 0 else Int.MAX_VALUE
    }

    fun getRealPosition(position: Int): Int {
        // Requires a real count above zero. For example, with 5 items, position 12 maps to 12 % 5
        // = 2.
        return position % getRealItemCount()
    }

    fun getRealItemCount(): Int {
        return adapter.itemCount
    }

    override fun onBindViewHolder(holder: EpoxyViewHolder, position: Int) {
        adapter.onBindViewHolder(holder, getRealPosition(position))
    }

    override fun onBindViewHolder(holder: EpoxyViewHolder, position: Int, payloads: MutableList<Any>) {
        adapter.onBindViewHolder(holder, getRealPosition(position), payloads)
    }

    /**
     * viewType is passed through unchanged because getItemViewType has already mapped it through
     * the real position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpoxyViewHolder {
        return adapter.onCreateViewHolder(parent, viewType)
    }

    override fun onFailedToRecycleView(holder: EpoxyViewHolder): Boolean {
        return adapter.onFailedToRecycleView(holder)
    }

    /**
     * Ids repeat every real-count positions. With 5 items, positions 2, 7 and 12 all return the id
     * of item 2.
     */
    override fun getItemId(position: Int): Long {
        return adapter.getItemId(getRealPosition(position))
    }

    override fun getItemViewType(position: Int): Int {
        return adapter.getItemViewType(getRealPosition(position))
    }

    override fun onViewAttachedToWindow(holder: EpoxyViewHolder) {
        adapter.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: EpoxyViewHolder) {
        adapter.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: EpoxyViewHolder) {
        adapter.onViewRecycled(holder)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        adapter.onAttachedToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        adapter.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Observers are registered on the wrapped adapter. Its notify calls reach the RecyclerView
     * with unlooped positions.
     */
    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        adapter.registerAdapterDataObserver(observer)
    }

    override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        adapter.unregisterAdapterDataObserver(observer)
    }
}
