/*
 * Shows one sports event card from a LiveContent item, as either a highlight with duration or view
 * count, or a live event whose status changes how the date and status row look. Callers set data
 * (and optionally the callback, click event, feed row and subtitle) and then call bindSportsEvent,
 * which resets the views and fills them in. For LIVE items, the card subscribes to the Firebase
 * Realtime Database node live_events/<backgroundId> while it is attached. Each snapshot is turned
 * into a status string, or the status is derived from the item's own metadata when reading or
 * parsing fails. Attach, detach and exposure lifecycle callbacks start and stop that single
 * subscription.
 */
package app.prevmatch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.commons.helpers.FirebaseHelper
import com.telvilia.mobile.video.databinding.LayoutRevampSportsEventCardBinding
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented

import app.content3.ClickEvent
import app.content3.LiveItemListener
import app.lifecycle.ExposureLifecycleObserver
import app.liveevent.LiveEventStatus
import logging.Logger
import app.model.FeedSection
import app.model.LiveContent
import app.model.isLive
import app.model.isLiveNow
import app.model.isUpcoming
import app.util.ifNotBlank
import app.util.formatDuration
import app.util.loadImageWithTag
import app.util.loadImageWithTransition
import app.util.parseColorOrDefault
import app.util.toKoreanOrEnglishDateWeekday
import app.util.toMonthDayTimeLocalized
import ui.clicks.clicks

import org.json.JSONObject

import java.util.Date
import java.util.concurrent.TimeUnit
import app.util.show

