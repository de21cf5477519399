/*
 * Shows a schedule item for an event that has finished. bind first runs the shared base binding,
 * then switches the item to its highlight state. In that state the reminder and live groups are
 * hidden, the live badge stops animating, and the highlight group is shown. Taps on the end button
 * area report a feed-title click through the listener. The date label reads today, yesterday, or a
 * formatted date taken from the event's start time.
 */
package app.brinofen

import android.content.Context
import app.content3.LiveItemListener
import app.content3.ClickEvent
import app.model.Event2
import app.model.LiveContent
import app.util.formatWithPattern
import app.util.hide
import app.util.isToday
import app.util.isYesterday
import app.util.show
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.databinding.LayoutBrinoFenItemBinding
import rx.functions.Action1
import ui.clicks.ViewClickObservable
import java.util.Date
import java.util.concurrent.TimeUnit

class EndedScheduleHolder(binding: LayoutBrinoFenItemBinding) : ScheduleHolder(binding) {

    private fun bindEndedState(
        date: Date?,
        liveContent: LiveContent,
        callback: LiveItemListener?,
        position: Int,
        highlightedChannelId: Int) {
        binding.groupRemind.hide()
        binding.groupHighlight.show()
        binding.groupLive.hide()
        binding.badgeLive.stopAnimation()

        // If there is no context, the method returns here. The groups are already toggled, but no
        // click subscription or date label is set.
        val context: Context = binding.root.context ?: return

        // throttleFirst passes the first tap through and drops any further taps that arrive within
        // the next 500 ms.
        ViewClickObservable.clicks(binding.endButtonArea)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(EndedClickAction(liveContent, position, highlightedChannelId, callback))

        // When date is null, the dateHighlight text is left as whatever the view already holds.
        date?.let {
            // Today is checked before yesterday. Any other date goes to format2 with a
            // month-day-weekday type and a pattern-formatted fallback string.
            binding.dateHighlight.text = when {
                it.isToday() -> context.getString(R.string.label_today)
                it.isYesterday() -> context.getString(R.string.Date_yesterday_sports_schedule)
                else ->
                    DateTextFormatter.format2(
                        binding.root.context,
                        DateTextFormatter.DateFormatType2.STANDARD_DATE_MM_DD_DAY,
                        it,
                        it.formatWithPattern("M월 d일 (E)")
                    )
            }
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
        // super.bind runs first, so the ended state is applied after the shared fields. The
        // event's start time is the date shown.
        bindEndedState(data.startAt, liveContent, callback, position, highlightedChannelId)
    }

    /**
     * Keeps the bind-time values, so a tap reports the position and highlight id that were in
     * effect when the item was bound.
     */
    class EndedClickAction(
        private val liveContent: LiveContent,
        private val position: Int,
        private val highlightedChannelId: Int,
        private val callback: LiveItemListener?
    ) : Action1<Void?> {
        override fun call(unused: Void?) {
            // The event id here is liveContent.backgroundId. Position and highlight id are shifted
            // to one-based values, so position 0 is reported as 1, and the adapter's default of
            // NO_POSITION (-1) becomes 0.
            ClickEvent.FeedTitleClickEvent(
                liveContent.backgroundId,
                null,
                null,
                null,
                FEED_ID,
                position + 1,
                highlightedChannelId + 1
            ).let { event ->
                callback?.run {
                    // Inside callback?.run, so nothing is reported when no listener was set.
                    onLiveItemClicked(
                        liveContent,
                        CATEGORY_NAME,
                        event,
                        FEED_ID,
                        "",
                        FEED_TYPE,
                        false
                    )
                }
            }
        }
    }
}
