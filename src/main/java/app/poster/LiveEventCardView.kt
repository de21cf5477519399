/*
 * Shows a card for a live, channel or highlight item and, for live and channel items, keeps its
 * status indicator in step with the Firebase Realtime Database node "live_events/<id>". Setting
 * eventContent removes any previous listener, rebinds image, title and indicators, and subscribes
 * a throttled click handler. Listening starts at bind time only if the view is attached, and
 * otherwise in onAttachedToWindow; detaching removes the listener. Each database value is parsed
 * into a LiveEventStatus, and a cancel or unusable value falls back to a status derived from the
 * content's own fields. Both paths set currentStatus and end in updateStreamInfo, which chooses
 * the indicator.
 */
package app.poster

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.content3.ClickEvent
import app.content3.LiveItemListener
import app.lifecycle.ExposureLifecycleObserver
import app.liveevent.LiveEventStatus
import logging.Logger
import app.model.Badge
import app.model.LiveContent
import app.model.currentLiveState
import app.model.isLiveNow
import app.model.isLiveOrChannel
import app.model.isNews
import app.model.isUpcoming
import app.util.formatDuration
import app.util.loadImageWithTransition
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.FirebaseHelper
import com.telvilia.mobile.video.databinding.LayoutEventCategoryCardBinding
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.concurrent.TimeUnit
import org.json.JSONObject

import com.jakewharton.rxbinding.view.RxView
import rx.functions.Action1
@Instrumented
class LiveEventCardView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SpringTranslationLayout(context, attrs, defStyleAttr), ExposureLifecycleObserver {
    private val posterWidth = context.resources.getDimension(R.dimen.default_poster_live_width).toInt()
    private val binding = LayoutEventCategoryCardBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The old listener is stopped before binding, so a reused card stops receiving the previous
     * item's updates. Setting null only clears the field and stops listening; the views keep
     * whatever they last showed.
     */
    var eventContent: LiveContent? = null
        set(data) {
            field = data
            stopListening()
            data?.let {
                bindContent(it)
                setupClickListener(it)
            }
        }
    var eventCallback: LiveItemListener? = null
    var sourceType: CharSequence = ""
    var titleClickEvent: ClickEvent? = null

    /**
     * The last applied status string. While it is null or empty, updateStreamInfo leaves the
     * indicator untouched.
     */
    private var currentStatus: String? = ""
    /**
     * Non-null exactly while valueListener is registered on it, which stopListening and
     * startListening rely on.
     */
    private var liveEventRef: DatabaseReference? = null

