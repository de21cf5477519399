/*
 * Drives the payment history screen: it pages subscription payments into a LiveData list and loads
 * one subscription's details on request. The paged list is built once, when the view model is
 * created. Its factory makes a new PaymentHistoryDataSource each time paging asks for one, reading
 * channelId at that moment and passing the coroutine scope, the repository, this view model and
 * the list-state LiveData. invalidateDataSource invalidates the latest source, so paging asks the
 * factory for a new one that uses the current channelId.
 */
package com.telvilia.mobile.video.features.channels.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.base.BaseViewModel
import app.zenlevel.Result as ApiResult
import app.payment.history.PaymentHistoryDataSource
import app.purchase2.SubscriptionHistoryItem.SubscriptionPeriod
import app.purchase2.SubscriptionPaymentItem
import app.selection.ui.SelectionItem
import channel.repository.MyChannelRepository
import kotlinx.coroutines.launch
import payment.history.HistoryListState
import payment.history.PaymentDetailsState
import java.util.Date

class PaymentHistoryViewModel(private val channelRepository: MyChannelRepository) : BaseViewModel() {
    /**
     * Holds the latest source made by the factory and stays null until the factory's first create
     * call.
     */
    private var dataSource: PaymentHistoryDataSource? = null
    var selectedDate: Date? = null
    var isFiltered: Boolean = false

    var paymentPlanType: SubscriptionPeriod = SubscriptionPeriod.MONTHLY
    var channelId: String = ""

    private val mutableSubscriptionState = MutableLiveData<HistoryListState>()
    /**
     * Publishes the HistoryListState values that each data source writes into
     * mutableSubscriptionState.
     */
    val subscriptionDetail: LiveData<HistoryListState> get() = mutableSubscriptionState

    private val mutableSubscriptionDetail = MutableLiveData<PaymentDetailsState>()
    val subscriptionState: LiveData<PaymentDetailsState> get() = mutableSubscriptionDetail

    private var items: MutableList<SelectionItem> = mutableListOf()

    val pagedList: LiveData<PagedList<SubscriptionPaymentItem>> = buildPagedList()

    private fun buildPagedList(): LiveData<PagedList<SubscriptionPaymentItem>> {
        // Pages hold 10 items and the first load also asks for 10. The next page is fetched when
        // the list is within 5 items of its end, and without placeholders the list holds only
        // loaded items.
        val config = PagedList.Config.Builder()
            .setPageSize(10)
            .setInitialLoadSizeHint(10)
            .setPrefetchDistance(5)
            .setEnablePlaceholders(false)
            .build()

        val dataSourceFactory = object : DataSource.Factory<Int, SubscriptionPaymentItem>() {
            override fun create(): DataSource<Int, SubscriptionPaymentItem> {
                val newDataSource = PaymentHistoryDataSource(
                    subscriptionId = channelId,
                    scope = viewModelScope,
                    repository = channelRepository,
                    viewModel = this@PaymentHistoryViewModel,
                    state = mutableSubscriptionState
                )
                // Kept so that invalidateDataSource can reach the source that is currently feeding
                // pagedList.
                dataSource = newDataSource
                return newDataSource
            }
        }

        return LivePagedListBuilder(dataSourceFactory, config).build()
    }

    /**
     * Emits Loading first, then Success with the inner data of a successful result or Error with
     * its errorInfo. A result that is neither of these leaves the state at Loading.
     */
    fun getSubscriptionDetails(subscriptionId: String) {
        viewModelScope.launch {
            mutableSubscriptionDetail.value = PaymentDetailsState.Loading
            val result = channelRepository.getSubscriptionDetails(subscriptionId)
            if (result is ApiResult.Success) {
                val data = result.data.data
                mutableSubscriptionDetail.value = PaymentDetailsState.Success(data)
            }
            if (result is ApiResult.Error) {
                mutableSubscriptionDetail.value = PaymentDetailsState.Error(result.errorInfo)
            }
        }
    }

    fun invalidateDataSource(){
        // Does nothing before the first create. Otherwise paging drops this source and builds a
        // new one through the factory.
        dataSource?.invalidate()
    }
}
