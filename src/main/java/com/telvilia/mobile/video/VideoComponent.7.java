package com.telvilia.mobile.video;

import android.app.Activity;
import android.app.Service;
import android.view.View;
import androidx.lifecycle.SavedStateHandle;
import account.AccountViewModel;
import app.api.DiscoverService;
import app.api.GamificationService;
import app.api.GarneRelApi;
import app.api.MyListV2Api;
import app.api.ReviewApi;
import app.analytics6.ModelSink;
import app.auth.DeviceRepository;
import auth.PlaylistRepository;
import app.auth.RemoteConfigRepository;
import app.config.ExpirableCache;
import app.config.ApiConfig;
import config.DeviceInfoStore;
import app.config.DeviceStore;
import app.config.EnvironmentStore;
import app.config.ProfileSettings;
import connectivity.ConnectionStateManager;
import app.dao.PreLoginLandingConfigDao;
import app.dao.SearchHistorySettingDao;
import app.dao.WatchLaterDao;
import di.ApplicationModule;
import di.DatabaseModule;
import di.NetworkModule;
import di.ServiceModule;
import http.HttpClient;
import network.ApiClient;
import app.di2.ServiceFactory;
import playback.AccountHelper;
import playback.AdHelper;
import app.playback.PlaybackLumberjackTracker;
import playback.SubtitleHelper;
import app.conviva.WatchedTracker;
import app.conviva.PlaybackErrorReporter;
import app.resources.ContextStringProvider;
import retained.RetainedModule;
import shared.SharedViewModel;
import app.auth.storage.SecurePreferences;
import telemetry.PlaybackHelper;
import telemetry.PlaybackTracker;
import app.download.tracking.DownloadTrackingManager;

import com.telvilia.mobile.video.core.database.PlayDatabase;
import com.telvilia.mobile.video.features.channels.ChannelViewModel;
import com.telvilia.mobile.video.features.channels.cancellation.ChannelUnsubscribeViewModel;
import com.telvilia.mobile.video.features.channels.history.MyChannelsViewModel;
import com.telvilia.mobile.video.features.channels.history.PaymentHistoryViewModel;
import com.telvilia.mobile.video.features.channels.viewmodel.ChannelPageViewModel;
import com.telvilia.mobile.video.features.chat.ChatViewModel;
import com.telvilia.mobile.video.features.collection.CollectionViewModel;
import com.telvilia.mobile.video.features.collection.EventCollectionViewModel;
import com.telvilia.mobile.video.features.connectdevice.ConnectDeviceViewModel;
import com.telvilia.mobile.video.features.contentdetail.ContentDetailViewModel;
import com.telvilia.mobile.video.features.contentdetail.episode.EpisodeSearchViewModel;
import com.telvilia.mobile.video.features.contentdetail.revamp.RevampContentDetailViewModel;
import com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.channel.viewmodel.ContentDetailChannelViewModel;
import com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.clips.ContentDetailClipsViewModel;
import com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.episodes.ContentDetailEpisodesViewModel;
import com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.similartitles.ContentDetailSimilarTitlesViewModel;
import com.telvilia.mobile.video.features.cpplayer.CpLocalStorageModule;
import com.telvilia.mobile.video.features.cpplayer.CpPlayerFactory;
import com.telvilia.mobile.video.features.cpplayer.CpRepositoryModule;
import com.telvilia.mobile.video.features.cpplayer.episode.CpEpisodeViewModel;
import com.telvilia.mobile.video.features.devices.RegisteredDevicesViewModel;
import com.telvilia.mobile.video.features.discover.WowPriceIncreaseViewModel;
import com.telvilia.mobile.video.features.download.DownloadManager;
import com.telvilia.mobile.video.features.download.DownloadTicketViewModel;
import com.telvilia.mobile.video.features.download.DownloadViewModel;
import com.telvilia.mobile.video.features.gamification.club.EvriVelViewModel;
import com.telvilia.mobile.video.features.gamification.leaderboard.EvriVelLeaderBoardViewModel;
import com.telvilia.mobile.video.features.gamification.myreward.MyRewardViewModel;
import com.telvilia.mobile.video.features.garnerel.creation.RoomCreationViewModel;
import com.telvilia.mobile.video.features.garnerel.watch.ValraLiaViewModel;
import com.telvilia.mobile.video.features.live.eventdetail.EventDetailViewModel;
import com.telvilia.mobile.video.features.live.league.LeagueDetailViewModel;
import com.telvilia.mobile.video.features.telnelia.TelneLiaViewModel;
import com.telvilia.mobile.video.features.login.EnvironmentViewModel;
import com.telvilia.mobile.video.features.mylist.MyListViewModel;
import com.telvilia.mobile.video.features.notification.NotificationViewModel;
import com.telvilia.mobile.video.features.onboarding.OnboardingViewModel;
import com.telvilia.mobile.video.features.player.ContentDetailPlayerViewModel;
import com.telvilia.mobile.video.features.player.EventChannelViewModel;
import com.telvilia.mobile.video.features.player.InPlayerRecoRailViewModel;
import com.telvilia.mobile.video.features.player.NewsViewModel;
import com.telvilia.mobile.video.features.player.PlayerViewModel;
import com.telvilia.mobile.video.features.player.SeasonViewModel;
import com.telvilia.mobile.video.features.profile.ProfileViewModel;
import com.telvilia.mobile.video.features.promotion.PromotionViewModel;
import com.telvilia.mobile.video.features.purchase.MyPurchaseViewModel;
import com.telvilia.mobile.video.features.ranking.RankingViewModel;
import com.telvilia.mobile.video.features.review.MyReviewViewModel;
import com.telvilia.mobile.video.features.review.ReviewViewModel;
import com.telvilia.mobile.video.features.search.SearchViewModel;
import com.telvilia.mobile.video.features.ticket.MyTicketViewModel;
import com.telvilia.mobile.video.features.tvod.CouponDetailViewModel;
import com.telvilia.mobile.video.features.tvod.MyCouponViewModel;
import com.telvilia.mobile.video.features.tvod.PaymentConfirmationViewModel;
import com.telvilia.mobile.video.features.tvod.PurchaseHistoryViewModel;
import com.telvilia.mobile.video.features.upcoming.ReminderViewModel;
import com.telvilia.mobile.video.features.web.views.WebViewModel;

