/*
 * Loads a user's watch-later list page by page for Android Paging, keeps only VOD, event and TVOD
 * items, and reports progress through a shared LiveData of WatchLaterState. loadInitial fetches
 * the first page and stores the response's next key in currentKey. Paging then asks getKey for
 * that key and passes it to loadAfter, and an empty key ends the paging. Every request runs in a
 * child job of the given scope, and invalidate cancels that job.
 */
package app.mylist

import androidx.lifecycle.MutableLiveData
import androidx.paging.ItemKeyedDataSource
import app.auth.PlayFeedService
import app.model.ContentItem
import app.model.EventContent
import app.model.TvodContent
import app.model.VodContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.zenlevel.Result

class WatchLaterDataSource (
    private val feedType: String,
    private val playlistRepository: PlayFeedService,
    private val scope: CoroutineScope,
    private val state: MutableLiveData<WatchLaterState>
) : ItemKeyedDataSource<String, ContentItem>() {

    /**
     * Next-page key from the latest response; an empty string means there are no more pages.
     */
    private var currentKey: String = ""
    /**
     * Page counter reported in ListLoaded: loadInitial resets it to 1 and each loadAfter adds one,
     * so the second page reports 2.
     */
    private var page: Int = 1
    /**
     * Child of the scope's job, so cancelling it in invalidate stops only this source's loads; as
     * a SupervisorJob, one failed load does not cancel the others.
     */
    private var job: Job = SupervisorJob(scope.coroutineContext[Job])

    // Keeps only the VOD, event and TVOD items of a page.
    private fun filterItems(myList: List<ContentItem>): List<ContentItem> {
        val newMyList = mutableListOf<ContentItem>()
        myList.forEach {
            if (it is VodContent || it is EventContent || it is TvodContent) {
                newMyList.add(it)
            }
        }

        return newMyList
    }

    override fun invalidate() {
        super.invalidate()
        // Clears the key so a stale next key is not handed out after invalidation.
        currentKey = ""
        job.cancel()
    }


    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<ContentItem>) {
        // An empty key means the previous response had no next page, so nothing is requested and
        // the callback is not called.
        if (params.key.isNotEmpty()) {
            scope.launch(job) {
                page += 1
                when (val result =
                    playlistRepository.getPagedMyList(feedType, params.requestedLoadSize, params.key)) {

                    is Result.Success -> {
                        val myList = result.data
                        // A missing pagination block or next key leaves currentKey empty, which
                        // stops later loadAfter calls.
                        currentKey = myList.pagination?.nextKey  ?: ""
                        // Filtering happens before the callback, so Paging may receive fewer items
                        // than requestedLoadSize.
                        val items = filterItems(myList.data.orEmpty())
                        callback.onResult(items)
                        state.value = WatchLaterState.ListLoaded(page)
                    }

                    is Result.Error -> {
                        state.value = WatchLaterState.Error(result.errorInfo)
                    }

                    else -> {}
                }
            }
        }
    }

    // Every item maps to the key of the next page.
    override fun getKey(item: ContentItem): String {
        return currentKey
    }

    /**
     * The list is only appended to, so there is nothing to load before the first page.
     */
    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<ContentItem>) {}

    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<ContentItem>) {
        scope.launch(job) {
            page = 1
            state.value = WatchLaterState.Loading
            when (val result =
                playlistRepository.getPagedMyList(feedType, params.requestedLoadSize)) {

                is Result.Success -> {
                    val myList = result.data
                    currentKey = myList.pagination?.nextKey ?: ""
                    val items = filterItems(myList.data.orEmpty())

                    callback.onResult(items)
                    // The Empty state is chosen after filtering, so a first page whose items are
                    // all of other types reports Empty.
                    state.value = if (items.isNotEmpty()) WatchLaterState.ListLoaded(page) else WatchLaterState.Empty
                }

                is Result.Error -> {
                    // Errors are published through state, as in loadAfter.
                    state.value = WatchLaterState.Error(result.errorInfo)
                }

                else -> {}
            }

        }
    }

}
