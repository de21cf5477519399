/*
 * Pages a collection from ContentService into a Paging PageKeyedDataSource for the streamline
 * navigation screen, and posts load progress to a shared MutableLiveData of HighlightState.
 * loadInitial blocks the calling thread until its fetch finishes, while loadAfter fetches in a
 * coroutine on the given scope. Both read and advance the shared pageNumber, pageSize and lastPage
 * fields, so the page requested comes from these fields rather than from the paging key. Each
 * response is filtered by ContentEligibility, mapped to entities with at most one active item, and
 * ends with an END_OF_COLLECTION marker on the final page.
 */
package streamline.edp

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.auth.ContentService
import app.bindingadapters.ContentEligibility
import app.content3.PageName
import app.live.highlights.HighlightState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import streamline.StreamlineItemViewEntity
import streamline.StreamlineItemViewEntity.ViewType.END_OF_COLLECTION
import streamline.StreamlineItemViewEntity.ViewType.STREAMLINE_EDP
import app.zenlevel.Result

class NavigationDataSource(
    private val collectionId: String,
    private val targetContentId: String?,
    private val feedType: String,
    private val discoverRepository: ContentService,
    private val scope: CoroutineScope,
    private val state: MutableLiveData<HighlightState>
) :
    PageKeyedDataSource<Int, StreamlineItemViewEntity>() {

    /**
     * Next page to request: 1 until a page has loaded, then the following page, or -1 once the
     * last page has been fetched.
     */
    private var pageNumber: Int = 1
    private var lastPage = 0
    /**
     * Only used after the first page, which uses requestedLoadSize instead; the server's perPage
     * then replaces it, or 0 if pagination is missing.
     */
    private var pageSize: Int = 50
    /**
     * Child of the scope's Job; cancelling it in invalidate stops loads launched with it without
     * cancelling the scope itself.
     */
    private var job = SupervisorJob(scope.coroutineContext[Job])

    override fun invalidate() {
        super.invalidate()
        job.cancel()
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, StreamlineItemViewEntity>
    ) {
        // Passing job makes this blocking coroutine cancellable through invalidate.
        runBlocking(job) {
            val requestedLoadSize = params.requestedLoadSize
            if (pageNumber == 1) {
                // On the first page only, Idle is posted after a 100 ms pause, before the request
                // is sent.
                delay(100)
                state.postValue(HighlightState.Idle)
            }
            val newPageSize = if (pageNumber == 1) requestedLoadSize else pageSize
            when (val res = discoverRepository.getCollection(
                collectionId,
                pageNumber,
                newPageSize,
                feedType = PageName.STREAMLINE_NAVIGATION.pageName,
                targetContentId = targetContentId,
                skipFilterAndOrder = true,
                queryParams = hashMapOf()
            )) {
                is Result.Success -> {
                    with(res.data) {
                        // Missing pagination gives 0, so pageNumber is never below lastPage and
                        // the next key becomes null.
                        lastPage = pagination?.totalPages ?: 0
                        if (pageNumber == 1) {
                            // The server's page number overrides the local counter, so the next
                            // key is derived from what the server reports.
                            pageNumber = pagination?.page ?: 1
                            pageSize = pagination?.perPage ?: 0
                        }
                        // True when the page just fetched is the last one; for example, with
                        // pageNumber 3 and totalPages 3 it is true, the marker is appended, and
                        // pageNumber becomes -1.
                        val hasNext = pageNumber == lastPage
                        // With pageNumber 1 and lastPage 3, the next page becomes 2.
                        pageNumber = if (pageNumber < lastPage) {
                            pageNumber.plus(1)
                        } else {
                            -1
                        }
                        val items = data.filter {
                            ContentEligibility.isEligible(it)
                        }
                        // Position of the target in the filtered list, or -1 when it is absent or
                        // was filtered out.
                        var index =
                            items.firstOrNull { it.backgroundId == targetContentId }?.run { items.indexOf(this) }
                                ?: -1
                        val entities = items.mapIndexedTo(mutableListOf()) { itemIndex, content ->
                            StreamlineItemViewEntity(
                                viewType = STREAMLINE_EDP,
                                content = content,
                                isActive = when (index) {
                                    // When the target is first or missing, the first item is
                                    // active; otherwise only the target is.
                                    0, -1 -> itemIndex == 0
                                    else -> index == itemIndex
                                }
                            )
                        }
                        if (hasNext) entities.add(StreamlineItemViewEntity(viewType = END_OF_COLLECTION))
                        // The previous key is always null; the next key is null once pageNumber is
                        // -1, which ends paging.
                        callback.onResult(
                            entities,
                            null,
                            if (pageNumber == -1) null else pageNumber,
                        )
                        // Empty is judged on unfiltered data, so a page whose items are all
                        // ineligible still posts ResultLoaded, possibly with targetScrollIndex -1.
                        state.postValue(
                            if (data.isNotEmpty()) {
                                HighlightState.ResultLoaded(
                                    facets = facets,

                                    isFirstPage = true,
                                    targetScrollIndex = index
                                )
                            } else {
                                HighlightState.Empty
                            }
                        )
                    }
                }

                is Result.Error -> {
                    // Errors are posted only while no page has loaded yet; later errors post
                    // nothing and the callback is not called.
                    if (pageNumber == 1) {
                        state.postValue(HighlightState.Error(errorInfo = res.errorInfo))
                    }
                }
            }
        }
    }

    /**
     * No-op: the list only grows forward.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, StreamlineItemViewEntity>
    ) {

    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, StreamlineItemViewEntity>
    ) {
        // Returns at once; the fetch runs on scope as a child of job, so invalidate cancels it.
        scope.launch(job) {
            val key = params.key
            val requestedLoadSize = params.requestedLoadSize
            if (pageNumber == 1) {
                delay(100)
                state.postValue(HighlightState.Idle)
            }
            val newPageSize = if (pageNumber == 1) requestedLoadSize else pageSize

            // The target id is sent only for key 1; other pages are requested without it.
            val itemId = if (key == 1) {
                targetContentId
            } else {
                null
            }
            when (val res = discoverRepository.getCollection(
                collectionId,
                pageNumber,
                newPageSize,
                feedType = PageName.STREAMLINE_NAVIGATION.pageName, targetContentId = itemId,
                skipFilterAndOrder = true,
                queryParams = hashMapOf()
            )) {
                is Result.Success -> {
                    with(res.data) {
                        lastPage = pagination?.totalPages ?: 0
                        if (pageNumber == 1) {
                            pageNumber = pagination?.page ?: 1
                            pageSize = pagination?.perPage ?: 0
                        }

                        val isLastPage = pageNumber == lastPage
                        pageNumber = if (pageNumber < lastPage) {
                            pageNumber.plus(1)
                        } else {
                            -1
                        }
                        val filteredData = data.filter { ContentEligibility.isEligible(it) }
                        val index =
                            filteredData.firstOrNull { it.backgroundId == targetContentId }?.run {
                                filteredData.indexOf(this)
                            }
                                ?: -1
                        val items: MutableList<StreamlineItemViewEntity> =
                            filteredData.mapIndexedTo(mutableListOf()) { itemIndex, content ->
                                StreamlineItemViewEntity(
                                    viewType = STREAMLINE_EDP,
                                    content = content,
                                    isActive = index == itemIndex
                                )
                            }
                        if (isLastPage) items.add(StreamlineItemViewEntity(viewType = END_OF_COLLECTION))
                        // The next key is the advanced pageNumber, or null after the last page.
                        callback.onResult(items, if (pageNumber != -1) pageNumber else null)
                        state.postValue(
                            if (data.isNotEmpty()) {
                                HighlightState.ResultLoaded(
                                    facets = facets,
                                    isFirstPage = key == 1,
                                    targetScrollIndex = index
                                )
                            } else {
                                HighlightState.Empty
                            }
                        )
                    }
                }

                is Result.Error -> {
                    if (pageNumber == 1) {
                        state.postValue(HighlightState.Error(errorInfo = res.errorInfo))
                    }
                }
            }
        }

    }
}
