/*
 * Renders one navigation card for a streamline item, with a title, a poster, rating and metadata,
 * best reviews, a live badge and a watch-now button. bind() stores the entity, position and
 * content, resets the layout, fills each section, attaches click handlers, then calls either
 * showPlayback or showPoster depending on whether the item is active. Every user action is
 * forwarded to the nullable lambda properties, and playback and player-container moves go through
 * playerCallback. The button's label and style come either from personalized data through the
 * playback status, or from the entity's TVOD action. A LiveStatusObserver exists only while the
 * item is playing, and it is released when the poster is shown or the view is detached.
 */
package com.telvilia.mobile.video.features.streamline.cdp.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import highlight.list.StreamlineBestReviewEntity
import com.telvilia.mobile.play.R
import app.model.BestReview
import app.model.Content
import app.model.PersonalizeData
import app.model.getActiveItemText
import app.model.badgeCount
import app.model.getPlaybackStatus
import app.model.isTvod
import com.telvilia.mobile.video.databinding.LayoutStreamlineCdpNavigationItemBinding
import com.telvilia.mobile.video.features.live.helpers.LiveStatusObserver
import com.telvilia.mobile.video.features.player.PlayerFragmentBase
import streamline.StreamlineItemViewEntity
import streamline.StreamlineItemViewEntity.ActionType as TVODCTAStatus
import app.flags.SlowFrameFlags
import app.bindingadapters.ContentRightsChecker
import app.util.getLifecycleOwner
import java.util.concurrent.TimeUnit
import app.liveevent.LiveEventStatus
import logging.Logger
import app.content3.StreamableState
import app.content3.StreamableState.*
import app.util.getDimenPixelSize
import app.util.getDimensionPixelSizeCompat
import app.util.isPast
import app.util.loadImageWithTransition
import app.util.setVisibleAnimated
import app.util.show
import app.util.hide

import com.jakewharton.rxbinding.view.RxView
import rx.functions.Action1
// ===== 필드 =====
class StreamlineCDPNavigationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), LiveStatusObserver.LiveStatusListener {

    /**
     * Inflated in init, so every method called after construction can use it.
     */
    private lateinit var binding: LayoutStreamlineCdpNavigationItemBinding
    /**
     * Assigned only in bind(), so reading it before the first bind throws
     * UninitializedPropertyAccessException; click handlers are only subscribed inside bind, after
     * it is set.
     */
    private lateinit var content: Content
    /**
     * Current bound item; listeners registered on it compare against this field by identity to
     * ignore callbacks meant for an earlier item.
     */
    private var entity: StreamlineItemViewEntity? = null
    /**
     * Stays -1 until bind(); passed unchanged to every callback and player call.
     */
    private var position: Int = -1

    /**
     * Created lazily in setupLiveStatusObserver and nulled in releaseLiveStatusObserver; when
     * null, getPlaybackStatus receives a null status.
     */
    private var liveStatusObserver: LiveStatusObserver? = null

    var onStreamlineNavigationItemClicked: ((Content, Int) -> Unit)? = null
    var onStreamlinePlaybackRequested: ((Content, StreamableState, TVODCTAStatus?, Int) -> Unit)? = null
    var onItemPersonalizedDataRequested: ((Content) -> Unit)? = null
    var onReviewClicked: ((Content) -> Unit)? = null
    /**
     * The String argument is a fixed label naming the touched area: "card", "info", "title",
     * "review", "detail", "best_review" or "best_review_more".
     */
    var onStreamlineItemContentClicked: ((StreamlineItemViewEntity?, String, Int) -> Unit)? = null

    /**
     * Receives this item's playerContainer in startPlayback and moveToContainer, keyed by
     * position.
     */
    var playerCallback: PlayerFragmentBase.PlayerScreenCallbacks? = null

