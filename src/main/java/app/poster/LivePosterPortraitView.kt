/*
 * Shows one live event as a portrait poster card and keeps its live or upcoming badge current.
 * Setting eventContent drops the old subscription, binds the poster image and title, and picks an
 * indicator from the content metadata. It also wires throttled click handlers and, if the view is
 * attached, subscribes to a Firebase node for that event. Pushed values go through parseSnapshot
 * into updateEventStatus, or into updateStatusFromMetadata when reading or parsing fails; both end
 * in refreshStatusIndicator. The shared eventStatus string drives the indicator and also decides
 * which click callback fires.
 */
package app.poster

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import app.content3.ClickEvent
import app.content3.LiveItemListener
import ui.clicks.ViewClickObservable
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.FirebaseHelper
import com.telvilia.mobile.video.commons.views.LiveIndicatorView
import com.telvilia.mobile.video.databinding.LayoutPosterPortraitBinding
import com.telvilia.mobile.video.databinding.LayoutPosterPortraitGridBinding
import com.telvilia.mobile.video.databinding.LayoutPosterPortraitGridPlayBinding
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import app.lifecycle.ExposureLifecycleObserver
import app.liveevent.LiveEventStatus
import logging.Logger
import app.model.LiveContent
import app.model.isLiveNow
import app.model.isUpcoming
import org.json.JSONObject
import app.util.hide
import app.util.invisible
import app.util.loadImageWithPlaceholder
import app.util.show
import java.util.concurrent.TimeUnit

/**
 * isGridLayout and enablePlay together pick one of three layouts in init; attrs and defStyleAttr
 * go only to the superclass.
 */
