/*
 * Displays one poster card for a media item: a title that stands in for the poster until the image
 * loads, text or image badges, a live/upcoming event badge, and a throttled click that goes to
 * contentCallback. Assigning playContent drives everything: it rebinds the image and title,
 * refreshes the badges, subscribes to clicks and, for "EVENT" items while attached, listens to a
 * Firebase Realtime Database node. Snapshots from that node, or the item's own metadata when the
 * read fails or can't be parsed, set liveStatus, which picks the event badge. Attach, detach and
 * the lifecycle callbacks start and stop that listener. badgeVariant chooses the badge view and
 * the margins that refreshBadges applies.
 */
package app.poster

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import app.content3.ClickEvent
import app.content3.ItemClickListener
import app.content5.ContentItem
import app.lifecycle.ExposureLifecycleObserver
import app.liveevent.LiveEventStatus
import app.model.Badge
import app.model.BadgePostprocessGuide.BadgeGuide.ImageBadge
import app.model.ExperimentalBadgeGroups.ExperimentGroup
import app.model.MediaItem2
import app.model.isLive
import app.model.isLiveNow
import app.model.isUpcoming
import app.model.toViewItem
import app.util.loadImageWithPlaceholder
import app.util.loadImageWithTag
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.FirebaseHelper
import com.telvilia.mobile.video.databinding.LayoutPosterPortraitGridPlayBinding
import com.telvilia.mobile.video.features.discover.epoxy.SpringTranslationLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import logging.Logger
import org.json.JSONObject
import ui.clicks.ViewClickObservable
import java.util.concurrent.TimeUnit
import app.util.getDimenPixelSize
import app.util.hide
import app.util.invisible
import app.util.show

/**
 * isGridView only matters in init; setGridView can change the grid layout later.
 */
