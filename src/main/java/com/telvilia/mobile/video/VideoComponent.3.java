package com.telvilia.mobile.video;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.telvilia.mobile.video.commons.views.SnackbarController;
import com.telvilia.mobile.video.features.collection.EventCollectionViewModel;
import com.telvilia.mobile.video.features.contentdetail.episode.EpisodeSearchViewModel;
import com.telvilia.mobile.video.features.contentdetail.revamp.RevampContentDetailViewModel;
import com.telvilia.mobile.video.features.cpplayer.CpPlayerActivityModule;
import com.telvilia.mobile.video.features.cpplayer.CpPlayerModule;
import com.telvilia.mobile.video.features.cpplayer.CpPlayerRetainedModule;
import com.telvilia.mobile.video.features.cpplayer.ProvideLivePlayerSourceFactory;
import com.telvilia.mobile.video.features.cpplayer.ProvidePlayerContextFactory;
import com.telvilia.mobile.video.features.cpplayer.ProvidePlayerControllerFactory;
import com.telvilia.mobile.video.features.cpplayer.ProvidePlayerStateManagerFactory;
import com.telvilia.mobile.video.features.devices.RegisteredDevicesViewModel;
import com.telvilia.mobile.video.features.download.DownloadTicketViewModel;
import com.telvilia.mobile.video.features.download.DownloadViewModel;
import com.telvilia.mobile.video.features.garnerel.creation.RoomCreationViewModel;
import com.telvilia.mobile.video.features.live.eventdetail.EventDetailViewModel;
import com.telvilia.mobile.video.features.live.eventdetail.tabs.EventDetailTabBaseViewModel;
import com.telvilia.mobile.video.features.login.EnvironmentViewModel;
import com.telvilia.mobile.video.features.notification.push.CloudMessagingService;
import com.telvilia.mobile.video.features.notification.push.CloudMessagingServiceInjector;
import com.telvilia.mobile.video.features.player.EventChannelViewModel;
import com.telvilia.mobile.video.features.ranking.RankingViewModel;
import com.telvilia.mobile.video.features.review.ReviewViewModel;
import com.telvilia.mobile.video.features.search.SearchViewModel;
import com.telvilia.mobile.video.features.tvod.PurchaseHistoryViewModel;
import com.telvilia.mobile.video.features.upcoming.ReminderViewModel;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import javax.inject.Provider;

import abtest.ExperimentManager;
import app.ads.di.AdsModule;
import analytics.AnalyticsTracker;
import api.AccountApi;
import api.ContentApi;
import api.DownloadApi;
import api.EventApi;
import api.PlaybackApi;
import api.ProfileApi;
import api.RankingApi;
import api.ReviewApi;
import api.SearchApi;
import auth.AuthTokenManager;
import billing.BillingApi;
import billing.PaymentApi;
import cache.DiskCache;
import clock.ServerClock;
import commerce.CommerceModule;
import commerce.CommerceRetainedModule;
import commerce.ProvideOrderRepositoryFactory;
import commerce.ProvidePaymentRepositoryFactory;
import dagger.hilt.android.ActivityRetainedLifecycle;
import com.telvilia.mobile.video.ActivityComponentBuilder;
import com.telvilia.mobile.video.FragmentComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dao.BookmarkDao;
import dao.ContentDao;
import app.dao.DownloadDao;
import dao.DownloadEpisodeDao;
import dao.DownloadLicenseDao;
import app.dao.DownloadTicketDao;
import dao.EventDao;
import dao.PlaybackProgressDao;
import app.dao.ProfileDao;
import dao.PurchaseDao;
import dao.ReminderDao;
import app.dao.SearchHistoryDao;
import dao.SettingDao;
import dao.WatchHistoryDao;
import detail.ContentDetailRepository;
import app.di2.AppModule;
import di.DatabaseModule;
import di.NetworkModule;
import di.PlayerRepositoryModule;
import di.ProvideConfigRepositoryFactory;
import di.ProvideContentDetailRepositoryFactory;
import di.ProvideContentRepositoryFactory;
import di.ProvideDownloadRepositoryFactory;
import di.ProvideEpisodeRepositoryFactory;
import di.ProvideEventRepositoryFactory;
import di.ProvideHomeRepositoryFactory;
import di.ProvideLiveChannelRepositoryFactory;
import di.ProvidePlaybackRepositoryFactory;
import di.ProvideRecommendationRepositoryFactory;
import di.ProvideReminderRepositoryFactory;
import di.ProvideSearchRepositoryFactory;
import di.ProvideSeriesRepositoryFactory;
import di.ProvideStorageFactory;
import di.ProvideWatchHistoryRepositoryFactory;
import di.StorageModule;
import dispatchers.DispatcherModule;
import dispatchers.ProvideIoDispatcherFactory;
import dispatchers.ProvideMainDispatcherFactory;
import download.DownloadRepository;
import feed.FeedViewModel;
import history.WatchHistoryRepository;
import home.HomeRepository;
import live.LiveChannelRepository;
import liveplayer.LivePlayerSource;
import messaging.PushMessageHandler;
import network.ApiClient;
import network.ServiceHolder;
import notifications.DownloadNotificationManager;
import order.OrderRepository;
import order.PaymentRepository;
import playercontext.PlayerContext;
import playercontroller.PlayerController;
import playerstate.PlayerStateManager;
import recommendation.RecommendationRepository;
import reminder.ReminderRepository;
import repository.AdRepository;
import repository.ConfigRepository;
import repository.ContentRepository;
import episode.EpisodeRepository;
import repository.EventRepository;
import repository.InMemoryStateRepository;
import repository.LiveRepository;
import repository.LoginRepository;
import repository.PlaybackRepository;
import repository.PlayerSettingsRepository;
import repository.ProfileRepository;
import repository.PushTokenRepository;
import repository.StreamRepository;
import repository.UserRepository;
import repository.WishlistRepository;
import app.auth.SearchRepository;
import series.SeriesRepository;
import storage.StorageHelper;
import app.auth.AppPreferences;
import app.config.DeviceStore;
import store.DownloadSettingsStore;
import store.FeatureFlagStore;
import store.LocaleStore;
import store.NetworkStateStore;
import store.ParentalControlStore;
import store.PlayerPreferenceStore;
import store.ProfileStore;
import store.SubscriptionStore;
import store.TokenStore;
import store.UserSessionStore;
import store.WatchProgressStore;

