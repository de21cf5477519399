/*
 * Feeds a paged list of CpEpisode items for one parent, keyed by page number, and tries to open
 * the list at the page holding contentId. loadInitial asks the repository for that page and the
 * last page, fetches it and sets neighbouring keys. If that fetch fails, it falls back to scanning
 * forward from page 1. loadBefore and loadAfter each fetch one page in a coroutine on scope and
 * step the key down or up. Each path reports progress through loadingState and posts fetched pages
 * to loadedList alongside the callback.
 */
package episode

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource.LoadParams
import app.content2.CpEpisode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * order goes to the repository as its string value when locating the page range, and as an
 * ascending flag when fetching pages.
 */
class CpEpisodeSource(
    private val scope: CoroutineScope,
    private val repository: EpisodeRepository,
    private val loadingState: MutableLiveData<LoadState>,
    private val loadedList: MutableLiveData<List<CpEpisode>>,
    private var parentId: String,
    private val episodeGroup: EpisodeGroup,
    private val order: SortOrder,
    private var contentId: String?
) : PageKeyedDataSource<Int, CpEpisode>() {

    /**
     * Returns -1 when no episode on the page matches contentId, which keeps the forward scan
     * going.
     */
    private fun indexOfContent(list: List<CpEpisode>): Int {
        return list.indexOfFirst { it.contentId == contentId }
    }

    /**
     * Yields the page holding contentId and the last page; with no contentId, or a failed range
     * lookup, it falls back to (1, 1).
     */
    private suspend fun getInitialPageAndLastPage(): Pair<Int, Int> {
        val (firstPage, lastPage) = if (contentId == null) {
            1 to 1
        } else {
            repository.fetchPageRange(contentId!!, order.value, episodeGroup)
                .let { result ->
                    if (result.isSuccess) {
                        result.getOrNull()!!
                    } else {
                        1 to 1
                    }
                }
        }
        return firstPage to lastPage
    }

    //contentId 에 해당하는 episode를 찾을때까지 반복
    private suspend fun loadContentIdFirstToEnd(
        currentPage: Int,
        currentList: MutableList<CpEpisode>,
        loadCallback: LoadInitialCallback<Int, CpEpisode>
    ) {
        // LOADING is posted again on each recursive step, once per page fetched.
        loadingState.postValue(LoadState.LOADING)
        repository.fetchEpisodes(
            parentId,
            episodeGroup,
            currentPage,
            order == SortOrder.ASC
        ).also { result ->
            if (result.isSuccess) {
                result.getOrNull()!!.let { response ->
                    currentList.addAll(response.episodes)
                    // With totalPage 4, page 2 gives next key 3 and page 4 gives null, which ends
                    // the scan.
                    val nextKey = if (currentPage < response.totalPage) {
                        currentPage + 1
                    } else {
                        null
                    }
                    val index = indexOfContent(response.episodes)
                    if (nextKey == null || index >= 0) {
                        // Hands over every page gathered so far. The previous key is null
                        // because the scan starts at page 1. The next key continues after the
                        // page holding contentId, or is null on the last page.
                        loadCallback.onResult(currentList, null, nextKey)
                        loadingState.postValue(LoadState.LOADED)
                        // The callback receives every gathered page, but only the last fetched
                        // page is posted to loadedList.
                        loadedList.postValue(response.episodes)
                    } else {
                        loadContentIdFirstToEnd(nextKey, currentList, loadCallback)
                    }
                }
            }
            // Pages gathered before the failure are still handed over, with no keys in either
            // direction.
            result.exceptionOrNull()?.let {
                loadCallback.onResult(currentList, null, null)
                loadingState.postValue(LoadState.ERROR)
            }
        }
    }

    /**
     * No LOADING or LOADED state is posted here; loadingState changes only to ERROR on failure.
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, CpEpisode>) {
        scope.launch {
            repository.fetchEpisodes(
                parentId,
                episodeGroup,
                params.key,
                order == SortOrder.ASC
            ).also { result ->
                if (result.isSuccess) {
                    result.getOrNull()!!.let {
                        // The bound is the response's totalPage: with key 5 and totalPage 5, the
                        // next key is null and appending stops.
                        val nextKey = if (params.key < it.totalPage) {
                            params.key + 1
                        } else {
                            null
                        }
                        callback.onResult(it.episodes, nextKey)
                        loadedList.postValue(it.episodes)
                    }
                }
                result.exceptionOrNull()?.let {
                    callback.onResult(emptyList(), null)
                    loadingState.postValue(LoadState.ERROR)
                }
            }
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, CpEpisode>) {
        scope.launch {
            repository.fetchEpisodes(
                parentId,
                episodeGroup,
                params.key,
                order == SortOrder.ASC
            ).also { result ->
                if (result.isSuccess) {
                    result.getOrNull()!!.let {
                        // Page 2 yields previous key 1, and page 1 yields null, ending the
                        // backward direction.
                        val previousKey = if (params.key>1) {
                            params.key - 1
                        } else {
                            null
                        }
                        callback.onResult(it.episodes, previousKey)
                        loadedList.postValue(it.episodes)
                    }
                }
                result.exceptionOrNull()?.let {
                    callback.onResult(emptyList(), null)
                    loadingState.postValue(LoadState.ERROR)
                }
            }
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        loadCallback: LoadInitialCallback<Int, CpEpisode>
    ) {
        scope.launch {
            loadingState.postValue(LoadState.LOADING)
            // Here lastPage from the range lookup bounds the next key, rather than the response's
            // totalPage.
            getInitialPageAndLastPage().let { (currentPage, lastPage) ->
                repository.fetchEpisodes(
                    parentId,
                    episodeGroup,
                    currentPage,
                    order == SortOrder.ASC
                ).also { result ->
                    if (result.isSuccess) {
                        result.getOrNull()!!.let {
                            // A range of (3, 5) gives previous key 2 and next key 4; (1, 1) gives
                            // null for both.
                            val previousKey = if (currentPage > 1) {
                                currentPage - 1
                            } else {
                                null
                            }
                            val nextKey = if (currentPage < lastPage) {
                                currentPage + 1
                            } else {
                                null
                            }
                            loadCallback.onResult(it.episodes, previousKey, nextKey)
                            loadingState.postValue(LoadState.LOADED)
                            loadedList.postValue(it.episodes)
                        }
                    }
                    result.exceptionOrNull()?.let {
                        // A failed fetch restarts from page 1 with an empty list, and the forward
                        // scan delivers the initial result.
                        loadContentIdFirstToEnd(1, mutableListOf(), loadCallback)
                    }
                }
            }
        }
    }
}
