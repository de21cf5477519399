/*
 * ResultAction holding contentId and matchStatus; action returns the private retryAction, which
 * still counts in data-class equality and copy.
 */
package app.club.action

import app.model.EventStatus
import com.telvilia.mobile.video.core.errors.ErrorInfo

data class EventHeaderAndTabRequestError(
    override val errorInfo: ErrorInfo,
    private val retryAction: ClubAction,
    val contentId: String,
    val matchStatus: EventStatus
): ResultAction() {
    override val action: ClubAction
        get() = retryAction
}
