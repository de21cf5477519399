package channel.page

import subscription.state.SubscriptionState

/**
 * The channel page hero: a placeholder while the channel loads, then the channel's subscription
 * state.
 */
data class HeroResponseModel(
    val isChannelLoading: Boolean,
    val subscriptionState: SubscriptionState
)
