/*
 * Models the outcome of a subscription cancellation request: nothing yet, the server's response,
 * or error details.
 */
package app.room.result

import app.purchase2.CancelSubscriptionResponse
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class ResultState {
    object Empty : ResultState()
    data class Success(val data: CancelSubscriptionResponse) : ResultState()
    data class Error(val error: ErrorInfo) : ResultState()
}
