/*
 * Builds the app's repositories and services from dependencies the caller passes in. Each create
 * method takes API handles wrapped in Provider, DAOs, and settings or account stores, and passes
 * them straight to one concrete implementation's constructor. The class has no state, so the
 * methods can be called in any order. Each call returns a new instance; sharing or scoping
 * instances is up to the caller. Arguments are positional, so each list must keep matching its
 * constructor's parameter order.
 */
package app.di2

import app.api.DiscoverSearchApi
import app.api.DiscoverService
import app.api.DiscoverSocialService
import app.api.DownloadTicketService
import app.api.GarneRelApi
import app.api.MyListApi
import app.api.OrderApi
import app.api.ReviewApi
import app.api.SportsApi
import app.api.SubscriptionService
import app.api2.BackendService
import app.api2.TvodRepositoryImpl
import app.auth.ChannelDataSource
import app.auth.ChannelRepositoryImpl
import app.auth.ConfigRepositoryImpl
import app.auth.ContentRepository
import app.auth.ContentRepositoryImpl
import app.auth.RemoteConfigRepository
import app.auth.SearchRepository
import app.auth.SearchRepositoryImpl
import app.auth.UmsRepository
import app.auth.VideoRequestService
import app.auth.ZendeskFeedbackService
import app.config.AccountManager
import app.config.ApiConfig
import app.config.ConnectionMonitor
import app.config.DeviceStore
import app.config.ExpirableCache
import app.config.NetConfigStore
import app.config.ProfileSettings
import app.config.ProfileSettingsStore
import app.config.TooltipManager
import app.dao.DownloadDao
import app.dao.DownloadEventTicketDao
import app.dao.DownloadTicketDao
import app.dao.MyDownloadsHistoryDao
import app.dao.MyPurchaseHistoryDao
import app.dao.MyPurchaseVisitDao
import app.dao.PersonalizeDao
import app.dao.SearchHistoryDao
import app.dao.WatchLaterDao
import app.dao.WowGiftDao
import app.garnerel.RoomRepositoryImpl
import app.garnerel.RoomService
import app.network3.Provider
import app.review.api.ReviewRepositoryImpl
import channel.repository.MyChannelRepository
import channel.repository.MyChannelRepositoryImpl
import download.DownloadRepository
import download.DownloadsDataRepository
import live.event.repository.LiveDataRepository
import live.event.repository.LiveEventRepository
import purchase.MyPurchaseRepository
import purchase.MyPurchaseRepositoryImpl
import onboarding.OnboardingRepository
import onboarding.OnboardingRepositoryImpl
import remote.api.SportsRepositoryImpl

/**
 * Has no fields or constructor parameters, so one instance can serve every call.
 */
class ServiceFactory2 {
    /**
     * Passes the discover, subscription and list API providers, the personalize DAO and the
     * account manager to ChannelRepositoryImpl, and returns it as UmsRepository.
     */
    fun createHomeRepository(
        discoverService: Provider<DiscoverService>,
        channelService: Provider<SubscriptionService>,
        playListService: Provider<MyListApi>,
        personalizeDao: PersonalizeDao,
        accountManager: AccountManager
    ): UmsRepository {
        return ChannelRepositoryImpl(
            discoverService,
            channelService,
            playListService,
            personalizeDao,
            accountManager
        )
    }

    /**
     * Returns a ConfigRepositoryImpl typed as ChannelDataSource. It gets only the discover API
     * provider and the network, device and profile-settings stores, with no DAO.
     */
    fun createDiscoverRepository(
        discoverService: Provider<DiscoverService>,
        networkManager: NetConfigStore,
        deviceManager: DeviceStore,
        settingsManager: ProfileSettings
    ): ChannelDataSource {
        return ConfigRepositoryImpl(
            discoverService,
            networkManager,
            deviceManager,
            settingsManager
        )
    }

    /**
     * The widest factory here: ContentRepositoryImpl takes twelve arguments, covering four API
     * providers, two DAOs, the expirable cache, the connection monitor and the tooltip manager,
     * plus account, settings and device stores.
     */
    fun createMainRepository(
        accountManager: AccountManager,
        settingsManager: ProfileSettings,
        discoverService: Provider<DiscoverService>,
        playlistService: Provider<MyListApi>,
        liveService: Provider<SportsApi>,
        tvodService: Provider<OrderApi>,
        personalizeDao: PersonalizeDao,
        watchLaterDao: WatchLaterDao,
        expirableCache: ExpirableCache,
        connectionStateMonitor: ConnectionMonitor,
        deviceManager: DeviceStore,
        toolTipManager: TooltipManager
    ): ContentRepository {
        return ContentRepositoryImpl(
            accountManager,
            settingsManager,
            discoverService,
            playlistService,
            liveService,
            tvodService,
            personalizeDao,
            watchLaterDao,
            expirableCache,
            connectionStateMonitor,
            deviceManager,
            toolTipManager
        )
    }

