/*
 * Displays one hero card in a carousel for a live, channel or highlight item, with its title,
 * artwork, badges, a watch-now button, CTA banners and an optional sports vote. The caller sets
 * the public fields and then calls resetDescriptionAndVote. That method resets the card, fills it
 * from data, and starts listening to the realtime database node live_events/<backgroundId>. The
 * shared eventStatus string comes either from that node or from the item's own metadata, and it
 * decides whether the live badge, the watch-now button or the vote panel is shown. onPageSelected
 * loads the vote and starts listening, while onLoadComplete and onDetachedFromWindow cancel the
 * vote polling job and remove the database listener. Vote results pass through handleVoteData,
 * which caches them, binds them and may schedule the next poll.
 */
package app.prevmatch

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.config.ProfileSettings
import app.content3.HeroListener
import app.content3.LiveItemListener
import app.content3.ClickEvent
import video.support.getDisplayWidthPixels
import video.support.isTablet
import discover.fragments.DiscoverFragment
import app.liveevent.LiveEventStatus
import app.lifecycle.CarouselPageListener
import app.model.Badge
import app.model.BadgePostprocessGuide.BadgeGuide
import app.model.Event2
import app.model.ExperimentalBadgeGroups
import app.model.FeedSection
import app.model.LiveContent
import app.model.SportsVote
import app.model.isLiveNow
import app.model.isLiveOrChannel
import app.model.isNews
import app.model.isSports
import app.model.isTvShowOrLive
import app.model.isUpcoming
import app.model.toViewItem
import app.model.toViewItems
import logging.Logger
import app.util.getDimensionPixelSizeCompat
import app.util.fetchImageDrawable
import app.util.loadImageWithPlaceholder
import app.util.loadImageWithTag
import app.util.ifNotBlank
import app.util.parseColorOrDefault
import app.util.toDateTimeShort
import com.brightcove.player.R as BrightcoveR
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DateTextFormatter
import com.telvilia.mobile.video.commons.helpers.FirebaseHelper
import com.telvilia.mobile.video.databinding.LayoutFeedPlayerItemSpotlightV3Binding
import com.telvilia.mobile.video.features.discover.SportsVoteViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.jakewharton.rxbinding.view.RxView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import app.util.getDimenPixelSize
import app.util.hide
import app.util.show

/**
 * Implements CarouselPageListener so the carousel can report focus changes through onPageSelected
 * and onLoadComplete.
 */
class LiveHeroPlayerItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    ConstraintLayout(context, attrs, defStyleAttr), CarouselPageListener {

    /**
     * Passing this as the parent attaches the inflated layout to this view. Binding fields read
     * with ?. are views that may be absent from some layout variants.
     */
    private val binding =
        LayoutFeedPlayerItemSpotlightV3Binding.inflate(LayoutInflater.from(context), this)

    /**
     * Receives watch-now and artwork taps. It also receives an Event2 after each successful poll.
     */
    var liveItemCallback: LiveItemListener? = null
    /**
     * Sent as the tracking event with every click. When it is a FeedTitleClickEvent, its
     * horizontalOrder is read in the watch-now handler.
     */
    var liveClickEvent: ClickEvent? = null

    /**
     * Receives taps on both the legacy promo banner and the new CTA.
     */
    var heroCallback: HeroListener? = null

    /**
     * The bound item. Almost every method does nothing when it is null. Assigning it does not
     * refresh the card; resetDescriptionAndVote must be called afterwards.
     */
    var data: LiveContent? = null

    /**
     * Only rowName is read, and it is used as the spotlight text for HIGHLIGHT items. It falls
     * back to an empty string when null.
     */
    var feedRow: FeedSection? = null
    var showPromotionBanner: Boolean = false
    /**
     * Latest vote per backgroundId. handleVoteData writes to it, and bindVoteFromCache reads it so
     * a rebound card shows the last known vote before any network reply.
     */
    var voteCacheForOnBind: MutableMap<String, SportsVote> = LinkedHashMap()
    /**
     * onPageSelected checks whether this activity's current fragment is a DiscoverFragment. If it
     * is null or not a BaseActivity, every focus is treated as an unfocus.
     */
    var activity: Activity? = null
    /**
     * Applied to the root layout params on every reset, so it must be set before binding.
     */
    var heroHeight = 0
    var heroWidth = 0

    /**
     * These lateinit values must be assigned before any tap, because the click handlers call
     * toString on them and would throw if they were unset.
     */
    lateinit var sourceType: CharSequence
    lateinit var pageSource: CharSequence
    lateinit var feedType: CharSequence
    /**
     * Its theme mode chooses where badges are placed, and its playback settings may supply image
     * badges. When it is null, the default placements are used and badges come only from data.
     */
    var settingsManager: ProfileSettings? = null
    /**
     * Read at bind time by the dimen, colour, CTA and mute-icon choices. A change therefore takes
     * effect only at the next resetDescriptionAndVote.
     */
    var isNewHeroExperience: Boolean = false

    /**
     * Holds at most one pending re-poll. handleVoteData replaces it, and cancelVoteJob clears it.
     */
    private var currentPollingJob: Job? = null

    //live_event
    private var eventStatus: String? = ""

    /**
     * The database node currently being listened to, or null when the card is not listening.
     */
    private var eventReference: DatabaseReference? = null

    /**
     * A single listener instance, so that removeEventListener detaches the same object that was
     * added.
     */
    private val eventListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // Returns null when the snapshot is not a map or cannot be parsed.
            val liveEventStatus = convertToLiveEventStatus(dataSnapshot.value)

