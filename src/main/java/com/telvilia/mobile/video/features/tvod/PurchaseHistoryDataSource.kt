/*
 * Loads purchase history page by page for the paging library, fetching each page from the backend
 * service and publishing progress to a shared state LiveData. loadInitial always requests page 1
 * and sets Loading after a short wait. loadAfter requests the key returned with the previous page
 * until the reported total page count is reached. All loads run as children of one supervisor job,
 * so invalidate cancels any fetch still in flight.
 */
package com.telvilia.mobile.video.features.tvod

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.api2.BackendService
import com.telvilia.mobile.video.features.tvod.PurchaseHistoryState.ResultLoaded
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.coupon2.PurchaseHistoryItem
import app.zenlevel.Result

class PurchaseHistoryDataSource(
    private val scope: CoroutineScope,
    private val repository: BackendService,
    private val state: MutableLiveData<PurchaseHistoryState>
) : PageKeyedDataSource<Int, PurchaseHistoryItem>() {

    /**
     * Page count from the last successful response; 0 when pagination is missing, which ends
     * paging after the current page.
     */
    private var totalPages = 0
    /**
     * Child of the scope's Job, so cancelling the scope also cancels these loads; a failing load
     * does not cancel its siblings.
     */
    private var job: CompletableJob = SupervisorJob(scope.coroutineContext[Job])

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, PurchaseHistoryItem>
    ) {
        // nothing happens
    }
    override fun invalidate() {
        super.invalidate()
        job.cancel()
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, PurchaseHistoryItem>
    ) {
        val page = params.key
        val totalCount: Int = params.requestedLoadSize
        scope.launch(job) {
            if (page == 1) {
                delay(100)
                state.value = PurchaseHistoryState.Loading
            }
            val results = repository.getHistoryPage(page, totalCount)
            if (results is Result.Success) {
                totalPages = results.data.pagination?.totalPages ?: 0
                // Example: page 2 of 3 gives next key 3; page 3 of 3 gives null, so paging stops.
                val nextPage: Int? = if (page < totalPages) page + 1 else null
                // A null data list leaves the callback uncalled and the state unchanged.
                results.data.data?.let { res ->
                    callback.onResult(
                        res,
                        nextPage
                    )
                    state.value = if (res.isNotEmpty()) {
                        ResultLoaded(page, res)
                    } else {
                        // An empty later page still yields ResultLoaded with no items, so only an
                        // empty first page sets Empty.
                        when (page) {
                            1 -> PurchaseHistoryState.Empty
                            else -> ResultLoaded(page, emptyList())
                        }
                    }
                }
            }
            // Errors on later pages are not published to the state.
            if (results is Result.Error && page == 1) {
                state.value = PurchaseHistoryState.Error(results.errorInfo)
            }
        }
    }

    companion object {
        private const val INITIAL_PAGE_NUMBER = 1
        private const val LOADING_DELAY = 100L
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, PurchaseHistoryItem>
    ) {
        val page = INITIAL_PAGE_NUMBER
        val totalCount: Int = params.requestedLoadSize
        scope.launch(job) {
                delay(LOADING_DELAY)
                state.value = PurchaseHistoryState.Loading
            val results = repository.getHistoryPage(page, totalCount)
            if (results is Result.Success) {
                totalPages = results.data.pagination?.totalPages ?: 0
                val nextPage: Int? = if (page < totalPages) page + 1 else null

                // The items go to the pager with a null previous key, so nothing is loaded before
                // page 1.
                results.data.data?.let { res ->
                    callback.onResult(
                        res,
                        null,
                        nextPage
                    )
                    when (res.isNotEmpty()) {
                        true -> state.value = ResultLoaded(page, res)
                        else -> state.value = PurchaseHistoryState.Empty
                    }
                }
            }
            if (results is Result.Error) {
                state.value = PurchaseHistoryState.Error(results.errorInfo)
            }
        }
    }
}
