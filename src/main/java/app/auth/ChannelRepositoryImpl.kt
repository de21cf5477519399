/*
 * Implements UmsRepository by forwarding each call to one of three remote services and returning
 * the outcome as a Result. The discover service serves channel feeds and channel details. The
 * subscription service handles carts and eligibility. The list service handles playlist removal
 * and watched items. checkContentAccess is the only method that also changes local data, and it
 * does so only after the remote call succeeds.
 */
package app.auth

import app.api.DiscoverService
import app.api.MyListApi
import app.api.SubscriptionService
import app.config.AccountManager
import app.content.ResponseList
import app.dao.PersonalizeDao
import retrofit2.Response as ApiResultFlow
import app.model.Channel2
import app.model.ChannelFeedList
import app.model.WatchedContent
import app.network3.Provider
import app.purchase2.CartChannelsRequest
import app.purchase2.PurchaseChannelRequestData
import kotlinx.coroutines.Dispatchers
import app.zenlevel.Result
import video.support.safeApiCall

/**
 * Every call runs inside safeApiCall on the Dispatchers.IO dispatcher, and each service is taken from
 * its Provider at call time.
 */
class ChannelRepositoryImpl
/**
 * personalizeDao and accountManager are used only by checkContentAccess, to clear stored progress
 * for the current profile.
 */
constructor
    (
    private val discoverService: Provider<DiscoverService>,
    private val channelService: Provider<SubscriptionService>,
    private val playlistService: Provider<MyListApi>,
    private val personalizeDao: PersonalizeDao,
    private val accountManager: AccountManager
) : UmsRepository {

    // Despite its name, this method sends a playlist delete for contentId and returns that raw API
    // result unchanged, whether or not local rows were removed.
    override suspend fun checkContentAccess(
        contentId: String,
        contentType: String,
        contentSubType: String?
    ): Result<ApiResultFlow<Unit>> {

        val headers = HashMap<String, String>()
        headers["x-content-type"] = contentType
        // A null sub-type is sent as "DEFAULT", so ("MOVIE", null) sends x-content-type MOVIE and
        // x-sub-type DEFAULT.
        headers["x-sub-type"] = contentSubType ?: "DEFAULT"
        val channelsOnLocal =
            safeApiCall(
                dispatcher = Dispatchers.IO
            ) {
                playlistService.get().deletePlaylist(contentId, headers)
            }
        // A failed request leaves local progress untouched. Content types other than TVSHOW and
        // MOVIE match neither branch, so nothing local is deleted for them.
        if(channelsOnLocal is Result.Success){
            val data = channelsOnLocal.data
            // Also drop the locally stored progress for the removed content
            when(contentType){
                "TVSHOW" -> personalizeDao.deleteByProfileAndParent(accountManager.profileId, contentId)
                "MOVIE" -> personalizeDao.deleteByProfileAndContent(accountManager.profileId, contentId)
            }
        }
        return channelsOnLocal
    }
    // This passes true as the last feed argument, where refreshChannelItems passes false.
    // Exceptions are caught inside the block, so safeApiCall receives the empty fallback as a
    // normal value.
    override suspend fun getChannelItems(channelId: String, page: Int, size: Int): Result<ChannelFeedList> {
        return safeApiCall(
            dispatcher = Dispatchers.IO
        ) {
            // A failed request yields an empty feed instead of an error
            val configResponse = try {
                discoverService.get().getChannelFeed(channelId, page, size, true)
            } catch (e: Exception) {
                ChannelFeedList(data = emptyList(), pagination = null)
            }
            configResponse
        }
    }

    // All six arguments are packed into one nested request object, and the nullable ones are
    // passed through as given.
    override suspend fun addChannelCart(
        channelId: String,
        returnUrl: String,
        skuId: String?,
        subscriptionId: String?,
        action: String,
        sourceType: String?
    ): Result<Unit> {
        return safeApiCall(
            dispatcher = Dispatchers.IO
        ) {
            // channelId fills channelID, while subscriptionId names the subscription being changed.
            channelService.get().createCartForChannels(
                CartChannelsRequest(
                    PurchaseChannelRequestData(
                        channelID = channelId,
                        skuId = skuId,
                        subscriptionId = subscriptionId,
                        returnUrl = returnUrl,
                        action = action,
                        sourceType = sourceType
                    )
                )
            )
        }
    }

    // Unlike getChannelItems, there is no fallback here, so any exception from the request reaches
    // safeApiCall.
    override suspend fun refreshChannelItems(channelId: String, page: Int, size: Int): Result<ChannelFeedList> {
        return safeApiCall(
            dispatcher = Dispatchers.IO
        ) {
            discoverService.get().getChannelFeed(channelId, page, size, false)
        }
    }

    // This returns the channel's watched-content list from the list API, not the channel details.
    override suspend fun getChannel(channelId: String): Result<ResponseList<WatchedContent>> {
        return safeApiCall(
            dispatcher = Dispatchers.IO
        ) {
            playlistService.get().getChannelWatchedPlaylists(channelId)
        }
    }

    override suspend fun getChannelInfo(channelId: String): Result<Channel2> {
        return safeApiCall(
            dispatcher = Dispatchers.IO
        ) {
            // The `!!` throws inside the block when the response has no data.
            discoverService.get().getChannel(channelId).data!!
        }
    }

    override suspend fun getChannelContents(channelId: String): Result<ResponseList<Channel2>> {
        return safeApiCall(
            dispatcher = Dispatchers.IO
        ) {
            channelService.get().getChannelEligibility(channelId)
        }
    }
}
