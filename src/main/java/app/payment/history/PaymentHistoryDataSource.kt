/*
 * Loads a subscription's payment history page by page for a Paging PageKeyedDataSource, using
 * integer page numbers as keys. Each load runs in a coroutine started from the given scope under a
 * child job. The coroutine asks the repository for one page and stamps every item with the view
 * model's payment plan type. It hands the list to the paging callback and publishes a matching
 * HistoryListState to the shared LiveData. Calling invalidate cancels that job, which stops any
 * loads still running.
 */
package app.payment.history

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.zenlevel.Result
import app.purchase2.SubscriptionPaymentItem
import channel.repository.MyChannelRepository
import com.telvilia.mobile.video.features.channels.history.PaymentHistoryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import payment.history.HistoryListState

internal class PaymentHistoryDataSource(
    private val subscriptionId: String,
    private val scope: CoroutineScope,
    private val repository: MyChannelRepository,
    private val viewModel: PaymentHistoryViewModel,
    private val state: MutableLiveData<HistoryListState>
) : PageKeyedDataSource<Int, SubscriptionPaymentItem>() {

    companion object {
        /**
         * Delay in milliseconds applied before querying page 1.
         */
        private const val DELAY_TIME = 100L
    }

    /**
     * Overwritten by every successful response; it becomes 0 when pagination is missing, which
     * makes nextKey null.
     */
    private var totalPages: Int = 0

    /**
     * This is a child of the scope's Job, so cancelling it stops this source's loads but leaves
     * the outer scope running.
     */
    private val job = Job(scope.coroutineContext[Job])


    override fun invalidate() {
        // Cancelled before super.invalidate() so that coroutines already in flight stop before the
        // source is marked invalid.
        job.cancel()
        super.invalidate()
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, SubscriptionPaymentItem>
    ) {
        // The initial load always requests page 1 and ignores any requested initial key.
        val page = 1
        val pageSize = params.requestedLoadSize
        scope.launch(job) {
            // the first page waits briefly before querying
            if (page == 1) {
                delay(DELAY_TIME)
            }

            when(val result = repository.getPaymentHistory(subscriptionId, page, pageSize)) {
                is Result.Success -> {
                    val paymentHistoryResponse = result.data
                    totalPages = paymentHistoryResponse.pagination?.totalPages ?: 0
                    // For example, page 1 with totalPages 3 gives nextKey 2, while page 3 with
                    // totalPages 3 gives null, which ends paging.
                    val nextKey: Int? = if (page < totalPages) page + 1 else null
                    (paymentHistoryResponse.data ?: listOf()).let { historyList ->
                        val paymentHistoryMap = historyList.map { it.copy(paymentPlan = viewModel.paymentPlanType) }
                        // A mutable copy so that a synthetic item can be inserted without touching
                        // the mapped list.
                        val resultList = paymentHistoryMap.toMutableList()

                        // On a filtered first page, a copy of the last item is placed at the front
                        // with status REFUNDED and createdAt set to the selected date. An empty
                        // page adds nothing.
                        if (viewModel.isFiltered && page == 1) {
                            paymentHistoryMap.lastOrNull()?.let {
                                val lastItem = it.copy(
                                    id = "999999999999999999999",
                                    status = "REFUNDED",
                                    createdAt = viewModel.selectedDate
                                )
                                resultList.add(0, lastItem)
                            }
                        }
                        // The previous key is null because loading backwards does nothing.
                        callback.onResult(
                            resultList,
                            null,
                            nextKey
                        )

                        // A non-empty list gives Success, flagged as first-page when page is 1. An
                        // empty first page gives Loading, and an empty later page gives an empty
                        // Success.
                        state.value =  when {
                            resultList.isNotEmpty() -> HistoryListState.Success(resultList, page == 1)
                            page == 1 -> HistoryListState.Loading
                            else -> HistoryListState.Success(listOf(), false)
                        }

                    }

                }

                is Result.Error -> {
                    // Errors on later pages leave the state unchanged, and the callback is never
                    // invoked.
                    if (page == 1) {
                        state.value = HistoryListState.Error(result.errorInfo)
                    }
                }
            }
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, SubscriptionPaymentItem>
    ) {
        // not support before loading
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, SubscriptionPaymentItem>
    ) {
        // The key is the nextKey returned by the previous successful load.
        val page = params.key
        val pageSize = params.requestedLoadSize
        scope.launch(job) {
            // the first page waits briefly before querying
            if (page == 1) {
                delay(DELAY_TIME)
            }

            when(val result = repository.getPaymentHistory(subscriptionId, page, pageSize)) {
                is Result.Success -> {
                    val paymentHistoryResponse = result.data
                    totalPages = paymentHistoryResponse.pagination?.totalPages ?: 0
                    val nextKey: Int? = if (page < totalPages) page + 1 else null
                    (paymentHistoryResponse.data ?: listOf()).let { historyList ->
                        val paymentHistoryMap = historyList.map { it.copy(paymentPlan = viewModel.paymentPlanType) }
                        val resultList = paymentHistoryMap.toMutableList()

                        // Same synthetic-item rule as in loadInitial, applied only when the key is
                        // 1.
                        if (viewModel.isFiltered && page == 1) {
                            paymentHistoryMap.lastOrNull()?.let {
                                val lastItem = it.copy(
                                    id = "999999999999999999999",
                                    status = "REFUNDED",
                                    createdAt = viewModel.selectedDate
                                )
                                resultList.add(0, lastItem)
                            }
                        }

                        // The next key is passed alone, since loadAfter's callback takes no
                        // previous key.
                        callback.onResult(
                            resultList,
                            nextKey
                        )

                        state.value = when {
                           resultList.isNotEmpty() -> HistoryListState.Success(resultList, page == 1)
                           page == 1 -> HistoryListState.Loading
                           else -> HistoryListState.Success(listOf(), false)
                       }
                    }
                }

                is Result.Error -> {
                    // As in loadInitial, only a failure on page 1 is published as an Error state.
                    if (page == 1) {
                        state.value =  HistoryListState.Error(result.errorInfo)
                    }
                }
            }
        }
    }
}
