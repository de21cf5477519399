/*
 * A recycler adapter for the schedule grid. It chooses a holder class for each item from the
 * item's live status string. Each holder gets a minimal live content, the playing position and the
 * play callback. Reminder changes from upcoming holders go to the function given at construction.
 */
package app.league.schedule

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.content3.LiveItemListener
import app.model.Event2
import app.model.LiveContent
import com.telvilia.mobile.video.databinding.LayoutLeagueScheduleEventGridItemBinding

class ScheduleEventAdapter(private val reminderStatusChanged: (Event2, Boolean) -> Unit) :
  ListAdapter<Event2, ScheduleEventViewHolder>(
    object : DiffUtil.ItemCallback<Event2>() {
      /**
       * Items match by eventId; equality then decides whether a matched item needs rebinding.
       */
      override fun areContentsTheSame(
        oldItem: Event2,
        newItem: Event2
      ): Boolean = oldItem == newItem


      override fun areItemsTheSame(oldItem: Event2, newItem: Event2): Boolean =
        oldItem.eventId == newItem.eventId
    }
  ) {
  // Stays null until setLiveItemCallback is called, so rows bound before then get a null callback.
  private var liveItemCallback: LiveItemListener? = null

  // Starts at -1 and is passed to every holder as it is.
  private var playingLiveShowingPosition = -1

  override fun onBindViewHolder(holder: ScheduleEventViewHolder, position: Int) {
    val item = getItem(position)
    if (item != null) {
      val liveContent =
        LiveContent(id = item.eventId, title = "", titleCanonical = null, description = "", type = "LIVE")
      holder.bind(
        item,
        liveContent,
        position,
        playingLiveShowingPosition,
        liveItemCallback,
      )
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleEventViewHolder {
    val binding = LayoutLeagueScheduleEventGridItemBinding.inflate(
      LayoutInflater.from(parent.context), parent, false
    )

    return when (viewType) {
      VIEW_TYPE_LIVE -> {
        LeagueScheduleEventGridViewHolder(binding)
      }

      VIEW_TYPE_ENDED -> {
        EndedEventViewHolder(binding)
      }

      else -> {
        ReminderScheduleViewHolder(binding, reminderStatusChanged)
      }
    }
  }

  // LIVE and ENDED get their own view types; any other status, or a null one, uses the upcoming
  // reminder holder.
  override fun getItemViewType(position: Int): Int {
    return when (getItem(position)?.liveEventStatus) {
      "LIVE" -> {
        VIEW_TYPE_LIVE
      }

      "ENDED" -> {
        VIEW_TYPE_ENDED
      }

      else -> {
        VIEW_TYPE_UPCOMING
      }
    }
  }

  fun setLiveItemCallback(callback: LiveItemListener) {
    liveItemCallback = callback
  }

  companion object {
    private const val VIEW_TYPE_LIVE = 0
    private const val VIEW_TYPE_UPCOMING = 1
    private const val VIEW_TYPE_ENDED = 2
  }
}
