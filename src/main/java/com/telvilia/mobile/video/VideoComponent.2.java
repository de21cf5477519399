package com.telvilia.mobile.video;

import android.app.Activity;
import android.app.Service;
import android.view.View;
import androidx.lifecycle.SavedStateHandle;
import com.telvilia.mobile.video.commons.system.ShareInfoReceiver;
import com.telvilia.mobile.video.core.database.PlayDatabase;
import com.telvilia.mobile.video.features.notification.push.CloudMessagingService;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.analytics6.AnalyticsTracker;
import analytics.EventLogger;
import app.analytics6.ModelSink;

import api.AccountApi;
import api.AuthApi;
import api.CatalogApi;
import api.ContentApi;
import api.DiscoverApi;
import app.api.DiscoverSearchApi;
import api.DownloadTicketApi;
import api.EventApi;
import app.api.MyListApi;
import api.PlaybackApi;
import app.api.SportsApi;

import concurrency.ConcurrencyModule_ProvideScopeFactory;

import dao.BookmarkDao;
import dao.ContentDetailDao;
import dao.ContinueWatchingDao;
import dao.DataDao;
import app.dao.DownloadDao;
import dao.DownloadHistoryDao;
import dao.EpisodeDao;
import dao.NotificationDao;
import dao.PlayHistoryDao;
import app.dao.ProfileDao;
import dao.ProgressDao;
import dao.RankingDao;
import app.dao.SearchHistoryDao;
import app.dao.SettingsDao;
import app.dao.WatchLaterDao;

import app.di2.AppModule;
import di.AppModule_ProvideAccountManagerFactory;
import di.AppModule_ProvideAccountRepositoryFactory;
import di.AppModule_ProvideAuthRepositoryFactory;
import di.AppModule_ProvideContentFieldRepositoryFactory;
import di.AppModule_ProvideEnvironmentStoreFactory;
import di.AppModule_ProvideEventLoggerFactory;
import di.AppModule_ProvideFeatureFlagsFactory;
import di.AppModule_ProvideHeartbeatManagerFactory;
import di.AppModule_ProvideKeyValueStoreFactory;
import di.AppModule_ProvideMarketingStoreFactory;
import di.AppModule_ProvideModelSinkFactory;
import di.AppModule_ProvideNetConfigStoreFactory;
import di.AppModule_ProvidePrerollManagerFactory;
import di.AppModule_ProvideProfileSettingsFactory;
import di.AppModule_ProvideProfileSettingsStoreFactory;
import di.AppModule_ProvideRemoteConfigRepositoryFactory;
import di.AppModule_ProvideSecureStorageFactory;
import di.AppModule_ProvideSessionManagerFactory;
import di.AppModule_ProvideTermsRepositoryFactory;
import di.AppModule_ProvideUserPreferencesFactory;
import di.ApplicationModule;
import di.ApplicationModule_ProvideApiBaseUrlFactory;
import di.ApplicationModule_ProvideApiClientFactory;
import di.ApplicationModule_ProvideAuthApiClientFactory;
import di.ApplicationModule_ProvideAuthApiFactory;
import di.ApplicationModule_ProvideAuthBaseUrlFactory;
import di.ApplicationModule_ProvideCatalogApiFactory;
import di.ApplicationModule_ProvideCdnBaseUrlFactory;
import di.ApplicationModule_ProvideContentApiFactory;
import di.ApplicationModule_ProvideDefaultEnvironmentFactory;
import di.ApplicationModule_ProvideDeviceApiClientFactory;
import di.ApplicationModule_ProvideDiscoverApiFactory;
import di.ApplicationModule_ProvideDiscoverBaseUrlFactory;
import di.ApplicationModule_ProvideEnvironmentFactory;
import di.ApplicationModule_ProvideEventApiFactory;
import di.ApplicationModule_ProvideFirebaseRemoteConfigFactory;
import di.ApplicationModule_ProvideLicenseBaseUrlFactory;
import di.ApplicationModule_ProvidePlaybackApiFactory;
import di.ApplicationModule_ProvidePublicApiClientFactory;
import di.ApplicationModule_ProvideResponseParserFactory;
import di.ApplicationModule_ProvideWebBaseUrlFactory;
import di.PlayerModule_ProvideMediaItemLoaderFactory;
import di.PlayerModule_ProvidePlayerConfigFactory;
import di.RetainedModule;
import di.ServiceModule;
import di.ServiceModule_ProvideBookmarkDaoFactory;
import di.ServiceModule_ProvideContentDetailDaoFactory;
import di.ServiceModule_ProvideContinueWatchingDaoFactory;
import di.ServiceModule_ProvideDataDaoFactory;
import di.ServiceModule_ProvideDownloadDaoFactory;
import di.ServiceModule_ProvideDownloadHistoryDaoFactory;
import di.ServiceModule_ProvideEpisodeDaoFactory;
import di.ServiceModule_ProvideNotificationDaoFactory;
import di.ServiceModule_ProvidePlayDatabaseFactory;
import di.ServiceModule_ProvidePlayHistoryDaoFactory;
import di.ServiceModule_ProvideProfileDaoFactory;
import di.ServiceModule_ProvideProgressDaoFactory;
import di.ServiceModule_ProvideRankingDaoFactory;
import di.ServiceModule_ProvideSearchHistoryDaoFactory;
import di.ServiceModule_ProvideSettingsDaoFactory;
import di.ServiceModule_ProvideWatchLaterDaoFactory;