/**
 * Top-level graph for the video app. The non-final provider fields below have no initializer, so
 * they stay null until something assigns them after construction. Child scopes reach them through
 * static accessors such as getAccountApi(component).
 */
public final class VideoComponent extends ServiceComponentBase {
  private vn.a_2<SearchHistorySettingDao> searchHistorySettingDaoProvider;

  private vn.a_2<RemoteConfigRepository> remoteConfigRepositoryProvider;

  private vn.a_2<PlaybackErrorReporter> playbackErrorReporterProvider;

  /**
   * There are two ServiceFactory holders (primary and secondary), and the same pairing exists for
   * HttpClient and ExpirableCache. The type alone does not tell them apart. Swapping the two
   * fields changes which instance each consumer receives, and the compiler will not catch it.
   */
  private vn.a_2<ServiceFactory> primaryServiceFactoryProvider;

  private vn.a_2<SecurePreferences> securePreferencesProvider;

  private vn.a_2<ApiClient<DiscoverService>> discoverServiceClientProvider;

  private vn.a_2<ApiClient<GamificationService>> gamificationServiceClientProvider;

  private vn.a_2<ApiClient<MyListV2Api>> myListV2ApiClientProvider;

  private vn.a_2<ApiClient<GarneRelApi.Service>> garneRelServiceClientProvider;

  private vn.a_2<DeviceRepository> deviceRepositoryProvider;

  private vn.a_2<PreLoginLandingConfigDao> preLoginLandingConfigDaoProvider;

  private vn.a_2<EnvironmentStore> environmentStoreProvider;

  /**
   * One of two HttpClient holders. Keep it distinct from secondaryHttpClientProvider.
   */
  private vn.a_2<HttpClient> primaryHttpClientProvider;

  private vn.a_2<PlaylistRepository> playlistRepositoryProvider;

  private vn.a_2<HttpClient> secondaryHttpClientProvider;

  private vn.a_2<ApiConfig> apiConfigProvider;

