/*
 * A schedule grid view that lists league events through a ScheduleEventAdapter. It keeps the
 * latest league event list. Reminder toggles reported by the adapter are written back onto the
 * league event with the matching id. The column count is the screen width divided by the item
 * width, capped at three.
 */
package app.league.schedule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.content3.LiveItemListener
import app.model.Event2
import app.model.LeagueScheduleEvent
import app.util.removeAllItemDecorations
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration.Companion.OffsetType.EACH_BOTTOM
import com.telvilia.mobile.video.commons.helpers.SpacingItemDecoration.Companion.OffsetType.EACH_RIGHT
import com.telvilia.mobile.video.databinding.LayoutLeagueScheduleEventGridBinding
import kotlin.math.min

class ScheduleEventGrid @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
  private var binding: LayoutLeagueScheduleEventGridBinding? = LayoutLeagueScheduleEventGridBinding
    .inflate(LayoutInflater.from(context), this, true)

  private var events: List<LeagueScheduleEvent>? = null


  init {
    // An event with no matching id in the stored list is ignored.
    binding?.scheduleList?.adapter = ScheduleEventAdapter(
      { event: Event2, isEnabled: Boolean ->
        events?.find { it.id == event.eventId }
          ?.apply { isReminderEnabled = isEnabled }
        Unit
      }
    )

    // With a 1080 px screen and 400 px items, 1080 / 400 gives 2 columns; a 2000 px screen gives
    // 5, which is capped to 3.
    val spanCount =
      min(
        context.resources.displayMetrics.widthPixels / context.resources.getDimensionPixelSize(
          R.dimen.league_schedule_event_item_width
        ),
        MAX_COL_SPAN_COUNT
      )
    (binding?.scheduleList?.layoutManager as? GridLayoutManager)?.spanCount = spanCount
    binding?.scheduleList?.removeAllItemDecorations()
    binding?.scheduleList?.addItemDecoration(
      SpacingItemDecoration(
        context,
        R.dimen.spacing_sm,
        EACH_RIGHT
      )
    )
    binding?.scheduleList?.addItemDecoration(
      SpacingItemDecoration(
        context,
        R.dimen.spacing,
        EACH_BOTTOM
      )
    )
  }

  /**
   * Does nothing unless the list's adapter is a ScheduleEventAdapter. Otherwise it stores the list
   * for reminder lookups, converts each event to Event2 and submits the result for diffing.
   */
  fun setEvents(scheduleEvents: List<LeagueScheduleEvent>, liveItemCallback: LiveItemListener) {
    val scheduleEventAdapter = binding?.scheduleList?.adapter
    if (scheduleEventAdapter is ScheduleEventAdapter) {
      scheduleEventAdapter.setLiveItemCallback(liveItemCallback)

      this.events = scheduleEvents

      val eventList = scheduleEvents.map { currentEvent -> Event2.fromLeagueEvent(currentEvent) }

      scheduleEventAdapter.submitList(eventList)
    }
  }

  companion object {
    private const val MAX_COL_SPAN_COUNT = 3
  }
}