import dispatch.DispatcherModule;
import dispatch.DispatcherModule_ProvideDownloadTrackerFactory;
import dispatch.DispatcherModule_ProvidePlaybackPreferencesFactory;
import dispatch.DispatcherModule_ProvidePlaybackReporterFactory;

import downloads.DownloadTracker;

import app.model.Environment;

import http.ResponseParser;

import kotlinx.coroutines.n0_2;

import media.MediaItemLoader;

import network.ApiClient;
import network.ApiService;

import offline.OfflineModule_ProvideLicenseApiFactory;
import offline.OfflineModule_ProvideOfflineApiFactory;
import offline.OfflineRetainedModule;

import offlineapi.LicenseApi;
import offlineapi.OfflineApi;

import playback.PlaybackReporter;

import player.PlayerConfig;

import profile.ProfileSwitcher;

import receivers.ShareInfoReceiverInjector;

import region.RegionResolver;

import repository.AccountRepository;
import repository.AuthRepository;
import app.auth.CastRepository;
import repository.ContentFieldRepository;
import repository.DiscoverRepository;
import repository.MyListRepository;
import repository.ProfileRepository;
import app.auth.RemoteConfigRepository;
import repository.SubscriptionRepository;

import state.AccountManager;
import app.config.ApiConfig;
import state.AppUpdateChecker;
import app.config.DeviceStore;
import app.config.EnvironmentStore;
import state.FeatureFlags;
import app.config.HeartbeatManager;
import app.config.MarketingStore;
import app.config.NetConfigStore;
import state.PlaybackPreferences;
import app.config.PrerollManager;
import app.config.ProfileSettings;
import app.config.ProfileSettingsStore;
import state.SessionManager;
import state.UserPreferences;

import storage.KeyValueStore;

import terms.TermsRepository;

// Application-scoped component: holds the singleton bindings and builds the child components.
public final class VideoComponent extends ServiceComponentBase {
    /**
     * Two fields share a type here (environmentProvider and environmentProvider2, both
     * Environment), as do several ApiService fields, so the compiler will not catch one read in
     * place of the other; choose by field name.
     */
    private vn.a_2<FirebaseRemoteConfig> remoteConfigProvider;
    private vn.a_2<DataDao> dataProvider;
    private vn.a_2<RemoteConfigRepository> remoteConfigRepository;
    private vn.a_2<NetConfigStore> netConfigStore;
    private vn.a_2<ContentDetailDao> contentDetailProvider;
    private vn.a_2<HeartbeatManager> heartbeatManager;
    private vn.a_2<ModelSink> modelSink;
    private vn.a_2<ApiService<AccountApi>> accountApiProvider;
    private vn.a_2<RankingDao> rankingProvider;
    private vn.a_2<ApiClient> networkHeaderProvider;
    private vn.a_2<ContentFieldRepository> contentFieldProvider;
    private vn.a_2<ApiService<AuthApi>> authServiceProvider;
    private vn.a_2<ApiService<DownloadTicketApi>> downloadTicketProvider;
    private vn.a_2<TermsRepository> tncProvider;
    private vn.a_2<DownloadDao> downloadDaoProvider;
    private vn.a_2<AnalyticsTracker> analyticsTrackerProvider;
    private vn.a_2<DownloadHistoryDao> downloadHistoryProvider;
    private vn.a_2<SubscriptionRepository> subscriptionRepository;
    private vn.a_2<DownloadTracker> downloadTrackingProvider;
    private vn.a_2<CastRepository> castRepository;
    private vn.a_2<PrerollManager> prerollProvider;
    private vn.a_2<MarketingStore> marketingStore;
    private vn.a_2<ApiService<DiscoverSearchApi>> discoverSearchProvider;
    private vn.a_2<com.telvilia.mobile.video.commons.views.ImageMatrixFactory> imageMatrixFactory;
    private vn.a_2<SearchHistoryDao> searchHistoryProvider;
    private vn.a_2<Environment> environmentProvider;
    private vn.a_2<ApiService<DiscoverApi>> discoverServiceProvider;
    private vn.a_2<ApiService<MyListApi>> myListApiProvider;
    private vn.a_2<ApiService<SportsApi>> sportsApiProvider;
    private vn.a_2<WatchLaterDao> watchLaterProvider;
    private vn.a_2<EnvironmentStore> environmentStore;
    /**
     * Web, CDN, auth and API base URLs and PlayerConfig all read environmentProvider2, while
     * discoverBaseUrl reads environmentProvider, so changing what one of these yields leaves the
     * other group untouched.
     */
    private vn.a_2<Environment> environmentProvider2;
    private vn.a_2<ApiConfig> apiConfigProvider;
    private vn.a_2<DeviceStore> deviceStoreProvider;
    /**
     * Every DAO accessor below opens its DAO from playDatabaseProvider2.get(), never from
     * playDatabase(), so all DAOs share whatever this field yields; playDatabase() only builds one
     * through the factory.
     */
    private vn.a_2<PlayDatabase> playDatabaseProvider2;
    private vn.a_2<SettingsDao> settingsDaoProvider;
    private vn.a_2<ProfileSettings> profileSettingsProvider;
    private vn.a_2<AccountManager> accountManagerProvider;
    private vn.a_2<ProfileSettingsStore> profileSettingsStoreProvider;
    /**
     * This reference is handed to every child builder and child component; they reach the
     * application-level fields through it.
     */
    private final VideoComponent self = this;
    private final AppModule appModule;
    private final ApplicationModule applicationModule;
    private final xl.a_2 applicationContext;
    private final DispatcherModule dispatcherModule;
    private final ServiceModule serviceModule;