internal class PosterPortraitGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    isGridView: Boolean = false,
) : SpringTranslationLayout(context, attrs, defStyleAttr), ExposureLifecycleObserver {

    /**
     * Inflating with this as the parent attaches the layout's views straight to this view.
     */
    private val binding: LayoutPosterPortraitGridPlayBinding =
        LayoutPosterPortraitGridPlayBinding.inflate(LayoutInflater.from(context), this)

    init {
        // In grid mode the card's width is MATCH_PARENT and its height is 0, so its height comes
        // from the layout's constraints.
        if (isGridView) {
            binding.cardPoster.layoutParams =
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0)
        }
        binding.imageGradient.visibility = View.GONE
    }

    private var gridView = false

    /**
     * Passed as text to the item click callback together with titleClickEvent.
     */
    @JvmField
    var titleText: CharSequence = ""


    var titleClickEvent: ClickEvent? = null
    
    /**
     * When this list is non-null, refreshBadges and the playContent setter show these image badges
     * in place of the text badge.
     */
    var imageBadges: List<ImageBadge>? = null

    /**
     * getDimension returns a float in pixels; toInt truncates it, and the result is the width
     * passed to the image loader.
     */
    private val defaultPosterWidth =
        context.resources.getDimension(R.dimen.default_poster_portrait_width).toInt()

    var position = -1

    var contentCallback: ItemClickListener? = null

    /**
     * Only groups B and C use the experimental badge view and margins; group A and null fall
     * through to the default branches.
     */
    var badgeVariant: ExperimentGroup? = ExperimentGroup.KEY_GROUP_A

    /**
     * Passing false only stores the flag and leaves the card's current layout params as they are.
     */
    fun setGridView(isGridView: Boolean) {
        gridView = isGridView
        if (gridView) {
            binding.cardPoster.layoutParams =
                ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0)
        }
    }

    /**
     * The order matters: the old listener is stopped first, then the views are rebound, and
     * listening restarts only for the new item.
     */
    var playContent: MediaItem2? = null
        set(content) {
            field = content
            stopListeningEvent()

            // A ContentItem with no poster gives an empty URL. Any other item falls back from the
            // player poster to the player background, and to null if it has neither.
            val url: String? =
                if (content is ContentItem) {
                    content.images?.poster?.url ?: ""
                } else {

                    content?.let {
                        if (it.player?.poster != null) it.player?.poster?.url
                        else if (it.player?.background != null) it.player?.background?.url
                        else null
                    }

                }
            // The text put in the title is backgroundIdValue, or an empty string if it is missing.
            // It shows only while the poster is missing or fails to load.
            bindTitleAndImage(playContent?.backgroundIdValue?:"", url, playContent?.isLive?:false)
            updateEventBadge(field)
            // The text badge is hidden first, and updateBadge then shows it again only if
            // liveState has text.
            hideBadges()
            updateBadge(playContent?.liveState)
            imageBadges?.let { bindImageBadges(it) }
            binding.playIcon.hide() // PLAYICON 제거하기

            content?.let {
                setupClickListener(it.kind)

                // Derive event status from metadata
                if (it.kind == "LIVE") {
                    liveStatus = when {
                        it.isUpcoming -> "UPCOMING"
                        it.isLiveNow -> "LIVE"
                        else -> "ENDED"
                    }
                }
            }

            // If the view isn't attached yet, onAttachedToWindow starts the listener instead.
            if (isAttachedToWindow) startListeningEvent()
        }

    /**
     * Resuming removes the database listener, and onReset adds it back.
     */
    override fun onResumed() {
        if (playContent != null) {
            stopListeningEvent()
        }
    }

    /**
     * The badges are either image badges or the text badge, never both. For example, with
     * imageBadges null and liveState text "NEW", only binding.badge is shown.
     */
    fun refreshBadges() {
        applyVariantMargins()
        hideBadges()
        
        // imageBadges가 있으면 이미지 배지로 바인딩
        imageBadges?.let { imageBadgesList ->
            bindImageBadges(imageBadgesList)
        } ?: run {
            // imageBadges가 없으면 기존 방식 사용
            updateBadge(playContent?.liveState)
        }
    }

    /**
     * Example for group C: if spacing_super_tiny were 2px and spacing_quarter_xs 4px, the badge's
     * left margin would be 2px and the card's side margins 6px, with 4px top margins on the card
     * and the poster.
     */
    private fun applyVariantMargins() {


       when(badgeVariant) {
            ExperimentGroup.KEY_GROUP_C -> {
               val margin = getDimenPixelSize(R.dimen.spacing_super_tiny)
               val poster_image_margin = getDimenPixelSize(R.dimen.spacing_quarter_xs)
               var layoutParams = binding.expBadge.layoutParams as ViewGroup.MarginLayoutParams
               layoutParams.apply { leftMargin = margin }
               binding.expBadge.layoutParams = layoutParams
               // This cast assumes expBadge sits inside a ConstraintLayout; under any other parent
               // it would throw a ClassCastException.
               layoutParams = binding.expBadge.layoutParams as ConstraintLayout.LayoutParams
               layoutParams.apply {   height = getDimenPixelSize(R.dimen.new_rail_badge_height) }
               binding.expBadge.layoutParams = layoutParams

               val imagePosterLayoutParams = binding.imagePoster.layoutParams as ViewGroup.MarginLayoutParams
               imagePosterLayoutParams.apply { topMargin = poster_image_margin }
               binding.imagePoster.layoutParams = imagePosterLayoutParams

               val cardLayoutParams = binding.cardPoster.layoutParams as ViewGroup.MarginLayoutParams
               cardLayoutParams.apply { topMargin = poster_image_margin
                   leftMargin = margin + poster_image_margin
                   rightMargin = margin + poster_image_margin
                }
               binding.cardPoster.layoutParams = cardLayoutParams
            }
            // Group B keeps the small side margin but sets the top margins to 0 and uses the
            // legacy badge height.
            ExperimentGroup.KEY_GROUP_B -> {
               val margin = getDimenPixelSize(R.dimen.spacing_super_tiny)
               var layoutParams = binding.expBadge.layoutParams as ViewGroup.MarginLayoutParams
               layoutParams.apply { leftMargin = margin }
               binding.expBadge.layoutParams = layoutParams

               layoutParams = binding.expBadge.layoutParams as ConstraintLayout.LayoutParams
               layoutParams.apply { height = getDimenPixelSize(R.dimen.legacy_rail_badge_height) }
               binding.expBadge.layoutParams = layoutParams

               val imagePosterLayoutParams = binding.imagePoster.layoutParams as ViewGroup.MarginLayoutParams
               imagePosterLayoutParams.apply { topMargin = 0 }
               binding.imagePoster.layoutParams = imagePosterLayoutParams

               val cardLayoutParams = binding.cardPoster.layoutParams as ViewGroup.MarginLayoutParams
               cardLayoutParams.apply {
                   topMargin = 0
                   leftMargin = margin
                   rightMargin = margin
               }
               binding.cardPoster.layoutParams = cardLayoutParams

            }
            else -> {
                val margin = getDimenPixelSize(R.dimen.spacing_super_tiny)
                val imagePosterLayoutParams = binding.imagePoster.layoutParams as ViewGroup.MarginLayoutParams
                imagePosterLayoutParams.apply { topMargin = 0 }
                binding.imagePoster.layoutParams = imagePosterLayoutParams

                val cardLayoutParams = binding.cardPoster.layoutParams as ViewGroup.MarginLayoutParams
                cardLayoutParams.apply {
                    topMargin = 0
                    leftMargin = margin
                    rightMargin = margin
                }
                binding.cardPoster.layoutParams = cardLayoutParams
            }
        }
    }

    // 이미지 배지들을 바인딩하는 함수
    private fun bindImageBadges(imageBadgesList: List<ImageBadge>) {
        hideBadges()

        // Groups B and C draw image badges in expBadge. Every other variant uses
        // topLeftBadgeImageView, and the unused view is set to GONE.
        val targetLayout = if(badgeVariant == ExperimentGroup.KEY_GROUP_C || badgeVariant == ExperimentGroup.KEY_GROUP_B) {
            binding.topLeftBadgeImageView.visibility = View.GONE
            binding.expBadge.visibility = View.VISIBLE
            binding.expBadge
        }
        else {
            binding.topLeftBadgeImageView.visibility = View.VISIBLE
            binding.expBadge.visibility = View.GONE
            binding.topLeftBadgeImageView
        }

        // Every badge in the list is loaded into the same target view, and an empty list leaves
        // the target hidden.
        imageBadgesList.forEach { imageBadge ->
            targetLayout.show()
            targetLayout.loadImageWithTag(
                this@PosterPortraitGridView.context,
                imageBadge.url,
                0)
        }
    }

    /**
     * Database values arrive as nested Maps. Each one is turned back into JSON and then into
     * LiveEventStatus by Gson. A value that isn't a Map returns null, and a parsing error is
     * recorded to Crashlytics and also returns null.
     */
    private fun parseSnapshot(snapshotValue: Any?): LiveEventStatus? {
        return try {
            (snapshotValue as? Map<*, *>)?.let {
                val value = JSONObject(it).toString()
                Gson().fromJson(value, LiveEventStatus::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().let { crashlytics ->
                crashlytics.recordException(e)
            }
            null
        }
    }

    /**
     * A null badge and a badge with null or empty text are both hidden.
     */
    private fun updateBadge(badge: Badge?) {
        if (badge == null) {
            binding.badge.hide()
        } else if (badge.text.isNullOrEmpty()) {
            binding.badge.hide()
        } else {
            binding.badge.setupBadge(badge.toViewItem())
            binding.badge.show()
        }
    }

    /**
     * Live now takes precedence over upcoming when both are true.
     */
    private fun updateEventBadge(content: MediaItem2?) {
        if (content == null) {
            binding.eventBadge.hide()
        } else if (content.isLiveNow) {
            showLiveIndicator()
        } else if (content.isUpcoming) {
            showUpcomingIndicator()
        } else {
            binding.eventBadge.hide()
        }
    }

    private fun bindTitleAndImage(title: String, posterUrl: String?, isLive: Boolean = false) {
        resetOverlays()

        // Poster 이미지가 없는 경우 Title을 디스플레이 함
        binding.title.text = title
        binding.title.show()
        // The poster is made invisible rather than gone, so it keeps its place while the title
        // shows through. A successful load swaps them, and a failure keeps the title.
        binding.imagePoster.invisible()

        binding.imagePoster.loadImageWithPlaceholder(
            context, posterUrl, defaultPosterWidth,
            onSuccess = {
                binding.imagePoster.show()
                binding.title.hide()
            },
            onFailure = {
                binding.imagePoster.invisible()
                binding.title.show()
            }
        )
        
        // Set watch-now views visibility (these views may be absent from the layout)
        binding.txtWatchNow?.visibility = if (isLive) View.VISIBLE else View.GONE
        // Safe calls are used because the binding may not contain these views.
        binding.buttonWatchNow?.visibility = if (isLive) View.VISIBLE else View.GONE

        // 레이아웃 이후 title 줄 수 확인
        post {
            // lineCount is only valid after layout, so the check is posted to run after the next
            // layout pass.
            limitTitleLines()
        }
    }

    private fun hideBadges() {
        binding.badge.hide()
        binding.expBadge.hide()
        binding.topLeftBadgeImageView.hide()
    }

    /**
     * Clearing liveStatus stops applyEventStatus from skipping the first database status for a
     * newly bound item.
     */
    private fun resetOverlays() {
        binding.playIcon.isGone = true
        binding.eventBadge.isGone = true

        liveStatus = null
    }

    private fun showLiveIndicator() {
        // The argument is true when there is no content or the content is not live.
        binding.eventBadge.setStatusLive(playContent?.isLive?.not() ?: true)
        binding.eventBadge.showLiveBadge()
        binding.eventBadge.show()
    }

    private fun showUpcomingIndicator() {
        binding.eventBadge.showUpcoming()
        binding.eventBadge.show()
    }

    // Database
    private var eventReference: DatabaseReference? = null
    /**
     * This holds the last status applied. It is compared in applyEventStatus so that repeated
     * snapshots with the same status don't redraw the badge.
     */
    private var liveStatus: String? = ""

    /**
     * A single listener instance is shared, so removeEventListener can detach exactly what
     * addValueEventListener attached.
     */
    private val eventListener = object : ValueEventListener {
        override fun onCancelled(databaseError: DatabaseError) {
            Logger.e("Failed to read value: ${databaseError.toException()}")
            updateStatusFromMetadata()
        }

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // When parsing gives no status, the badge is derived from the item's metadata instead.
            val status = parseSnapshot(dataSnapshot.value)
            if (status != null) {
                applyEventStatus(status)
            } else {
                updateStatusFromMetadata()
            }
        }
    }

    private fun startListeningEvent() {
        val content = playContent ?: return
        // Only items of kind "EVENT" listen to live_events/<backgroundId>. Any previous reference
        // is detached first, so a second start never leaves two listeners attached.
        if (content.kind == "EVENT") {
            val database = FirebaseHelper.getDatabase(context)
            eventReference?.removeEventListener(eventListener)
            eventReference = database.getReference("live_events/${content.backgroundId}")
            eventReference?.addValueEventListener(eventListener)

            Logger.d(
                message = "Start listening event status for id ${content.backgroundId} [${eventReference?.hashCode()}]"
            )
        }
    }

    /**
     * If nothing is being listened to, this returns early, which makes repeated stops harmless.
     */
    private fun stopListeningEvent() {
        eventReference ?: return

        Logger.d(
            message =  "Stop listening event status [${eventReference.hashCode()}]"
        )

        eventReference?.removeEventListener(eventListener)
        eventReference = null
    }

    private fun applyEventStatus(eventStatus: LiveEventStatus) {
        // An unchanged status returns early. Otherwise it is stored and then the badge is updated.
        if (liveStatus == eventStatus.status) return

        liveStatus = eventStatus.status
        playContent?.let { content ->
            Logger.d(
                message =  "updateEventStatus [${hashCode()}] ${content.backgroundId} || ${eventStatus.status}"
            )
            updateEventStatus(content)
        }
    }

    private fun updateStatusFromMetadata() {
        Logger.d(
            message =  "updateEventStatus from metadata"
        )
        playContent?.let { content ->
            liveStatus = when {
                content.isUpcoming -> "UPCOMING"
                content.isLiveNow -> "LIVE"
                else -> "ENDED"
            }
            updateEventStatus(content)
        }
    }

    /**
     * HIGHLIGHT items never show an event badge. A null or empty status leaves the badge
     * unchanged, "UPCOMING" shows upcoming, LIVE, BLACKOUT and BREAKTIME show live, and any other
     * value hides it.
     */
    private fun updateEventStatus(content: MediaItem2) {
        if (content.kind == "HIGHLIGHT") return

        if (liveStatus.isNullOrEmpty()) return

        when(liveStatus) {
            "UPCOMING" -> showUpcomingIndicator()
            "LIVE",
            "BLACKOUT",
            "BREAKTIME" -> showLiveIndicator()
            else -> hideLiveIndicator()
        }
    }

    /**
     * maxLines is only set to 2 once the text wraps. It is never reset, so a recycled view keeps
     * that limit.
     */
    private fun limitTitleLines() {
        // 2줄 이상인 경우에만 maxLines 변경
        if (binding.title.lineCount > 1) {
            binding.title.maxLines = 2
        }
    }

    private fun hideLiveIndicator() {
        binding.eventBadge.hide()
    }

    /**
     * After a click, further clicks within 500 ms are ignored. Content is read when the click
     * happens, so the callback always gets the currently bound item.
     */
    private fun setupClickListener(kind: String?) {
        ViewClickObservable.clicks(this@PosterPortraitGridView)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                playContent?.let { content ->
                    contentCallback?.onItemClicked(content, titleText.toString(), titleClickEvent)
                }
            }
    }

    /**
     * Attaching starts listening and detaching stops it, so the database listener never outlives
     * the view's time in the window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startListeningEvent()
    }

    override fun onDetachedFromWindow() {
        stopListeningEvent()
        super.onDetachedFromWindow()
    }

    /**
     * Listening restarts only when an item is bound, and startListeningEvent itself limits this to
     * "EVENT" items.
     */
    override fun onReset() {
        if (playContent != null) {
            startListeningEvent()
        }
    }
}
