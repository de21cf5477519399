/*
 * Holds the state of one title's detail page and turns the page's taps into one-shot actions.
 * fetchContentDetail fetches the title and builds a DetailState.Loaded. A second metadata request
 * then adds personalize data such as watch later, reminder and entitlement: refreshDetail does
 * this for films and getPlaybackContentMetaData for every other kind. Every state change goes
 * through pushState into stateLiveData, which the page observes, while play, purchase, channel and
 * analytics requests go out through eventStream as DetailAction values. Most methods read and copy
 * the current Loaded state, so they do nothing until one exists; the plain flag fields are set by
 * the page and read back later.
 */
package com.telvilia.mobile.video.features.contentdetail.revamp

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.features.tvod.CouponMatcher
import app.coupon2.PromotionType
import app.coupon2.TitleCoupon
import app.zenlevel.Result
import app.contentdetail2.DetailAction
import app.contentdetail2.DetailState
import app.contentdetail2.DetailState.Loaded.BottomTabState
import app.contentdetail2.DetailState.Loaded.BottomTabState.TabLoaded
import app.contentdetail2.DetailState.Loaded.BottomTabState.TabLoaded.BottomTabsStatus
import app.contentdetail2.DetailState.Loaded.BottomTabState.TabLoaded.BottomTabsStatus.BottomTabStatus
import app.contentdetail2.DetailState.Loaded.PersonalizeState
import app.flags.SlowFrameFlags
import java.util.Date
import kotlinx.coroutines.launch
import event.LiveEvent
import logging.Logger
import app.model.Content
import app.model.Deeplink
import app.model.MediaItem2
import app.model.PersonalizeData
import app.model.TVODSkuDetail
import app.model.getActiveItemSubtitle
import app.model.getDisplayTitle
import app.model.getPlaybackStatus
import app.model.isClip
import app.model.isLive
import app.model.isPlayAvailable
import app.model.isPurchaseRequired
import app.model.isPurchased
import app.model.isRestricted
import app.model.isTvod
import app.model.isUpcoming
import app.analytics6.PlayTrigger
import dagger.Lazy
import app.auth.CastRepository
import app.auth.ContentRepository
import app.auth.DeeplinkRepository
import app.auth.PlayFeedService
import app.auth.UmsRepository
import app.resources.StringProvider
import app.bindingadapters.ContentRightsChecker
import app.config.AccountManager
import app.config.ExpirableCache
import app.content3.StreamableState
import app.detail.tabs.ContentDetailTab
import app.analytics.event4.ViewingEvent
import org.greenrobot.eventbus.EventBus

/**
 * Every dependency is a dagger Lazy, so each repository or provider is only created on its first
 * get() call.
 */
