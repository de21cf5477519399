/*
 * Turns a channel's or a content's price information into subscription SKU details and publishes
 * them through state. Each getChannelPricePlan call launches in viewModelScope, posts Idle, waits
 * 500 ms, then posts Success with the mapped list. priceShown is read only when the mapping runs
 * after the delay, so a change made during the wait still shows in the result.
 */
package com.telvilia.mobile.video.features.channels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.channel.ContentResult
import app.model.Channel2
import app.model.Content
import app.purchase2.SubscriptionSkuDetail
import app.purchase2.toSubscriptionRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

public class ChannelViewModel: BaseViewModel() {

    private val _state = MutableLiveData<ContentResult>()
    val state: LiveData<ContentResult> = _state


    /**
     * Passed unchanged to every toSubscriptionRequest call when the list is mapped.
     */
    var priceShown = false

    // Price entries without a price plan are skipped.
    private fun mapChannelItems(channel: Channel2): List<SubscriptionSkuDetail> {
        // A null priceInformations list yields an empty list rather than null.
        return channel.priceInformations?.mapNotNull {
            // A missing skuId is passed on as an empty string.
            it.pricePlan?.toSubscriptionRequest(it.skuId ?: "", priceShown)
        } ?: emptyList()
    }

    private fun mapContentItems(content: Content): List<SubscriptionSkuDetail> {
        // Only the first episode is treated as the channel; with no episodes the result is an
        // empty list.
        val channel = content.episodes?.firstOrNull() ?: return emptyList()
        return mapChannelItems(channel)

    }

    fun getChannelPricePlan(channel: Channel2) {

        viewModelScope.launch {
            _state.value = ContentResult.Idle
            delay(500)
            _state.value = ContentResult.Success(mapChannelItems(channel))
        }
    }

    fun getChannelPricePlan(content: Content) {

        viewModelScope.launch {
            _state.value = ContentResult.Idle
            delay(500)
            _state.value = ContentResult.Success(mapContentItems(content))
        }

    }
}