  private vn.a_2<ApiClient<ReviewApi>> reviewApiClientProvider;

  /**
   * One of two ExpirableCache holders. Keep it distinct from secondaryCacheProvider.
   */
  private vn.a_2<ExpirableCache> primaryCacheProvider;

  private vn.a_2<ExpirableCache> secondaryCacheProvider;

  private vn.a_2<DeviceInfoStore> deviceInfoStoreProvider;

  private vn.a_2<ServiceFactory> secondaryServiceFactoryProvider;

  private vn.a_2<DeviceStore> deviceStoreProvider;

  private vn.a_2<PlayDatabase> playDatabaseProvider;

  private vn.a_2<WatchLaterDao> watchLaterDaoProvider;

  private vn.a_2<ProfileSettings> profileSettingsProvider;

  private vn.a_2<DownloadTrackingManager> downloadTrackingManagerProvider;

  private vn.a_2<ModelSink> modelSinkProvider;

  private final VideoComponent self = this;

  private final ApplicationModule applicationModule;

  private final DatabaseModule databaseModule;

  private final xl.a_2 applicationContextModule;

  private final NetworkModule networkModule;

  /**
   * Leaf scope created per view. It creates no dependencies of its own and only keeps references
   * to the enclosing scopes passed to it.
   */
  private static final class ViewComponentImpl extends ActivityInjectionBase {
    private final ViewComponentImpl self = this;

    private final VideoComponent component;

    private final ActivityRetainedComponentImpl activityComponent;

    private final ActivityComponentImpl featureComponent;

    private final FragmentComponentImpl fragmentComponent;

    /**
     * Parent scopes arrive from outermost to innermost: application, retained, activity, fragment.
     * The field names do not follow the types. activityComponent holds the retained scope and
     * featureComponent holds the activity scope, so read the types, not the names, when wiring.
     */
    private ViewComponentImpl(VideoComponent videoComponent,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, FragmentComponentImpl fragmentComponentImpl,
        View viewParam) {
      this.component = videoComponent;
      this.activityComponent = activityRetainedComponentImpl;
      this.featureComponent = activityComponentImpl;
      this.fragmentComponent = fragmentComponentImpl;
    }
  }

  /**
   * Builds one CloudMessagingServiceComponent per Service. a(Service) must be called before
   * build(), because build() uses the stored service. Calling a(...) again replaces the stored
   * service.
   */
  private static final class ServiceComponentBuilder implements vl.d {
    private Service service;

    private final VideoComponent component;

    private ServiceComponentBuilder(VideoComponent component) {
      this.component = component;
    }

    @Override
    public NotificationComponentBase build() {
      // build() hands the stored service straight to the new component, so the value set by a(...)
      // determines which Service the component is bound to.
      zl.d.a(service, Service.class);
      return new CloudMessagingServiceComponent(component, service);
    }

    @Override
    public ServiceComponentBuilder a(Service service) {
      this.service = zl.d.b(service);
      return this;
    }
  }

  /**
   * Builds one ActivityComponentImpl per Activity, inside the retained scope given at
   * construction. Set the activity with a(Activity) before calling build().
   */
  private static final class ActivityComponentBuilder implements vl.a_2 {
    private Activity activity;

    private final VideoComponent component;

    private final ActivityRetainedComponentImpl activityComponent;

    private ActivityComponentBuilder(VideoComponent component,
        ActivityRetainedComponentImpl activityComponent) {
      this.component = component;
      this.activityComponent = activityComponent;
    }

    @Override
    public FeatureComponentBase build() {
      zl.d.a(activity, Activity.class);
      // A new CpLocalStorageModule is created on every build(). Two activity components therefore
      // never share a local storage module instance.
      return new ActivityComponentImpl(component, activityComponent, new CpLocalStorageModule(), activity);
    }

    @Override
    public ActivityComponentBuilder a(Activity activity) {
      this.activity = zl.d.b(activity);
      return this;
    }
  }

  /**
   * Despite its name, this builder produces the retained scope, an ActivityRetainedComponentImpl,
   * and needs no input before build().
   */
  private static final class FragmentComponentBuilder implements vl.b {
    private final VideoComponent component;

    private FragmentComponentBuilder(VideoComponent component) {
      this.component = component;
    }

