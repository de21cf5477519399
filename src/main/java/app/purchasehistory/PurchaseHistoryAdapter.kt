/*
 * Paged RecyclerView adapter that shows purchase records in one of two row layouts: a general
 * purchase row or an event-ticket row. getItemViewType picks the type, onCreateViewHolder inflates
 * the matching binding, and onBindViewHolder binds according to the holder's class. Event rows
 * also receive the current submission id and a download status that DownloadViewModel looks up by
 * schedule id. Calling setSubmissionId redraws every row so that bound event rows pick up the new
 * id.
 */
package app.purchasehistory

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.telvilia.mobile.video.databinding.ItemEventPurchaseHistoryBinding
import com.telvilia.mobile.video.databinding.ItemPurchaseHistoryBinding
import com.telvilia.mobile.video.features.download.DownloadViewModel

import app.purchase.PurchaseData
import app.purchasehistory2.EventPurchaseHistoryViewHolder
import app.purchasehistory2.PurchaseHistoryViewHolder

class PurchaseHistoryAdapter(
    private val listener: Listener,
    private val downloadViewModel: DownloadViewModel,
    private val isDownloadEnabled: Boolean,
    private val isDownloadBypassEnabled: Boolean) :
    PagedListAdapter<PurchaseData, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Stays null until setSubmissionId is called, and is passed as is to every event row on bind.
     */
    private var submissionId: String? = null

    fun setSubmissionId(submissionId: String) {
        this.submissionId = submissionId
        // A full refresh is used because any visible event row may display this id, and rows are
        // not rebound otherwise.
        notifyDataSetChanged()
    }

    /**
     * A not-yet-loaded (null) item maps to type 0, and orderItems wins over eventTicketDetails, so
     * an item that has both is shown as a general row.
     */
    override fun getItemViewType(position: Int): Int = getItem(position)?.let {
        if (it.orderItems != null) {
            0
        } else if (it.eventTicketDetails != null) {
            1  // 이벤트 데이터
        } else {
            0
        }
    } ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is PurchaseHistoryViewHolder) {
            holder.bind(item, listener)
        } else if (holder is EventPurchaseHistoryViewHolder) {
            // The status is looked up on every bind, so it reflects the view model's state at that
            // moment.
            val downFileStatus: Int =
                downloadViewModel.getDownloadedTicketByScheduleId(item?.scheduleId ?:"")
            holder.bind(item, listener, submissionId, downFileStatus)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            0 -> {
                val binding = ItemPurchaseHistoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false)
                PurchaseHistoryViewHolder(binding)
            }
            1 -> { // 이벤트 데이터
                val binding = ItemEventPurchaseHistoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false)
                EventPurchaseHistoryViewHolder(binding, isDownloadEnabled, isDownloadBypassEnabled)
            }
            else -> {
                val binding = ItemPurchaseHistoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false)
                PurchaseHistoryViewHolder(binding)
            }
        }
    }

    /**
     * 구매내역에 대한 이벤트 리스너
     */
    interface Listener {
        /**
         * @param item 구매내역 아이템
         */
        fun onItemClick(item: PurchaseData)

        /**
         * @param item 구매내역 아이템
         */
        fun onItemLongClick(item: PurchaseData)

        /**
         * @param item 구매내역 아이템
         */
        fun onItemAction(item: PurchaseData, isSingle: Boolean)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<PurchaseData>() {

            // Items are matched by id, and a matched pair that differs under equals is rebound in
            // place rather than removed and reinserted.
            override fun areItemsTheSame(oldItem: PurchaseData, newItem: PurchaseData): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: PurchaseData, newItem: PurchaseData): Boolean =
                oldItem == newItem
        }
    }
}
