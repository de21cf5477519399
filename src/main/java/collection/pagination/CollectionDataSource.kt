/*
 * Feeds a paged list of Content for one collection or category, fetching pages from ContentService
 * in coroutines on the given scope and mirroring progress into the shared state LiveData.
 * displayType picks the source: 1 uses getCollection, and any other value uses getCategory. When
 * titles is non-null, it is served as the whole result without any fetch. Every load runs under
 * job, a supervisor child of the scope's Job, so invalidate stops in-flight loads. Loads only move
 * forward, and each page's next key comes from the totalPages of the latest response.
 */
package collection.pagination

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.auth.ContentService
import app.bindingadapters.ContentEligibility
import app.category.CollectionState
import app.content3.PageName
import app.model.Content
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.zenlevel.Result.Error
import app.zenlevel.Result.Success
import java.util.Locale

class CollectionDataSource(
    private val collectionId: String,
    private val feedType: String,
    private val filterSortParams: Map<String, String>,
    private val discoverRepository: ContentService,
    private val scope: CoroutineScope,
    private val state: MutableLiveData<CollectionState>,
    private val displayType: Int,
    private val titles: List<Content>?
) : PageKeyedDataSource<Int, Content>() {
    /**
     * Updated from each successful response; it stays 0 when pagination is absent, which makes
     * nextPage null and ends paging.
     */
    private var totalPages = 0
    /**
     * Child of the scope's Job, so cancelling the scope also cancels loads, while a failing load
     * does not cancel its siblings under the supervisor.
     */
    private var job: CompletableJob = SupervisorJob(scope.coroutineContext[Job])


    override fun invalidate() {
        super.invalidate()
        // Cancelling after invalidation stops pending requests from pushing results or state into
        // a data source the pager has dropped.
        job.cancel()
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, Content>
    ) {
        val page = 1
        //called by pagedList creation, start with the first page
        val pageSize = params.requestedLoadSize
        scope.launch(job) {
            // A preset titles list replaces fetching: it is delivered in one go with no previous
            // or next key, so the pager asks for no further pages, and state becomes Empty only
            // when the list is empty.
            titles?.let {
                callback.onResult(titles, null, null)
                state.value = if (titles.isNotEmpty()) {
                    CollectionState.ResultLoaded(isFirstPage = page == 1)
                } else {
                    CollectionState.Empty
                }
                return@launch
            }

            if (page == 1) {
                // The short pause comes before Loading is published; page is always 1 here, so
                // this runs on every network initial load.
                delay(100)
                state.value = CollectionState.Loading
            }
            when {
                //Category
                displayType != 1 -> {
                    val result = discoverRepository.getCategory(collectionId, page, pageSize, feedType, PageName.CATEGORY.pageName, filterSortParams)
                    when (result) {
                        is Success -> {
                            // Example: page 1 with totalPages 3 gives nextPage 2; with totalPages
                            // 1, or a missing pagination block (0), it gives null, so no loadAfter
                            // follows.
                            totalPages = result.data.pagination?.totalPages ?: 0
                            val nextPage = if (page < totalPages) page + 1 else null
                            // Ineligible items are dropped here. The ResultLoaded/Empty choice below
                            // tests the unfiltered items, so a page of only ineligible items still
                            // reports ResultLoaded.
                            callback.onResult(result.data.data.data.filter { ContentEligibility.isEligible(it) }, null, nextPage)
                            // The response id, lowercased with the device locale, or an empty
                            // string when it is null, is passed on with ResultLoaded.
                            val type = result.data.data.id?.lowercase(Locale.getDefault()) ?: ""
                            // Empty is reported only for page 1. A later empty page keeps ResultLoaded
                            // with firstPage false.
                            state.value = if (result.data.data.data.isNotEmpty()) {
                                CollectionState.ResultLoaded(result.data.facets, isFirstPage = page == 1, type)
                            } else if (page == 1) {
                                CollectionState.Empty
                            } else {
                                // No more pages to load
                                CollectionState.ResultLoaded(result.data.facets, isFirstPage = false, type)
                            }
                        }
                        is Error -> {
                            // Only a first-page error is published to state; later-page errors
                            // leave the previous state in place.
                            if (page == 1) state.value =
                                CollectionState.Error(result.errorInfo)
                        }
                    }
                }

                //Collection
                else -> {
                    // displayType 1 selects the collection endpoint; filterSortParams go as query
                    // parameters in both branches.
                    val result = discoverRepository.getCollection(collectionId, page, pageSize, feedType, queryParams = filterSortParams)
                    when (result) {
                        is Success -> {
                            totalPages = result.data.pagination?.totalPages ?: 0
                            val nextPage = if (page < totalPages) page + 1 else null
                            callback.onResult(result.data.data.filter { ContentEligibility.isEligible(it) },
                                null,
                                nextPage)
                            // Because page is fixed at 1 in this method, an empty collection
                            // response always reports Empty; as in the category branch, the test
                            // uses the unfiltered list.
                            state.value = if (result.data.data.isNotEmpty()) {
                                CollectionState.ResultLoaded(result.data.facets, isFirstPage = page == 1)
                            } else {
                                CollectionState.Empty
                            }
                        }
                        is Error -> {
                            if (page == 1) state.value =
                                CollectionState.Error(result.errorInfo)
                        }
                    }
                }
            }
        }
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, Content>
    ) {
        // The key is the nextPage handed back by the previous load, so it is at least 2 when
        // paging started from loadInitial.
        val page: Int = params.key
        val pageSize = params.requestedLoadSize
        scope.launch(job) {
            // With titles set, the whole list is returned again with a null next key, which ends
            // paging.
            titles?.let {
                callback.onResult(titles, null)
                state.value = if (titles.isNotEmpty()) {
                    CollectionState.ResultLoaded(isFirstPage = page == 1)
                } else {
                    CollectionState.Empty
                }
                return@launch
            }

            // Normally false here, since keys come from earlier pages, so page 2 and later loads
            // publish no Loading state.
            if (page == 1) {
                delay(100)
                state.value = CollectionState.Loading
            }
            when {
                //Category
                displayType != 1 -> {
                    val result = discoverRepository.getCategory(collectionId, page, pageSize, feedType, PageName.CATEGORY.pageName, queryParams = filterSortParams)
                    when (result) {
                        is Success -> {
                            totalPages = result.data.pagination?.totalPages ?: 0
                            // Example: key 2 with totalPages 2 gives null, so this is the last
                            // page; key 2 with totalPages 5 gives 3.
                            val nextPage = if (page < totalPages) page + 1 else null
                            callback.onResult(result.data.data.data.filter { ContentEligibility.isEligible(it) }, nextPage)
                            val type = result.data.data.id?.lowercase(Locale.getDefault()) ?: ""
                            // A later empty page still reports ResultLoaded with isFirstPage
                            // false, so the screen keeps its items instead of switching to Empty.
                            state.value = if (result.data.data.data.isNotEmpty()) {
                                CollectionState.ResultLoaded(result.data.facets, isFirstPage = page == 1, type)
                            } else if (page == 1) {
                                CollectionState.Empty
                            } else {
                                // No more pages to load
                                CollectionState.ResultLoaded(result.data.facets, isFirstPage = false, type)
                            }
                        }
                        is Error -> {
                            if (page == 1) state.value =
                                CollectionState.Error(result.errorInfo)
                        }
                    }
                }

                //Collection
                else -> {
                    // Unlike the collection branch of loadInitial, an empty later page here keeps
                    // ResultLoaded rather than Empty.
                    val result = discoverRepository.getCollection(collectionId,
                        page,
                        pageSize,
                        feedType,
                        queryParams = filterSortParams)
                    when (result) {
                        is Success -> {
                            totalPages = result.data.pagination?.totalPages ?: 0
                            val nextPage = if (page < totalPages) page + 1 else null
                            callback.onResult(result.data.data.filter { ContentEligibility.isEligible(it) }, nextPage)
                            state.value = if (result.data.data.isNotEmpty()) {
                                CollectionState.ResultLoaded(result.data.facets, isFirstPage = page == 1)
                            } else if (page == 1) {
                                CollectionState.Empty
                            } else {
                                CollectionState.ResultLoaded(result.data.facets, isFirstPage = false)
                            }
                        }
                        is Error -> {
                            if (page == 1) state.value =
                                CollectionState.Error(result.errorInfo)
                        }
                    }
                }
            }
        }
    }

    /**
     * loadInitial always passes a null previous key, so the pager has no earlier page to request.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, Content>
    ) {
        // Pages are only loaded forward
    }

    companion object
}
