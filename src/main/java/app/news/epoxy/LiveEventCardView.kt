/*
 * Shows one live, channel or highlight item as a card and keeps its live-status indicator in step
 * with a Firebase Realtime Database node. `bindData` does the work: it resets the views, loads the
 * poster, fills the parts for the item's kind and sends throttled clicks to `liveItemCallback`.
 * For channel items, `startListening` subscribes to `live_events/<backgroundId>`. Each snapshot is
 * turned into a `LiveEventStatus` whose status string reaches `applyStatus` through
 * `updateEventStatus`; a read error or an unusable value falls back to the item's `isLive` flag.
 * `liveReference` holds the one active subscription, and `liveStatus` holds the last status
 * applied.
 */
package app.news.epoxy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import app.content3.ClickEvent
import app.content3.LiveItemListener
import app.lifecycle.ExposureLifecycleObserver
import app.liveevent.LiveEventStatus
import app.model.Badge
import app.model.LiveContent
import app.model.isLiveOrChannel
import app.util.formatDuration
import app.util.loadImageWithTransition
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.FirebaseHelper
import com.telvilia.mobile.video.databinding.LayoutEventCardBinding
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import logging.Logger
import org.json.JSONObject

import com.jakewharton.rxbinding.view.RxView
import rx.functions.Action1
class LiveEventCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SpringTranslationLayout(context, attrs, defStyleAttr), ExposureLifecycleObserver {

    private val binding: LayoutEventCardBinding = LayoutEventCardBinding.inflate(LayoutInflater.from(context), this)

    var data: LiveContent? = null

    var liveItemCallback: LiveItemListener? = null

    var liveClickEvent: ClickEvent? = null

    private var liveReference: DatabaseReference? = null

    /**
     * Exposed as a plain field to Java callers; it is turned into a string and passed to
     * `onLiveItemClicked` on each accepted click.
     */
    @JvmField
    var eventName: CharSequence = ""

    /**
     * The dimension is truncated to whole pixels and passed as the requested width when the poster
     * image loads.
     */
    private val posterWidth = context.resources.getDimension(R.dimen.default_poster_live_width).toInt()