    @Override
    public ViewComponentBase build() {
      // Every build() creates new RetainedModule, CpRepositoryModule and ServiceModule instances.
      // Nothing held inside those modules is shared between two retained components built here.
      return new ActivityRetainedComponentImpl(component, new RetainedModule(), new CpRepositoryModule(), new ServiceModule());
    }
  }

  /**
   * Creates view models and their helpers for one SavedStateHandle. Every create* method
   * constructs a new object on each call and caches nothing. App-wide dependencies come from
   * component through .get(). Scoped ones come from activityComponent, the retained scope.
   */
  private static final class ViewModelComponentImpl extends ViewModelComponentBase {
    private vn.a_2<EpisodeSearchViewModel> episodeSearchViewModelProvider;

    private vn.a_2<EventChannelViewModel> eventChannelViewModelProvider;

    private vn.a_2<SharedViewModel> sharedViewModelProvider;

    private vn.a_2<InPlayerRecoRailViewModel> inPlayerRecoRailViewModelProvider;

    private vn.a_2<LeagueDetailViewModel> leagueDetailViewModelProvider;

    private vn.a_2<TelneLiaViewModel> telneLiaViewModelProvider;

    private vn.a_2<ValraLiaViewModel> valraLiaViewModelProvider;

    private vn.a_2<WebViewModel> webViewModelProvider;

    private vn.a_2<WowPriceIncreaseViewModel> wowPriceIncreaseViewModelProvider;

    private vn.a_2<MyChannelsViewModel> myChannelsViewModelProvider;

    private vn.a_2<ChannelPageViewModel> channelPageViewModelProvider;

    private vn.a_2<MyCouponViewModel> myCouponViewModelProvider;

    private vn.a_2<ChannelUnsubscribeViewModel> channelUnsubscribeViewModelProvider;

    private vn.a_2<MyListViewModel> myListViewModelProvider;

    private vn.a_2<ChannelViewModel> channelViewModelProvider;

    private vn.a_2<MyPurchaseViewModel> myPurchaseViewModelProvider;

    private vn.a_2<ChatViewModel> chatViewModelProvider;

    private vn.a_2<MyReviewViewModel> myReviewViewModelProvider;

    private vn.a_2<CollectionViewModel> collectionViewModelProvider;

    private vn.a_2<MyRewardViewModel> myRewardViewModelProvider;

    private vn.a_2<ConnectDeviceViewModel> connectDeviceViewModelProvider;

    private vn.a_2<MyTicketViewModel> myTicketViewModelProvider;

    private vn.a_2<ContentDetailChannelViewModel> contentDetailChannelViewModelProvider;

    private vn.a_2<NewsViewModel> newsViewModelProvider;

    private vn.a_2<ContentDetailClipsViewModel> contentDetailClipsViewModelProvider;

    private vn.a_2<NotificationViewModel> notificationViewModelProvider;

    private vn.a_2<ConnectionStateManager> connectionStateManagerProvider;

    private vn.a_2<ContentDetailEpisodesViewModel> contentDetailEpisodesViewModelProvider;

    private vn.a_2<ContentDetailPlayerViewModel> contentDetailPlayerViewModelProvider;

    private vn.a_2<ContentDetailSimilarTitlesViewModel> contentDetailSimilarTitlesViewModelProvider;

    private vn.a_2<EvriVelLeaderBoardViewModel> evriVelLeaderBoardViewModelProvider;

    private vn.a_2<ContentDetailViewModel> contentDetailViewModelProvider;

    private final VideoComponent component;

    private final ActivityRetainedComponentImpl activityComponent;

    private final SavedStateHandle savedStateHandle;

    // Static accessors let the component's providers reach the private factories.
    static OnboardingViewModel getOnboardingViewModel(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createOnboardingViewModel();
    }

    /**
     * Uses the retained payment repository. PaymentConfirmationViewModel and
     * PurchaseHistoryViewModel use the same one, so all three see whatever getPaymentRepository
     * returns for this retained scope.
     */
    private CouponDetailViewModel createCouponDetailViewModel() {
      return new CouponDetailViewModel(ActivityRetainedComponentImpl.getPaymentRepository(activityComponent));
    }

