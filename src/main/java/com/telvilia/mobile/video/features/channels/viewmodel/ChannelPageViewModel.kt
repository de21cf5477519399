/*
 * Backs a channel page by loading the channel's metadata, a paged feed of its items, the user's
 * subscription eligibility, continue-watching entries and per-row reminder statuses from injected
 * repositories, and exposing each through its own state flow. loadChannel starts the metadata,
 * feed and subscription loads together, all forced. Each of those loads records the channel id it
 * served and its job, cancels the previous job, and clears the id on failure so a later call for
 * the same channel runs again. The feed list keeps a trailing Loading slot while more pages exist,
 * and each page request fills that slot. uiState merges the feed and subscription flows, while
 * toasts and reminder changes go out through buffered shared flows.
 */
package com.telvilia.mobile.video.features.channels.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.PlayFeedService
import app.auth.UmsRepository
import channel.repository.MyChannelRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Provider
import app.content3.PageName
import channel.page.ChannelPageEffect
import channel.page.ChannelPageUiState
import subscription.state.ChannelState
import subscription.state.FeatureStatus
import subscription.state.FeedResult
import subscription.state.SubscriptionState
import logging.Logger
import app.model.Content
import app.model.MediaItem2
import app.model.Pagination
import app.zenlevel.Result
import app.zenlevel.dataOrNull
import app.zenlevel.errorInfoOrNull
import app.zenlevel.isSuccess

/**
 * Each repository is obtained with Provider.get() inside the call that needs it, not when the view
 * model is built.
 */
