/*
 * Backs a paged room browser screen with three lazily built paged lists. Each list's data source
 * factory reads the current contentType, roomId and sessionId only when it creates a source. The
 * setters map feed names to content types or set a room filter, then invalidate live sources so
 * paging rebuilds them with the new values. Every source receives the shared _state LiveData and
 * viewModelScope, so its loads can post states the screen observes.
 */
package com.telvilia.mobile.video.features.garnerel.browser

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.base.BaseViewModel
import app.garnerel.RoomService
import app.lifecycle.ExposureLifecycleObserver
import app.room.GroupedRoom
import app.room.Room2

class RoomBrowserViewModel(
        private val roomRepository: RoomService,
        val isGarneRelAgeVerificationEnabled: Boolean
) : BaseViewModel() {

    interface RoomBrowserViewModelFactory {
        fun create(isGarneRelAgeVerificationEnabled: Boolean): RoomBrowserViewModel
    }

    companion object {
        fun factory(
                viewModelFactory: RoomBrowserViewModelFactory,
                isGarneRelAgeVerificationEnabled: Boolean): ViewModelProvider.Factory {
            // Adapts the injected factory to ViewModelProvider.Factory: for any requested
            // modelClass it returns the view model built with the captured flag, cast to T.
            class FactoryAdapter(
                private val viewModelFactory: RoomBrowserViewModelFactory,
                private val isGarneRelAgeVerificationEnabled: Boolean
            ) : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return viewModelFactory.create(isGarneRelAgeVerificationEnabled) as T
                }
            }
            return FactoryAdapter(viewModelFactory, isGarneRelAgeVerificationEnabled)
        }
    }

    /**
     * Stays null until updateContentType gets a non-null feed type, and each new data source
     * copies the value current at its creation.
     */
    private var contentType: String? = null
    private var roomId: String? = null
    private var sessionId: String? = null

    private val _state = MutableLiveData<RoomBrowserState>()
    val state: LiveData<RoomBrowserState> get() = _state
    val observers = mutableSetOf<ExposureLifecycleObserver>()

    var currentPage: Int = 0
    /**
     * Starts at "ALL", which updateContentType maps to an empty content type.
     */
    var feedType: String = "ALL"
        private set

    /**
     * Builds the list behind searchPagedList, storing each newly created source in
     * contentDataSource so refreshDataSources can invalidate it.
     */
    private fun createFeedPagedList(): LiveData<PagedList<Room2>> {
        // The initial load hint equals the page size, so the first load asks for one page of 18
        // rooms, and with placeholders off the list holds only loaded items.
        val config = PagedList.Config.Builder()
                .setPageSize(18)
                .setInitialLoadSizeHint(18)
                .setEnablePlaceholders(false)
                .build()

        val dataSourceFactory = object : DataSource.Factory<String, Room2>() {
            override fun create(): DataSource<String, Room2> {
                contentDataSource = RoomBrowserNonGroupedRecommendedDataSource(
                        contentType,
                        roomRepository,
                        viewModelScope,
                        _state,
                        isGarneRelAgeVerificationEnabled
                )
                return contentDataSource!!
            }
        }

        return LivePagedListBuilder(dataSourceFactory, config).build()
    }

    val latestId get() = roomRepository.getLastUpdatedTime()

    /**
     * Lazy, so no paged list or data source exists until the screen first reads it, and until then
     * refreshDataSources has nothing to invalidate.
     */
    val feedPagedList: LiveData<PagedList<GroupedRoom>> by lazy { createBrowsePagedList() }

    val searchPagedList: LiveData<PagedList<Room2>> by lazy { createFeedPagedList() }

    val roomPagedList: LiveData<PagedList<Room2>> by lazy { createSearchPagedList() }

    private var feedDataSource: RoomBrowserGroupedDataSource? = null
    private var contentDataSource: RoomBrowserNonGroupedRecommendedDataSource? = null

    // grouped feed
    private fun createBrowsePagedList(): LiveData<PagedList<GroupedRoom>> {
        val config = PagedList.Config.Builder()
                .setPageSize(18)
                .setInitialLoadSizeHint(18)
                .setEnablePlaceholders(false)
                .build()

        val dataSourceFactory = object : DataSource.Factory<String, GroupedRoom>() {
            override fun create(): DataSource<String, GroupedRoom> {
                feedDataSource = RoomBrowserGroupedDataSource(
                        contentType,
                        roomRepository,
                        viewModelScope,
                        _state,
                        isGarneRelAgeVerificationEnabled
                )
                return feedDataSource!!
            }
        }

        return LivePagedListBuilder(dataSourceFactory, config).build()
    }

    private var browseDataSource: RoomBrowserDataSource? = null

    /**
     * Builds the list behind roomPagedList, whose sources take roomId and sessionId as sort keys,
     * so a new room filter applies only after invalidation.
     */
    private fun createSearchPagedList(): LiveData<PagedList<Room2>> {
        val config = PagedList.Config.Builder()
                .setPageSize(18)
                .setInitialLoadSizeHint(18)
                .setEnablePlaceholders(false)
                .build()

        val dataSourceFactory = object : DataSource.Factory<String, Room2>() {
            override fun create(): DataSource<String, Room2> {
                browseDataSource = RoomBrowserDataSource(
                        roomRepository,
                        viewModelScope, _state,
                        contentType,
                        sortBy = roomId,
                        sortBySecondary = sessionId,
                        enableAdultContentWithAgeVerification = isGarneRelAgeVerificationEnabled
                )
                return browseDataSource!!
            }
        }

        return LivePagedListBuilder(dataSourceFactory, config).build()
    }

    // Without a room filter the feed sources reload, otherwise only the filtered room source.
    fun refreshDataSources() {
        // Example: after setRoomFilter("r1", null), a feed type change reloads only the room
        // source, and the feed sources keep their old contentType until roomId is cleared and a
        // refresh runs.
        if (roomId == null) {
            feedDataSource?.invalidate()
            contentDataSource?.invalidate()
        } else {
            browseDataSource?.invalidate()
        }
    }

    fun setFeedType(type: String) {
        // Skipping an unchanged type avoids invalidating and reloading the lists.
        if (type == feedType) return
        feedType = type
        updateContentType(type)
    }

    fun updateContentType(feedType: String? = null) {
        // A null argument keeps contentType but still refreshes; "MOVIES" gives "MOVIE", while
        // "ALL" or any unknown name gives an empty string.
        feedType?.let {
            contentType = when (it) {
                "MOVIES" -> "MOVIE"
                "TVSHOWS" -> "EPISODE"
                else -> ""
            }
        }

        refreshDataSources()
    }

    fun setRoomFilter(roomId: String?, sessionId: String?) {
        this.roomId = roomId
        this.sessionId = sessionId
        refreshDataSources()
    }

    /**
     * Unlike setFeedType, this sets the type and refreshes even when it is unchanged.
     */
    fun setRoomBrowserFeedType(roomBrowserFeedType: String) {
        feedType = roomBrowserFeedType
        updateContentType(roomBrowserFeedType)
    }
}
