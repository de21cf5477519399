/*
 * Shows a schedule item for an event that is live now. After the base binding it shows only the
 * live group and starts the live badge countdown. Taps on the end button area ask the listener to
 * play the live content.
 */
package app.brinofen

import app.content3.LiveItemListener
import app.model.Event2
import app.model.LiveContent
import app.util.hide
import app.util.show
import com.telvilia.mobile.video.databinding.LayoutBrinoFenItemBinding
import rx.functions.Action1
import ui.clicks.ViewClickObservable
import java.util.Locale
import java.util.concurrent.TimeUnit

class LiveScheduleHolder(binding: LayoutBrinoFenItemBinding) : ScheduleHolder(binding) {

    private fun bindLiveState(
        liveContent: LiveContent,
        callback: LiveItemListener?
    ) {
        binding.groupRemind.hide()
        binding.groupHighlight.hide()
        binding.groupLive.show()
        // Starts the countdown. The ended and upcoming holders stop the badge animation instead.
        binding.badgeLive.startCountdown()

        // Taps are throttled to one per 500 ms. Each throttled tap builds a play request from the
        // bound content.
        ViewClickObservable.clicks(binding.endButtonArea)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(LiveClickAction(callback, liveContent))
    }

    override fun bind(
        data: Event2,
        liveContent: LiveContent,
        position: Int,
        highlightedChannelId: Int,
        callback: LiveItemListener?
    ) {
        super.bind(data, liveContent, position, highlightedChannelId, callback)

        bindLiveState(liveContent, callback)
    }

    class LiveClickAction(
        private val callback: LiveItemListener?,
        private val liveContent: LiveContent
    ) : Action1<Void?> {
        override fun call(unused: Void?) {
            callback?.run {
                // The fixed arguments are 0 and "LIVE" lowercased with Locale.ROOT. Locale.ROOT
                // gives "live" whatever the device locale is. No call is made when callback is
                // null.
                onLiveItemPlayClicked(
                    liveContent,
                    CATEGORY_NAME,
                    FEED_TYPE,
                    0,
                    "LIVE".lowercase(Locale.ROOT),
                    FEED_ID,
                    null
                )
            }
        }
    }
}
