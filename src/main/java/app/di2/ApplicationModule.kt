/*
 * Builds the app-level objects by hand: each provide method constructs one new object from the
 * collaborators passed in and keeps no state, so reuse and lifetimes are up to the caller. The
 * dependencies set the call order. SecurePreferences comes first and feeds the account, token,
 * device, chat and tooltip stores. The device and environment stores feed RemoteConfigRepository,
 * which NetConfigStore and several managers need. PlaybackTelemetry, built from the account and
 * device stores, is then handed to the auth repository and the AnalyticsTracker2 provider.
 */
package app.di2

import android.app.Application
import android.content.Context
import app.video.abtest.AbTestRepository
import app.video.abtest.AbTestRepositoryImpl
import app.analytics6.AnalyticsTracker
import app.analytics6.AnalyticsTracker2
import com.telvilia.mobile.video.MainApplication
import app.analytics6.ModelSink
import app.analytics6.MollyModelSink
import app.analytics6.PlaybackTelemetry
import app.api.ExperimentService
import app.api.AccountApi
import app.api.AuthService
import app.api.ChatService
import app.api.PlaybackApi
import app.auth.AuthRepositoryImpl
import app.auth.DeviceRepository
import app.auth.DeviceRepositoryImpl
import app.auth.NotificationRepository
import app.auth.NotificationRepositoryImpl
import app.auth.RemoteConfigRepository
import app.auth.UmsRepository
import app.auth.UmsRepositoryImpl
import app.auth.VideoAuthService
import auth.socket.DeviceLinkSocket
import app.auth.storage.EncryptedSecurePreferences
import app.auth.storage.ObscuredSecurePreferences
import app.auth.storage.SecurePreferences
import app.chat.repository.ChatRepository
import app.chat.repository.ChatRepositoryImpl
import app.config.AccountManager
import app.config.AccountPreferences
import app.config.ChatSessionPreferences
import app.config.ChatSessionStore
import app.config.ApiConfig
import app.config.ConnectionMonitor
import app.config.DefaultRealtimeDatabaseProvider
import app.config.DeviceStore
import app.config.DeviceTypeProvider
import app.config.EnvironmentStore
import app.config.ExpirableCache
import app.config.HeartbeatManager
import app.config.MarketingPrefs
import app.config.MarketingStore
import app.config.NetConfigStore
import app.config.NetManagerPrefs
import app.config.PrerollManager
import app.config.ProfileSettings
import app.config.ProfileSettingsStore
import app.config.RealtimeDatabaseProvider
import app.config.SettingsManagerImpl
import app.config.SharedPrefsDeviceStore
import app.config.SharedPrefsEnvironmentStore
import app.config.TokenStore
import app.config.TooltipManager
import app.config.TooltipPreferences
import app.dao.ChatDao
import app.dao.DownloadEventTicketDao
import app.dao.DownloadTicketDao
import app.dao.MyPurchaseHistoryDao
import app.dao.MyPurchaseVisitDao
import app.dao.PersonalizeDao
import app.dao.PreLoginLandingConfigDao
import app.dao.ProfileDao
import app.dao.SearchHistorySettingDao
import app.dao.SettingsDao
import app.dao.TncDao
import app.dao.WatchLaterDao
import app.dao.WowGiftDao
import app.braze.BrazeConfig2
import app.model.Environment
import app.network3.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Application 레벨 의존성을 제공하는 Module
 * 
 * 주요 책임:
 * - Manager 클래스들 (Settings, Account, Device 등) 제공
 * - Repository 인터페이스 구현체 제공
 * - 외부 라이브러리 래퍼 제공 (Firebase, Newrelic 등)
 */
class ApplicationModule {

    /**
     * Wraps the given SecurePreferences in a TokenStore, returned as ProfileSettingsStore, the
     * type the A/B test, UMS and auth repository providers take as tokenManager.
     */
    fun provideTokenManager(securePreferences: SecurePreferences): ProfileSettingsStore {
        return TokenStore(securePreferences)
    }

    /**
     * Needs the settings and search-history-setting DAOs from the database module first; the
     * result goes to provideUmsRepository as settingsManager.
     */
    fun provideSettingsManager(
        context: Context,
        settingsDao: SettingsDao,
        searchHistorySettingDao: SearchHistorySettingDao
    ): ProfileSettings {
        return SettingsManagerImpl(context, settingsDao, searchHistorySettingDao)
    }

    /**
     * The resulting AccountManager is taken by the device, notification, UMS, auth, chat, session,
     * tracker, preroll and tooltip providers, so it has to be built early.
     */
    fun provideAccountManager(securePreferences: SecurePreferences): AccountManager {
        return AccountPreferences(securePreferences)
    }

    /**
     * The DeviceTypeProvider is not created in this module, so the caller must supply it along
     * with the secure preferences.
     */
    fun provideDeviceManager(
        context: Context,
        securePreferences: SecurePreferences,
        deviceTypeProvider: DeviceTypeProvider
    ): DeviceStore {
        return SharedPrefsDeviceStore(context,securePreferences,deviceTypeProvider)
    }

