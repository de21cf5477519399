/*
 * Error for a failed previous games request, keeping the content id and the retry action.
 */
package eventdetail

import com.telvilia.mobile.video.core.errors.ErrorInfo

data class PrevGamesRequestError(
    override val errorInfo: ErrorInfo,
    override val retryAction: ContentAction,
    val contentId: String
) : ErrorState()
