/*
 * Shows subscription history entries from a paged list in history item views. Each row's clicks
 * and grace-period impressions are forwarded to the listeners given at construction.
 * PagedListAdapter compares submitted lists with the callback below and supplies items by
 * position.
 */
package app.listing.adapter

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.channelhistory.ChannelHistoryItemView
import app.purchase2.SubscriptionHistoryItem
import com.telvilia.mobile.play.R

class ReviewListAdapter(
    private val listener: ItemListener,
    private val impressionListener: ImpressionListener,
) : PagedListAdapter<SubscriptionHistoryItem, ReviewListAdapter.ItemViewHolder>(diffCallback) {

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int
    ) {
        // Null items, such as placeholders that are not loaded yet, are skipped, and the row keeps
        // whatever the recycled view last showed.
        val model = getItem(position) ?: return

        holder.bind(model, listener, impressionListener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {

        // Each row gets match-parent width, wrapped height and the spacing dimension as its margin
        // on all four sides.
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            val margin = parent.context.resources.getDimensionPixelSize(R.dimen.spacing)

            setMargins(margin, margin, margin, margin)
        }

        return ChannelHistoryItemView(parent.context)
            .let {
                it.layoutParams = layoutParams
                ItemViewHolder(it)
            }
    }

    /**
     * Each callback receives the model of the row that raised it.
     */
    interface ItemListener {

        fun onItemClick(
            model: SubscriptionHistoryItem
        )

        fun onMoreMenuClick(model: SubscriptionHistoryItem)

        fun onSubscribeClick(model: SubscriptionHistoryItem)

        fun onResolvePaymentClick(model: SubscriptionHistoryItem)
    }

    interface ImpressionListener {

        /**
         * Receives the Boolean that the item view reports for its grace-period section.
         */
        fun onGracePeriodImpression(isShown: Boolean)
    }

    inner class ItemViewHolder(
        private val historyItemView: ChannelHistoryItemView
    ) : RecyclerView.ViewHolder(historyItemView) {

        /**
         * Both listeners are nullable here and calls are skipped when they are null, though the
         * adapter passes its own non-null ones.
         */
        fun bind(
            model: SubscriptionHistoryItem,
            listener: ItemListener?,
            impressionListener: ImpressionListener?
        ) {

            // New handlers that capture this model are set on every bind.
            historyItemView.setData(model)

            historyItemView.setItemClickListener {
                listener?.onItemClick(model)
            }

            historyItemView.setMoreMenuItemListener {
                listener?.onMoreMenuClick(model)
            }

            historyItemView.setSubscribeButtonListener {
                listener?.onSubscribeClick(model)
            }

            historyItemView.setGracePeriodResolvePaymentListener {
                listener?.onResolvePaymentClick(model)
            }

            historyItemView.setGracePeriodImpressionListener {
                impressionListener?.onGracePeriodImpression(it)
            }
        }
    }

    companion object {
        /**
         * Items count as the same when their hash codes match, and their contents when their order
         * ids match; two items with no order both give null and compare as equal.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<SubscriptionHistoryItem>() {

            override fun areItemsTheSame(
                oldItem: SubscriptionHistoryItem,
                newItem: SubscriptionHistoryItem
            ): Boolean {

                return oldItem.hashCode() == newItem.hashCode()
            }

            override fun areContentsTheSame(
                oldItem: SubscriptionHistoryItem,
                newItem: SubscriptionHistoryItem
            ): Boolean {

                return oldItem.order?.id == newItem.order?.id
            }
        }
    }

}