    /**
     * Only a `Map` value is converted, by going map to `JSONObject` to JSON text to Gson. Null,
     * strings, numbers or a failed parse all return null, and any exception is also sent to
     * Crashlytics.
     */
    private fun parseSnapshotValue(snapshotValue: Any?): LiveEventStatus? {
        try {
            when (snapshotValue) {
                is Map<*, *> -> {
                    val json = JSONObject(snapshotValue as Map<*, *>)
                    return Gson().fromJson(json.toString(), LiveEventStatus::class.java)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return null
    }

    /**
     * A single listener instance lets `stopListening` and `startListening` remove exactly the
     * object that was added to the current reference.
     */
    private val valueListener = object : ValueEventListener {
        override fun onCancelled(databaseError: DatabaseError) {
            Logger.error("Failed to read value: ${databaseError.toException()}")
            updateStatusFromMetadata()
        }

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val snapshotValue = parseSnapshotValue(dataSnapshot.value)
            // A missing node, a non-map value or a parse failure all land here, so the indicator
            // falls back to the content's own metadata.
            if (snapshotValue == null) updateStatusFromMetadata()
            else updateEventStatus(snapshotValue)
        }
    }

    /**
     * Each text part is appended with its own colour and the spannable is committed once at the
     * end. A null or empty part list hides the badge.
     */
    private fun updateNewsBadge(newsBadge: Badge) {
        Logger.debug("news badge $newsBadge")
        if (!newsBadge.text.isNullOrEmpty()) {
            with(binding) {
                newsBadge.text?.forEach {
                    badge.appendColoredText(it.text, it.color)
                }
                badge.commitSpannableText()
                badge.setBackgroundColor(newsBadge.backgroundColor)
                badge.isVisible = true
            }
        } else {
            binding.badge.isVisible = false
        }
    }

    private fun resetViews() {
        with(binding) {
            badgeDuration.isVisible = false
            playIcon.isVisible = false
            streamTime.isVisible = false
            liveStatus.isVisible = false
            badge.isVisible = false
            title.maxLines = 2
        }
        // Clearing the cached status lets the first status for a newly bound item pass the
        // duplicate check in `updateEventStatus`, even if it equals the previous item's status.
        liveStatus = null
    }

    private fun hideLiveStatus() {
        with(binding) { liveStatus.isVisible = false }
    }

    private fun showLiveStatus() {
        with(binding.liveStatus) {
            setStatusLive(true)
            startCountdown()
            isVisible = true
        }
    }

    private fun showUpcomingStatus() {
        with(binding.liveStatus) {
            showUpcoming()
            isVisible = true
        }
    }

    /**
     * Last status string applied to the indicator. It starts empty, is set to null on each bind,
     * and is compared before every snapshot update.
     */
    private var liveStatus: String? = ""

    private fun startListening() {
        data?.takeIf { it.isLiveOrChannel }?.let { liveData ->
            val database = FirebaseHelper.getDatabase(context)
            // The listener is detached from any earlier reference before replacing it, so repeated
            // calls never leave two subscriptions feeding this view.
            liveReference?.removeEventListener(valueListener)
            liveReference = database.getReference("live_events/${liveData.backgroundId}").also {
                it.addValueEventListener(valueListener)
            }
            Logger.debug("Start listening event status for id ${liveData.backgroundId} [${liveReference?.hashCode()}]")
        }
    }

    private fun stopListening() {
        liveReference?.let {
            Logger.debug("Stop listening event status [${liveReference?.hashCode()}]")
            liveReference?.removeEventListener(valueListener)
            liveReference = null
        }
    }

    private fun updateEventStatus(status: LiveEventStatus) {
        // Repeated snapshots with the same status are skipped. For example, if two "LIVE"
        // snapshots arrive in a row, the second returns here and the countdown is not restarted.
        if (liveStatus == status.status) return
        liveStatus = status.status
        data?.let {
            Logger.debug("updateEventStatus [${hashCode()}] ${it.backgroundId} || ${status.status}")
            applyStatus(it)
        }
    }

    private fun updateStatusFromMetadata() {
        Logger.debug("updateEventStatus from metadata")
        data?.let {
            // Without server data, `isLive` maps to "LIVE" (indicator shown) or "ENDED", which
            // falls through to the hide branch in `applyStatus`.
            liveStatus = if (it.isLive) "LIVE" else "ENDED"
            applyStatus(it)
        }
    }

    private fun applyStatus(content: LiveContent) {
        // Highlight items never show the status indicator, whatever status arrives.
        if (content.kind == "HIGHLIGHT") return
        // An unknown or missing status leaves the indicator as it is
        if (!liveStatus.isNullOrEmpty()) {
            // "LIVE", "BLACKOUT" and "BREAKTIME" all draw the same live indicator; any other
            // non-empty value, such as "ENDED", hides it.
            when (liveStatus) {
                "UPCOMING" -> showUpcomingStatus()
                "LIVE" -> showLiveStatus()
                "BLACKOUT" -> showLiveStatus()
                "BREAKTIME" -> showLiveStatus()
                else -> hideLiveStatus()
            }
        }
    }

    fun bindData() {
        // The listener is stopped first so that a recycled card stops receiving status for the
        // item it showed before.
        stopListening()
        resetViews()
        data?.let { news ->
            Logger.debug("news content type: ${news.kind}")
            binding.liveImage.loadImageWithTransition(context, news.player?.storyArt?.url, width = posterWidth)
            binding.title.maxLines = 2

            when (news.kind) {
                "HIGHLIGHT" -> {
                    binding.title.text = news.backgroundIdValue
                    binding.playIcon.isVisible = news.isLive
                    // Duration is checked before view count. The value is multiplied by 1000
                    // before formatting, so 90 becomes 90000. If neither is present, the badge
                    // stays hidden from `resetViews`.
                    if ((news.duration ?: 0L) > 0) {
                        binding.badgeDuration.text = (news.duration!! * 1000).formatDuration()
                        binding.badgeDuration.isVisible = true
                    } else if (!news.viewCount.isNullOrEmpty()) {
                        binding.badgeDuration.text = news.viewCount
                        binding.badgeDuration.isVisible = true
                    }
                    news.liveState?.let { updateNewsBadge(it) }
                }
                "CHANNEL" -> {
                    binding.title.text = news.backgroundIdValue
                    // At this point `liveStatus` is null from `resetViews`, so this call changes
                    // nothing. The indicator appears only once a snapshot or the metadata fallback
                    // sets a status.
                    applyStatus(news)
                    // A detached card starts listening later in `onAttachedToWindow`.
                    if (isAttachedToWindow) startListening()
                }
                else -> {
                    // do nothing
                }
            }

            // `throttleFirst` lets the first tap through and drops any further taps in the next
            // 500 ms.
            RxView.clicks(this).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(LiveEventClickAction(news, this))
        }
    }

    class LiveEventClickAction(val item: LiveContent, val view: LiveEventCardView) : Action1<Void> {
        override fun call(aVoid: Void?) {
            // Non-highlight items always forward the click; highlights forward it only while
            // `isLive` is true.
            if (item.kind != "HIGHLIGHT" || item.isLive) {
                view.liveItemCallback?.onLiveItemClicked(item, view.eventName.toString(), view.liveClickEvent)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startListening()
    }

    override fun onDetachedFromWindow() {
        // The listener is removed before the superclass detach so no status update reaches a card
        // that is off screen.
        stopListening()
        super.onDetachedFromWindow()
    }

    override fun onResumed() {
        stopListening()
    }

    override fun onReset() {
        startListening()
    }
}
