/*
 * ResultAction with contentId as its only context; action returns the private retryAction for
 * resending.
 */
package app.club.action

import com.telvilia.mobile.video.core.errors.ErrorInfo

data class GeneralTabRequestError(
    override val errorInfo: ErrorInfo,
    private val retryAction: ClubAction,
    val contentId: String,
): ResultAction() {
    override val action: ClubAction
        get() = retryAction
}
