/*
 * Error state for a failed event header and tab request, with content id and match status.
 */
package eventdetail

import app.model.EventStatus
import com.telvilia.mobile.video.core.errors.ErrorInfo

data class EventHeaderAndTabRequestError(
	override val errorInfo: ErrorInfo,
	override val retryAction: ContentAction,
	val contentId: String,
	val matchStatus: EventStatus
): ErrorState()
