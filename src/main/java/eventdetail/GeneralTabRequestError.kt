/*
 * Error state for a failed general tab request, with its content id.
 */
package eventdetail

import com.telvilia.mobile.video.core.errors.ErrorInfo

data class GeneralTabRequestError(
	override val errorInfo: ErrorInfo,
	override val retryAction: ContentAction,
	val contentId: String
): ErrorState()
