/*
 * Sealed error base: each error pairs its error details with a ContentAction to retry.
 */
package eventdetail

import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class ErrorState : PlayerAction() {
    abstract val errorInfo: ErrorInfo
    abstract val retryAction: ContentAction
}
