/*
 * Shows a paged list of feed items as grid-style poster views. The paging library supplies items
 * through getItem and uses the companion diff callback to match rows by content backgroundId and
 * compare them by hash code. Each bound holder hands its item and the shared FeedItemListener to
 * the poster view, which then renders itself.
 */
package app.genre

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.poster.PosterSelectionView
import feed.onboarding.FeedItemListener
import feed.onboarding.FeedListItem

class ContentPagedAdapter(private val itemListener: FeedItemListener) :
    PagedListAdapter<FeedListItem, ContentPagedAdapter.ContentViewHolder>(diffCallback) {
    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<FeedListItem>() {
            // Contents count as unchanged when hash codes match, so whether an edit causes a
            // rebind depends on how FeedListItem computes hashCode.
            override fun areContentsTheSame(oldItem: FeedListItem, newItem: FeedListItem): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }

            override fun areItemsTheSame(oldItem: FeedListItem, newItem: FeedListItem): Boolean {
                return oldItem.content.backgroundId == newItem.content.backgroundId
            }
        }
    }

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        val item = getItem(position)
        // getItem returns null for placeholders that are not loaded yet; those holders are
        // hidden until the item arrives.
        if (item != null) {
            holder.itemView.visibility = View.VISIBLE
            holder.bind(item, itemListener)
        } else {
            holder.itemView.visibility = View.INVISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {

        // Every row uses the same view type, so holders are created without checking viewType.
        return ContentViewHolder(PosterSelectionView(parent.context, isGridLayout = true))
    }

    inner class ContentViewHolder(itemView: PosterSelectionView) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(data: FeedListItem, listener: FeedItemListener) {
            // The cast holds because onCreateViewHolder builds holders only around a
            // PosterSelectionView; data and listener are set before bindData, which renders them.
            val posterView = itemView as PosterSelectionView
            posterView.data = data
            posterView.clickListener = listener
            posterView.bindData()
        }
    }

}
