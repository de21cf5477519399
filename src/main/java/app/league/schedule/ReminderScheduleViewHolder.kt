/*
 * Binds a schedule grid item in its reminder state. The base class first fills in the teams and
 * the play tap. This class then shows only the reminder controls and links the remind button to
 * the event and to the callback passed in the constructor. It also shows the event's start time.
 */
package app.league.schedule

import app.content3.LiveItemListener
import app.model.Event2
import app.model.LiveContent
import app.util.formatWithPattern
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.databinding.LayoutLeagueScheduleEventGridItemBinding
import com.telvilia.mobile.video.features.eventschedule.ReminderItem
import com.jakewharton.rxbinding.view.RxView
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.util.hide
import app.util.show

class ReminderScheduleViewHolder(binding: LayoutLeagueScheduleEventGridItemBinding,
						 private val reminderStatusChanged: (event2: Event2, status: Boolean) -> Unit
) : ScheduleEventViewHolder(binding) {

	override fun bind(
			data: Event2,
			liveContent: LiveContent,
			position: Int,
			count: Int,
			listener: LiveItemListener?
	) {
		// The base bind runs first, so team names, icons, scores and the play click are in place
		// before the reminder-specific views change.
		super.bind(data, liveContent, position, count, listener)

		bindReminder(data, liveContent)
	}

	private fun bindReminder(data: Event2, liveContent: LiveContent) {
		// Only the reminder group stays visible; the highlight and live groups are hidden and the
		// badge animation stopped, so no live state is left showing on this view.
		binding.groupRemind.show()
		binding.groupHighlight.hide()
		binding.groupLive.hide()
		binding.badgeLive.stopAnimation()

		binding.buttonRemindMe.setReminderItem(
			ReminderItem.ReminderItemWrapper(
				liveContent,
				data.isReminderEnabled,
				eventStatus = data.liveEventStatus,
				event = data
			)
		)
		binding.buttonRemindMe.setOnRemindStatusChanged {
			// The new status goes into the event before the callback, so a later bind of the same
			// Event2 builds the button from the updated isReminderEnabled.
			data.isReminderEnabled = it
			reminderStatusChanged.invoke(data, it)
		}
		// Taps on the end area act as remind-button clicks; throttleFirst lets the first through
		// and drops others within 1000 ms.
		RxView.clicks(binding.endButtonArea)
			.throttleFirst(1000L, TimeUnit.MILLISECONDS)
			.subscribe {
				binding.buttonRemindMe.performClick()
			}

		val startAt = data.startAt
		// With a null startAt, the time label keeps whatever text it already had.
		if (startAt != null) {
			// A default locale in the Korean language puts the AM/PM marker before the hour.
			val formatSource = if (Locale.getDefault().language == Locale.KOREAN.language) {
				"a h:mm"
			} else {
				"h:mm a"
			}
			val formattedTime = startAt.formatWithPattern(formatSource)
			binding.timeRemindMe.text =
				DateTextFormatter.format2(binding.root.context, DateTextFormatter.DateFormatType2.COMPACT_TIME_HH_MM, startAt, formattedTime)
		}
	}
}
