/*
 * Backs a purchase history screen with a paged list of purchases and a refund flow. Each data
 * source the factory creates gets this view model's scope, repository and state LiveData, so page
 * loads and refunds share one PurchaseHistoryState stream. The newest source is kept so that
 * refresh can invalidate it, which makes the pager build a fresh one. A refund needs selectItem
 * and setRefundReason before createRefundRequest, or the request is skipped.
 */
package com.telvilia.mobile.video.features.tvod

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.api2.BackendService
import app.auth.RemoteConfigRepository
import app.base.BaseViewModel
import app.coupon2.PurchaseHistoryItem
import app.zenlevel.Result
import app.selection.ui.SelectionItem
import kotlinx.coroutines.launch

class PurchaseHistoryViewModel(private val repository: BackendService,
                               private val remoteConfigRepository: RemoteConfigRepository
) : BaseViewModel() {
    private val mutableState = MutableLiveData<PurchaseHistoryState>()
    val state: LiveData<PurchaseHistoryState> = mutableState

    val menuItems = mutableListOf<SelectionItem>()

    // Paged list
    private var dataSource: PurchaseHistoryDataSource? = null
    val pagedItems: LiveData<PagedList<PurchaseHistoryItem>> = createPagedList()

    // Customer service number
    val customerServiceNumber: String = remoteConfigRepository.getCustomerServiceNumber()

    // Variables used for refund request
    var selectedItem: PurchaseHistoryItem? = null
        private set
    private var refundReason: String? = null

    private fun createPagedList(): LiveData<PagedList<PurchaseHistoryItem>> {
        // Pages of 20 are loaded, and the next page is fetched once the list is within 10 items of
        // its end; without placeholders the list holds only loaded items.
        val config = PagedList.Config.Builder()
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .setPrefetchDistance(10)
            .setEnablePlaceholders(false)
            .build()

        val dataSourceFactory = object : DataSource.Factory<Int, PurchaseHistoryItem>() {
            override fun create(): DataSource<Int, PurchaseHistoryItem> {
                val dataSource = PurchaseHistoryDataSource(viewModelScope, repository, mutableState)
                // Only the newest source is kept, which is the one refresh will invalidate.
                this@PurchaseHistoryViewModel.dataSource = dataSource
                return dataSource
            }
        }

        return LivePagedListBuilder(dataSourceFactory, config).build()
    }

    fun createRefundRequest() {
        // Returns without any state change when the reason is null or empty, or when no item with
        // a non-empty id is selected.
        if (refundReason.isNullOrEmpty() || selectedItem?.id.isNullOrEmpty()) return

        mutableState.value = PurchaseHistoryState.Loading

        viewModelScope.launch {
            // The non-null assertions rely on the check above.
            when (val result = repository.cancelOrder(selectedItem!!.id!!, refundReason!!)) {
                is Result.Success ->
                    mutableState.value = PurchaseHistoryState.Initial
                is Result.Error -> mutableState.value =
                        PurchaseHistoryState.RefundRequestError(result.errorInfo)
            }
        }
    }

    fun updateMenuOptions(menuOptions: HashMap<String, SelectionItem>) {
        // Only the labels are kept, all unselected; the keys are dropped and the order follows
        // HashMap iteration, not the order the entries were added.
        menuItems.clear()
        menuOptions.entries.forEach {
            menuItems.add(SelectionItem(it.value.label, selected = false))
        }
    }

    fun refresh() {
        // Does nothing until the pager has created a data source.
        dataSource?.invalidate()
    }

    fun selectItem(item: PurchaseHistoryItem) {
        selectedItem = item
    }

    fun setRefundReason(refundReason: String) {
        this.refundReason = refundReason
    }
}
