package app.api

import at.a_2
import at.f_2
import at.o_2
import at.p_2
import at.s_2
import at.t_2

import app.requests.CartRequest
import app.requests.ClaimRequestParams
import app.requests.CouponClaimRequest
import app.requests.DeleteOrdersRequest
import app.requests.RefundRequest
import app.content.Response
import app.coupon2.CouponListResult
import app.coupon2.CreateOrderResponse
import app.coupon2.DeleteTvodHistoryResponse
import app.coupon2.PurchaseHistoryResult
import app.coupon2.RefundEligibility
import app.coupon2.RefundReason
import app.coupon2.RefundRequestResult
import app.coupon2.TitleCoupon
import app.personalize.PersonalizedMovie

/**
 * Order, coupon, and refund operations.
 */
interface OrderApi {
    @f_2("order/v1/orders/{order_id}/refund-eligibility")
    suspend fun getRefundEligibility(
        @s_2("order_id") orderId: String,
    ): Response<RefundEligibility>

    @o_2("order/v1/orders")
    suspend fun createOrder(
        @a_2 request: ClaimRequestParams,
    ): Response<CreateOrderResponse>
    @f_2("order/v1/titles/{contentId}/coupons")
    suspend fun getTitleCoupons(
        @s_2("contentId") contentId: String,
    ): Response<List<TitleCoupon>>

    @f_2("order/v1/refund-reasons")
    suspend fun getRefundReasons(
        @t_2("locale") locale: String,
        @t_2("type") type: String,
    ): Response<List<RefundReason>>

    /**
     * The claimed coupon comes back as a TitleCoupon, the same type that getTitleCoupons and
     * getCoupon return.
     */
    @p_2("order/v1/coupon-claim")
    suspend fun claimCoupon(
        @a_2 request: CouponClaimRequest,
    ): Response<TitleCoupon>

    /**
     * Uses the same order_id path segment as getRefundEligibility. The result comes back unwrapped
     * rather than inside Response.
     */
    @o_2("order/v1/orders/{order_id}/refunds")
    suspend fun createRefund(
        @s_2("order_id") orderId: String,
        @a_2 request: RefundRequest,
    ): RefundRequestResult

    @o_2("order/v1/carts")
    suspend fun createCart(
        @a_2 request: CartRequest,
    ): ys.s_2<Unit>

    /**
     * valueLimit=100 is fixed in the path, so every call sends the same limit and no caller can
     * change it.
     */
    @f_2("order/v1/titles/{titleId}/claimable-coupons?valueLimit=100")
    suspend fun getClaimableCoupons(
        @s_2("titleId") titleId: String,
    ): CouponListResult
    /**
     * Unlike the other paths in this interface, this one sits under the personalize prefix rather
     * than order.
     */
    @f_2("personalize/v1/personalize/movies/{contentId}")
    suspend fun getPersonalizedMovie(
        @s_2("contentId") contentId: String,
    ): Response<PersonalizedMovie>

    @p_2("order/v1/delete-orders")
    suspend fun deleteOrders(
        @a_2 request: DeleteOrdersRequest,
    ): Response<DeleteTvodHistoryResponse>

    /**
     * Expired titles are requested unless the caller passes false for includeExpiredTitle, which
     * is sent under the key includeExpired.
     */
    @f_2("order/v1/orders")
    suspend fun getPurchaseHistory(
        @t_2("page") page: Int,
        @t_2("perPage") perPage: Int,
        @t_2("includeExpired") includeExpiredTitle: Boolean = true,
    ): PurchaseHistoryResult
    @f_2("order/v1/coupons")
    suspend fun getCoupons(
        @t_2("status") status: String,
        @t_2("page") page: Int,
        @t_2("perPage") perPage: Int,
    ): CouponListResult
    @f_2("order/v1/coupons/{couponId}")
    suspend fun getCoupon(
        @s_2("couponId") couponId: String,
    ): Response<TitleCoupon>

}