    /**
     * Service-level child component; both values it injects come from the parent VideoComponent.
     */
    private static final class CloudMessagingServiceComponent extends NotificationComponentBase {
        private final CloudMessagingServiceComponent self = this;
        private final VideoComponent videoComponent;

        private CloudMessagingServiceComponent(VideoComponent videoComponent, Service service) {
            this.videoComponent = videoComponent;
        }

        @CanIgnoreReturnValue
        private CloudMessagingService injectCloudMessagingService2(CloudMessagingService service) {
            com.telvilia.mobile.video.features.notification.push.CloudMessagingServiceInjector.injectMessageRepository(service, videoComponent.messageRepositoryProvider.get());
            com.telvilia.mobile.video.features.notification.push.CloudMessagingServiceInjector.injectNotificationHelper(service, videoComponent.notificationHelperProvider.get());
            return service;
        }

        @Override
        public void injectCloudMessagingService(CloudMessagingService service) {
            injectCloudMessagingService2(service);
        }
    }

    /**
     * Builder for the service-level child. service stays null until a(service) is called, and
     * build() passes that field as it stands to zl.d.a before constructing the component.
     */
    private static final class ServiceComponentBuilder implements vl.d {
        private Service service;
        private final VideoComponent videoComponent;

        private ServiceComponentBuilder(VideoComponent videoComponent) {
            this.videoComponent = videoComponent;
        }

        @Override
        public NotificationComponentBase build() {
            zl.d.a(service, Service.class);
            return new CloudMessagingServiceComponent(videoComponent, service);
        }

        @Override
        public ServiceComponentBuilder a(Service service) {
            // Returns this so a(service) and build() can be chained.
            this.service = zl.d.b(service);
            return this;
        }
    }

    /**
     * The ViewModel component hangs off an ActivityRetainedComponentImpl, not off an activity
     * component, so it gets no Activity instance. savedStateHandle stays null until a(handle) is
     * called.
     */
    private static final class ViewModelComponentBuilder implements vl.f_2 {
        private SavedStateHandle savedStateHandle;
        private final VideoComponent videoComponent;
        private final ActivityRetainedComponentImpl activityComponent;

        private ViewModelComponentBuilder(VideoComponent videoComponent, ActivityRetainedComponentImpl activityComponent) {
            this.videoComponent = videoComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public ViewModelComponentBase build() {
            zl.d.a(savedStateHandle, SavedStateHandle.class);
            return new ViewModelComponentImpl(videoComponent, activityComponent, savedStateHandle);
        }

        @Override
        public ViewModelComponentBuilder a(SavedStateHandle handle) {
            savedStateHandle = zl.d.b(handle);
            return this;
        }
    }

