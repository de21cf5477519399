/*
 * Backs a channel filter list whose first row is a made-up "all channels" entry and whose other
 * rows map to the stored LiveContent items, shifted by one. updateItems loads the selection from a
 * list of ids, and onBindViewHolder draws the rows from that state. The filterListener is shared
 * by every row view created in onCreateViewHolder. It flips isSelected flags and keeps the all
 * row's checkbox in step with the single rows. Selection is held on the LiveContent objects
 * themselves, and callers read it back through getSelectedChannelIds or getItems.
 */
package app.schedule.filter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.FacetChipItem
import app.model.LiveContent
import com.telvilia.mobile.play.R
import eventschedule.ChannelFilterItemView

class ChannelFilterAdapter : RecyclerView.Adapter<ChannelFilterAdapter.ViewHolder>() {
    class ViewHolder(val view: ChannelFilterItemView) : RecyclerView.ViewHolder(view) {
        fun bind(channel: LiveContent) {
            view.setChannel(channel)
            view.setChecked(channel.isSelected)
        }
    }

    private companion object {
        const val CONST_ALL = "ALL"
    }

    /**
     * The row-0 view, captured during binding. It stays null until position 0 has been bound, so
     * the listener skips all-row updates before then.
     */
    private var channelView: ChannelFilterItemView? = null
    /**
     * Set in onAttachedToRecyclerView, and findChannelViewAt returns null until then.
     */
    private var recyclerView: RecyclerView? = null
    private var items = ArrayList<LiveContent>()

    /**
     * Returns the backgroundId of each checked item. After updateItems collapses a uniform
     * selection, or after the all row is tapped, no item is checked and the result is an empty
     * list.
     */
    fun getSelectedChannelIds(): List<String> {
        return getItems().filter { it.isSelected }.map { it.backgroundId }
    }

    /**
     * True when the selection is uniform: every item checked or none checked. An empty list also
     * gives true, because both searches return -1. Example: flags [true, false] give false, and
     * [true, true] give true.
     */
    fun hasUnselectedItems(): Boolean {
        return items.indexOfFirst { it.isSelected.not() } == -1 || items.indexOfFirst { it.isSelected } == -1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position 0 is the made-up all row and is not backed by items, so the return below keeps
        // it from reading items[-1].
        if (position == 0) {
            channelView = holder.view.apply {
                allowManualUnchecked = false
            }
            val allText = holder.view.resources.getString(R.string.event_schedule_filter_all_channels)
            // The all row shows as checked under the same uniform test as hasUnselectedItems.
            val checked = items.indexOfFirst { it.isSelected } == -1 || items.indexOfFirst { it.isSelected.not() } == -1
            holder.bind(
                LiveContent(
                    id = CONST_ALL,
                    title = allText,
                    selected = checked
                )
            )
            return
        }

        // Offset by one because row 0 is the all row.
        val item = items[position - 1]
        holder.bind(item)
    }

    fun updateItems(newItems: List<LiveContent>, selectedChannelIds: List<String>?) {
        // A null id list selects every item; otherwise only items whose backgroundId is listed are
        // selected. Example: ids [b] over items a and b give flags false, true.
        newItems.forEach { item ->
            item.isSelected = selectedChannelIds?.contains(item.backgroundId) ?: true
        }
        
        items.clear()
        if (newItems.isNotEmpty()) {
            items.addAll(newItems)
        }
        
        // 모두 선택되었거나 아무것도 선택되지 않았으면 개별 선택을 모두 해제 ("전체"로 표시)
        if (hasUnselectedItems()) {
            // This runs after the copy because hasUnselectedItems reads items. With a null id list
            // every flag was set true above, so this clears them all and row 0 becomes the checked
            // row.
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
            channel.isSelected = selected
            // Tapping the all row clears every item. Only rows with a laid-out view holder are
            // unchecked on screen (index + 1 skips row 0), and off-screen rows pick up the cleared
            // flag when they are next bound.
            if (channel.backgroundId == CONST_ALL) {
                items.forEachIndexed { index, content ->
                    content.isSelected = false
                    findChannelViewAt(index + 1)?.apply {
                        setChecked(false)
                    }
                }
            } else {
                // After a single toggle, if nothing is left checked the all row is checked again;
                // otherwise a checked all row is unchecked. Both branches first confirm the
                // captured view still shows the ALL entry, since RecyclerView reuses views for
                // other rows.
                items.indexOfFirst { it.isSelected }.let { index ->
                    if (index == -1) {
                        if (getAllChannelView()?.getChannel()?.backgroundId == CONST_ALL) {
                            getAllChannelView()?.setChecked(true)
                        }
                        return
                    }
                    else {
                        if (getAllChannelView()?.getChecked() == true && getAllChannelView()?.getChannel()?.backgroundId == CONST_ALL) {
                            getAllChannelView()?.setChecked(false)
                        }
                    }
                }
            }
        }

        override fun onFacetItemSelected(facet: FacetChipItem, selected: Boolean) {
            // 이 어댑터는 채널 필터용이므로 로직이 비어 있음
        }
    }

    /**
     * 지정된 위치에 위치한 아이템의 View를 반환합니다.
     */
    fun findChannelViewAt(position: Int): ChannelFilterItemView? {
        // Null when the adapter is detached or the position has no laid-out holder. The cast
        // relies on every row view being a ChannelFilterItemView, as onCreateViewHolder builds
        // them.
        return recyclerView?.findViewHolderForAdapterPosition(position)?.itemView as ChannelFilterItemView?
    }

    fun getAllChannelView(): ChannelFilterItemView? {
        return channelView
    }

    fun getItems(): ArrayList<LiveContent> {
        return items
    }

    /**
     * One extra row for the all entry, so an empty list still shows one row.
     */
    override fun getItemCount(): Int = items.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ChannelFilterItemView(parent.context, listener = filterListener)
        return ViewHolder(view)
    }
}
