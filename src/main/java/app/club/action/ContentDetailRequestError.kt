/*
 * ResultAction carrying errorInfo, contentId and contentType; action returns the private
 * retryAction so it can be resent.
 */
package app.club.action

import com.telvilia.mobile.video.core.errors.ErrorInfo

data class ContentDetailRequestError(
    override val errorInfo: ErrorInfo,
    private val retryAction: ClubAction,
    val contentId: String,
    val contentType: String
): ResultAction() {
    override val action: ClubAction
        get() = retryAction
}
