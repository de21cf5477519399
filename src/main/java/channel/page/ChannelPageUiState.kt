/*
 * Each state but Error carries the subscription state; Idle also says whether the loading
 * indicator stays shown, and Error holds an optional message.
 */
package channel.page

import subscription.state.SubscriptionState

/**
 * Screen state of the channel page.
 */
sealed class ChannelPageUiState {
    class Idle(val subscriptionState: SubscriptionState, val showLoading: Boolean) : ChannelPageUiState()

    class Loading(val subscriptionState: SubscriptionState) : ChannelPageUiState()

    class SubSuccess(val subscriptionState: SubscriptionState) : ChannelPageUiState()

    class Error(val msg: String?) : ChannelPageUiState()
}
