/*
 * Implements the repository by sending every call to a SubscriptionService taken from the
 * Provider, with each request run inside safeApiCall on Dispatchers.IO. The channel and refund
 * eligibility calls unwrap the response's data with a non-null assertion and return only that
 * payload. The other calls return the whole response object. Cancellation first builds a request
 * body, then picks one of two endpoints.
 */
package channel.repository

import app.api.SubscriptionService
import app.channel.ChannelInfo
import app.content.Response
import app.content.ResponseListNullable
import app.coupon2.RefundEligibility
import app.network3.Provider
import app.purchase2.CancelOrRefundRequest
import app.purchase2.CancelReasons
import app.purchase2.CancelSubscriptionResponse
import app.purchase2.SubscriptionHistoryItem
import app.purchase2.SubscriptionPaymentItem

import kotlinx.coroutines.Dispatchers

import app.zenlevel.Result

import video.support.safeApiCall

class MyChannelRepositoryImpl(private val channelService:Provider<SubscriptionService>): MyChannelRepository {
    /**
     * The !! throws inside the safeApiCall block when the response has no data, which is what
     * allows the payload type to be non-null.
     */
    override suspend fun checkChannelEligibility(channelId: String): Result<ChannelInfo> = safeApiCall(Dispatchers.IO){
        channelService.get().getChannel(channelId).data!!
    }

    override suspend fun channelRefundEligibility(subscriptionId: String): Result<RefundEligibility> = safeApiCall(Dispatchers.IO){
        channelService.get().getRefundEligibility(subscriptionId).data!!
    }

    /**
     * The full Response is passed through here, so a null data field reaches the caller instead of
     * throwing.
     */
    override suspend fun getSubscriptionDetails(subscriptionId: String): Result<Response<SubscriptionHistoryItem>> = safeApiCall(Dispatchers.IO){
        channelService.get().getSubscription(subscriptionId)
    }

    override suspend fun getPaymentHistory(
        subscriptionId: String,
        page: Int,
        limitPerPage: Int
    ): Result<ResponseListNullable<SubscriptionPaymentItem>> = safeApiCall(Dispatchers.IO){
        channelService.get().getSubscriptionBilling(subscriptionId,page,limitPerPage)
    }

    override suspend fun cancelSubscription(
        subscriptionId: String,
        reason: Set<String>,
        isRefundEligible:Boolean
    ): Result<Response<CancelSubscriptionResponse>> = safeApiCall(Dispatchers.IO){
        // The reasons set becomes a list in the set's own iteration order, and an empty set sends
        // an empty cancel list.
        val cancelData = CancelOrRefundRequest(
            reasons = CancelReasons(
                cancel = reason.toList()
            )
        )
        // Both branches send the same body: true goes to refundSubscription and false to
        // cancelSubscription, and the chosen call's response is the block's result.
        if(isRefundEligible){
            channelService.get().refundSubscription(subscriptionId, cancelData)
        }else{
            channelService.get().cancelSubscription(subscriptionId, cancelData)
        }

    }

    override suspend fun getChannelHistory(
        page: Int,
        limitPerPage: Int,
    ): Result<ResponseListNullable<SubscriptionHistoryItem>> = safeApiCall(Dispatchers.IO){
        channelService.get().getChannelHistory(page, limitPerPage)
    }


}
