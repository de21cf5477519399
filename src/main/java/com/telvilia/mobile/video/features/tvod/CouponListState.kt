/*
 * States of a coupon list: initial, loading, loaded with a possibly null list, or failed, with
 * load failures and claim failures kept as separate states.
 */
package com.telvilia.mobile.video.features.tvod

import com.telvilia.mobile.video.core.errors.ErrorInfo
import app.coupon2.TitleCoupon

sealed class CouponListState {
    object Loading : CouponListState()
    object Initial : CouponListState()
    data class ErrorState(val errorInfo: ErrorInfo) : CouponListState()
    data class FailedClaimState(val errorInfo: ErrorInfo) : CouponListState()
    data class CouponListLoadedState(val couponList: List<TitleCoupon>?) : CouponListState()
}
