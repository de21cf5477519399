/*
 * Shows one league schedule event as a grid cell. The base view holder binds the event, and then
 * this class forces a live look and adds a throttled play button. A tap on the end area reports a
 * play click to the listener, with the schedule tab as source and position 0.
 */
package app.league.schedule

import app.content3.LiveItemListener
import app.content3.PageName
import app.model.Event2
import app.model.LiveContent
import app.model.TabType3
import app.util.hide
import app.util.show
import com.telvilia.mobile.video.databinding.LayoutLeagueScheduleEventGridItemBinding
import ui.clicks.ViewClickObservable
import java.util.concurrent.TimeUnit

class LeagueScheduleEventGridViewHolder(
    binding: LayoutLeagueScheduleEventGridItemBinding
) : ScheduleEventViewHolder(binding) {

    /**
     * The base bind runs first, and the event state is applied on top of what it set.
     */
    override fun bind(
        data: Event2,
        liveContent: LiveContent,
        position: Int,
        widthSpanSize: Int,
        itemClickListener: LiveItemListener?
    ) {
        super.bind(data, liveContent, position, widthSpanSize, itemClickListener)
        bindEventState(liveContent, itemClickListener)
    }

    /**
     * Every event gets the same state: the remind and highlight groups are hidden, the live group
     * is shown and the live badge is not animated. Taps, first per 500 ms, pass an empty
     * sourceType, the league detail page name as moduleName, position 0, the schedule tab and an
     * empty sourceModule, without a layoutType.
     */
    private fun bindEventState(event: LiveContent, listener: LiveItemListener?) {
        binding.groupRemind.hide()
        binding.groupHighlight.hide()
        binding.groupLive.show()
        binding.badgeLive.stopAnimation()
        ViewClickObservable.clicks(binding.endButtonArea)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                listener?.onLiveItemPlayClicked(
                    event,
                    "",
                    PageName.LEAGUE_DETAIL.pageName,
                    0,
                    TabType3.SCHEDULE.value,
                    ""
                )
            }
    }
}