class LivePosterPortraitView(context: Context,
                             isGridLayout: Boolean = false,
                             val enablePlay: Boolean = false,
                             attrs: AttributeSet? = null,
                             defStyleAttr: Int = 0) : SpringTranslationLayout(context, attrs, defStyleAttr), ExposureLifecycleObserver {

    // Views taken from whichever of the three poster layouts was inflated.
    private class PosterViews(
        val titleView: AppCompatTextView?,
        val liveIndicator: LiveIndicatorView?,
        val badgeView: ImageView?,
        val overlayView: ImageView?,
    ) {

        /**
         * For each view the Elvis chain takes the first non-null binding in the order grid-play,
         * grid, plain, so only one binding needs to be non-null.
         */
        constructor(portraitGridPlayBinding: LayoutPosterPortraitGridPlayBinding?,
                    portraitGridBinding: LayoutPosterPortraitGridBinding?,
                    portraitBinding: LayoutPosterPortraitBinding?
        ) : this (
                titleView = portraitGridPlayBinding?.title ?: portraitGridBinding?.title ?: portraitBinding?.title,
                liveIndicator = portraitGridPlayBinding?.eventBadge ?: portraitGridBinding?.eventBadge ?: portraitBinding?.eventBadge,
                badgeView = portraitGridPlayBinding?.playIcon ?: portraitGridBinding?.playIcon ?: portraitBinding?.playIcon,
                overlayView = portraitGridPlayBinding?.imagePoster ?: portraitGridBinding?.imagePoster ?: portraitBinding?.imagePoster,
            )
    }

    var position: Int = -1

    private val views: PosterViews

    /**
     * Non-null only while a listener is registered, which is how stopListeningStatus knows there
     * is something to remove.
     */
    private var statusReference: DatabaseReference? = null
    /**
     * Target width in pixels passed to the image loader; init doubles it when enablePlay is set.
     */
    private var posterWidth = context.resources.getDimension(R.dimen.default_poster_portrait_width).toInt()
    /**
     * Status string such as LIVE, UPCOMING, ENDED, BREAKTIME or BLACKOUT. bindEvent sets it from
     * metadata and hideBadges clears it to null; Firebase pushes or the metadata fallback then
     * overwrite it.
     */
    private var eventStatus: String? = ""
    /**
     * Created once in init so the same instance can be removed from whichever reference currently
     * holds it.
     */
    private val statusListener: ValueEventListener

    /**
     * Passed as a string to every click callback; the card itself displays backgroundIdValue
     * instead.
     */
    @JvmField
    var titleText: CharSequence = ""
    var titleClickEvent: ClickEvent? = null

    var eventCallback: LiveItemListener? = null
    var eventContent: LiveContent? = null
    set(data) {
        // The field is set before binding because the indicator helpers read eventContent. Setting
        // null leaves the previous views as they were.
        field = data
        // Dropping the old subscription first keeps a rebound view from receiving status for the
        // previous event.
        stopListeningStatus()
        data?.let {
            bindEvent(it)
            updateLiveIndicator(it)
            bindClickListeners()
        }
        // When not attached, onAttachedToWindow starts the listener later instead.
        if (isAttachedToWindow) startListeningStatus()
    }

    /**
     * Gives the plain portrait layout without play.
     */
    constructor(context: Context) : this(context , false)

    init {
        // Live status pushed from Firebase; falls back to the content metadata when unavailable.
        statusListener = object : ValueEventListener {
            override fun onCancelled(error: DatabaseError) {
                Logger.e("Failed to read value: " + error.toException())
                // A failed read rebuilds the indicator from isUpcoming and isLiveNow, so the card
                // still shows a state.
                updateStatusFromMetadata()
            }

            override fun onDataChange(snapshot: DataSnapshot) {
                // A value that is not a map, or that fails to parse, yields null and also routes
                // to the metadata fallback.
                parseSnapshot(snapshot.value)?.let(::updateEventStatus) ?: updateStatusFromMetadata()
            }
        }

        if (enablePlay) {
            posterWidth = context.resources.getDimension(R.dimen.default_poster_portrait_width).toInt() * 2
        }

        // The inflated binding is type-checked so only the matching PosterViews argument is
        // non-null; e.g. isGridLayout true and enablePlay false inflates the grid layout and
        // passes (null, grid, null).
        views = run {
            @LayoutRes val layoutId = if (isGridLayout) {
                if (enablePlay) R.layout.layout_poster_portrait_grid_play
                else R.layout.layout_poster_portrait_grid
            } else R.layout.layout_poster_portrait

            val inflater = LayoutInflater.from(context)
            when (layoutId) {
                R.layout.layout_poster_portrait_grid -> LayoutPosterPortraitGridBinding.inflate(inflater,this@LivePosterPortraitView)
                R.layout.layout_poster_portrait_grid_play ->LayoutPosterPortraitGridPlayBinding.inflate(inflater, this@LivePosterPortraitView)
                else -> LayoutPosterPortraitBinding.inflate(inflater, this@LivePosterPortraitView)
            }.run {
                PosterViews(
                    if (this is LayoutPosterPortraitGridPlayBinding) this else null,
                    if (this is LayoutPosterPortraitGridBinding) this else null,
                    if (this is LayoutPosterPortraitBinding) this else null,
                )
            }
        }
    }

    private fun parseSnapshot(snapshotValue: Any?): LiveEventStatus? {
        if (snapshotValue is Map<*, *>) {
            try {
                // The map is turned into a JSON string through JSONObject so Gson can map its keys
                // onto LiveEventStatus fields.
                return Gson().fromJson(JSONObject(snapshotValue).toString(), LiveEventStatus::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                // Parse errors are reported to Crashlytics and swallowed; the caller treats the
                // resulting null as missing data.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        return null
    }

    /**
     * Order matters: a HIGHLIGHT item gets the highlight badge even if it is also live now, and
     * live now wins over upcoming.
     */
    private fun updateLiveIndicator(data: LiveContent?) {
        data?.let {
            when {
                it.kind == "HIGHLIGHT" -> showHighlight()
                it.isLiveNow -> showLiveIndicator()
                it.isUpcoming -> showUpcomingIndicator()
                else -> views.liveIndicator?.hide()
            }
        } ?: run {
            views.liveIndicator?.hide()
        }
    }

    private fun bindEvent(data: LiveContent) {
        // Resets badges and eventStatus so nothing from a previously bound item survives a rebind.
        hideBadges()
        val events = data.player
        // The poster image is preferred, with background as fallback; if both are null, url is
        // null.
        val imagePoster = events?.poster ?: events?.background
        val url = imagePoster?.url
        val title = data.backgroundIdValue ?: ""
        views.titleView?.text = title
        views.titleView?.show()
        // The image stays invisible, still taking space, with the title showing until the load
        // finishes; success swaps them and failure restores the title.
        views.overlayView?.invisible()
        views.overlayView?.let { imageView ->
            imageView.loadImageWithPlaceholder(context, url, posterWidth,
                onSuccess = {
                    views.overlayView?.show()
                    views.titleView?.hide()
                },
                onFailure = {
                    views.overlayView?.invisible()
                    views.titleView?.show()
                })
        }

        // Only LIVE items get an initial status here; other kinds keep the null set by hideBadges.
        if (data.kind == "LIVE") {
            when {
                data.isUpcoming -> eventStatus = "UPCOMING"
                data.isLiveNow -> eventStatus = "LIVE"
                else -> {
                    eventStatus = "ENDED"
                }
            }
        }

        // The play badge appears only for a highlight whose isLive is true.
        if (data.kind == "HIGHLIGHT" && data.isLive){
            views.badgeView?.show()
        } else {
            views.badgeView?.hide()
        }

        // Posted so it runs after layout, when lineCount reflects the new text.
        post {
            adjustTitleLines()
        }
    }

    private fun hideBadges() {
        views.badgeView?.visibility = View.GONE
        views.liveIndicator?.visibility = View.GONE

        eventStatus = null
    }

    private fun showHighlight() {
        views.liveIndicator?.showHighlight()
        views.liveIndicator?.show()
    }

    private fun showLiveIndicator() {
        // Passes isLiveNow of the current content, or false when none is bound.
        views.liveIndicator?.setStatusLive(eventContent?.let { it.isLiveNow } ?: false)
        views.liveIndicator?.startCountdown()
        views.liveIndicator?.show()
    }

    private fun showUpcomingIndicator() {
        views.liveIndicator?.showUpcoming()
        views.liveIndicator?.show()
    }

    /**
     * Both subscriptions let through only the first click in each 500 ms window.
     */
    private fun bindClickListeners() {
        eventContent?.run {
            ViewClickObservable.clicks(this@LivePosterPortraitView).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    eventContent?.let { content ->
                        if (content.kind == "HIGHLIGHT" || eventStatus == "LIVE") {
                            if (content.isLive) eventCallback?.onLiveItemPlayClicked(content, titleText.toString(), trackingEvent = titleClickEvent)
                            else {
                                Logger.d("Asset ID is Empty")
                                eventCallback?.onLiveItemClicked(content, titleText.toString(), titleClickEvent)
                            }
                        } else {
                            eventCallback?.onLiveItemClicked(content, titleText.toString(), titleClickEvent)
                        }
                    }
                }

            views.badgeView?.let{
                ViewClickObservable.clicks(it).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Requests playback for the content captured when the listeners were bound.
                    eventCallback?.onLiveItemPlayClicked(this, titleText.toString(), trackingEvent = titleClickEvent)
                }
            }
        }
    }

    private fun startListeningStatus() {
        // Only LIVE items are subscribed, at the path live_events/ followed by backgroundId.
        if (eventContent?.kind == "LIVE") {
            val database = FirebaseHelper.getDatabase(context)
            // Any earlier registration is removed before the reference is replaced, so the
            // listener is not attached twice.
            statusReference?.removeEventListener(statusListener)
            statusReference = database.getReference("live_events/" + eventContent?.backgroundId)
            statusReference?.addValueEventListener(statusListener)
            Logger.d("Start listening event status for id " + eventContent?.backgroundId + " [" + statusReference?.hashCode() + "]")
        }
    }

    private fun stopListeningStatus() {
        // This is a no-op unless a reference is held.
        if (statusReference != null) {
            Logger.d("Stop listening event status [" + statusReference?.hashCode() + "]")
            statusReference?.removeEventListener(statusListener)
            statusReference = null
        }
    }

    private fun updateEventStatus(data: LiveEventStatus) {
        // Unchanged statuses are ignored, so repeated pushes do not restart the countdown.
        if (eventStatus != data.status) {
            eventStatus = data.status
            eventContent?.let { content ->
                Logger.d("updateEventStatus [" + hashCode() + "] " + content.backgroundId + " || " + eventStatus)
                refreshStatusIndicator(content)
            }
        }
    }

    private fun updateStatusFromMetadata() {
        Logger.d("updateEventStatus from metadata")
        eventContent?.let { content ->
            eventStatus = when {
                content.isUpcoming -> "UPCOMING"
                content.isLiveNow -> "LIVE"
                else -> "ENDED"
            }
            refreshStatusIndicator(content)
        }
    }

    private fun refreshStatusIndicator(content: LiveContent) {
        // Highlights keep their highlight badge whatever status is pushed, and a null or empty
        // status leaves the indicator untouched.
        if (content.kind != "HIGHLIGHT") {
            if (!eventStatus.isNullOrEmpty()) {
                // BLACKOUT and BREAKTIME also show the live indicator; a push of ENDED hides it.
                if (eventStatus == "BLACKOUT" || eventStatus == "LIVE" || eventStatus == "BREAKTIME") {
                    showLiveIndicator()
                } else if (eventStatus == "UPCOMING") {
                    showUpcomingIndicator()
                } else {
                    hideLiveIndicator()
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startListeningStatus()
    }

    /**
     * The listener is removed whenever the view leaves the window, pairing with
     * onAttachedToWindow.
     */
    override fun onDetachedFromWindow() {
        stopListeningStatus()
        super.onDetachedFromWindow()
    }

    /**
     * The subscription is stopped on onResumed and restarted on onReset, in both cases only while
     * content is bound.
     */
    override fun onResumed() {
        if (eventContent != null) {
            stopListeningStatus()
        }
    }

    override fun onReset() {
        if (eventContent != null) {
            startListeningStatus()
        }
    }

    /**
     * Caps the title at two lines only when the text already wraps; single-line titles keep their
     * layout's maxLines.
     */
    private fun adjustTitleLines() {
        views.titleView?.let { title ->
            if (title.lineCount > 1) {
                title.maxLines = 2
            }
        }
    }

    private fun hideLiveIndicator() {
        views.liveIndicator?.hide()
    }
}
