/*
 * States of the paged purchase history; ResultLoaded pairs each page's items with its page number,
 * and refund request failures have their own type, separate from load errors.
 */
package com.telvilia.mobile.video.features.tvod

import com.telvilia.mobile.video.core.errors.ErrorInfo
import app.coupon2.PurchaseHistoryItem

sealed class PurchaseHistoryState {
    data class ResultLoaded(
        val currentPage: Int,
        val result: List<PurchaseHistoryItem>
    ) : PurchaseHistoryState()

    data class Error(val errorInfo: ErrorInfo) : PurchaseHistoryState()
    data class RefundRequestError(val errorInfo: ErrorInfo) : PurchaseHistoryState()
    object Initial : PurchaseHistoryState()
    object Loading : PurchaseHistoryState()
    object Empty : PurchaseHistoryState()
}
