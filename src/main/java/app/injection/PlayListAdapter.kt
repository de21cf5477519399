/*
 * Shows MediaItem2 entries as HighlightCardView rows in a RecyclerView, and ListAdapter works out
 * list changes with DiffUtil. Each card receives its item, its position and the play callback when
 * it is bound.
 */
package app.injection

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.MediaItem2
import app.prevmatch.HighlightCardView

class PlayListAdapter(val onPlayClicked: (MediaItem2, Int) -> Unit) : ListAdapter<MediaItem2,
    PlayListAdapter.PlayListViewHolder>(object : DiffUtil.ItemCallback<MediaItem2>() {
    /**
     * Identity compares backgroundId and contents the whole item, so an item whose other fields
     * change while keeping the same backgroundId is rebound.
     */
    override fun areItemsTheSame(oldItem: MediaItem2, newItem: MediaItem2) = (oldItem.backgroundId == newItem.backgroundId)
    /**
     * This relies on MediaItem2's equals, so any difference it detects rebinds the existing card
     * in place.
     */
    override fun areContentsTheSame(oldItem: MediaItem2, newItem: MediaItem2) = (oldItem == newItem)
}) {

    inner class PlayListViewHolder(itemView: HighlightCardView) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayListViewHolder {
        return PlayListViewHolder(
            HighlightCardView(parent.context)
        )
    }

    override fun onBindViewHolder(holder: PlayListViewHolder, i: Int) {
        val item = getItem(i)
        val itemView = holder.itemView
        // Every holder wraps a HighlightCardView from onCreateViewHolder, so this check always
        // passes. It only guards the cast needed to call bind.
        if (itemView is HighlightCardView) {
            itemView.bind(item, i, onPlayClicked)
        }
    }
}
