/*
 * Shows MediaItem2 entries as HighlightCardView cards through a ListAdapter, which diffs each
 * submitted list off the main thread before updating rows. Items count as the same row when their
 * backgroundId matches and are rebound when any field differs. Each card receives its item, its
 * position and the onPlayClicked callback.
 */
package event.detail.tabs

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.MediaItem2
import app.prevmatch.HighlightCardView

class MatchListAdapter(val onPlayClicked: (MediaItem2?, Int) -> Unit) : ListAdapter<MediaItem2, MatchListAdapter.ListMatchViewHolder>(
        object : DiffUtil.ItemCallback<MediaItem2>() {
            /**
             * Identity rests on backgroundId alone, so two entries sharing a backgroundId are
             * treated as one row during diffing.
             */
            override fun areItemsTheSame(oldItem: MediaItem2, newItem: MediaItem2) = oldItem.backgroundId == newItem.backgroundId
            /**
             * Contents compare the whole item, so an item whose other fields change while
             * keeping the same backgroundId is rebound.
             */
            override fun areContentsTheSame(oldItem: MediaItem2, newItem: MediaItem2) = oldItem == newItem
        }
) {

    inner class ListMatchViewHolder(itemView: HighlightCardView) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: ListMatchViewHolder, position: Int) {
        val data = getItem(position)
        /**
         * Every holder wraps a HighlightCardView made in onCreateViewHolder, so this branch always
         * matches and the when only narrows the type.
         */
        when (val itemView = holder.itemView) {
            is HighlightCardView -> itemView.bind(data, position, onPlayClicked)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListMatchViewHolder {
        // There is a single row type, so viewType is ignored.
        return ListMatchViewHolder(HighlightCardView(parent.context))
    }

}
