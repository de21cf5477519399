/*
 * Models the states of a purchase list page: loading, error, empty, or loaded data.
 */
package app.mypurchase

import app.purchase.PurchaseData
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class PageState {
    object LoadingState : PageState()
    data class ErrorState(val errorInfo: ErrorInfo) : PageState() {
        override fun toString(): String {
            return "Error(errorInfo=$errorInfo)"
        }
    }
    /**
     * Both fields have defaults, so DataLoaded() means an empty list on page 1.
     */
    data class DataLoaded(val data: List<PurchaseData> = emptyList(), val page: Int = 1) : PageState()
    object EmptyState : PageState()
}
