/*
 * Shows QuickLink items as AllCategoryItemView rows in a RecyclerView and reports clicks to a
 * callback the caller supplies. The diff callback matches items by linkId and compares their
 * content by full equality. Each holder makes itself its view's titleCallback, so a click reaches
 * onEvent. onEvent forwards the item and the holder's adapter position to the callback stored by
 * the latest bind.
 */
package app.category

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.content3.ClickEvent
import app.content3.EventListener2
import app.model.QuickLink
import app.poster.AllCategoryItemView

class QuickLinkAdapter(
    private val onItemClicked: (QuickLink, Int) -> Unit
) : ListAdapter<QuickLink, QuickLinkAdapter.QuickLinkViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickLinkViewHolder {
        // Every row uses the same view type and shows a divider.
        return AllCategoryItemView(parent.context, isShowDivider = true).run {
            QuickLinkViewHolder(this)
        }
    }

    override fun onBindViewHolder(holder: QuickLinkViewHolder, position: Int) {
        getItem(position)?.also {
            holder.bind(it, position, onItemClicked)
        }
    }

    /**
     * A holder registers itself as its view's titleCallback only once. Each bind replaces the
     * callback that a later click uses.
     */
    inner class QuickLinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        EventListener2 {
        private var position: Int = -1
        private var onItemClicked: ((QuickLink, Int) -> Unit)? = null

        init {
            (itemView as AllCategoryItemView).titleCallback = this
        }

        /**
         * Stores the position and the callback before assigning data, then returns the row view.
         */
        fun bind (quickLink: QuickLink, position: Int, onItemClicked: (QuickLink, Int) -> Unit): AllCategoryItemView {
            with (itemView as AllCategoryItemView) {
                this@QuickLinkViewHolder.position = position
                this@QuickLinkViewHolder.onItemClicked = onItemClicked
                data = quickLink

                return this
            }
        }

        /**
         * Ignores from and type. Reports the clicked QuickLink with the holder's current adapter
         * position.
         */
        override fun onEvent(data: QuickLink, from: String, type: ClickEvent?) {
            onItemClicked?.invoke(data, adapterPosition)
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<QuickLink>() {
            // Equal linkId means the same row, so a QuickLink whose content changed but whose
            // linkId did not is rebound in place rather than removed and inserted.
            override fun areItemsTheSame(oldItem: QuickLink, newItem: QuickLink): Boolean {
                return oldItem.linkId == newItem.linkId
            }

            override fun areContentsTheSame(oldItem: QuickLink, newItem: QuickLink): Boolean {
                return oldItem == newItem
            }
        }
    }
}