    private MyTicketViewModel createMyTicketViewModel() {
      return new MyTicketViewModel(VideoComponent.getAccountApi(component).get());
    }

    static ConnectDeviceViewModel getConnectDeviceViewModel(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createConnectDeviceViewModel();
    }

    /**
     * This is the v2 OnboardingViewModel. It is fully qualified because the imported
     * OnboardingViewModel from the other package has the same simple name. Changing the import
     * would silently switch which class the unqualified methods return.
     */
    static com.telvilia.mobile.video.features.onboarding.v2.OnboardingViewModel getOnboardingViewModelV2(
        ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createOnboardingViewModelV2();
    }

    private AccountHelper createAccountHelper() {
      return new AccountHelper(VideoComponent.getAnalyticsTracker(component).get());
    }

    /**
     * Each NewsViewModel gets a new ContextStringProvider and a new CpPlayerFactory, with that
     * factory's own seven helpers. The SavedStateHandle passed in is the one this component was
     * created with.
     */
    private NewsViewModel createNewsViewModel() {
      return new NewsViewModel(VideoComponent.getAppPreferences(component).get(), createHomeHelper(), createCpPlayerHelper(), savedStateHandle);
    }

    static ContentDetailChannelViewModel getContentDetailChannelViewModel(
        ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createContentDetailChannelViewModel();
    }

    static PaymentConfirmationViewModel getPaymentConfirmationViewModel(
        ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createPaymentConfirmationViewModel();
    }

    /**
     * Despite its name, this returns a ContextStringProvider built from the application context,
     * not the activity.
     */
    private ContextStringProvider createHomeHelper() {
      return new ContextStringProvider(xl.c_2.a(VideoComponent.getApplicationContextModule(component)));
    }

    private NotificationViewModel createNotificationViewModel() {
      return new NotificationViewModel(VideoComponent.getNotificationRepository(component).get(), VideoComponent.getAccountApi(component).get(), VideoComponent.getAppPreferences(component).get(),
          VideoComponent.getCategoryResolver(component).get());
    }

    static ContentDetailClipsViewModel getContentDetailClipsViewModel(
        ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createContentDetailClipsViewModel();
    }

    static PaymentHistoryViewModel getPaymentHistoryViewModel(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createPaymentHistoryViewModel();
    }

    /**
     * Despite its name, this returns a PlaybackLumberjackTracker. Its second argument is the
     * application context.
     */
    private PlaybackLumberjackTracker createUrlResolver() {
      return new PlaybackLumberjackTracker(VideoComponent.getAccountManager(component).get(), xl.c_2.a(VideoComponent.getApplicationContextModule(component)));
    }

    /**
     * Each call yields a separate DownloadManager. PlayerViewModel and DownloadViewModel each get
     * their own instance, so download state held in the manager is not shared between them through
     * this method.
     */
    private DownloadManager createDownloadManager() {
      return new DownloadManager(xl.c_2.a(VideoComponent.getApplicationContextModule(component)), ActivityRetainedComponentImpl.getDownloadsRepository(activityComponent),
          VideoComponent.getHeartbeatManager(component).get(), VideoComponent.getLogger(component).get());
    }

    static ContentDetailEpisodesViewModel getContentDetailEpisodesViewModel(
        ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createContentDetailEpisodesViewModel();
    }

    static EvriVelLeaderBoardViewModel getEvriVelLeaderBoardViewModel(
        ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createEvriVelLeaderBoardViewModel();
    }

    /**
     * One of two factories here that receive savedStateHandle. NewsViewModel is the other; no
     * other view model in this class gets it.
     */
    private CpEpisodeViewModel createCpEpisodeViewModel() {
      return new CpEpisodeViewModel(ActivityRetainedComponentImpl.getCpEpisodeRepository(activityComponent), savedStateHandle);
    }

    private OnboardingViewModel createOnboardingViewModel() {
      return new OnboardingViewModel(ActivityRetainedComponentImpl.getOnboardingRepository(activityComponent));
    }

    static ContentDetailPlayerViewModel getContentDetailPlayerViewModel(
        ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createContentDetailPlayerViewModel();
    }

