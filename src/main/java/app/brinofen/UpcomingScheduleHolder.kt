/*
 * Shows a schedule item for an event that has not started yet. After the base binding it shows
 * only the reminder group and stops the live badge. It then gives the reminder button the live
 * content, the event and the current reminder flag. Taps on the end area are forwarded to that
 * button. The date label reads today, tomorrow, or a formatted date, and a time label is filled
 * from the event's start time.
 */
package app.brinofen

import android.content.Context
import app.content3.LiveItemListener
import app.model.Event2
import app.model.LiveContent
import app.util.formatWithPattern
import app.util.hide
import app.util.isToday
import app.util.isTomorrow
import app.util.show
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.databinding.LayoutBrinoFenItemBinding
import com.telvilia.mobile.video.features.eventschedule.ReminderItem
import rx.functions.Action1
import ui.clicks.ViewClickObservable
import java.util.concurrent.TimeUnit

class UpcomingScheduleHolder(binding: LayoutBrinoFenItemBinding) : ScheduleHolder(binding) {

    private fun bindUpcomingState(
        data: Event2,
        liveContent: LiveContent
    ) {
        binding.groupRemind.show()
        binding.groupHighlight.hide()
        binding.groupLive.hide()
        // Stops the badge animation, so a recycled live item does not keep animating.
        binding.badgeLive.stopAnimation()
        binding.buttonRemindMe.run {
            // The wrapper carries the content, the event and its isReminderEnabled flag, so the
            // button starts in the reminder state the event reports.
            setReminderItem(
                ReminderItem.ReminderItemWrapper(
                    playContent = liveContent,
                    isRemindMe = data.isReminderEnabled,
                    event = data
                )
            )
        }

        // Tapping anywhere in the end area toggles the reminder button
        ViewClickObservable.clicks(binding.endButtonArea)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe(object : Action1<Void> {
                // Throttled to one per 1000 ms, twice the window of the other tap areas.
                // performClick runs the button's own click handling.
                override fun call(unused: Void?) {
                    binding.buttonRemindMe.performClick()
                }
            })

        // If there is no context, the method returns after the click wiring, leaving the date and
        // time text unchanged.
        val context: Context = binding.root.context ?: return
        // A null startAt leaves both the date and time labels unchanged.
        data.startAt?.let {
            // Today is checked before tomorrow. Any other date goes to format2 with a
            // pattern-formatted fallback string.
            binding.dateRemindMe.text = when {
                it.isToday() -> context.getString(R.string.label_today)
                it.isTomorrow() -> context.getString(R.string.Date_tomorrow_sports_schedule)
                else ->
                    DateTextFormatter.format2(
                        context,
                        DateTextFormatter.DateFormatType2.STANDARD_DATE_MM_DD_DAY,
                        it,
                        it.formatWithPattern("M월 d일 (E)")
                    )
            }

            // The time uses the compact hour-minute type, with a fallback string formatted from
            // the same start time.
            binding.timeRemindMe.text = DateTextFormatter.format2(
                context,
                DateTextFormatter.DateFormatType2.COMPACT_TIME_HH_MM,
                it,
                it.formatWithPattern("a h:mm")
            )
        }
    }

    override fun bind(
        data: Event2,
        liveContent: LiveContent,
        position: Int,
        highlightedChannelId: Int,
        callback: LiveItemListener?
    ) {
        super.bind(data, liveContent, position, highlightedChannelId, callback)
        bindUpcomingState(data, liveContent)
    }
}
