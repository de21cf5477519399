/*
 * Models the outcome of a refund eligibility check: idle, finished with eligibility and an
 * optional reason, or failed with error details.
 */
package app.mypurchase

import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class CheckRefundState {
    data class CheckRefundFinished(
        val isEligible: Boolean = false,
        val reason: String? = null
    ) : CheckRefundState()

    data class CheckRefundError(
        val errorInfo: ErrorInfo
    ) : CheckRefundState()

    object CheckRefundIdle : CheckRefundState()
}
