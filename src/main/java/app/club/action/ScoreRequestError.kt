/*
 * Reports a failed score request with its content id and error info.
 */
package app.club.action

import com.telvilia.mobile.video.core.errors.ErrorInfo

data class ScoreRequestError(
    override val errorInfo: ErrorInfo,
    private val retryAction: ClubAction,
    val contentId: String,
) : ResultAction() {
    /**
     * Exposes the private retry action as the inherited action.
     */
    override val action: ClubAction
        get() = retryAction
}
