/*
 * Renders a card for live content: either a highlight with duration or view count and a badge, or
 * a channel with a live status indicator. bind resets the views, stops any earlier status
 * subscription and fills the card from data. For channels, if the card is attached, it subscribes
 * to a realtime database node keyed by the item's background id. Each update is parsed into a
 * status, and a changed status drives applyEventStatus. A failed parse or cancelled read falls
 * back to the item's own live flag instead. Window attach and detach and the lifecycle callbacks
 * start and stop the subscription, and clicks are throttled before they reach liveItemCallback.
 */
package app.news.epoxy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.content3.ClickEvent
import app.content3.LiveItemListener
import app.lifecycle.ExposureLifecycleObserver
import app.liveevent.LiveEventStatus
import logging.Logger
import app.model.Badge
import app.model.LiveContent
import app.model.isLiveOrChannel
import app.util.formatDuration
import app.util.loadImageWithTransition
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.FirebaseHelper
import com.telvilia.mobile.video.databinding.LayoutRevampEventCardBinding
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import app.util.show

import com.jakewharton.rxbinding.view.RxView
import rx.functions.Action1
class LiveEventCardView2 @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : SpringTranslationLayout(context, attrs, defStyleAttr), ExposureLifecycleObserver {
    private val binding: LayoutRevampEventCardBinding = LayoutRevampEventCardBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Read by bind and by each status callback; when it is null, bind only resets the views and no
     * status is applied.
     */
    var data: LiveContent? = null
    /**
     * Passed as a string to liveItemCallback when the card is clicked.
     */
    @JvmField
    var label: CharSequence = ""
    private val posterWidth: Int = context.resources.getDimension(R.dimen.default_poster_live_width).toInt()