    /**
     * Holds the full parent chain, from application to retained to ActivityComponentImpl (kept as
     * fragmentComponent) to FragmentComponentImpl, and passes it to ViewComponentImpl in that same
     * order along with the view.
     */
    private static final class ViewComponentBuilder implements vl.g_2 {
        private View view;
        private final VideoComponent videoComponent;
        private final ActivityRetainedComponentImpl activityComponent;
        private final ActivityComponentImpl fragmentComponent;
        private final FragmentComponentImpl fragmentComponentImpl;

        private ViewComponentBuilder(VideoComponent videoComponent, ActivityRetainedComponentImpl activityComponent,
                ActivityComponentImpl fragmentComponent, FragmentComponentImpl fragmentComponentImpl) {
            this.videoComponent = videoComponent;
            this.activityComponent = activityComponent;
            this.fragmentComponent = fragmentComponent;
            this.fragmentComponentImpl = fragmentComponentImpl;
        }

        @Override
        public ViewComponentBase build() {
            zl.d.a(view, View.class);
            return new ViewComponentImpl(videoComponent, activityComponent, fragmentComponent, fragmentComponentImpl, view);
        }

        @Override
        public ViewComponentBuilder a(View view) {
            this.view = zl.d.b(view);
            return this;
        }
    }

    private static final class ActivityComponentBuilder implements vl.a_2 {
        private Activity activity;
        private final VideoComponent videoComponent;
        private final ActivityRetainedComponentImpl activityComponent;

        private ActivityComponentBuilder(VideoComponent videoComponent, ActivityRetainedComponentImpl activityComponent) {
            this.videoComponent = videoComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public ActivityComponentBase build() {
            zl.d.a(activity, Activity.class);
            // A fresh PlayerActivityModule is created for every activity component, so no module
            // instance is shared between two activities.
            return new ActivityComponentImpl(videoComponent, activityComponent, new com.telvilia.mobile.video.features.cpplayer.PlayerActivityModule(), activity);
        }

        @Override
        public ActivityComponentBuilder a(Activity activity) {
            this.activity = zl.d.b(activity);
            return this;
        }
    }

    /**
     * Whatever its name, this builder produces the ActivityRetainedComponentImpl;
     * retainedComponentBuilder() returns it, and it needs no seed value before build().
     */
    private static final class FragmentComponentBuilder implements vl.b {
        private final VideoComponent videoComponent;

        private FragmentComponentBuilder(VideoComponent videoComponent) {
            this.videoComponent = videoComponent;
        }

        @Override
        public ActivityRetainedComponentBase build() {
            // New OfflineRetainedModule, PlayerRetainedModule and RetainedModule on every build(),
            // so each retained component owns its own module instances.
            return new ActivityRetainedComponentImpl(videoComponent, new OfflineRetainedModule(), new com.telvilia.mobile.video.features.cpplayer.PlayerRetainedModule(), new RetainedModule());
        }
    }

    /**
     * This and the accessors below go through their factory on every call; nothing in this class
     * keeps the result, so two calls can yield two objects unless the factory itself reuses one.
     */
    private AccountRepository accountRepository() {
        return AppModule_ProvideAccountRepositoryFactory.provideAccountRepository(appModule, accountApiProvider.get(), accountManagerProvider.get(), deviceStoreProvider.get());
    }

    private PlayHistoryDao playHistoryDao() {
        return ServiceModule_ProvidePlayHistoryDaoFactory.providePlayHistoryDao(serviceModule, playDatabaseProvider2.get());
    }

    private PlaybackPreferences playbackPreferences() {
        return DispatcherModule_ProvidePlaybackPreferencesFactory.providePlaybackPreferences(dispatcherModule, xl.c_2.a(applicationContext));
    }

    private PlayDatabase playDatabase() {
        return ServiceModule_ProvidePlayDatabaseFactory.providePlayDatabase(serviceModule, xl.c_2.a(applicationContext));
    }

    private Environment environment() {
        return ApplicationModule_ProvideEnvironmentFactory.provideEnvironment(applicationModule, environmentStore.get());
    }

    /**
     * Four accessors return ApiClient. This one and authApiClient take API config, profile
     * settings store and device store; publicApiClient leaves out the device store;
     * deviceApiClient takes only the device store. Since the type is the same, passing the wrong
     * one still compiles.
     */
    private ApiClient apiClient() {
        return ApplicationModule_ProvideApiClientFactory.provideApiClient(applicationModule, apiConfigProvider.get(), profileSettingsStoreProvider.get(), deviceStoreProvider.get());
    }

