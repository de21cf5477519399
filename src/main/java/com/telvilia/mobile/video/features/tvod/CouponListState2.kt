/*
 * States of a coupon list fetch: Loading, or a loaded list or an error, each of the latter two
 * tied to its contentId.
 */
package com.telvilia.mobile.video.features.tvod

import app.coupon2.TitleCoupon
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class CouponListState2 {
    object Loading : CouponListState2()

    data class CouponListLoaded(
        val couponList : List<TitleCoupon>,
        val contentId : String
    ): CouponListState2()

    data class CouponListError(
        val error: ErrorInfo,
        val contentId: String
    ): CouponListState2()
}
