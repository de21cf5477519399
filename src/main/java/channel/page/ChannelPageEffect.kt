package channel.page

import app.model.Channel2

/**
 * One-off events the channel page view model sends to its fragment.
 */
sealed class ChannelPageEffect {
    object RequireSignIn : ChannelPageEffect()

    class ShowSignInError(val msg: String) : ChannelPageEffect()

    class ShowToast(val msg: String) : ChannelPageEffect()

    /**
     * Result of a subscribe or unsubscribe: the snackbar text, the tracked resource and the channel
     * to open from the snackbar action.
     */
    class ShowSnackBar(
        val isSubscribed: Boolean,
        val title: String,
        val channelId: String,
        val channels: Subscribers,
        val getStatusString: String,
        val getResourceId: String
    ) : ChannelPageEffect()

    class Subscribers(val subscribersCount: Long)

    /**
     * A page of the channel pager: entries are appended to the pages already shown (pageCount), or
     * replace them when none are shown yet; pageToken is null on the last page.
     */
    class UpdateChannelList(
        val pageCount: List<Channel2>,
        val entries: List<Channel2>,
        val selectedPosition: Int,
        val currentChannelPosition: Int?,
        val pageToken: String?
    ) : ChannelPageEffect()
}