import kotlinx.coroutines.n0_2;

/**
 * Nested providers, builders and components keep a reference to this object and read its providers
 * and modules through static accessors. Every child component therefore sees the same
 * singleton-level bindings.
 */
public final class VideoComponent extends VideoSingletonComponent {
  /**
   * Four providers share the type ApiClient and differ only by field: default, auth, playback and
   * live. Passing one where another is meant still compiles, so the field name is the only thing
   * that tells them apart.
   */
  private Provider<ApiClient> defaultApiClientProvider;

  private Provider<ServiceHolder<BillingApi>> billingApiProvider;

  private Provider<ApiClient> authApiClientProvider;

  private Provider<ServiceHolder<PaymentApi>> paymentApiProvider;

  private Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private Provider<ServerClock> serverClockProvider;

  private Provider<SettingDao> settingDaoProvider;

  private Provider<n0_2> coroutinesProvider;

  private Provider<PlayerSettingsRepository> playerSettingsRepositoryProvider;

  private Provider<LoginRepository> loginRepositoryProvider;

  private Provider<FeatureFlagStore> featureFlagStoreProvider;

  private Provider<WatchHistoryDao> watchHistoryDaoProvider;

  private Provider<ServiceHolder<ContentApi>> contentApiProvider;

  private Provider<SearchHistoryDao> searchHistoryDaoProvider;

  private Provider<ServiceHolder<PlaybackApi>> playbackApiProvider;

  private Provider<TokenStore> tokenStoreProvider;

  private Provider<BookmarkDao> bookmarkDaoProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<ServiceHolder<ProfileApi>> profileApiProvider;

  private Provider<ProfileDao> profileDaoProvider;

  private Provider<ReminderDao> reminderDaoProvider;

  private Provider<DownloadEpisodeDao> downloadEpisodeDaoProvider;

  private Provider<PurchaseDao> purchaseDaoProvider;

  private Provider<ApiClient> playbackApiClientProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<ServiceHolder<DownloadApi>> downloadApiProvider;

  private Provider<AuthTokenManager> authTokenManagerProvider;

  private Provider<DownloadDao> downloadDaoProvider;

  private Provider<DownloadLicenseDao> downloadLicenseDaoProvider;

  private Provider<ExperimentManager> experimentManagerProvider;

  private Provider<PlayerPreferenceStore> playerPreferenceStoreProvider;

  private Provider<ServiceHolder<SearchApi>> searchApiProvider;

  private Provider<SnackbarController> snackbarControllerProvider;

  private Provider<EventDao> eventDaoProvider;

  private Provider<ApiClient> liveApiClientProvider;

  /**
   * Three providers share the type DiskCache: image, http and player. Mixing them up compiles
   * without error, so keep each one tied to its own field.
   */
  private Provider<DiskCache> imageDiskCacheProvider;

  private Provider<PushTokenRepository> pushTokenRepositoryProvider;

  private Provider<ServiceHolder<EventApi>> eventApiProvider;

  private Provider<ServiceHolder<ReviewApi>> reviewApiProvider;

  private Provider<ServiceHolder<AccountApi>> accountApiProvider;

  private Provider<ServiceHolder<RankingApi>> rankingApiProvider;

  private Provider<ProfileRepository> profileRepositoryProvider;

  private Provider<ServiceHolder<AccountApi.DeviceApi>> deviceApiProvider;

  private Provider<WishlistRepository> wishlistRepositoryProvider;

  private Provider<DeviceStore> deviceStoreProvider;

  private Provider<DiskCache> httpDiskCacheProvider;

  private Provider<DiskCache> playerDiskCacheProvider;

  private Provider<LocaleStore> localeStoreProvider;

  private Provider<UserSessionStore> userSessionStoreProvider;

  private Provider<LiveRepository> liveRepositoryProvider;

  private Provider<DownloadNotificationManager> downloadNotificationManagerProvider;

  /**
   * Lets nested classes be handed this component; it always refers to this.
   */
  private final VideoComponent self = this;

  private final AppModule appModule;

  private final NetworkModule networkModule;

  private final ApplicationContextModule applicationContextModule;

  private final DispatcherModule dispatcherModule;

  private final DatabaseModule databaseModule;

  private final StorageModule storageModule;

  private final CpPlayerModule cpPlayerModule;

  private final CommerceModule commerceModule;

  private final AdsModule adsModule;

  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private Fragment fragment;

