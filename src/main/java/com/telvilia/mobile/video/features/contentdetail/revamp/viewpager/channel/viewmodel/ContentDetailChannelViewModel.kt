/*
 * Keeps per-channel state flows for a channel detail view and fills them from two injected
 * repository providers on coroutines tied to the view model. Callers get a flow from an observe
 * method, which creates it with a default value if none exists. The load and update methods later
 * emit into that same flow or create it with their value, so either order of calls works.
 * loadChannel starts a feed load and a channel-contents check side by side. Reminder state for
 * every row is held in one map-valued StateFlow, and each successful change is also announced on
 * reminderUpdates.
 */
package com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.channel.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.PlayFeedService
import app.auth.UmsRepository
import app.channel.state.ChannelInfo
import app.channel.state.ChannelState
import app.channel.state.FeedState
import app.content3.PageName
import app.model.Content
import javax.inject.Provider
import app.config.AccountManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import subscription.state.FeatureStatus
import app.zenlevel.Result

class ContentDetailChannelViewModel(
    private val channelRepository: Provider<UmsRepository>,
    private val playlistRepository: Provider<PlayFeedService>
) : ViewModel() {

    /**
     * Keyed by channel id; each flow is created on the first observe or emit for that id and stays
     * in the map for the life of the view model.
     */
    private val channelStates = mutableMapOf<String, MutableStateFlow<FeedState>>()
    private val uiStates = mutableMapOf<String, MutableStateFlow<ChannelInfo>>()
    /**
     * Filled by checkChannelEligibility with the first channel from getChannelContents; until then
     * observeLoadState gives ChannelState.Loading.
     */
    val loadStates = mutableMapOf<String, MutableStateFlow<ChannelState>>()
    private val eligibilityStates = mutableMapOf<String, MutableStateFlow<Boolean>>()
    val addToCartStates = mutableMapOf<String, MutableStateFlow<Boolean>>()
    /**
     * Keyed by row id; each change replaces the whole map through update, so collectors receive a
     * new map instance.
     */
    val reminderStatus by lazy {
        MutableStateFlow<Map<String, FeatureStatus>>(mutableMapOf())
    }
    // Emits (content id, reminder enabled) after a reminder change succeeds.
    val reminderUpdates by lazy {
        // With no replay, only collectors active at emit time get a pair; with one extra slot and
        // DROP_OLDEST, tryEmit always succeeds and a slow collector loses older pairs rather than
        // newer ones.
        MutableSharedFlow<Pair<String, Boolean>>(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }
    val continueWatchingItems by lazy {
        MutableStateFlow<List<Content>>(emptyList())
    }

    /**
     * Only the latest job and its channel id are tracked; for example, loading A, then B, then A
     * again does not cancel the first A job, because refreshChannelId is B at the third call.
     */
    private var refreshJob: Job? = null
    private var eligibilityJob: Job? = null
    private var refreshChannelId: String? = null
    private var eligibilityChannelId: String? = null

    private fun checkChannelEligibility(channelId: String) {
        // A repeated call for the same channel cancels its previous check; checks for other
        // channels keep running.
        if (eligibilityChannelId == channelId) eligibilityJob?.cancel()
        eligibilityChannelId = channelId
        eligibilityJob = viewModelScope.launch(Dispatchers.IO) {
            // Only a non-empty list changes state, and only its first channel is used; an empty
            // list, a null list or an error leaves the load state as it was.
            when (val result = channelRepository.get().getChannelContents(channelId)) {
                is Result.Success -> {
                    val channels = result.data.data
                    if (channels.isNullOrEmpty()) return@launch
                    val state: ChannelState = ChannelState.Loaded(channels.first())
                    emitOrCreate(loadStates, channelId, state)
                }
                is Result.Error -> {

                }
            }
        }
    }

    private fun emitState(channelId: String, state: FeedState) {
        emitOrCreate(channelStates, channelId, state)
    }

    /**
     * Locks on the map itself, the same lock observeLoadState and observeState use, so an IO
     * coroutine emitting and a caller observing cannot each create a flow for one id and leave one
     * of them orphaned; emitting a value equal to the current one is conflated by StateFlow.
     */
    private fun <T> emitOrCreate(states: MutableMap<String, MutableStateFlow<T>>, channelId: String, state: T) {
        synchronized(states) {
            val flow = states[channelId]
            if (flow == null) {
                states[channelId] = MutableStateFlow(state)
            } else {
                flow.tryEmit(state)
            }
        }
    }

    fun loadChannel(channelId: String) {

        // Reloading the same channel cancels its earlier load; loads for other channels keep
        // running.
        if (refreshChannelId == channelId) refreshJob?.cancel()
        refreshChannelId = channelId
        refreshJob = viewModelScope.launch(Dispatchers.IO) {
            // Emitted inside the coroutine, so a reload shows Loading again even when the flow
            // already holds Loaded.
            emitState(channelId, FeedState.Loading)
            when (val result = channelRepository.get().getChannelItems(channelId, 1, 6)) {
                is Result.Success -> {
                    emitState(channelId, FeedState.Loaded(result.data))
                }
                is Result.Error -> {
                    // A null error message becomes an empty string.
                    emitState(channelId, FeedState.Error(result.errorInfo.message.orEmpty()))
                }
            }
        }
        // Runs alongside the feed load rather than after it, on its own job.
        checkChannelEligibility(channelId)
    }

    /**
     * Same get-or-create pattern as emitOrCreate, but without a lock.
     */
    fun updateUiState(channelId: String, state: ChannelInfo) {
        val flow = uiStates[channelId]
        if (flow == null) {
            uiStates[channelId] = MutableStateFlow(state)
        } else {
            flow.tryEmit(state)
        }
    }

    fun setEligibility(channelId: String, eligible: Boolean) {
        val flow = eligibilityStates[channelId]
        if (flow == null) {
            eligibilityStates[channelId] = MutableStateFlow(eligible)
        } else {
            flow.tryEmit(eligible)
        }
    }

    /**
     * Returns the existing flow when addToCart already succeeded, so a late observer sees true.
     */
    fun observeAddToCart(channelId: String): Flow<Boolean> = addToCartStates.getOrPut(channelId) { MutableStateFlow(false) }

    fun observeLoadState(channelId: String): Flow<ChannelState> = synchronized(loadStates) { loadStates.getOrPut(channelId) { MutableStateFlow(ChannelState.Loading) } }

    fun observeState(channelId: String): Flow<FeedState> {
        return synchronized(channelStates) { channelStates.getOrPut(channelId) { MutableStateFlow(FeedState.Loading) } }

    }

    fun observeUiState(channelId: String): Flow<ChannelInfo> {
        return uiStates.getOrPut(channelId) { MutableStateFlow(ChannelInfo.Empty) }
    }

    fun observeEligibility(channelId: String): Flow<Boolean> {
        return eligibilityStates.getOrPut(channelId) { MutableStateFlow(false) }
    }

    fun observeContinueWatching(): Flow<List<Content>> = continueWatchingItems
    fun observeReminderStatus(): Flow<Map<String, FeatureStatus>> = reminderStatus

    fun addToCart(channelId : String, contentId: String, subscriptionId:String, returnUrl: String) {
        viewModelScope.launch {
            // Launched without a dispatcher, so it runs on viewModelScope's main dispatcher,
            // unlike the other loads; only success changes the flag, and nothing here sets it back
            // to false.
            when (val result = channelRepository.get().addChannelCart(channelId, returnUrl, subscriptionId = subscriptionId, action = "UPDATE_PAYMENT_AND_PAY", sourceType = app.content3.PageName.CONTENT_DETAIL.pageName)) {
                is Result.Success ->{
                    val flow = addToCartStates[channelId]
                    if (flow == null) {
                        addToCartStates[channelId] = MutableStateFlow(true)
                    } else {
                        flow.tryEmit(true)
                    }
                }
                is Result.Error -> {

                }
            }
        }
    }

    fun fetchContinueWatching(channelId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = channelRepository.get().getChannel(
                channelId
            )
            when (result) {
                is Result.Success -> {
                    val channels = result.data
                    // Replaces the whole list with the nested data of each returned item.
                    continueWatchingItems.tryEmit(channels.data.map { it.data })
                }
                is Result.Error -> {
                    val errorInfo = result.errorInfo
                }
            }

        }
    }

    fun requestReminderStatus(rowId: String, ids: String) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = playlistRepository.get().getMyListStatuses(ids)) {
                is Result.Success -> {
                    reminderStatus.update { current ->
                        current.toMutableMap().apply {
                            // Replaces any earlier status map stored for rowId; ids is passed
                            // through as given.
                            put(rowId, FeatureStatus.FeatureStatusMap(result.data.toMutableMap()))
                        }
                    }
                }
                is Result.Error -> {
                    val errorInfo = result.errorInfo
                }
            }

        }
    }

    fun setReminderStatus(rowId: String, content: Content, enabled: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // Both branches key the call on content.backgroundId; disabling removes the item,
            // enabling sets a reminder with its kind.
            val result = if (!enabled) {
                playlistRepository.get().removeFromMyList(content.backgroundId)
            } else {
                playlistRepository.get().setReminder(content.backgroundId, content.kind)
            }
            when (result) {
                is Result.Success -> {
                    reminderStatus.update { current ->
                        current.toMutableMap().apply {
                            // Starts from an empty map when requestReminderStatus has not yet
                            // stored a FeatureStatusMap for rowId.
                            val status = this[rowId] as? FeatureStatus.FeatureStatusMap
                            val statuses = status?.statuses?.toMutableMap() ?: mutableMapOf()
                            statuses[content.backgroundId] = enabled
                            put(rowId, FeatureStatus.FeatureStatusMap(statuses = statuses))
                        }
                    }
                    // Sent only after the map update, so a collector that reads reminderStatus on
                    // receipt already sees the new value.
                    reminderUpdates.tryEmit(content.backgroundIdValue to enabled)
                }
                is Result.Error -> {
                    val errorInfo = result.errorInfo
                }
            }

        }
    }


}
