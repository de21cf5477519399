package channel.page

/**
 * Paging state of one feed row of the channel page: the token of its next page and the position
 * of the feed it belongs to.
 */
data class ChannelFeedPageMetaModel(
    var pageToken: String?,
    var feedPosition: Int = 0
)
