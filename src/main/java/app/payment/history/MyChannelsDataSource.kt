/*
 * Pages subscription history items from the repository into a Paging PageKeyedDataSource, keyed by
 * 1-based page number. loadInitial fetches page 1, and loadAfter fetches whatever key the previous
 * page returned. Both launch their request under one shared SupervisorJob, so invalidate stops any
 * request still running. Each result goes to the paging callback and also, as an AddToCartState,
 * into the shared LiveData, and page 1 first resets that state to Idle. Backward loading does
 * nothing.
 */
package app.payment.history

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.zenlevel.Result
import app.purchase2.SubscriptionHistoryItem
import channel.repository.MyChannelRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import payment.history.AddToCartState

class MyChannelsDataSource(
    private val scope: CoroutineScope,
    private val repository: MyChannelRepository,
    private val state: MutableLiveData<AddToCartState>
) : PageKeyedDataSource<Int, SubscriptionHistoryItem>() {

    /**
     * Holds totalPages from the latest successful response, or 0 when pagination is missing; a
     * next key exists only while the current page is below it.
     */
    private var page = 0

    /**
     * Because this is a child of the scope's Job, cancelling the scope also stops loads, while a
     * failed load does not cancel its sibling loads.
     */
    private val job = SupervisorJob(scope.coroutineContext[Job])

    override fun invalidate() {
        super.invalidate()
        // Cancelling after the source is marked invalid stops requests still running, so they
        // cannot deliver pages into a source that is no longer used.
        job.cancel()
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, SubscriptionHistoryItem>
    ) {
        val pageIndex = params.key
        val pageSize = params.requestedLoadSize

        scope.launch(job) {

            if (pageIndex == 1) {
                delay(100L)
                // LiveData.value may only be set on the main thread, so the scope passed in must
                // dispatch there.
                state.value = AddToCartState.Idle
            }

            when (val result = repository.getChannelHistory(pageIndex, pageSize)) {

                is Result.Success -> {

                    val pagination = result.data.pagination
                    page = pagination?.totalPages ?: 0

                    // With totalPages 3, key 2 yields 3 and key 3 yields null, which ends paging.
                    val nextPageKey = if (pageIndex < page) {
                        pageIndex + 1
                    } else null

                    // A null list skips both the callback and the state update.
                    result.data.data?.let { data ->
                        callback.onResult(data, nextPageKey)
                        state.value = if (data.isNotEmpty()) {
                            AddToCartState.Success(data, pageIndex == 1)
                        } else {
                            // An empty first page maps to Loading, while an empty later page maps
                            // to Success with an empty list and false.
                            if (pageIndex == 1) {
                                AddToCartState.Loading
                            } else {
                                AddToCartState.Success(emptyList(), false)
                            }
                        }
                    }
                }
                is Result.Error -> {
                    val errorInfo = result.errorInfo
                    // Errors on later pages leave the state as it is.
                    if (pageIndex == 1) state.value = AddToCartState.Error(errorInfo)
                }
            }
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, SubscriptionHistoryItem>
    ) {
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, SubscriptionHistoryItem>
    ) {
        // Fixed at 1, so every pageIndex == 1 branch below holds.
        val pageIndex = 1
        val pageSize = params.requestedLoadSize

        scope.launch(job) {

            if (pageIndex == 1) {
                delay(100L)
                state.value = AddToCartState.Idle
            }

            when (val result = repository.getChannelHistory(pageIndex, pageSize)) {

                is Result.Success -> {

                    val pagination = result.data.pagination
                    page = pagination?.totalPages ?: 0

                    val nextPageKey = if (pageIndex < page) pageIndex + 1 else null

                    // Unlike loadAfter, orEmpty turns a null list into an empty page, which still
                    // reaches the callback and sets Loading.
                    result.data.data.orEmpty().let { items ->
                        callback.onResult(items, null, nextPageKey)
                        state.value = if (items.isNotEmpty()) {
                            AddToCartState.Success(items, pageIndex == 1)
                        } else {
                            if (pageIndex == 1) {
                                AddToCartState.Loading
                            } else {
                                AddToCartState.Success(emptyList(), false)
                            }
                        }
                    }
                }
                is Result.Error -> {
                    val errorInfo = result.errorInfo
                    if (pageIndex == 1) state.value = AddToCartState.Error(errorInfo)
                }
            }
        }
    }
}
