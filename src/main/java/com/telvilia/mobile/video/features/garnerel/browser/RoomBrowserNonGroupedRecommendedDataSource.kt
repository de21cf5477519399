/*
 * Pages recommended rooms, as Room2 items, from RoomService's filtered content into the Paging
 * library's item-keyed model. It follows the grouped source's flow. loadInitial fetches page 1,
 * and loadAfter increments the page for each append and rolls it back on error. Coroutines run on
 * a child job that invalidate cancels, and states go to the shared LiveData. Requests send only
 * the page, filter and adult-content flag, so the paging params' requested load size is never
 * passed on.
 */
package com.telvilia.mobile.video.features.garnerel.browser

import androidx.lifecycle.MutableLiveData
import androidx.paging.ItemKeyedDataSource
import logging.Logger
import app.zenlevel.Result
import app.garnerel.RoomService
import app.room.Room2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class RoomBrowserNonGroupedRecommendedDataSource (
    private val filterContentType: String?,
    private val roomRepository: RoomService,
    private val scope: CoroutineScope,
    private val state: MutableLiveData<RoomBrowserState>,
    private val enableAdultContentWithAgeVerification: Boolean
) : ItemKeyedDataSource<String, Room2>() {

    private var lastKey = ""
    private var page: Int = 1
    private var job = Job(scope.coroutineContext[Job])

    override fun invalidate() {
        super.invalidate()
        lastKey = ""
        job.cancel()
    }

    /**
     * The latest continuation token is every item's key, but the next request is chosen by page,
     * not by this key.
     */
    override fun getKey(item: Room2): String {
        return lastKey
    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<Room2>) {
        scope.launch(job) {
            // For example, after page 1 has loaded, the first append requests page 2, and an error
            // below moves the counter back to 1.
            page += 1
            val result = roomRepository.getFilteredContent(
                page = page,
                filterContentType = filterContentType,
                enableAdultContentWithAgeVerification = enableAdultContentWithAgeVerification
            )
            if (result is Result.Success) {
                val response = result.data
                Logger.d("getRoomsList recommended room = $response")
                lastKey = response.pagination?.continuationToken ?: ""
                // Items come from the response's feeds list.
                callback.onResult(response.feeds)
            }
            if (result is Result.Error) {
                Logger.d("getRoomsList recommended error = ${result.errorInfo}")
                page -= 1
                state.value = RoomBrowserState.Error(result.errorInfo)
            }
        }
    }

    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<Room2>) {
    }

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<Room2>
    ) {
        scope.launch(job) {
            page = 1
            // Unlike the grouped source, the first load announces EmptyState rather than
            // LoadingState before the request.
            state.value = RoomBrowserState.ListTypeChanged(BrowserLoadState.EmptyState)
            val result = roomRepository.getFilteredContent(
                page = page,
                filterContentType = filterContentType,
                enableAdultContentWithAgeVerification = enableAdultContentWithAgeVerification
            )
            if (result is Result.Success) {
                val response = result.data
                Logger.d("getRoomsList recommended rooms = $response")
                lastKey = response.pagination?.continuationToken ?: ""
                callback.onResult(response.feeds)
                // Like every state write here, this needs the main thread.
                state.value = RoomBrowserState.Loaded(page)
            }

            if (result is Result.Error) {
                val info = result.errorInfo
                Logger.d("getRoomsList recommended error = $info")
                state.value = RoomBrowserState.Error(info)
            }
        }
    }
}
