/*
 * Declares suspend operations for channels, channel items, content access checks and channel cart
 * additions, each returning a Result wrapper.
 */
package app.auth

import app.content.ResponseList
import app.model.ChannelFeedList
import app.model.Channel2
import app.model.WatchedContent
import retrofit2.Response as ApiResultFlow
import app.zenlevel.Result

interface UmsRepository {

    suspend fun getChannel(channelId: String): Result<ResponseList<WatchedContent>>

    suspend fun getChannelContents(channelId: String): Result<ResponseList<Channel2>>

    /**
     * Wraps a retrofit Response of Unit, so callers see the raw HTTP response, imported here under
     * the alias ApiResultFlow.
     */
    suspend fun checkContentAccess(
        contentId: String,
        contentType: String,
        contentSubType: String?
    ): Result<ApiResultFlow<Unit>>

    suspend fun getChannelInfo(channelId: String): Result<Channel2>

    suspend fun getChannelItems(
        channelId: String,
        page: Int,
        perPage: Int
    ): Result<ChannelFeedList>

    suspend fun refreshChannelItems(
        channelId: String,
        page: Int,
        perPage: Int
    ): Result<ChannelFeedList>

    /**
     * Only channelId and returnUrl are required; action defaults to SUBSCRIBE and the other
     * identifiers to null.
     */
    suspend fun addChannelCart(
        channelId: String,
        returnUrl: String,
        skuId: String? = null,
        subscriptionId: String? = null,
        action: String = "SUBSCRIBE",
        sourceType: String? = null
    ): Result<Unit>
}
