/*
 * A channel is either Empty or Loaded with its Channel2, logo and background URLs and page title;
 * the trending and subscription texts are private to Loaded.
 */
package subscription.state

import app.model.Channel2

sealed class ChannelState {
    object Empty : ChannelState()

    class Loaded(
        val channel: Channel2,
        val logoUrl: String,
        val whiteLogoUrl: String,
        val backgroundUrl: String,
        val channelPageTitle: String,
        private val trendingContent: String,
        private val trendingContentFreeTrial: String,
        private val subscriptionInfoText: String,
        private val subscriptionInfoPricePlanText: String
    ) : ChannelState()
}
