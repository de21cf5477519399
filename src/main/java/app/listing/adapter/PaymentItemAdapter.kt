/*
 * Lists subscription payment records from a paged list and, on tablets, adds a table header as the
 * first row. An AsyncPagedListDiffer holds the data and computes updates off the main thread. Its
 * position callbacks are shifted by the header offset before they reach the adapter, and binding
 * shifts the adapter position back to find the item. Item rows are payment views with margins; the
 * header row is never bound.
 */
package app.listing.adapter

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.channelhistory.PaymentHistoryItemView
import app.channelhistory.PaymentHistoryTableHeaderView
import app.purchase2.SubscriptionPaymentItem
import com.telvilia.mobile.play.R

class PaymentItemAdapter(
    private val isTablet: Boolean = false,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The differ reports the positions of items; on a tablet each row is one below its item, under
     * the header.
     */
    private val differ = AsyncPagedListDiffer(object : ListUpdateCallback {
        private val offset = if (isTablet) 1 else 0
        override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + offset, count)
        override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + offset, count)
        override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + offset, toPosition + offset)
        override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + offset, count, payload)
    }, AsyncDifferConfig.Builder(diffCallback).build())

    /**
     * Null until a list is submitted; getItemCount treats null as zero items.
     */
    val currentList: PagedList<SubscriptionPaymentItem>?
        get() = differ.currentList

    /**
     * Passing null clears the list; the differ compares the new list with the current one and
     * reports the changes through the callback above.
     */
    fun submitList(pagedList: PagedList<SubscriptionPaymentItem>?) = differ.submitList(pagedList)

    private fun getItem(position: Int): SubscriptionPaymentItem? = differ.getItem(position)

    override fun getItemCount(): Int {
        // On a tablet with 5 items this returns 6, the extra row being the header; with no list or
        // an empty one, a tablet still returns 1.
        val count = currentList?.size ?: 0

        return if (isTablet)
            count + 1
        else
            count
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        // An empty list leaves every row unbound, which on a tablet is the lone header.
        if (currentList?.isEmpty() == true)
            return

        // On a tablet, adapter position 3 maps to item 2; position 0 is the header and keeps index
        // 0, but its holder is not a PaymentItemViewHolder, so nothing is bound there.
        val index = if (isTablet && position > 0 && currentList?.isNotEmpty() == true)
            position - 1
        else
            position

        // The differ's getItem returns null for placeholders that are not loaded yet, and such
        // rows stay unbound.
        val model = getItem(index) ?: return

        if (holder is PaymentItemViewHolder) {
            holder.bind(model)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // Margins from the spacing dimension apply on every side of item rows only; the header
        // gets match-parent width with no margins.
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            val margin = parent.context.resources.getDimensionPixelSize(R.dimen.spacing)

            setMargins(margin, margin, margin, margin)
        }

        return if (viewType == TABLE_HEADER_VIEW_TYPE) {

            PaymentHistoryTableHeaderView(parent.context)
                .let {
                    it.layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )

                    TableHeaderViewHolder(it)
                }
        } else {

            PaymentHistoryItemView(parent.context)
                .let {
                    it.layoutParams = layoutParams
                    PaymentItemViewHolder(it)
                }
        }
    }

    override fun getItemViewType(position: Int): Int {

        // Type 0 is used only for the tablet header at position 0, and type 1 for every other row.
        return if (isTablet && position == 0) {
            TABLE_HEADER_VIEW_TYPE
        } else {
            ITEM_VIEW_TYPE
        }
    }

    inner class TableHeaderViewHolder(
        private val tableHeaderView: PaymentHistoryTableHeaderView,
    ) : RecyclerView.ViewHolder(tableHeaderView)

    inner class PaymentItemViewHolder(
        private val paymentItemView: PaymentHistoryItemView,
    ) : RecyclerView.ViewHolder(paymentItemView) {

        fun bind(model: SubscriptionPaymentItem) {

            paymentItemView.setData(model)
        }
    }

    companion object {

        private const val TABLE_HEADER_VIEW_TYPE = 0

        private const val ITEM_VIEW_TYPE = 1

        /**
         * Items count as the same when their hash codes match, and their contents count as the
         * same when their ids match.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<SubscriptionPaymentItem>() {

            override fun areItemsTheSame(
                oldItem: SubscriptionPaymentItem,
                newItem: SubscriptionPaymentItem
            ): Boolean {

                return oldItem.hashCode() == newItem.hashCode()
            }

            override fun areContentsTheSame(
                oldItem: SubscriptionPaymentItem,
                newItem: SubscriptionPaymentItem
            ): Boolean {

                return oldItem.id == newItem.id
            }
        }
    }
}
