/*
 * Implements BackendService by sending order, coupon, refund and purchase-history calls to an
 * OrderApi on the IO dispatcher through safeApiCall, so each call returns a Result, and by writing
 * or reading per-profile rows through two DAOs. Each remote call gets the service from
 * tvodService.get() when it runs. Local rows are keyed by accountManager.profileId as it stands at
 * call time, so they follow whichever profile is active. Several methods unwrap the response data
 * with !!, so a response without data does not yield a value.
 */
package app.api2

import app.api.OrderApi
import app.config.AccountManager
import app.config.ProfileSettings
import app.coupon2.CouponListResult
import app.coupon2.CreateOrderResponse
import app.coupon2.DeleteTvodHistoryResponse
import app.coupon2.PurchaseHistoryResult
import app.coupon2.RefundEligibility
import app.coupon2.RefundReason
import app.coupon2.RefundRequestResult
import app.coupon2.TitleCoupon
import app.dao.MyPurchaseVisitDao
import app.dao.WowGiftDao
import app.download.MyPurchaseVisitEntity
import app.download.WowGiftTitleEntity
import app.zenlevel.Result
import app.network3.Provider
import app.requests.ClaimRequestParams
import app.requests.CouponClaimCode
import app.requests.CouponClaimRequest
import app.requests.DeleteOrdersRequest
import app.requests.InterestContent
import app.requests.CartRequest
import app.requests.RefundReasonValue
import app.requests.RefundRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.util.Date
import video.support.safeApiCall

class TvodRepositoryImpl(
    private val tvodService: Provider<OrderApi>,
    private val settingsManager: ProfileSettings,
    private val accountManager: AccountManager,
    private val wowGiftTitlesDao: WowGiftDao,
    private val myPurchaseVisitDao: MyPurchaseVisitDao,
) : BackendService {

    /**
     * Wraps the free-text reason in RefundReasonValue inside RefundRequest and returns the refund
     * response as it comes, without unwrapping data.
     */
    override suspend fun cancelOrder(orderId: String, reason: String): Result<RefundRequestResult> =
        safeApiCall(Dispatchers.IO) {
            tvodService.get().createRefund(orderId, RefundRequest(RefundReasonValue(reason)))
        }

    /**
     * The result type is nullable as BackendService declares it; a body without data fails.
     */
    override suspend fun submitRequest(request: ClaimRequestParams): Result<CreateOrderResponse?> =
        safeApiCall(Dispatchers.IO) { tvodService.get().createOrder(request).data!! }

    /**
     * The code is wrapped twice, CouponClaimCode inside CouponClaimRequest, and the claimed coupon
     * is taken from the response data.
     */
    override suspend fun applyPromoCode(code: String): Result<TitleCoupon> =
        safeApiCall(Dispatchers.IO) {
            tvodService.get().claimCoupon(CouponClaimRequest(CouponClaimCode(code))).data!!
        }

    override suspend fun validateCoupon(couponId: String): Result<TitleCoupon> =
        safeApiCall(Dispatchers.IO) { tvodService.get().getCoupon(couponId).data!! }

    /**
     * Sends the request to deleteOrders and returns the deletion response from its data.
     */
    override suspend fun startCheckout(request: DeleteOrdersRequest): Result<DeleteTvodHistoryResponse> =
        safeApiCall(Dispatchers.IO) { tvodService.get().deleteOrders(request).data!! }

    override suspend fun getHistoryPage(page: Int, pageSize: Int): Result<PurchaseHistoryResult> = safeApiCall(Dispatchers.IO) {
        tvodService.get().getPurchaseHistory(page, pageSize)
    }

    /**
     * The same coupon endpoint serves this method with status "ACTIVE" and getSearchPage with
     * "INACTIVE". Page and pageSize pass through unchanged.
     */
    override suspend fun getPagedItems(page: Int, pageSize: Int): Result<CouponListResult> = safeApiCall(Dispatchers.IO) {
        tvodService.get().getCoupons("ACTIVE", page, pageSize)
    }

    override suspend fun getSearchPage(page: Int, pageSize: Int): Result<CouponListResult> = safeApiCall(Dispatchers.IO) {
        tvodService.get().getCoupons("INACTIVE", page, pageSize)
    }

    /**
     * Either the whole response or its data may be null, and both cases give an empty list.
     */
    override suspend fun getTitleItems(contentId: String): Result<List<TitleCoupon>> = safeApiCall(Dispatchers.IO) {
        tvodService.get().getTitleCoupons(contentId)?.data ?: emptyList()
    }

    /**
     * Only data is null-checked here, and a null list becomes an empty one.
     */
    override suspend fun getTitleOptions(contentId: String): Result<List<TitleCoupon>> = safeApiCall(Dispatchers.IO) {
        tvodService.get().getClaimableCoupons(contentId).data ?: emptyList()
    }

    override suspend fun getRefundReason(isSubscription: Boolean): Result<List<RefundReason>> = safeApiCall(Dispatchers.IO) {
        // Subscription purchases use the "svod" reason set, single-title purchases "tvod"
        val planType = if (isSubscription) "svod" else "tvod"
        // The device id from settings goes with the plan type, for example "svod" when
        // isSubscription is true.
        tvodService.get().getRefundReasons(settingsManager.getDeviceId(), planType).data!!
    }

    override suspend fun fetchOrder(orderId: String): Result<RefundEligibility> = safeApiCall(Dispatchers.IO) {
        tvodService.get().getRefundEligibility(orderId).data!!
    }

    /**
     * Deletes the gift-title row for the active profile and this content, so
     * getContentAvailability then returns null for it.
     */
    override suspend fun addToWatchlist(contentId: String) {
        withContext(Dispatchers.IO) {
            wowGiftTitlesDao.deleteByProfileAndContent(accountManager.profileId, contentId)
        }
    }

    /**
     * Inserts a row for the active profile and content, stamped with the current time, which
     * getContentAvailability can then find.
     */
    override suspend fun removeFromWatchlist(contentId: String) {
        withContext(Dispatchers.IO) {
            wowGiftTitlesDao.insert(WowGiftTitleEntity(accountManager.profileId, contentId, Date()))
        }
    }

    /**
     * A row exists only after removeFromWatchlist and is removed by addToWatchlist. Null
     * means no row for this profile and content.
     */
    override suspend fun getContentAvailability(contentId: String): WowGiftTitleEntity? = withContext(Dispatchers.IO) {
        // Awaiting the async block at once inside withContext runs the lookup on IO and returns
        // its value, with no added concurrency.
        async {
            wowGiftTitlesDao.getByProfileAndContent(accountManager.profileId, contentId)
        }.await()
    }

    /**
     * Records a purchase-visit row for the active profile with the current time. Nothing is
     * deleted.
     */
    override suspend fun clearSession() {
        withContext(Dispatchers.IO) {
            myPurchaseVisitDao.insert(MyPurchaseVisitEntity(accountManager.profileId, Date()))
        }
    }

    /**
     * Posts a cart request carrying the content id. The Result from safeApiCall is not returned,
     * so the caller gets Unit in every case.
     */
    override suspend fun dismissTitle(contentId: String) {
        safeApiCall(Dispatchers.IO) {
            tvodService.get().createCart(CartRequest(InterestContent(contentId)))
        }
    }
}
