/*
 * Base view holder for one schedule item. It fills the league name and up to two teams (name,
 * icon, and remarks as a score), and reports taps on the event area as a feed-title click. It also
 * sets borders and dividers for the phone or tablet grid. The subclasses call this bind first and
 * then set their own live, ended or upcoming state on the same binding. The companion strings are
 * the category, feed id and feed type that every holder passes to the listener.
 */
package app.brinofen

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.content3.LiveItemListener
import app.content3.ClickEvent
import app.model.Event2
import app.model.LiveContent
import app.util.hide
import app.util.loadImageWithTag
import app.util.show
import com.telvilia.mobile.video.databinding.LayoutBrinoFenItemBinding
import rx.functions.Action1
import ui.clicks.ViewClickObservable
import video.support.isTablet
import java.util.concurrent.TimeUnit

open class ScheduleHolder(val binding: LayoutBrinoFenItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private fun updateVisibility(isTablet: Boolean, position: Int) {
        // The bottom border is hidden on the last row of the grid (one row on phones, three columns on tablets)
        val shouldVisibleBottomBorder =
            if (isTablet) {
                // On tablets, positions 3, 4 and 5 hide the bottom border. For example, position 4
                // gives GONE and position 2 gives VISIBLE.
                3 <= position && position < 6
            } else {
                // On phones only position 3 hides the bottom border.
                position == 3
            }

        binding.bottomBorder.visibility = if (shouldVisibleBottomBorder) View.GONE else View.VISIBLE
        // Tablets hide the vertical divider and show the end border. Phones do the opposite.
        binding.verticalDivider.visibility = if (isTablet) View.GONE else View.VISIBLE
        binding.endBorder.visibility = if (isTablet) View.VISIBLE else View.GONE
    }

    @SuppressLint("CheckResult")
    open fun bind(
        data: Event2, liveContent: LiveContent, position: Int, highlightedChannelId: Int, callback: LiveItemListener?
    ) {
        // If there is no context, bind returns before any field is set, and the subclasses' state
        // still runs afterward.
        val context = binding.root.context ?: return

        // A null league or league name leaves the previous text in place.
        data.league?.name?.let { binding.nameEvent.text = it }
        // Team one is the first entry. Its remarks appear as the score only when they are not
        // blank, and otherwise the score view is hidden.
        data.teams?.firstOrNull()?.let {
            binding.nameTeamOne.text = it.name
            binding.iconTeamOne.loadImageWithTag(context, it.iconImage, 0)

            if (it.remarks.isNullOrBlank()) {
                binding.scoreTeamOne.hide()
            } else {
                binding.scoreTeamOne.show()
                binding.scoreTeamOne.text = it.remarks
            }
        }

        // The team-two group is shown only when there are at least two teams. With zero or one
        // team, both the group and its score are hidden.
        if ((data.teams?.size ?: 0) > 1) {
            binding.groupTeamTwo.show()
            data.teams?.get(1)?.let {
                binding.nameTeamTwo.text = it.name
                binding.iconTeamTwo.loadImageWithTag(context, it.iconImage, 0)

                if (it.remarks.isNullOrBlank()) {
                    binding.scoreTeamTwo.hide()
                } else {
                    binding.scoreTeamTwo.show()
                    binding.scoreTeamTwo.text = it.remarks
                }
            }
        } else {
            binding.scoreTeamTwo.hide()
            binding.groupTeamTwo.hide()
        }

        // Taps on the event area are throttled to one per 500 ms and handled by ItemClickAction
        // with the values bound here.
        ViewClickObservable.clicks(binding.eventArea)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(ItemClickAction(data, position, highlightedChannelId, callback, liveContent))

        // Borders are updated last, from the device type and this item's position.
        updateVisibility(context.isTablet(), position)
    }

    /**
     * Keeps the bind-time event, position, highlight id, listener and content, and reports them
     * when the event area is tapped.
     */
    class ItemClickAction(
        private val data: Event2,
        private val position: Int,
        private val highlightedChannelId: Int,
        private val callback: LiveItemListener?,
        private val liveContent: LiveContent
    ) : Action1<Void?> {
        override fun call(unused: Void?) {
            // Uses data.eventId as the id. Position and highlight id are one-based, so position 0
            // is sent as 1.
            ClickEvent.FeedTitleClickEvent(
                data.eventId,
                null,
                null,
                null,
                FEED_ID,
                position + 1,
                highlightedChannelId + 1
            ).let { event ->
                callback?.run {
                    // Inside callback?.run, so the click is dropped when no listener is set.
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

    companion object {
        /**
         * The category, feed id and feed type all hold the same string.
         */
        const val CATEGORY_NAME = "live_reco_matches"
        const val FEED_ID = "live_reco_matches"
        const val FEED_TYPE = "live_reco_matches"
    }
}
