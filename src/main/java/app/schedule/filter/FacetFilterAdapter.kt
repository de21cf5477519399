/*
 * Backs a league filter list laid out like the channel filter: row 0 is a made-up all entry, and
 * later rows map to FacetChipItem objects shifted by one. updateItems sets each item's isSelected
 * from an id list. The listener shared by every row view updates those flags and keeps the all
 * row's checkbox in step. It then reports the result through the onFilterItemSelected callback
 * given to the constructor, while channel selection events are ignored here.
 */
package app.schedule.filter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.FacetChipItem
import app.model.LiveContent
import com.telvilia.mobile.play.R
import eventschedule.ChannelFilterItemView

/**
 * onFilterItemSelected receives either listOf(ALL), when the all row is tapped, or the ids from
 * getSelectedFacetNames after any other tap.
 */
class FacetFilterAdapter(onFilterItemSelected: (List<String>) -> Unit) : RecyclerView.Adapter<FacetFilterAdapter.ViewHolder>() {
    class ViewHolder(val view: ChannelFilterItemView) : RecyclerView.ViewHolder(view) {
        fun bind(facetItem: FacetChipItem) {
            view.setFacetItem(facetItem)
            view.setChecked(facetItem.isSelected)
        }
    }

    private companion object {
        const val CONST_ALL = "ALL"
    }

    private var facetView: ChannelFilterItemView? = null
    private var recyclerView: RecyclerView? = null
    private var items = ArrayList<FacetChipItem>()

    /**
     * A uniform selection, with all or none checked, is reported as every item id rather than an
     * empty list. Example: items A, B and C with none checked return [A, B, C], and with only B
     * checked return [B].
     */
    fun getSelectedFacetNames(): List<String> {
        return if (hasUnselectedItems()) {
            items.map { it.id }
        } else {
            items.filter { it.isSelected }.map { it.id }
        }
    }

    /**
     * True when every item is checked or none is; an empty list also counts.
     */
    fun hasUnselectedItems(): Boolean {
        return items.indexOfFirst { it.isSelected.not() } == -1 || items.indexOfFirst { it.isSelected } == -1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Row 0 is bound from a freshly built item rather than from items, and its view is kept so
        // the listener can update it later.
        if (position == 0) {
            facetView = holder.view.apply {
                allowManualUnchecked = false
            }
            val allText = holder.view.resources.getString(R.string.event_schedule_filter_all_leagues)
            val checked = items.indexOfFirst { it.isSelected } == -1 || items.indexOfFirst { it.isSelected.not() } == -1
            holder.bind(FacetChipItem(CONST_ALL, allText, "", checked))
            return
        }

        val item = items[position - 1]
        holder.bind(item)
    }

    fun updateItems(newItems: List<FacetChipItem>, facetIds: List<String>?) {
        // Null ids select everything, which the collapse below then turns into no item selected
        // and the all row checked.
        newItems.forEach { item ->
            item.isSelected = facetIds?.contains(item.id) ?: true
        }

        items.clear()
        if (newItems.isNotEmpty()) {
            items.addAll(newItems)
        }

        // This must run after items is refilled, because hasUnselectedItems reads items and not
        // newItems.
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

    private val filterListener = object : ChannelFilterItemView.ChannelFilterListener {
        override fun onChannelSelected(channel: LiveContent, selected: Boolean) {
            // 이 어댑터는 리그용이므로 로직이 비어 있음
        }

        override fun onFacetItemSelected(facet: FacetChipItem, selected: Boolean) {
            facet.isSelected = selected
            // When the all row is tapped, every item is cleared and laid-out rows at index + 1 are
            // unchecked. The callback then receives the ALL marker instead of an id list.
            if (facet.id == CONST_ALL) {
                items.forEachIndexed { index, content ->
                    content.isSelected = false
                    findFacetViewAt(index + 1)?.apply {
                        setChecked(false)
                    }
                }
                onFilterItemSelected.invoke(listOf(CONST_ALL))
            } else {
                // When a single row is toggled and none remain checked, the all row is checked
                // again; otherwise it is unchecked. Each branch first checks that the captured
                // view still holds the ALL item, because recycled views may show another row.
                items.indexOfFirst { it.isSelected }.let { index ->
                    if (index == -1) {
                        if (getAllFacetView()?.getFacetItem()?.id == CONST_ALL) {
                            getAllFacetView()?.setChecked(true)
                        }
                    }
                    else {
                        if (getAllFacetView()?.getChecked() == true && getAllFacetView()?.getFacetItem()?.id == CONST_ALL) {
                            getAllFacetView()?.setChecked(false)
                        }
                    }
                }
                // Sent after the all row is updated. If nothing is checked, this still sends every
                // id, as getSelectedFacetNames does.
                onFilterItemSelected.invoke(getSelectedFacetNames())
            }
        }
    }

    /**
     * 지정된 위치에 위치한 아이템의 View를 반환합니다.
     */
    fun findFacetViewAt(position: Int): ChannelFilterItemView? {
        // Null before attachment or for rows without a laid-out holder, so off-screen rows change
        // only through their data.
        return recyclerView?.findViewHolderForAdapterPosition(position)?.itemView as ChannelFilterItemView?
    }

    fun getAllFacetView(): ChannelFilterItemView? {
        return facetView
    }

    fun getItems(): ArrayList<FacetChipItem> {
        return items
    }

    /**
     * Adds the all row to the item count.
     */
    override fun getItemCount(): Int = items.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ChannelFilterItemView(parent.context, listener = filterListener)
        return ViewHolder(view)
    }
}
