/*
 * Error for a failed lineup tab request, keeping the content id and the retry action.
 */
package eventdetail

import com.telvilia.mobile.video.core.errors.ErrorInfo

data class LineupTabRequestError(
    override val errorInfo: ErrorInfo,
    override val retryAction: ContentAction,
    val contentId: String
) : ErrorState()