@Instrumented
class LiveSportsEventCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SpringTranslationLayout(context, attrs, defStyleAttr), ExposureLifecycleObserver,
    View.OnAttachStateChangeListener {

    /**
     * Item read by bindSportsEvent and by the status callbacks; it must be set before
     * bindSportsEvent, or the card stays reset.
     */
    var data: LiveContent? = null

    /**
     * Receives card taps and league taps wired up in bindSportsEvent.
     */
    var liveItemCallback: LiveItemListener? = null

    var liveClickEvent: ClickEvent? = null

    /**
     * Its type is passed as sourceName on tap, or an empty string when this is null.
     */
    var feedRow: FeedSection? = null

    /**
     * Exposed as a plain field to Java callers; converted to a String and passed with each card
     * tap.
     */
    @JvmField
    var subtitle: CharSequence = ""

    /**
     * Poster target width, truncated from the dimension to whole pixels.
     */
    private val posterWidth: Int = context.resources.getDimension(R.dimen.default_poster_live_width)
        .toInt()

    // Last applied event status; null or empty means nothing to show yet
    private var status: String? = ""
    /**
     * The node currently listened to; at most one is registered at a time, and it is null while
     * not listening.
     */
    private var statusReference: DatabaseReference? = null

    private val statusListener: ValueEventListener = object : ValueEventListener {
        // On a read failure the card still shows a status, derived from the item's metadata.
        override fun onCancelled(error: DatabaseError) {
            Logger.error("Failed to read value: ${error.toException()}")
            applyStatusFromMetadata()
        }

        override fun onDataChange(snapshot: DataSnapshot) {
            // A null result covers a missing node, a non-map value or a parse error; all of them
            // fall back to metadata.
            val eventStatus = parseEventSnapshot(snapshot.value)
            if (eventStatus == null) {
                applyStatusFromMetadata()
            } else {
                applyEventSnapshot(eventStatus)
            }
        }
    }

    private val binding = LayoutRevampSportsEventCardBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * Re-serialises the snapshot map to JSON so Gson can map it onto LiveEventStatus; any
     * exception is reported to Crashlytics and yields null.
     */
    private fun parseEventSnapshot(snapshotValue: Any?): LiveEventStatus? =
        try {
            (snapshotValue as? Map<*, *>)?.let { Gson().fromJson(JSONObject(it).toString(), LiveEventStatus::class.java) }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }

    private fun resetViews() {
        binding.run {
            badgeDurationCardView.visibility = View.GONE
            playIconCardView.visibility = View.GONE
            liveStatus.visibility = View.GONE
            badge.visibility = View.GONE
            // Clearing status means the next snapshot always counts as a change in
            // applyEventSnapshot, unless that snapshot's own status is also null.
            status = null
            eventTitle.text = ""
            eventTime.text = ""
        }

    }

    private fun showScheduledTime(releaseDate: Date?, round: String?) {
        binding.run {
            liveStatus.visibility = View.GONE
            showDateText(releaseDate, isBreakTime = true, round)
        }
    }

    private fun showLiveStatus(releaseTime: Date?, round: String?) {
        binding.run {
            // The argument is true only when data exists and its isLive is false.
            liveStatus.setStatusLive(data?.let { !it.isLive } ?: false)
            liveStatus.startCountdown()
            liveStatus.visibility = View.VISIBLE
            showDateText(releaseTime, isBreakTime = false, round)
        }
    }

    private fun showLiveStatusIdle(releaseTime: Date?, round: String?) {
        binding.run {
            liveStatus.showUpcoming()
            liveStatus.visibility = View.VISIBLE
            showDateText(releaseTime, isBreakTime = false, round)
        }
    }

    /**
     * Only LIVE items listen. Any listener on an earlier reference is removed first, so rebinding
     * to another backgroundId never leaves two listeners active.
     */
    private fun startListeningStatus() {
        val liveContent = data ?: return
        if (liveContent.kind == "LIVE") {
            val database = FirebaseHelper.getDatabase(context)
            if (statusReference != null) {
                statusReference!!.removeEventListener(statusListener)
            }

            statusReference = database.getReference("live_events/${liveContent.backgroundId}")
            statusReference!!.addValueEventListener(statusListener)

            Logger.debug("Start listening event status for id ${liveContent.backgroundId} [${statusReference?.hashCode()}]")
        }
    }

    /**
     * Safe to call repeatedly; it returns at once when not listening.
     */
    private fun stopListeningStatus() {
        if (statusReference == null) return

        Logger.debug("Stop listening event status [${statusReference?.hashCode()}]")
        statusReference!!.removeEventListener(statusListener)
        statusReference = null
    }

    private fun applyEventSnapshot(snapshotEvent: LiveEventStatus) {
        // Repeated snapshots with the same status, for example LIVE then LIVE, cause no redraw;
        // only a change such as LIVE to BREAKTIME updates the views.
        if (status != snapshotEvent.status) {
            status = snapshotEvent.status
            data?.let { liveContent ->
                Logger.debug("updateEventStatus [${hashCode()}] ${liveContent.backgroundId} || ${snapshotEvent.status}")
                updateStatusView(liveContent)
            }
        }
    }

    private fun applyStatusFromMetadata() {
        Logger.debug("updateEventStatus from metadata")

        // Unlike snapshots, this always redraws, even if the derived status matches the current
        // one. An item that is neither upcoming nor live now is treated as ENDED.
        data?.let { metadata ->
            status = when {
                metadata.isUpcoming -> "UPCOMING"
                metadata.isLiveNow -> "LIVE"
                else -> "ENDED"
            }

            updateStatusView(metadata)
        }
    }

    private fun applyLeagueStyle(leagueColor: String?, leagueImgUrl: String?) {
        // Missing or unparsable colours fall back to a default inside parseColorOrDefault, with
        // brightness 15.0.
        val hex = leagueColor.parseColorOrDefault(context, brightness = 15.0)
        binding.leagueBg.background.setTint(hex)

        // The logo load is skipped when there is no URL.
        if (leagueImgUrl != null) {
            binding.leagueLogoImg.loadImageWithTag(context, leagueImgUrl, 0)
        }
    }

    /**
     * Highlights never take a live status. A null or empty status leaves the views as reset.
     * BLACKOUT, LIVE and BREAKTIME show the running status, and UPCOMING shows the idle state. Any
     * other value, such as ENDED, shows only the full date.
     */
    private fun updateStatusView(liveContent: LiveContent) {
        if (liveContent.kind == "HIGHLIGHT") return

        // The round comes from the SPORTS → FOOTBALL section; it is null when either key is
        // absent.
        val eventMeta = liveContent.sections?.get("SPORTS")?.get("FOOTBALL")
        status?.takeIf(String::isNotEmpty)?.let { eventStatus ->
            when (eventStatus) {
                "BLACKOUT", "LIVE", "BREAKTIME" -> showLiveStatus(liveContent.releaseDate, eventMeta?.round)
                "UPCOMING" -> showLiveStatusIdle(liveContent.releaseDate, eventMeta?.round)
                else -> showScheduledTime(liveContent.releaseDate, eventMeta?.round)
            }
        }
    }

    /**
     * isBreakTime selects the date-only format, and otherwise the month, day and time format. The
     * date part and the round are each passed through ifNotBlank, trimmed and joined, so a date
     * text and a round " R5 " read "<date> · R5".
     */
    private fun showDateText(releaseDate: Date?, isBreakTime: Boolean, round: String?) {
        val list: MutableList<String> = mutableListOf()

        releaseDate?.let {
            val format = if (isBreakTime)
                DateTextFormatter.DateFormatType2.STANDARD_DATE_YYYY_MM_DD_DAY
            else
                DateTextFormatter.DateFormatType2.HYBRID_STANDARD_DATE_MM_DD_DAY_COMPACT_TIME_HH_MM

            val content = if (isBreakTime)
                it.toKoreanOrEnglishDateWeekday()
            else
                it.toMonthDayTimeLocalized()

            DateTextFormatter.format2(context, format, it, content)
        }.ifNotBlank { list.add(it.trim()) }
        round.ifNotBlank { list.add(it.trim()) }

        binding.eventTime.text = list.joinToString(" · ")
    }

    fun bindSportsEvent() {
        // Removing before adding keeps repeated binds from registering this view twice as an
        // attach listener.
        removeOnAttachStateChangeListener(this)
        addOnAttachStateChangeListener(this)
        // The old subscription is dropped before data is read, so a recycled card never keeps
        // listening to the previous event.
        stopListeningStatus()
        resetViews()

        val liveContent = data ?: return
        val eventMeta = liveContent.sections?.get("SPORTS")?.get("FOOTBALL")
        val poster = liveContent.player?.storyArt?.url

        binding.liveImage.loadImageWithTransition(context, poster, posterWidth)
        binding.eventTitle.text = liveContent.backgroundIdValue
        applyLeagueStyle(eventMeta?.color, eventMeta?.icon)

        when (liveContent.kind) {
            "HIGHLIGHT" -> {
                binding.liveStatus.showHighlight()
                binding.liveStatus.visibility = View.VISIBLE
                binding.playIconCardView.visibility = if (liveContent.isPlayable) View.VISIBLE else View.GONE

                // Duration takes priority over view count; the value is multiplied by 1000 before
                // formatting, so 90 becomes 90000.
                if ((liveContent.duration ?: 0) > 0) {
                    binding.badgeDurationCardView.show()
                    binding.badgeDurationTextView.text = ((liveContent.duration ?: 0) * 1000).formatDuration()
                    binding.badgeDurationTextView.visibility = View.VISIBLE
                } else {
                    liveContent.viewCount?.takeIf(String::isNotEmpty)?.let { viewCount ->
                        binding.badgeDurationCardView.show()
                        binding.badgeDurationTextView.text = viewCount
                        binding.badgeDurationTextView.visibility = View.VISIBLE
                    }
                }

                showDateText(liveContent.releaseDate, isBreakTime = true, eventMeta?.round)
            }
            "LIVE" -> {
                updateStatusView(liveContent)
                // When not yet attached, onViewAttachedToWindow starts listening instead.
                if (isAttachedToWindow) startListeningStatus()
            }
        }

        eventMeta?.leagueId?.let { leagueId ->
            binding.leagueBg.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                liveItemCallback?.onLeagueSelected(leagueId, "Live-Events-Curation")
            }
        }

        clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            // Every tap is forwarded except taps on highlights that are not playable.
            if (liveContent.kind != "HIGHLIGHT" || liveContent.isPlayable) {
                liveItemCallback?.onLiveItemClicked(
                    liveContent,
                    subtitle.toString(),
                    liveClickEvent,
                    sourceName = feedRow?.type ?: ""
                )
            }
        }
    }

    private fun scheduleLayoutRequest() {
        // Posting defers the relayout of the league row until the view's message queue runs it
        // after attachment.
        binding.leagueInfo.post { binding.leagueInfo.requestLayout() }
    }

    /**
     * Exposure resume stops the subscription, and onReset starts it again.
     */
    override fun onResumed() {
        stopListeningStatus()
    }

    override fun onReset() {
        startListeningStatus()
    }

    override fun onViewAttachedToWindow(v: View) {
        scheduleLayoutRequest()
        startListeningStatus()
    }

    /**
     * Detaching always removes the listener, so an off-screen card holds no database subscription.
     */
    override fun onViewDetachedFromWindow(v: View) {
        stopListeningStatus()
    }
}