    /**
     * Passes the download ticket API provider, four download-related DAOs, the profile settings
     * store and the API config to DownloadsDataRepository, exposed as DownloadRepository.
     */
    fun createDownloadRepository(
        downloadService: Provider<DownloadTicketService>,
        downloadContentDao: DownloadDao,
        downloadEventTicketDao: DownloadEventTicketDao,
        downloadTicketDao: DownloadTicketDao,
        downloadsVisitDao: MyDownloadsHistoryDao,
        tokenManager: ProfileSettingsStore,
        configProvider: ApiConfig
    ): DownloadRepository {
        return DownloadsDataRepository(
            downloadService,
            downloadContentDao,
            downloadEventTicketDao,
            downloadTicketDao,
            downloadsVisitDao,
            tokenManager,
            configProvider
        )
    }

    /**
     * Builds a LiveDataRepository, returned as LiveEventRepository, from the sports and list API
     * providers, the watch-later DAO and the account, settings and device stores.
     */
    fun createPlaylistRepository(
        liveService: Provider<SportsApi>,
        playlistService: Provider<MyListApi>,
        watchLaterDao: WatchLaterDao,
        accountManager: AccountManager,
        settingsManager: ProfileSettings, deviceManager: DeviceStore
    ): LiveEventRepository {
        return LiveDataRepository(
            liveService,
            playlistService,
            watchLaterDao,
            accountManager,
            settingsManager,
            deviceManager
        )
    }

    /**
     * Needs only the subscription API provider.
     */
    fun createChannelRepository(
        channelService: Provider<SubscriptionService>,
    ): MyChannelRepository {
        return MyChannelRepositoryImpl(channelService)
    }

    /**
     * Pairs the account manager with the purchase-history DAO; no API provider is passed.
     */
    fun createPurchaseHistoryRepository(
        accountManager: AccountManager,
        myPurchaseHistoryDao: MyPurchaseHistoryDao
    ): MyPurchaseRepository {
        return MyPurchaseRepositoryImpl(accountManager, myPurchaseHistoryDao)
    }

    /**
     * Takes a provider of the nested MyListApi.MyListV2Api, while the other list-using factories
     * here take Provider<MyListApi>.
     */
    fun createFeaturedRepository(
        discoverService: Provider<DiscoverService>,
        settingsManager: ProfileSettings,
        deviceManager: DeviceStore,
        playlistService: Provider<MyListApi.MyListV2Api>,
    ): OnboardingRepository {
        return OnboardingRepositoryImpl(
            discoverService,
            settingsManager,
            deviceManager,
            playlistService
        )
    }

    /**
     * The return type is written fully qualified because the imported name ReviewApi already means
     * app.api.ReviewApi, which is the service type inside the Provider.
     */
    fun createReviewRepository(
        reviewService: Provider<ReviewApi>,
        accountManager: AccountManager,
        settingsManager: ProfileSettings
    ): app.review.api.ReviewApi {
        return ReviewRepositoryImpl(
            reviewService,
            accountManager,
            settingsManager
        )
    }

    /**
     * Builds RoomRepositoryImpl, returned as RoomService. This is the only factory here that takes
     * a RemoteConfigRepository.
     */
    fun createRoomRepository(
        roomService: Provider<GarneRelApi>,
        settingsManager: ProfileSettings,
        remoteConfigRepository: RemoteConfigRepository
    ): RoomService {
        return RoomRepositoryImpl(roomService, settingsManager,remoteConfigRepository)
    }

    /**
     * Passes the search and discover API providers, the search-history DAO and the expirable cache
     * to SearchRepositoryImpl, along with the account, settings and device stores.
     */
    fun createSearchRepository(
        searchService: Provider<DiscoverSearchApi>,
        discoverService: Provider<DiscoverService>,
        searchHistoryDao: SearchHistoryDao,
        accountManager: AccountManager,
        settingsManager: ProfileSettings,
        expirableCache: ExpirableCache,
        deviceManager: DeviceStore
    ): SearchRepository {

        return SearchRepositoryImpl(
            searchService,
            discoverService,
            searchHistoryDao,
            accountManager,
            settingsManager,
            expirableCache,
            deviceManager

        )
    }

    /**
     * The return type is spelled remote.api.SportsApi because the imported SportsApi is
     * app.api.SportsApi, which is the Provider type for liveService.
     */
    fun createApiLiveRepository(
        settingsManager: ProfileSettings,
        liveService: Provider<SportsApi>,
        apiLiveService: Provider<DiscoverSocialService>,
        playlistService: Provider<MyListApi>
    ): remote.api.SportsApi {
        return SportsRepositoryImpl(
            settingsManager,
            liveService,
            apiLiveService,
            playlistService
        )

    }

    /**
     * Needs only the account manager; the result is a ZendeskFeedbackService typed as
     * VideoRequestService.
     */
    fun createAccountRepository(
        accountManager: AccountManager
    ): VideoRequestService {
        return ZendeskFeedbackService(accountManager)

    }

    /**
     * TvodRepositoryImpl gets the order API provider, the settings and account managers and two
     * DAOs, and is exposed as BackendService.
     */
    fun createTvodRepository(
        tvodService: Provider<OrderApi>,
        settingsManager: ProfileSettings,
        accountManager: AccountManager,
        wowGiftTitlesDao: WowGiftDao,
        myPurchaseVisitDao: MyPurchaseVisitDao
    ): BackendService {
        return TvodRepositoryImpl(
            tvodService,
            settingsManager,
            accountManager,
            wowGiftTitlesDao,
            myPurchaseVisitDao,
        )

    }


}