    static EvriVelViewModel getEvriVelViewModel(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createEvriVelViewModel();
    }

    private SubtitleHelper createSubtitleHelper() {
      return new SubtitleHelper(VideoComponent.getHeartbeatManager(component).get());
    }

    /**
     * Same onboarding repository as the original OnboardingViewModel, plus the account manager.
     * Both versions read the retained getOnboardingRepository.
     */
    private com.telvilia.mobile.video.features.onboarding.v2.OnboardingViewModel createOnboardingViewModelV2(
        ) {
      return new com.telvilia.mobile.video.features.onboarding.v2.OnboardingViewModel(ActivityRetainedComponentImpl.getOnboardingRepository(activityComponent),
          VideoComponent.getAccountManager(component).get());
    }

    static ContentDetailSimilarTitlesViewModel getContentDetailSimilarTitlesViewModel(
        ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createContentDetailSimilarTitlesViewModel();
    }

    static PlayerViewModel getPlayerViewModel(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createPlayerViewModel();
    }

    private PlaybackHelper createPlaybackHelper() {
      return new PlaybackHelper(VideoComponent.getPlaybackTelemetry(component).get(), VideoComponent.getAccountManager(component).get());
    }

    private PaymentConfirmationViewModel createPaymentConfirmationViewModel() {
      return new PaymentConfirmationViewModel(ActivityRetainedComponentImpl.getPaymentRepository(activityComponent));
    }

    static ContentDetailViewModel getContentDetailViewModel(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createContentDetailViewModel();
    }

    static ProfileViewModel getProfileViewModel(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createProfileViewModel();
    }

    private AdHelper createAdHelper() {
      return new AdHelper(VideoComponent.getAccountManager(component).get(), VideoComponent.getDeviceStore(component).get());
    }

    private PaymentHistoryViewModel createPaymentHistoryViewModel() {
      return new PaymentHistoryViewModel(ActivityRetainedComponentImpl.getPaymentHistoryRepository(activityComponent));
    }

    static CouponDetailViewModel getCouponDetailViewModel(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createCouponDetailViewModel();
    }

    static PromotionViewModel getPromotionViewModel(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createPromotionViewModel();
    }

    private PlaybackTracker createPlaybackTracker() {
      return new PlaybackTracker(VideoComponent.getPlaybackTelemetry(component).get(), VideoComponent.getAccountManager(component).get());
    }

    private AccountViewModel createAccountViewModel() {
      return new AccountViewModel(VideoComponent.getAccountManager(component).get());
    }

    static CpEpisodeViewModel getCpEpisodeViewModel(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createCpEpisodeViewModel();
    }

    static PurchaseHistoryViewModel getPurchaseHistoryViewModel(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createPurchaseHistoryViewModel();
    }

    /**
     * Returns a CpPlayerFactory, not a helper. It builds seven fresh collaborators per call:
     * subtitle, watched, playback helper, playback tracker, lumberjack tracker, ad and account
     * helper. The argument order must match the CpPlayerFactory constructor.
     */
    private CpPlayerFactory createCpPlayerHelper() {
      return new CpPlayerFactory(xl.c_2.a(VideoComponent.getApplicationContextModule(component)), VideoComponent.getAppPreferences(component).get(),
          ActivityRetainedComponentImpl.getCpRepository(activityComponent), ActivityRetainedComponentImpl.getCpSettingRepository(activityComponent), createSubtitleHelper(), createWatchHelper(),
          createPlaybackHelper(), createPlaybackTracker(), createUrlResolver(), createAdHelper(), createAccountHelper());
    }

    private EvriVelLeaderBoardViewModel createEvriVelLeaderBoardViewModel() {
      // Some retained dependencies come through a provider that is unwrapped with .get(), such as
      // getPlayRepositoryProvider. Others, like getPaymentRepository, are passed directly. Keep
      // each call in the form it already has.
      return new EvriVelLeaderBoardViewModel(ActivityRetainedComponentImpl.getPlayRepositoryProvider(activityComponent).get(), VideoComponent.getAccountApi(component).get());
    }

    /**
     * Returns a new ConnectionStateManager on each call. It is built from the application context,
     * not taken from connectionStateManagerProvider.
     */
    static ConnectionStateManager getConnectionStateManager(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createConnectionStateManager();
    }

