/*
 * Screen states for loading subscription history items and for adding one to a cart;
 * AddToCartSuccess carries the chosen item together with its two flow flags.
 */
package payment.history

import app.purchase2.SubscriptionHistoryItem
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class AddToCartState {
    object Idle: AddToCartState()
    object Loading: AddToCartState()
    data class Error(val error: ErrorInfo): AddToCartState()
    data class Success(val items: List<SubscriptionHistoryItem>, val isFirstPage: Boolean): AddToCartState()
    data class AddToCartSuccess(
        val item: SubscriptionHistoryItem,
        val isChangePaymentMethod: Boolean,
        val isAlternativeFlow: Boolean
    ): AddToCartState()

}