    init {
        // attachToRoot is true, so the inflated layout's views become children of this
        // ConstraintLayout.
        binding = LayoutStreamlineCdpNavigationItemBinding.inflate(LayoutInflater.from(context), this, true
        )
        // The card fills the parent's width and sizes its height to its content.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    // ===== 메서드 =====
    private fun renderBestReviews(list: List<StreamlineBestReviewEntity>) {
        // Shows the scroll row, clears it and refills it, then schedules the height pass; the
        // order matters because the pass measures the freshly added children.
        binding.bestReviewScrollView.show()
        // A view bound again would otherwise keep the scroll offset of the previous item.
        binding.bestReviewScrollView.scrollTo(0, 0)

        // Without this, each bind would append a second set of review views after the old ones.
        binding.bestReviewContainer.removeAllViews()
        addBestReviewViews(list)
        observeLayoutForBestReviews(list)
    }

    private fun bindClickListeners() {
        // throttleFirst lets the first click through and drops further clicks within 2000 ms; most
        // areas report their label first, then the navigation callback.
        RxView.clicks(binding.contentClickArea)
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(Action1 {
                onStreamlineItemContentClicked?.invoke(entity, "card", position)
                onStreamlineNavigationItemClicked?.invoke(content, position)
            })

        RxView.clicks(binding.buttonCdpIcon)
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(Action1 {
                onStreamlineItemContentClicked?.invoke(entity, "info", position)
                onStreamlineNavigationItemClicked?.invoke(content, position)
            })

        RxView.clicks(binding.titleImage)
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(Action1 {
                onStreamlineItemContentClicked?.invoke(entity, "title", position)
                onStreamlineNavigationItemClicked?.invoke(content, position)
            })

        RxView.clicks(binding.titleText)
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(Action1 {
                onStreamlineItemContentClicked?.invoke(entity, "title", position)
                onStreamlineNavigationItemClicked?.invoke(content, position)
            })

        // Uses a shorter 500 ms window, and it computes the playback state at click time from the
        // observer's current status.
        RxView.clicks(binding.buttonWatchNow)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(Action1 {
                val state = content.getPlaybackStatus(liveStatusObserver?.currentStatus)
                onStreamlinePlaybackRequested?.invoke(content, state, entity?.action, position)
            })

        // Only reports the label; this area triggers no navigation.
        RxView.clicks(binding.ratingAndMetadataView)
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(Action1 {
                onStreamlineItemContentClicked?.invoke(entity, "review", position)
            })

        RxView.clicks(binding.contentDescriptionTextView)
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(Action1 {
                onStreamlineItemContentClicked?.invoke(entity, "detail", position)
                onStreamlineNavigationItemClicked?.invoke(content, position)
            })

        // A plain lambda without throttling; it reports "review" and opens the reviews via
        // onReviewClicked.
        binding.ratingAndMetadataView.onReviewCountClicked = {
            onStreamlineItemContentClicked?.invoke(entity, "review", position)
            onReviewClicked?.invoke(content)
        }

        // Captures the entity as it is at this bind; the three listeners below act only while it
        // is still the bound entity.
        val boundItem = entity
        // A content change redraws the button through renderCtaByPersonalizeData.
        entity?.contentChangedListener = { if (entity === boundItem) renderCtaByPersonalizeData(it) }
        entity?.actionChangedListener = { if (entity === boundItem) renderTvodCTAStatus(it) }
        // The active flag switches the card between playing and poster states.
        entity?.activeListener = {
            if (entity === boundItem) {
                if (it) showPlayback() else showPoster()
            }
        }
    }

    /**
     * Only one observer is created per view until released; it is tied to the lifecycle of the
     * context's owner and reports back to this view as listener.
     */
    private fun setupLiveStatusObserver() {
        if (liveStatusObserver == null) {
            liveStatusObserver = LiveStatusObserver(
                context.getLifecycleOwner().lifecycle, this
            )
        }

        // For live content, the button gets its base state and the observer starts tracking this
        // content; status changes then arrive in onStatusChanged.
        if (liveStatusObserver?.isLiveContent(content) == true) {
            binding.buttonWatchNow.applyState(content.isTvod, SlowFrameFlags.totalSlow == true)
            liveStatusObserver?.attachObserver()
            liveStatusObserver?.subscribeContent(content)
        } else if (entity?.videoInfo == null) {
            // Non-live content with no videoInfo asks the host for personalized data; when
            // videoInfo already exists, resetItemLayout has already rendered the button from it.
            binding.buttonWatchNow.applyState(content.isTvod, SlowFrameFlags.totalSlow == true)
            onItemPersonalizedDataRequested?.invoke(content)
        }
    }

    /**
     * TVOD content ignores the personalizeData argument and uses the entity's action instead.
     */
    private fun renderCtaByPersonalizeData(personalizeData: PersonalizeData?) {
        if(content.isTvod) {
            renderTvodCTAStatus(entity?.action)
        } else {
            setupWatchNowCtaByPersonalizedData(personalizeData)
        }
    }

    /**
     * Saving the list on the entity lets onConfigurationChanged re-run the height pass without
     * rebuilding the views.
     */
    private fun addBestReviewViews(list: List<StreamlineBestReviewEntity>) {
        entity?.reviews = list
        val bestReviewContainer = binding.bestReviewContainer
        for (review in list) {
            val view = StreamlineBestReviewItemView(context).apply {
                setData(review)

                // margin
                val lp: ConstraintLayout.LayoutParams =
                    layoutParams as ConstraintLayout.LayoutParams
                // The cast requires the new item view to already hold
                // ConstraintLayout.LayoutParams; reassigning layoutParams applies the extra xs end
                // margin.
                lp.marginEnd = getDimenPixelSize(R.dimen.spacing_xs)
                layoutParams = lp

                // The see-more entry reports "best_review_more", and the others report
                // "best_review"; both open the reviews.
                onBestReviewClicked = {
                    onStreamlineItemContentClicked?.invoke(entity, if(review.isSeeMoreView) "best_review_more" else "best_review", position)
                    onReviewClicked?.invoke(content)
                }
            }
            bestReviewContainer.addView(view)
        }
    }

    /**
     * TVOD content shows a rating only if it passes a threshold; other content shows any non-null
     * rating. Text fields are set in all cases.
     */
    private fun updateRatingAndMetadata(
        rating: Float?,
        tag: String?,
        release: String?,
        age: String?,
        userRatingTotal: Long?
    ) = with(binding) {
        if (content.isTvod) {
            // Defaults apply when there is no entity or threshold: a 0.0 minimum rating and a
            // minimum of 10 ratings.
            val threshold = entity?.minRatingThreshold ?: 0.0
            val thresholdCount = entity?.minRatingCountThreshold ?: 10

            // Either clause is enough. With threshold 4.0 and count 10, a rating of 3.2 with 25
            // ratings passes, but 3.2 with 5 ratings hides. A null rating counts as 0 and a null
            // total as 0.
            if ((rating ?: 0F) >= threshold || (userRatingTotal ?: 0L) >= thresholdCount) {
                rating?.let {
                    ratingAndMetadataView.rating = it
                    ratingAndMetadataView.showRating()
                    ratingAndMetadataView.ratingCount = userRatingTotal
                } ?: run {
                    ratingAndMetadataView.ratingCount = null
                    ratingAndMetadataView.hideRating()
                }
            } else {
                ratingAndMetadataView.hideRating()
            }

        } else {
            // The count is set first, then cleared again below if there is no rating.
            binding.ratingAndMetadataView.ratingCount = userRatingTotal

            rating?.let {
                ratingAndMetadataView.rating = it
                ratingAndMetadataView.showRating()
            } ?: run {
                ratingAndMetadataView.ratingCount = null
                ratingAndMetadataView.hideRating()
            }
        }

        // The view is always shown after this call, even when the rating part is hidden.
        ratingAndMetadataView.show()
        ratingAndMetadataView.firstText = tag
        ratingAndMetadataView.secondText = release
        ratingAndMetadataView.thirdText = age
    }

    /**
     * Maps the TVOD action to a button style; null or any other value leaves the button as it is.
     */
    private fun renderTvodCTAStatus(action: TVODCTAStatus?) {
        when(action) {
            TVODCTAStatus.WATCH_NOW -> showWatchNowCta()
            TVODCTAStatus.CONTINUE_WATCHING -> showContinueCta()
            TVODCTAStatus.BUY_OR_RENT -> showBuyOrRentCta()
            TVODCTAStatus.DISABLED -> showUnavailableCta()
            TVODCTAStatus.RECEIVE_GIFT -> showWeeklyPromotionCta()
            else -> {}
        }
    }

    /**
     * Clears what a previous bind left behind: it restyles the button, draws it from videoInfo if
     * present, hides optional sections and restores wrap-content heights.
     */
    private fun com.telvilia.mobile.video.databinding.LayoutStreamlineCdpNavigationItemBinding.resetItemLayout(
        personalizeData: PersonalizeData?
    ) {
        contentDescriptionTextView.text = ""

        // Corner radius depends on the totalSlow flag.
        buttonWatchNow.setRadius(
            context.getDimensionPixelSizeCompat(
                if (SlowFrameFlags.totalSlow == true) R.dimen.revamp_cdp_watch_now_cta_radius else R.dimen.default_card_corner_radius
            ).toFloat()
        )

        // Colors are replaced only while totalSlow is true; otherwise the button keeps its current
        // colors.
        if (SlowFrameFlags.totalSlow == true) {
            buttonWatchNow.enableBackgroundColor = ContextCompat.getColor(context, R.color.light_blue_650)
            buttonWatchNow.setBackground(ContextCompat.getColor(context, R.color.gray_1c1c1c))
            buttonWatchNow.disableBackgroundColor = ContextCompat.getColor(context, R.color.overlay_light_10)
        }

        buttonWatchNow.applyState(content.isTvod, SlowFrameFlags.totalSlow == true)
        buttonWatchNow.isVisible = true

        personalizeData?.let {
            // Applies the plain watch-now style first so statuses that render nothing still leave
            // an enabled button, then lets the personalized data override it.
            setButtonWatchNow(false)
            renderCtaByPersonalizeData(it)
        }

        // content
        contentDescriptionTextView.hide()
        // Sections hidden here are shown again only by setupBestReviews or
        // updateLiveBadgeVisibility.
        liveEventBadge.hide()
        bestReviewItemView.hide()
        bestReviewScrollView.hide()
        ratingAndMetadataView.reset()

        // layout
        (bestReviewItemView.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Each LayoutParams is modified and then reassigned, because assigning layoutParams is
            // what makes the view lay out again.
            height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        }.also { bestReviewItemView.layoutParams = it }

        (contentDescriptionTextView.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        }.also { contentDescriptionTextView.layoutParams = it }

        (root.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        }.also { root.layoutParams = it }
    }

    /**
     * A disabled, greyed button; its colors and icon depend on totalSlow. Callers may replace the
     * text afterwards, as the expired-rental path does.
     */
    private fun showUnavailableCta() = binding.run {
        buttonWatchNow.showButtonContent(true)
        buttonWatchNow.isEnabled = false
        buttonWatchNow.toggleIndicatorIcon(false)

        val color = ContextCompat.getColor(context, if (SlowFrameFlags.totalSlow == true) R.color.overlay_light_10 else R.color.greyscales_700)
        buttonWatchNow.setBackground(color)
        buttonWatchNow.setTopButtonBackgroudColor(color)
        buttonWatchNow.toggleIndicatorIcon(false)

        buttonWatchNow.setTextColor(ContextCompat.getColor(context, if (SlowFrameFlags.totalSlow == true) R.color.overlay_light_35 else com.brightcove.player.R.color.white))
        if (SlowFrameFlags.totalSlow == true) {
            buttonWatchNow.clearIcon()
        } else {
            buttonWatchNow.setIcon(R.drawable.ic_play)
        }

        buttonWatchNow.setText(root.context.getString(R.string.episode_unavailable))
    }

    /**
     * Same styling as setButtonWatchNow, but with the continue label.
     */
    private fun showResumeCta() = binding.run {
        buttonWatchNow.showButtonContent(true)
        buttonWatchNow.isEnabled = true
        buttonWatchNow.toggleIndicatorIcon(false)

        val color = ContextCompat.getColor(context, if (SlowFrameFlags.totalSlow == true) R.color.light_blue_650 else R.color.primary)
        buttonWatchNow.setBackground(color)
        buttonWatchNow.setTopButtonBackgroudColor(color)

        buttonWatchNow.setTextColor(ContextCompat.getColor(context, com.brightcove.player.R.color.white))
        if (SlowFrameFlags.totalSlow == true) {
            buttonWatchNow.clearIcon()
        } else {
            buttonWatchNow.setIcon(R.drawable.ic_play)
        }

        buttonWatchNow.setText(context.getString(R.string.button_continue))
    }

    /**
     * Stores the status on the entity so the badge state travels with the item, then redraws the
     * badge.
     */
    private fun onEventStatusChanged(status: String?) {
        Logger.log("updateEventStatus $status")
        entity?.highlight = status
        updateLiveBadgeVisibility()
    }

    /**
     * Only kind "TVSHOW" can show the badge. For example, "TVSHOW" with "BREAKTIME" shows it,
     * "MOVIE" with "LIVE" hides it, and "UPCOMING" leaves it as it was.
     */
    private fun updateLiveBadgeVisibility() {
        val highlight = entity?.highlight

        if (content.kind != "TVSHOW") {
            setLiveBadge(false)
            return
        }

        if (highlight.isNullOrEmpty()) {
            setLiveBadge(false)
            return
        }

        when (highlight) {
            "LIVE", "BLACKOUT", "BREAKTIME" ->
                setLiveBadge(true)
            "UPCOMING" -> {}
            else ->
                setLiveBadge(false)
        }
    }

    /**
     * Showing marks the badge as live and starts its countdown; hiding only changes visibility.
     */
    private fun setLiveBadge(isVisible: Boolean) {
        binding.liveEventBadge.apply {
            if (isVisible) {
                setStatusLive(true)
                this.isVisible = true
                startCountdown()
            } else {
                this.isVisible = false
            }
        }
    }

    /**
     * The poster stays under the player when there is no clip; the observer is set up before
     * playback starts so live status is tracked while playing.
     */
    private fun showPlayback() {
        binding.inactiveOverlay.setVisibleAnimated(false)

        if (entity?.clip != null) {
            binding.posterImage.hide()
        } else {
            binding.posterImage.show()
        }

        setupLiveStatusObserver()
        val player = entity?.content?.player
        // The resume point defaults to 0; the fallback image prefers background over storyArt, the
        // reverse of the poster order in bindTitleAndPoster.
        playerCallback?.startPlayback(position, entity?.lastPlayPosition ?: 0,
            entity?.clip, binding.playerContainer, player?.background?.url ?: player?.storyArt?.url
        )
    }

    /**
     * The order is overlay in, poster shown, player moved back to this container, then the
     * observer released, so inactive cards stop tracking live status.
     */
    private fun showPoster() {
        // 섬네일 바인딩
        binding.inactiveOverlay.setVisibleAnimated(true)
        binding.posterImage.show()

        playerCallback?.moveToContainer(position, binding.playerContainer)

        releaseLiveStatusObserver()
    }

    /**
     * Three outcomes: no reviews (disabled, null or empty list, or kids mode), a single fixed
     * card, or a scrollable row. A null isBestReviewsEnabled counts as enabled.
     */
    private fun setupBestReviews(list: List<BestReview>?) {
        // Best Reviews section
        if (entity?.isBestReviewsEnabled == false ||
            list.isNullOrEmpty() ||
            entity?.kidsMode == true
        ) {
            binding.bestReviewScrollView.hide()
            // When displayName is null, the description stays hidden from the reset.
            content.displayName?.let {
                binding.contentDescriptionTextView.show()
                binding.contentDescriptionTextView.text = it
            }
            return
        }

        // list is known to be non-null here, because isNullOrEmpty returned earlier for null.
        if (list.size == 1) {
            binding.bestReviewScrollView.hide()
            binding.bestReviewItemView.show()

            binding.bestReviewItemView.setData(
                StreamlineBestReviewEntity(
                    list.first(),
                    isSingleReview = true
                )
            )

            binding.bestReviewItemView.onBestReviewClicked = {
                onStreamlineItemContentClicked?.invoke(entity, "best_review", position)
                onReviewClicked?.invoke(content)
            }
        } else {
            // Each review becomes an entity, and one see-more entry is appended; three reviews
            // produce four views.
            renderBestReviews(
                list.map { StreamlineBestReviewEntity(bestReview = it) }
                    .toMutableList().apply {
                        // add see more
                        add(StreamlineBestReviewEntity(isSeeMoreView = true))
                    }
            )
        }
    }

    /**
     * A non-blank title-treatment URL selects the image; otherwise the text shows slug, or
     * backgroundIdValue when slug is null.
     */
    private fun bindTitleAndPoster() = binding.run {
        val treatment = content.player?.titleTreatment?.url

        titleImage.visibility = if (!treatment.isNullOrBlank()) View.VISIBLE else View.GONE
        // Reads the visibility just set above, so exactly one of the image and the text is
        // visible.
        titleText.visibility = if (titleImage.isVisible) View.GONE else View.VISIBLE

        if (treatment.isNullOrBlank()) {
            titleText.text = (content.slug ?: content.backgroundIdValue)
        } else {
            titleImage.loadImageWithTransition(
                context,
                treatment,
                resources.getDimensionPixelSize(R.dimen.upcoming_title_treatment_width)
            )
        }

        // Best reviews are taken from content.events.
        setupBestReviews(content.events)

        // The poster prefers storyArt over background; a placeholder drawable is passed for when
        // neither loads.
        val poster = content.player?.storyArt?.url ?: content.player?.background?.url
        posterImage.loadImageWithTransition(
            context,
            poster,
            R.drawable.bg_placeholder_horizontal_poster
        )
    }

    /**
     * The view is hidden here and shown again at the end of updateRatingAndMetadata.
     */
    private fun bindRatingAndMetadata() = binding.run {
        ratingAndMetadataView.hide()

        // 1) rating
        var avg  = content.averageUserRating ?: content.rounds?.userRatingSummary?.average
        // Values on the content win; the rounds summary is used only when they are null.
        // streamable carries the rating total.
        var streamable = content.totalUserRating ?: content.rounds?.userRatingSummary?.total

        // 2) metadata
        val tag        = content.getActiveItemText()
        // release is the badge count as text, and age is the subcategory; either may be null.
        val release     = content.badgeCount?.toString()
        val age= content.subCategory

        updateRatingAndMetadata(avg, tag, release, age, streamable)
    }

    /**
     * The enabled, primary-colored button; isLive chooses the live or plain watch-now label.
     */
    private fun setButtonWatchNow(isLive: Boolean) = binding.run {
        buttonWatchNow.showButtonContent(true)
        buttonWatchNow.isEnabled = true
        buttonWatchNow.toggleIndicatorIcon(false)

        val color = ContextCompat.getColor(context, if (SlowFrameFlags.totalSlow == true) R.color.light_blue_650 else R.color.primary)
        buttonWatchNow.setBackground(color)
        buttonWatchNow.setTopButtonBackgroudColor(color)

        buttonWatchNow.setTextColor(ContextCompat.getColor(context, com.brightcove.player.R.color.white))
        if (SlowFrameFlags.totalSlow == true) {
            buttonWatchNow.clearIcon()
        } else {
            buttonWatchNow.setIcon(R.drawable.ic_play)
        }

        buttonWatchNow.setText(context.getString(if (isLive) R.string.button_watch_live_now else R.string.button_watch_now))
    }

    /**
     * Picks the button from rental state and playback status. For example, continueWatching true
     * with endOfMovie false allows the continue label, while endOfSeries true blocks it.
     */
    private fun setupWatchNowCtaByPersonalizedData(personalizeData: PersonalizeData?) {
        // 초기화
        val context = binding.root.context
        binding.buttonWatchNow.showButtonContent()

        // A null personalizeData makes all three flags false, so no continue label is offered.
        val completedEpisodeSeries = personalizeData?.endOfSeries == true
        val completedEpisodeOrMovie = personalizeData?.endOfMovie == true
        val hasPartialData = personalizeData?.continueWatching == true
        val canShowContinueWatching = hasPartialData && !(completedEpisodeSeries || completedEpisodeOrMovie)

        val shouldRent = content.isTvod && !ContentRightsChecker.hasValidRental(content)
        // An expired rental shows the unavailable CTA with the expiry message and returns before
        // any other CTA is chosen.
        if (shouldRent) { // expire date
            // A null expiry date skips this check and falls through to the status below.
            content.expiresOn?.let {
                if (it.isPast()) {
                    showUnavailableCta()
                    binding.buttonWatchNow.setText(context.getString(R.string.error_msg_7010))
                    return
                }
            }
        }

        // The status is computed once from the current live status and cached on the entity; later
        // calls, including those from onStatusChanged, reuse the cached value.
        val currentActionType = entity?.dataSource ?: content.getPlaybackStatus(liveStatusObserver?.currentStatus).also { entity?.dataSource = it }
        Logger.log("actiontype: $currentActionType")

        // Statuses without an episode, and not-streamable content, get the unavailable button;
        // statuses that have episodes get watch or continue, and TVOD content defers to the
        // entity's action.
        when (currentActionType) {
            NOW_LIVE -> {
                setButtonWatchNow(true)
            }
            LIVE_UPCOMING_HAS_EPISODE, VOD_UPCOMING_HAS_EPISODE -> {
                if(canShowContinueWatching) showResumeCta() else setButtonWatchNow(false)
            }
            LIVE_UPCOMING_NO_EPISODE, VOD_UPCOMING_NO_EPISODE -> showUnavailableCta()
            LIVE_ENDED_HAS_EPISODE -> {
                // In the ended and default cases, the button's visibility follows content.isLive.
                binding.buttonWatchNow.isVisible = content.isLive
                if(content.isTvod) {
                    renderTvodCTAStatus(entity?.action)
                } else if (canShowContinueWatching) {
                    showResumeCta()
                } else {
                    setButtonWatchNow(false)
                }
            }
            LIVE_ENDED_NO_EPISODE -> showUnavailableCta()
            DEFAULT_STREAMABLE -> {
                binding.buttonWatchNow.isVisible = content.isLive
                if(content.isTvod) {
                    renderTvodCTAStatus(entity?.action)
                } else if (canShowContinueWatching){
                    showResumeCta()
                } else {
                    setButtonWatchNow(false)
                }
            }
            DEFAULT_NOT_STREAMABLE -> showUnavailableCta()
            else -> {}
        }
    }

    /**
     * Uses the TVOD palette: the colors follow scrollSlow, while the icon follows totalSlow, so
     * the two flags act independently.
     */
    private fun showWatchNowCta() = binding.run {
        val bgColor = ContextCompat.getColor(context, if (SlowFrameFlags.scrollSlow == true) R.color.revamp_tvod_cta_color else R.color.light_blue_200)
        val textColor = ContextCompat.getColor(context, if (SlowFrameFlags.scrollSlow == true) com.brightcove.player.R.color.white else R.color.light_blue_900)

        buttonWatchNow.showButtonContent(true)
        buttonWatchNow.setEnabled(true)
        buttonWatchNow.setBackground(bgColor)
        buttonWatchNow.setTopButtonBackgroudColor(bgColor)
        buttonWatchNow.setTextColor(textColor)
        buttonWatchNow.setIcon(R.drawable.ic_play_light_blue)

        if (SlowFrameFlags.totalSlow == true) {
            buttonWatchNow.clearIcon()
        } else {
            buttonWatchNow.setIcon(R.drawable.ic_play_light_blue)
        }

        buttonWatchNow.setText(context.getString(R.string.button_watch_now))
        buttonWatchNow.requestLayout()
    }

    private fun showContinueCta() = binding.run {
        val bgColor = ContextCompat.getColor(context, if (SlowFrameFlags.scrollSlow == true) R.color.revamp_tvod_cta_color else R.color.light_blue_200)
        val textColor = ContextCompat.getColor(context, if (SlowFrameFlags.scrollSlow == true) com.brightcove.player.R.color.white else R.color.light_blue_900)

        buttonWatchNow.showButtonContent(true)
        buttonWatchNow.setEnabled(true)
        buttonWatchNow.setBackground(bgColor)
        buttonWatchNow.setTopButtonBackgroudColor(bgColor)
        buttonWatchNow.setTextColor(textColor)
        buttonWatchNow.setIcon(R.drawable.ic_play_light_blue)

        if (SlowFrameFlags.totalSlow == true) {
            buttonWatchNow.clearIcon()
        } else {
            buttonWatchNow.setIcon(R.drawable.ic_play_light_blue)
        }

        buttonWatchNow.setText(context.getString(R.string.button_continue))
        buttonWatchNow.requestLayout()
    }

    /**
     * Same palette as the other TVOD styles, with the buy-or-rent label.
     */
    private fun showBuyOrRentCta() = binding.run {
        val bgColor = ContextCompat.getColor(context, if (SlowFrameFlags.scrollSlow == true) R.color.revamp_tvod_cta_color else R.color.light_blue_200)
        val textColor = ContextCompat.getColor(context, if (SlowFrameFlags.scrollSlow == true) com.brightcove.player.R.color.white else R.color.light_blue_900)

        buttonWatchNow.showButtonContent()
        buttonWatchNow.isEnabled = true
        buttonWatchNow.setBackground(bgColor)
        buttonWatchNow.setTopButtonBackgroudColor(bgColor)
        buttonWatchNow.setTextColor(textColor)

        if (SlowFrameFlags.totalSlow == true) {
            buttonWatchNow.clearIcon()
        } else {
            buttonWatchNow.setIcon(R.drawable.ic_play_light_blue)
        }

        buttonWatchNow.setText(context.getString(R.string.btn_buy_or_rent))
        buttonWatchNow.requestLayout()
    }

    /**
     * Same TVOD palette, with the weekly promotion label.
     */
    private fun showWeeklyPromotionCta() = binding.run {
        val bgColor = ContextCompat.getColor(context, if (SlowFrameFlags.scrollSlow == true) R.color.revamp_tvod_cta_color else R.color.light_blue_200)
        val textColor = ContextCompat.getColor(context, if (SlowFrameFlags.scrollSlow == true) com.brightcove.player.R.color.white else R.color.light_blue_900)

        buttonWatchNow.showButtonContent()
        buttonWatchNow.isEnabled = true
        buttonWatchNow.setBackground(bgColor)
        buttonWatchNow.setTopButtonBackgroudColor(bgColor)
        buttonWatchNow.setTextColor(textColor)
        buttonWatchNow.setIcon(R.drawable.ic_play_light_blue)

        if (SlowFrameFlags.totalSlow == true) {
            buttonWatchNow.clearIcon()
        } else {
            buttonWatchNow.setIcon(R.drawable.ic_play_light_blue)
        }

        buttonWatchNow.setText(context.getString(R.string.weekly_promotion_hero_cta))
        buttonWatchNow.requestLayout()
    }

    /**
     * Detaches and unsubscribes the observer, then nulls it so the next setupLiveStatusObserver
     * builds a fresh one.
     */
    fun releaseLiveStatusObserver() {
        liveStatusObserver?.let {
            it.detachObserver()
            it.unsubscribeTimer()
        }
        liveStatusObserver = null
    }

    /**
     * Fields are set first because every later step reads them. Click listeners are bound after
     * entity so they capture this item, and the play or poster choice comes last.
     */
    fun bind(item: StreamlineItemViewEntity, position: Int) {
        this.entity = item
        this.position = position
        // The cast requires item.content to be a non-null Content.
        this.content = item.content as Content

        binding.resetItemLayout(item.videoInfo)
        bindTitleAndPoster()
        bindRatingAndMetadata()
        bindClickListeners()

        if(item.isActive) {
            showPlayback()
        } else {
            showPoster()
        }
    }

    /**
     * A live status change redraws the button from the stored videoInfo and updates the badge.
     */
    override fun onStatusChanged(liveEventStatus: String, status: LiveEventStatus?) {
        setupWatchNowCtaByPersonalizedData(entity?.videoInfo)
        onEventStatusChanged(liveEventStatus)
    }

    /**
     * Re-runs the height pass on the stored reviews; because entity.progress is already set, the
     * recorded height is reapplied rather than measured again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        entity?.reviews?.let(::observeLayoutForBestReviews)
    }

    /**
     * Releases the observer so a detached card stops tracking live status.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseLiveStatusObserver()
    }

    /**
     * A one-shot layout listener records the tallest review view's height on the entity and hands
     * it to every review entity.
     */
    private fun observeLayoutForBestReviews(list: List<StreamlineBestReviewEntity>) {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Returns without removing itself, so the listener waits for a layout with a
                // positive size.
                if (measuredWidth <= 0 || measuredHeight <= 0) return
                viewTreeObserver.removeOnGlobalLayoutListener(this)

                // 1. remember the tallest best review height
                if (entity?.progress == null && binding.bestReviewContainer.childCount != 0) {
                    // Heights of 120, 180 and 150 give 180. maxOf throws on an empty sequence, so
                    // the childCount check guards it.
                    entity?.progress = binding.bestReviewContainer.children
                        .filterIsInstance<StreamlineBestReviewItemView>()
                        .maxOf { it.height }
                }

                // 2. pass it on to every review
                if (list.isNotEmpty()) {
                    // Each entity gets the same stored value, or null when nothing was measured.
                    list.forEach {
                        it.selectedPosition = entity?.progress
                    }
                }
            }
        })
    }
}