    private final VideoComponent singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    /**
     * Private, so these builders are created only inside VideoComponent. The three components are
     * fixed at construction and never change.
     */
    private FragmentCBuilder(VideoComponent singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBase build() {
      // Throws IllegalStateException if fragment(...) was never called on this builder.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Each build() creates a new FragmentComponentImpl. All of them share the singleton,
      // retained and activity components this builder was created with.
      return new FragmentComponentImpl(singletonComponent, activityRetainedComponent, activityComponent, fragment);
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // A null fragment fails at once with NullPointerException, not later in build().
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private Activity activity;

    private final VideoComponent singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Private. The singleton and retained components are fixed at construction, and each build()
     * reuses them.
     */
    private ActivityCBuilder(VideoComponent singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBase build() {
      // Throws IllegalStateException if activity(...) was never called on this builder.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // A new CpPlayerActivityModule is created for every activity component, so nothing held by
      // that module is shared between activities.
      return new ActivityComponentImpl(singletonComponent, activityRetainedComponent, new CpPlayerActivityModule(), activity);
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity fails here with NullPointerException.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }
  }

  // Creates the singleton-scoped binding that belongs to the given index.
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final VideoComponent singletonComponent;

    private final int id;

    /**
     * The id must be one of the case values in get(). An unknown id is not rejected here; it fails
     * on the first get().
     */
    SwitchingProvider(VideoComponent singletonComponent, int id) {
      this.singletonComponent = singletonComponent;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // The id is fixed when the provider is created and selects exactly one binding. Ids 0 to 95
      // are handled, and any other id throws AssertionError on the first get(). The cast to T is
      // unchecked, so a provider whose id points at a case of another type still compiles and
      // fails only where the value is used. Nothing here caches: a value is reused only if the
      // provider holding this id is wrapped, for example in DoubleCheck.
      switch (id) {
        case 0:
          return (T) VideoComponent.provideDefaultApiClient(singletonComponent);
        case 1:
          return (T) VideoComponent.provideAuthApiClient(singletonComponent);
        case 2:
          return (T) VideoComponent.provideFirebaseRemoteConfig(singletonComponent);
        case 3:
          return (T) VideoComponent.provideSettingDao(singletonComponent);
        case 4:
          return (T) VideoComponent.providePlayerSettingsRepository(singletonComponent);
        case 5:
          return (T) VideoComponent.provideFeatureFlagStore(singletonComponent);
        case 6:
          return (T) VideoComponent.provideContentApi(singletonComponent);
        case 7:
          return (T) VideoComponent.provideLocaleStore(singletonComponent);
        case 8:
          return (T) VideoComponent.provideUserSessionStore(singletonComponent);
        case 9:
          return (T) VideoComponent.provideDeviceStore(singletonComponent);
        case 10:
          return (T) VideoComponent.provideImageDiskCache(singletonComponent);
        case 11:
          return (T) VideoComponent.provideHttpDiskCache(singletonComponent);
        case 12:
          return (T) VideoComponent.providePlayerDiskCache(singletonComponent);
        case 13:
          return (T) VideoComponent.provideAppPreferences(singletonComponent);
        case 14:
          return (T) VideoComponent.provideProfileStore(singletonComponent);
        case 15:
          return (T) VideoComponent.provideContentDao(singletonComponent);
        case 16:
          return (T) VideoComponent.providePlaybackApi(singletonComponent);
        case 17:
          return (T) VideoComponent.provideRecommendationApi(singletonComponent);
        case 18:
          return (T) VideoComponent.providePlaybackProgressDao(singletonComponent);
        case 19:
          return (T) VideoComponent.provideParentalControlStore(singletonComponent);
        case 20:
          return (T) VideoComponent.provideSubscriptionStore(singletonComponent);
        case 21:
          return (T) VideoComponent.provideWatchProgressStore(singletonComponent);
        case 22:
          return (T) VideoComponent.provideWatchHistoryApi(singletonComponent);
        case 23:
          return (T) VideoComponent.provideHomeApi(singletonComponent);
        case 24:
          return (T) VideoComponent.provideTokenStore(singletonComponent);
        case 25:
          return (T) VideoComponent.provideBookmarkDao(singletonComponent);
        case 26:
          return (T) VideoComponent.provideAnalyticsTracker(singletonComponent);
        case 27:
          return (T) VideoComponent.provideProfileApi(singletonComponent);
        case 28:
          return (T) VideoComponent.provideProfileDao(singletonComponent);
        case 29:
          return (T) VideoComponent.provideReminderDao(singletonComponent);
        case 30:
          return (T) VideoComponent.provideDownloadEpisodeDao(singletonComponent);
        case 31:
          // Goes to the DispatcherModule factory directly, passing this component's module, rather
          // than through a static provide method of VideoComponent.
          return (T) ProvideIoDispatcherFactory.provideIoDispatcher(VideoComponent.getDispatcherModule(singletonComponent));
        case 32:
          return (T) VideoComponent.providePurchaseDao(singletonComponent);
        case 33:
          return (T) VideoComponent.provideUserRepository(singletonComponent);
        case 34:
          return (T) VideoComponent.provideDownloadApi(singletonComponent);
        case 35:
          return (T) VideoComponent.provideAuthTokenManager(singletonComponent);
        case 36:
          return (T) VideoComponent.provideDownloadDao(singletonComponent);
        // Builds a new InMemoryStateRepository on every call. State is shared only if the provider
        // holding this id caches it.
        case 37:
          return (T) new InMemoryStateRepository();
        case 38:
          return (T) VideoComponent.provideDownloadLicenseDao(singletonComponent);
        case 39:
          // Goes to the StorageModule factory with this component's module.
          return (T) ProvideStorageFactory.provideStorage(VideoComponent.getStorageModule(singletonComponent));
        case 40:
          return (T) VideoComponent.provideExperimentManager(singletonComponent);
        case 41:
          return (T) VideoComponent.providePlayerPreferenceStore(singletonComponent);
        case 42:
          return (T) VideoComponent.provideSearchApi(singletonComponent);
        case 43:
          return (T) VideoComponent.provideSnackbarController(singletonComponent);
        case 44:
          return (T) VideoComponent.provideEventDao(singletonComponent);
        case 45:
          return (T) VideoComponent.provideLiveApiClient(singletonComponent);
        case 46:
          return (T) VideoComponent.providePlaybackApiClient(singletonComponent);
        case 47:
          return (T) VideoComponent.providePushTokenRepository(singletonComponent);
        case 48:
          return (T) VideoComponent.provideEventApi(singletonComponent);
        case 49:
          return (T) VideoComponent.provideReviewApi(singletonComponent);
        case 50:
          return (T) VideoComponent.provideAccountApi(singletonComponent);
        case 51:
          return (T) VideoComponent.provideRankingApi(singletonComponent);
        case 52:
          return (T) VideoComponent.provideProfileRepository(singletonComponent);
        case 53:
          return (T) VideoComponent.provideDeviceApi(singletonComponent);
        case 54:
          return (T) VideoComponent.provideWishlistRepository(singletonComponent);
        case 55:
          return (T) VideoComponent.provideLiveRepository(singletonComponent);
        case 56:
          return (T) VideoComponent.provideDownloadNotificationManager(singletonComponent);
        case 57:
          return (T) VideoComponent.provideBillingApi(singletonComponent);
        case 58:
          return (T) VideoComponent.providePaymentApi(singletonComponent);
        case 59:
          return (T) VideoComponent.provideCoroutines(singletonComponent);
        case 60:
          return (T) VideoComponent.provideLoginRepository(singletonComponent);
        case 61:
          return (T) VideoComponent.provideWatchHistoryDao(singletonComponent);
        case 62:
          return (T) VideoComponent.provideSearchHistoryDao(singletonComponent);
        case 63:
          return (T) VideoComponent.provideAdApi(singletonComponent);
        case 64:
          // Like index 31, this goes to the DispatcherModule factory directly.
          return (T) ProvideMainDispatcherFactory.provideMainDispatcher(VideoComponent.getDispatcherModule(singletonComponent));
        case 65:
          return (T) VideoComponent.provideOrderApi(singletonComponent);
        case 66:
          return (T) VideoComponent.provideSeriesApi(singletonComponent);
        case 67:
          return (T) VideoComponent.provideStreamApi(singletonComponent);
        case 68:
          return (T) VideoComponent.provideLiveChannelApi(singletonComponent);
        // Builds a new ServerClock on every call unless the provider holding this id is cached.
        // Callers that compare times should use the same clock.
        case 69:
          return (T) new ServerClock();
        case 70:
          return (T) VideoComponent.provideContentDetailApi(singletonComponent);
        case 71:
          return (T) VideoComponent.provideNetworkStateStore(singletonComponent);
        case 72:
          return (T) VideoComponent.provideDownloadSettingsStore(singletonComponent);
        case 73:
          return (T) VideoComponent.provideDownloadTicketDao(singletonComponent);
        case 74:
          return (T) VideoComponent.providePushMessageHandler(singletonComponent);
        case 75:
          return (T) VideoComponent.provideCastManager(singletonComponent);
        case 76:
          return (T) VideoComponent.provideMediaSessionManager(singletonComponent);
        case 77:
          return (T) VideoComponent.provideAdsRepository(singletonComponent);
        case 78:
          return (T) VideoComponent.provideNotificationChannelManager(singletonComponent);
        case 79:
          return (T) VideoComponent.provideLanguageRepository(singletonComponent);
        case 80:
          return (T) VideoComponent.provideEnvironmentRepository(singletonComponent);
        case 81:
          return (T) VideoComponent.provideReviewRepository(singletonComponent);
        case 82:
          return (T) VideoComponent.provideRankingRepository(singletonComponent);
        case 83:
          return (T) VideoComponent.provideDeviceRepository(singletonComponent);
        case 84:
          return (T) VideoComponent.provideReminderRepository(singletonComponent);
        case 85:
          return (T) VideoComponent.provideRoomRepository(singletonComponent);
        case 86:
          return (T) VideoComponent.provideCollectionRepository(singletonComponent);
        case 87:
          return (T) VideoComponent.provideEventChannelRepository(singletonComponent);
        case 88:
          return (T) VideoComponent.provideTicketRepository(singletonComponent);
        case 89:
          return (T) VideoComponent.providePurchaseHistoryRepository(singletonComponent);
        case 90:
          return (T) VideoComponent.provideEpisodeSearchRepository(singletonComponent);
        case 91:
          return (T) VideoComponent.provideEventDetailRepository(singletonComponent);
        case 92:
          return (T) VideoComponent.provideSearchRepository(singletonComponent);
        case 93:
          return (T) VideoComponent.provideDownloadRepository(singletonComponent);
        case 94:
          return (T) VideoComponent.provideChannelGuideRepository(singletonComponent);
        case 95:
          return (T) VideoComponent.provideAppLifecycleObserver(singletonComponent);
        default:
          throw new AssertionError(id);
      }
    }
  }

  /**
   * Needs only the singleton component, because both injected values are read from its providers.
   */
  private static final class CloudMessagingServiceComponent extends NotificationComponentBase {
    private final CloudMessagingServiceComponent self = this;

    private final VideoComponent singletonComponent;

    private CloudMessagingServiceComponent(VideoComponent singletonComponent, Service service) {
      this.singletonComponent = singletonComponent;
    }

    /**
     * Returns the same service it was given. The annotation marks that ignoring the result is
     * allowed.
     */
    @CanIgnoreReturnValue
    private CloudMessagingService injectFields(CloudMessagingService service) {
      // Fields are injected in a fixed order: the push token repository first, then the push
      // message handler. Both come from singleton-level providers, and each get() yields a shared
      // object only if that provider caches it.
      CloudMessagingServiceInjector.injectPushTokenRepository(service,
          (PushTokenRepository) VideoComponent.getPushTokenRepositoryProvider(singletonComponent).get());
      CloudMessagingServiceInjector.injectPushMessageHandler(service,
          (PushMessageHandler) VideoComponent.getPushMessageHandlerProvider(singletonComponent).get());
      return service;
    }

    @Override
    public void injectCloudMessagingService(CloudMessagingService service) {
      injectFields(service);
    }
  }

  /**
   * Bindings here belong to the activity-retained scope; initialize decides which of them are
   * cached. Repositories without a provider field are built fresh on every call to their static
   * getter. This covers the order, payment, series, search, live channel, event, content detail,
   * config, home and download repositories, as well as the player state manager, player controller
   * and live player source.
   */
  private static final class ActivityRetainedComponentImpl extends ViewComponentBase {
    /**
     * Declared as a raw Provider. Its value is cast to ActivityRetainedLifecycle on read, so only
     * index 0 may be stored here.
     */
    private Provider lifecycleProvider;

    private Provider<ContentRepository> contentRepositoryProvider;

    private Provider<RecommendationRepository> recommendationRepositoryProvider;

    private Provider<PlaybackRepository> playbackRepositoryProvider;

    private Provider<StreamRepository> streamRepositoryProvider;

    private Provider<AdRepository> adRepositoryProvider;

    private Provider<EpisodeRepository> episodeRepositoryProvider;

    private Provider<StorageHelper> storageHelperProvider;

    private final ActivityRetainedComponentImpl self = this;

    private final VideoComponent singletonComponent;

    private final PlayerRepositoryModule playerRepositoryModule;

    private final CpPlayerRetainedModule cpPlayerRetainedModule;

    private final CommerceRetainedModule commerceRetainedModule;

    private ActivityRetainedComponentImpl(VideoComponent singletonComponent,
        CommerceRetainedModule commerceRetainedModuleParam,
        CpPlayerRetainedModule cpPlayerRetainedModuleParam,
        PlayerRepositoryModule playerRepositoryModuleParam) {
      this.singletonComponent = singletonComponent;
      playerRepositoryModule = playerRepositoryModuleParam;
      this.cpPlayerRetainedModule = cpPlayerRetainedModuleParam;
      commerceRetainedModule = commerceRetainedModuleParam;
      // The three modules are stored before initialize runs, so every provider created there finds
      // them set when it is first called.
      initialize(commerceRetainedModuleParam, cpPlayerRetainedModuleParam, playerRepositoryModuleParam);
    }

    private void initialize(CommerceRetainedModule commerceRetainedModuleParam,
        CpPlayerRetainedModule cpPlayerRetainedModuleParam,
        PlayerRepositoryModule playerRepositoryModuleParam) {
      // Only indices 0, 4, 5 and 7 are wrapped in DoubleCheck, so the lifecycle, StreamRepository,
      // AdRepository and StorageHelper are built once and then reused for the life of this
      // component. Indices 1, 2, 3 and 6 are not wrapped, so every get() on those providers builds
      // a new repository. Adding or removing a DoubleCheck here changes whether callers share
      // state.
      lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, self, 0));
      contentRepositoryProvider = new SwitchingProvider<>(singletonComponent, self, 1);
      recommendationRepositoryProvider = new SwitchingProvider<>(singletonComponent, self, 2);
      playbackRepositoryProvider = new SwitchingProvider<>(singletonComponent, self, 3);
      streamRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, self, 4));
      adRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, self, 5));
      episodeRepositoryProvider = new SwitchingProvider<>(singletonComponent, self, 6);
      storageHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, self, 7));
    }

    static LiveChannelRepository getLiveChannelRepository(ActivityRetainedComponentImpl component) {
      return component.liveChannelRepository();
    }

    static EventRepository getEventRepository(ActivityRetainedComponentImpl component) {
      return component.eventRepository();
    }

    static ContentDetailRepository getContentDetailRepository(ActivityRetainedComponentImpl component) {
      return component.contentDetailRepository();
    }

    static ConfigRepository getConfigRepository(ActivityRetainedComponentImpl component) {
      return component.configRepository();
    }

    static HomeRepository getHomeRepository(ActivityRetainedComponentImpl component) {
      return component.homeRepository();
    }

    /**
     * Gets the application context, not an activity. The cached copy is reached through index 7;
     * getStorageHelper builds a new one each time.
     */
    private StorageHelper storageHelper() {
      return new StorageHelper(
          ApplicationContextModule_ProvideContextFactory.provideContext(VideoComponent.getApplicationContextModule(singletonComponent)),
          (AppPreferences) VideoComponent.getAppPreferencesProvider(singletonComponent).get());
    }

    /**
     * Builds a new ContentRepository on every call, including calls made through
     * contentRepositoryProvider at index 1.
     */
    private ContentRepository contentRepository() {
      return ProvideContentRepositoryFactory.provideContentRepository(playerRepositoryModule,
          (ServiceHolder) VideoComponent.getContentApiProvider(singletonComponent).get(),
          (ServiceHolder) VideoComponent.getRecommendationApiProvider(singletonComponent).get(),
          (ServiceHolder) VideoComponent.getPlaybackApiProvider(singletonComponent).get(),
          (ContentDao) VideoComponent.getContentDaoProvider(singletonComponent).get(),
          (AppPreferences) VideoComponent.getAppPreferencesProvider(singletonComponent).get());
    }

    private OrderRepository orderRepository() {
      return ProvideOrderRepositoryFactory.provideOrderRepository(commerceRetainedModule,
          (ServiceHolder) VideoComponent.getOrderApiProvider(singletonComponent).get());
    }

    private PaymentRepository paymentRepository() {
      return ProvidePaymentRepositoryFactory.providePaymentRepository(commerceRetainedModule,
          (ServiceHolder) VideoComponent.getPaymentApiProvider(singletonComponent).get());
    }

    private EpisodeRepository episodeRepository() {
      return ProvideEpisodeRepositoryFactory.provideEpisodeRepository(playerRepositoryModule,
          (ServiceHolder) VideoComponent.getContentApiProvider(singletonComponent).get(),
          (FeatureFlagStore) VideoComponent.getFeatureFlagStoreProvider(singletonComponent).get(),
          (ProfileStore) VideoComponent.getProfileStoreProvider(singletonComponent).get(),
          (UserSessionStore) VideoComponent.getUserSessionStoreProvider(singletonComponent).get());
    }

    /**
     * Has no cache of its own. The provider at index 3, playerStateManager() and
     * playerController() each get a new instance from it.
     */
    private PlaybackRepository playbackRepository() {
      return ProvidePlaybackRepositoryFactory.providePlaybackRepository(playerRepositoryModule,
          (AppPreferences) VideoComponent.getAppPreferencesProvider(singletonComponent).get(),
          (UserSessionStore) VideoComponent.getUserSessionStoreProvider(singletonComponent).get(),
          (ServiceHolder) VideoComponent.getContentApiProvider(singletonComponent).get(),
          (ServiceHolder) VideoComponent.getPlaybackApiProvider(singletonComponent).get(),
          (ServiceHolder) VideoComponent.getWatchHistoryApiProvider(singletonComponent).get(),
          (ServiceHolder) VideoComponent.getHomeApiProvider(singletonComponent).get(),
          (ContentDao) VideoComponent.getContentDaoProvider(singletonComponent).get(),
          (PlaybackProgressDao) VideoComponent.getPlaybackProgressDaoProvider(singletonComponent).get(),
          (ParentalControlStore) VideoComponent.getParentalControlStoreProvider(singletonComponent).get(),
          (SubscriptionStore) VideoComponent.getSubscriptionStoreProvider(singletonComponent).get(),
          (ProfileStore) VideoComponent.getProfileStoreProvider(singletonComponent).get(),
          (WatchProgressStore) VideoComponent.getWatchProgressStoreProvider(singletonComponent).get());
    }

    /**
     * Builds its own PlaybackRepository through playbackRepository(), so it shares none with
     * playerController() or with playbackRepositoryProvider.
     */
    private PlayerStateManager playerStateManager() {
      return ProvidePlayerStateManagerFactory.providePlayerStateManager(cpPlayerRetainedModule, playbackRepository(),
          (UserSessionStore) VideoComponent.getUserSessionStoreProvider(singletonComponent).get());
    }

    /**
     * Passes the application context, so this argument never ties the PlayerContext to a single
     * activity.
     */
    private PlayerContext playerContext() {
      return ProvidePlayerContextFactory.providePlayerContext(cpPlayerRetainedModule,
          ApplicationContextModule_ProvideContextFactory.provideContext(VideoComponent.getApplicationContextModule(singletonComponent)));
    }

    /**
     * Each call builds a new PlaybackRepository and a new PlayerContext. The StreamRepository
     * comes from the DoubleCheck-cached provider, so every controller from this component shares
     * one StreamRepository but not the other two.
     */
    private PlayerController playerController() {
      return ProvidePlayerControllerFactory.providePlayerController(cpPlayerRetainedModule, playbackRepository(),
          streamRepositoryProvider.get(), playerContext(),
          (UserSessionStore) VideoComponent.getUserSessionStoreProvider(singletonComponent).get(),
          (PlayerSettingsRepository) VideoComponent.getPlayerSettingsRepositoryProvider(singletonComponent).get(),
          (PlayerPreferenceStore) VideoComponent.getPlayerPreferenceStoreProvider(singletonComponent).get());
    }

    private LivePlayerSource livePlayerSource() {
      return ProvideLivePlayerSourceFactory.provideLivePlayerSource(cpPlayerRetainedModule,
          (LiveRepository) VideoComponent.getLiveRepositoryProvider(singletonComponent).get(),
          (UserSessionStore) VideoComponent.getUserSessionStoreProvider(singletonComponent).get());
    }

    private DownloadRepository downloadRepository() {
      return ProvideDownloadRepositoryFactory.provideDownloadRepository(playerRepositoryModule,
          (ServiceHolder) VideoComponent.getDownloadApiProvider(singletonComponent).get(),
          (DownloadDao) VideoComponent.getDownloadDaoProvider(singletonComponent).get(),
          (DownloadEpisodeDao) VideoComponent.getDownloadEpisodeDaoProvider(singletonComponent).get(),
          (DownloadTicketDao) VideoComponent.getDownloadTicketDaoProvider(singletonComponent).get(),
          (DownloadLicenseDao) VideoComponent.getDownloadLicenseDaoProvider(singletonComponent).get(),
          (DownloadSettingsStore) VideoComponent.getDownloadSettingsStoreProvider(singletonComponent).get(),
          (NetworkStateStore) VideoComponent.getNetworkStateStoreProvider(singletonComponent).get());
    }

    /**
     * Builds a new AdRepository on every call. The provider at index 5 calls this once and keeps
     * the result, so getAdRepository and adRepositoryProvider return different instances.
     */
    private AdRepository adRepository() {
      return new AdRepository((ServiceHolder) VideoComponent.getAdApiProvider(singletonComponent).get(),
          (UserSessionStore) VideoComponent.getUserSessionStoreProvider(singletonComponent).get());
    }

    private WatchHistoryRepository watchHistoryRepository() {
      return ProvideWatchHistoryRepositoryFactory.provideWatchHistoryRepository(playerRepositoryModule,
          (ServiceHolder) VideoComponent.getWatchHistoryApiProvider(singletonComponent).get(),
          (ServiceHolder) VideoComponent.getPlaybackApiProvider(singletonComponent).get(),
          (PlaybackProgressDao) VideoComponent.getPlaybackProgressDaoProvider(singletonComponent).get(),
          (AppPreferences) VideoComponent.getAppPreferencesProvider(singletonComponent).get(),
          (UserSessionStore) VideoComponent.getUserSessionStoreProvider(singletonComponent).get(),
          (ProfileStore) VideoComponent.getProfileStoreProvider(singletonComponent).get());
    }

    private RecommendationRepository recommendationRepository() {
      return ProvideRecommendationRepositoryFactory.provideRecommendationRepository(playerRepositoryModule,
          (ServiceHolder) VideoComponent.getRecommendationApiProvider(singletonComponent).get());
    }

    private ReminderRepository reminderRepository() {
      return ProvideReminderRepositoryFactory.provideReminderRepository(playerRepositoryModule,
          (AppPreferences) VideoComponent.getAppPreferencesProvider(singletonComponent).get(),
          (ReminderDao) VideoComponent.getReminderDaoProvider(singletonComponent).get());
    }

    private SeriesRepository seriesRepository() {
      return ProvideSeriesRepositoryFactory.provideSeriesRepository(playerRepositoryModule,
          (ServiceHolder) VideoComponent.getContentApiProvider(singletonComponent).get(),
          (UserSessionStore) VideoComponent.getUserSessionStoreProvider(singletonComponent).get(),
          (ProfileStore) VideoComponent.getProfileStoreProvider(singletonComponent).get(),
          (ServiceHolder) VideoComponent.getSeriesApiProvider(singletonComponent).get());
    }

    /**
     * Called once by the cached provider at index 4. Any caller that goes through
     * getStreamRepository instead builds a separate StreamRepository that does not share state
     * with the cached one.
     */
    private StreamRepository streamRepository() {
      return new StreamRepository((ServiceHolder) VideoComponent.getStreamApiProvider(singletonComponent).get(),
          (UserSessionStore) VideoComponent.getUserSessionStoreProvider(singletonComponent).get());
    }

    private SearchRepository searchRepository() {
      return ProvideSearchRepositoryFactory.provideSearchRepository(playerRepositoryModule,
          (ServiceHolder) VideoComponent.getSearchApiProvider(singletonComponent).get(),
          (AppPreferences) VideoComponent.getAppPreferencesProvider(singletonComponent).get(),
          (UserSessionStore) VideoComponent.getUserSessionStoreProvider(singletonComponent).get());
    }

    private LiveChannelRepository liveChannelRepository() {
      return ProvideLiveChannelRepositoryFactory.provideLiveChannelRepository(playerRepositoryModule,
          (ServiceHolder) VideoComponent.getLiveChannelApiProvider(singletonComponent).get(),
          (UserSessionStore) VideoComponent.getUserSessionStoreProvider(singletonComponent).get(),
          (PlayerSettingsRepository) VideoComponent.getPlayerSettingsRepositoryProvider(singletonComponent).get());
    }

    private EventRepository eventRepository() {
      return ProvideEventRepositoryFactory.provideEventRepository(playerRepositoryModule,
          (ServiceHolder) VideoComponent.getEventApiProvider(singletonComponent).get(),
          (ServiceHolder) VideoComponent.getContentApiProvider(singletonComponent).get(),
          (EventDao) VideoComponent.getEventDaoProvider(singletonComponent).get(),
          (AppPreferences) VideoComponent.getAppPreferencesProvider(singletonComponent).get(),
          (UserSessionStore) VideoComponent.getUserSessionStoreProvider(singletonComponent).get(),
          (ParentalControlStore) VideoComponent.getParentalControlStoreProvider(singletonComponent).get(),
          (ProfileStore) VideoComponent.getProfileStoreProvider(singletonComponent).get());
    }

    private ContentDetailRepository contentDetailRepository() {
      return ProvideContentDetailRepositoryFactory.provideContentDetailRepository(playerRepositoryModule,
          (UserSessionStore) VideoComponent.getUserSessionStoreProvider(singletonComponent).get(),
          (ServiceHolder) VideoComponent.getWatchHistoryApiProvider(singletonComponent).get(),
          (ServiceHolder) VideoComponent.getContentDetailApiProvider(singletonComponent).get(),
          (ServiceHolder) VideoComponent.getPlaybackApiProvider(singletonComponent).get());
    }

    private ConfigRepository configRepository() {
      return ProvideConfigRepositoryFactory.provideConfigRepository(playerRepositoryModule,
          (AppPreferences) VideoComponent.getAppPreferencesProvider(singletonComponent).get());
    }

    /**
     * Returns the cached provider. Use this instead of getStorageHelper when callers must share
     * one StorageHelper.
     */
    static Provider getStorageHelperProvider(ActivityRetainedComponentImpl component) {
      return component.storageHelperProvider;
    }

    private HomeRepository homeRepository() {
      return ProvideHomeRepositoryFactory.provideHomeRepository(playerRepositoryModule,
          (ServiceHolder) VideoComponent.getHomeApiProvider(singletonComponent).get(),
          (UserSessionStore) VideoComponent.getUserSessionStoreProvider(singletonComponent).get(),
          (AppPreferences) VideoComponent.getAppPreferencesProvider(singletonComponent).get(),
          (WatchHistoryDao) VideoComponent.getWatchHistoryDaoProvider(singletonComponent).get(),
          (SearchHistoryDao) VideoComponent.getSearchHistoryDaoProvider(singletonComponent).get());
    }

    /**
     * Returns the cached provider. getAdRepository builds a separate instance instead.
     */
    static Provider getAdRepositoryProvider(ActivityRetainedComponentImpl component) {
      return component.adRepositoryProvider;
    }

    /**
     * Returns the cached provider. getStreamRepository builds a separate instance instead.
     */
    static Provider getStreamRepositoryProvider(ActivityRetainedComponentImpl component) {
      return component.streamRepositoryProvider;
    }

    /**
     * This provider is not cached, so each get() builds a new ContentRepository.
     */
    static Provider getContentRepositoryProvider(ActivityRetainedComponentImpl component) {
      return component.contentRepositoryProvider;
    }

    /**
     * This provider is not cached, so each get() builds a new EpisodeRepository.
     */
    static Provider getEpisodeRepositoryProvider(ActivityRetainedComponentImpl component) {
      return component.episodeRepositoryProvider;
    }

    /**
     * This provider is not cached, so each get() builds a new PlaybackRepository.
     */
    static Provider getPlaybackRepositoryProvider(ActivityRetainedComponentImpl component) {
      return component.playbackRepositoryProvider;
    }

    /**
     * This provider is not cached, so each get() builds a new RecommendationRepository.
     */
    static Provider getRecommendationRepositoryProvider(ActivityRetainedComponentImpl component) {
      return component.recommendationRepositoryProvider;
    }

    static StorageHelper getStorageHelper(ActivityRetainedComponentImpl component) {
      return component.storageHelper();
    }

    static ContentRepository getContentRepository(ActivityRetainedComponentImpl component) {
      return component.contentRepository();
    }

    static OrderRepository getOrderRepository(ActivityRetainedComponentImpl component) {
      return component.orderRepository();
    }

    static PaymentRepository getPaymentRepository(ActivityRetainedComponentImpl component) {
      return component.paymentRepository();
    }

    static EpisodeRepository getEpisodeRepository(ActivityRetainedComponentImpl component) {
      return component.episodeRepository();
    }

    static PlaybackRepository getPlaybackRepository(ActivityRetainedComponentImpl component) {
      return component.playbackRepository();
    }

    static PlayerStateManager getPlayerStateManager(ActivityRetainedComponentImpl component) {
      return component.playerStateManager();
    }

    static PlayerController getPlayerController(ActivityRetainedComponentImpl component) {
      return component.playerController();
    }

    static LivePlayerSource getLivePlayerSource(ActivityRetainedComponentImpl component) {
      return component.livePlayerSource();
    }

    static DownloadRepository getDownloadRepository(ActivityRetainedComponentImpl component) {
      return component.downloadRepository();
    }

    static AdRepository getAdRepository(ActivityRetainedComponentImpl component) {
      return component.adRepository();
    }

    static WatchHistoryRepository getWatchHistoryRepository(ActivityRetainedComponentImpl component) {
      return component.watchHistoryRepository();
    }

    static RecommendationRepository getRecommendationRepository(ActivityRetainedComponentImpl component) {
      return component.recommendationRepository();
    }

    static ReminderRepository getReminderRepository(ActivityRetainedComponentImpl component) {
      return component.reminderRepository();
    }

    static SeriesRepository getSeriesRepository(ActivityRetainedComponentImpl component) {
      return component.seriesRepository();
    }

    static StreamRepository getStreamRepository(ActivityRetainedComponentImpl component) {
      return component.streamRepository();
    }

    static SearchRepository getSearchRepository(ActivityRetainedComponentImpl component) {
      return component.searchRepository();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Returns a new builder on every call, bound to this retained component. Activity components
      // built from it share this component's cached repositories.
      return new VideoComponent.ActivityCBuilder(singletonComponent, self);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Index 0 is cached, so every call returns the same lifecycle object for this component. A
      // value of another type fails here with ClassCastException.
      return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }

    // Creates the activity-retained binding that belongs to the given index.
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final VideoComponent singletonComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final int id;

      /**
       * Holds both components, because cases 1 to 7 call methods of the retained component, which
       * in turn read singleton-level providers.
       */
      SwitchingProvider(VideoComponent singletonComponent,
          ActivityRetainedComponentImpl activityRetainedComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each index must match the one passed in initialize: 0 is the lifecycle, and 1 to 7
        // follow the order of the provider fields. If one side is renumbered and the other is not,
        // a caller gets a value of the wrong type. The unchecked cast does not catch this here; it
        // fails later with ClassCastException where the value is used.
        switch (id) {
          case 0:
            // Cached by DoubleCheck in initialize and cast to ActivityRetainedLifecycle in
            // getActivityRetainedLifecycle, so the value must stay assignable to that type.
            return (T) dagger.hilt.android.internal.managers.c_2.a();
          case 1:
            return (T) ActivityRetainedComponentImpl.getContentRepository(activityRetainedComponent);
          case 2:
            return (T) ActivityRetainedComponentImpl.getRecommendationRepository(activityRetainedComponent);
          case 3:
            return (T) ActivityRetainedComponentImpl.getPlaybackRepository(activityRetainedComponent);
          case 4:
            return (T) ActivityRetainedComponentImpl.getStreamRepository(activityRetainedComponent);
          case 5:
            return (T) ActivityRetainedComponentImpl.getAdRepository(activityRetainedComponent);
          case 6:
            return (T) ActivityRetainedComponentImpl.getEpisodeRepository(activityRetainedComponent);
          case 7:
            return (T) ActivityRetainedComponentImpl.getStorageHelper(activityRetainedComponent);
          default:
            throw new AssertionError(id);
        }
      }
    }
  }

  private static final class ViewModelCImpl extends ViewModelComponentBase {
    private Provider<DownloadTicketViewModel> downloadTicketViewModelProvider;

    private Provider<PurchaseHistoryViewModel> purchaseHistoryViewModelProvider;

    private Provider<DownloadViewModel> downloadViewModelProvider;

    private Provider<RankingViewModel> rankingViewModelProvider;

    private Provider<EnvironmentViewModel> environmentViewModelProvider;

    private Provider<RegisteredDevicesViewModel> registeredDevicesViewModelProvider;

    private Provider<EpisodeSearchViewModel> episodeSearchViewModelProvider;

    private Provider<ReminderViewModel> reminderViewModelProvider;

    private Provider<EventChannelViewModel> eventChannelViewModelProvider;

    private Provider<SavedStateHandle> savedStateHandleProvider;

    private Provider<EventCollectionViewModel> eventCollectionViewModelProvider;

    private Provider<RevampContentDetailViewModel> revampContentDetailViewModelProvider;

    private Provider<EventDetailTabBaseViewModel> eventDetailTabBaseViewModelProvider;

    private Provider<ReviewViewModel> reviewViewModelProvider;

    private Provider<FeedViewModel> feedViewModelProvider;

    private Provider<RoomCreationViewModel> roomCreationViewModelProvider;

    private Provider<EventDetailViewModel> eventDetailViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;
  }
}
