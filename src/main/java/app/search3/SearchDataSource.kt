/*
 * Pages search results for one fixed query and group through Paging's PageKeyedDataSource, keyed
 * by page numbers from 1. Each load launches a coroutine in scope under supervisorJob and asks the
 * repository for one page. It keeps only eligible items, wrapped as SearchResultModelView, then
 * reports the total count to the view model. It publishes a SearchUiState and passes the list and
 * next key to the callback. Only forward loading is supported.
 */
package app.search3

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.auth.SearchRepository
import app.bindingadapters.ContentEligibility
import app.content3.PageName
import app.search2.SearchResultModelView
import com.telvilia.mobile.video.features.search.SearchViewModel
import features.search.SearchUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.zenlevel.Result
import java.util.Locale

class SearchDataSource(
    private val currentQuery: String,
    private val currentGroup: String,

    private val repository: SearchRepository,
    private val scope: CoroutineScope,
    private val state: MutableLiveData<SearchUiState>,
    private val supervisorJob: Job,
    private val viewModel: SearchViewModel
) : PageKeyedDataSource<Int, SearchResultModelView>() {

    /**
     * Total pages from the latest successful response, 0 when it has no pagination; each load
     * overwrites it before reading it.
     */
    private var lastPage: Int = 0

    /**
     * Left empty because loadInitial passes a null previous key, so Paging has no earlier page to
     * request.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, SearchResultModelView>
    ) {
        // none
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, SearchResultModelView>) {
        val page = params.key // nextPageKey
        val pageSize = params.requestedLoadSize

        // Passing supervisorJob as context makes the load its child, so cancelling that job
        // cancels pending loads. state.value is set here, which LiveData allows only on the main
        // thread, so scope must dispatch there.
        scope.launch(context= supervisorJob) {
            // An empty query sets Empty, only if not already set, and never calls the callback, so
            // no page is delivered.
            if( currentQuery.length < 1 ) {
                if(state.value !is SearchUiState.Empty ) {
                    state.value = SearchUiState.Empty
                }
            } else {
                if(page==1) {
                    state.value = SearchUiState.Searching(currentQuery)
                }

                when (val response = repository.searchItems(currentQuery, currentGroup, page, pageSize, PageName.SEARCH.pageName)) {
                    is Result.Success -> {
                        val data = response.data.data
                        val pagination= response.data.pagination
                        lastPage = pagination?.totalPages ?: 0
                        // With 3 total pages, page 2 gives next key 3 and page 3 gives null, which
                        // ends paging; missing pagination gives null at once.
                        val nextPage: Int? = if (page < lastPage) page + 1 else null
                        val list = data.data
                            .filter {ContentEligibility.isEligible(it)}
                            .map {SearchResultModelView(it, currentGroup)}
                        // The count is the server total, not the filtered list size, so it can
                        // exceed the items shown.
                        viewModel.updateResultCount(pagination?.totalCount ?: 0)
                        val totalCount = pagination?.totalCount ?: 0

                        // The empty check uses the unfiltered items. A page whose items all fail
                        // eligibility still yields Loaded with an empty list.
                        val nextState = if(data.data.isEmpty()) {
                            // Only the first page can report NoResults. An empty later page keeps
                            // a Loaded state with isFirstPage false.
                            if(page==1)
                                SearchUiState.NoResults
                            else
                                SearchUiState.Loaded(
                                    false,
                                    totalCount,
                                    response.data.data.id?.lowercase(Locale.getDefault()) ?: ""
                                )
                        } else {
                            // The keyword is saved only when the page returns at least one item
                            // before filtering.
                            repository.saveSearchKeyword(currentQuery)
                            SearchUiState.Loaded(
                                (page==1),
                                totalCount,
                                response.data.data.id?.lowercase(Locale.getDefault()) ?: ""
                            )
                        }

                        state.value = nextState

                        callback.onResult(list, nextPage)
                    }
                    is Result.Error -> {
                        // A failed later page leaves the state as it was and calls no callback.
                        if(page == 1) {
                            state.value = SearchUiState.Error(response.errorInfo)
                        }
                    }
                }
            }
        }
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, SearchResultModelView>) {
        // Always fetches page 1 with the initial requested size and reports no previous key.
        val page = 1
        val pageSize = params.requestedLoadSize

        scope.launch(context= supervisorJob) {
            if( currentQuery.length < 1 ) {
                if(state.value !is SearchUiState.Empty ) {
                    state.value = SearchUiState.Empty
                }
            } else {
                if (page == 1) {
                    state.value = SearchUiState.Searching(currentQuery)
                }
                when (val response = repository.searchItems(currentQuery, currentGroup, page, pageSize, PageName.SEARCH.pageName)) {

                    is Result.Success -> {
                        val data = response.data.data
                        val pagination = response.data.pagination
                        lastPage = pagination?.totalPages ?: 0
                        val nextPage: Int? = if (page < lastPage) page + 1 else null
                        val list = data.data
                            .filter { ContentEligibility.isEligible(it) }
                            .map { SearchResultModelView(it, currentGroup) }
                        viewModel.updateResultCount(pagination?.totalCount ?: 0)
                        val totalCount = pagination?.totalCount ?: 0


                        // An empty first page maps to NoResults; a page whose items all fail
                        // eligibility still yields Loaded with an empty list.
                        val nextState =
                            if (data.data.isEmpty()) {
                                SearchUiState.NoResults
                            } else {
                                repository.saveSearchKeyword(currentQuery)
                                // The third value is the response's inner data id, lowercased in
                                // the device's default locale.
                                SearchUiState.Loaded(
                                    (page == 1),
                                    totalCount,
                                    response.data.data.id?.lowercase(Locale.getDefault()) ?: ""
                                )
                            }

                        state.value = nextState
                        callback.onResult(list, null, nextPage)
                    }

                    is Result.Error -> {
                        // The callback is not called on failure, so Paging receives no initial
                        // page.
                        if (page == 1) {
                            state.value = SearchUiState.Error(response.errorInfo)
                        }
                    }
                }
            }
        }
    }
}
