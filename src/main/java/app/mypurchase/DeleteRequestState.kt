/*
 * Models a delete request as idle, failed with error details, or succeeded with a possibly null
 * list of removed ids.
 */
package app.mypurchase

import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class DeleteRequestState {
    data class DeleteRequestError(
        val errorInfo: ErrorInfo
    ) : DeleteRequestState()

    data class DeleteRequestSuccess(val removedIds: List<String>?) : DeleteRequestState()
    object DeleteRequestIdle : DeleteRequestState()
}
