/*
 * States of a coupon load: Idle, Loading, or Error carrying its ErrorInfo.
 */
package com.telvilia.mobile.video.features.tvod

import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class CouponLoadState {
    object Idle : CouponLoadState()
    object Loading : CouponLoadState()
    data class Error(val error: ErrorInfo) : CouponLoadState()
}
