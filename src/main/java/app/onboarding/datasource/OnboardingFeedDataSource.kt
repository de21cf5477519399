/*
 * Pages a category feed from OnboardingRepository into the Paging library and mirrors each
 * first-page outcome into a shared OnboardingState LiveData. The paging system calls loadInitial
 * for page 1, then loadAfter with each returned next key. Both loads run as coroutines under one
 * job, so invalidate stops every load still in flight. Each item is wrapped as a FeedListItem
 * whose enabled flag is read from feedListStatus as each page arrives.
 */
package app.onboarding.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.zenlevel.Result
import com.telvilia.mobile.video.features.onboarding.v2.FeedListStatus
import com.telvilia.mobile.video.features.onboarding.v2.OnboardingState
import feed.onboarding.FeedListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import onboarding.OnboardingRepository

class OnboardingFeedDataSource(
    private val categoryIds: String,
    private val repository: OnboardingRepository,
    private val scope: CoroutineScope,
    private val state: MutableLiveData<OnboardingState>,
    private val feedListStatus: FeedListStatus,
) : PageKeyedDataSource<Int, FeedListItem>() {
    /**
     * The SupervisorJob is a child of the scope's Job, so cancelling it stops only this source's
     * loads, and one failed load does not cancel its siblings.
     */
    private var job = SupervisorJob(scope.coroutineContext[Job])
    /**
     * Holds the total page count from the latest successful response, or 0 when pagination is
     * absent; that 0 ends paging after the current page.
     */
    private var lastPage = 0

    override fun invalidate() {
        super.invalidate()
        job.cancel()
    }

    /**
     * Left empty because paging only moves forward from page 1.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, FeedListItem>
    ) {
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, FeedListItem>) {
        val page = params.key
        val perPage = params.requestedLoadSize

        // The state assignments below use LiveData.setValue, which requires the scope to dispatch
        // on the main thread.
        scope.launch(job) {
            if (page == 1) {
                state.value = OnboardingState.Loading
            }

            val result = repository.getCategoriesFeedWithoutGenre(categoryIds, page, perPage)
            if (result is Result.Success) {
                with(result.data) {
                    lastPage = pagination?.totalPages ?: 0

                    // With totalPages 3, page 2 yields key 3 and page 3 yields null, which stops
                    // further loadAfter calls.
                    val nextKey = if (page < lastPage) page + 1 else null
                    callback.onResult(
                        data.data.map { item ->
                            FeedListItem(
                                content = item,
                                isEnabled = feedListStatus.enabled,
                            )
                        },
                        nextKey
                    )

                    // An empty first page is reported as Idle, but an empty later page still
                    // reports FeedLoaded.
                    state.value = if (data.data.isEmpty() && page == 1) {
                        OnboardingState.Idle
                    } else {
                        OnboardingState.FeedLoaded(page)
                    }
                }
            }

            // An error after page 1 leaves the state unchanged, and the callback is not called.
            if (result is Result.Error) {
                if (page == 1) {
                    state.value = OnboardingState.Error(result.errorInfo)
                }
            }
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, FeedListItem>
    ) {
        val perPage = params.requestedLoadSize

        scope.launch(job) {
            // The first page number is fixed at 1, so the Loading and Error branches always apply
            // here.
            val page = 1
            if (page == 1) {
                state.value = OnboardingState.Loading
            }

            val result = repository.getCategoriesFeedWithoutGenre(categoryIds, page, perPage)
            if (result is Result.Success) {
                with(result.data) {
                    lastPage = pagination?.totalPages ?: 0

                    val nextKey = if (page < lastPage) page + 1 else null
                    callback.onResult(
                        data.data.map { item ->
                            FeedListItem(
                                content = item,
                                isEnabled = feedListStatus.enabled,
                            )
                        },
                        null,
                        nextKey
                    )

                    state.value = if (data.data.isEmpty() && page == 1) {
                        OnboardingState.Idle
                    } else {
                        OnboardingState.FeedLoaded(page)
                    }
                }
            }

            // On error the callback is never called, so the list gets no initial page.
            if (result is Result.Error) {
                if (page == 1) {
                    state.value = OnboardingState.Error(result.errorInfo)
                }
            }
        }
    }
}
