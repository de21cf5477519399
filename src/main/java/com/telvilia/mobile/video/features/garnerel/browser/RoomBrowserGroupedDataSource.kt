/*
 * Pages grouped rooms from RoomService into the Paging library's item-keyed model. loadInitial
 * resets the page counter to 1 and fetches that page, and loadAfter advances the counter for each
 * further page. Both run as coroutines on a child job that invalidate cancels. Items go to the
 * paging callbacks, while loading, loaded and error states go to the shared state LiveData. Each
 * response's continuation token is stored as the key for every item, but requests are addressed by
 * page number.
 */
package com.telvilia.mobile.video.features.garnerel.browser

import androidx.lifecycle.MutableLiveData
import androidx.paging.ItemKeyedDataSource
import logging.Logger
import app.zenlevel.Result
import app.garnerel.RoomService
import app.room.GroupedRoom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class RoomBrowserGroupedDataSource(
    private val filterContentType: String?,
    private val roomRepository: RoomService,
    private val scope: CoroutineScope,
    private val state: MutableLiveData<RoomBrowserState>,
    private val enableAdultContentWithAgeVerification: Boolean
) : ItemKeyedDataSource<String, GroupedRoom>() {

    private var lastKey = ""
    private var page: Int = 1
    /**
     * Child of the scope's job, so cancelling it in invalidate stops this source's loads without
     * cancelling the rest of the scope, while cancelling the scope still cancels it.
     */
    private var job = Job(scope.coroutineContext[Job])

    override fun invalidate() {
        super.invalidate()
        lastKey = ""
        job.cancel()
    }

    /**
     * Every item reports the most recent continuation token rather than a key of its own, and
     * loadAfter does not read params.key.
     */
    override fun getKey(item: GroupedRoom): String {
        return lastKey
    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<GroupedRoom>) {
        scope.launch(job) {
            // Incremented before the request, so after the initial page 1 the first append asks
            // for page 2. The error branch takes it back, so the next append asks for the same
            // page again.
            page += 1
            val result = roomRepository.getGroupedRoomsList(
                page = page,
                perPage = params.requestedLoadSize,
                limit = params.requestedLoadSize,
                filterContentType = filterContentType,
                enableAdultContentWithAgeVerification = enableAdultContentWithAgeVerification
            )
            if (result is Result.Success) {
                val response = result.data
                Logger.d("getRoomsList room = $response")
                // If pagination or its token is absent, the key falls back to an empty string.
                lastKey = response.pagination?.continuationToken ?: ""
                callback.onResult(response.data)
            }
            if (result is Result.Error) {
                Logger.d("getRoomsList error = ${result.errorInfo}")
                page -= 1
                // LiveData value may only be set on the main thread, so scope must dispatch there.
                state.value = RoomBrowserState.Error(result.errorInfo)
            }
        }
    }

    /**
     * Left empty, so the list only grows by appending.
     */
    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<GroupedRoom>) {
    }

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<GroupedRoom>
    ) {
        scope.launch(job) {
            // The page is reset here rather than in invalidate.
            page = 1
            // Only the first load publishes loading and loaded states; an append publishes only
            // its error.
            state.value = RoomBrowserState.ListTypeChanged(BrowserLoadState.LoadingState)
            val result = roomRepository.getGroupedRoomsList(
                page = page,
                perPage = params.requestedLoadSize,
                limit = params.requestedLoadSize,
                filterContentType = filterContentType,
                enableAdultContentWithAgeVerification = enableAdultContentWithAgeVerification
            )
            if (result is Result.Success) {
                val response = result.data
                Logger.d("getRoomsList room = $response")
                lastKey = response.pagination?.continuationToken ?: ""
                callback.onResult(response.data)
                // Loaded carries the page number, which is 1 on this path.
                state.value = RoomBrowserState.Loaded(page)
            }
            if (result is Result.Error) {
                val info = result.errorInfo
                Logger.d("getRoomsList error = $info")
                state.value = RoomBrowserState.Error(info)
            }
        }
    }
}
