/*
 * Loads the live event channel list from the repository, keeps the last successful result in
 * memory, and publishes each stage as a ChannelListEffect through LiveData. refresh is the entry
 * point: it serves the cached list when one exists, otherwise it fetches in viewModelScope.
 */
package com.telvilia.mobile.video.features.player

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.telvilia.mobile.video.core.errors.ErrorInfo
import java.time.LocalDate
import kotlinx.coroutines.launch
import live.event.repository.LiveEventRepository
import logging.Logger
import app.model.LiveContent
import app.zenlevel.Result

class EventChannelViewModel constructor(private val liveRepository: LiveEventRepository) :
    BaseViewModel() {
    /**
     * postValue coalesces values posted before the main thread runs, so an observer may see only
     * the final Loaded or LoadError and not the preceding Empty.
     */
    val channelListState = MutableLiveData<ChannelListEffect>()

    /**
     * In-memory cache: replaced only on success, so a failed load keeps the previous list.
     */
    val channels = ArrayList<LiveContent>()

    /**
     * Always passes forceRefresh false, so once the cache is filled, no further network load
     * happens.
     */
    fun refresh() {
        val date = LocalDate.now()
        loadChannelList(false, date)
    }

    private fun loadChannelList(forceRefresh: Boolean, date: LocalDate) {
        channelListState.postValue(ChannelListEffect.Empty)
        // Serve the cached list unless a reload is forced
        if (!forceRefresh && channels.isNotEmpty()) {
            Logger.log("load channel list from local cache")
            channelListState.postValue(ChannelListEffect.ChannelListLoaded(channels))
            return
        }

        Logger.log("Load channel list")
        viewModelScope.launch {
            val result = liveRepository.getEventList()
            // A result that is neither Success nor Error posts nothing more, leaving the state at
            // Empty.
            if (result is Result.Success) {
                val newChannels = result.data
                Logger.log("Load channel list success")
                // A successful but empty result empties the cache, so the next refresh fetches
                // again.
                channels.clear()
                channels.addAll(newChannels)
                channelListState.postValue(ChannelListEffect.ChannelListLoaded(newChannels))
            }

            if (result is Result.Error) {
                val error: ErrorInfo = result.errorInfo
                Logger.log("Load channel list error")
                channelListState.postValue(ChannelListEffect.ChannelListLoadError(error))
            }
        }
    }
}
