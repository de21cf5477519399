/*
 * Shows related highlights in a RecyclerView: each submitted list of RelatedHighlightViewEntity is
 * diffed by DiffUtil, and each row is a new StreamlineRelatedHighlightView bound to one entity and
 * given both constructor click callbacks.
 */
package highlight.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.LiveContent
import app.streamline2.StreamlineRelatedHighlightView

class HighlightListAdapter(
    private val onHighlightItemClicked: (LiveContent) -> Unit,
    private val onHighlightMoreClicked: () -> Unit
) : ListAdapter<RelatedHighlightViewEntity, HighlightListAdapter.HighlightViewHolder>(
    object : DiffUtil.ItemCallback<RelatedHighlightViewEntity>() {
        override fun areItemsTheSame(
            oldItem: RelatedHighlightViewEntity,
            newItem: RelatedHighlightViewEntity
        ): Boolean {
            // Identity is the backgroundId plus the more flag, so two entries without liveContent
            // but with the same flag count as one item, and a more entry never matches a plain
            // entry with an equal id.
            return oldItem.liveContent?.backgroundId == newItem.liveContent?.backgroundId
                    && oldItem.forMoreItem == newItem.forMoreItem
        }

        override fun areContentsTheSame(
            oldItem: RelatedHighlightViewEntity,
            newItem: RelatedHighlightViewEntity
        ): Boolean {
            // Data class equality compares both fields, so a change in either one rebinds the row.
            return oldItem == newItem
        }
    }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HighlightViewHolder {
        val context = parent.context
        val highlightView = StreamlineRelatedHighlightView(context)
        return HighlightViewHolder(highlightView)
    }

    override fun onBindViewHolder(holder: HighlightViewHolder, position: Int) {
        holder.bind(currentList[position], position)
    }

    inner class HighlightViewHolder(private val highlightView: StreamlineRelatedHighlightView) : RecyclerView.ViewHolder(highlightView) {
        fun bind(relatedHighlightViewEntity: RelatedHighlightViewEntity, position: Int) {
            highlightView.bind(relatedHighlightViewEntity.liveContent, relatedHighlightViewEntity.forMoreItem)
            // Set on every bind, since recycled views keep whatever was assigned earlier.
            highlightView.onHighlightItemClicked = onHighlightItemClicked
            highlightView.onHighlightMoreClicked = onHighlightMoreClicked
        }
    }
}
