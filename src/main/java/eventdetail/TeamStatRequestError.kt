/*
 * An error state for a failed team-stats request, carrying the action to retry.
 */
package eventdetail

import com.telvilia.mobile.video.core.errors.ErrorInfo

data class TeamStatRequestError(
    override val errorInfo: ErrorInfo,
    override val retryAction: ContentAction,
    val contentId: String,
) : ErrorState()