    static RankingViewModel getRankingViewModel(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createRankingViewModel();
    }

    private WatchedTracker createWatchHelper() {
      return new WatchedTracker(VideoComponent.getPlaylistServiceProvider(component).get());
    }

    private EvriVelViewModel createEvriVelViewModel() {
      return new EvriVelViewModel(VideoComponent.getAccountApi(component).get(), ActivityRetainedComponentImpl.getPlayRepositoryProvider(activityComponent).get(),
          ActivityRetainedComponentImpl.getGamificationRepositoryProvider(activityComponent).get(), VideoComponent.getContentService(component).get(),
          VideoComponent.getPlayFeedService(component).get(), VideoComponent.getCategoryResolver(component).get());
    }

    static DownloadTicketViewModel getDownloadTicketViewModel(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createDownloadTicketViewModel();
    }

    static RegisteredDevicesViewModel getRegisteredDevicesViewModel(
        ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createRegisteredDevicesViewModel();
    }

    private ConnectionStateManager createConnectionStateManager() {
      return new ConnectionStateManager(xl.c_2.a(VideoComponent.getApplicationContextModule(component)));
    }

    /**
     * Seventeen constructor arguments in the exact order PlayerViewModel declares. The view model
     * gets its own new DownloadManager and separately receives the retained downloads repository.
     */
    private PlayerViewModel createPlayerViewModel() {
      return new PlayerViewModel(xl.c_2.a(VideoComponent.getApplicationContextModule(component)), ActivityRetainedComponentImpl.getPlayRepositoryProvider(activityComponent).get(),
          ActivityRetainedComponentImpl.getSearchRepository(activityComponent), VideoComponent.getAppPreferences(component).get(),
          VideoComponent.getAccountManager(component).get(), createDownloadManager(), ActivityRetainedComponentImpl.getDownloadsRepository(activityComponent),
          VideoComponent.getHeartbeatManager(component).get(), VideoComponent.getAccountApi(component).get(),
          VideoComponent.getProfileSettings(component).get(), VideoComponent.getRemoteConfigRepository(component).get(), VideoComponent.getApiConfig(component).get(),
          VideoComponent.getSessionStore(component).get(), VideoComponent.getPrerollManager(component).get(), VideoComponent.getModelSink(component).get(),
          VideoComponent.getContentService(component).get(), VideoComponent.getCategoryResolver(component).get());
    }

    static DownloadViewModel getDownloadViewModel(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createDownloadViewModel();
    }

    static ReminderViewModel getReminderViewModel(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createReminderViewModel();
    }

    /**
     * Uses the application context, so the view model does not hold the activity's context.
     */
    private DownloadTicketViewModel createDownloadTicketViewModel() {
      return new DownloadTicketViewModel(xl.c_2.a(VideoComponent.getApplicationContextModule(component)), ActivityRetainedComponentImpl.getDownloadsRepository(activityComponent));
    }

    /**
     * Seventeen arguments mixing app-wide (component) and retained (activityComponent) sources.
     * The order must track the ProfileViewModel constructor, and the play and gamification
     * repositories are unwrapped with .get().
     */
    private ProfileViewModel createProfileViewModel() {
      return new ProfileViewModel(VideoComponent.getAccountApi(component).get(), VideoComponent.getPlayFeedService(component).get(), ActivityRetainedComponentImpl.getProfileRepository(activityComponent),
          VideoComponent.getAccountManager(component).get(), VideoComponent.getProfileDao(component).get(), VideoComponent.getRemoteConfigRepository(component).get(),
          VideoComponent.getProfileSettings(component).get(), VideoComponent.getModelSink(component).get(), VideoComponent.getAnalyticsTracker(component).get(), VideoComponent.getScreenNameTracker(component).get(),
          VideoComponent.getCategoryResolver(component).get(), VideoComponent.getSessionStore(component).get(), ActivityRetainedComponentImpl.getPlayRepositoryProvider(activityComponent).get(), ActivityRetainedComponentImpl.getGamificationRepositoryProvider(activityComponent).get(),
          VideoComponent.getAppPreferences(component).get(), VideoComponent.getNotificationRepository(component).get(), xl.c_2.a(VideoComponent.getApplicationContextModule(component)));
    }

