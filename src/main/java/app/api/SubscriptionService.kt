/*
 * Declares subscription and order calls: paged subscription history and billing, detail and refund
 * eligibility per subscription, refund and cancel actions, cart creation and channel eligibility.
 * It also declares a channel lookup under the personalize path. Every path is relative, so each
 * one is appended to the base URL's path. The refund and cancel actions share the
 * CancelOrRefundRequest body and the CancelSubscriptionResponse result, and they differ only in
 * path.
 */
package app.api

import app.content.Response
import app.content.ResponseListNullable
import app.content.ResponseList
import app.purchase2.CancelOrRefundRequest
import app.purchase2.CancelSubscriptionResponse
import app.purchase2.CartChannelsRequest
import app.purchase2.SubscriptionHistoryItem
import app.purchase2.SubscriptionPaymentItem
import app.coupon2.RefundEligibility
import app.channel.ChannelInfo
import app.model.Channel2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SubscriptionService {
    /**
     * includeExpiredTitle defaults to true, so a bare call sends includeExpired=true. The result
     * uses the nullable list wrapper.
     */
    @GET("order/v1/subscriptions")
    suspend fun getChannelHistory(
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
        @Query("includeExpired") includeExpiredTitle: Boolean = true
    ): ResponseListNullable<SubscriptionHistoryItem>

    @GET("order/v1/subscriptions/{subscription_id}")
    suspend fun getSubscription(
        @Path("subscription_id") subscriptionId: String
    ): Response<SubscriptionHistoryItem>

    /**
     * Pages through one subscription's payments, using the same nullable list wrapper as the
     * history call.
     */
    @GET("order/v1/subscriptions/{subscription_id}/billing")
    suspend fun getSubscriptionBilling(
        @Path("subscription_id") subscriptionId: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
    ): ResponseListNullable<SubscriptionPaymentItem>

    @GET("order/v1/subscriptions/{subscription_id}/refund-eligibility")
    suspend fun getRefundEligibility(
        @Path("subscription_id") subscriptionId: String
    ): Response<RefundEligibility>

    @POST("order/v1/subscriptions/{subscription_id}/refunds")
    suspend fun refundSubscription(
        @Path("subscription_id") subscriptionId: String,
        @Body request: CancelOrRefundRequest
    ): Response<CancelSubscriptionResponse>

    /**
     * Declares no return type, so the response body is not converted into any model.
     */
    @POST("order/v1/carts/channels")
    suspend fun createCartForChannels(@Body request: CartChannelsRequest)

    @POST("order/v1/subscriptions/{subscription_id}/cancel")
    suspend fun cancelSubscription(
        @Path("subscription_id") subscriptionId: String,
        @Body request: CancelOrRefundRequest
    ): Response<CancelSubscriptionResponse>

    /**
     * The Kotlin parameter channelId is sent as the single "channelIds" query value.
     */
    @GET("order/v1/channels/eligibility")
    suspend fun getChannelEligibility(
        @Query("channelIds") channelId: String
    ): ResponseList<Channel2>

    /**
     * Shares its name with a discovery method, but uses a personalize path and returns ChannelInfo
     * rather than Channel2.
     */
    @GET("personalize/v1/personalize/channels/{channel_id}")
    suspend fun getChannel(
        @Path("channel_id") channelId: String
    ): Response<ChannelInfo>
}
