/*
 * Declares suspending backend calls, so every method must be called from a coroutine. Most wrap
 * their outcome in Result, so callers check success or failure instead of catching it. The first
 * five return either nothing or a nullable entity, so any failure there is handled inside the
 * implementation.
 */
package app.api2

import app.coupon2.CouponListResult
import app.coupon2.CreateOrderResponse
import app.coupon2.DeleteTvodHistoryResponse
import app.coupon2.PurchaseHistoryResult
import app.coupon2.RefundEligibility
import app.coupon2.RefundReason
import app.coupon2.RefundRequestResult
import app.coupon2.TitleCoupon
import app.download.WowGiftTitleEntity
import app.zenlevel.Result
import app.requests.DeleteOrdersRequest
import app.requests.ClaimRequestParams

interface BackendService {
	/**
	 * Returns a nullable entity rather than a Result, so the signature does not separate "nothing
	 * found" from a failed call.
	 */
	abstract suspend fun getContentAvailability(contentId: String): WowGiftTitleEntity?

	abstract suspend fun addToWatchlist(contentId: String)

	abstract suspend fun removeFromWatchlist(contentId: String)

	abstract suspend fun dismissTitle(titleId: String)

	abstract suspend fun clearSession()

	// Pagination results
	abstract suspend fun getHistoryPage(page: Int, limitPerPage: Int): Result<PurchaseHistoryResult>

	abstract suspend fun getPagedItems(page: Int, limitPerPage: Int): Result<CouponListResult>

	abstract suspend fun getSearchPage(page: Int, limitPerPage: Int): Result<CouponListResult>

	abstract suspend fun getTitleItems(titleId: String): Result<List<TitleCoupon>>

	abstract suspend fun getTitleOptions(titleId: String): Result<List<TitleCoupon>>

	/**
	 * Callers that omit the argument pass false.
	 */
	abstract suspend fun getRefundReason(isSubscription: Boolean = false): Result<List<RefundReason>>

	// Lookups by id
	abstract suspend fun fetchOrder(orderId: String): Result<RefundEligibility>

	abstract suspend fun validateCoupon(couponId: String): Result<TitleCoupon>

	abstract suspend fun applyPromoCode(code: String): Result<TitleCoupon>

	abstract suspend fun startCheckout(request: DeleteOrdersRequest): Result<DeleteTvodHistoryResponse>

	abstract suspend fun cancelOrder(orderId: String, reason: String): Result<RefundRequestResult>

	/**
	 * The Result payload is itself nullable, so a successful Result can still carry no response.
	 */
	abstract suspend fun submitRequest(request: ClaimRequestParams): Result<CreateOrderResponse?>
}
