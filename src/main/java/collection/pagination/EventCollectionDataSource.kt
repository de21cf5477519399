/*
 * Loads events for one collection or category page by page for the Paging library, using integer
 * page keys that start at 1. loadInitial fetches page 1 and loadAfter fetches each later key. Both
 * launch a coroutine under a Job that invalidate cancels. Each load calls the collection endpoint
 * when displayType is 1 and the category endpoint otherwise. It keeps only eligible items, passes
 * them to the Paging callback with the next key, which the response's totalPages decides, and
 * pushes Loading, ResultLoaded, Empty or Error into the shared state LiveData.
 */
package collection.pagination

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.auth.ContentService
import app.bindingadapters.ContentEligibility
import app.category.CollectionState
import app.content3.PageName
import app.model.LiveContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.zenlevel.Result
import java.util.Locale

class EventCollectionDataSource(
    private val collectionId: String,
    private val filterSortParams: Map<String, String>,
    private val repository: ContentService,
    private val scope: CoroutineScope,
    private val state: MutableLiveData<CollectionState>,
    private val displayType: Int
) : PageKeyedDataSource<Int, LiveContent>() {

    /**
     * This is a child of the scope's Job, so cancelling it on invalidate stops only this source's
     * loads and leaves the scope running.
     */
    private var job: Job = Job(scope.coroutineContext[Job])
    /**
     * Despite its name, this holds the total page count from the latest response. It falls back to
     * 0 when pagination is missing, which makes any page the last.
     */
    private var currentPage: Int = 0

    /**
     * Cancelling the job stops loads still in flight, so an invalidated source does not go on to
     * deliver items or state changes.
     */
    override fun invalidate() {
        super.invalidate()
        job.cancel()
    }

    /**
     * Left empty because loadInitial passes a null previous key, so Paging never asks for earlier
     * pages.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, LiveContent>
    ) {
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, LiveContent>
    ) {
        // The key is the nextPageKey that the previous load passed to its callback.
        val page = params.key
        val requestSize = params.requestedLoadSize
        scope.launch(job) {
            if (page == 1) {
                delay(100)
                state.value = CollectionState.Loading
            }
            // Display type 1 loads the event collection, any other type the category feed
            if (displayType != 1) {
                when (val categoryRes = repository.getCategoryEvent(categoryId = collectionId, page = page, perPage = requestSize, currentPageTracking = PageName.CATEGORY.pageName, queryParams = filterSortParams)) {
                    is Result.Success -> {
                        val category = categoryRes.data
                        currentPage = category.pagination?.totalPages ?: 0
                        // For example, with totalPages 3, page 2 yields key 3, while page 3 yields
                        // null and paging stops.
                        val nextPageKey = if (page < currentPage) page + 1 else null
                        val results = category.data.data
                        // The eligibility filter applies only to what the callback receives. The
                        // state check below looks at the unfiltered results, so a page whose items
                        // are all ineligible still reports ResultLoaded with an empty list
                        // delivered.
                        val list = results.filter { ContentEligibility.isEligible(it) }
                        // The callback runs before the state update, so the items reach Paging
                        // first.
                        callback.onResult(list, nextPageKey)

                        state.value = when {
                            // The second argument flags the first page. The id is lowercased in
                            // the default locale, and an empty string is used when the id is null.
                            results.isNotEmpty() -> CollectionState.ResultLoaded(
                                category.facets,
                                page == 1,
                                category.data.id?.lowercase(Locale.getDefault()) ?: "",
                                category.meta?.name
                            )
                            // Empty is reported only when the first page has no results. A later
                            // empty page stays ResultLoaded.
                            page == 1 -> CollectionState.Empty
                            else -> CollectionState.ResultLoaded(category.facets, false, category.data.id?.lowercase(Locale.getDefault()) ?: "", category.meta?.name)
                        }
                    }
                    is Result.Error -> {
                        // On an error, onResult is never called, so Paging gets no result for this
                        // key.
                        val msg = categoryRes.errorInfo
                        // Only a first-page error is shown as Error; errors on later pages leave
                        // the state unchanged.
                        if (page == 1) {
                            state.value = CollectionState.Error(msg)
                        }
                    }
                }
            } else {
                // The collection endpoint's ResultLoaded carries facets and title but no id.
                when (val result = repository.getCollectionEvent(categoryId = collectionId, page = page, perPage = requestSize, currentPageTracking = PageName.CATEGORY.pageName, queryParams = filterSortParams)) {
                    is Result.Success -> {
                        currentPage = result.data.pagination?.totalPages ?: 0
                        val nextPageKey = if (page < currentPage) page + 1 else null
                        val results = result.data.data
                        val list = results.filter { ContentEligibility.isEligible(it) }
                        callback.onResult(list, nextPageKey)

                        state.value = when {
                            results.isNotEmpty() -> CollectionState.ResultLoaded(result.data.facets, page == 1, title = result.data.meta?.name)
                            page == 1 -> CollectionState.Empty
                            else -> CollectionState.ResultLoaded(result.data.facets, false, title = result.data.meta?.name)
                        }
                    }

                    is Result.Error -> {
                        if (page == 1) {
                            state.value = CollectionState.Error(result.errorInfo)
                        }
                    }
                }
            }
        }
    }

    companion object {}

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, LiveContent>
    ) {
        // Page is fixed at 1, so every page-1 check in this method holds.
        val page = 1
        val requestSize = params.requestedLoadSize
        // Loading is posted after a 100 ms delay, once the coroutine has started.
        scope.launch(job) {
            if (page == 1) {
                delay(100)
                state.value = CollectionState.Loading
            }
            if (displayType != 1) {
                when (val categoryRes = repository.getCategoryEvent(categoryId = collectionId, page = page, perPage = requestSize, currentPageTracking = PageName.CATEGORY.pageName, queryParams = filterSortParams)) {
                    is Result.Success -> {
                        val category = categoryRes.data
                        currentPage = category.pagination?.totalPages ?: 0
                        val nextPageKey = if (page < currentPage) page + 1 else null
                        val results = category.data.data
                        val list = results.filter { ContentEligibility.isEligible(it) }
                        // A null previous key marks this as the first page.
                        callback.onResult(list, null, nextPageKey)

                        state.value = when {
                            results.isNotEmpty() -> CollectionState.ResultLoaded(category.facets, page == 1, category.data.id?.lowercase(Locale.getDefault()) ?: "", category.meta?.name)
                            page == 1 -> CollectionState.Empty
                            else -> CollectionState.ResultLoaded(category.facets, false, category.data.id?.lowercase(Locale.getDefault()) ?: "", category.meta?.name)
                        }
                    }
                    is Result.Error -> {
                        val msg = categoryRes.errorInfo
                        if (page == 1) {
                            state.value = CollectionState.Error(msg)
                        }
                    }
                }
            } else {
                when (val result = repository.getCollectionEvent(categoryId = collectionId, page = page, perPage = requestSize, currentPageTracking = PageName.CATEGORY.pageName, queryParams = filterSortParams)) {
                    is Result.Success -> {
                        currentPage = result.data.pagination?.totalPages ?: 0
                        val nextPageKey = if (page < currentPage) page + 1 else null
                        val results = result.data.data
                        val list = results.filter { ContentEligibility.isEligible(it) }
                        callback.onResult(list, null, nextPageKey)

                        state.value = when {
                            // Any empty response here becomes Empty, which matches the page-1 rule
                            // in loadAfter because this method only loads page 1.
                            results.isNotEmpty() -> CollectionState.ResultLoaded(result.data.facets, page == 1, title = result.data.meta?.name)
                            else -> CollectionState.Empty
                        }
                    }

                    is Result.Error -> {
                        if (page == 1) {
                            state.value = CollectionState.Error(result.errorInfo)
                        }
                    }
                }
            }
        }
    }
}