    /**
     * The only base URL that reads environmentProvider; the others read environmentProvider2.
     */
    private String discoverBaseUrl() {
        return ApplicationModule_ProvideDiscoverBaseUrlFactory.provideDiscoverBaseUrl(applicationModule, environmentProvider.get());
    }

    private String webBaseUrl() {
        return ApplicationModule_ProvideWebBaseUrlFactory.provideWebBaseUrl(applicationModule, environmentProvider2.get());
    }

    private ApiClient deviceApiClient() {
        return ApplicationModule_ProvideDeviceApiClientFactory.provideDeviceApiClient(applicationModule, deviceStoreProvider.get());
    }

    private MyListRepository myListRepository() {
        return new MyListRepository(myListApiProvider.get(), watchLaterProvider.get(), settingsDaoProvider.get(),
                accountManagerProvider.get(), profileSettingsProvider.get(), deviceStoreProvider.get());
    }

    private DiscoverRepository discoverRepository() {
        return new DiscoverRepository(accountManagerProvider.get(), discoverServiceProvider.get(),
                profileSettingsProvider.get(), deviceStoreProvider.get(), myListApiProvider.get());
    }

    private PrerollManager prerollManager() {
        return AppModule_ProvidePrerollManagerFactory.providePrerollManager(appModule, xl.c_2.a(applicationContext),
                remoteConfigRepository.get(), accountManagerProvider.get());
    }

    private DownloadDao downloadDao() {
        return ServiceModule_ProvideDownloadDaoFactory.provideDownloadDao(serviceModule, playDatabaseProvider2.get());
    }

    private BookmarkDao bookmarkDao() {
        return ServiceModule_ProvideBookmarkDaoFactory.provideBookmarkDao(serviceModule, playDatabaseProvider2.get());
    }

    private EpisodeDao episodeDao() {
        return ServiceModule_ProvideEpisodeDaoFactory.provideEpisodeDao(serviceModule, playDatabaseProvider2.get());
    }

    private DataDao dataDao() {
        return ServiceModule_ProvideDataDaoFactory.provideDataDao(serviceModule, playDatabaseProvider2.get());
    }

    private ProgressDao progressDao() {
        return ServiceModule_ProvideProgressDaoFactory.provideProgressDao(serviceModule, playDatabaseProvider2.get());
    }

    /**
     * This builds a RemoteConfigRepository through the factory. featureFlags, prerollManager,
     * newNetConfigStore, newHeartbeatManager and appUpdateChecker read the remoteConfigRepository
     * field instead, so they do not see an instance built by this call.
     */
    private RemoteConfigRepository newRemoteConfigRepository() {
        return AppModule_ProvideRemoteConfigRepositoryFactory.provideRemoteConfigRepository(appModule, remoteConfigProvider.get(),
                deviceStoreProvider.get(), environmentStore.get(), dataProvider.get());
    }

    private DownloadTracker downloadTracker() {
        return DispatcherModule_ProvideDownloadTrackerFactory.provideDownloadTracker(dispatcherModule, modelSink.get(),
                accountManagerProvider.get(), trackingConfigProvider.get());
    }

    private SearchHistoryDao searchHistoryDao() {
        return ServiceModule_ProvideSearchHistoryDaoFactory.provideSearchHistoryDao(serviceModule, playDatabaseProvider2.get());
    }

    private EnvironmentStore newEnvironmentStore() {
        return AppModule_ProvideEnvironmentStoreFactory.provideEnvironmentStore(appModule, xl.c_2.a(applicationContext));
    }

    private NotificationDao notificationDao() {
        return ServiceModule_ProvideNotificationDaoFactory.provideNotificationDao(serviceModule, playDatabaseProvider2.get());
    }

    private FeatureFlags featureFlags() {
        return AppModule_ProvideFeatureFlagsFactory.provideFeatureFlags(appModule, remoteConfigRepository.get());
    }

    /**
     * secureStorage and keyValueStore both return KeyValueStore; only this one also takes a key
     * from secureStorageKeyProvider. Because the types match, the compiler will not catch one used
     * where the other is meant.
     */
    private KeyValueStore secureStorage() {
        return AppModule_ProvideSecureStorageFactory.provideSecureStorage(appModule, xl.c_2.a(applicationContext), secureStorageKeyProvider.get());
    }

    private KeyValueStore keyValueStore() {
        return AppModule_ProvideKeyValueStoreFactory.provideKeyValueStore(appModule, xl.c_2.a(applicationContext));
    }

    private SettingsDao settingsDao() {
        return ServiceModule_ProvideSettingsDaoFactory.provideSettingsDao(serviceModule, playDatabaseProvider2.get());
    }

