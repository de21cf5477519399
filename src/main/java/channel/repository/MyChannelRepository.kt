/*
 * Declares the suspend operations for channel subscriptions: a channel eligibility check, refund
 * eligibility, subscription details, paged payment and subscription history, and cancellation.
 * Each result comes wrapped in Result, so callers branch on success or failure rather than
 * receiving raw values.
 */
package channel.repository

import app.channel.ChannelInfo
import app.content.Response
import app.content.ResponseListNullable
import app.coupon2.RefundEligibility
import app.purchase2.CancelSubscriptionResponse
import app.purchase2.SubscriptionHistoryItem
import app.purchase2.SubscriptionPaymentItem

import app.zenlevel.Result

interface MyChannelRepository {
    suspend fun checkChannelEligibility(channelId:String):Result<ChannelInfo>
    suspend fun channelRefundEligibility(subscriptionId:String):Result<RefundEligibility>
    suspend fun getSubscriptionDetails(subscriptionId:String):Result<Response<SubscriptionHistoryItem>>
    suspend fun getPaymentHistory(subscriptionId:String,page:Int,limitPerPage:Int):Result<ResponseListNullable<SubscriptionPaymentItem>>
    /**
     * isRefundEligible decides which server action handles the cancellation.
     */
    suspend fun cancelSubscription(subscriptionId:String,reason:Set<String>,isRefundEligible:Boolean):Result<Response<CancelSubscriptionResponse>>
    suspend fun getChannelHistory(page:Int,limitPerPage: Int):Result<ResponseListNullable<SubscriptionHistoryItem>>
}
