/*
 * Displays one sports feed item as a card and, for live items, keeps its status badge in step with
 * a realtime database node. bind() clears the views, loads the artwork, title and league tint,
 * then branches on content.kind. A "HIGHLIGHT" item gets a duration or view-count badge. A "LIVE"
 * item gets a status badge and, while attached, a value listener on "live_events/<backgroundId>".
 * Each snapshot goes through JSON and Gson into a LiveEventStatus. A missing or unparsable value,
 * or a cancelled read, falls back to a status derived from the content's own flags. The status
 * field is shared by both paths, and attach/detach and the exposure callbacks start and stop the
 * listener.
 */
package app.prevmatch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.commons.helpers.FirebaseHelper
import com.telvilia.mobile.video.databinding.LayoutSportsEventCardBinding
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.jakewharton.rxbinding.view.RxView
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
import app.util.formatDuration
import app.util.ifNotBlank
import app.util.loadImageWithTag
import app.util.loadImageWithTransition
import app.util.parseColorOrDefault
import app.util.toKoreanOrEnglishDateWeekday
import app.util.toMonthDayTimeLocalized
import rx.functions.Action1
import java.util.Date
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class LiveSportsEventCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SpringTranslationLayout(context, attrs, defStyleAttr), ExposureLifecycleObserver,
    View.OnAttachStateChangeListener {

    /**
     * Clicks on a highlight that is not playable are dropped. Every other click goes to
     * liveItemCallback with the card's titleText, the click event and the feed row type, which is
     * an empty string when feedRow is null.
     */
    class LiveCardClickAction(private val content: LiveContent, private val card: LiveSportsEventCard) : Action1<Void> {
        override fun call(aVoid: Void?) {
            if (content.kind != "HIGHLIGHT" || content.isPlayable) {
                card.liveItemCallback?.onLiveItemClicked(
                    content,
                    card.titleText.toString(),
                    card.liveClickEvent,
                    sourceName = card.feedRow?.type.orEmpty()
                )
            }
        }
    }

    /**
     * Must be assigned before bind(). Every rendering and listening path does nothing while it is
     * null.
     */
    var data: LiveContent? = null
    var liveItemCallback: LiveItemListener? = null
    var liveClickEvent: ClickEvent? = null
    var feedRow: FeedSection? = null

    /**
     * The node currently observed. It is null whenever no listener is registered, which lets
     * stopListeningEvent return early.
     */
    private var eventReference: DatabaseReference? = null
    @JvmField
    var titleText: CharSequence = ""

    private val posterWidth = context.resources.getDimension(R.dimen.default_poster_live_width).toInt()
    /**
     * The last status shown. resetViews sets it to null, so the first snapshot after a bind always
     * redraws. Later snapshots with the same status are ignored.
     */
    private var status: String? = ""
    private val binding: LayoutSportsEventCardBinding
    /**
     * A single listener instance is reused, so removeEventListener detaches exactly the
     * registration that addValueEventListener made.
     */
    private val eventListener: ValueEventListener = object : ValueEventListener {
        override fun onCancelled(error: DatabaseError) {
            Logger.error("Failed to read value: ${error.toException()}")
            updateStatusFromMetadata()
        }

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // asEventStatus returns null for a missing value, a non-map value or a parse failure.
            // In each of those cases the display is derived from the content's metadata instead.
            dataSnapshot.value.asEventStatus()?.let {
                onEventSnapshot(it)
            } ?: run {
                updateStatusFromMetadata()
            }
        }
    }

    /**
     * The map is serialised with JSONObject and read back by Gson. Any exception is printed,
     * recorded to Crashlytics and turned into null rather than propagated.
     */
    private fun Any?.asEventStatus(): LiveEventStatus? {
        return try {
            if (this is Map<*, *>) {
                val json = JSONObject(this).toString()
                val moshiAdapter = Gson().fromJson(json, LiveEventStatus::class.java)
                moshiAdapter
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    init {
        // Inflating with this card as parent attaches the layout's views directly to the card.
        binding = LayoutSportsEventCardBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Only badges, status and texts are cleared here. The image and league logo are overwritten by
     * bind itself.
     */
    private fun resetViews() {
        binding.badgeDuration.visibility = View.GONE
        binding.playIcon.visibility = View.GONE
        binding.liveStatus.visibility = View.GONE
        binding.badge.visibility = View.GONE
        status = null
        binding.eventTitle.text = ""
        binding.eventTime.text = ""
    }

    private fun showDefaultStatus(timeToLive: Date?, round: String?) {
        binding.liveStatus.visibility = View.GONE
        bindTimeText(timeToLive, true, round)
    }

    private fun showLiveStatus(timeToLive: Date?, round: String?) {
        // The badge receives true when the content is not isLive, and false when data is null.
        binding.liveStatus.setStatusLive(data?.let { !it.isLive } ?: false)
        binding.liveStatus.startCountdown()
        binding.liveStatus.visibility = View.VISIBLE
        bindTimeText(timeToLive, false, round)
    }

    private fun showUpcomingStatus(timeToLive: Date?, round: String?) {
        binding.liveStatus.showUpcoming()
        binding.liveStatus.visibility = View.VISIBLE
        bindTimeText(timeToLive, false, round)
    }

    /**
     * The listener is detached from any previous reference first. Otherwise a second call, for
     * example attach followed by onReset, would leave two registrations that both fire. With
     * backgroundId 42 the path becomes "live_events/42".
     */
    private fun startListeningEvent() {
        data?.let {
            if (it.kind == "LIVE") {
                val firebase = FirebaseHelper.getDatabase(context)
                eventReference?.removeEventListener(eventListener)
                eventReference = firebase.getReference("live_events/${it.backgroundId}")
                eventReference?.addValueEventListener(eventListener)
                val eventRefCode = eventReference?.hashCode()
                Logger.log("Start listening event status for id ${it.backgroundId} [$eventRefCode]")
            }
        }
    }

    private fun stopListeningEvent() {
        val eventRef = eventReference ?: return
        Logger.log("Stop listening event status [${eventRef.hashCode()}]")
        eventRef.removeEventListener(eventListener)
        eventReference = null
    }

    /**
     * This is reached only with a parsed status. An unchanged status string returns before any
     * view work.
     */
    private fun onEventSnapshot(liveEventStatus: LiveEventStatus) {
        if (status == liveEventStatus.status) return
        status = liveEventStatus.status
        data?.let {
            Logger.log("updateEventStatus [${hashCode()}] ${it.backgroundId} || ${liveEventStatus.status}")
            applyStatusDisplay(it)
        }
    }

    /**
     * isUpcoming is checked before isLiveNow, so an item flagged as both shows "UPCOMING".
     * Anything else becomes "ENDED", which applyStatusDisplay renders with the full-date default.
     */
    private fun updateStatusFromMetadata() {
        Logger.log("updateEventStatus from metadata")
        data?.let {
            status = when {
                it.isUpcoming -> "UPCOMING"
                it.isLiveNow -> "LIVE"
                else -> "ENDED"
            }
            applyStatusDisplay(it)
        }
    }

    /**
     * Removing the attach listener before adding it keeps exactly one registration across repeated
     * binds. The old node is detached before the views reset, so a late snapshot for the previous
     * item is not applied.
     */
    fun bind() {
        removeOnAttachStateChangeListener(this)
        addOnAttachStateChangeListener(this)
        stopListeningEvent()
        resetViews()
        data?.let { content ->

            val sport = content.sections?.get("SPORTS")?.get("FOOTBALL")
            binding.liveImage.loadImageWithTransition(
                context,
                url = content.player?.storyArt?.url,
                width = posterWidth
            )

            binding.eventTitle.text = content.backgroundIdValue
            bindLeagueLogo(sport?.color, sport?.icon)

            when (content.kind) {
                "HIGHLIGHT" -> {
                    binding.liveStatus.showHighlight()
                    binding.liveStatus.visibility = View.VISIBLE
                    binding.playIcon.visibility = if (content.isPlayable) View.VISIBLE else View.GONE
                    // A positive duration takes precedence over the view count and is multiplied
                    // by 1000 before formatting, so 90 becomes 90000. When neither is present the
                    // badge stays hidden.
                    if ((content.duration ?: 0L) > 0) {
                        binding.badgeDuration.text = (content.duration!! * 1000).formatDuration()
                        binding.badgeDuration.visibility = View.VISIBLE
                    } else if (content.viewCount?.isNotEmpty() == true) {
                        binding.badgeDuration.text = content.viewCount
                        binding.badgeDuration.visibility = View.VISIBLE
                    }
                    bindTimeText(content.releaseDate, true, sport?.round)
                }

                "LIVE" -> {
                    // Right after resetViews the status is null, so this call draws nothing. The
                    // badge appears once a snapshot arrives or the metadata fallback sets a
                    // status.
                    applyStatusDisplay(content)
                    // When the card is detached, listening is left to onViewAttachedToWindow.
                    if (isAttachedToWindow) startListeningEvent()
                }
            }

            // Only the first tap in each 500 ms window reaches the callback.
            sport?.leagueId?.let { leagueId ->
                RxView.clicks(binding.leagueBg)
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe {
                        liveItemCallback?.onLeagueSelected(leagueId, "Live-Events-Curation")
                    }
            }
            RxView.clicks(this)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(LiveCardClickAction(content, this));
        }
    }

    private fun bindLeagueLogo(color: String?, logoUrl: String?) {
        val tintColor: Int = color.parseColorOrDefault(context, brightness = 15.0)
        val cardDrawable = binding.leagueBg.background
        cardDrawable.setTint(tintColor)
        if (logoUrl != null) {
            binding.leagueLogoImg.loadImageWithTag(context, logoUrl, 0)
        }
    }

    private fun requestLayoutDeferred() {
        // The layout request is posted, so it runs after the current attach pass rather than
        // during it.
        binding.leagueInfo.post { binding.leagueInfo.requestLayout() }
    }

    /**
     * The exposure callbacks are mapped this way: onResumed stops listening and onReset starts it
     * again.
     */
    override fun onResumed() {
        stopListeningEvent()
    }

    override fun onReset() {
        startListeningEvent()
    }

    private fun applyStatusDisplay(content: LiveContent) {
        // Highlights keep the display chosen in bind, and status updates never change it.
        if (content.kind == "HIGHLIGHT") return
        val sport = content.sections?.get("SPORTS")?.get("FOOTBALL")

        // "BLACKOUT", "LIVE" and "BREAKTIME" all show the live badge with compact time. A null or
        // empty status changes nothing.
        status?.takeIf { it.isNotEmpty() }?.let { currentStatus ->
            when (currentStatus) {
                "BLACKOUT", "LIVE", "BREAKTIME" ->
                    showLiveStatus(content.releaseDate, sport?.round)

                "UPCOMING" -> showUpcomingStatus(content.releaseDate, sport?.round)
                else -> showDefaultStatus(content.releaseDate, sport?.round)
            }
        }
    }

    /**
     * When shouldFormatDate is true, the year-month-day-weekday format is used. Otherwise a
     * compact month-day-weekday-time format is used. A null date and round "R5" give "R5", and
     * both blank give an empty text.
     */
    private fun bindTimeText(date: Date?, shouldFormatDate: Boolean, round: String?) {
        // Shows the formatted date and the round, joined by a middle dot
        val parts = ArrayList<String>()
        val timeText = if (date == null) {
            null
        } else {
            val localTime = if (shouldFormatDate) {
                date.toKoreanOrEnglishDateWeekday()
            } else {
                date.toMonthDayTimeLocalized()
            }
            DateTextFormatter.format2(
                binding.root.context,
                if (shouldFormatDate)
                    DateTextFormatter.DateFormatType2.STANDARD_DATE_YYYY_MM_DD_DAY
                else
                    DateTextFormatter.DateFormatType2.HYBRID_STANDARD_DATE_MM_DD_DAY_COMPACT_TIME_HH_MM,
                date,
                localTime
            )
        }
        timeText.ifNotBlank { parts.add(it.trim()) }
        round.ifNotBlank { parts.add(it.trim()) }

        binding.eventTime.text = parts.joinToString(" \u00b7 ")
    }

    /**
     * Listening starts only on attach, so a card bound while off screen never holds a database
     * listener.
     */
    override fun onViewAttachedToWindow(v: View) {
        requestLayoutDeferred()
        startListeningEvent()
    }

    override fun onViewDetachedFromWindow(v: View) {
        stopListeningEvent()
    }
}