    static EnvironmentViewModel getEnvironmentViewModel(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createEnvironmentViewModel();
    }

    static RevampContentDetailViewModel getRevampContentDetailViewModel(
        ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createRevampContentDetailViewModel();
    }

    /**
     * Builds its own DownloadManager in addition to the retained downloads repository. That
     * manager is not the one a PlayerViewModel from this component receives.
     */
    private DownloadViewModel createDownloadViewModel() {
      return new DownloadViewModel(xl.c_2.a(VideoComponent.getApplicationContextModule(component)), ActivityRetainedComponentImpl.getDownloadsRepository(activityComponent), VideoComponent.getContentService(component).get(), createDownloadManager(),
          VideoComponent.getAppPreferences(component).get(), VideoComponent.getAccountManager(component).get(), VideoComponent.getHeartbeatManager(component).get(), VideoComponent.getAccountApi(component).get(),
          VideoComponent.getLogger(component).get(), VideoComponent.getModelSink(component).get());
    }

    private PromotionViewModel createPromotionViewModel() {
      return new PromotionViewModel(VideoComponent.getAccountApi(component).get(), VideoComponent.getAccountManager(component).get(), VideoComponent.getProfileSettings(component).get());
    }

    static EpisodeSearchViewModel getEpisodeSearchViewModel(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createEpisodeSearchViewModel();
    }

    static ReviewViewModel getReviewViewModel(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createReview();
    }

    private EnvironmentViewModel createEnvironmentViewModel() {
      return new EnvironmentViewModel(VideoComponent.getEnvironmentStore(component).get());
    }

    private PurchaseHistoryViewModel createPurchaseHistoryViewModel() {
      return new PurchaseHistoryViewModel(ActivityRetainedComponentImpl.getPaymentRepository(activityComponent), VideoComponent.getRemoteConfigRepository(component).get());
    }

    static EventChannelViewModel getEventChannelViewModel(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createEventChannelViewModel();
    }

    static RoomCreationViewModel getRoomCreationViewModel(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createRoomCreationViewModel();
    }

    /**
     * Both repositories come from the retained scope. Search results and content lookups therefore
     * use the repositories tied to that retained component.
     */
    private EpisodeSearchViewModel createEpisodeSearchViewModel() {
      return new EpisodeSearchViewModel(ActivityRetainedComponentImpl.getSearchRepository(activityComponent), ActivityRetainedComponentImpl.getContentRepository(activityComponent), VideoComponent.getRemoteConfigRepository(component).get());
    }

    private RankingViewModel createRankingViewModel() {
      return new RankingViewModel(VideoComponent.getRemoteConfigRepository(component).get(), VideoComponent.getProfileSettings(component).get(), VideoComponent.getEnvironmentStore(component).get(),
          VideoComponent.getAccountManager(component).get());
    }

    static EventCollectionViewModel getEventCollectionViewModel(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createEventCollectionViewModel();
    }

    static SearchViewModel getSearchViewModel(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createSearchViewModel();
    }

    private EventChannelViewModel createEventChannelViewModel() {
      return new EventChannelViewModel(ActivityRetainedComponentImpl.getLiveRepository(activityComponent));
    }

    private RegisteredDevicesViewModel createRegisteredDevicesViewModel() {
      return new RegisteredDevicesViewModel(VideoComponent.getDeviceRepository(component).get());
    }

    static EventDetailViewModel getEventDetailViewModel(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createEventDetailViewModel();
    }

    static SeasonViewModel getSeasonViewModel(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createSeasonViewModel();
    }

    private EventCollectionViewModel createEventCollectionViewModel() {
      return new EventCollectionViewModel(VideoComponent.getContentService(component).get(), VideoComponent.getDeviceStore(component).get());
    }

    /**
     * Reminder view model combining the app-wide play feed service with the retained TVOD access.
     */
    private ReminderViewModel createReminderViewModel() {
      return new ReminderViewModel(VideoComponent.getPlayFeedService(component).get(), ActivityRetainedComponentImpl.getTvodAccess(activityComponent));
    }
  }
}
