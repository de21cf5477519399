/*
 * Fills a detailed calendar event card from an Event2 and keeps its badge in line with a realtime
 * database node for that event. bind must run first, because it stores the event and clears the
 * cached status. onBind then attaches one ValueEventListener to "live_events/" plus the event id,
 * and onUnbind detaches it. Each snapshot is parsed into a LiveEventStatus and applied to the
 * badge, the reminder button and the text colours. When a read is cancelled or a snapshot does not
 * parse, the status is worked out from the event's own times instead. The last applied status
 * decides how ENDED is shown and is reported on clicks.
 */
package app.calendar

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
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
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter.DateFormatType2
import com.telvilia.mobile.video.commons.helpers.FirebaseHelper
import com.telvilia.mobile.video.databinding.LayoutSportsCalendarDetailEventCardBinding
import com.telvilia.mobile.video.features.eventschedule.ReminderItem
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import java.util.Locale
import java.util.concurrent.TimeUnit

import com.jakewharton.rxbinding.view.RxView
import rx.functions.Action1
/**
 * When hideMatchResultForEndedGame is true, bind hides both scores for events whose model status
 * is ENDED.
 */
internal class DetailEventViewHolder(
    val binding: LayoutSportsCalendarDetailEventCardBinding,
    private val hideMatchResultForEndedGame: Boolean
) : RecyclerView.ViewHolder(binding.root), RoomParticipantsResponse {
    /**
     * Holds the last status passed to applyStatus, or null right after bind.
     */
    private var status: LiveEventStatus? = null
    /**
     * Points to the node being listened to, and is null while the holder is not listening.
     */
    private var eventReference: DatabaseReference? = null

    /**
     * The listener is one fixed instance, so removeEventListener can find and detach the exact
     * object that was added.
     */
    private val listener: ValueEventListener = object : ValueEventListener {
        override fun onCancelled(error: DatabaseError) {
            Logger.error("Failed to read value: " + error.toException())
            // A failed read still leaves the card with a badge, because the status is worked out
            // from metadata instead.
            updateStatusFromMetadata()
        }

        override fun onDataChange(snapshot: DataSnapshot) {
            // A snapshot that cannot be parsed, returning null, falls back to metadata in the same
            // way.
            DatabaseProvider.parseSnapshot(snapshot.value)?.let {
                handleStatus(it)
            } ?: kotlin.run {
                updateStatusFromMetadata()
            }
        }
    }

    private fun setEventAsEnded() {
        val context = binding.root.context ?: return

        binding.liveEventBadge.apply {
            show()
            showEndedState()
            stopAnimation()
        }

        binding.reminderButton.hide()
        binding.eventTime.setTextColor(ContextCompat.getColor(context, R.color.overlay_light_50))
    }

    private fun showHighlight() {
        val context = binding.root.context ?: return

        binding.liveEventBadge.apply {
            show()
            showHighlightState()
            stopAnimation()
        }

        binding.reminderButton.hide()
        binding.eventTime.setTextColor(ContextCompat.getColor(context, R.color.overlay_light_50))
    }

    /**
     * Unlike the other states, this one calls cancelTimers on the badge and also turns both scores
     * white.
     */
    private fun setEventAsLive() {
        val context = binding.root.context ?: return

        val textColor = ContextCompat.getColor(context, com.brightcove.player.R.color.white)

        binding.liveEventBadge.apply {
            show()
            showLiveState()
            cancelTimers()
        }

        binding.reminderButton.hide()
        binding.eventTime.setTextColor(textColor)
        binding.homeTeamScore.setTextColor(textColor)
        binding.awayTeamScore.setTextColor(textColor)
    }

    private fun setEventAsUpcoming() {
        val context = binding.root.context ?: return

        binding.liveEventBadge.apply {
            show()
            showUpcomingState()
            stopAnimation()
        }

        binding.reminderButton.show()

        binding.eventTime.setTextColor(ContextCompat.getColor(context, com.brightcove.player.R.color.white))
    }

    /**
     * Does nothing if bind has not set an event with an id. The old listener is removed before the
     * reference is swapped, so calling onBind again does not stack listeners.
     */
    private fun startListening() {
        val context = binding.root.context ?: return
        event?.eventId?.let { eventId ->
            val database = FirebaseHelper.getDatabase(context)
            eventReference?.removeEventListener(listener)
            eventReference = database.getReference("live_events/" + eventId)
            eventReference?.addValueEventListener(listener)
        }
    }

    private fun stopListening() {
        eventReference?.let {
            it.removeEventListener(listener)
            eventReference = null
        }
    }

    /**
     * A null or blank status is ignored, and the badge keeps its current state.
     */
    private fun handleStatus(newStatus: LiveEventStatus) {
        if (newStatus.status.isNullOrBlank()) {
            return
        }
        applyStatus(newStatus)
    }

    /**
     * isUpcoming is checked before isLive, so an event that meets both checks is treated as
     * UPCOMING.
     */
    private fun updateStatusFromMetadata() {
        Logger.debug("updateEventStatus from metadata")
        event?.let { event ->
            val status = when {
                event.isUpcoming() -> "UPCOMING"
                event.isLive() -> "LIVE"
                else -> "ENDED"
            }

            applyStatus(LiveEventStatus(status))
        }
    }

    /**
     * An unknown status string changes nothing on screen but is still stored as the current
     * status.
     */
    private fun applyStatus(newStatus: LiveEventStatus) {
        when (newStatus.status) {
            "UPCOMING" -> setEventAsUpcoming()
            "LIVE", "BLACKOUT", "BREAKTIME" -> setEventAsLive()
            "ENDED" -> {
                // For example, going from LIVE to ENDED shows the ended badge even when the event
                // has highlights. If the first status after bind is ENDED and hasHighlights is
                // true or null, the highlight badge is shown.
                if (status?.status == "LIVE" || event?.hasHighlights == false) {
                    setEventAsEnded()
                } else {
                    showHighlight()
                }
            }
        }

        // The status is stored after the views are updated, so the ENDED branch can still see the
        // previous status.
        status = newStatus
    }

    private var event: Event2? = null

    fun bind(data: Event2, liveContent: LiveContent, position: Int, onEventClicked: (LiveContent, Int, status: String?) -> Unit) {
        val context = binding.root.context ?: return
        this.event = data
        // Clearing the status stops a recycled holder from carrying the last event's status into
        // the ENDED choice or into click reports.
        this.status = null

        // The Korean language puts the AM/PM marker before the hour, and other languages put it
        // after. The formatted text is then passed to format2.
        data.startAt?.let { startAt ->
            val pattern = if (Locale.getDefault().language == Locale.KOREAN.language) {
                startAt.formatWithPattern("a h:mm")
            } else {
                startAt.formatWithPattern("h:mm a")
            }
            binding.eventTime.text = com.telvilia.mobile.video.commons.helpers.DateTextFormatter.format2(context, DateFormatType2.COMPACT_TIME_HH_MM, startAt, pattern)
        }

        data.league?.name?.let {
            binding.leagueName.text = it
        }

        // Ignores repeated taps within 500 ms
        RxView.clicks(binding.eventInfo)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(ClickSubscriber(onEventClicked, liveContent, position, this))

        data.round?.let {
            binding.round.text = it
        }

        // The reminder button receives the event, its reminder flag and the lowercase type "live".
        binding.reminderButton.reminderItem = ReminderItem.ReminderItemWrapper(
            liveContent,
            data.isReminderEnabled,
            false,
            null, data, "LIVE".lowercase(Locale.ROOT)
        )

        val textColor = ContextCompat.getColor(context, com.brightcove.player.R.color.white)
        val secondaryTextColor = ContextCompat.getColor(context, R.color.overlay_light_35)
        val scores = data.scores
        // Scores appear only when there are at least two scores and at least two teams. For
        // example, scores ["2","1"] with a single team hides both score views.
        if ((scores?.size ?: 0) > 1 && (data.teams?.size ?: 0) > 1) {
            binding.homeTeamScore.text = scores?.get(0)
            binding.awayTeamScore.text = scores?.get(1)

            // This check uses the status stored in the model, not the realtime status.
            if (data.liveEventStatus == "ENDED") {
                if (hideMatchResultForEndedGame) {
                    binding.homeTeamScore.hide()
                    binding.awayTeamScore.hide()
                } else {
                    binding.homeTeamScore.show()
                    binding.awayTeamScore.show()

                    // Here teams is non-null and has at least two entries, as the check above
                    // requires.
                    val teams = data.teams!!

                    // A team marked wasLosingTeam gets the dimmer secondary colour for its score.
                    binding.homeTeamScore.setTextColor(if (teams[0].wasLosingTeam) secondaryTextColor else textColor)
                    binding.awayTeamScore.setTextColor(if (teams[1].wasLosingTeam) secondaryTextColor else textColor)
                }
            } else {
                binding.homeTeamScore.show()
                binding.awayTeamScore.show()
                binding.homeTeamScore.setTextColor(textColor)
                binding.awayTeamScore.setTextColor(textColor)
            }
        } else {
            binding.homeTeamScore.hide()
            binding.awayTeamScore.hide()
        }

        // If teams is null or empty, the team views keep the visibility and text left from their
        // last bind.
        val teams = data.teams ?: return
        if (teams.isEmpty()) return

        // With two or more teams, the first is shown as home and the second as away, and any
        // others are not shown.
        if (teams.size > 1) {
            binding.homeTeamIcon.show()
            binding.homeTeamName.show()
            binding.awayTeamIcon.show()
            binding.awayTeamName.show()
            binding.singleTeamIcon.hide()
            binding.singleTeamName.hide()

            val homeTeam = teams[0]
            binding.homeTeamName.text = homeTeam.name
            binding.homeTeamIcon.loadImageWithTag(context, homeTeam.iconImage, 0)
            val awayTeam = teams[1]
            binding.awayTeamName.text = awayTeam.name
            binding.awayTeamIcon.loadImageWithTag(context, awayTeam.iconImage, 0)
        } else {
            binding.homeTeamIcon.hide()
            binding.homeTeamName.hide()
            binding.awayTeamIcon.hide()
            binding.awayTeamName.hide()
            binding.singleTeamIcon.show()
            binding.singleTeamName.show()

            val singleTeam = teams[0]
            binding.singleTeamName.text = singleTeam.name
            binding.singleTeamIcon.loadImageWithTag(context, singleTeam.iconImage, 0)
        }
    }

    override fun onUnbind() {
        stopListening()
    }

    override fun onBind() {
        startListening()
    }

    /**
     * The status is read from the holder when the tap happens, so the callback gets the latest
     * applied status and not the one present at bind time.
     */
    class ClickSubscriber(private val onEventClicked: (LiveContent, Int, status: String?) -> Unit,
                          private val liveContent: LiveContent,
                          private val position: Int,
                          private val holder: DetailEventViewHolder
    ) : Action1<Void?> {
        override fun call(aVoid: Void?) {
            onEventClicked(liveContent, position, holder.status?.status)
        }
    }
}