    /**
     * Depends on RemoteConfigRepository, so provideRemoteConfigService and the device and
     * environment stores it needs must come before this. The session provider and the auth
     * repository both need this NetConfigStore.
     */
    fun provideNetworkManager(
        securePreferences: SecurePreferences,
        remoteConfigService: RemoteConfigRepository
    ): NetConfigStore {
        return NetManagerPrefs(securePreferences, remoteConfigService)
    }

    fun provideEnvironmentManager(context: Context): EnvironmentStore {
        return SharedPrefsEnvironmentStore(context)
    }

    fun provideChatDataManager(securePreferences: SecurePreferences): ChatSessionStore {
        return ChatSessionPreferences(securePreferences)
    }

    fun provideMarketingManager(context: Context): MarketingStore {
        return MarketingPrefs(context)
    }

    /**
     * Needs both AccountManager and NetConfigStore, so it comes after provideNetworkManager; its
     * type is the one ComponentProvider exposes through getSessionProvider.
     */
    fun provideSessionProvider(
        accountManager: AccountManager,
        networkManager: NetConfigStore
    ): RealtimeDatabaseProvider {
        return DefaultRealtimeDatabaseProvider(accountManager, networkManager)
    }

    /**
     * The cast requires the given context to be the Application object itself; an Activity or any
     * other Context throws ClassCastException here.
     */
    fun provideSecurePreferences(context: Context): SecurePreferences {
        return ObscuredSecurePreferences(context as Application)
    }

    /**
     * versionName is a plain String passed through unchanged, so nothing checks that the caller
     * really passes the app version.
     */
    fun provideAbTestManager(
        abTestService: Provider<ExperimentService>,
        tokenManager: ProfileSettingsStore,
        versionName: String
    ): AbTestRepository {
        return AbTestRepositoryImpl(abTestService, tokenManager, versionName)
    }

    /**
     * Built directly as a concrete class from four inputs that must already exist. NetConfigStore,
     * ExpirableCache, PrerollManager and HeartbeatManager all depend on its result.
     */
    fun provideRemoteConfigService(
        remoteConfigService: FirebaseRemoteConfig,
        deviceManager: DeviceStore,
        environmentManager: EnvironmentStore,
        remoteConfigDao: PreLoginLandingConfigDao,
    ): RemoteConfigRepository {
        return RemoteConfigRepository(
            remoteConfigService,
            deviceManager,
            environmentManager,
            remoteConfigDao
        )
    }

    /**
     * Returns a DeviceRepository. provideUserInfoRepository takes the same three inputs and
     * differs only in the implementation it builds.
     */
    fun provideUserRepository(
        umsService: Provider<AccountApi>,
        accountManager: AccountManager,
        deviceManager: DeviceStore
    ): DeviceRepository {
        return DeviceRepositoryImpl(umsService, accountManager, deviceManager)
    }

    fun provideUserInfoRepository(
        umsService: Provider<AccountApi>,
        accountManager: AccountManager,
        deviceManager: DeviceStore
    ): NotificationRepository {
        return NotificationRepositoryImpl(umsService, accountManager, deviceManager)
    }

    /**
     * The return type is spelled out as app.auth.AccountApi because the imported AccountApi is the
     * app.api service taken here as umsService. Mixing the two up gives a type error.
     */
    fun provideUmsRepository(
        umsService: Provider<AccountApi>,
        profileDao: ProfileDao,
        personalizeDao: PersonalizeDao,
        watchLaterDao: WatchLaterDao,
        settingsDao: SettingsDao,
        tokenManager: ProfileSettingsStore,
        accountManager: AccountManager,
        deviceManager: DeviceStore,
        configProvider: ApiConfig,
        settingsManager: ProfileSettings,
        chatDataManager: ChatSessionStore,
        marketingManager: MarketingStore,
        wowGiftTitlesDao: WowGiftDao,
        myPurchaseVisitDao: MyPurchaseVisitDao,
        myPurchaseHistoryDao: MyPurchaseHistoryDao,
        downloadTicketDao: DownloadTicketDao,
        downloadEventTicketDao: DownloadEventTicketDao,
        tncV2Dao: TncDao
    ): app.auth.AccountApi {
        // Named arguments bind each DAO and store by name, so this order, with
        // downloadEventTicketDao before downloadTicketDao, need not follow the parameter list.
        return UmsRepositoryImpl(
            umsService = umsService,
            profileDao = profileDao,
            personalizeDao = personalizeDao,
            watchLaterDao = watchLaterDao,
            settingsDao = settingsDao,
            tokenManager = tokenManager,
            accountManager = accountManager,
            deviceManager = deviceManager,
            configProvider = configProvider,
            settingsManager = settingsManager,
            chatDataManager = chatDataManager,
            marketingManager = marketingManager,
            wowGiftTitlesDao = wowGiftTitlesDao,
            myPurchaseVisitDao = myPurchaseVisitDao,
            myPurchaseHistoryDao = myPurchaseHistoryDao,
            downloadEventTicketDao = downloadEventTicketDao,
            downloadTicketDao = downloadTicketDao,
            tncV2Dao = tncV2Dao,
        )
    }

