/*
 * Exposes a paged list of upcoming items and a separate load-state LiveData that each data source
 * writes into. A factory builds a new UpcomingDataSource for every list generation, passing it the
 * view model scope and the shared state LiveData. refresh resets the state to Empty and then
 * invalidates the current source, so the paging library builds a new one through the factory.
 */
package com.telvilia.mobile.video.features.upcoming

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.base.BaseViewModel
import app.upcoming.model.UpcomingItem
import app.upcoming.pagination.UpcomingDataSource
import app.auth.ContentService
import app.video.upcoming.LoadResult

class UpcomingViewModel(private val discoverRepository: ContentService) : BaseViewModel() {

    private val uiStateLiveData = MutableLiveData<LoadResult>()
    private val pagedListLiveData: LiveData<PagedList<UpcomingItem>> = buildPagedList()

    private var currentDataSource: UpcomingDataSource? = null

    val uiState: LiveData<LoadResult>
        get() = uiStateLiveData
    val pagedList: LiveData<PagedList<UpcomingItem>>
        get() = pagedListLiveData

    init {
        uiStateLiveData.value = LoadResult.Empty
    }

    private fun buildPagedList(): LiveData<PagedList<UpcomingItem>> {
        // Pages hold 10 items with no placeholders, and the next page is requested once the user
        // scrolls within 5 items of the loaded end, for example on reaching item 5 of the first
        // 10.
        val config = PagedList.Config.Builder()
            .setPageSize(10)
            .setInitialLoadSizeHint(10)
            .setPrefetchDistance(5)
            .setEnablePlaceholders(false)
            .build()

        val factory = object : DataSource.Factory<Int, UpcomingItem>() {
            override fun create(): DataSource<Int, UpcomingItem> {
                val dataSource = UpcomingDataSource(discoverRepository, viewModelScope, uiStateLiveData)
                currentDataSource = dataSource
                return dataSource
            }
        }

        return LivePagedListBuilder(factory, config).build()
    }

    fun refresh() {
        uiStateLiveData.value = LoadResult.Empty
        // Does nothing if no list has been delivered yet.
        pagedListLiveData.value?.dataSource?.invalidate()
    }
}
