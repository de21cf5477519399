/*
 * Declares the Retrofit endpoints for orders: creating orders and carts, listing and claiming
 * coupons, refunds, purchase history and its deletion, plus one personalization lookup. The paths
 * are relative, so "order/v1" and "personalize/v1" are appended to the base URL's path. Most calls
 * return app.content.Response. createRefund, getClaimableCoupons, getCoupons and
 * getPurchaseHistory decode a bare model, and createCart returns retrofit2.Response<Unit>.
 */
package app.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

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
    @GET("order/v1/orders/{order_id}/refund-eligibility")
    suspend fun getRefundEligibility(
        @Path("order_id") orderId: String,
    ): Response<RefundEligibility>

    @POST("order/v1/orders")
    suspend fun createOrder(
        @Body request: ClaimRequestParams,
    ): Response<CreateOrderResponse>
    @GET("order/v1/titles/{contentId}/coupons")
    suspend fun getTitleCoupons(
        @Path("contentId") contentId: String,
    ): Response<List<TitleCoupon>>

    @GET("order/v1/refund-reasons")
    suspend fun getRefundReasons(
        @Query("locale") locale: String,
        @Query("type") type: String,
    ): Response<List<RefundReason>>

    @PUT("order/v1/coupon-claim")
    suspend fun claimCoupon(
        @Body request: CouponClaimRequest,
    ): Response<TitleCoupon>

    @POST("order/v1/orders/{order_id}/refunds")
    suspend fun createRefund(
        @Path("order_id") orderId: String,
        @Body request: RefundRequest,
    ): RefundRequestResult

    /**
     * retrofit2.Response<Unit> does not throw on an error status, so the caller has to check
     * isSuccessful itself.
     */
    @POST("order/v1/carts")
    suspend fun createCart(
        @Body request: CartRequest,
    ): retrofit2.Response<Unit>

    /**
     * valueLimit=100 is fixed in the URL template, so every call sends it and callers cannot
     * change it.
     */
    @GET("order/v1/titles/{titleId}/claimable-coupons?valueLimit=100")
    suspend fun getClaimableCoupons(
        @Path("titleId") titleId: String,
    ): CouponListResult
    @GET("personalize/v1/personalize/movies/{contentId}")
    suspend fun getPersonalizedMovie(
        @Path("contentId") contentId: String,
    ): Response<PersonalizedMovie>

    /**
     * Uses a PUT with a DeleteOrdersRequest body, not an HTTP DELETE.
     */
    @PUT("order/v1/delete-orders")
    suspend fun deleteOrders(
        @Body request: DeleteOrdersRequest,
    ): Response<DeleteTvodHistoryResponse>

    /**
     * includeExpired defaults to true and is sent on every call. The wire key is includeExpired,
     * not the parameter name includeExpiredTitle.
     */
    @GET("order/v1/orders")
    suspend fun getPurchaseHistory(
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
        @Query("includeExpired") includeExpiredTitle: Boolean = true,
    ): PurchaseHistoryResult
    /**
     * Decodes into CouponListResult, the same type as getClaimableCoupons. getCoupon and
     * claimCoupon instead return a single TitleCoupon inside Response.
     */
    @GET("order/v1/coupons")
    suspend fun getCoupons(
        @Query("status") status: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int,
    ): CouponListResult
    @GET("order/v1/coupons/{couponId}")
    suspend fun getCoupon(
        @Path("couponId") couponId: String,
    ): Response<TitleCoupon>

}
