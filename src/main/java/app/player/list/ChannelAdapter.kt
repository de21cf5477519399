/*
 * Shows live channels as checkable filter views and tracks one selected position. Binding marks
 * the position of a watched item as selected. When a view reports a channel as checked, the
 * listener unchecks the view at the previous position if it shows another channel, then finds the
 * new position by backgroundId. A separate stored id, set through setSelectedChannelId, drives
 * each item's isSelected flag, and submitChannels applies it again. onAttachedToRecyclerView must
 * run first, because the listener finds old views through the stored list.
 */
package app.player.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.FacetChipItem
import app.model.LiveContent
import eventschedule.ChannelFilterItemView

class ChannelAdapter : RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder>() {

    val items = ArrayList<LiveContent>()
    /**
     * -1 means nothing is selected, and selectedChannel then yields null through getOrNull.
     */
    var selectedPosition = -1
        private set
    private var selectedId: String? = null
    var recyclerView: RecyclerView? = null

    val selectedChannel: LiveContent? get() = items.getOrNull(selectedPosition)
    val selectedChannelId: String? get() = selectedId

    class ChannelViewHolder(private val view: ChannelFilterItemView) : RecyclerView.ViewHolder(view) {
        private var item: LiveContent? = null

        init {
            view.allowManualUnchecked = false
        }

        fun bind(item: LiveContent) {
            this.item = item
            view.setChannel(item)
            view.isEnabled = item.isLive
            view.setChecked(item.isWatched)
        }
    }

    private val channelListener = object : ChannelFilterItemView.ChannelFilterListener {
        override fun onFacetItemSelected(facet: FacetChipItem, checked: Boolean) {

        }

        override fun onChannelSelected(channel: LiveContent, checked: Boolean) {
            if (checked) {
                // 이전에 선택된 채널을 unchecked
                val prevIndex = selectedPosition
                val view =
                    recyclerView?.findViewHolderForAdapterPosition(prevIndex)?.itemView as ChannelFilterItemView?
                view?.let {
                    // Skipping the same backgroundId stops a second check of the current channel
                    // from clearing its own view.
                    if (it.getChannel()?.backgroundId != channel.backgroundId) {
                        view.setChecked(false)
                    }
                }
                // If no item matches, indexOfFirst gives -1, so the selection falls back to none.
                val currIndex = items.indexOfFirst { it.backgroundId == channel.backgroundId }
                selectedPosition = currIndex
            }
        }
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        // Binding can move the selection: if items 0 and 3 both report isWatched, the one bound
        // last wins.
        if (items[position].isWatched) selectedPosition = position
        holder.bind(items[position])
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val view = ChannelFilterItemView(parent.context, listener = channelListener, playerUIMode = true)
        return ChannelViewHolder(view)
    }

    fun submitChannels(data: List<LiveContent>) {
        items.clear()
        items.addAll(data)

        // Applying the stored id again here keeps the flag when the whole list is replaced.
        for (i in items) {
            i.isSelected = i.backgroundId == selectedChannelId
        }
        notifyDataSetChanged()
    }

    fun setSelectedChannelId(value: String?) {
        selectedId = value
        // selectedChannelId가 변경되면 items의 선택 값도 변경토록.
        for (i in items) {
            i.isSelected = i.backgroundId == value
        }
    }
}
