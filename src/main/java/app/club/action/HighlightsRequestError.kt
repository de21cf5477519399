/*
 * ResultAction for a highlights failure; contentId plus the private retryAction, which action
 * returns.
 */
package app.club.action

import com.telvilia.mobile.video.core.errors.ErrorInfo

data class HighlightsRequestError(
    override val errorInfo: ErrorInfo,
    private val retryAction: ClubAction,
    val contentId: String,
): ResultAction() {
    override val action: ClubAction
        get() = retryAction
}
