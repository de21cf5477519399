/*
 * Paged coupon loading states; a loaded page carries its coupons, a first-page flag and the total
 * coupon count, and errors carry ErrorInfo.
 */
package com.telvilia.mobile.video.features.tvod

import app.coupon2.TitleCoupon
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class CouponPageState {
    object Idle : CouponPageState()
    object Loading: CouponPageState()
    data class Loaded(
        val couponList: List<TitleCoupon>,
        val isFirstPage: Boolean,
        val totalCoupon: Int
    ): CouponPageState()
    data class Error(
        val error: ErrorInfo,
    ) : CouponPageState()
}
