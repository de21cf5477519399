/*
 * A subscription is Idle, Failure, or Active with optional flags and dates. Every Active field
 * defaults to null, so unknown values can be left unset.
 */
package subscription.state

import java.util.Date

sealed class SubscriptionState {
    object Idle : SubscriptionState()
    class Active(
        val isFreeTrialEligible: Boolean? = null,
        private val gracePeriod: Date? = null,
        val userHasSubscribed: Boolean? = null,
        val isUnderRefundRequest: Boolean? = null,
        val userCanceledWithOngoingSubscription: Boolean? = null,
        val expiringDate: Date? = null
    ) : SubscriptionState()

    class Failure(private val errorMessage: String) : SubscriptionState()
}
