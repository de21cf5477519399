/*
 * Holds a coupon list's state: idle with no data, or loaded coupons or an ErrorInfo, each tagged
 * with a contentId.
 */
package com.telvilia.mobile.video.features.tvod

import app.coupon2.TitleCoupon
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class CouponListState3 {
    object CouponListIdle : CouponListState3()

    data class CouponListLoaded(
        val couponList: List<TitleCoupon>,
        val contentId: String,
    ) : CouponListState3()

    data class CouponListError(
        val error: ErrorInfo,
        val contentId: String,
    ) : CouponListState3()
}
