/*
 * Shows Event2 items as calendar event cards through a ListAdapter and DiffUtil. Each bind creates
 * a LiveContent for the event and passes it to the holder, together with the listener and click
 * lambda stored by setCallbacks. Both callbacks stay null until setCallbacks runs, and holders
 * bound before that call receive nulls.
 */
package app.calendar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.content3.LiveItemListener
import app.model.Event2
import app.model.LiveContent
import com.telvilia.mobile.video.databinding.LayoutSportsCalendarEventCardBinding

internal class CalendarEventAdapter : ListAdapter<Event2, SportsCalendarEventViewHolder>(object: DiffUtil.ItemCallback<Event2>() {
    /**
     * Two entries are the same item when their eventId matches, even if other fields change.
     */
    override fun areItemsTheSame(oldItem: Event2, newItem: Event2): Boolean =
            oldItem.eventId == newItem.eventId

    /**
     * Only these six fields are compared, so a change to any other field, such as scores or teams,
     * does not rebind the card when all six still match.
     */
    override fun areContentsTheSame(oldItem: Event2, newItem: Event2): Boolean =
            oldItem.eventId == newItem.eventId
                    && oldItem.startAt == newItem.startAt
                    && oldItem.endAt == newItem.endAt
                    && oldItem.isReminderEnabled == newItem.isReminderEnabled
                    && oldItem.liveEventStatus == newItem.liveEventStatus
                    && oldItem.hasHighlights == newItem.hasHighlights
}) {
    // Holders that are already bound keep the old callbacks until they are bound again.
    fun setCallbacks(callback: LiveItemListener,
                     contentClicked: (eventId: String, status: String, position: Int) -> Unit) {
        this.callback = callback
        this.contentClicked = contentClicked
    }

    private var callback: LiveItemListener? = null
    private var contentClicked: ((eventId: String, status: String, position: Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SportsCalendarEventViewHolder {
        val binding = LayoutSportsCalendarEventCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SportsCalendarEventViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SportsCalendarEventViewHolder, position: Int) {
        // Each bind builds a fresh LiveContent that holds only the event id, blank texts and the
        // type "LIVE".
        getItem(position)?.let { event ->
            holder.bind(event, LiveContent(event.eventId, "", null, description = "", type = "LIVE"), position, callback, contentClicked)
        }
    }
}
