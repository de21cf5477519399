/*
 * Feeds a Paging PageKeyedDataSource with streamline CDP rows, either from the fixed contentList
 * or by paging a remote collection through ContentService.getCollection. loadInitial blocks its
 * caller while loadAfter runs in a coroutine on scope, and both share currentPage, pageSize and
 * pendingPageIndex, which the first successful response seeds from the server's pagination. Each
 * page's content is filtered by ContentEligibility and mapped to rows, with one row marked active
 * by matching targetContentId. The final page ends with an END_OF_COLLECTION row. Progress, facets
 * and errors are posted to the state LiveData, and invalidate cancels the shared job.
 */
package app.streamline.pagination

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.auth.ContentService
import app.bindingadapters.ContentEligibility
import app.content.action.FacetResult
import app.zenlevel.Result
import app.model.Content
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import streamline.StreamlineItemViewEntity

/**
 * contentList is read only when isCollectionNotSupported is true; every other path pages the
 * remote collection identified by collectionId.
 */
class StreamlineCdpNavigationDataSource(
    private val collectionId: String,
    private val targetContentId: String?,
    private val feedType: String,
    private val discoverRepository: ContentService,
    private val scope: CoroutineScope,
    private val state: MutableLiveData<FacetResult>,
    private val skipFilterAndOrder: Boolean,
    private val isCollectionNotSupported: Boolean,
    private val contentList: List<Content>?,
    private val isBestReviewsEnabled: Boolean,
    private val kidsMode: Boolean,
    private val minRatingThreshold: Double,
    private val minRatingCountThreshold: Int
) : PageKeyedDataSource<Int, StreamlineItemViewEntity>() {
    /**
     * Child of the scope's Job, so cancelling the scope also cancels loads. As a supervisor, it is
     * not cancelled when one child coroutine fails.
     */
    private val job = SupervisorJob(scope.coroutineContext[Job])
    /**
     * Holds totalPages from the latest response, not a page index; it is 0 when the response has
     * no pagination.
     */
    private var pendingPageIndex = 0
    /**
     * The next page number to request: 1 until the first response is seeded, and -1 once no
     * further page exists, which becomes a null next key.
     */
    private var currentPage = 1
    /**
     * Sent as the size only after the first page. The first success replaces it with the server's
     * perPage, or 0 if that is absent.
     */
    private var pageSize = 50

    override fun invalidate() {
        super.invalidate()
        // Stops any coroutine still running under job once Paging has discarded this source.
        job.cancel()
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, StreamlineItemViewEntity>
    ) {
        // Runs the whole load on the calling thread, so the callback and state updates are done
        // before loadInitial returns.
        runBlocking(job) {
            // This local size is used only while currentPage is still 1; it shadows the field.
            val pageSize = params.requestedLoadSize
            val page = 1
            delay(100L)
            state.postValue(FacetResult.RefreshingFacets)
            val customQueryParam = hashMapOf<String, String>()
            // page is fixed at 1 here, so targetContentId is always sent as the background id on
            // the initial load.
            val contentBackgroundId = if (page == 1) targetContentId else null

            // Fixed-list mode makes no network call and delivers all eligible items as a single
            // page.
            if (isCollectionNotSupported) {
                // -1 yields a null next key, so Paging does not ask loadAfter for more.
                currentPage = -1
                val items = (contentList ?: emptyList())
                    .filter { ContentEligibility.isEligible(it) }
                // Index of the first eligible item whose backgroundId equals targetContentId, or
                // -1 when none matches or the target is null.
                val activeIndex = items.firstOrNull { it.backgroundId == targetContentId }
                    ?.let { items.indexOf(it) } ?: -1

                // If activeIndex is -1 or 0, only row 0 is active; otherwise only the matched row
                // is. For example, with four items and no match, row 0 is active.
                val cdpList = items.mapIndexed { index, content ->
                    StreamlineItemViewEntity(
                        viewType = StreamlineItemViewEntity.ViewType.STREAMLINE_CDP,
                        content = content,
                        clip = content.playbackInfo?.cdpClip,
                        isActive = if (activeIndex == -1 || activeIndex == 0) index == 0 else activeIndex == index,
                        isBestReviewsEnabled = isBestReviewsEnabled,
                        kidsMode = kidsMode,
                        minRatingThreshold = minRatingThreshold,
                        minRatingCountThreshold = minRatingCountThreshold
                    )
                }.toMutableList()
                // Added even when no item is eligible, so the list always has at least this one
                // row.
                cdpList.add(
                    StreamlineItemViewEntity(
                        viewType = StreamlineItemViewEntity.ViewType.END_OF_COLLECTION,
                        kidsMode = kidsMode
                    )
                )
                // The previous key is always null because loadBefore does nothing.
                callback.onResult(
                    cdpList,
                    null,
                    if (currentPage == -1) null else currentPage
                )
                // Empty eligible input posts IdleFacets instead of ResultLoaded; in this mode the
                // facets argument is always null.
                val resultCount = items.size
                val result = if (resultCount > 0)
                    FacetResult.ResultLoaded(null, page == 1, activeIndex)
                else
                    FacetResult.IdleFacets
                state.postValue(result)
                return@runBlocking
            }

            // For example, on the first call currentPage is 1, so the requested load size is used;
            // later calls use the server's perPage.
            val size =
                if (currentPage != 1) this@StreamlineCdpNavigationDataSource.pageSize else pageSize
            val response = discoverRepository.getCollection(
                collectionId, currentPage, size, feedType, contentBackgroundId,skipFilterAndOrder, customQueryParam
            )
            // Successful network request
            if (response is Result.Success) {
                val collection = response.data
                // Refreshed on every success, so each page's isLast check uses the latest
                // totalPages.
                pendingPageIndex = collection.pagination?.totalPages ?: 0
                // Only the first response sets the page and page size; the server's reported page
                // may differ from 1.
                if (currentPage == 1) {
                    currentPage = collection.pagination?.page ?: 1
                    this@StreamlineCdpNavigationDataSource.pageSize =
                        collection.pagination?.perPage ?: 0
                }
                // Example: with totalPages 3, page 1 gives isLast false and next 2, and page 3
                // gives isLast true and next -1. With totalPages 0, page 1 is not last, yet next
                // becomes -1.
                val isLast = currentPage == pendingPageIndex
                currentPage = if (currentPage < pendingPageIndex) (currentPage + 1) else -1

                // Forwarded with ResultLoaded; fixed-list mode has no facets.
                val filterGroup = collection.facets
                // Shadows the constructor's contentList for the rest of this branch.
                val contentList =
                    collection.data.filter { ContentEligibility.isEligible(it) }
                val activeIndex = contentList.firstOrNull { it.backgroundId == targetContentId }
                    ?.let { contentList.indexOf(it) } ?: -1

                val cdpList = contentList.mapIndexed { index, content ->
                    StreamlineItemViewEntity(
                        viewType = StreamlineItemViewEntity.ViewType.STREAMLINE_CDP,
                        content = content,
                        clip = content.playbackInfo?.cdpClip,
                        isActive = if (activeIndex == -1 || activeIndex == 0) index == 0 else activeIndex == index,
                        isBestReviewsEnabled = isBestReviewsEnabled,
                        kidsMode = kidsMode,
                        minRatingThreshold = minRatingThreshold,
                        minRatingCountThreshold = minRatingCountThreshold
                    )
                }.toMutableList()
                // The end marker is appended only when the current page equals totalPages.
                if (isLast) {
                    cdpList.add(
                        StreamlineItemViewEntity(
                            viewType = StreamlineItemViewEntity.ViewType.END_OF_COLLECTION,
                            kidsMode = kidsMode
                        )
                    )
                }
                // Pass the loaded items and the next page key, or null when there is no further page
                callback.onResult(
                    cdpList,
                    null,
                    if (currentPage == -1) null else currentPage
                )
                // Counts eligible items, so a page whose items were all filtered out posts
                // IdleFacets.
                val resultCount = contentList.size
                val result = if (resultCount > 0)
                    FacetResult.ResultLoaded(filterGroup, page == 1, activeIndex)
                else
                    FacetResult.IdleFacets
                state.postValue(result)
            }
            // An error is posted only while currentPage is still 1. Otherwise nothing is posted,
            // and on any error the callback is not invoked.
            if (response is Result.Error) {
                if (currentPage == 1) state.postValue(FacetResult.ErrorResult(response.errorInfo))
            }
        }
    }

    // Loading earlier pages is not supported.
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, StreamlineItemViewEntity>
    ) {
    }

    /**
     * Runs as a child of job, so invalidate cancels it. The page fetched comes from currentPage;
     * params.key only sets the refresh, background id and first-page flags.
     */
    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, StreamlineItemViewEntity>
    ) {
        // load next page
        scope.launch(job) {
            val pageSize = params.requestedLoadSize
            // A key of 1 is treated like a fresh first load, with the same delay and refresh state
            // as loadInitial.
            if (params.key == 1) {
                delay(100L)
                state.postValue(FacetResult.RefreshingFacets)
            }

            // Same fixed-list handling as in loadInitial, but the first-page flag comes from
            // params.key.
            if (isCollectionNotSupported) {
                currentPage = -1
                val items = (contentList ?: emptyList())
                    .filter { ContentEligibility.isEligible(it) }
                val activeIndex = items.firstOrNull { it.backgroundId == targetContentId }
                    ?.let { items.indexOf(it) } ?: -1

                val cdpList = items.mapIndexed { index, content ->
                    StreamlineItemViewEntity(
                        viewType = StreamlineItemViewEntity.ViewType.STREAMLINE_CDP,
                        content = content,
                        clip = content.playbackInfo?.cdpClip,
                        isActive = if (activeIndex == -1 || activeIndex == 0) index == 0 else activeIndex == index,
                        isBestReviewsEnabled = isBestReviewsEnabled,
                        kidsMode = kidsMode,
                        minRatingThreshold = minRatingThreshold,
                        minRatingCountThreshold = minRatingCountThreshold
                    )
                }.toMutableList()
                cdpList.add(
                    StreamlineItemViewEntity(
                        viewType = StreamlineItemViewEntity.ViewType.END_OF_COLLECTION,
                        kidsMode = kidsMode
                    )
                )
                callback.onResult(
                    cdpList,
                    if (currentPage == -1) null else currentPage
                )
                val resultCount = items.size
                val result = if (resultCount > 0)
                    FacetResult.ResultLoaded(null, params.key == 1, activeIndex)
                else
                    FacetResult.IdleFacets
                state.postValue(result)
                return@launch
            }

            // Same size rule as in loadInitial: the requested size applies only before the first
            // response has been seeded.
            val size =
                if (currentPage != 1) this@StreamlineCdpNavigationDataSource.pageSize else pageSize
            val customQueryParam = hashMapOf<String, String>()
            // The target id is sent only for key 1; later pages request no background id.
            val contentBackgroundId = if (params.key == 1) {
                targetContentId
            } else {
                null
            }

            val response = discoverRepository.getCollection(
                collectionId, currentPage, size, feedType, contentBackgroundId,skipFilterAndOrder, customQueryParam
            )
            // Successful network request
            if (response is Result.Success) {
                val collection = response.data
                pendingPageIndex = collection.pagination?.totalPages ?: 0
                if (currentPage == 1) {
                    currentPage = collection.pagination?.page ?: 1
                    this@StreamlineCdpNavigationDataSource.pageSize =
                        collection.pagination?.perPage ?: 0
                }
                val isLast = currentPage == pendingPageIndex
                currentPage = if (currentPage < pendingPageIndex) (currentPage + 1) else -1

                val filterGroup = collection.facets
                val contentList =
                    collection.data.filter { ContentEligibility.isEligible(it) }
                val activeIndex = contentList.firstOrNull { it.backgroundId == targetContentId }
                    ?.let { contentList.indexOf(it) } ?: -1

                // Unlike loadInitial, there is no fallback to row 0 here: with activeIndex -1, no
                // row on the page is active.
                val cdpList = contentList.mapIndexed { index, content ->
                    StreamlineItemViewEntity(
                        viewType = StreamlineItemViewEntity.ViewType.STREAMLINE_CDP,
                        content = content,
                        clip = content.playbackInfo?.cdpClip,
                        isActive = activeIndex == index,
                        isBestReviewsEnabled = isBestReviewsEnabled,
                        kidsMode = kidsMode,
                        minRatingThreshold = minRatingThreshold,
                        minRatingCountThreshold = minRatingCountThreshold
                    )
                }.toMutableList()
                // Only the page equal to totalPages gets the end marker.
                if (isLast) {
                    cdpList.add(
                        StreamlineItemViewEntity(
                            viewType = StreamlineItemViewEntity.ViewType.END_OF_COLLECTION,
                            kidsMode = kidsMode
                        )
                    )
                }
                // Pass the loaded items and the next page key, or null when there is no further page
                callback.onResult(
                    cdpList,
                    if (currentPage == -1) null else currentPage
                )
                val resultCount = contentList.size
                val result = if (resultCount > 0)
                    // The first-page flag is true only when the key is 1; facets come from this
                    // page's response.
                    FacetResult.ResultLoaded(filterGroup, params.key == 1, activeIndex)
                else
                    FacetResult.IdleFacets
                state.postValue(result)
            }
            // Once currentPage has advanced past 1, a failed page load posts no error state.
            if (response is Result.Error) {
                if (currentPage == 1) state.postValue(FacetResult.ErrorResult(response.errorInfo))
            }
        }
    }
}
