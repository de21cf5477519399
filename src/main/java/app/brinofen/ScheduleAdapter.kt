/*
 * Lists Event2 schedule entries, using DiffUtil to compute updates when a new list is submitted.
 * The view type depends on the event's liveEventStatus, and each type gets a live, ended or
 * upcoming holder that shares one layout binding. On each bind the adapter builds a LiveContent
 * from the event id and passes it to the holder with the position, the highlight id and the
 * listener. Those last two are read only at bind time, and the setters do not notify. A change
 * therefore reaches an item the next time that item is bound.
 */
package app.brinofen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import app.content3.LiveItemListener
import app.model.Event2
import app.model.LiveContent
import com.telvilia.mobile.video.databinding.LayoutBrinoFenItemBinding

class ScheduleAdapter : ListAdapter<Event2, ScheduleHolder>(
    object : DiffUtil.ItemCallback<Event2>() {
        override fun areContentsTheSame(oldItem: Event2, newItem: Event2): Boolean {
            // Only these five fields count as content. A change to other fields, such as league or
            // teams, does not cause a rebind.
            return oldItem.eventId == newItem.eventId
                && oldItem.startAt == newItem.startAt
                && oldItem.endAt == newItem.endAt
                && oldItem.isReminderEnabled == newItem.isReminderEnabled
                && oldItem.liveEventStatus == newItem.liveEventStatus
        }

        /**
         * Two entries are the same item when their eventId matches.
         */
        override fun areItemsTheSame(oldItem: Event2, newItem: Event2): Boolean {
            return oldItem.eventId == newItem.eventId
        }
    }
) {
    private var callback: LiveItemListener? = null
    // Starts as NO_POSITION (-1). The holders add one before reporting it.
    private var highlightedChannelId = NO_POSITION

    override fun onBindViewHolder(holder: ScheduleHolder, position: Int) {
        // A null item is skipped and the holder is left as it was.
        getItem(position)?.let {
            holder.bind(
                it,
                LiveContent(it.eventId, "", null, description = "", type = LIVE),
                position,
                highlightedChannelId,
                callback
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleHolder {
        // Inflates with attachToRoot false, because RecyclerView attaches the item view itself.
        LayoutBrinoFenItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let {
                // Any view type other than live or ended gets an upcoming holder.
                return when (viewType) {
                    VIEW_TYPE_LIVE -> LiveScheduleHolder(it)
                    VIEW_TYPE_ENDED -> EndedScheduleHolder(it)
                    else -> UpcomingScheduleHolder(it)
                }
            }
    }

    override fun getItemViewType(position: Int): Int {
        // Status strings must match exactly. A null status, or any other value, is treated as
        // upcoming.
        return when (getItem(position)?.liveEventStatus) {
            LIVE -> VIEW_TYPE_LIVE
            ENDED -> VIEW_TYPE_ENDED
            else -> VIEW_TYPE_UPCOMING
        }
    }

    fun setCallback(callback: LiveItemListener) {
        this.callback = callback
    }

    fun setHighlightedChannelId(highlightedChannelId: Int) {
        this.highlightedChannelId = highlightedChannelId
    }

    companion object {
        private const val LIVE = "LIVE"
        private const val ENDED = "ENDED"

        /**
         * These values only need to be distinct. They are created in getItemViewType and read back
         * in onCreateViewHolder.
         */
        private const val VIEW_TYPE_LIVE = 0
        private const val VIEW_TYPE_UPCOMING = 1
        private const val VIEW_TYPE_ENDED = 2
    }
}
