/*
 * States of the paged payment list: Loading, an Error carrying ErrorInfo, or a loaded page that is
 * flagged when it is the first.
 */
package payment.history

import app.purchase2.SubscriptionPaymentItem
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class HistoryListState{
    data class Error(val error: ErrorInfo): HistoryListState()
    object Loading: HistoryListState()
    data class Success(val items: List<SubscriptionPaymentItem>, val isFirstPage: Boolean): HistoryListState()

}