    /**
     * Depends on netConfigStore, which in turn (see newNetConfigStore) needs the key-value store
     * and the remote config repository, so all three must be resolvable before a session manager
     * can be built.
     */
    private SessionManager sessionManager() {
        return AppModule_ProvideSessionManagerFactory.provideSessionManager(appModule, accountManagerProvider.get(), netConfigStore.get());
    }

    private ProfileSettings profileSettings() {
        return AppModule_ProvideProfileSettingsFactory.provideProfileSettings(appModule, xl.c_2.a(applicationContext),
                settingsDaoProvider.get(), profileDefaultsProvider.get());
    }

    private FirebaseRemoteConfig firebaseRemoteConfig() {
        return ApplicationModule_ProvideFirebaseRemoteConfigFactory.provideFirebaseRemoteConfig(applicationModule, xl.c_2.a(applicationContext));
    }

    private ProfileRepository profileRepository() {
        return new ProfileRepository(profileSettingsProvider.get(), accountManagerProvider.get());
    }

    private String cdnBaseUrl() {
        return ApplicationModule_ProvideCdnBaseUrlFactory.provideCdnBaseUrl(applicationModule, environmentProvider2.get());
    }

    private ProfileDao profileDao() {
        return ServiceModule_ProvideProfileDaoFactory.provideProfileDao(serviceModule, playDatabaseProvider2.get());
    }

    private HeartbeatManager newHeartbeatManager() {
        return AppModule_ProvideHeartbeatManagerFactory.provideHeartbeatManager(appModule, heartbeatApiProvider.get(),
                remoteConfigRepository.get(), heartbeatSchedulerProvider.get());
    }

    private ProfileSettingsStore profileSettingsStore() {
        return AppModule_ProvideProfileSettingsStoreFactory.provideProfileSettingsStore(appModule, keyValueStoreProvider.get());
    }

    private UserPreferences userPreferences() {
        return AppModule_ProvideUserPreferencesFactory.provideUserPreferences(appModule, keyValueStoreProvider.get(), accountManagerProvider.get());
    }

    private PlaybackReporter playbackReporter() {
        return DispatcherModule_ProvidePlaybackReporterFactory.providePlaybackReporter(dispatcherModule, modelSink.get(),
                accountManagerProvider.get(), playerEventsProvider.get(), trackingConfigProvider.get());
    }

    /**
     * The receiver is created outside this component; this only sets the share tracker on it and
     * returns the same object.
     */
    @CanIgnoreReturnValue
    private ShareInfoReceiver injectShareInfoReceiver(ShareInfoReceiver receiver) {
        ShareInfoReceiverInjector.injectShareTracker(receiver, shareTrackerProvider.get());
        return receiver;
    }

    private MediaItemLoader mediaItemLoader() {
        return PlayerModule_ProvideMediaItemLoaderFactory.provideMediaItemLoader(sessionTrackerProvider.get());
    }

    private AppUpdateChecker appUpdateChecker() {
        return new AppUpdateChecker(xl.c_2.a(applicationContext), remoteConfigRepository.get(), appVersionProvider.get());
    }

    /**
     * Eighteen dependencies passed by position in the factory's parameter order; a new one must go
     * in at its matching position.
     */
    private ContentFieldRepository contentFieldRepository() {
        return AppModule_ProvideContentFieldRepositoryFactory.provideContentFieldRepository(appModule, accountApiProvider.get(),
                contentSourceProvider.get(), contentCacheProvider.get(), watchLaterProvider.get(), settingsDaoProvider.get(),
                profileSettingsStoreProvider.get(), accountManagerProvider.get(), deviceStoreProvider.get(),
                apiConfigProvider.get(), profileSettingsProvider.get(),
                featureFlagsProvider.get(), marketingStore.get(), downloadManagerProvider.get(), contentDetailProvider.get(),
                rankingProvider.get(), playbackReporterProvider.get(), userPreferencesProvider.get(), sessionStateProvider.get());
    }

    private ModelSink newModelSink() {
        return AppModule_ProvideModelSinkFactory.provideModelSink(appModule, modelSinkConfigProvider.get());
    }

    private WatchLaterDao watchLaterDao() {
        return ServiceModule_ProvideWatchLaterDaoFactory.provideWatchLaterDao(serviceModule, playDatabaseProvider2.get());
    }

    private MarketingStore newMarketingStore() {
        return AppModule_ProvideMarketingStoreFactory.provideMarketingStore(appModule, xl.c_2.a(applicationContext));
    }

    private ContinueWatchingDao continueWatchingDao() {
        return ServiceModule_ProvideContinueWatchingDaoFactory.provideContinueWatchingDao(serviceModule, playDatabaseProvider2.get());
    }

