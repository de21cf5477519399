/*
 * Drives the same all-plus-items league filter as a list of EventFilterItemView rows. Row 0 is a
 * generated all entry, and the rest are the stored FacetChipItem objects shifted by one. Selection
 * is held on the items' isSelected flags, which updateItems sets and the listener flips. Every row
 * view receives that listener in onCreateViewHolder. After each tap, the listener updates the all
 * row's checkbox and passes either the ALL marker or the selected ids to onFilterItemSelected.
 */
package app.schedule.filter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.FacetChipItem
import com.telvilia.mobile.play.R
import eventschedule.EventFilterItemView

class FacetFilterViewAdapter(onFilterItemSelected: (List<String>) -> Unit) : RecyclerView.Adapter<FacetFilterViewAdapter.ViewHolder>() {
    class ViewHolder(val view: EventFilterItemView) : RecyclerView.ViewHolder(view) {
        fun bind(facetItem: FacetChipItem) {
            view.setFacetItem(facetItem)
            view.setChecked(facetItem.isSelected)
        }
    }

    private companion object {
        const val CONST_ALL = "ALL"
    }

    /**
     * Captured when row 0 is bound. It is null before that, which makes the listener skip all-row
     * updates.
     */
    private var facetView: EventFilterItemView? = null
    private var recyclerView: RecyclerView? = null
    private var items = ArrayList<FacetChipItem>()

    /**
     * Example: items X and Y, both checked or both unchecked, return [X, Y]; with only Y checked
     * the result is [Y].
     */
    fun getSelectedFacetNames(): List<String> {
        return if (hasUnselectedItems()) {
            items.map { it.id }
        } else {
            items.filter { it.isSelected }.map { it.id }
        }
    }

    /**
     * An empty list also returns true, as both searches give -1.
     */
    fun hasUnselectedItems(): Boolean {
        return items.indexOfFirst { it.isSelected.not() } == -1 || items.indexOfFirst { it.isSelected } == -1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position == 0) {
            facetView = holder.view.apply {
                allowManualUnchecked = false
            }
            val allText = holder.view.resources.getString(R.string.event_schedule_filter_all_leagues)
            // The all row appears checked whenever the selection is uniform, matching
            // hasUnselectedItems.
            val checked = items.indexOfFirst { it.isSelected } == -1 || items.indexOfFirst { it.isSelected.not() } == -1
            holder.bind(FacetChipItem(CONST_ALL, allText, "", checked))
            return
        }

        // Shifted by one to skip the all row.
        val item = items[position - 1]
        holder.bind(item)
    }

    fun updateItems(newItems: List<FacetChipItem>, facetIds: List<String>?) {
        // Items listed in facetIds become selected. A null list selects all of them, and the
        // uniform check below then clears them so only the all row appears checked.
        newItems.forEach { item ->
            item.isSelected = facetIds?.contains(item.id) ?: true
        }

        items.clear()
        if (newItems.isNotEmpty()) {
            items.addAll(newItems)
        }

        if (hasUnselectedItems()) {
            newItems.forEach { it.isSelected = false }
        }
    }

    /**
     * RecyclerView가 어댑터에 연결될 때 호출됩니다.
     * AndroidX RecyclerView.Adapter의 onAttachedToRecyclerView를 오버라이드합니다.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    private val listener = object : EventFilterItemView.EventFilterListener {
        override fun onFacetItemSelected(facet: FacetChipItem, selected: Boolean) {
            facet.isSelected = selected
            // Every item's flag is cleared, but only rows currently laid out are unchecked on
            // screen; the rest refresh on their next bind.
            if (facet.id == CONST_ALL) {
                items.forEachIndexed { index, content ->
                    content.isSelected = false
                    findFacetViewAt(index + 1)?.apply {
                        setChecked(false)
                    }
                }
                onFilterItemSelected.invoke(listOf(CONST_ALL))
            } else {
                // Checks the all row again when the last item is unchecked, and unchecks it once
                // any item is checked. The id test guards against the captured view having been
                // rebound to another row.
                items.indexOfFirst { it.isSelected }.let { index ->
                    if (index == -1) {
                        if (getAllFacetView()?.getFacetItem()?.id == CONST_ALL) {
                            getAllFacetView()?.setChecked(true)
                        }
                    }
                    else {
                        if (getAllFacetView()?.getFacetItem()?.id == CONST_ALL && getAllFacetView()?.getChecked() == true) {
                            getAllFacetView()?.setChecked(false)
                        }
                    }
                }
                // Reports every id when the selection ends up uniform, through
                // getSelectedFacetNames.
                onFilterItemSelected.invoke(getSelectedFacetNames())
            }
        }
    }

    /**
     * 지정된 위치에 위치한 아이템의 View를 반환합니다.
     */
    fun findFacetViewAt(position: Int): EventFilterItemView? {
        // Returns null when detached or when that position has no holder laid out.
        return recyclerView?.findViewHolderForAdapterPosition(position)?.itemView as EventFilterItemView?
    }

    fun getAllFacetView(): EventFilterItemView? {
        return facetView
    }

    fun getItems(): ArrayList<FacetChipItem> {
        return items
    }

    /**
     * One more than the number of items, for the all row.
     */
    override fun getItemCount(): Int = items.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = EventFilterItemView(parent.context, listener = listener)
        return ViewHolder(view)
    }
}
