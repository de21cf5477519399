/*
 * Outcome of a coupon claim: still pending, succeeded with the claimed coupon, or failed with
 * error details.
 */
package com.telvilia.mobile.video.features.tvod

import com.telvilia.mobile.video.core.errors.ErrorInfo
import app.coupon2.TitleCoupon

sealed class ClaimResult {
    object Pending : ClaimResult()
    data class SuccessClaim(val coupon: TitleCoupon) : ClaimResult()
    data class ErrorClaim(val error: ErrorInfo) : ClaimResult()
}