class RevampContentDetailViewModel(
    private val contentRepository: Lazy<ContentRepository>,
    private val accountManager: Lazy<AccountManager>,
    private val viewModelResourcesProvider: Lazy<StringProvider>,
    private val playlistRepository: Lazy<PlayFeedService>,
    private val savedStateHandle: Lazy<SavedStateHandle>,
    private val expirableCache: Lazy<ExpirableCache>,
    private val deeplinkRepository: Lazy<DeeplinkRepository>,
    private val castRepository: Lazy<CastRepository>,
    private val channelRepository: Lazy<UmsRepository>
) : BaseViewModel() {

    /**
     * Starts as Loading; fetchContentDetail moves it to Empty before its request, then to Loaded
     * or Error.
     */
    private val stateLiveData = MutableLiveData<DetailState>(DetailState.Loading)
    /**
     * Carries the actions the page must act on once, such as play, cart, purchase and report
     * requests; postEvent is its only writer here.
     */
    private val eventStream = LiveEvent<DetailAction>()
    /**
     * Page flags kept outside the observed state. Only their setters write them, except
     * purchaseRequired, which matchCouponToSku also sets; personalized is also sent as the channel
     * switch with every repository request.
     */
    private var autoPlay = false
    private var refreshing = false
    private var resumePosition = 0L
    private var trailerPlaying = false
    private var firstLoad = false
    private var purchasable = false
    private var purchaseRequired = false
    private var personalized = false
    private var recommendationShown = false
    private var watchNowVisible = false
    private var reminderSnackbarShown = false
    private var expiryHandled = false

    /** Set while a reminder request of the detail screen is on its way, so a second tap is ignored. */
    var isReminderPending = false

    /** Milliseconds left on the ticketing countdown; the detail screen's timer keeps it current. */
    var remainingTime = 0L
        /**
         * Only updateRemainingTime writes this value.
         */
        private set

    /**
     * Read once on first access from the saved state, so later changes to that key are not seen;
     * it is the id behind every fetch, reminder check and page view report.
     */
    val contentId: String by lazy {
        savedStateHandle.get().get<String>("CONTENT_ID") ?: ""
    }

    /**
     * Read once from the saved state, defaulting to false, and passed to the content detail
     * request through isSkipLocalCacheResponse.
     */
    private val shouldSkipLocalCacheResponse: Boolean by lazy {
        savedStateHandle.get().get<Boolean>("SKIP_LOCAL_CACHE_RESPONSE") ?: false
    }

    private fun postEvent(action: DetailAction) {
        eventStream.value = action
    }

    /**
     * viewModelScope runs on the main dispatcher, so the pushes made inside launched coroutines
     * also set the LiveData on the main thread. The comparison uses equals, so pushing a state
     * equal to the current one reaches no observer.
     */
    private fun pushState(state: DetailState) {
        // Only set when the state actually changed
        if (stateLiveData.value != state) {
            stateLiveData.value = state
        }
    }

    /**
     * For TVOD titles it first reports a viewing event and then starts playback. isRestricted
     * picks WATCH_AGAIN whatever resume is. Otherwise resume picks CONTINUE_WATCH and its absence
     * picks START_WATCH; for example, resume true with isRestricted false reports CONTINUE_WATCH.
     * The cast repository is then pointed at the id being played.
     */
    private fun dispatchPlayAction(content: Content, resume: Boolean, viewModel: RevampContentDetailViewModel, trackId: String) {
        // takeIf { it } yields null for a non-TVOD title, so the report block only runs for TVOD
        // content.
        content.isTvod.takeIf { it }?.let {
            val isExpired = content.isRestricted
            val event = when {
                resume && isExpired -> ViewingEvent.WATCH_AGAIN
                resume -> ViewingEvent.CONTINUE_WATCH
                isExpired -> ViewingEvent.WATCH_AGAIN
                else -> ViewingEvent.START_WATCH
            }
            viewModel.postEvent(
                DetailAction.ReportAction.ReportTvodAction(
                    event,
                    content.backgroundId,
                    ContentRightsChecker.getExpiryDateText(content),
                    content.backgroundIdValue,
                    content.kind,
                    content.getActiveItemSubtitle()
                )
            )
        }

        // An unrestricted show plays the personalized episode, the last one watched, by id,
        // falling back to the show's own id when there is none. The cast target is set to the same
        // id so casting follows what is played.
        if (content.kind == "TVSHOW" && !content.isRestricted) {
            val tvShowId = content.personalizeData?.episodeId ?: content.backgroundId
            viewModel.postEvent(
                DetailAction.PlayAction.EpisodeById(
                    tvShowId,
                    content.kind,
                    trackId,
                    PlayTrigger.PlayButton
                )
            )
            viewModel.castRepository.get().contentId = tvShowId
        } else {
            // Films, episodes and restricted shows all play the title itself as VOD.
            viewModel.postEvent(DetailAction.PlayAction.VOD(content, trackId, PlayTrigger.PlayButton))
            viewModel.castRepository.get().contentId = content.backgroundId
        }
    }

    /**
     * Returns a copy with exactly one tab's status replaced. GENERAL_INFO and TICKETING_INFO both
     * write ticketingInfoTab. The when has no else branch, so a new TabType2 constant will not
     * compile until it is mapped here.
     */
    private fun applyTabStatus(
        tabsStatus: BottomTabsStatus,
        tabType: ContentDetailTab.TabType2,
        status: BottomTabStatus
    ): BottomTabsStatus {
        return when (tabType) {
            ContentDetailTab.TabType2.CHANNEL_TITLES -> tabsStatus.copy(subscriptionsTab = status)
            ContentDetailTab.TabType2.EPISODES -> tabsStatus.copy(episodeTab = status)
            ContentDetailTab.TabType2.REVIEWS -> tabsStatus.copy(reviewTab = status)
            ContentDetailTab.TabType2.CLIPS -> tabsStatus.copy(clipTab = status)
            ContentDetailTab.TabType2.SIMILAR_TITLES -> tabsStatus.copy(similarTitlesTab = status)
            ContentDetailTab.TabType2.INFO -> tabsStatus.copy(infoTab = status)
            ContentDetailTab.TabType2.GENERAL_INFO, ContentDetailTab.TabType2.TICKETING_INFO -> tabsStatus.copy(ticketingInfoTab = status)
        }
    }

    /**
     * Any title with isPurchaseRequired gets the channel subscription sheet instead of playback,
     * since the second clause also requires that flag; every other title goes to
     * dispatchPlayAction.
     */
    private fun handlePlayClick(content: Content, viewModel: RevampContentDetailViewModel, resume: Boolean, trackId: String) {
        if (content.isPurchaseRequired || (content.isTvod && content.isLive && content.isPurchased && content.isPurchaseRequired)) {
            viewModel.postEvent(DetailAction.ChannelAction.ShowChannelSubscriptionInfo(content))
        } else {
            dispatchPlayAction(content, resume, viewModel, trackId)
        }
    }

    /**
     * Returns without a request when no Loaded state exists. The state is captured before the
     * request and the result is applied to that copy, so any state change made while the request
     * runs is overwritten.
     */
    fun getPersonalizeTvShow() {
        val currentState = getDetailLoadedState() ?: return
        viewModelScope.launch {
            val result = contentRepository.get().getPersonalizeTvShow(contentId, isChannelEnabled = isPersonalized())
            if (result is Result.Success) {
                val data = result.data
                val personalize = data.personalize
                val isWatchLater = personalize.isWatchLater
                val hasReminder = personalize.hasReminder
                val updatedContent = currentState.contentDetail?.copy(personalizeData = personalize)
                val personalizeState = PersonalizeState("TVSHOW", personalize)
                val isChannelFreeTrialEligible = personalize.channelPersonalizeData?.freeTrialEligible ?: false
                // A rental counts only for TVOD titles. isContentSubscribed falls back to the
                // channel entitlement only when there is no valid rental, so the two flags are
                // never both true.
                val isContentPurchasedOrRent = currentState.contentDetail?.isTvod == true &&
                    ContentRightsChecker.hasValidRental(currentState.contentDetail)
                val isContentSubscribed = if (!ContentRightsChecker.hasValidRental(currentState.contentDetail)) {
                    personalize.channelPersonalizeData?.isEntitled ?: false
                } else false

                // Redraws the header but not the tabs. isLiveContent is read from the state
                // current at response time, not from the captured copy.
                pushState(currentState.copy(
                    contentDetail = updatedContent,
                    isWatchLater = isWatchLater,
                    hasReminder = hasReminder,
                    personalizeState = personalizeState,
                    isContentDetailRefreshNeed = true,
                    isBottomTabRefreshNeed = false,
                    isChannelFreeTrialEligible = isChannelFreeTrialEligible,
                    isContentSubscribed = isContentSubscribed,
                    isContentPurchasedOrRent = isContentPurchasedOrRent,
                    isLiveContent = getContent()?.isLive == true
                ))

                postEvent(DetailAction.PersonalizedTitleAction.UpdatePersonalizedTitle(
                    isLastWatchedEpisodeLive = currentState.contentDetail?.nextLiveEpisodeId == personalize.episodeId,
                    personalize = personalize,
                    shouldScrollToTop = false
                ))
            }

            // Restores the copy taken before the request; if nothing changed in the meantime,
            // pushState emits nothing.
            if (result is Result.Error) {
                pushState(currentState)
            }
        }
    }

    @VisibleForTesting
    fun getPersonRoles(content: Content, role: String): List<String> {
        return content.peoples?.filter { it.role.equals(role, ignoreCase = true) }?.map { it.name } ?: emptyList()
    }

    /**
     * Takes the first positive value of finalSalesPrice and then price. For example,
     * finalSalesPrice 0 and price 4.99 give 4.99, and a null sku gives 0.
     */
    fun getSkuSalePrice(sku: TVODSkuDetail?): Float {
        return sku?.finalSalesPrice?.takeIf { it > 0 } ?: sku?.price?.takeIf { it > 0 } ?: 0f
    }

    /**
     * Takes the first positive value of adjustedPrice and then discountPrice, converting the
     * latter to Float, with 0 when neither is positive or there is no sku.
     */
    fun getSkuBasePrice(sku: TVODSkuDetail?): Float {
        return sku?.adjustedPrice?.takeIf { it > 0 } ?: sku?.discountPrice?.takeIf { it > 0 }?.toFloat() ?: 0f
    }

    /**
     * Finds the best sku and coupon pair through CouponMatcher and subtracts the coupon's
     * promoValue from the sku's sale price. For example, a sale price of 5.0 with promoValue 5
     * leaves 0, which counts as credit used when the coupon is live and its type is
     * CINEMA_PROMOTION. The result is also stored in purchaseRequired, which makes onPlayClicked
     * pick the zero-payment flow.
     */
    fun matchCouponToSku(couponList: List<TitleCoupon>): Triple<TitleCoupon?, TVODSkuDetail?, Boolean> {
        val skuList = getContent()?.tvodDetail?.skus
        val match = if (skuList != null) CouponMatcher.findBestMatch(skuList, couponList) else null
        val sku = match?.first
        val coupon = match?.second
        var price = getSkuSalePrice(sku)
        if (coupon != null) {
            price -= (coupon.promoValue ?: 0).toFloat()
        }
        val promotionType = PromotionType.fromType(coupon?.type ?: "")
        // Both bounds are inclusive and checked against the clock at call time; a coupon without
        // startAt or endAt counts as not started or as ended, so it never uses credit.
        val isStarted = coupon?.startAt?.let { it.time <= Date().time } ?: false
        val isNotEnded = coupon?.endAt?.let { it.time >= Date().time } ?: false
        val isCreditUsed = price <= 0f && couponList.isNotEmpty() && isStarted && isNotEnded &&
            promotionType == PromotionType.CINEMA_PROMOTION
        purchaseRequired = isCreditUsed
        return Triple(coupon, sku, isCreditUsed)
    }

    fun hasKidsTag(content: Content): Boolean {
        val tags = content.tags
        if (tags.isNullOrEmpty()) {
            return false
        }
        // Compares each tag label case-insensitively with the localized kids label, fetching the
        // string again for every tag checked.
        return tags.any { it.label.equals(viewModelResourcesProvider.get().getString(R.string.label_kids), ignoreCase = true) }
    }

    /**
     * Checked in order: a live title that cannot be played opens the subscription sheet and stops.
     * A now-live show plays its next live episode, and a now-live episode plays live. Anything
     * else, clips included, plays as VOD. The early returns skip the castingPageId update at the
     * end.
     */
    fun playTrackedContent(mediaItem: MediaItem2?, trackId: String, liveStatus: String?, playTrigger: PlayTrigger?) {
        // Prefers the media item's analytics content and falls back to the page's title when there
        // is no item or no analytics.
        val analyticsContent = mediaItem?.analytics ?: getContent()
        if (analyticsContent != null && analyticsContent.isLive && !analyticsContent.isPlayAvailable()) {
            postEvent(DetailAction.ChannelAction.ShowChannelSubscriptionInfo(analyticsContent))
            return
        }
        if (mediaItem != null && !mediaItem.isClip) {
            val streamableState = mediaItem.getPlaybackStatus(liveStatus)
            if (streamableState == StreamableState.NOW_LIVE && mediaItem.kind == "TVSHOW") {
                val id = mediaItem.nextLiveEpisodeId
                // With no next live episode id nothing is played, yet the method still returns
                // here.
                if (id != null) {
                    postEvent(DetailAction.PlayAction.LiveById(id, trackId, "EPISODE"))
                    castRepository.get().contentId = id
                }
                return
            }
            if (streamableState == StreamableState.NOW_LIVE && mediaItem.kind == "EPISODE") {
                postEvent(DetailAction.PlayAction.LiveByContent(mediaItem, trackId))
                castRepository.get().contentId = mediaItem.backgroundId
                return
            }
        }
        if (mediaItem != null) {
            postEvent(DetailAction.PlayAction.VOD(mediaItem, trackId, playTrigger))
            castRepository.get().contentId = mediaItem.backgroundId
        }
        // Also runs when mediaItem is null, so only the casting page id changes then.
        castRepository.get().castingPageId = getPlayableId()
    }

    /**
     * Does nothing before the state is Loaded; neither the header nor the tabs are asked to
     * redraw.
     */
    fun setAlreadyPurchaseOrRent(value: Boolean) {
        getDetailLoadedState()?.copy(
            isAlreadyPurchaseOrRent = value,
            isContentDetailRefreshNeed = false,
            isBottomTabRefreshNeed = false
        )?.let { pushState(it) }
    }

    fun setHasReminder(value: Boolean) {
        getDetailLoadedState()?.copy(hasReminder = value)?.let { pushState(it) }
    }

    fun setBottomTabIndex(index: Int) {
        val currentState = getDetailLoadedState() ?: return
        // While the tabs are still Idle they stay Idle and the index is dropped.
        val tabLoaded = currentState.bottomTabState.asTabLoaded()?.copy(tabPosition = index) ?: BottomTabState.Idle
        pushState(currentState.copy(
            isContentDetailRefreshNeed = false,
            isBottomTabRefreshNeed = false,
            bottomTabState = tabLoaded
        ))
    }

    /**
     * Once the state is Loaded, no request is made and the existing state only asks the tabs to
     * refresh. Otherwise the state becomes Empty and the title is fetched, with isTvodContent
     * passed through to the repository.
     */
    fun fetchContentDetail(isTvodContent: Boolean = false) {
        if (stateLiveData.value is DetailState.Loaded) {
            val loaded = stateLiveData.value as DetailState.Loaded
            pushState(loaded.copy(isBottomTabRefreshNeed = true))
            return
        }

        viewModelScope.launch {
            pushState(DetailState.Empty)
            val result = contentRepository.get().getContentDetail(contentId, isSkipLocalCacheResponse(), isTvodContent, alwaysShowUpcomingText = true, isChannelEnabled = isPersonalized())
            if (result is Result.Success) {
                val content = result.data
                val isAutoPlayTrailer = content.featureFlags?.isAutoPlayTrailer ?: false
                val isReviewEnabled = content.featureFlags?.isReviewEnabled ?: false
                val isShareEnabled = content.featureFlags?.isShareEnabled ?: false
                val isRatingEnabled = content.featureFlags?.isRatingEnabled ?: false

                // A film's state is only handed to refreshDetail, which pushes it after the
                // personalize request; even on failure it pushes this state, so observers see
                // Loaded only once that second request ends.
                if (content.kind == "MOVIE") {
                    val detailLoaded = DetailState.Loaded(
                        contentDetail = content,
                        isAutoPlayTrailer = isAutoPlayTrailer,
                        isReviewEnabled = isReviewEnabled,
                        isShareEnabled = isShareEnabled,
                        isRatingEnabled = isRatingEnabled,
                        isKidsMode = accountManager.get().isKidMode,
                        description = content.getDisplayTitle(SlowFrameFlags.idleSlow) ?: "",
                        languageSubtitles = getAudioLanguages(content),
                        audios = getCategories(content),
                        genres = getTags(content),
                        directors = getPersonRoles(content, "director"),
                        casts = getPersonRoles(content, "cast"),
                        producers = getPersonRoles(content, "producer"),
                        composers = getPersonRoles(content, "composer"),
                        writers = getPersonRoles(content, "writer"),
                        isAlreadyPurchaseOrRent = ContentRightsChecker.hasValidRental(content),
                        isRentable = ContentRightsChecker.isRentable(content),
                        isContentDetailRefreshNeed = true,
                        isBottomTabRefreshNeed = true
                    )
                    refreshDetail(detailLoaded, true)
                } else {
                    // For an episode the header shows its analytics content, which may be null and
                    // then leaves the description empty. Languages, audios, tags and people still
                    // come from the episode itself.
                    val analyticsContent = if (content.kind == "EPISODE") content.analytics else content
                    val detailLoaded = DetailState.Loaded(
                        contentDetail = analyticsContent,
                        isAutoPlayTrailer = isAutoPlayTrailer,
                        isReviewEnabled = isReviewEnabled,
                        isShareEnabled = isShareEnabled,
                        isRatingEnabled = isRatingEnabled,
                        isKidsMode = accountManager.get().isKidMode,
                        description = analyticsContent?.getDisplayTitle(SlowFrameFlags.idleSlow) ?: "",
                        languageSubtitles = getAudioLanguages(content),
                        audios = getCategories(content),
                        genres = getTags(content),
                        directors = getPersonRoles(content, "director"),
                        casts = getPersonRoles(content, "cast"),
                        producers = getPersonRoles(content, "producer"),
                        composers = getPersonRoles(content, "composer"),
                        writers = getPersonRoles(content, "writer"),
                        isAlreadyPurchaseOrRent = ContentRightsChecker.hasValidRental(analyticsContent),
                        isRentable = ContentRightsChecker.isRentable(analyticsContent),
                        isContentDetailRefreshNeed = true,
                        isBottomTabRefreshNeed = true
                    )
                    // As with films, this state is pushed only after the metadata request
                    // completes.
                    getPlaybackContentMetaData(detailLoaded)
                }
            }
            if (result is Result.Error) {
                // Besides the Error state, the error info is posted on the default EventBus for
                // its other subscribers.
                pushState(DetailState.Error(result.errorInfo))
                EventBus.getDefault().post(result.errorInfo)
            }
        }
    }

    fun openDeeplink(deeplink: Deeplink) {
        // Hands the deeplink to the repository, whose method leaves the kids profile mode before
        // handling the link.
        deeplinkRepository.get().escapeKidsProfileModeAndHandleDeepLink(deeplink)
    }

    @VisibleForTesting
    fun getCategories(content: Content): List<String> = content.audios ?: emptyList()

    /**
     * Null before the state is Loaded, and also when the Loaded state has no content.
     */
    fun getContent(): Content? = getDetailLoadedState()?.contentDetail

    fun isKidsContentRestricted(): Boolean {
        val content = getContent()
        // Both the kids tag and the title's isKidsRestricted flag must be present; a missing flag
        // counts as false.
        return content != null && hasKidsTag(content) && (content.featureFlags?.isKidsRestricted ?: false)
    }

    /**
     * Null for the Loading, Empty and Error states.
     */
    fun getDetailLoadedState(): DetailState.Loaded? {
        val value = stateLiveData.value
        return value as? DetailState.Loaded
    }

    /**
     * Once any tab is available, this is ignored unless force is set. From Idle it builds
     * TabLoaded with default statuses and the content kind, or "" when there is no content.
     * Only the tabs are refreshed: the header keeps the watch buttons the title's state settled.
     */
    fun selectTab(contentDetailTabType: ContentDetailTab.TabType2, bottomTabStatus: BottomTabStatus, force: Boolean = false) {
        val currentState = getDetailLoadedState() ?: return
        val tabsLoaded = currentState.bottomTabState.asTabLoaded()
        if (tabsLoaded != null && tabsLoaded.isAnyTabAvailable() && !force) {
            return
        }

        val newBottomTabState = when (val bottomTabState = currentState.bottomTabState) {
            is BottomTabState.Idle -> {
                val contentType = currentState.contentDetail?.kind ?: ""
                val tabStatus = applyTabStatus(BottomTabsStatus(), contentDetailTabType, bottomTabStatus)
                TabLoaded(contentType, tabStatus)
            }
            is TabLoaded -> {
                // Only the named tab's status changes; the tab position and content kind carry
                // over.
                bottomTabState.copy(tabStatus = applyTabStatus(bottomTabState.tabStatus, contentDetailTabType, bottomTabStatus))
            }
        }
        pushState(currentState.copy(isContentDetailRefreshNeed = false, isBottomTabRefreshNeed = true, bottomTabState = newBottomTabState))
    }

    @VisibleForTesting
    fun getPrimaryBadgeLabel(content: Content): String? {
        val primaryTag = content.tags?.firstOrNull() ?: return null
        val isGenre = primaryTag.meta?.genre == true
        return if (isGenre) primaryTag.tag else null
    }

    @VisibleForTesting
    fun getTags(content: Content): List<String> {
        // Labels in the tags' own order; empty when the title has no tags.
        return content.tags?.map { it.label } ?: emptyList()
    }

    /**
     * Films reload their personalize flags and shows reload the personalized episode; any other
     * kind only logs.
     */
    fun updateWatchedProgress() {
        val content = getContent()
        if (content != null) {
            Logger.log("Update watched progress " + content.kind)
            when (content.kind) {
                "MOVIE" -> refreshDetail()
                "TVSHOW" -> getPersonalizeTvShow()
            }
        }
    }

    /**
     * The title's endOfMovie flag, not the resume argument, is what dispatchPlayAction and
     * handlePlayClick receive. resume only selects the next-live-episode branch for content that
     * is neither TVOD nor live. Returns early when there is no Loaded state or no content.
     */
    fun onPlayClicked(trackId: String, resume: Boolean, isBottomTabVisible: Boolean, isKidsMode: Boolean = false) {
        val currentState = getDetailLoadedState() ?: return
        val content = currentState.contentDetail ?: return
        val endOfMovie = content.personalizeData?.endOfMovie ?: false

        if (content.isTvod) {
            // Kids mode, and live TVOD titles that need no purchase, skip the rental check and the
            // cart.
            if (isKidsMode || (content.isLive && !content.isPurchaseRequired)) {
                handlePlayClick(content, this, endOfMovie, trackId)
                return
            }
            val isPurchased = ContentRightsChecker.hasValidRental(content)
            // Stored before the branch so the header reflects the rental state whichever path
            // follows.
            setAlreadyPurchaseOrRent(isPurchased)
            if (!isPurchased) {
                // AddToCart always goes out first. Then the zero-payment flow is used when
                // matchCouponToSku found credit, the pull-up with a separate report when the tabs
                // show, and otherwise the confirmation carrying the report.
                postEvent(DetailAction.TvodAction.AddToCart(content.backgroundId))
                val reportAction = DetailAction.ReportAction.ReportTvodAction(ViewingEvent.PURCHASE_TO_WATCH, content.backgroundId, "not_purchased", content.backgroundIdValue, content.kind, content.getActiveItemSubtitle())
                if (isPurchaseRequired()) {
                    postEvent(DetailAction.TvodAction.ShowTvodZeroPaymentFlow(getContent()))
                } else if (isBottomTabVisible) {
                    postEvent(DetailAction.TvodAction.ShowTvodPullUpInformation(isAutoPlay()))
                    postEvent(reportAction)
                } else {
                    postEvent(DetailAction.TvodAction.ShowTvodConfirmation(reportAction, isAutoPlay()))
                }
            } else if (ContentRightsChecker.isRefundRequested(content)) {
                // A requested refund closes the TVOD flow instead of playing.
                postEvent(DetailAction.TvodAction.TvodDismissed)
            } else {
                dispatchPlayAction(content, endOfMovie, this, trackId)
            }
        } else if (content.isLive) {
            handlePlayClick(content, this, endOfMovie, trackId)
        } else if (resume) {
            // With no next live episode the method returns before the casting page id is updated.
            val episodeId = content.nextLiveEpisodeId ?: return
            postEvent(DetailAction.PlayAction.LiveById(episodeId, trackId, "EPISODE"))
            castRepository.get().contentId = episodeId
        } else {
            dispatchPlayAction(content, endOfMovie, this, trackId)
        }
        // Reached by every path except the early returns, including the cart and refund paths.
        castRepository.get().castingPageId = content.backgroundId
    }

    /**
     * Uses the given state, or the current Loaded state, and does nothing when there is neither.
     * On success, missing personalize data resets watch later and reminder to false, and a given
     * state (a film's first load) has the page load the film's reviews, as a show's first load does.
     */
    @VisibleForTesting
    fun refreshDetail(detailLoaded: DetailState.Loaded? = null, isPlaylistActionSuccess: Boolean = false) {
        // The given or current state is captured before the request, so changes made while it runs
        // are replaced by this copy plus the new flags.
        val currentState = detailLoaded ?: getDetailLoadedState()
        if (currentState != null) {
            viewModelScope.launch {
                val content = currentState.contentDetail ?: return@launch
                val result = contentRepository.get().getPlaybackContentMetadata(content, true, isPersonalized())
                if (result is Result.Success) {
                    val personalize = result.data.personalizeData
                    // Only the watch later, reminder and tab refresh flags change; the content
                    // keeps its old personalize data and isContentDetailRefreshNeed carries over.
                    pushState(currentState.copy(
                        isWatchLater = personalize?.isWatchLater ?: false,
                        hasReminder = personalize?.hasReminder ?: false,
                        isBottomTabRefreshNeed = isPlaylistActionSuccess
                    ))
                    if (detailLoaded != null) postEvent(DetailAction.PersonalizedTitleAction.UpdatePersonalizedTitle(false, personalize, refreshReview = true))
                } else {
                    pushState(currentState)
                }
            }
        }
    }

    @VisibleForTesting
    fun getPlaybackContentMetaData(detailLoaded: DetailState.Loaded) {
        viewModelScope.launch {
            val content = detailLoaded.contentDetail ?: return@launch
            var isPersonalizeMissing = false
            val primaryBadgeLabel = getPrimaryBadgeLabel(content)
            val result = contentRepository.get().getPlaybackContentMetadata(content, true, isPersonalized())
            if (result is Result.Success) {
                val mediaItem = result.data
                Logger.log("personalize content $mediaItem")
                val personalizedContent = (mediaItem.analytics ?: mediaItem) as? Content
                val (isWatchLater, hasReminder) = personalizedContent?.personalizeData?.let { personalize ->
                    content.personalizeData = personalize
                    Pair(personalize.isWatchLater, personalize.hasReminder)
                } ?: run {
                    // No personalize data came back, so the reminder status is fetched separately below
                    isPersonalizeMissing = true
                    Pair(false, false)
                }
                val updatedContent = content.copy(personalizeData = content.personalizeData)
                // The personalize kind is always "TVSHOW" here, and an empty PersonalizeData
                // stands in when there is none.
                val personalizeState = PersonalizeState("TVSHOW", content.personalizeData ?: PersonalizeData())
                val isChannelFreeTrialEligible = content.personalizeData?.channelPersonalizeData?.freeTrialEligible ?: false
                val isContentPurchasedOrRent = content.isTvod && ContentRightsChecker.hasValidRental(content)
                val isContentSubscribed = if (!ContentRightsChecker.hasValidRental(content)) {
                    content.personalizeData?.channelPersonalizeData?.isEntitled ?: false
                } else false

                pushState(detailLoaded.copy(
                    contentDetail = updatedContent,
                    isWatchLater = isWatchLater,
                    hasReminder = hasReminder,
                    personalizeState = personalizeState,
                    isContentDetailRefreshNeed = true,
                    isBottomTabRefreshNeed = true,
                    isChannelFreeTrialEligible = isChannelFreeTrialEligible,
                    isContentSubscribed = isContentSubscribed,
                    isContentPurchasedOrRent = isContentPurchasedOrRent,
                    isLiveContent = content.isLive
                ))
                // Only when no personalize data came back.
                if (isPersonalizeMissing) {
                    playlistRepository.get().isReminderSet(contentId)
                }
                // The page view uses the analytics id when the title has analytics content, as
                // episodes do, and the title's own id otherwise.
                postEvent(DetailAction.ReportAction.PageView(contentId, content.analytics?.backgroundIdValue ?: content.backgroundIdValue, primaryBadgeLabel, content.kind))
                // Unlike the flags above, the personalize sent here is the response item's own
                // personalizeData.
                postEvent(DetailAction.PersonalizedTitleAction.UpdatePersonalizedTitle(
                    isLastWatchedEpisodeLive = content.nextLiveEpisodeId == content.personalizeData?.episodeId,
                    personalize = mediaItem.personalizeData,
                    refreshReview = true
                ))
            }
            // On failure, the state keeps the watch later and reminder values it was built with,
            // but the entitlement flags are still derived from the fetched content and the page
            // view is still reported.
            if (result is Result.Error) {
                val isChannelFreeTrialEligible = content.personalizeData?.channelPersonalizeData?.freeTrialEligible ?: false
                val isContentPurchasedOrRent = content.isTvod && ContentRightsChecker.hasValidRental(content)
                val isContentSubscribed = if (!ContentRightsChecker.hasValidRental(content)) {
                    content.personalizeData?.channelPersonalizeData?.isEntitled ?: false
                } else false
                pushState(detailLoaded.copy(
                    isChannelFreeTrialEligible = isChannelFreeTrialEligible,
                    isContentSubscribed = isContentSubscribed,
                    isContentPurchasedOrRent = isContentPurchasedOrRent,
                    isLiveContent = content.isLive
                ))
                postEvent(DetailAction.ReportAction.PageView(contentId, content.analytics?.backgroundIdValue ?: content.backgroundIdValue, primaryBadgeLabel, content.kind))
            }
        }
    }

    /**
     * Checks the reminder for the id passed in, which shadows the contentId property.
     */
    fun getReminderStatus(contentId: String) {
        viewModelScope.launch {
            playlistRepository.get().isReminderSet(contentId)
        }
    }

    /**
     * -1 when the state is not Loaded or the tabs are still Idle.
     */
    fun getBottomTabIndex(): Int {
        val currentState = getDetailLoadedState() ?: return -1
        return currentState.bottomTabState.asTabLoaded()?.tabPosition ?: -1
    }

    fun isTrailerPlaying(): Boolean = trailerPlaying

    fun getEventStream(): LiveEvent<DetailAction> = eventStream

    fun getStateLiveData(): MutableLiveData<DetailState> = stateLiveData

    fun getDetailCoupon(): TitleCoupon? {
        return getDetailLoadedState()?.titleCoupon
    }

    fun getPlayableId(): String? {
        return getContent()?.backgroundId
    }

    fun getContentType(): String? {
        return getContent()?.kind
    }

    fun isAutoPlay(): Boolean = autoPlay

    fun isPersonalized(): Boolean = personalized

    fun isRefreshing(): Boolean = refreshing

    fun isLoggedIn(): Boolean = accountManager.get().isKidMode

    fun isFirstLoad(): Boolean = firstLoad

    fun isSkipLocalCacheResponse(): Boolean = shouldSkipLocalCacheResponse

    fun isPurchasable(): Boolean = purchasable

    fun getTvodContentFlag(): Boolean? {
        val content = getContent() ?: return null
        return content.isTvod
    }

    fun getFreeContentFlag(): Boolean? {
        val content = getContent() ?: return null
        return content.isUpcoming
    }

    fun isPurchaseRequired(): Boolean = purchaseRequired

    /** Whether the page has shown its recommendations (the similar titles) yet. */
    fun isRecommendationShown(): Boolean = recommendationShown

    fun setRecommendationShown(value: Boolean) {
        this.recommendationShown = value
    }

    fun setAutoPlay(value: Boolean) {
        this.autoPlay = value
    }

    fun setPersonalized(value: Boolean) {
        this.personalized = value
    }

    fun setRefreshing(value: Boolean) {
        this.refreshing = value
    }

    fun setResumePosition(position: Long) {
        this.resumePosition = position
    }

    /**
     * Only success closes the channel sheet; an error posts nothing. playTrigger is sent as the
     * source type.
     */
    fun addChannelToCart(channelId: String, returnUrl: String, reason: String? = null, action: String = "SUBSCRIBE", playTrigger: String? = null) {
        viewModelScope.launch {
            val result = channelRepository.get().addChannelCart(channelId, returnUrl, reason, action = action, sourceType = playTrigger)
            if (result is Result.Success) {
                postEvent(DetailAction.ChannelAction.ChannelDismissed)
            }
        }
    }

    fun setFirstLoad(value: Boolean) {
        this.firstLoad = value
    }

    /**
     * False when the state is not Loaded, the tabs are Idle, or no tab is available.
     */
    fun isBottomTabVisible(): Boolean {
        val currentState = getDetailLoadedState() ?: return false
        return currentState.bottomTabState.asTabLoaded()?.isAnyTabAvailable() ?: false
    }

    fun getLiveStatus(liveStatus: String?): StreamableState {
        // Without content the default streamable state is returned.
        return getContent()?.getPlaybackStatus(liveStatus) ?: StreamableState.DEFAULT_STREAMABLE
    }

    fun setTrailerPlaying(value: Boolean) {
        this.trailerPlaying = value
    }

    fun setPurchasable(value: Boolean) {
        this.purchasable = value
    }

    /**
     * Stored in the state for getDetailCoupon; neither the header nor the tabs are asked to
     * redraw.
     */
    fun setTitleCoupon(titleCoupon: TitleCoupon) {
        getDetailLoadedState()?.copy(
            titleCoupon = titleCoupon,
            isContentDetailRefreshNeed = false,
            isBottomTabRefreshNeed = false
        )?.let { pushState(it) }
    }

    /** The my-list button's loading state; like the setters above, it doesn't reload the header. */
    fun setLoadingProgress(isLoading: Boolean) {
        getDetailLoadedState()?.copy(isWatchLater = isLoading, isContentDetailRefreshNeed = false)?.let { pushState(it) }
    }

    fun setPurchaseRequired(value: Boolean) {
        this.purchaseRequired = value
    }

    fun getResumePosition(): Long = resumePosition

    fun isWatchNowVisible(): Boolean = watchNowVisible

    fun setWatchNowVisible(value: Boolean) {
        watchNowVisible = value
    }

    fun shouldShowReminderSnackbar(): Boolean = reminderSnackbarShown

    fun setShouldShowReminderSnackbar(value: Boolean) {
        reminderSnackbarShown = value
    }

    fun isExpiryHandled(): Boolean = expiryHandled

    fun setExpiryHandled(value: Boolean) {
        expiryHandled = value
    }

    /**
     * The only writer of remainingTime.
     */
    fun updateRemainingTime(millis: Long) {
        remainingTime = millis
    }

    fun refreshContent() {
        // Uses the current Loaded state without refreshing the tabs and, with no state given,
        // posts no personalized title update.
        refreshDetail()
    }

    @VisibleForTesting
    fun getAudioLanguages(content: Content): List<String> {
        return content.languages ?: emptyList()
    }

    fun getCacheMaxCount(): Int {
        val cache = expirableCache.get().get(15)
        // Falls back to 10 when the cache has no entry or it is not an Int.
        return (cache as? Int) ?: 10
    }

    fun getCacheRatio(): Double {
        val cache = expirableCache.get().get(14)
        // Falls back to 0.0 when the cache has no entry or it is not a Double.
        return (cache as? Double) ?: 0.0
    }
}