class ChannelPageViewModel(
    private val channelRepository: Provider<UmsRepository>,
    private val myChannelRepository: Provider<MyChannelRepository>,
    private val playlistRepository: Provider<PlayFeedService>,
) : ViewModel() {

    companion object {
        /**
         * Item count requested for each feed page from refreshChannelItems.
         */
        private const val PAGE_SIZE = 15
    }

    /**
     * Starts as a single Loading entry, so uiState reports loading before any request. After loads
     * it holds one Success per loaded page, then a trailing Loading slot while another page
     * exists, or an Error where a load failed.
     */
    val feedItemsState: MutableStateFlow<List<FeedResult>> by lazy {
        MutableStateFlow(listOf<FeedResult>(FeedResult.Loading))
    }
    val continueWatchingState: MutableStateFlow<List<Content>> by lazy {
        MutableStateFlow(listOf<Content>())
    }
    val channelStatusState: MutableStateFlow<ChannelState> by lazy {
        MutableStateFlow<ChannelState>(ChannelState.Empty)
    }
    val subscriptionStatusState: MutableStateFlow<SubscriptionState> by lazy {
        MutableStateFlow<SubscriptionState>(SubscriptionState.Idle)
    }
    /**
     * Keyed by row id. Updates always build a new map, so the StateFlow sees a changed value and
     * emits it.
     */
    val contentStatusState: MutableStateFlow<MutableMap<String, FeatureStatus>> by lazy {
        MutableStateFlow(mutableMapOf<String, FeatureStatus>())
    }
    /**
     * With no replay and one buffer slot that drops the oldest value, tryEmit never fails. A
     * collector that subscribes later misses earlier events, and events emitted with no collector
     * are lost.
     */
    val reminderEventsFlow: MutableSharedFlow<Pair<String, Boolean>> by lazy {
        MutableSharedFlow<Pair<String, Boolean>>(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
    }

    /**
     * Buffered like reminderEventsFlow: emitting never suspends, and an effect emitted with no
     * collector is lost.
     */
    private val effectFlow = MutableSharedFlow<ChannelPageEffect>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /** One-off events for the page; a reminder that could not be changed is told as a toast. */
    val effect: SharedFlow<ChannelPageEffect>
        get() = effectFlow.asSharedFlow()

    /**
     * Empty before the first feed load and after a failed one. shouldRefetchFeeds and
     * fetchContinueWatchingData both read it.
     */
    private var pageChannelId = ""
    /**
     * Holds the page number the last successful response reported (0 without pagination), not the
     * page after it. fetchPageFeed compares it with the requested page and requests it directly
     * when page is -1.
     */
    private var nextPage = 1
    /**
     * The jobs let a new load cancel an in-flight one of the same kind. The ids let repeat calls
     * for the same channel be skipped unless forced.
     */
    private var pageFeedJob: Job? = null
    private var metaDataJob: Job? = null
    private var metaDataChannelId = ""
    private var subscriptionJob: Job? = null
    private var subscriptionChannelId = ""

    val feedItems: Flow<List<FeedResult>>
        get() = feedItemsState

    /** The page this view model serves, as screen tracking names it. */
    val screenName: PageName = PageName.CHANNEL_PAGE

    /**
     * The page's state from its feed and subscription: an error or loading while the first page
     * is the only entry and failed or loads, subscribed once the subscription is active, else idle.
     */
    val uiState: Flow<ChannelPageUiState>
        get() = feedItemsState.combine(subscriptionStatusState) { feeds, subscription ->
            val first = feeds.singleOrNull()
            // Order matters: a lone Error or Loading entry wins over any subscription state. For
            // example, [Loading] with an Active subscription yields Loading(subscription).
            when {
                first is FeedResult.Error -> ChannelPageUiState.Error(first.errorMessage)
                first is FeedResult.Loading -> ChannelPageUiState.Loading(subscription)
                subscription is SubscriptionState.Active -> ChannelPageUiState.SubSuccess(subscription)
                else -> ChannelPageUiState.Idle(subscription, showLoading = false)
            }
        }

    /** No page follows the last one loaded (a trailing Loading entry stands only while one does). */
    val isPlaylistEnd: Boolean
        get() = feedItemsState.value.lastOrNull() is FeedResult.Success

    /** The last feed load failed, which cleared the page's channel id. */
    fun shouldRefetchFeeds(): Boolean = pageChannelId.isEmpty()
    /**
     * Read-only view, though reminderEventsFlow itself is also public.
     */
    val reminderEvents: SharedFlow<Pair<String, Boolean>>
        get() = reminderEventsFlow.asSharedFlow()

    /**
     * A repeat call for the channel already requested does nothing unless forced.
     */
    private fun fetchMetaData(channelId: String, force: Boolean) {
        if (channelId == metaDataChannelId && !force) return
        metaDataJob?.cancel()
        metaDataChannelId = channelId
        metaDataJob = viewModelScope.launch(Dispatchers.IO) {
            // Without force, the previous channel's data is cleared first. With force, it stays
            // visible until the new data replaces it.
            if (!force) channelStatusState.value = ChannelState.Empty
            val response = channelRepository.get().getChannelInfo(channelId)
            if (response is Result.Success) {
                val channel = response.data
                // The price reads "finalSalesPrice/currencyUnitName"; for example, 9.99 and EUR
                // give "9.99/EUR". It is empty when the channel has no CTA.
                val price = if (channel.getCta(false) != null) {
                    val cta = channel.getCta(false)?.finalSalesPrice
                    val unit = channel.getCta(false)?.currencyUnitName
                    "$cta/$unit"
                } else {
                    ""
                }

                channelStatusState.value = ChannelState.Loaded(
                    channel,
                    channel.images?.logoUrl.orEmpty(),
                    channel.images?.whiteLogoUrl.orEmpty(),
                    channel.images?.backgroundUrl.orEmpty(),
                    channel.keywordsText,
                    channel.introduction.orEmpty(),
                    channel.introductionWithFreeTrial.orEmpty(),
                    channel.offer?.name.orEmpty(),
                    price,
                )
            }
            // A metadata error is reported on subscriptionStatusState, while channelStatusState
            // keeps its Empty or previous value.
            if (response is Result.Error) {
                subscriptionStatusState.value = SubscriptionState.Failure(
                    response.errorInfo.errorMessage.orEmpty()
                )
                // Clearing the id lets the next call for the same channel load again.
                metaDataChannelId = ""
            }
        }
    }

    /**
     * Requires a non-empty list, which holds here because the feed always keeps at least one
     * entry.
     */
    private fun replaceLastItem(feedResult: FeedResult) {
        feedItemsState.value = feedItemsState.value.toMutableList().apply {
            set(lastIndex, feedResult)
        }
    }

    /**
     * For example, page 2 of 5 gives true and page 5 of 5 gives false. A missing pagination counts
     * as the last page.
     */
    private fun hasNextPage(pagination: Pagination?): Boolean {
        if (pagination == null) return false
        return pagination.totalPages != pagination.page
    }

    /**
     * A non-forced call passes only for a new channel id and a page not below nextPage. Page -1
     * therefore never passes without force, since nextPage is at least 0. For example, with
     * nextPage 2 and a new channel, page 2 passes and page 3 is requested.
     */
    fun fetchPageFeed(channelId: String = "", page: Int = 0, force: Boolean = false) {
        if (channelId == pageChannelId && !force) return
        if (nextPage > page && !force) return

        pageFeedJob?.cancel()
        // An empty channelId keeps the stored channel, so it never counts as a change.
        val channelChanged = channelId.isNotEmpty() && channelId != pageChannelId
        if (channelId.isNotEmpty()) {
            pageChannelId = channelId
        }

        // Evaluate page number
        val pageNumber = if (page == -1) nextPage else page + 1

        // Runs on the main dispatcher; only the repository call moves to IO.
        pageFeedJob = viewModelScope.launch {
            // Without force, or for another channel, the list resets to a single Loading entry.
            // With force on the same channel, earlier pages stay and only the trailing slot turns
            // into Loading.
            if (!force || channelChanged) feedItemsState.value = listOf(FeedResult.Loading)
            // On the forced same-channel path, this turns the trailing slot (Loading, Error or a
            // last Success) into Loading, and the response below then fills it.
            replaceLastItem(FeedResult.Loading)

            // Read after any update above, so an empty channelId requests the stored channel.
            val channel = pageChannelId
            val response = withContext(Dispatchers.IO) {
                channelRepository.get().refreshChannelItems(
                    channel,
                    pageNumber,
                    PAGE_SIZE
                )
            }

            if (response is Result.Success) {
                val result = response.data
                // Builds on the current list, so pages loaded earlier stay in front of the new
                // Success.
                var resultList = feedItemsState.value.toMutableList()
                resultList[resultList.lastIndex] = FeedResult.Success(result)
                nextPage = result.pagination?.page ?: 0
                val hasNextPage = hasNextPage(result.pagination)

                // Appending Loading marks that another page exists, which isPlaylistEnd relies on.
                if (hasNextPage) {
                    resultList = resultList.apply {
                        add(lastIndex + 1, FeedResult.Loading)
                    }
                }
                feedItemsState.value = resultList
            }

            if (response is Result.Error) {
                replaceLastItem(FeedResult.Error(response.errorInfo.errorMessage.orEmpty()))
                // Clearing the id makes shouldRefetchFeeds true and lets a non-forced call for the
                // same channel run.
                pageChannelId = ""
            }
        }
    }

    /**
     * Skips, cancels and records the channel id the same way fetchMetaData does.
     */
    fun fetchSubscriptionStatus(channelId: String, force: Boolean) {
        if (channelId == subscriptionChannelId && !force) return
        subscriptionJob?.cancel()
        subscriptionChannelId = channelId
        subscriptionJob = viewModelScope.launch(Dispatchers.IO) {
            // Without force, the state falls back to Idle while loading, which uiState shows as
            // Loading or Idle. With force, the previous state stays.
            if (!force) subscriptionStatusState.value = SubscriptionState.Idle
            val response = myChannelRepository.get().checkChannelEligibility(channelId)
            if (!response.isSuccess()) {
                subscriptionStatusState.value = SubscriptionState.Failure(
                    response.errorInfoOrNull()?.errorMessage.orEmpty(),
                )
                // Clearing the id lets a later call for the same channel retry.
                subscriptionChannelId = ""
                return@launch
            }

            // If the response carries no data, every field of Active is null.
            val data = response.dataOrNull()
            subscriptionStatusState.value = SubscriptionState.Active(
                data?.freeTrialEligible,
                data?.gracePeriod,
                data?.userHasSubscribed,
                data?.underRefundRequest,
                data?.canceledWithOngoingSubscription,
                data?.expiringDate
            )
        }
    }

    val continueWatchingItems: Flow<List<Content>>
        get() = continueWatchingState

    /**
     * Nothing happens when the item has no background id.
     */
    fun removeFromWatchingList(content: MediaItem2) {
        viewModelScope.launch {
            val backgroundId = content.backgroundId.orEmpty()
            if (backgroundId.isEmpty()) return@launch
            // Items of kind "EPISODE" are sent as "TVSHOW"; every other kind is sent as "MOVIE".
            val type = if (content.kind == "EPISODE") "TVSHOW" else "MOVIE"
            Logger.log("Remove from watching list with type $type || content/parent id: $backgroundId")
            val response = channelRepository.get().checkContentAccess(
                backgroundId,
                type,
                content.description,
            )
            // Only a successful response removes the item locally.
            if (response.isSuccess()) {
                // Removes every continue-watching entry sharing that background id.
                continueWatchingState.update {
                    it.filter { item ->
                        item.backgroundId != backgroundId
                    }
                }
            }
        }
    }

    val channelStatus: Flow<ChannelState>
        get() = channelStatusState
    val contentStatusMap: Flow<Map<String, FeatureStatus>>
        get() = contentStatusState
    val subscriptionStatus: Flow<SubscriptionState>
        get() = subscriptionStatusState

    /**
     * The ids string goes to getMyListStatuses as given. The returned statuses become the reminder
     * map stored under rowId, replacing that row's previous map.
     */
    fun requestReminderStatus(rowId: String, ids: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = playlistRepository.get().getMyListStatuses(ids)
            if (response is Result.Success) {
                val statuses = response.data
                contentStatusState.update { state ->
                    state.toMutableMap().apply {
                        // The statuses are copied into a new map.
                        this[rowId] = FeatureStatus.FeatureStatusMap(statuses.toMutableMap())
                    }
                }
            }
            if (response is Result.Error) {
                val error = response.errorInfo
            }
        }
    }

    /**
     * add sets a reminder using the content's kind; otherwise the content is removed from the
     * list.
     */
    fun setReminderStatus(rowId: String, content: Content, add: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val response =
                if (add) {
                    playlistRepository.get().setReminder(content.backgroundId, content.kind)
                } else {
                    playlistRepository.get().removeFromMyList(content.backgroundId)
                }
            if (response is Result.Success) {
                contentStatusState.update { state ->
                    state.toMutableMap().apply {
                        // The row's FeatureStatusMap stored by requestReminderStatus is copied;
                        // a row without one starts from an empty map.
                        this[rowId] =
                            (this[rowId] as? FeatureStatus.FeatureStatusMap)?.statuses.orEmpty().toMutableMap()
                                .apply {
                                    // For example, row "r1" holding {a: false} becomes {a: true}
                                    // after adding "a"; other rows are untouched.
                                    this[content.backgroundId] = add
                                }.let(FeatureStatus::FeatureStatusMap)
                    }
                }
                // The event carries backgroundIdValue, whereas the status map is keyed by
                // backgroundId.
                reminderEventsFlow.tryEmit(content.backgroundIdValue to add)
            }
            if (response is Result.Error) {
                val error = response.errorInfo
                // A failure reaches the page as a toast with the error message, or an empty one.
                effectFlow.tryEmit(ChannelPageEffect.ShowToast(error.errorMessage.orEmpty()))
            }
        }
    }

    /**
     * Callers use this entry point to open or reload a channel.
     */
    fun loadChannel(channelId: String) {
        refreshChannel(channelId)
    }

    private fun refreshChannel(channelId: String) {
        // All three loads are forced and run concurrently. The feed call uses page 0, so page 1 is
        // requested, and the list is reset only when the channel differs from the one loaded.
        fetchMetaData(channelId, true)
        fetchPageFeed(channelId, force = true)
        fetchSubscriptionStatus(channelId, true)
    }

    /**
     * offerId is sent as skuId and offerPriceId as subscriptionId.
     */
    fun addChannelToCart(
        channelId: String,
        returnUrl: String,
        offerId: String? = null,
        action: String = "SUBSCRIBE",
        offerPriceId: String? = null,
        onSuccess: () -> Unit,
    ) {
        viewModelScope.launch {
            val response = channelRepository.get().addChannelCart(
                channelId = channelId,
                returnUrl = returnUrl,
                skuId = offerId,
                action = action,
                subscriptionId = offerPriceId,
            )
            // onSuccess runs only when the cart request succeeds.
            if (response is Result.Success) {
                onSuccess()
            }
        }
    }

    fun fetchContinueWatchingData() {
        viewModelScope.launch(Dispatchers.IO) {
            // Uses the channel of the current feed, which is empty before a feed load or after a
            // failed one.
            val response = channelRepository.get().getChannel(pageChannelId)
            if (response is Result.Success) {
                val result = response.data
                // Each item's inner data replaces the whole continue-watching list.
                continueWatchingState.value = result.data.map { it.data }
            }
            if (response is Result.Error) {
                val error = response.errorInfo
            }
        }
    }

}
