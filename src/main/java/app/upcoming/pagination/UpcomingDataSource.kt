/*
 * Feeds a paged list of upcoming items from ContentService.getHomeFeed, keyed by page numbers
 * starting at 1, and mirrors progress into a shared LoadResult LiveData. loadInitial fetches page
 * 1 synchronously and returns key 2 when more pages exist. loadAfter then chains keys up to the
 * total page count. All loads run under one SupervisorJob that invalidate cancels, and loadBefore
 * loads nothing.
 */
package app.upcoming.pagination

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.zenlevel.Result
import app.auth.ContentService
import logging.Logger
import app.upcoming.model.UpcomingItem
import app.video.upcoming.LoadResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class UpcomingDataSource(
    private val repository: ContentService,
    private val scope: CoroutineScope,
    private val state: MutableLiveData<app.video.upcoming.LoadResult>
) : PageKeyedDataSource<Int, UpcomingItem>() {

    private var currentPage = 0
    /**
     * This job is a child of the scope's Job when the scope has one, so cancelling it stops this
     * source's loads without cancelling the scope.
     */
    private var job: Job = SupervisorJob(scope.coroutineContext[Job])

    companion object {
    }

    override fun invalidate() {
        super.invalidate()
        job.cancel()
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, UpcomingItem>) {
        scope.launch(job) {
            val page = params.key
            val pageSize = params.requestedLoadSize
            if(page == 1) {
                delay(500)
                state.postValue(app.video.upcoming.LoadResult.Empty)
            }
            val result = repository.getHomeFeed(page, pageSize)
            if(result is Result.Success) {
                val upcomingList = result.data
                // Stores the server's total page count. Missing pagination gives 0, which yields
                // no next key. For example, page 2 of 3 gives key 3, while page 3 gives null and
                // ends paging.
                currentPage = upcomingList.pagination?.totalPages ?: 0

                val nextKey = page.inc().takeIf { page < currentPage }
                val list = upcomingList.data
                Logger.log("Data: $list")
                callback.onResult(list.map { UpcomingItem(it, false, it.content.personalizeData?.hasReminder ?: false) }, nextKey)
                state.postValue(if (list.isNotEmpty()) LoadResult.ResultLoaded(page == 1) else LoadResult.Idle)
            }
            // Errors on pages after the first post no state and never call the callback.
            if(result is Result.Error) {
                if(page == 1) state.postValue(app.video.upcoming.LoadResult.Error(result.errorInfo))
            }
        }

    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, UpcomingItem>) {

    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, UpcomingItem>
    ) {

        // runBlocking holds the calling thread until page 1 is fetched and delivered. Running
        // under job lets invalidate cancel it.
        runBlocking(job) {
            val page = 1
            val pageSize = params.requestedLoadSize
                delay(500)
                state.postValue(app.video.upcoming.LoadResult.Empty)

            val result = repository.getHomeFeed(page, pageSize)
            if(result is Result.Success) {
                val upcomingList = result.data
                currentPage = upcomingList.pagination?.totalPages ?: 0
                val nextKey = if(page < currentPage) 2 else null
                val list = upcomingList.data
                Logger.log("Data: $list")

                // Only the first item gets true for the second flag. The previous key is null
                // because loadBefore loads nothing.
                callback.onResult(list.mapIndexed { index, item ->
                    UpcomingItem(item, index == 0, item.content.personalizeData?.hasReminder ?: false)
                }, null, nextKey)
                state.postValue(if(list.isNotEmpty()) LoadResult.ResultLoaded(true) else LoadResult.Idle)
            }
            if(result is Result.Error) {
                state.postValue(LoadResult.Error(result.errorInfo))
            }

        }
    }
}
