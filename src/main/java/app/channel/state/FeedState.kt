/*
 * Feed loading state: loading, loaded with a feed list, or failed with a message.
 */
package app.channel.state

import app.model.ChannelFeedList

sealed class FeedState {

    object Loading : FeedState()

    class Loaded(val feedList: ChannelFeedList) : FeedState()

    class Error(private val errorMessage: String) : FeedState()
}