    /**
     * A single listener instance is reused for every reference, so removeEventListener matches the
     * one that was added.
     */
    private val valueListener = object : ValueEventListener {
        override fun onCancelled(error: DatabaseError) {
            Logger.logError("Failed to read value: ${error.toException()}")
            // If the read is cancelled, the indicator is still set, from the content's own fields.
            updateStatusFromMetadata()
        }

        override fun onDataChange(snapshot: DataSnapshot) {
            val status = try {
                val snapshotValue = snapshot.value
                // Only a map-shaped value is parsed: it is turned into JSON text and read by Gson
                // into LiveEventStatus. A missing or scalar value gives null, and so does a parse
                // error, which is also reported to Crashlytics.
                if (snapshotValue is Map<*, *>) {
                    Gson().fromJson(JSONObject(snapshotValue).toString(), LiveEventStatus::class.java)
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                null
            }

            // Any null result, whether from a missing node, a non-map value or a failed parse,
            // falls back to the metadata path.
            status?.let {
                updateStatus(it)
            } ?: run {
                updateStatusFromMetadata()
            }
        }
    }

    /**
     * Appends each coloured text segment, then commits the spannable; a null or empty segment list
     * hides the badge.
     */
    private fun bindBadge(badge: Badge) {
        if (!badge.text.isNullOrEmpty()) {
            badge.text?.forEach {
                binding.badge.appendColoredText(it.text, it.color)
            }
            binding.badge.commitSpannableText()
            binding.badge.setBackgroundColor(badge.backgroundColor)
            binding.badge.visibility = VISIBLE
        } else {
            binding.badge.visibility = GONE
        }
    }

    private fun bindContent(content: LiveContent) {
        // Resets every indicator and currentStatus first, so a recycled card shows none of the
        // previous item's state.
        hideIndicators()

        binding.liveImage.loadImageWithTransition(context, content.player?.storyArt?.url, posterWidth)
        binding.title.text = content.backgroundIdValue

        // Kinds other than these three get only the image and the title.
        when (content.kind) {
            "HIGHLIGHT" -> {
                binding.playIcon.visibility = if (content.isLive) VISIBLE else GONE

                // The value is multiplied by 1000 before formatting, so a duration of 90 is
                // formatted from 90000. A null or non-positive duration leaves the badge hidden.
                content.duration?.takeIf { it > 0 }?.let {
                    binding.badgeDuration.text = (it * 1000).formatDuration()
                    binding.badgeDuration.visibility = VISIBLE
                }

                // News highlights show their liveState badge, if they have one; other highlights
                // show the highlight indicator.
                if (content.isNews) {
                    content.liveState?.let {
                        bindBadge(it)
                    }
                } else {
                    showLiveIndicator()
                }
            }
            "LIVE", "CHANNEL" -> {
                binding.playIcon.visibility = GONE
                // currentStatus was just cleared, so this draws nothing until the listener or the
                // metadata fallback supplies a status.
                updateStreamInfo(content)
                // A detached card starts listening in onAttachedToWindow instead.
                if (isAttachedToWindow) startListening()
            }
        }
    }

    private fun hideIndicators() {
        binding.badge.visibility = GONE
        binding.liveStatus.visibility = GONE
        binding.badgeDuration.visibility = GONE
        binding.playIcon.visibility = GONE
        currentStatus = null
    }

    private fun hideLiveStatus() {
        binding.liveStatus.visibility = GONE
    }

    private fun showLiveIndicator() {
        binding.liveStatus.apply {
            showHighlight()
            visibility = VISIBLE
        }
    }

    private fun showLiveStatus() {
        binding.liveStatus.apply {
            // Live styling applies unless currentLiveState is "ENDED", and it is off when no
            // content is bound.
            setStatusLive(eventContent?.let { it.currentLiveState != "ENDED" } ?: false)
            startCountdown()
            visibility = VISIBLE
        }
    }

    private fun showUpcomingIndicator() {
        binding.liveStatus.apply {
            showUpcoming()
            visibility = VISIBLE
        }
    }

    private fun startListening() {
        // Only live or channel content is listened to. Any previously held reference is unhooked
        // first, so calls from both the setter and attach never register twice.
        eventContent?.takeIf { it.isLiveOrChannel }?.let {
            val database = FirebaseHelper.getDatabase(context)
            liveEventRef?.removeEventListener(valueListener)
            liveEventRef = database.getReference("live_events/" + it.id)
            liveEventRef?.addValueEventListener(valueListener)
            Logger.log("Start listening event status for id " + it.id + " [" + liveEventRef?.hashCode() + "]")
        }
    }

    private fun stopListening() {
        // Does nothing unless a reference is held.
        if (liveEventRef != null) {
            Logger.log("Stop listening event status [" + liveEventRef?.hashCode() + "]")
            liveEventRef?.removeEventListener(valueListener)
            liveEventRef = null
        }
    }

    private fun updateStatus(eventStatus: LiveEventStatus) {
        // Repeated deliveries of the same status are ignored, so the indicator and countdown
        // change only on a real status change.
        if (currentStatus == eventStatus.status) {
            return
        }

        currentStatus = eventStatus.status
        eventContent?.let {
            Logger.log("updateEventStatus [" + this.hashCode() + "] " + it.id + " " + it.backgroundIdValue + " || " + currentStatus)
            updateStreamInfo(it)
        }
    }

    private fun updateStatusFromMetadata() {
        eventContent?.let {
            Logger.log("updateEventStatus from metadata " + it.id + " " + it.backgroundIdValue + " || " + it.isLive)
            // Traced: isLiveNow with isLive false gives "ENDED" and with isLive true gives "LIVE".
            // Not live now but upcoming gives "UPCOMING", and not live now and not upcoming gives
            // "ENDED".
            currentStatus = when {
                it.isLiveNow -> if (!it.isLive) "ENDED" else "LIVE"
                it.isUpcoming -> "UPCOMING"
                !it.isLiveNow -> "ENDED"
                else -> "LIVE"
            }
            updateStreamInfo(it)
        }
    }

    private fun updateStreamInfo(content: LiveContent) {
        Logger.log("updateStreamInfo " + content.id + " " + content.backgroundIdValue)
        // Highlights never get a status indicator here. "LIVE", "BLACKOUT" and "BREAKTIME" show
        // the live status with countdown, "UPCOMING" shows the upcoming indicator, and any other
        // value such as "ENDED" hides it.
        if (content.kind != "HIGHLIGHT" && !currentStatus.isNullOrEmpty()) {
            when (currentStatus) {
                "LIVE", "BLACKOUT", "BREAKTIME" -> showLiveStatus()
                "UPCOMING" -> showUpcomingIndicator()
                else -> hideLiveStatus()
            }
        }
    }

    private fun setupClickListener(content: LiveContent) {
        // Only the first click in each 500 ms window reaches EventClickListener.
        RxView.clicks(this)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(EventClickListener(content, this))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startListening()
    }

    override fun onDetachedFromWindow() {
        stopListening()
        super.onDetachedFromWindow()
    }

    /**
     * With content bound, onResumed stops listening and onReset starts it again; with no content
     * both do nothing.
     */
    override fun onResumed() {
        eventContent?.let {
            stopListening()
        }
    }

    override fun onReset() {
        eventContent?.let {
            startListening()
        }
    }

    class EventClickListener(private val content: LiveContent, private val cardView: LiveEventCardView) : Action1<Void> {
        override fun call(v: Void?) {
            // A highlight forwards a play click only while live; live and channel items forward an
            // item click. Other kinds ignore the click.
            when (content.kind) {
                "HIGHLIGHT" -> if (content.isLive) {
                    cardView.eventCallback?.onLiveItemPlayClicked(content, cardView.sourceType.toString(), trackingEvent = cardView.titleClickEvent)
                }
                "LIVE", "CHANNEL" -> cardView.eventCallback?.onLiveItemClicked(content, cardView.sourceType.toString(), cardView.titleClickEvent)
            }
        }
    }
}
