/*
 * Loads a user's purchase history page by page for the paging library, fetching from one of two
 * backends depending on the current tab and publishing each outcome to a shared LiveData page
 * state. loadInitial always asks for page 1, and loadAfter asks for whatever page number the
 * previous load returned as its next key, until the reported page count is reached. Each page is
 * mapped to display items against the transaction ids stored at the last visit for that tab, and
 * then saved as the new last visit. All loads run under one supervisor job that invalidate
 * cancels, so setHistoryTab stops pending work on this instance.
 */
package app.mypurchase

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.api2.BackendService
import app.auth.AccountApi
import app.zenlevel.Result
import app.mypurchase.PageState.DataLoaded
import app.mypurchase.PageState.EmptyState
import app.mypurchase.PageState.ErrorState
import app.mypurchase.PageState.LoadingState
import app.purchase.PurchaseData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mapping.toBookingVisitItem
import mapping.toSearchVisitItem
import purchase.MyPurchaseRepository

class MyPurchaseDataSource(
    private val scope: CoroutineScope,
    private val repository: BackendService,
    private val eventRepository: AccountApi,
    private val myPurchaseRepository: MyPurchaseRepository,
    private val state: MutableLiveData<PageState>,
    private var historyTab: ContentType
) : PageKeyedDataSource<Int, PurchaseData>() {

    companion object

    /**
     * Child of the scope's Job, so cancelling it on invalidation stops only this source's loads
     * and leaves the scope running. Being a supervisor, a failed load does not cancel the other
     * loads.
     */
    private val job = SupervisorJob(scope.coroutineContext[Job])
    /**
     * Cancels after the paging invalidation so in-flight coroutines stop before they can write
     * more state for a stale source.
     */
    override fun invalidate() {
        super.invalidate()
        job.cancel()
    }

    /**
     * Stores the tab before invalidating. After that this instance's job is cancelled, so no load
     * launched under it runs again.
     */
    fun setHistoryTab(historyTab: ContentType) {
        this.historyTab = historyTab
        invalidate()
    }

    /**
     * Shared by both tabs and overwritten by every successful response. It falls back to 0 when
     * pagination is absent, which makes the next key null and ends the list.
     */
    private var totalPages = 0
    /**
     * Returns at once, and the callback fires later from the coroutine. On an error result the
     * callback is never invoked and only ErrorState is posted.
     */
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, PurchaseData>) {
        when (historyTab) {
            ContentType.MOVIES -> scope.launch(job) {
                delay(100) // short pause before showing the loading state
                state.value = LoadingState
                // Page numbers start at 1, and the paging library's requested load size is sent as
                // the page size.
                when (val result = repository.getHistoryPage(1, params.requestedLoadSize)) {
                    is Result.Success -> {
                        result.data.run {
                            totalPages = pagination?.totalPages ?: 0

                            // With totalPages 3 the next key is 2. With 1 or 0 it is null, so
                            // loadAfter is never requested.
                            val nextPageNumber = if (1 < totalPages) 2 else null

                            // The local copy of the response's data lets the null check below
                            // smart-cast it.
                            val data = data
                            if (data != null) {
                                var pageItems = emptyList<PurchaseData>()
                                // The same list instance is passed to the callback and kept in
                                // pageItems, so the state and the adapter see identical items. The
                                // last-visit ids are re-read for every item.
                                callback.onResult(arrayListOf<PurchaseData>().also {
                                    data.mapTo(it, { it.toSearchVisitItem(getLastVisitMoviesTab()) })
                                    pageItems = it
                                }, null, nextPageNumber)

                                if (pageItems.isNotEmpty()) {
                                    // The save happens after mapping, so the mapping compares
                                    // against the previous visit rather than this page.
                                    updateLastVisitMoviesTab(pageItems.toList())

                                    state.value = DataLoaded(pageItems, 1)
                                } else
                                    state.value = EmptyState
                            } else {
                                // Null data still completes the callback with an empty page, so
                                // paging does not wait on this load.
                                callback.onResult(emptyList(), null, nextPageNumber)
                                state.value = EmptyState
                            }
                        }
                    }
                    is Result.Error -> {
                        state.value = ErrorState(result.errorInfo)
                    }
                }
            }
            ContentType.TICKETS -> {
                scope.launch(job) {
                    delay(100) // short pause before showing the loading state
                    state.value = LoadingState
                    // Same flow as movies, but with ticket data and booking mapping. Here the data
                    // is mapped without a null check.
                    when (val result = eventRepository.getMyTicket(1, params.requestedLoadSize)) {
                        is Result.Success -> {
                            result.data.run {
                                totalPages = pagination?.totalPages ?: 0

                                val nextPageNumber = if (1 < totalPages) 2 else null
                                val data = data
                                var pageItems = emptyList<PurchaseData>()
                                callback.onResult(arrayListOf<PurchaseData>().also {
                                    data.mapTo(it, {
                                        it.toBookingVisitItem(getLastVisitEventTab())
                                    })
                                    pageItems = it
                                }, null, nextPageNumber)

                                if (pageItems.isNotEmpty()) {
                                    updateLastVisitEventTab(pageItems.toList())

                                    state.value = DataLoaded(pageItems, 1)
                                } else
                                    state.value = EmptyState
                            }
                        }
                        is Result.Error -> {
                            state.value = ErrorState(result.errorInfo)
                        }
                    }
                }
            }
        }
    }

    /**
     * params.key is the page number produced by the previous load's next key. LoadingState and
     * ErrorState are only posted for key 1. For later pages a failure leaves the state unchanged
     * and the callback is not invoked.
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, PurchaseData>) {
        when (historyTab) {
            ContentType.MOVIES -> {
                scope.launch(job) {
                    if (params.key == 1) {
                        delay(100) // short pause before showing the loading state
                        state.value = LoadingState
                    }
                    when (val result = repository.getHistoryPage(params.key, params.requestedLoadSize)) {
                        is Result.Success -> {
                            result.data.run {
                                totalPages = pagination?.totalPages ?: 0

                                // With key 2 and totalPages 3 the next key is 3. With key 3 it is
                                // null and appending stops.
                                val nextPageNumber = if (params.key < totalPages) params.key + 1 else null

                                val data = data
                                if (data != null) {
                                    var pageItems = emptyList<PurchaseData>()

                                    callback.onResult(arrayListOf<PurchaseData>().also {
                                        data.mapTo(it, { it.toSearchVisitItem(getLastVisitMoviesTab()) })
                                        pageItems = it
                                    }, nextPageNumber)
                                    // An empty later page is reported as DataLoaded with no items,
                                    // so EmptyState is only ever posted for page 1.
                                    if (pageItems.isNotEmpty()) {
                                        updateLastVisitMoviesTab(pageItems.toList())

                                        // The page number travels with the items so observers know
                                        // which page just arrived.
                                        state.value = DataLoaded(pageItems, params.key)
                                    } else
                                        state.value = if (params.key == 1) EmptyState else DataLoaded(emptyList(), params.key)
                                }
                            }
                        }
                        is Result.Error -> {
                            if (params.key == 1)
                                state.value = ErrorState(result.errorInfo)
                        }
                    }
                }
            }
            ContentType.TICKETS -> {
                scope.launch(job) {
                    if (params.key == 1) {
                        delay(100) // short pause before showing the loading state
                        state.value = LoadingState
                    }
                    when (val result = eventRepository.getMyTicket(params.key, params.requestedLoadSize)) {
                        is Result.Success -> {
                            result.data.run {
                                totalPages = pagination?.totalPages ?: 0

                                // Same end-of-list rule as movies: the key advances until it
                                // reaches totalPages.
                                val nextPageNumber = if (params.key < totalPages) params.key + 1 else null
                                val data = data
                                var pageItems = emptyList<PurchaseData>()
                                callback.onResult(arrayListOf<PurchaseData>().also {
                                    data.mapTo(it, {
                                        it.toBookingVisitItem(getLastVisitEventTab())
                                    })
                                    pageItems = it
                                }, nextPageNumber)
                                if (pageItems.isNotEmpty()) {
                                    updateLastVisitEventTab(pageItems.toList())
                                    state.value = DataLoaded(pageItems, params.key)
                                } else
                                    state.value = if (params.key == 1) EmptyState else DataLoaded(emptyList(), params.key)
                            }
                        }
                        is Result.Error -> {
                            if (params.key == 1)
                                state.value = ErrorState(result.errorInfo)
                        }
                    }
                }
            }
        }
    }

    /**
     * Pages are only appended. loadInitial reports a null previous key, which tells the paging
     * library there is nothing before page 1.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, PurchaseData>) {}

    /**
     * Blocks the calling coroutine's thread until the IO read finishes. It returns the stored
     * transaction ids for the tickets tab, which is keyed by the enum ordinal.
     */
    private fun getLastVisitEventTab(): List<String> {
        return runBlocking(Dispatchers.IO) {
            myPurchaseRepository.fetchLastVisit(ContentType.TICKETS.ordinal).map { it.transactionId }
        }
    }

    private fun getLastVisitMoviesTab(): List<String> {
        return runBlocking(Dispatchers.IO) {
            myPurchaseRepository.fetchLastVisit(ContentType.MOVIES.ordinal).map { it.transactionId }
        }
    }

    /**
     * Launched on the scope rather than the cancellable job, so the save survives invalidation. It
     * returns before the save completes.
     */
    private suspend fun updateLastVisitEventTab(items: List<PurchaseData>) {
        scope.launch {
            myPurchaseRepository.saveLastVisit(items, ContentType.TICKETS.ordinal)
        }
    }

    /**
     * Fire-and-forget like the tickets save. A mapping that runs right after may still read the
     * older ids.
     */
    private fun updateLastVisitMoviesTab(items: List<PurchaseData>) {
        scope.launch {
            myPurchaseRepository.saveLastVisit(items, ContentType.MOVIES.ordinal)

        }
    }
}
