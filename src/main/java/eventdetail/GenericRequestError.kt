package eventdetail

import com.telvilia.mobile.video.core.errors.ErrorInfo

/**
 * A request of the page failed; shown as the page's general error.
 */
data class GenericRequestError(val errorInfo: ErrorInfo) : PlayerAction()
