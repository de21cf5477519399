/*
 * Backs the subscription history screen: a paged list of history items plus add-to-cart, cancel
 * and refund-eligibility actions, and the ordered menu options. Each MyChannelsDataSource built by
 * the paging factory gets viewModelScope, the repository and _addCartState, so the data source and
 * addChannelToCart both write the same cart state. invalidateDataSource makes the paging library
 * ask the factory for a fresh data source, which replaces the stored reference. Cancel and refund
 * checks post an empty state first, then Success or Error.
 */
package com.telvilia.mobile.video.features.channels.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.auth.UmsRepository
import app.base.BaseViewModel
import app.zenlevel.Result
import app.payment.history.MyChannelsDataSource
import app.purchase2.SubscriptionHistoryItem
import app.room.result.EligibilityResult
import app.room.result.ResultState
import app.selection.ui.SelectionItem
import channel.repository.MyChannelRepository
import kotlinx.coroutines.launch
import payment.history.AddToCartState

public class MyChannelsViewModel(private val myChannelRepository: MyChannelRepository, private val channelRepository: UmsRepository) : BaseViewModel() {

    /**
     * Written only through selectItem.
     */
    var selectedItem: SubscriptionHistoryItem? = null
    private set

    private var dataSource: MyChannelsDataSource? = null

    private val _addCartState = MutableLiveData<AddToCartState>()
    val addCartState: LiveData<AddToCartState> = _addCartState

    fun invalidateDataSource() {
        dataSource?.invalidate()
    }

    private fun createPagedChannels(): LiveData<PagedList<SubscriptionHistoryItem>> {
        // Pages of 10 items, a first load of about 10, and the next page requested when 5 unread
        // items remain. With no placeholders, the list grows only as pages arrive.
        val config = PagedList.Config.Builder()
            .setPageSize(10)
            .setInitialLoadSizeHint(10)
            .setPrefetchDistance(5)
            .setEnablePlaceholders(false)
            .build()

        val factory = object : DataSource.Factory<Int, SubscriptionHistoryItem>() {
            override fun create(): DataSource<Int, SubscriptionHistoryItem> {
                val data = MyChannelsDataSource(viewModelScope, myChannelRepository, _addCartState)
                // Kept so that invalidateDataSource() can refresh the current list.
                dataSource = data
                return data
            }
        }

        return LivePagedListBuilder(factory, config).build()
    }

    fun selectItem(item: SubscriptionHistoryItem) {
        selectedItem = item
    }

    fun addChannelToCart(
        channelId: String,
        returnUrl: String,
        skuId: String? = null,
        promoCode: String? = null,
        item: SubscriptionHistoryItem? = null,
        isPaid: Boolean = false,
        action: String = "RESUBSCRIBE",
        chargeType: String? = null
    ) {
        // With no item nothing is sent, because the success state has to carry it.
        item ?: return
        viewModelScope.launch {
            val result =
                channelRepository.addChannelCart(channelId, returnUrl, skuId, promoCode, action, chargeType)
            // Only success is posted; an error from the cart request leaves addCartState as it
            // was.
            if (result is Result.Success) {
                _addCartState.value = AddToCartState.AddToCartSuccess(
                    item,
                    isChangePaymentMethod = (action == "UPDATE_PAYMENT" || action == "UPDATE_PAYMENT_AND_PAY"),
                    isAlternativeFlow = isPaid
                )
            }
        }
    }

    private val _subscriptionState = MutableLiveData<ResultState>()
    val subscriptionState: LiveData<ResultState> = _subscriptionState
    fun cancelSubscription(subscriptionId: String, reason: Set<String>, isImmediateCancel: Boolean) {
        viewModelScope.launch {
            // Resets observers before the request so a stale Success or Error is not shown again.
            _subscriptionState.value = ResultState.Empty
            val result = myChannelRepository.cancelSubscription(subscriptionId, reason, isImmediateCancel)
            if (result is Result.Success) _subscriptionState.value = ResultState.Success(result.data.data)
            if (result is Result.Error) _subscriptionState.value = ResultState.Error(result.errorInfo)
        }

    }
    private val _refundState = MutableLiveData<EligibilityResult>()
    val refundState: LiveData<EligibilityResult> = _refundState

    fun checkRefundEligibility(subscriptionId: String) {
        viewModelScope.launch {
            _refundState.value = EligibilityResult.Empty
            val result = myChannelRepository.channelRefundEligibility(subscriptionId)
            // A missing eligible flag counts as not eligible.
            if (result is Result.Success) _refundState.value = EligibilityResult.Success(result.data.getEligible() ?: false)
            if (result is Result.Error) _refundState.value = EligibilityResult.Error(result.errorInfo)
        }
    }

    /**
     * Declared after _addCartState, which the factory captures, so that field is set before this
     * initializer runs.
     */
    val pagedChannels: LiveData<PagedList<SubscriptionHistoryItem>> = createPagedChannels()

    val menuOptions = mutableListOf<SelectionItem>()


    /**
     * Rebuilds the list from the map's values only, with every item unselected; keys are dropped.
     */
    fun updateMenuOptions(menuOptions: HashMap<String, SelectionItem>) {
        this.menuOptions.clear()
        menuOptions.forEach {

            this.menuOptions.add(
                SelectionItem(
                    it.value.label,
                    selected = false,
                    enabled = it.value.enabled,
                    order = it.value.order,
                    value = it.value.value
                )
            )
        }

        // The HashMap gives no fixed order, so the sort is what orders the options. With zero or
        // one item there is nothing to sort.
        if (this.menuOptions.size > 1) {
            this.menuOptions.sortWith(OrderComparator())
        }
    }

    private class OrderComparator : Comparator<SelectionItem> {
        override fun compare(o1: SelectionItem, o2: SelectionItem): Int {
            // Ascending by order; sortWith is stable, so items with equal order keep the map's
            // iteration order.
            return compareValues(o1.order, o2.order)
        }
    }

}
