/*
 * ResultAction for a team-stats failure, pairing contentId with the private retryAction exposed as
 * action.
 */
package app.club.action

import com.telvilia.mobile.video.core.errors.ErrorInfo

data class TeamStatRequestError(
    override val errorInfo: ErrorInfo,
    private val retryAction: ClubAction,
    val contentId: String
): ResultAction() {
    override val action: ClubAction
        get() = retryAction
}