    private String authBaseUrl() {
        return ApplicationModule_ProvideAuthBaseUrlFactory.provideAuthBaseUrl(applicationModule, environmentProvider2.get());
    }

    private EventLogger eventLogger() {
        return AppModule_ProvideEventLoggerFactory.provideEventLogger(appModule, accountManagerProvider.get(), environmentStore.get(),
                sessionTrackerProvider.get(), deviceStoreProvider.get());
    }

    /**
     * userAgent() is called anew on every call, here and in every ApiService accessor below; the
     * terms repository talks through authServiceProvider, not through authApiService().
     */
    private TermsRepository termsRepository() {
        return AppModule_ProvideTermsRepositoryFactory.provideTermsRepository(appModule, authServiceProvider.get(),
                profileSettingsStoreProvider.get(), userAgent());
    }

    private DownloadHistoryDao downloadHistoryDao() {
        return ServiceModule_ProvideDownloadHistoryDaoFactory.provideDownloadHistoryDao(serviceModule, playDatabaseProvider2.get());
    }

    private AccountManager accountManager() {
        return AppModule_ProvideAccountManagerFactory.provideAccountManager(appModule, keyValueStoreProvider.get());
    }

    private RankingDao rankingDao() {
        return ServiceModule_ProvideRankingDaoFactory.provideRankingDao(serviceModule, playDatabaseProvider2.get());
    }

    private ProfileSwitcher profileSwitcher() {
        return new ProfileSwitcher(accountManagerProvider.get(), environmentStore.get());
    }

    private ContentDetailDao contentDetailDao() {
        return ServiceModule_ProvideContentDetailDaoFactory.provideContentDetailDao(serviceModule, playDatabaseProvider2.get());
    }

    private Environment defaultEnvironment() {
        return ApplicationModule_ProvideDefaultEnvironmentFactory.provideDefaultEnvironment(applicationModule, environmentStore.get());
    }

    private NetConfigStore newNetConfigStore() {
        return AppModule_ProvideNetConfigStoreFactory.provideNetConfigStore(appModule, keyValueStoreProvider.get(), remoteConfigRepository.get());
    }

    private String apiBaseUrl() {
        return ApplicationModule_ProvideApiBaseUrlFactory.provideApiBaseUrl(applicationModule, environmentProvider2.get());
    }

    /**
     * Auth and content APIs share the networkHeaderProvider client and all other arguments; only
     * the base URL differs: authBaseUrl() here, apiBaseUrl() for content.
     */
    private ApiService<AuthApi> authApiService() {
        return ApplicationModule_ProvideAuthApiFactory.provideAuthApi(applicationModule, networkHeaderProvider.get(), authBaseUrl(),
                responseParserProvider.get(), xl.c_2.a(applicationContext), netConfigStore.get(), accountManagerProvider.get(),
                deviceStoreProvider.get(), profileSettingsStoreProvider.get(), userAgent());
    }

    private ApiClient authApiClient() {
        return ApplicationModule_ProvideAuthApiClientFactory.provideAuthApiClient(applicationModule, apiConfigProvider.get(),
                profileSettingsStoreProvider.get(), deviceStoreProvider.get());
    }

    private ApiService<ContentApi> contentApiService() {
        return ApplicationModule_ProvideContentApiFactory.provideContentApi(applicationModule, networkHeaderProvider.get(), apiBaseUrl(),
                responseParserProvider.get(), xl.c_2.a(applicationContext), netConfigStore.get(), accountManagerProvider.get(),
                deviceStoreProvider.get(), profileSettingsStoreProvider.get(), userAgent());
    }

    private RegionResolver regionResolver() {
        return new RegionResolver(environmentStore.get());
    }

    /**
     * Unlike the other ApiService accessors, the catalog API gets no response parser; it takes its
     * own catalogClientProvider client.
     */
    private ApiService<CatalogApi> catalogApiService() {
        return ApplicationModule_ProvideCatalogApiFactory.provideCatalogApi(applicationModule, catalogClientProvider.get(), apiBaseUrl(),
                xl.c_2.a(applicationContext), netConfigStore.get(), accountManagerProvider.get(),
                deviceStoreProvider.get(), profileSettingsStoreProvider.get(), userAgent());
    }

    private n0_2 applicationScope() {
        return ConcurrencyModule_ProvideScopeFactory.provideScope(concurrencyModule, dispatcherProvider.get());
    }

