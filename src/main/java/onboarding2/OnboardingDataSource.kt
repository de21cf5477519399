/*
 * Loads onboarding content page by page for Paging's page-keyed list, with keys starting at 1, and
 * mirrors progress into the shared state LiveData. loadInitial blocks while it fetches page 1;
 * loadAfter launches a coroutine for each later page unless onlyFirstPage is set; loadBefore loads
 * nothing, so the list only grows forward. Every load runs under one child job that invalidate
 * cancels. totalPages is overwritten by each successful response and decides whether a next key
 * exists.
 */
package onboarding2

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import onboarding.OnboardingRepository
import onboarding3.OnboardingState
import onboarding3.OnboardingViewEntity
import logging.Logger
import app.zenlevel.Result

class OnboardingDataSource(
    private val repository: OnboardingRepository,
    private val scope: CoroutineScope,
    private val state: MutableLiveData<OnboardingState>,
    private val onlyFirstPage: Boolean
) : PageKeyedDataSource<Int, OnboardingViewEntity>() {

    private var totalPages = 0

    /**
     * A SupervisorJob parented to the scope's Job. Cancelling it stops this source's loads without
     * cancelling the scope, and one failed load does not cancel its siblings.
     */
    private var job: Job = SupervisorJob(scope.coroutineContext[Job])

    override fun invalidate() {
        super.invalidate()
        // Cancelling the job stops in-flight loads, so they do not post results from a source that
        // has been invalidated.
        job.cancel()
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, OnboardingViewEntity>
    ) {
        // With onlyFirstPage set, the callback is never called, so no page after the first is
        // delivered.
        if (!onlyFirstPage) {
            scope.launch(job) {
                val currentPage = params.key
                val currentPageSize = params.requestedLoadSize

                //가장 처음 loadAfter가 불려질 때만 한번.
                //page는 1부터 시작하므로 처음 load page가 1일 떄다.
                if (currentPage == 1) {
                    state.postValue(OnboardingState.Initial)
                    // This keeps the Initial state posted for 500 ms before the request is made.
                    delay(500)
                }
                val result = repository.getOnboardingContent(currentPage, currentPageSize)
                if (result is Result.Success) {
                    val data = result.data
                    // A missing pagination gives 0, which makes nextPageKey null and ends paging.
                    // With 3 total pages, page 2 yields key 3, and page 3 yields null.
                    totalPages = data.pagination?.totalPages ?: 0

                    //다음 페이지 값 계산을 여기서 처리
                    val nextPageKey = if (currentPage < totalPages) currentPage + 1 else null

                    val viewEntities: List<OnboardingViewEntity> = data.items.map {
                            OnboardingViewEntity(
                                content = it,
                                isSelected = false
                            )
                        }

                    Logger.log("Data: $viewEntities")
                    callback.onResult(viewEntities, nextPageKey)

                    // An empty page posts Loading instead of ResultLoaded.
                    state.postValue(
                        if (viewEntities.isNotEmpty()) OnboardingState.ResultLoaded(
                            isFirstPage = currentPage == 1,
                            totalResults = totalPages,
                            result = viewEntities
                        )
                        else OnboardingState.Loading
                    )
                }
                if (result is Result.Error) {
                    val error = result.errorInfo
                    //첫번째 페이지에 로드에 문제가 생긴 경우
                    if (currentPage == 1) state.postValue(OnboardingState.Error(error))
                }
            }
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, OnboardingViewEntity>) {
        //loadAfter와 loadBefore를 둘다 구현하였을 때, 무한 스크롤 기능처럼 동작.
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, OnboardingViewEntity>
    ) {
        // runBlocking holds the calling thread until page 1 and the 500 ms delay finish. Running
        // under job lets invalidate cancel it.
        runBlocking(job) {
            val currentPage = 1
            val currentPageSize = params.requestedLoadSize

            state.postValue(OnboardingState.Initial)
            delay(500)
            val result = repository.getOnboardingContent(currentPage, currentPageSize)
            if (result is Result.Success) {
                val data = result.data
                totalPages = data.pagination?.totalPages ?: 0

                //다음 페이지 값 계산을 여기서 처리
                val nextPageKey = if (currentPage < totalPages) currentPage + 1 else null

                val viewEntities: List<OnboardingViewEntity> = data.items.map {
                    OnboardingViewEntity(
                        content = it,
                        isSelected = false
                    )
                }

                Logger.log("Data: $viewEntities")
                //첫번째 페이지에서는 PrevKey is null
                callback.onResult(viewEntities, null, nextPageKey)

                state.postValue(
                    if (viewEntities.isNotEmpty()) OnboardingState.ResultLoaded(
                        isFirstPage = true,
                        totalResults = totalPages,
                        result = viewEntities
                    )
                    else OnboardingState.Loading
                )
            }
            if (result is Result.Error) {
                val error = result.errorInfo
                // The page is always 1 here, so every error is posted, unlike in loadAfter.
                state.postValue(OnboardingState.Error(error))
            }
        }
    }

    companion object
}