    var liveItemCallback: LiveItemListener? = null
    var liveClickEvent: ClickEvent? = null
    /**
     * Last status applied, compared with each update so that an unchanged status is not applied
     * again; null after resetViews.
     */
    private var eventStatus: String? = ""
    /**
     * Node currently observed; non-null only while a subscription is active.
     */
    private var eventReference: DatabaseReference? = null
    /**
     * A single listener instance is kept so that removeEventListener can detach it from whichever
     * reference it was added to.
     */
    private val eventListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            val event = parseSnapshot(snapshot.value)
            // A null parse result, as for a non-map value, falls back to the content's own live
            // flag.
            if (event != null) updateEventStatus(event) else updateEventStatusFromMetadata()
        }

        override fun onCancelled(error: DatabaseError) {
            Logger.error("Failed to read value: " + error.toException())
            updateEventStatusFromMetadata()
        }
    }

    /**
     * Converts a map snapshot value to JSON and deserializes it with Gson. Non-map values give
     * null, and any exception is recorded to Crashlytics and also yields null.
     */
    private fun parseSnapshot(snapshotValue: Any?): LiveEventStatus? {
        return try {
            var status: LiveEventStatus? = null
            if (snapshotValue is Map<*, *>) {
                val jsonObject = JSONObject(snapshotValue as Map<*, *>?)
                val json = jsonObject.toString()
                val gson = Gson()
                status = gson.fromJson(json, LiveEventStatus::class.java)
            }
            status
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    /**
     * Appends each colored text segment before committing the spannable and showing the badge; a
     * null or empty text list hides the badge instead.
     */
    private fun showNewsBadge(badge: Badge) {
        Logger.debug("news badge $badge")
        if (badge.text.isNullOrEmpty()) {
            binding.badge.visibility = View.GONE
        } else {
            for (textWithColor in badge.text.orEmpty()) {
                binding.badge.appendColoredText(textWithColor.text, textWithColor.color)
            }
            binding.badge.commitSpannableText()
            binding.badge.setBackgroundColor(badge.backgroundColor)
            binding.badge.visibility = View.VISIBLE
        }
    }

    /**
     * Hides every optional element and clears the stored status, so a recycled card keeps nothing
     * from its previous item.
     */
    private fun resetViews() {
        binding.badgeDurationCardView.visibility = View.GONE
        binding.playIconCardView.visibility = View.GONE
        binding.streamTime.visibility = View.GONE
        binding.liveStatus.visibility = View.GONE
        binding.badge.visibility = View.GONE
        binding.title.maxLines = 2
        eventStatus = null
    }

    private fun hideLiveStatus() {
        binding.liveStatus.visibility = View.GONE
    }

    private fun showLiveStatus() {
        binding.liveStatus.setStatusLive(true)
        binding.liveStatus.startCountdown()
        binding.liveStatus.visibility = View.VISIBLE
    }

    private fun showUpcomingStatus() {
        binding.liveStatus.showUpcoming()
        binding.liveStatus.visibility = View.VISIBLE
    }

    /**
     * Only for live or channel content: detaches the listener from any previous node first, so it
     * is not left attached there, then observes live_events/ followed by the background id.
     */
    private fun startListeningEventStatus() {
        val data = this.data
        if (data != null && data.isLiveOrChannel) {
            val database = FirebaseHelper.getDatabase(context)
            if (eventReference != null) {
                eventReference!!.removeEventListener(eventListener)
            }
            eventReference = database.getReference("live_events/" + data.backgroundId)
            if (eventReference != null) {
                eventReference!!.addValueEventListener(eventListener)
            }
            Logger.debug("Start listening event status for id " + data.backgroundId + " [" + eventReference?.hashCode() + "]")
        }
    }

    /**
     * Detaches the listener and clears the reference; with no active subscription it does nothing.
     */
    private fun stopListeningEventStatus() {
        if (eventReference == null) return

        Logger.debug("Stop listening event status [" + eventReference!!.hashCode() + "]")
        eventReference!!.removeEventListener(eventListener)
        eventReference = null
    }

    /**
     * Ignores updates whose status equals the current one, so the indicator and its countdown
     * change only when the status does.
     */
    private fun updateEventStatus(liveEventStatus: LiveEventStatus) {
        if (eventStatus == liveEventStatus.status) return
        eventStatus = liveEventStatus.status

        data?.let {
            Logger.debug("updateEventStatus [" + hashCode() + "] " + it.backgroundId + " || " + liveEventStatus.status)
            applyEventStatus(it)
        }
    }

    /**
     * Derives LIVE or ENDED from the content's isLive flag and applies it without the equality
     * check used for database updates.
     */
    private fun updateEventStatusFromMetadata() {
        Logger.debug("updateEventStatus from metadata")

        data?.let {
            eventStatus = if (it.isLive) "LIVE" else "ENDED"
            applyEventStatus(it)
        }
    }

    /**
     * Highlights never show a live status, and a null or empty status leaves the indicator as it
     * is. UPCOMING shows the upcoming label; LIVE, BLACKOUT and BREAKTIME show the live state with
     * a countdown; any other value, such as ENDED, hides it.
     */
    private fun applyEventStatus(data: LiveContent) {
        if (data.kind == "HIGHLIGHT") {
            return
        }

        if (eventStatus.isNullOrEmpty()) {
            return
        }
        when (eventStatus) {
            "UPCOMING" -> showUpcomingStatus()
            "LIVE", "BLACKOUT", "BREAKTIME" -> showLiveStatus()
            else -> hideLiveStatus()
        }
    }

    /**
     * Call after setting data; each call rebuilds all view state from scratch for the current
     * item.
     */
    fun bind() {
        resetViews()
        stopListeningEventStatus()

        val data = this.data
        data?.let {
            Logger.debug("news content type: " + it.kind)

            binding.liveImage.loadImageWithTransition(
                    context,
                    it.player?.storyArt?.url,
                    posterWidth
            )

            binding.title.maxLines = 2

            // A positive duration, multiplied by 1000 before formatting, takes precedence over the
            // view count; for example 90 becomes 90000.
            if (it.kind == "HIGHLIGHT") {
                binding.title.text = it.backgroundIdValue
                binding.playIconCardView.visibility = if (it.isLive) View.VISIBLE else View.GONE

                if ((it.duration ?: 0) > 0) {
                    binding.badgeDurationCardView.show()
                    with(binding.badgeDurationTextView) {
                        text = ((it.duration ?: 0) * 1000).formatDuration()
                        visibility = View.VISIBLE
                    }
                } else if (!it.viewCount.isNullOrEmpty()) {
                    binding.badgeDurationCardView.show()
                    with(binding.badgeDurationTextView) {
                        text = it.viewCount
                        visibility = View.VISIBLE
                    }
                }

                it.liveState?.let { badge -> showNewsBadge(badge) }
            } else if (it.kind == "CHANNEL") {
                binding.title.text = it.backgroundIdValue
                // resetViews has just cleared eventStatus, so this returns without change until
                // the subscription delivers a status.
                applyEventStatus(data)
                // When the card is not yet attached, onAttachedToWindow starts the subscription
                // instead.
                if (isAttachedToWindow) startListeningEventStatus()
            }

            // Passes at most one click per 500 ms window to ClickCallback.
            RxView.clicks(this)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(ClickCallback(it, this))
        }
    }

    /**
     * Subscription lifetime follows window attachment, so a detached card stops receiving updates.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startListeningEventStatus()
    }

    override fun onDetachedFromWindow() {
        stopListeningEventStatus()
        super.onDetachedFromWindow()
    }

    /**
     * Resume stops the subscription and reset restarts it for the current data.
     */
    override fun onResumed() {
        stopListeningEventStatus()
    }

    override fun onReset() {
        startListeningEventStatus()
    }

    // Highlights only open when they are live
    class ClickCallback<T>(private val content: LiveContent, private val view: LiveEventCardView2): Action1<T> {
        /**
         * Non-highlight content always forwards the click, passing the card's label and click
         * event when a callback is set.
         */
        override fun call(t: T) {
            if (content.kind != "HIGHLIGHT" || content.isLive) {
                if (view.liveItemCallback != null) {
                    view.liveItemCallback?.onLiveItemClicked(content, view.label.toString(), view.liveClickEvent)
                }
            }
        }
    }
}
