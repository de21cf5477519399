/*
 * Loads rooms from RoomService for a paged list, one page number at a time, in coroutines launched
 * on the given scope under a child SupervisorJob. loadInitial resets to page 1 and reports
 * loading, then loaded or error, through the shared state LiveData; loadAfter moves to the next
 * page and reports only errors. The continuation token from the latest response serves as the key
 * for every item. invalidate clears that token and cancels pending loads.
 */
package com.telvilia.mobile.video.features.garnerel.browser

import androidx.lifecycle.MutableLiveData
import androidx.paging.ItemKeyedDataSource
import app.zenlevel.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger
import app.room.Room2
import app.garnerel.RoomService

internal class RoomBrowserDataSource(
    private val roomRepository: RoomService,
    private val scope: CoroutineScope,
    private val state: MutableLiveData<RoomBrowserState>,
    private val filterContentType: String? = null,
    private val filterTitleId: String? = null,
    private val sortBy: String?,
    private val sortBySecondary: String?,
    private val enableAdultContentWithAgeVerification: Boolean = false
) :
    ItemKeyedDataSource<String, Room2>() {

    /**
     * As a child of the scope's job, it lets invalidate cancel this source's loads without
     * cancelling the scope; SupervisorJob keeps one failed load from cancelling the others.
     */
    private val job = SupervisorJob(scope.coroutineContext[Job])
    private var page = 1
    private var lastKey: String = ""

    override fun invalidate() {
        super.invalidate()
        lastKey = ""
        job.cancel()
    }

    override fun getKey(item: Room2): String = lastKey

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<Room2>) {
        scope.launch(job) {
            // The page goes up before the request and back down on error, so the next attempt asks
            // for the same page: after page 1, a failing load tries 2 and leaves page at 1.
            page++
            when (val result = roomRepository.getRoomsList(page, params.requestedLoadSize,
                    params.requestedLoadSize, sortBy = sortBy, sortBySecondary = sortBySecondary, filterContentType = filterContentType, filterTitleId = filterTitleId, enableAdultContentWithAgeVerification = enableAdultContentWithAgeVerification)) {
                is Result.Success -> {
                    val room = result.data
                    Logger.log("getRoomsList room = $room")
                    lastKey = room.pagination?.continuationToken ?: ""
                    callback.onResult(room.data)
                }
                is Result.Error -> {
                    // On error the callback is not called, so the paged list gets no items for
                    // this load.
                    Logger.log("getRoomsList error = ${result.errorInfo}")
                    page--
                    state.value = RoomBrowserState.Error(errorInfo = result.errorInfo)
                }
            }
        }
    }

    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<Room2>) {
        // Ignored, paging downwards.
    }

    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<Room2>) {
        scope.launch(job) {
            page = 1
            state.value = RoomBrowserState.ListTypeChanged(listType = BrowserLoadState.LoadingState)
            when (val result = roomRepository.getRoomsList(page, params.requestedLoadSize,
                    params.requestedLoadSize, sortBy = sortBy, sortBySecondary = sortBySecondary, filterContentType = filterContentType, filterTitleId = filterTitleId, enableAdultContentWithAgeVerification = enableAdultContentWithAgeVerification)) {
                is Result.Success -> {
                    val room = result.data
                    Logger.log("getRoomsList room = $room")
                    lastKey = room.pagination?.continuationToken ?: ""
                    callback.onResult(room.data)
                    state.value = RoomBrowserState.Loaded(currentPage = page)
                }
                is Result.Error -> {
                    // An initial failure never reaches Loaded, so state stays at Error until
                    // another load succeeds.
                    val errorInfo = result.errorInfo
                    Logger.log("getRoomsList error = $errorInfo")
                    state.value = RoomBrowserState.Error(errorInfo = errorInfo)
                }
            }
        }
    }
}
