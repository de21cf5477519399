/*
 * Pages an onboarding feed from the repository for one profile type and category string. Each
 * returned section becomes an OnboardingFeed whose items carry the current enabled flag from
 * feedListStatus. loadInitial fetches the first page, and loadAfter fetches later pages with the
 * key getKey hands back. Each load pushes a state into the shared LiveData, and loads run in a
 * child job that invalidate cancels.
 */
package app.onboarding.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.ItemKeyedDataSource
import com.telvilia.mobile.video.features.onboarding.v2.FeedListStatus
import com.telvilia.mobile.video.features.onboarding.v2.OnboardingState
import feed.onboarding.FeedListItem
import feed.onboarding.OnboardingFeed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import onboarding.OnboardingRepository
import app.zenlevel.Result

internal class OnboardingDataSource(
        private val profileType: String,
        private val categoryIds: String,
        private val repository: OnboardingRepository,
        private val scope: CoroutineScope,
        private val state: MutableLiveData<OnboardingState>,
        private val feedListStatus: FeedListStatus
) :
        ItemKeyedDataSource<String, OnboardingFeed>() {

    /**
     * Child of the scope's job, so cancelling it stops this source's loads but leaves the scope
     * running.
     */
    private var job = Job(scope.coroutineContext[Job])

    /**
     * Reset to 1 on initial load and raised once per keyed loadAfter call, so pages read 1, 2, 3.
     */
    private var pageNumber = 1

    /**
     * Next-page key from the latest response; empty means no further page.
     */
    private var nextKey = ""

    override fun invalidate() {
        super.invalidate()
        // With the key cleared, a later getKey returns empty and loadAfter makes no request.
        nextKey = ""
        job.cancel()
    }

    override fun loadAfter(
            params: LoadParams<String>,
            callback: LoadCallback<OnboardingFeed>
    ) {
        // An empty key marks the end of the feed, so no request is made.
        if (params.key.isNotEmpty()) {
            scope.launch(job) {
                pageNumber += 1
                val result =
                        repository.getCategoriesFeed(
                                profileType, categoryIds, params.requestedLoadSize, params.key
                        )
                if (result is Result.Success) {
                    // A missing pagination block stores an empty key, which ends paging.
                    nextKey = result.data.pagination?.nextKey ?: ""

                    val feedsList =
                            result.data.sections.map { section ->
                                OnboardingFeed(
                                        section,
                                        section.items.map { content ->
                                            FeedListItem(
                                                    isEnabled = feedListStatus.enabled,
                                                    content = content
                                            )
                                        }
                                )
                            }
                    callback.onResult(feedsList)
                    state.value = OnboardingState.FeedLoaded(pageNumber)
                }
            }
        }
    }

    /**
     * Left empty, so the feed only pages forward.
     */
    override fun loadBefore(
            params: LoadParams<String>,
            callback: LoadCallback<OnboardingFeed>
    ) {
    }

    override fun loadInitial(
            params: LoadInitialParams<String>,
            callback: LoadInitialCallback<OnboardingFeed>
    ) {
        scope.launch(job) {
            pageNumber = 1
            state.value = OnboardingState.Loading
            val result = repository.getCategoriesFeed(profileType, categoryIds, params.requestedLoadSize)
            if (result is Result.Success) {
                nextKey = result.data.pagination?.nextKey ?: ""
                val feedsList =
                        result.data.sections.map { section ->
                            OnboardingFeed(
                                    section,
                                    section.items.map { content ->
                                        FeedListItem(
                                                isEnabled = feedListStatus.enabled,
                                                content = content
                                        )
                                    }
                            )
                        }
                callback.onResult(feedsList)
                // An empty first page reports Idle rather than FeedLoaded(1).
                state.value = if(feedsList.isNotEmpty())
                    OnboardingState.FeedLoaded(pageNumber)
                else
                    OnboardingState.Idle
            }

            if (result is Result.Error) {
                state.value = OnboardingState.Error(result.errorInfo)
            }
        }
    }

    /**
     * Every item yields the same stored key, so the next request always follows the latest
     * response.
     */
    override fun getKey(item: OnboardingFeed): String = nextKey
}
