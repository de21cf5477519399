/*
 * Drives a paged list of streamline items for an event detail screen and passes user choices and
 * related highlights to the screen as one-shot events. getItems builds the paged LiveData once
 * from saved-state arguments. Its factory creates a NavigationDataSource that gets the shared
 * state LiveData and the view model's scope. refresh invalidates the most recent source, so paging
 * asks the factory for a new one. Only the first source created is given the target content id.
 */
package com.telvilia.mobile.video.features.streamline.edp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import app.zenlevel.Result
import event.LiveEvent
import app.live.highlights.HighlightAction
import app.live.highlights.HighlightState
import kotlinx.coroutines.launch
import live.event.repository.LiveEventRepository
import app.model.LiveContent
import streamline.edp.NavigationDataSource
import app.auth.ContentService
import streamline.StreamlineItemViewEntity

class StreamlineEDPNavigationViewModel(
    private val discoverRepository: ContentService,
    private val liveRepository: LiveEventRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Holds the most recently created source so refresh can invalidate it; once it is non-null,
     * the factory knows the first load has already happened.
     */
    private var highlightsDataSource: NavigationDataSource? = null
    private val stateLiveData = MutableLiveData<HighlightState>(HighlightState.Loading)
    private lateinit var streamlineEDPItemsLiveData: LiveData<PagedList<StreamlineItemViewEntity>>
    private val events = LiveEvent<HighlightAction>()

    init {
        // Overwrites the Loading value before any observer can attach, so observers first see
        // Idle.
        stateLiveData.value = HighlightState.Idle
    }

    /**
     * With a parent event id, the action opens the detail screen at the given index; without one,
     * it becomes a live action built from the content's backgroundId and kind.
     */
    fun emitLiveContent(parentLiveEventId: String?, liveContent: LiveContent, index : Int) {
        if (parentLiveEventId != null) {
            events.value = HighlightAction.OpenEDPScreen(parentLiveEventId, liveContent,  index)
        } else {
            events.value =
                HighlightAction.LiveAction.Live(liveContent.backgroundId, liveContent.kind)
        }
    }

    class StreamlineEDPItemsFactory(
        private val collectionId: String?,
        private val model: StreamlineEDPNavigationViewModel,
        private val targetContentId: String?,
        private val feedType: String?
    ) : DataSource.Factory<Int, StreamlineItemViewEntity>() {
        /**
         * Paging calls this on the first load and after each invalidate; only the first call
         * passes targetContentId, and later calls pass null. Null collection ids and feed types
         * become empty strings.
         */
        override fun create(): DataSource<Int, StreamlineItemViewEntity> {
            return NavigationDataSource(
                collectionId ?: "",
                // Only the first data source starts at the target content
                if (model.highlightsDataSource == null) targetContentId else null,
                feedType ?: "",
                model.discoverRepository,
                model.viewModelScope,
                model.getState()
            ).also {
                // Storing the new source here is what lets refresh reach the current one.
                model.highlightsDataSource = it
            }
        }
    }

    fun getItems(): LiveData<PagedList<StreamlineItemViewEntity>> {
        // Returns the cached LiveData, so repeated calls share one factory and one paging chain.
        if (::streamlineEDPItemsLiveData.isInitialized) return streamlineEDPItemsLiveData

        // Page size, initial load and prefetch distance are all 50 items, and without placeholders
        // the list holds only loaded items.
        val config = PagedList.Config.Builder().setPageSize(50)
            .setInitialLoadSizeHint(50)
            .setPrefetchDistance(50)
            .setEnablePlaceholders(false)
            .build()

        val pagedData = LivePagedListBuilder(
            StreamlineEDPItemsFactory(
                savedStateHandle.get("collection_id"),
                this,
                savedStateHandle.get("KEY_TARGET_CONTENT_ID"),
                savedStateHandle.get("collection_feed_type")
            ), config
        ).build()

        streamlineEDPItemsLiveData = pagedData
        return pagedData
    }

    /**
     * If getItems was never called there is no source to invalidate, so only the state changes.
     */
    fun refresh() {
        stateLiveData.value = HighlightState.Idle
        highlightsDataSource?.invalidate()
    }

    fun getEvents(): LiveEvent<HighlightAction> {
        return events
    }

    fun getState(): MutableLiveData<HighlightState> = stateLiveData

    /**
     * Requests page 1 with 20 entries. On success it emits UpdateRelatedHighlights with the nested
     * data list; on error it only logs, and no event is sent.
     */
    fun getRelatedHighlights(liveContentId: String, pageName: String) = viewModelScope.launch {
        val response = liveRepository.getEventPage(liveContentId, 1, 20, pageName)
        when (response) {
            is Result.Success -> {
                val data = response.data.data.data
                events.value = HighlightAction.UpdateRelatedHighlights(
                    null,
                    liveContentId,
                    data
                )
            }
            else -> {}
        }
        when (response) {
            is Result.Error -> {
                ErrorLogger.logError(response.errorInfo)
            }
            else -> {}
        }
    }
}