    /**
     * Playback and event APIs share playbackClientProvider and apiBaseUrl(); only the factory
     * called differs.
     */
    private ApiService<PlaybackApi> playbackApiService() {
        return ApplicationModule_ProvidePlaybackApiFactory.providePlaybackApi(applicationModule, playbackClientProvider.get(), apiBaseUrl(),
                responseParserProvider.get(), xl.c_2.a(applicationContext), netConfigStore.get(), accountManagerProvider.get(),
                deviceStoreProvider.get(), profileSettingsStoreProvider.get(), userAgent());
    }

    private PlayerConfig playerConfig() {
        return PlayerModule_ProvidePlayerConfigFactory.providePlayerConfig(environmentProvider2.get());
    }

    private ApiService<EventApi> eventApiService() {
        return ApplicationModule_ProvideEventApiFactory.provideEventApi(applicationModule, playbackClientProvider.get(), apiBaseUrl(),
                responseParserProvider.get(), xl.c_2.a(applicationContext), netConfigStore.get(), accountManagerProvider.get(),
                deviceStoreProvider.get(), profileSettingsStoreProvider.get(), userAgent());
    }

    private ApiClient publicApiClient() {
        return ApplicationModule_ProvidePublicApiClientFactory.providePublicApiClient(applicationModule, apiConfigProvider.get(),
                profileSettingsStoreProvider.get());
    }

    /**
     * The offline API takes no client argument and reads its base URL from offlineBaseUrl(), not
     * from either Environment field.
     */
    private ApiService<OfflineApi> offlineApiService() {
        return OfflineModule_ProvideOfflineApiFactory.provideOfflineApi(offlineModule, offlineBaseUrl(), responseParserProvider.get(),
                xl.c_2.a(applicationContext), netConfigStore.get(), accountManagerProvider.get(),
                deviceStoreProvider.get(), profileSettingsStoreProvider.get(), userAgent());
    }

    private AuthRepository authRepository() {
        return AppModule_ProvideAuthRepositoryFactory.provideAuthRepository(appModule, authTokenStoreProvider.get(),
                profileSettingsStoreProvider.get(), deviceStoreProvider.get(), accountManagerProvider.get(), netConfigStore.get(),
                loginEventsProvider.get(), sessionTrackerProvider.get(), userAgent());
    }

    /**
     * The license base URL comes from applicationModule alone, with no Environment argument, so
     * changing the environment does not move it.
     */
    private ApiService<LicenseApi> licenseApiService() {
        return OfflineModule_ProvideLicenseApiFactory.provideLicenseApi(offlineModule,
                ApplicationModule_ProvideLicenseBaseUrlFactory.provideLicenseBaseUrl(applicationModule), responseParserProvider.get(),
                xl.c_2.a(applicationContext), netConfigStore.get(), accountManagerProvider.get(),
                deviceStoreProvider.get(), profileSettingsStoreProvider.get(), userAgent());
    }

    /**
     * Both this parser and authRepository read authTokenStoreProvider and sessionTrackerProvider,
     * so token and session state reach the parser through the same sources the auth repository
     * uses.
     */
    private ResponseParser responseParser() {
        return ApplicationModule_ProvideResponseParserFactory.provideResponseParser(applicationModule, authTokenStoreProvider.get(),
                profileSettingsStoreProvider.get(), sessionTrackerProvider.get());
    }

    private ApiService<DiscoverApi> discoverApiService() {
        return ApplicationModule_ProvideDiscoverApiFactory.provideDiscoverApi(applicationModule, discoverClientProvider.get(), discoverBaseUrl(),
                responseParserProvider.get(), xl.c_2.a(applicationContext), netConfigStore.get(), accountManagerProvider.get(),
                deviceStoreProvider.get(), profileSettingsStoreProvider.get(), userAgent());
    }

    /**
     * Each call makes a new builder bound to this component; builders are never reused.
     */
    @Override
    public vl.d serviceComponentBuilder() {
        return new ServiceComponentBuilder(self);
    }

    @Override
    public ApiConfig getApiConfig() {
        return apiConfigProvider.get();
    }

    @Override
    public void injectReceiver(ShareInfoReceiver receiver) {
        injectShareInfoReceiver(receiver);
    }

    @Override
    public void injectMainApplication(MainApplication application) {
        injectApplication(application);
    }

    @Override
    public TermsRepository getTermsRepository() {
        return tncProvider.get();
    }

    @Override
    public SessionManager getSessionManager() {
        return sessionManagerProvider.get();
    }

    /**
     * Each call gives a new builder, and each build() on it a new ActivityRetainedComponentImpl
     * with its own modules.
     */
    @Override
    public vl.b retainedComponentBuilder() {
        return new FragmentComponentBuilder(self);
    }
}