    /**
     * Needs NetConfigStore and PlaybackTelemetry, so the remote-config chain and
     * provideNewrelicTracker must run first.
     */
    fun provideAuthRepository(
        authService: Provider<AuthService>,
        tokenManager: ProfileSettingsStore,
        deviceManager: DeviceStore,
        accountManager: AccountManager,
        networkManager: NetConfigStore,
        deviceLinkService: DeviceLinkSocket,
        newrelicTracker: PlaybackTelemetry,
        appVersion: String
    ): VideoAuthService {
        // These arguments are positional, so their order must follow the AuthRepositoryImpl
        // constructor exactly.
        return AuthRepositoryImpl(
            authService,
            tokenManager,
            deviceManager,
            accountManager,
            networkManager,
            deviceLinkService,
            newrelicTracker,
            appVersion
        )
    }

    fun provideChatRepository(
        chatService: Provider<ChatService>,
        accountManager: AccountManager,
        chatDataManager: ChatSessionStore,
        chatDao: ChatDao
    ): ChatRepository {
        return ChatRepositoryImpl(chatService, accountManager, chatDataManager, chatDao)
    }

    /**
     * Both parameters are Environment values passed positionally, API first and cast second.
     * Swapping them at the call site still compiles, so the caller must keep this order.
     */
    fun provideConfigProvider(
        apiEnvironment: Environment,
        castEnvironment: Environment
    ): ApiConfig {
        return BrazeConfig2(apiEnvironment, castEnvironment)
    }

    fun provideConnectionMonitor(context: Context): ConnectionMonitor {
        return ConnectionMonitor(context)
    }

    fun provideSessionTracker(
        context: Context,
        accountManager: AccountManager,
        configProvider: ApiConfig
    ): AnalyticsTracker {
        return AnalyticsTracker(context, accountManager, configProvider)
    }

    /**
     *  Molly AnalyticsTracker
     */
    fun provideMollyTracker(
        accountManager: AccountManager,
        environmentManager: EnvironmentStore,
        newrelicTracker: PlaybackTelemetry,
        deviceManager: DeviceStore
    ): AnalyticsTracker2 {
        // initialize runs right after construction, so the tracker handed out is already set up
        // and each call creates and initializes a new one. It reads MainApplication.appContext
        // rather than a parameter, so that must hold the context before this is called.
        return AnalyticsTracker2(accountManager, environmentManager, newrelicTracker, deviceManager)
            .apply { initialize(MainApplication.appContext, deviceManager) }
    }

    /**
     * Wraps the already initialized tracker from provideMollyTracker as a ModelSink.
     */
    fun provideMollyLogger(mollyTracker: AnalyticsTracker2): ModelSink {
        return MollyModelSink(mollyTracker)
    }

    fun provideRemoteConfigManager(remoteConfigRepository: RemoteConfigRepository): ExpirableCache {
        return ExpirableCache(remoteConfigRepository)
    }

    fun provideUpdateManager(
        context: Context,
        remoteConfigService: RemoteConfigRepository,
        accountManager: AccountManager
    ): PrerollManager {
        return PrerollManager(context, remoteConfigService, accountManager)
    }

    /**
     * Built from the account and device stores. The result is used by provideAuthRepository,
     * provideMollyTracker and NetworkModule.createTrackingLog.
     */
    fun provideNewrelicTracker(
        accountManager: AccountManager,
        settingsManager: ProfileSettings,
        deviceManager: DeviceStore
    ): PlaybackTelemetry {
        return PlaybackTelemetry(accountManager, deviceManager)
    }


    /**
     * Needs the ConnectionMonitor from provideConnectionMonitor as well as the
     * RemoteConfigRepository.
     */
    fun provideGooglePlayManager(
        playService: Provider<PlaybackApi>,
        remoteConfigService: RemoteConfigRepository,
        connectionStateMonitor: ConnectionMonitor
    ): HeartbeatManager {
        return HeartbeatManager(playService, remoteConfigService, connectionStateMonitor)
    }

    /**
     * Needs the AccountManager, so it comes after provideAccountManager.
     */
    fun provideDeviceAccountManager(
        securePreferences: SecurePreferences,
        accountManager: AccountManager
    ): TooltipManager {
        return TooltipPreferences(securePreferences, accountManager)
    }

    /**
     * Takes a second SecurePreferences that is built elsewhere and passes it to
     * EncryptedSecurePreferences as its fallback; the ObscuredSecurePreferences from
     * provideSecurePreferences fits that parameter.
     */
    fun provideSecurePreferencesWithFallback(
        context: Context,
        fallbackSecurePrefs: SecurePreferences
    ): SecurePreferences {
        return EncryptedSecurePreferences(context, fallbackSecurePrefs)
    }
}
