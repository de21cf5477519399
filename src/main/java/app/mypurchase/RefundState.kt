/*
 * Models a refund as idle, empty, or failed carrying error details.
 */
package app.mypurchase

import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class RefundState {

    data class RefundError(
        val errorInfo: ErrorInfo
    ) : RefundState()

    object RefundEmpty : RefundState()
    object RefundIdle : RefundState()
}
