/*
 * Error for a failed content detail load, keeping the content id, content type and the action to
 * retry.
 */
package eventdetail

import com.telvilia.mobile.video.core.errors.ErrorInfo

data class ContentDetailRequestError(
    override val errorInfo: ErrorInfo,
    override val retryAction: ContentAction,
    val contentId: String,
    val contentType: String
) : ErrorState()
