/*
 * Shows one report reason as a checkable control: bind copies the text and checked state from the
 * item, then subscribes to throttled clicks. Each accepted click flips the control, writes the new
 * state back into the item, notifies the listener with that item and refocuses the control.
 */
package myreview

import androidx.recyclerview.widget.RecyclerView
import ui.clicks.ViewClickObservable
import com.telvilia.mobile.video.databinding.ItemReviewReportBinding
import java.util.concurrent.TimeUnit
import playback.listeners.ContentListener

class ReviewReportViewHolder(val binding: ItemReviewReportBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(itemData: ReportReasonItem, listener: ContentListener?) {
        binding.reportReasonItem.text = itemData.reasonItem.reason
        binding.reportReasonItem.isChecked = itemData.isChecked
        bindClicks(itemData, listener)
    }

    private fun bindClicks(itemData: ReportReasonItem, listener: ContentListener?) {
        // Clicks within 500 ms of the previous one are ignored
        ViewClickObservable.clicks(binding.reportReasonItem).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            binding.reportReasonItem.isChecked = !binding.reportReasonItem.isChecked
            // Storing the flag in the item lets the next bind restore it.
            itemData.isChecked = binding.reportReasonItem.isChecked
            listener?.onContent(itemData)
            binding.reportReasonItem.requestFocus()
        }
    }

}
