/*
 * Lists event schedule rows held in events, a mix of EventScheduleHeader and ReminderItemWrapper
 * entries, followed by at most one ad banner row once setAdBanner has been called. Positions below
 * events.size map to events, and the single position after them is the banner; this split drives
 * the view type, the stable id and binding. The banner holder loads the image, reports the
 * impression URL through onOpenLink, and forwards exposure and throttled clicks to
 * cmgAdBannerCallback. Event rows are drawn by EventScheduleItemView, which receives
 * eventScheduleCallback and hideMatchResult.
 */
package app.schedule.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import rx.functions.Action1
import app.banner2.CmgAdBanner
import app.base.BaseFragment
import ui.clicks.ViewClickObservable
import exposure.AdBannerImageLoader
import exposure.ExposureListener
import exposure.ExposureTracker
import app.imageloader.ImageLoaderHolder
import app.model.LiveContent
import app.util.show
import com.telvilia.mobile.video.databinding.LayoutEventScheduleAdBannerBinding
import com.telvilia.mobile.video.features.eventschedule.EventScheduleHeader
import com.telvilia.mobile.video.features.eventschedule.ReminderItem
import com.telvilia.mobile.video.features.eventschedule.ReminderItemMarker
import eventschedule.EventScheduleHeaderView
import eventschedule.EventScheduleItemView
import java.util.concurrent.TimeUnit
import app.util.hide

