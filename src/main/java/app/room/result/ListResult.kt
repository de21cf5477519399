/*
 * Wraps RefundReasonDataView items; Success is the only case it has.
 */
package app.room.result

import app.room.summary.RefundReasonDataView

sealed class ListResult {
    data class Success(val data: List<RefundReasonDataView>) : ListResult()
}
