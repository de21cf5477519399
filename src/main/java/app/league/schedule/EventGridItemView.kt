/*
 * A standalone grid cell for a league schedule event, filled by calling bind. Binding stores the
 * event, builds a minimal live content from its id and sends throttled root taps to the play
 * callback. The first participant fills team one and the last fills team two. The status, computed
 * from the current clock against the start and end times, then picks the live, ended or upcoming
 * state. Only the upcoming state wires the reminder button.
 */
package app.league.schedule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.content3.LiveItemListener
import app.model.LeagueScheduleEvent
import app.model.LiveContent
import app.model.TabType3
import app.util.formatWithPattern
import app.util.gone
import app.util.loadImageWithTag
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter.DateFormatType2.COMPACT_TIME_HH_MM
import com.telvilia.mobile.video.databinding.LayoutLeagueScheduleEventGridItemBinding
import com.telvilia.mobile.video.features.eventschedule.ReminderItem
import app.model.Event2
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.util.show

import com.jakewharton.rxbinding.view.RxView
class EventGridItemView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

  private val binding = LayoutLeagueScheduleEventGridItemBinding
    .inflate(LayoutInflater.from(context), this, true)
  /**
   * Set by bind. Any read before bind throws because the property is still uninitialized.
   */
  private lateinit var leagueScheduleEvent: LeagueScheduleEvent
  private var position = -1
  private lateinit var liveItemCallback: LiveItemListener

  init {
    layoutParams = LayoutParams(
      LayoutParams.MATCH_PARENT,
      LayoutParams.WRAP_CONTENT
    )
    binding.root.background = null
    binding.root.layoutParams = LayoutParams(
      LayoutParams.MATCH_PARENT,
      LayoutParams.MATCH_CONSTRAINT
    )
  }

  fun bind(
    data: LeagueScheduleEvent,
    position: Int,
    liveItemCallback: LiveItemListener
  ) {
    this.leagueScheduleEvent = data
    this.position = position
    this.liveItemCallback = liveItemCallback
    // Only the id and the LIVE type carry data; the titles and description are blank or null.
    val liveContent = LiveContent(
      id = data.id, title = "", titleCanonical = null, description = "", type = "LIVE"
    )
    bindScoreAndStatus(position, liveContent)

    RxView.clicks(binding.root)
      .throttleFirst(500, TimeUnit.MILLISECONDS)
      .subscribe {
        liveItemCallback.onLiveItemPlayClicked(liveContent, TabType3.SCHEDULE.value)
      }
  }

  /**
   * Compares the current time with the start and end times, with the end inclusive; a missing time
   * counts as 0. With start 1000 and end 2000, now 500 gives UPCOMING, now 2000 gives LIVE and now
   * 2500 gives ENDED. With both times missing, any now after 0 gives ENDED.
   */
  private fun computeEventStatus(event: LeagueScheduleEvent): String {
    val time = System.currentTimeMillis()
    val startTime = event.startsAt?.time ?: 0L
    val endTime = event.endsAt?.time ?: 0L

    return when {
      time < startTime -> "UPCOMING"
      time in startTime..endTime -> "LIVE"
      else -> "ENDED"
    }
  }

  private fun bindScoreAndStatus(
    position: Int,
    liveContent: LiveContent
  ) {
    val context = binding.root.context ?: return

    // A null participant list leaves every team view untouched. With one participant team two is
    // hidden, and an empty list hides team two as well. A blank or missing image URL skips the
    // icon load, and a null score hides that score view.
    leagueScheduleEvent.participants?.let { attendees ->
      if (attendees.isNotEmpty()) {
        attendees.first().run {
          imageUrl?.takeIf { it.isNotBlank() }?.let { url ->
            binding.iconTeamOne.loadImageWithTag(context, url, 0)
          }

          binding.nameTeamOne.text = name

          score?.let {
            binding.scoreTeamOne.show()
            binding.scoreTeamOne.text = it.toString()
          } ?: run {
            binding.scoreTeamOne.gone()
          }
        }
      }

      // if there is more than one attendee, show the last one
      if (attendees.size > 1) {
        attendees.last().run {
          imageUrl?.takeIf { it.isNotBlank() }?.let { url ->
            binding.iconTeamTwo.loadImageWithTag(context, url, 0)
          }

          binding.nameTeamTwo.text = name

          score?.let {
            binding.scoreTeamTwo.show()
            binding.scoreTeamTwo.text = it.toString()
          } ?: run {
            binding.scoreTeamTwo.gone()
          }
          binding.groupTeamTwo.show()
        }
      } else {
        binding.groupTeamTwo.gone()
      }
    }

    // Each state shows exactly one of the remind, highlight and live groups.
    val eventStatus = computeEventStatus(leagueScheduleEvent)

    if (eventStatus == "LIVE") {
      showLiveState()
    } else if (eventStatus == "ENDED") {
      showEndedState()
    } else {
      showUpcomingState(liveContent)
    }
  }

  private fun showEndedState() {
    binding.groupRemind.gone()
    binding.groupHighlight.show()
    binding.groupLive.gone()
    binding.badgeLive.stopAnimation()
  }

  private fun showLiveState() {
    binding.groupRemind.gone()
    binding.groupHighlight.gone()
    binding.groupLive.show()
    // Only the live state starts the badge countdown; the other two states stop its animation.
    binding.badgeLive.startCountdown()
  }

  private fun showUpcomingState(liveContent: LiveContent) {
    binding.groupRemind.show()
    binding.groupHighlight.gone()
    binding.groupLive.gone()
    binding.badgeLive.stopAnimation()

    // The reminder flag and live status for the button come from this converted copy, not from the
    // league event directly.
    val eventObject = Event2.fromLeagueEvent(leagueScheduleEvent)

    binding.buttonRemindMe.setReminderItem(
      ReminderItem.ReminderItemWrapper(
        playContent = liveContent,
        isRemindMe = eventObject.isReminderEnabled,
        eventStatus = eventObject.liveEventStatus,
        event = eventObject,
      )
    )
    // A toggle is written back onto the stored league event.
    binding.buttonRemindMe.setOnRemindStatusChanged { isActive: Boolean ->
      leagueScheduleEvent.isReminderEnabled = isActive
    }
    // Taps on the end button area, throttled to one per second, are replayed as clicks on the
    // remind button.
    RxView.clicks(binding.endButtonArea).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
      binding.buttonRemindMe.performClick()
    }

    eventObject.startAt?.let {
      // A default locale in the Korean language puts the AM/PM marker before the hour.
      val pattern = if (Locale.getDefault().language == Locale.KOREAN.language) {
        "a h:mm"
      } else {
        "h:mm a"
      }

      // Outside Korean, a 19:30 start reads as 7:30 PM in the fallback text passed with the date.
      binding.timeRemindMe.text =
        DateTextFormatter.format2(
          binding.root.context,
          COMPACT_TIME_HH_MM,
          it,
          it.formatWithPattern(pattern)
        )
    }
  }
}
