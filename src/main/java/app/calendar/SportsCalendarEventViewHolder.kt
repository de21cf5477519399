/*
 * Renders one sports-calendar card for an Event2 and keeps its look in step with a live status
 * read from the Firebase Realtime Database. bind fills the static text, team views and click
 * handlers, and onBind/onUnbind attach and detach a value listener on the event's node. Each
 * status, from a database snapshot or derived from the event's own metadata, goes through
 * applyStatus. applyStatus picks one of four visual states and records the status in
 * currentStatus. The click handlers read currentStatus to choose between the reminder, play and
 * details actions.
 */
package app.calendar

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.commons.helpers.FirebaseHelper
import com.telvilia.mobile.video.databinding.LayoutSportsCalendarEventCardBinding
import com.telvilia.mobile.video.features.eventschedule.ReminderItem
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import app.content3.LiveItemListener
import app.zenlevel.DatabaseProvider
import app.liveevent.LiveEventStatus
import logging.Logger
import app.model.Event2
import app.model.LiveContent
import app.model.isLive
import app.model.isUpcoming
import app.util.formatWithPattern
import app.util.hide
import app.util.loadImageWithTag
import app.util.show
import java.util.Locale
import java.util.concurrent.TimeUnit

import com.jakewharton.rxbinding.view.RxView
class SportsCalendarEventViewHolder(private val binding: LayoutSportsCalendarEventCardBinding) :
    RecyclerView.ViewHolder(binding.root), RoomParticipantsResponse {

    /**
     * Reference currently holding eventListener, kept so the listener can be removed from the same
     * node before resubscribing or on unbind.
     */
    private var eventRef: DatabaseReference? = null
    /**
     * Event last passed to bind; supplies the eventId for the database path and the fallback
     * status when no usable snapshot exists.
     */
    private var playback: Event2? = null
    /**
     * Last applied status, or null after bind until the first status arrives; both the ENDED
     * branch and the action-area click depend on it.
     */
    private var currentStatus: LiveEventStatus? = null

    /**
     * Single listener instance shared by subscribe and unsubscribe, so removeEventListener can
     * match the one that was added.
     */
    private val eventListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            val liveEvent = DatabaseProvider.parseSnapshot(snapshot.value)
            // A snapshot that cannot be parsed falls back to the metadata-derived status instead
            // of leaving the card unstyled.
            if (liveEvent == null) {
                updateStatus()
            } else {
                handleSnapshot(liveEvent)
            }
        }

        // A cancelled read also falls back to metadata, so the card still shows a state when the
        // database is unreachable.
        override fun onCancelled(error: DatabaseError) {
            Logger.error("Failed to read value: ${error.toException()}")
            updateStatus()
        }
    }

    /**
     * Used for an ENDED event whose card should not act as a button: the badge shows its ended
     * look with no animation, and the action area is made non-clickable and non-focusable.
     */
    private fun showLiveState() {
        val context = binding.root.context ?: return
        binding.liveEventBadge.show()
        binding.liveEventBadge.showEndedState()
        binding.liveEventBadge.stopAnimation()
        binding.reminderButton.hide()
        binding.playButton.show()
        binding.playButton.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.overlay_light_35))
        binding.eventInfo.setCardBackgroundColor(ContextCompat.getColor(context, R.color.blue_002041))
        binding.eventDate.setTextColor(ContextCompat.getColor(context, R.color.overlay_light_50))
        binding.eventTime.setTextColor(ContextCompat.getColor(context, R.color.overlay_light_50))
        binding.actionButtonArea.setCardBackgroundColor(ContextCompat.getColor(context, R.color.blue_002a53))
        binding.actionButtonArea.isClickable = false
        binding.actionButtonArea.isFocusable = false
    }

    /**
     * Ended event that still has something to open: the badge shows its highlight look, the play
     * button is tinted white and the action area stays clickable.
     */
    private fun showEndedState() {
        val context = binding.root.context ?: return
        binding.liveEventBadge.show()
        binding.liveEventBadge.showHighlightState()
        binding.liveEventBadge.stopAnimation()
        binding.reminderButton.hide()
        binding.playButton.show()
        binding.playButton.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, com.brightcove.player.R.color.white))
        binding.eventInfo.setCardBackgroundColor(ContextCompat.getColor(context, R.color.blue_002041))
        binding.eventDate.setTextColor(ContextCompat.getColor(context, R.color.overlay_light_50))
        binding.eventTime.setTextColor(ContextCompat.getColor(context, R.color.overlay_light_50))
        binding.actionButtonArea.setCardBackgroundColor(ContextCompat.getColor(context, R.color.blue_002a53))
        binding.actionButtonArea.isClickable = true
        binding.actionButtonArea.isFocusable = true
    }

    /**
     * State for LIVE, BLACKOUT and BREAKTIME; the only state that starts the badge countdown
     * instead of stopping its animation, and it uses the brighter blue card colours.
     */
    private fun showLiveIndicatorState() {
        val context = binding.root.context ?: return
        binding.liveEventBadge.show()
        binding.liveEventBadge.showLiveState()
        binding.liveEventBadge.startCountdown()
        binding.reminderButton.hide()
        binding.playButton.show()
        binding.playButton.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, com.brightcove.player.R.color.white))
        binding.eventInfo.setCardBackgroundColor(ContextCompat.getColor(context, R.color.blue_00407a))
        binding.eventDate.setTextColor(ContextCompat.getColor(context, R.color.overlay_light_80))
        binding.eventTime.setTextColor(ContextCompat.getColor(context, com.brightcove.player.R.color.white))
        binding.actionButtonArea.setCardBackgroundColor(ContextCompat.getColor(context, R.color.blue_006bc6))
        binding.actionButtonArea.isClickable = true
        binding.actionButtonArea.isFocusable = true
    }

    /**
     * Upcoming event: the reminder button replaces the play button, so an action-area click is
     * forwarded to the reminder button.
     */
    private fun showUpcomingState() {
        val context = binding.root.context ?: return
        binding.liveEventBadge.show()
        binding.liveEventBadge.showUpcomingState()
        binding.liveEventBadge.stopAnimation()
        binding.reminderButton.show()
        binding.playButton.hide()
        binding.eventInfo.setCardBackgroundColor(ContextCompat.getColor(context, R.color.blue_002041))
        binding.eventDate.setTextColor(ContextCompat.getColor(context, R.color.overlay_light_80))
        binding.eventTime.setTextColor(ContextCompat.getColor(context, com.brightcove.player.R.color.white))
        binding.actionButtonArea.setCardBackgroundColor(ContextCompat.getColor(context, R.color.blue_002a53))
        binding.actionButtonArea.isClickable = true
        binding.actionButtonArea.isFocusable = true
    }

    /**
     * Attaches eventListener to live_events/<eventId>; returns early without a context or an event
     * id.
     */
    private fun subscribeToLiveEvent() {
        val context = binding.root.context ?: return
        val eid = playback?.eventId ?: return
        val database = FirebaseHelper.getDatabase(context)
        // Removing the old listener first keeps a rebound holder from receiving updates for two
        // events at once.
        eventRef?.removeEventListener(eventListener)
        eventRef = database.getReference("live_events/" + eid).apply {
            addValueEventListener(eventListener)
        }
    }

    /**
     * Detaches the listener and clears the reference, so a second call does nothing.
     */
    private fun unsubscribeFromLiveEvent() {
        eventRef?.run {
            removeEventListener(eventListener)
            eventRef = null
        }
    }

    private fun handleSnapshot(liveEvent: LiveEventStatus) {
        // A missing or blank status is ignored and the card keeps whatever state it already shows.
        val status = liveEvent.status ?: return
        if (status.isBlank()) {
            return
        }
        applyStatus(liveEvent)
    }

    /**
     * Derives a status from the event's own times; upcoming is checked before live, and anything
     * else counts as ENDED.
     */
    private fun updateStatus() {
        Logger.debug("updateEventStatus from metadata")
        playback?.run {
            val status = when {
                isUpcoming() -> "UPCOMING"
                isLive() -> "LIVE"
                else -> "ENDED"
            }

            applyStatus(LiveEventStatus(status))
        }
    }

    /**
     * Maps a status string to a visual state, then stores it as currentStatus. Because the store
     * comes last, the ENDED branch still sees the previous status: LIVE followed by ENDED gives
     * showLiveState, while ENDED with highlights and no prior LIVE gives showEndedState.
     */
    private fun applyStatus(liveEvent: LiveEventStatus) {
        when (liveEvent.status) {
            "LIVE", "BLACKOUT", "BREAKTIME" -> {
                showLiveIndicatorState()
            }

            "ENDED" -> {
                // Ended right after being live, or without highlights: the card is not clickable
                if (currentStatus?.status == "LIVE" || playback?.hasHighlights == false) {
                    showLiveState()
                } else {
                    showEndedState()
                }
            }

            "UPCOMING" -> {
                showUpcomingState()
            }

            else -> Unit
        }
        currentStatus = liveEvent
    }

    /**
     * Binds a recycled card to a new event; onBind must follow for live status updates to start.
     */
    fun bind(
        data: Event2,
        liveContent: LiveContent,
        at: Int,
        listener: LiveItemListener?,
        action: ((String, String, Int) -> Unit)?
    ) {
        val context = binding.root.context ?: return
        playback = data
        // Resetting the status keeps the previous event's LIVE value from making a freshly bound
        // ENDED event take the non-clickable branch.
        currentStatus = null
        // Date and time are written only when startAt is set; Korean locales use patterns such as
        // "M월 d일 (E)" and "a h:mm", other locales "MM.dd (E)" and "h:mm a".
        data.startAt?.run {
            binding.eventDate.text = DateTextFormatter.format2(
                context,
                DateTextFormatter.DateFormatType2.STANDARD_DATE_MM_DD_DAY,
                this,
                if (Locale.getDefault().language == Locale.KOREAN.language) formatWithPattern(
                    "M월 d일 (E)"
                ) else formatWithPattern("MM.dd (E)")
            )
            binding.eventTime.text = DateTextFormatter.format2(
                context,
                DateTextFormatter.DateFormatType2.COMPACT_TIME_HH_MM,
                this,
                if (Locale.getDefault().language == Locale.KOREAN.language) formatWithPattern("a h:mm") else formatWithPattern(
                    "h:mm a"
                )
            )
        }

        data.league?.name?.run {
            binding.leagueName.text = this
        }

        // throttleFirst lets through only the first click in each 500 ms window, so double taps do
        // not fire the listener twice.
        RxView.clicks(binding.eventInfo).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { _ ->
            applyLiveMatchesAction(liveContent, at, listener, action)
        }

        // Before any status arrives, currentStatus is null and the click falls to the matches
        // action.
        RxView.clicks(binding.actionButtonArea).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { _ ->
            when {
                currentStatus?.isUpcoming() == true -> {
                    binding.reminderButton.performClick()
                }

                currentStatus?.isLive() == true -> {
                    applyLiveCtaAction(liveContent, at, listener, action)
                }

                else -> applyLiveMatchesAction(liveContent, at, listener, action)
            }
        }
        // Evaluates to "live", passed as the reminder item's source.
        val source = "LIVE".lowercase()
        binding.reminderButton.setReminderItem(
            ReminderItem.ReminderItemWrapper(
                liveContent,
                data.isReminderEnabled,
                false,
                null,
                data,
                source
            )
        )

        // With null or empty teams the method returns before any team view is changed.
        val teams = data.teams ?: return
        if (teams.isEmpty()) {
            return
        }

        // With two or more teams, only the first two are shown as home and away; a single team
        // uses the separate single-team views.
        if (teams.size > 1) {
            binding.homeTeamIcon.show()
            binding.homeTeamName.show()
            binding.awayTeamIcon.show()
            binding.awayTeamName.show()
            binding.singleTeamIcon.hide()
            binding.singleTeamName.hide()

            teams[0].run {
                binding.homeTeamName.text = name
                binding.homeTeamIcon.loadImageWithTag(context, iconImage)
            }

            teams[1].run {
                binding.awayTeamName.text = name
                binding.awayTeamIcon.loadImageWithTag(context, iconImage)
            }
        } else {
            binding.homeTeamIcon.hide()
            binding.homeTeamName.hide()
            binding.awayTeamIcon.hide()
            binding.awayTeamName.hide()
            binding.singleTeamIcon.show()
            binding.singleTeamName.show()

            teams[0].run {
                binding.singleTeamName.text = name
                binding.singleTeamIcon.loadImageWithTag(context, iconImage)
            }
        }
    }

    /**
     * Reports a card click to the listener, then to action with the background id, current status
     * and position. When no status is known yet, the listener is still called but action is
     * skipped.
     */
    private fun applyLiveMatchesAction(
        ci: LiveContent,
        at: Int,
        listener: LiveItemListener?,
        action: ((String, String, Int) -> Unit)?
    ) {
        listener?.run {
            onLiveItemClicked(
                ci,
                "live_reco_matches",
                null,
                "live_reco_matches",
                "",
                "live_reco_matches",
                false
            )
        }

        val status = currentStatus ?: return
        val eventStatus = status.status ?: return

        action?.invoke(ci.backgroundId, eventStatus, at)
    }

    /**
     * Play path taken only while currentStatus reports live; action always gets "LIVE" rather than
     * the stored status string.
     */
    private fun applyLiveCtaAction(
        ci: LiveContent,
        at: Int,
        listener: LiveItemListener?,
        action: ((String, String, Int) -> Unit)?
    ) {
        listener?.run {
            onLiveItemPlayClicked(
                ci,
                "live_reco_matches",
                "live_reco_matches",
                0,
                "",
                "live_reco_matches",
                null
            )
        }

        action?.invoke(ci.backgroundId, "LIVE", at)
    }

    /**
     * Stops database updates for this card.
     */
    override fun onUnbind() {
        unsubscribeFromLiveEvent()
    }

    /**
     * Starts database updates for the event set by the latest bind; calling it before bind returns
     * early because playback is null.
     */
    override fun onBind() {
        subscribeToLiveEvent()
    }

    /**
     * Returns the view binding so callers can reach the card's views directly.
     */
    fun getBinding(): LayoutSportsCalendarEventCardBinding {
        return binding
    }
}