            if (liveEventStatus == null) {
                // 이벤트 상태 정보가 없을 때에는 메타 데이터에 포함된 상태를 참조합니다.
                updateEventStatusFromMetadata()
            } else {
                // Applies the status pushed from the database; metadata is not consulted in this
                // branch.
                updateEventStatus(liveEventStatus)
            }
        }

        override fun onCancelled(databaseError: DatabaseError) {
            // A cancelled read falls back to metadata, so the card still shows a status.
            Logger.error("Failed to read value: " + databaseError.toException())

            // 이벤트 상태를 읽지 못했을 때에는 메타 데이터에 포함된 상태를 참조합니다.
            updateEventStatusFromMetadata()
        }
    }

    /**
     * The first access fixes the value, including null when the view has no view-model store owner
     * yet. After a null result, vote loading and submitting never reach a view model.
     */
    internal val viewModel by lazy { findViewTreeViewModelStoreOwner()?.let { ViewModelProvider(it).get(SportsVoteViewModel::class.java) } }

    /**
     * Sets the card's corner radius and the same margin on all four sides, with sizes depending on
     * isNewHeroExperience.
     */
    private fun applyHeroCardStyle() {
        with(binding) {
            cardContainer?.radius =
                context.getDimensionPixelSizeCompat(
                    if (isNewHeroExperience) R.dimen.new_discover_hero_card_radius
                    else R.dimen.discover_hero_card_radius
                ).toFloat()
        }

        binding.cardContainer?.let {
            // This cast assumes the card's parent uses margin layout params.
            val layoutParams = it.layoutParams as MarginLayoutParams
            val size = context.getDimensionPixelSizeCompat(
                if (isNewHeroExperience) R.dimen.spacing_xs else R.dimen.spacing_half_s
            )

            layoutParams.marginStart = size
            layoutParams.marginEnd = size
            layoutParams.topMargin = size
            layoutParams.bottomMargin = size
            // Reassigning the params makes the view apply the changed margins.
            it.layoutParams = layoutParams
        }
    }

    /**
     * Every tap source is throttled with throttleFirst, so taps within 500 ms after an accepted
     * tap are dropped.
     */
    init {
        RxView.clicks(binding.buttonWatchNow).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // A HIGHLIGHT item opens only while it is live. Every other kind always opens.
                data?.let { data ->
                    if (data.kind != "HIGHLIGHT" || data.isLive) {

                        // 상세 이동 시 feedrow adapter position 정보를 사용하기 위해 position 을 변환해 준다.
                        // ClickEvent 에 horizontal order 를 사용하는 FeedTitleClick 이 아닌 경우에는  0 으로 처리
                        var feedSectionOrder = 0
                        liveClickEvent?.let { clickEvent ->
                            if (clickEvent is ClickEvent.FeedTitleClickEvent) {
                                feedSectionOrder = clickEvent.horizontalOrder
                            }
                        }
                        // Sends the item, the source strings and the tracking event to the
                        // listener, which decides where to navigate.
                        liveItemCallback?.onLiveItemClicked(
                            data, sourceType.toString(),
                            liveClickEvent,
                            pageSource.toString()
                        )
                    }
                }
            }

        // A tap on the artwork starts playback directly, but only for LIVE and CHANNEL items.
        // Other kinds ignore it.
        RxView.clicks(binding.imageSpotlight).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            data?.let { data ->
                if (data.kind == "LIVE" || data.kind == "CHANNEL") {
                    liveItemCallback?.onLiveItemPlayClicked(
                        data, sourceType.toString(), pageSource.toString(),
                        trackingEvent = liveClickEvent
                    )
                }
            }
        }

        // The legacy promo banner and the new CTA both end up in onPromoClick.
        RxView.clicks(binding.layoutCtaHero.promoBanner).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                onPromoClick()
            }
        RxView.clicks(binding.newCtaHero).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                onPromoClick()
            }
    }

    /**
     * Sends an empty handler string when the item has no CTA. When liveClickEvent is null, it
     * sends a new FeedTitleClickEvent instead.
     */
    private fun onPromoClick() {
        data?.let { data ->
            val customHandler = data.cta?.customHandler ?: ""
            heroCallback?.onHeroClicked(
                data, sourceType.toString(), liveClickEvent ?: ClickEvent.FeedTitleClickEvent(),
                pageSource.toString(), customHandler
            )
        }
    }

    /**
     * Detaches only while data is non-null. After detaching, it nulls the reference so later calls
     * do nothing.
     */
    private fun stopListeningEventStatus() {
        eventReference?.let {
            if (data != null) {
                Logger.debug("Stop listening event status [" + it.hashCode() + "]")
                eventReference?.removeEventListener(eventListener)
                eventReference = null
            }
        }
    }

    /**
     * Cancels any pending poll delay and forgets the job.
     */
    private fun cancelVoteJob() {
        currentPollingJob?.cancel()
        currentPollingJob = null
    }

    /**
     * An object node arrives as a Map. The map is rewritten as JSON text and read by Gson into
     * LiveEventStatus. Any other value, including null, gives null. Parse errors are logged,
     * reported to Crashlytics and also give null.
     */
    private fun convertToLiveEventStatus(dataSnapshotValue: Any?): LiveEventStatus? {
        try {
            if (dataSnapshotValue is Map<*, *>) {
                return Gson().fromJson(
                    JSONObject(dataSnapshotValue).toString(),
                    LiveEventStatus::class.java,
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return null
    }

    /**
     * Infers a status from the item when the database gives none. The first matching branch wins;
     * for example, an item matching isLiveOrChannel with isLive false becomes ENDED before the
     * isUpcoming check is ever reached.
     */
    private fun updateEventStatusFromMetadata() {
        Logger.debug("updateEventStatus from metadata")
        // The local non-null copy shadows the property for the rest of the method.
        val data = data ?: return

        eventStatus =
            when {
                data.isLiveOrChannel -> {
                    if (data.isLive) "LIVE" else "ENDED"
                }
                data.isUpcoming -> "UPCOMING"
                !data.isLiveNow -> "ENDED"
                else -> "LIVE"
            }
        updateLiveStatusUi(data)
    }

    /**
     * Returns early when the pushed status equals the current one, so repeated snapshots do not
     * redraw the card or restart the badge countdown. The metadata path has no such check.
     */
    private fun updateEventStatus(eventStatus: LiveEventStatus) {
        Logger.debug("updateEventStatus $eventStatus")
        if (this@LiveHeroPlayerItemView.eventStatus == eventStatus.status) return
        this@LiveHeroPlayerItemView.eventStatus = eventStatus.status
        data?.let { updateLiveStatusUi(it) }
    }

    /**
     * In the new experience, the CDP icon is hidden and the mute icon is pinned to the top end.
     * Otherwise the mute icon sits to the right of the CDP icon, centred on it. Both branches set
     * the same four constraints and three margins, so a reused view keeps nothing from the other
     * mode.
     */
    private fun updateMuteIconLayout() {
        if (isNewHeroExperience) {
            binding.buttonCDPIcon.hide()
            binding.buttonMuteIcon.updateLayoutParams<ConstraintLayout.LayoutParams> {
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
            binding.buttonMuteIcon.updateLayoutParams<MarginLayoutParams> {
                marginEnd = context.resources.getDimensionPixelSize(R.dimen.spacing_sm)
                marginStart = 0
                topMargin = context.resources.getDimensionPixelSize(R.dimen.spacing_sm)
            }
        } else {
            binding.buttonMuteIcon.updateLayoutParams<ConstraintLayout.LayoutParams> {
                startToEnd = R.id.buttonCDPIcon
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = R.id.buttonCDPIcon
                topToTop = R.id.buttonCDPIcon
            }
            binding.buttonMuteIcon.updateLayoutParams<MarginLayoutParams> {
                marginStart = context.resources.getDimensionPixelSize(R.dimen.spacing_sm)
                topMargin = 0
                marginEnd = 0
            }
        }
    }

    /**
     * The track colour is transparent in the new experience and grey otherwise; the indicator
     * colour is grey in the new experience and primary otherwise.
     */
    private fun updateProgressColors() {
        binding.progressBar?.setTrackColor(
            ContextCompat.getColor(
                context,
                if (isNewHeroExperience) R.color.transparency else R.color.greyscales_500,
            ),
        )

        binding.progressBar?.setIndicatorColor(
            ContextCompat.getColor(
                context,
                if (isNewHeroExperience) R.color.greyscales_500 else R.color.primary,
            ),
        )
    }

    /**
     * HIGHLIGHT items show the watch-now button only while live and the vote panel otherwise. LIVE
     * and CHANNEL items follow eventStatus: an empty status hides the button and badge, UPCOMING
     * leaves the card as it is, LIVE, BLACKOUT and BREAKTIME show the live state, and any other
     * value such as ENDED hides both. Other kinds are left unchanged.
     */
    private fun updateLiveStatusUi(data: LiveContent) {
        when (data.kind) {
            "HIGHLIGHT" -> {
                binding.buttonWatchNow.isVisible = data.isLive
                binding.voteLayout.isVisible = !data.isLive
                binding.voteTime.apply { isVisible = !data.isLive }
                if (data.isNews) {
                    // News highlights show their liveState as a custom badge instead of the
                    // highlight badge.
                    data.liveState?.let { showNewsBadge(it) }
                } else {
                    binding.liveEventBadge.showHighlight()
                    showLiveBadgePosition()
                }
                binding.dummyButtonViewArea?.isVisible =
                    binding.buttonWatchNow.isVisible || binding.layoutCtaHero.root.isVisible
            }
            "LIVE", "CHANNEL" -> {
                //Gone badge -> set watch live now 버튼상태
                if (eventStatus.isNullOrEmpty()) {
                    binding.buttonWatchNow.isVisible = false
                    binding.liveEventBadge.isVisible = false
                } else {
                    when (eventStatus) {
                        "UPCOMING" -> {
                            // 업커밍: 아무것도 하지 않음
                        }
                        "LIVE", "BLACKOUT", "BREAKTIME" -> {
                            showLiveState()
                        }
                        else -> {
                            hideLiveBadge()
                        }
                    }
                }
            }
            else -> {
            }
        }

        // Recomputed after the branches because they may have changed the watch-now visibility.
        // The placeholder area is shown whenever the button or the legacy CTA is shown.
        binding.dummyButtonViewArea?.isVisible =
            binding.buttonWatchNow.isVisible || binding.layoutCtaHero.root.isVisible

        // The live badge takes priority, so the custom badge is never shown alongside it.
        if (binding.liveEventBadge.isVisible) {
            binding.customBadge.hide()
        }
    }

    /**
     * Hides both the badge and the button together; this is the state for ended or unknown
     * statuses.
     */
    private fun hideLiveBadge() {
        binding.liveEventBadge.isGone = true
        binding.buttonWatchNow.isGone = true
    }

    /**
     * Passes true only for a non-sports item. A sports item, or a null item, gets false.
     */
    private fun showLiveState() {
        binding.liveEventBadge.apply {
            // The badge is positioned before the countdown starts, so it appears in its final
            // place.
            setStatusLive(data?.let { !it.isSports } ?: false)
            showLiveBadgePosition()
            startCountdown()
        }
        binding.buttonWatchNow.isVisible = true
        binding.dummyButtonViewArea?.isVisible = true
        // The same colour is used for the background and the top button background, so the two
        // stay matched.
        val buttonColor =
            ContextCompat.getColor(
                context,
                if (isNewHeroExperience) R.color.light_blue_650 else R.color.primary,
            )
        binding.buttonWatchNow.apply {
            setBackground(buttonColor)
            setTopButtonBackgroudColor(buttonColor)
        }
        val item = data
        // Non-sports items use the generic watch-live text. Sports items, and the case where data
        // is null, use the sports text.
        binding.buttonWatchNow.setText(
            context.getString(
                if (item != null && !item.isSports) R.string.button_watch_live_now
                else R.string.button_watch_live_now_sports,
            )
        )
        // Showing the live state brings back the description and title and hides the vote, because
        // the two panels occupy the same area.
        showDescription()
    }

    /**
     * Rebuilds the CTA layout and title image before making the description visible and hiding the
     * vote panel and time.
     */
    private fun showDescription() {
        updateNewCtaLayout()
        data?.let { updateTitleImage(it) }
        binding.textDescription.show()
        binding.voteLayout.hide()
        binding.voteTime.hide()
    }

    /**
     * In theme groups B and C, the live badge sits just above the title barrier and the image
     * badge container moves to the top-left corner at the new badge height. Any other group,
     * including a null settingsManager, pins the live badge to the top-left with small margins and
     * hides the image badges.
     */
    private fun showLiveBadgePosition() {
        when (settingsManager?.getThemeMode()) {
            ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_B, ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_C -> {
                binding.liveEventBadge.apply {
                    updateLayoutParams<ConstraintLayout.LayoutParams> {
                        topToTop = ConstraintLayout.LayoutParams.UNSET
                        startToStart = R.id.guidelineLeft
                        bottomToTop = R.id.titleTopBarrier
                    }
                    updateLayoutParams<MarginLayoutParams> {
                        leftMargin = 0
                        topMargin = 0
                        bottomMargin = this@apply.getDimenPixelSize(R.dimen.spacing_sm)
                    }
                    isVisible = true
                }

                binding.imageBadgesContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topToTop = R.id.itemContainer
                    startToStart = R.id.itemContainer
                    bottomToTop = ConstraintLayout.LayoutParams.UNSET
                    height = this@LiveHeroPlayerItemView.getDimenPixelSize(R.dimen.new_hero_badge_height)
                }
                binding.imageBadgesContainer.updateLayoutParams<MarginLayoutParams> {
                    bottomMargin = 0
                }
            }
            else -> {
                binding.liveEventBadge.apply {
                    updateLayoutParams<ConstraintLayout.LayoutParams> {
                        topToTop = R.id.itemContainer
                        startToStart = R.id.itemContainer
                        bottomToTop = ConstraintLayout.LayoutParams.UNSET
                    }
                    updateLayoutParams<MarginLayoutParams> {
                        leftMargin = this@apply.getDimenPixelSize(R.dimen.spacing_sm)
                        topMargin = this@apply.getDimenPixelSize(R.dimen.spacing_sm)
                        bottomMargin = 0
                    }
                    isVisible = true
                }

                binding.imageBadgesContainer.hide()
            }
        }
    }

    /**
     * Hides the CTAs, watch-now button, title and description, and resets the bottom guideline to
     * the legacy margin.
     */
    private fun showVoteLayout() {
        binding.newCtaHero?.let { it.hide() }
        binding.layoutCtaHero.root.hide()
        binding.guidelineBottom.updateLayoutParams<ConstraintLayout.LayoutParams> {
            guideEnd =
                context.getDimensionPixelSizeCompat(R.dimen.discover_hero_player_guideline_bottom_margin)
        }
        binding.buttonWatchNow.hide()
        binding.imageTitle.hide()
        binding.textSpotlight.hide()
        binding.textDescription.hide()
        binding.voteLayout.show()
        // The vote time is shown only while the status is not one of the live statuses.
        if (!hasEventStatusLive(eventStatus)) {
            binding.voteTime.show()
        } else {
            binding.voteTime.hide()
        }
    }

    /**
     * Only items matching isTvShowOrLive are monitored. Removing the listener from any previous
     * node first means switching items never leaves two nodes feeding this card.
     */
    private fun startListeningEventStatus() {
        //live 만 eventstatus 모니터링
        data?.takeIf { it.isTvShowOrLive }?.let {
            val database = FirebaseHelper.getDatabase(context)
            eventReference?.removeEventListener(eventListener)
            eventReference = database.getReference("live_events" + "/" + it.backgroundId)
            // A value listener also delivers the node's current value soon after it is added, so
            // the status is filled without waiting for a change.
            eventReference?.addValueEventListener(eventListener)
            Logger.debug("Start listening event status for hero id " + it.backgroundId + " [" + eventReference?.hashCode() + "]")
        }
    }

    /**
     * Called when the hero leaves focus. It stops both the vote polling and the database listener.
     */
    override fun onLoadComplete() {
        Logger.info("onHeroUnfocused [hash]${hashCode()}[title]${data?.title}")
        cancelVoteJob()
        stopListeningEventStatus()
    }

    /**
     * The main bind step. It resets the card, fills text, artwork, title image, CTA and badges,
     * applies the status, starts listening and restores any vote. The styling calls at the end run
     * even when data is null.
     */
    fun resetDescriptionAndVote() {
        resetHeroLayout()
        data?.let { data ->
            binding.textSpotlight.text =
                if (data.kind == "HIGHLIGHT") feedRow?.rowName ?: ""
                else data.title
            binding.textDescription.show()
            // LIVE items show a formatted release date, with the short date string as the
            // fallback. CHANNEL items show the thumbnail field, falling back to the title. All
            // other kinds show the title.
            binding.textDescription.text = when (data.kind) {
                "LIVE" -> DateTextFormatter.format2(
                    context,
                    DateTextFormatter.DateFormatType2.HYBRID_STANDARD_DATE_MM_DD_DAY_COMPACT_TIME_HH_MM,
                    data.releaseDate,
                    data.releaseDate?.toDateTimeShort() ?: ""
                )
                "CHANNEL" -> data.thumbnail ?: data.title
                else -> data.title
            }

            // tablets and phones prefer different image variants
            val spotlightImage =
                if (context.isTablet()) {
                    (data.player?.heroLargeScreen ?: data.player?.background ?: data.player?.horizontalPoster)?.url
                } else {
                    (data.player?.hero ?: data.player?.horizontalPoster ?: data.player?.poster)?.url
                }

            // Clipping to the outline keeps the image inside the card's rounded shape.
            binding.imageSpotlight.clipToOutline = true
            binding.imageSpotlight.loadImageWithPlaceholder(context, spotlightImage, context.getDisplayWidthPixels())

            updateTitleImage(data)
            updateNewCtaLayout()
            // Clears old badges before a new source is chosen, so nothing from the previous item
            // remains.
            clearBadges()

            // Image badges from settings take precedence. A non-null but empty list reaches
            // setImageBadges, which hides the container, and data badges are not used in that
            // case.
            val imageBadges = settingsManager?.getPlaybackSettings()?.getImageBadges(
                this.data?.region,
                BadgeGuide.BadgeContext.FEED_HERO
            )
            if (imageBadges != null) {
                // Non-empty data badges are shown as custom badges. An empty or null list falls
                // back to the liveState badge, which hides the custom badge when it is null.
                setImageBadges(imageBadges)
            } else {
                data.badges?.let { badges ->
                    if (badges.isNotEmpty()) {
                        binding.customBadge.setupBadges(badges.toViewItems())
                        binding.customBadge.show()
                    } else {
                        setCustomBadge(data.liveState)
                    }
                } ?: setCustomBadge(data.liveState)
            }

            // At this point eventStatus is empty after the reset, so LIVE and CHANNEL cards hide
            // the watch-now button and badge until the database or metadata supplies a status.
            updateLiveStatusUi(data)
            startListeningEventStatus()
            // Items with the marketing_event_submission handler never show a vote; handleVoteData
            // applies the same rule.
            if (this.data?.cta?.customHandler != "marketing_event_submission") {
                bindVoteFromCache(data)
            }
        }
        applyCardLayout()
        applyHeroCardStyle()
        updateMuteIconLayout()
        updateProgressColors()
    }

    /**
     * Stops the polling and the listener when the view leaves the window, so neither keeps working
     * for an off-screen card.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelVoteJob()
        stopListeningEventStatus()
    }

    /**
     * Uses the cached vote first. Otherwise it uses the item's embedded vote, but only when that
     * vote has at least two options, because the binding reads options 0 and 1.
     */
    private fun bindVoteFromCache(item: LiveContent) {
        val cachedVote = voteCacheForOnBind[item.backgroundId]
        if (cachedVote != null) {
            bindVoteState(cachedVote)
        } else {
            item.voteInfo?.vote?.takeIf { it.optionInfos.size >= 2 }?.let { bindVoteState(it) }
        }
    }

    /**
     * When the host fragment is not a DiscoverFragment, focus is handled like an unfocus and
     * nothing is loaded.
     */
    override fun onPageSelected(position: Int) {
        Logger.info("onHeroFocused [hash]${hashCode()}[title]${data?.title}")
        if (((activity as? BaseActivity)?.currentFragment as? DiscoverFragment) == null) {
            onLoadComplete()
            return
        }
        data?.backgroundId.ifNotBlank {
            loadSportsVote(it, true)
        }
        // Starts listening again, because a previous unfocus removed the listener.
        startListeningEventStatus()
    }

    /**
     * Works from the first option's percent. For example, 70 and 30 with exposePercents give 70.
     * Both at 0 gives 50. With exposePercents false, the value is always 50, so hidden results
     * show an even bar.
     */
    private fun updateVoteProgress(vm: SportsVote) {
        var firstValue = vm.optionInfos[0].percent
        val secondValue = vm.optionInfos[1].percent

        if (firstValue == 0 && secondValue == 0) firstValue = 50

        val progress =
            if (vm.exposePercents) {
                firstValue
            } else {
                50
            }
        binding.voteLayout.apply {
            setProgress(progress)
            setPercentage(progress)
        }
    }

    /**
     * Expects at least two options, which every caller checks. The vote panel replaces the
     * description area first.
     */
    private fun bindVoteState(vm: SportsVote) {
        showVoteLayout()
        data?.let { item ->
            item.releaseDate?.let { date ->
                binding.voteTime.text =
                    DateTextFormatter.format2(
                        binding.root.context,
                        DateTextFormatter.DateFormatType2.HYBRID_STANDARD_DATE_MM_DD_DAY_COMPACT_TIME_HH_MM,
                        date,
                        date.toDateTimeShort()
                    )
            }
        }
        binding.voteLayout.setAnswers(vm.optionInfos[0].option, vm.optionInfos[1].option)
        binding.voteLayout.setQuestion(vm.question)
        if (!vm.hideTotalNumberOfVotes) {
            // The total is the sum of the two option counts; for example, 120 plus 80 shows 200.
            val totalVotes: Int = vm.optionInfos[0].vote + vm.optionInfos[1].vote

            binding.voteLayout.setVoteCount(totalVotes, vm.isVoteOpen)
        } else {
            binding.voteLayout.hideVoteCount()
        }
        // Update theme colours
        val leagueColor = data?.sections?.get("SPORTS")?.get("FOOTBALL")?.color
        // The colour comes from the SPORTS/FOOTBALL section and may be null.
        binding.voteLayout.setColor(leagueColor)
        // Update progress or add touch events
        if (vm.exposePercents) {
            // When percents are exposed, the results are shown and touches are removed. Otherwise,
            // each half submits its option index, 0 or 1, for the bound item.
            binding.voteLayout.animateTransitions(true, vm.afterVotingAction)
            binding.voteLayout.setTouchActions(null, null)
        } else {
            binding.voteLayout.animateTransitions(false, vm.afterVotingAction)
            data?.let { videoContentFeedItem ->
                binding.voteLayout.setTouchActions(
                    {
                        submitVote(videoContentFeedItem.backgroundId, 0)
                    },
                    {
                        submitVote(videoContentFeedItem.backgroundId, 1)
                    },
                )
            }
        }

        updateVoteProgress(vm)
    }

    /**
     * Runs in the view tree owner's lifecycle scope and suspends while the owner is below STARTED.
     * With no owner, nothing runs. Each emitted vote goes to handleVoteData with onFinish.
     */
    private fun loadSportsVote(id: String, live: Boolean, busy: Boolean = false, onFinish: (() -> Unit)? = null) {
        findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenStarted {
            viewModel?.getSportsVote(id, live, busy)?.collect { handleVoteData(it, onFinish) }
        }
    }

    /**
     * These three statuses count as live. In them, the vote is hidden and the watch-now state
     * applies.
     */
    private fun hasEventStatusLive(status: String?) =
        status == "LIVE" || status == "BLACKOUT" || status == "BREAKTIME"

    /**
     * After the vote is stored, the id returned by the flow is reloaded, so the panel shows the
     * updated counts.
     */
    private fun submitVote(id: String, option: Int) {
        findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenStarted {
            viewModel?.putSportsVote(id, option)?.collect { loadSportsVote(it, true) }
        }
    }

    /**
     * Ignores votes for another item, votes during a live status, votes with fewer than two
     * options, and marketing items. A passing vote is cached and bound before onSuccess runs.
     */
    internal fun handleVoteData(vm: SportsVote, onSuccess: (() -> Unit)? = null) {
        val backgroundId = data?.backgroundId ?: return
        if (backgroundId != vm.eventId) return
        if (hasEventStatusLive(eventStatus)) return
        if (vm.optionInfos.size < 2) return
        if (data?.cta?.customHandler == "marketing_event_submission") return
        voteCacheForOnBind[backgroundId] = vm
        bindVoteState(vm)
        onSuccess?.invoke()
        // Polling continues only while the vote asks for it, has a positive wait and is still
        // open.
        if (!vm.needToPoll) return
        val nextPollWaitTime = vm.nextPollWaitTimeInMs ?: return
        if (nextPollWaitTime > 0 && vm.isVoteOpen) {
            // The old job is cancelled first, so at most one delayed poll is pending.
            currentPollingJob?.cancel()
            currentPollingJob = null
            // Each poll leads back here through requestSportsVote and loadSportsVote. The loop
            // therefore runs until one of the conditions fails or cancelVoteJob is called on
            // unfocus or detach.
            currentPollingJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenStarted {
                delay(nextPollWaitTime.toLong())
                requestSportsVote(backgroundId)
            }
        }
    }

    /**
     * Marks the load as busy. After each poll that binds successfully, it reports an Event2 with
     * the item's id, release date and expiry.
     */
    private fun requestSportsVote(id: String) {
        loadSportsVote(id, true, true) {
            data?.let {
                liveItemCallback?.onEvent(
                    Event2(it.backgroundId, it.releaseDate, it.expiry, null, null)
                )
            }
        }
    }

    /**
     * A null badge hides the custom badge view; otherwise it shows that single badge.
     */
    private fun setCustomBadge(badge: Badge?) {
        if (badge == null) {
            binding.customBadge.hide()
        } else {
            binding.customBadge.setupBadge(
                badge.toViewItem()
            )
            binding.customBadge.show()
        }
    }

    /**
     * Clears the container and then adds one ImageView per badge at the computed height. An empty
     * list hides the container.
     */
    private fun setImageBadges(badges: List<BadgeGuide.ImageBadge>) {
        val badgeContainer = binding.imageBadgesContainer
        val context = binding.root.context

        clearBadges()

        if (badges.isNotEmpty()) {
            badgeContainer.show()

            for (imageBadge in badges) {
                var imageHeight = this.getDimenPixelSize(R.dimen.new_hero_badge_height)

                // The container constraints are set for each badge, with the same result every
                // time. Group A places the container above the title at the legacy height. Other
                // groups place it at the top-left corner at the new height.
                when (settingsManager?.getThemeMode()) {
                    ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_A -> {
                        badgeContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            topToTop = ConstraintLayout.LayoutParams.UNSET
                            startToStart = R.id.guidelineLeft
                            bottomToTop = R.id.titleTopBarrier
                            height = this@LiveHeroPlayerItemView.getDimenPixelSize(R.dimen.legacy_hero_badge_height)
                        }
                        badgeContainer.updateLayoutParams<MarginLayoutParams> {
                            bottomMargin = this@LiveHeroPlayerItemView.getDimenPixelSize(R.dimen.spacing_sm)
                        }
                    }
                    ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_B -> {
                        badgeContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            topToTop = R.id.itemContainer
                            startToStart = R.id.itemContainer
                            bottomToTop = ConstraintLayout.LayoutParams.UNSET
                            height = this@LiveHeroPlayerItemView.getDimenPixelSize(R.dimen.new_hero_badge_height)
                        }
                        badgeContainer.updateLayoutParams<MarginLayoutParams> {
                            bottomMargin = 0
                        }
                    }
                    else -> {
                        badgeContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            topToTop = R.id.itemContainer
                            startToStart = R.id.itemContainer
                            bottomToTop = ConstraintLayout.LayoutParams.UNSET
                            height = this@LiveHeroPlayerItemView.getDimenPixelSize(R.dimen.new_hero_badge_height)
                            imageHeight = this@LiveHeroPlayerItemView.getDimenPixelSize(R.dimen.new_hero_badge_height)
                        }
                        badgeContainer.updateLayoutParams<MarginLayoutParams> {
                            bottomMargin = 0
                        }
                    }
                }

                val badgeImageView =
                    ImageView(context).apply {
                        layoutParams =
                            ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                                imageHeight,
                            )
                        loadImageWithTag(context, imageBadge.url, 0)
                    }
                // Badges are added in list order.
                badgeContainer.addView(badgeImageView)
            }
        } else {
            badgeContainer.hide()
        }
    }

    /**
     * Hides both CTAs and resets the bottom guideline, then applies the first matching case. The
     * new experience with a pre-hero image and text, while not live, gets an image CTA. The new
     * experience with text gets a button CTA. The legacy experience shows the promo banner only
     * for marketing_event_submission. The new experience without text shows no CTA.
     */
    private fun updateNewCtaLayout() {
        // True when data is null or the item is not live.
        val isCtaAvailableStatus = !(data?.isLive ?: false)

        binding.newCtaHero.hide()
        binding.layoutCtaHero.root.hide()

        // The starting bottom margin, adjusted only by the two new-experience cases.
        var bottomSpace =
            context.getDimensionPixelSizeCompat(
                if (isNewHeroExperience) R.dimen.new_discover_hero_player_guideline_bottom_margin
                else R.dimen.discover_hero_player_guideline_bottom_margin,
            )

        binding.guidelineBottom.updateLayoutParams<ConstraintLayout.LayoutParams> {
            guideEnd =
                context.getDimensionPixelSizeCompat(R.dimen.discover_hero_player_guideline_bottom_margin)
        }

        when {
            isNewHeroExperience && isCtaAvailableStatus &&
                !data?.cta?.images?.preHeroMobile.isNullOrEmpty() &&
                !data?.cta?.ctaText.isNullOrEmpty() -> {
                // CTA shown over a background image
                binding.layoutCtaHero.root.hide()
                binding.newCtaHero.show()
                binding.voteLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    bottomToBottom = R.id.barrierButtonsTop
                }
                binding.guidelineBottom.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    if (!context.isTablet()) {
                        // On phones, the guideline end is the new margin plus the extra-large
                        // button height. Tablets keep only the new margin.
                        bottomSpace += context.getDimensionPixelSizeCompat(R.dimen.button_xlarge_min_height)
                    }
                    guideEnd = bottomSpace
                }
                binding.ivNewCtaChevron.hide()
                binding.tvNewCta.hide()
                binding.newCtaHero.background = null
                binding.tvNewCtaUpcoming.show()
                binding.tvNewCtaUpcoming.text = data?.cta?.ctaText
                binding.ivNewCtaBackground.show()
                binding.ivNewCtaBackground.loadImageWithTag(context, data?.cta?.images?.preHeroMobile, 0)
                // On tablets, the CTA starts at the parent edge with a fixed background width, and
                // the button barrier rests on it. On phones, it spans the full parent width.
                if (context.isTablet()) {
                    binding.newCtaHero.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        endToEnd = ConstraintLayout.LayoutParams.UNSET
                    }
                    binding.barrierButtonsTop.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        bottomToTop = R.id.newCtaHero
                    }
                    binding.ivNewCtaBackground.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        width = context.getDimensionPixelSizeCompat(R.dimen.new_hero_watch_now_button_min_width)
                    }
                } else {
                    binding.newCtaHero.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                }
            }
            isNewHeroExperience && !data?.cta?.ctaText.isNullOrEmpty() -> {
                // CTA button with text and chevron
                binding.layoutCtaHero.root.hide()
                binding.newCtaHero.show()
                binding.voteLayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    bottomToBottom = R.id.barrierButtonsTop
                }
                binding.guidelineBottom.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    if (!context.isTablet()) {
                        // On phones, this case uses the legacy margin plus the button height
                        // rather than the new margin. Tablets keep the new margin.
                        bottomSpace =
                            context.getDimensionPixelSizeCompat(R.dimen.button_xlarge_min_height) +
                                context.getDimensionPixelSizeCompat(R.dimen.discover_hero_player_guideline_bottom_margin)
                    }
                    guideEnd = bottomSpace
                }
                binding.tvNewCta.text = data?.cta?.ctaText
                binding.tvNewCta.show()
                binding.ivNewCtaChevron.show()
                binding.ivNewCtaBackground.hide()
                binding.tvNewCtaUpcoming.hide()

                if (data?.cta?.images?.horizontalCtaButton.isNullOrEmpty()) {
                    data?.cta?.ctaTextColor?.let { color ->
                        val colorHex = if (!color.startsWith("#", true)) "#$color" else color
                        val textColor = colorHex.parseColorOrDefault(context, R.color.black_0f1114)
                        // A parsed colour of -1 is opaque white, so the white chevron is chosen;
                        // any other colour uses the default chevron.
                        binding.ivNewCtaChevron.setImageResource(
                            if (textColor == -1) R.drawable.ic_hero_cta_chevron_right_white
                            else R.drawable.ic_hero_cta_chevron_right
                        )
                        binding.tvNewCta.setTextColor(textColor)
                    }
                    binding.newCtaHero.background = ContextCompat.getDrawable(
                        context,
                        if (context.isTablet()) R.drawable.bg_round_corner_white
                        else R.drawable.bg_bottom_round_corner_white
                    )
                } else {
                    // When the remote button image loads, white text and a white chevron sit on
                    // it. When it fails, the card falls back to the plain white background with
                    // dark text.
                    context.fetchImageDrawable(
                        data?.cta?.images?.horizontalCtaButton,
                        onSuccess = { drawable ->
                            binding.tvNewCta.setTextColor(ContextCompat.getColor(context, BrightcoveR.color.white))
                            binding.ivNewCtaChevron.setImageResource(R.drawable.ic_hero_cta_chevron_right_white)
                            binding.newCtaHero.background = drawable
                        },
                        onFailure = {
                            binding.tvNewCta.setTextColor(ContextCompat.getColor(context, R.color.black_0f1114))
                            binding.ivNewCtaChevron.setImageResource(R.drawable.ic_hero_cta_chevron_right)
                            binding.newCtaHero.background = ContextCompat.getDrawable(
                                context,
                                if (context.isTablet()) R.drawable.bg_round_corner_white
                                else R.drawable.bg_bottom_round_corner_white
                            )
                        },
                    )
                }

                // On tablets, the button is aligned to the right guideline at a fixed width. On
                // phones, it spans the parent.
                if (context.isTablet()) {
                    binding.newCtaHero.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        startToStart = ConstraintLayout.LayoutParams.UNSET
                        endToEnd = R.id.guidelineRight
                        width = context.getDimensionPixelSizeCompat(R.dimen.new_hero_event_cta_button_align_end_width)
                    }
                } else {
                    binding.newCtaHero.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                }
            }
            !isNewHeroExperience -> {
                val customHandler = data?.cta?.customHandler ?: ""
                if (customHandler == "marketing_event_submission") {
                    binding.layoutCtaHero.root.apply {
                        isVisible = true
                    }
                    binding.layoutCtaHero.promoBanner.apply {
                        // The banner fills its parent's height and is fitted inside it, with a
                        // placeholder shown while it loads.
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                        scaleType = ImageView.ScaleType.FIT_CENTER
                        val bannerUrl = data?.cta?.images?.bannerImageUrl ?: ""
                        loadImageWithTag(context, bannerUrl, 260, R.drawable.placeholder_banner_hero)
                        isVisible = true
                    }
                }
            }
        }
    }

    /**
     * Logs the badge and shows it through the custom badge view.
     */
    private fun showNewsBadge(liveState: Badge) {
        Logger.debug("news badge $liveState")

        setCustomBadge(liveState)
    }

    /**
     * When a title treatment URL exists, its image replaces the text title; otherwise the text
     * title is shown.
     */
    private fun updateTitleImage(item: LiveContent) {

        if (item.player?.titleTreatment?.url?.isNotEmpty() == true) {
            binding.imageTitle.loadImageWithTag(
                context,
                item.player?.titleTreatment?.url,
                width =
                    resources.getDimensionPixelSize(R.dimen.default_poster_landscape_width),
            )
            binding.imageTitle.show()
            binding.textSpotlight.hide()
        } else {
            binding.imageTitle.hide()
            binding.textSpotlight.show()
        }
    }

    /**
     * Sizes and shapes the watch-now button and positions the legacy CTA according to
     * isNewHeroExperience.
     */
    private fun applyCardLayout() {
        binding.buttonWatchNow.radius =
            getContext().getDimensionPixelSizeCompat(
                if (isNewHeroExperience) R.dimen.default_card_radius_v2
                else R.dimen.default_card_radius,
            ).toFloat()

        // For the new hero experience, adjust the size of the view
        val buttonHeight =
            getContext().getDimensionPixelSizeCompat(
                if (isNewHeroExperience) R.dimen.button_large_min_height_v2
                else R.dimen.button_large_min_height,
            )
        val buttonWidth =
            context.getDimensionPixelSizeCompat(
                if (isNewHeroExperience) R.dimen.new_hero_watch_now_button_min_width
                else R.dimen.hero_watch_now_button_min_width,
            )

        binding.buttonWatchNow.setDrawableContainerVisible(!isNewHeroExperience)
        binding.buttonWatchNow.updateLayoutParams<ConstraintLayout.LayoutParams> {
            startToStart = R.id.guidelineLeft
            height = buttonHeight

            //New Herocolor pattern 적용 이면서 테블릿 사용시 너비값 적용
            if (context.isTablet() && isNewHeroExperience) {
                width = buttonWidth
                minWidth = buttonWidth
                minimumWidth = buttonWidth
            }

            // On phones, the new experience stretches the button to the right guideline. In every
            // other case, the end is left unset, so the button keeps its own width.
            endToEnd = if (isNewHeroExperience) {
                if (context.isTablet()) ConstraintLayout.LayoutParams.UNSET
                else R.id.guidelineRight
            } else {
                ConstraintLayout.LayoutParams.UNSET
            }
        }

        // The legacy CTA sits to the right of the watch-now button. The new one starts at the
        // parent edge.
        if (isNewHeroExperience) {
            binding.layoutCtaHero.root.updateLayoutParams<ConstraintLayout.LayoutParams> {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }
        } else {
            binding.layoutCtaHero.root.updateLayoutParams<ConstraintLayout.LayoutParams> {
                startToEnd = R.id.buttonWatchNow
            }
        }

        // Keeps the placeholder area at the same height as the button it stands in for.
        binding.dummyButtonViewArea?.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = buttonHeight
        }
    }

    /**
     * 히어로 영역 초기화
     */
    private fun resetHeroLayout() {
        // Puts back the caller's hero size on every bind.
        binding.root.layoutParams.height = heroHeight
        binding.root.layoutParams.width = heroWidth
        // reset image layout to (0, 0, 0, 0)
        binding.imageSpotlight.layout(0, 0, 0, 0)
        // Both badges start hidden; the later bind steps show whichever one applies.
        binding.liveEventBadge.isGone = true
        binding.customBadge.isGone = true

        // reset CTA banner to it's original state -- gone
        binding.layoutCtaHero.root.apply {
            binding.layoutCtaHero.promoBanner.isVisible = false
            binding.layoutCtaHero.promoBanner.layout(0, 0, 0, 0)
            isVisible = false
        }

        // Clearing the status stops the next item from inheriting the previous one. It also means
        // the first database status is never skipped as a duplicate.
        eventStatus = ""

        // reset vote layout and vote time
        binding.voteLayout.hide()
        binding.voteTime.text = ""
        binding.voteTime.hide()
        // Restores the button's enabled colour for the current experience mode.
        binding.buttonWatchNow.enableBackgroundColor =
            ContextCompat.getColor(
                context,
                if (isNewHeroExperience) R.color.light_blue_650 else R.color.primary,
            )
    }

    /**
     * removeAllViews drops the previous badge images, so rebinding never stacks them.
     */
    private fun clearBadges() {
        binding.customBadge.hide()
        binding.imageBadgesContainer.hide()
        binding.imageBadgesContainer.removeAllViews()
    }

}
