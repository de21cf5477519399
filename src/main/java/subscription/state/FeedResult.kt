/*
 * A channel feed load is Loading, a Success holding the feed list, or an Error carrying a message.
 */
package subscription.state

import app.model.ChannelFeedList

sealed class FeedResult {
    object Loading : FeedResult()
    class Success(val feedList: ChannelFeedList) : FeedResult()
    class Error(val errorMessage: String) : FeedResult()
}
