/*
 * States of loading refund reasons: loading, empty, failed with error details, or loaded with the
 * list of reasons.
 */
package com.telvilia.mobile.video.features.tvod

import com.telvilia.mobile.video.core.errors.ErrorInfo
import app.coupon2.RefundReason

sealed class RefundState {
    object Loading : RefundState()
    object Empty : RefundState()
    data class ErrorState(val errorInfo: ErrorInfo) : RefundState()
    data class ResultLoaded(val result: List<RefundReason>) : RefundState()
}
