/*
 * Backs a watch-later list screen. It exposes a paged list of ContentItem built through a data
 * source factory, a list of popular Content, and one WatchLaterState stream. Every add, remove,
 * status lookup and repository subscription event writes into that stream. Changing the type or
 * calling reload invalidates the current WatchLaterDataSource, so the paging builder asks the
 * factory for a fresh one that reads the current type. reload also starts a count observer that
 * invalidates again whenever the list size changes after its first value, and add or remove
 * results arrive as Updated or UpdateFailed states carrying the content id.
 */
package com.telvilia.mobile.video.features.mylist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.base.BaseViewModel
import com.telvilia.mobile.video.commons.helpers.ScreenNameTracker
import java.util.Locale
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import app.model.Content
import app.model.ContentItem
import app.mylist.WatchLaterDataSource
import app.mylist.WatchLaterState
import app.content3.PageName
import app.auth.ContentService
import app.auth.PlayFeedService
import app.zenlevel.Result

/**
 * playlistRepository serves all watch-later and list-count calls, discoverRepository supplies
 * popular titles, and pageSourceNavigator is read only for the previous screen name when adding.
 */
class MyListViewModel(
        private val playlistRepository: PlayFeedService,
        private val discoverRepository: ContentService,
        private val pageSourceNavigator: ScreenNameTracker
) : BaseViewModel() {
    
    // paged list data with initial build
    private val pagedListData = createPagedList()
    val pagedList: LiveData<PagedList<ContentItem>> get() = pagedListData

    // recommend content data
    private val popularTitlesData = MutableLiveData<List<Content>>()
    val popularTitles: LiveData<List<Content>> get() = popularTitlesData

    /**
     * Shared output for watch-later changes; it is written from init, add, remove and status
     * updates, and is also handed to each WatchLaterDataSource the factory creates.
     */
    private val watchLaterStatusData = MutableLiveData<WatchLaterState>()
    val watchLaterStatus: LiveData<WatchLaterState> get() = watchLaterStatusData

    var pageName:String = ""
    /**
     * Last list count seen by fetchTotalItems, compared with each new count to decide whether to
     * invalidate.
     */
    private var totalItems = 0
    /**
     * True until fetchTotalItems receives its first count, which only records a baseline; nothing
     * sets it back to true.
     */
    private var initialLoad = true
    /**
     * Filter passed to each new WatchLaterDataSource; it starts as CONTENT_TYPE_ALL and changes
     * only through setType.
     */
    private var type = CONTENT_TYPE_ALL

    /**
     * Most recently created data source, kept so invalidateList can invalidate it; null until the
     * factory's create runs.
     */
    private var dataSource: WatchLaterDataSource? = null

    /**
     * Lets fetchTotalItems cancel its earlier collector, so only the newest count observer started
     * there keeps running.
     */
    private var totalItemsJob: Job? = null

    var loadedOnce = false

    init {
        viewModelScope.launch {
            // On success watchLater is true only for an add; on failure it is true only for a
            // remove. A failed add therefore reports false and a failed remove reports true,
            // matching the value before the request.
            playlistRepository.observeSubscriptionState().collect {
                val action = if (it.isSuccess) {
                    it.action to (it.action == ACTION_ADD_CONTENT)
                } else {
                    it.action to (it.action == ACTION_REMOVE_CONTENT)
                }
                watchLaterStatusData.value = if (it.isSuccess) {
                    WatchLaterState.Updated(action = action.first, watchLater = action.second, contentId = it.contentId)
                } else {
                    WatchLaterState.UpdateFailed(action = action.first, watchLater = action.second, contentId = it.contentId)
                }
            }
        }
    }

    private fun createPagedList(): LiveData<PagedList<ContentItem>> {
        // Each page and the first load request 15 items; the prefetch distance is 15 / 3 = 5
        // items, and with placeholders off the list only grows as pages arrive.
        val config = PagedList.Config.Builder()
                .setPageSize(LOAD_LIMIT)
                .setInitialLoadSizeHint(LOAD_LIMIT)
                .setPrefetchDistance(LOAD_LIMIT / 3) // will prefetch when approaching 66%
                .setEnablePlaceholders(false)
                .build()

        val factory = object : DataSource.Factory<String, ContentItem>() {
            override fun create(): DataSource<String, ContentItem> {
                // Paging calls create again after every invalidate, so each new source picks up
                // the current type and replaces the stored reference.
                dataSource = WatchLaterDataSource(type, playlistRepository, viewModelScope, watchLaterStatusData)
                return dataSource!!
            }
        }

        return LivePagedListBuilder(factory, config).build()
    }

    fun setType(type: String) {
        // Returning early on an equal type avoids reloading the same list.
        if (type == this.type) return
        this.type = type
        invalidateList()
    }

    fun updateWatchLater(watchLater: Boolean, contentId: String, contentType: String, contentSubType: String) {
        // True routes to addWatchLater and false to removeWatchLater; the action string only picks
        // the branch here.
        val action = if (watchLater) ACTION_ADD_CONTENT else ACTION_REMOVE_CONTENT

        when (action) {
            ACTION_ADD_CONTENT -> addWatchLater(contentId, contentType, contentSubType)
            ACTION_REMOVE_CONTENT -> removeWatchLater(contentId)
        }
    }

    private fun addWatchLater(contentId: String, contentType: String, contentSubType: String) {
        // An empty content type skips the request, so no state is emitted for that call.
        if (contentType.isEmpty()) return

        viewModelScope.launch {
            // When the previous screen was the My List page, stayInMyList is true and the fourth
            // argument sent is false; from any other screen it is true.
            val stayInMyList = pageSourceNavigator.previousScreenName == PageName.MY_LIST.pageName
            val response = playlistRepository.updateNotificationStatus(contentId, contentType, contentSubType, !stayInMyList)

            if (response is Result.Success) {
                Logger.log("watchLater added")

                // firstAdded is true only when the returned count is exactly 1.
                response.data.let {
                    watchLaterStatusData.value = WatchLaterState.Updated(
                        action = ACTION_ADD_CONTENT,
                        watchLater = true,
                        firstAdded = it.count == 1,
                        contentId = contentId
                    )
                }
            }

            if (response is Result.Error) {
                val errorInfo = response.errorInfo
                Logger.log("watchlater add failed! ${errorInfo.code} revert to false")
                // A null error code counts as not reaching the limit; only the exact code string
                // PL-3001 sets reachLimit.
                val maxLimitReached = errorInfo.code?.let {
                    it == "PL-3001"
                } ?: false

                watchLaterStatusData.value = WatchLaterState.UpdateFailed(action = ACTION_ADD_CONTENT,
                        watchLater = false,
                        reachLimit = maxLimitReached,
                        contentId = contentId)
            }
        }
    }

    private fun removeWatchLater(contentId: String) {
        viewModelScope.launch {
            // Success and failure each emit one state; failure reports watchLater true so
            // observers can restore the item.
            val response = playlistRepository.addToMyList(contentId)

            if (response is Result.Success) {
                Logger.log("watchLater removed")

                watchLaterStatusData.value = WatchLaterState.Updated(
                    action = ACTION_REMOVE_CONTENT,
                    watchLater = false,
                    contentId = contentId
                )
            }

            if (response is Result.Error) {
                Logger.log("watchlater remove failed! revert to true")
                watchLaterStatusData.value = WatchLaterState.UpdateFailed(
                    action = ACTION_REMOVE_CONTENT,
                    watchLater = true,
                    contentId = contentId
                )
            }
        }
    }

    /**
     * retrieve Watch Later status for each item assigned by id
     */
    fun observeWatchLaterStatus(contentId: String) {
        // An empty id starts no observer.
        if (contentId.isEmpty()) return

        viewModelScope.launch {
            // Emits one Updated state per value; each call starts a separate collector that lives
            // until the view model scope ends.
            playlistRepository.observeReminder(contentId).collectLatest {
                Logger.log("watchlater status $it for id $contentId")
                updateWatchLaterStatus(it, contentId)
            }
        }
    }

    /**
     * method to update the status of watch later
     */
    fun updateWatchLaterStatus(watchLater: Boolean, contentId: String) {
        // firstLoad marks this as a status lookup rather than a toggle, and no action argument is
        // passed.
        watchLaterStatusData.value = WatchLaterState.Updated(
            watchLater = watchLater,
            firstLoad = true,
            contentId = contentId
        )
    }

    /**
     * method to refresh the paged list with new results based on data change
     */
    fun invalidateList() {
        Logger.log("refreshMyList $type")
        // Does nothing before the first data source exists; otherwise the paging builder reacts by
        // calling the factory's create for a fresh source.
        dataSource?.invalidate()
    }

    /**
     * method to refresh entire paged list
     */
    fun reload() {
        invalidateList()
        // invalidateList runs first, then a fresh count observer replaces any earlier one.
        fetchTotalItems()
    }

    /**
     * retrieve total items from list to trigger refresh
     */
    private fun fetchTotalItems() {
        totalItemsJob?.cancel()
        totalItemsJob = viewModelScope.launch {
            // catch only logs, so after an upstream error this collector ends without further
            // counts.
            playlistRepository.observeMyListCount()
                    .catch { Logger.log("getTotalItems error!") }
                    .collectLatest {
                        Logger.log("getTotalItems $it")
                        // Example: counts 4, 4, 5 set a baseline of 4, then do nothing, then set
                        // totalItems to 5 and invalidate.
                        if (initialLoad) {
                            initialLoad = false
                            totalItems = it
                        } else if (totalItems != it) {
                            totalItems = it
                            invalidateList()
                        }
                    }
        }
    }

    /**
     * method to reset my list
     */
    fun resetMyList() {
        viewModelScope.launch {
            try {
                // Any exception is logged and swallowed, so callers get no signal of failure.
                playlistRepository.refreshMyList()
            } catch (e: Exception) {
                Logger.log("refreshMyList error! ${e.message}")
            }
        }
    }

    fun loadPopularTitles(pageName: String) {
        viewModelScope.launch {
            // Requests page 1 with 20 items; a non-success result leaves pageName and
            // popularTitles unchanged.
            val response = discoverRepository.getPagedContentList(1, 20, pageName)
            if (response is Result.Success) {
                // A missing track id leaves pageName as an empty string.
                this@MyListViewModel.pageName = response.data.data.id?.lowercase(Locale.getDefault()) ?: ""
                // The nested data.data.data list replaces any earlier popular titles.
                popularTitlesData.value = response.data.data.data
            }
        }
    }

    companion object {
        /**
         * Page size, initial load hint and the base of the prefetch distance.
         */
        private const val LOAD_LIMIT = 15
        private const val ACTION_ADD_CONTENT = "add"
        private const val ACTION_REMOVE_CONTENT = "remove"
        private const val CONTENT_TYPE_ALL = "ALL"
    }
}
