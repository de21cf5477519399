/*
 * Supplies a paged list of live content for an event collection. A LivePagedListBuilder factory
 * creates an EventCollectionDataSource from the current collection id, query map and page value,
 * and each source reports its loading state into listState. Assigning collectionId invalidates the
 * previous source first, so paging builds a new source that reads the new id. eventsByKey is a
 * public map of exposure observers keyed by string.
 */
package com.telvilia.mobile.video.features.collection

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.base.BaseViewModel
import com.telvilia.mobile.play.R
import app.config.DeviceStore
import app.auth.ContentService
import app.lifecycle.ExposureLifecycleObserver
import app.model.FacetItem
import app.model.LiveContent
import collection.pagination.EventCollectionDataSource
import app.selection.ui.SelectionItem
import app.category.CollectionState

class EventCollectionViewModel(
    private val discoverRepository: ContentService,
    private val deviceManager: DeviceStore
) : BaseViewModel() {
    //initial loading
    var page: Int = 1
    var hasMore = false
    var collectionId = ""
        set(id) {
            // Nothing happens here before the factory has created a source; after that, every
            // assignment, including the same id again, triggers a reload.
            dataSource?.invalidate()
            field = id
        }
    var searchQuery: String = ""

    val pagedItems: LiveData<PagedList<LiveContent>>
    private val _listState = MutableLiveData<CollectionState>()
    val listState: LiveData<CollectionState>
        get() = _listState
    private var initialized: Boolean = true
    private val sortOptionLiveData: MutableLiveData<SelectionItem> = MutableLiveData()
    private var selectedSortKey: String = ""
    private var sortOptionKeys: Array<String> = arrayOf()
    private var sortOptions: HashMap<String, SelectionItem> = HashMap()
    private val sortItems: MutableList<SelectionItem> = mutableListOf()

    /**
     * The page size is fixed at 20 on every device; only the prefetch distance depends on device
     * type, 4 on tablets and 2 otherwise.
     */
    private val pageSize
        get() = 20
    private val prefetchDistance
        get() = if (deviceManager.deviceType == "tablet") 4 else 2
    private val detailCache = HashMap<String, FacetItem>()
    private var queryParams: HashMap<String, String> = HashMap()
    private var dataSource: EventCollectionDataSource? = null
    val eventsByKey: MutableMap<String, ExposureLifecycleObserver> = mutableMapOf()

    init {
        // The factory reads collectionId and page only when it creates a source, so values set
        // after init still apply.
        pagedItems = createPagedList()
        _listState.value = CollectionState.Loading
    }

    fun getLandscapeItemsPerRow(ctx : Context) =
        ctx.resources.getInteger(R.integer.category_landscape_item_per_row_count)

    private fun createPagedList(): LiveData<PagedList<LiveContent>> {
        val pagedListConfig = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setInitialLoadSizeHint(pageSize)
            .setPrefetchDistance(prefetchDistance)
            .setEnablePlaceholders(false)
            .build()

        val factory = object : DataSource.Factory<Int, LiveContent>() {
            override fun create(): DataSource<Int, LiveContent> {
               val source = EventCollectionDataSource(
                    collectionId = collectionId,
                    filterSortParams = queryParams,
                    repository = discoverRepository,
                    scope = viewModelScope,
                    state = _listState,
                    displayType = page
                )
                // Kept so that the collectionId setter can invalidate the source currently in use.
                dataSource = source
                return source
            }
        }
            return LivePagedListBuilder(factory, pagedListConfig).build()
    }
}
