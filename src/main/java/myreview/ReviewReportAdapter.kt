/*
 * Shows report reasons as checkable rows from the base adapter's items list, giving every row the
 * same checked-change listener at bind time.
 */
package myreview

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telvilia.mobile.video.databinding.ItemReviewReportBinding
import app.selection.ui.BaseListAdapter
import playback.listeners.ContentListener

class ReviewReportAdapter(private val reasonCheckedListener: ContentListener?) :
    BaseListAdapter<ReportReasonItem, ReviewReportViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewReportViewHolder {
        return ReviewReportViewHolder(
            ItemReviewReportBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ReviewReportViewHolder, position: Int) {
        holder.bind(items[position], reasonCheckedListener)
    }

    /**
     * Identity is the reason id alone, so an entry whose checked flag changed still counts as the
     * same item.
     */
    override fun areItemsTheSame(oldItem: ReportReasonItem, newItem: ReportReasonItem): Boolean {
        return oldItem.reasonItem.reasonId == newItem.reasonItem.reasonId
    }
}
