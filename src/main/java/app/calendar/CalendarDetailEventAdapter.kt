/*
 * Shows a paged list of event cards broken up by date header rows, where a row counts as a header
 * when its eventId is "header" and carries the header's date in startAt. Event rows are bound with
 * a minimal LiveContent built from the event id and forwarded to the click callback. indexOfDate
 * lets callers scroll to the first row on or after a given date.
 */
package app.calendar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.model.Event2
import app.model.LiveContent
import app.util.hide
import app.util.show
import com.telvilia.mobile.video.databinding.LayoutCalendarDetailEventDateHeaderBinding
import com.telvilia.mobile.video.databinding.LayoutSportsCalendarDetailEventCardBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CalendarDetailEventAdapter(
    private val hideMatchResultForEndedGame: Boolean,
    private val onEventClicked: (item: LiveContent, pos: Int, openSource: String?) -> Unit
) : PagedListAdapter<Event2, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Event2>() {
    override fun areItemsTheSame(oldItem: Event2, newItem: Event2): Boolean {
        // Identity needs both id and start time, so the same event at a new time counts as a new
        // item.
        return oldItem.eventId == newItem.eventId && oldItem.startAt == newItem.startAt
    }

    override fun areContentsTheSame(oldItem: Event2, newItem: Event2): Boolean {
        return oldItem == newItem
    }
}) {
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    // The search walks rows in list order, header rows included, and stops at the first row whose
    // start falls on the target's calendar day or later. Days are compared as yyyy-MM-dd strings
    // in the default time zone.
    fun indexOfDate(targetDate: Date): Int {
        var i = 0
        this.currentList?.takeIf { it.isNotEmpty() }?.forEach { event ->
            val matchDate = event.startAt
            if (matchDate != null) {
                if (dateFormat.format(matchDate) == dateFormat.format(targetDate) || matchDate.after(targetDate)) {
                    return i
                }
            }
            i++
        }
        // If no row qualifies, the last index is returned. An empty or null list gives -1.
        return currentList?.size?.minus(1) ?: -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_HEADER) {
            DateHeaderViewHolder(LayoutCalendarDetailEventDateHeaderBinding.inflate(inflater, parent, false))
        } else {
            DetailEventViewHolder(
                LayoutSportsCalendarDetailEventCardBinding.inflate(inflater, parent, false),
                hideMatchResultForEndedGame
            )
        }
    }

    // The string "header" in eventId is the only marker that separates header rows from event
    // rows.
    override fun getItemViewType(position: Int): Int = if (getItem(position)?.eventId == "header") VIEW_TYPE_HEADER else VIEW_TYPE_EVENT

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_HEADER) {
            getItem(position)?.startAt?.let { date ->
                (holder as? DateHeaderViewHolder)?.bindDate(date)
            }
        } else {
            val item = getItem(position) ?: return
            val dummyItem = LiveContent(
                id = item.eventId, type = "LIVE"
            )
            // Reading past the end is guarded, so the final row gets null and keeps its underline.
            val nextViewType = if (position + 1 < (this.currentList?.size ?: 0)) getItemViewType(position + 1) else null
            // Both branches set visibility because recycled holders keep their previous underline
            // state. Hiding it for the last event before a header ends each date group without a
            // divider.
            if (nextViewType == VIEW_TYPE_HEADER) {
                (holder as? DetailEventViewHolder)?.binding?.underline?.hide()
            } else {
                (holder as? DetailEventViewHolder)?.binding?.underline?.show()
            }
            (holder as? DetailEventViewHolder)?.bind(item, dummyItem, position, onEventClicked)
        }
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_EVENT = 0
    }
}