class EventScheduleAdapter(private val fragment: BaseFragment,
                           private val eventScheduleCallback: EventScheduleCallback?,
                           val cmgAdBannerCallback: AdBannerCallback?,
                           private val hideMatchResult: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Either 0 or 1; it is added to events.size in getItemCount.
     */
    private var adSlotCount: Int =  0
    private var adBanner: CmgAdBanner? = null
    var events: ArrayList<ReminderItemMarker> = ArrayList()
        private set

    init {
        // Stable ids come from hashCode values in getItemId, so they are only as distinct and
        // steady as the hashCode of the events and the banner.
        setHasStableIds(true)
    }

    fun setAdBanner(cmgAdBannerVO: CmgAdBanner) {
        this.adBanner = cmgAdBannerVO
        // Calling this again replaces the banner but keeps a single slot; the full rebind makes
        // the banner row appear at the end.
        adSlotCount = 1
        notifyDataSetChanged()
    }

    /**
     * E.g. with 3 events and a banner, positions 0 to 2 use each event's hashCode and position 3
     * uses the banner's. Without a banner the fallback id is 0.
     */
    override fun getItemId(position: Int): Long {
        return if (isEventPosition(position)) {
            events[position].hashCode().toLong()
        } else {
            adBanner?.hashCode()?.toLong() ?: 0
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // The size check stops the banner position from indexing past events. Headers are
            // tested before the general event case.
            position < events.size && events[position] is EventScheduleHeader -> VIEW_TYPE_HEADER
            isEventPosition(position) -> VIEW_TYPE_ITEM
            else -> VIEW_TYPE_AD_BANNER
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when(viewHolder.itemViewType) {
            VIEW_TYPE_ITEM ->
                (viewHolder as EventViewHolder).bindEvent(
                    events[position] as ReminderItem.ReminderItemWrapper,
                    position == events.size - 1 || (position < events.size -1 && events[position + 1] is EventScheduleHeader))
            VIEW_TYPE_HEADER -> (viewHolder as HeaderViewHolder).bindHeader(events[position] as EventScheduleHeader)
            VIEW_TYPE_AD_BANNER ->
                (viewHolder as AdBannerViewHolder).bind(position, events.isNotEmpty())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            VIEW_TYPE_ITEM -> EventViewHolder(EventScheduleItemView(hideMatchResult, parent.context, null, 0, eventScheduleCallback))
            VIEW_TYPE_AD_BANNER -> {
                val binding = LayoutEventScheduleAdBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AdBannerViewHolder(binding, fragment.viewLifecycleOwner)
            }
            VIEW_TYPE_HEADER -> HeaderViewHolder(EventScheduleHeaderView(parent.context))
            else -> {
                // getItemViewType only yields the three VIEW_TYPE constants.
                throw IllegalStateException("Viewtype not found in EventScheduleAdapter.")
            }
        }
    }

    /**
     * True for 0..events.size-1; e.g. with 3 events that is positions 0, 1 and 2.
     */
    private fun isEventPosition(position: Int) = events.size - 1 >= position


    override fun getItemCount() = events.size + adSlotCount

    class HeaderViewHolder(private val headerView: EventScheduleHeaderView): RecyclerView.ViewHolder(headerView) {
        fun bindHeader(header: EventScheduleHeader) {
            this.headerView.setData(header)
        }
    }

    class EventViewHolder(private val eventView: EventScheduleItemView) : RecyclerView.ViewHolder(eventView) {
        fun bindEvent(event: ReminderItem.ReminderItemWrapper, isLastItem: Boolean) {
            eventView.setDividerVisible(!isLastItem)
            eventView.setDataset(event)
        }
    }

    inner class AdBannerViewHolder(val binding: LayoutEventScheduleAdBannerBinding, lifecycle: LifecycleOwner): RecyclerView.ViewHolder(binding.root) {

        /**
         * Exposure callbacks from the loader go through AdBannerLoadListener to onAdLoaded.
         */
        private val imageLoader = AdBannerImageLoader(lifecycle, binding.eventSchedAdBannerImage, ExposureTracker(), AdBannerLoadListener(this@EventScheduleAdapter), true)

        fun bind(position: Int, eventsAboveBanner: Boolean) {
            adBanner?.let {
                // Exposure is reset on every rebind before the loader receives the current
                // position and banner.
                imageLoader.setExposed(false)
                imageLoader.bind(position, it)
            }

            adBanner?.let {
                // Without an image URL, none of the steps below runs: no impression report, no
                // change in visibility and no image load.
                if (it.imageUrl == null) {
                    return@let
                }

                if (eventsAboveBanner) {
                    // The impression URL is sent on every bind that shows the banner, not only the
                    // first one.
                    adBanner?.impressionUrl?.let { cmgAdBannerCallback?.onOpenLink(it) }
                    binding.eventSchedAdBannerImageContainer.show()
                } else {
                    binding.eventSchedAdBannerImageContainer.hide()
                }
                if (binding.root.context != null) {
                    ImageLoaderHolder.loader.load(adBanner?.imageUrl).into(binding.eventSchedAdBannerImage)
                }
            }

            // Only the first click in each 500 ms window reaches AdBannerClickAction.
            ViewClickObservable.clicks(binding.eventSchedAdBannerImage)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(AdBannerClickAction(this@EventScheduleAdapter))
        }

        inner class AdBannerLoadListener(private val adapter: EventScheduleAdapter) : ExposureListener {
            override fun onExposed(cmgbVO: Any?) {
                // The exposure payload must be a CmgAdBanner; any other value, or null, makes the
                // cast throw.
                adapter.cmgAdBannerCallback?.onAdLoaded(cmgbVO as CmgAdBanner)
            }
        }

        inner class AdBannerClickAction : Action1<Void?> {
            constructor(adapter: EventScheduleAdapter) {
                this.adapter = adapter
            }

            private val adapter: EventScheduleAdapter

            override fun call(v: Void?) {
                // The banner is read when the click arrives, so a banner set by setAdBanner after
                // binding is the one reported.
                adapter.adBanner?.let {
                    adapter.cmgAdBannerCallback?.onAdClicked(it);
                }
            }
        }
    }


    interface EventScheduleCallback {
        fun onEventClick(content: LiveContent, eventStatus: String?)
    }

    /**
     * onOpenLink receives the banner's impression URL, while onAdClicked and onAdLoaded receive
     * the banner itself.
     */
    interface AdBannerCallback {
        fun onOpenLink(impressionUrl: String)
        fun onAdClicked(adBanner: CmgAdBanner)
        fun onAdLoaded(adBanner: CmgAdBanner)
    }

    companion object {
        /**
         * These values must stay distinct, because onCreateViewHolder and onBindViewHolder both
         * switch on them.
         */
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_AD_BANNER = 1
        private const val VIEW_TYPE_HEADER = 2
    }
}
