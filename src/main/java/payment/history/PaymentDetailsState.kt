/*
 * States of the single subscription-details request; the payment history fragment acts only on
 * Success.
 */
package payment.history

import app.purchase2.SubscriptionHistoryItem
import com.telvilia.mobile.video.core.errors.ErrorInfo

sealed class PaymentDetailsState{
    object Loading: PaymentDetailsState()

    data class Error(val error: ErrorInfo): PaymentDetailsState()
    data class Success(val details: SubscriptionHistoryItem): PaymentDetailsState()
}
