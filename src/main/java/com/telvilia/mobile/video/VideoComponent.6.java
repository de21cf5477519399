package com.telvilia.mobile.video;

import android.app.Activity;
import android.app.Service;
import android.view.View;
import androidx.lifecycle.SavedStateHandle;
import app.ads.di.AdsModule;
import app.auth.AccountApi;
import app.auth.RemoteConfigRepository;
import app.config.AccountManager;
import app.config.HeartbeatManager;
import app.config.NetConfigStore;
import app.config.RealtimeDatabaseProvider;
import app.dao.DownloadEventTicketDao;
import app.dao.PreLoginLandingConfigDao;
import app.dao.SearchHistorySettingDao;
import app.dao.TncDao;
import app.di2.AppModule;
import app.di2.DatabaseModule;
import app.di2.ServiceFactory;
import app.di2.ServiceFactory2;
import app.auth.PlayFeedService;
import app.network3.ApiServiceProvider;
import app.network3.NetworkHeaderProvider;
import app.state.StateStore;
import app.tracking.GarneRelLogger;
import com.telvilia.mobile.video.commons.helpers.BottomNavigationViewModel;
import com.telvilia.mobile.video.commons.helpers.ScreenNameTracker;
import com.telvilia.mobile.video.commons.views.LoadingBar;
import com.telvilia.mobile.video.core.database.PlayDatabase;
import com.telvilia.mobile.video.features.abtest.ABTestViewModel;
import com.telvilia.mobile.video.features.ads.AdsViewModel;
import com.telvilia.mobile.video.features.cast.viewmodels.CastDeviceSelectorViewModel;
import com.telvilia.mobile.video.features.channels.cancellation.ChannelUnsubscribeViewModel;
import com.telvilia.mobile.video.features.channels.history.MyChannelsViewModel;
import com.telvilia.mobile.video.features.channels.viewmodel.ChannelPageViewModel;
import com.telvilia.mobile.video.features.chat.ChatViewModel;
import com.telvilia.mobile.video.features.chat.LiveChatViewModel;
import com.telvilia.mobile.video.features.collection.CollectionViewModel;
import com.telvilia.mobile.video.features.collection.EventCollectionViewModel;
import com.telvilia.mobile.video.features.connectdevice.ConnectDeviceViewModel;
import com.telvilia.mobile.video.features.contentdetail.ContentDetailViewModel;
import com.telvilia.mobile.video.features.contentdetail.episode.EpisodeSearchViewModel;
import com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.channel.viewmodel.ContentDetailChannelViewModel;
import com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.clips.ContentDetailClipsViewModel;
import com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.episodes.ContentDetailEpisodesViewModel;
import com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.similartitles.ContentDetailSimilarTitlesViewModel;
import com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.ticketing.ContentDetailTicketingViewModel;
import com.telvilia.mobile.video.features.cpplayer.CpLocalStorageModule;
import com.telvilia.mobile.video.features.cpplayer.CpRepositoryModule;
import com.telvilia.mobile.video.features.discover.WowPriceIncreaseViewModel;
import com.telvilia.mobile.video.features.download.TicketDetailViewModel;
import com.telvilia.mobile.video.features.gamification.leaderboard.EvriVelLeaderBoardViewModel;
import com.telvilia.mobile.video.features.gamification.myreward.MyRewardViewModel;
import com.telvilia.mobile.video.features.garnerel.member.MemberViewModel;
import com.telvilia.mobile.video.features.garnerel.watch.ValraLiaViewModel;
import com.telvilia.mobile.video.features.helpsupport.SupportViewModel;
import com.telvilia.mobile.video.features.legalprivacy.LegalPrivacyViewModel;
import com.telvilia.mobile.video.features.live.eventdetaillegacy.LegacyEventDetailViewModel;
import com.telvilia.mobile.video.features.live.livedetail.LiveDetailViewModel;
import com.telvilia.mobile.video.features.telnelia.TelneLiaViewModel;
import com.telvilia.mobile.video.features.loading.LoadingViewModel;
import com.telvilia.mobile.video.features.login.LoginViewModel;
import com.telvilia.mobile.video.features.main.MainViewModel;
import com.telvilia.mobile.video.features.mylist.MyListViewModel;
import com.telvilia.mobile.video.features.notification.NotificationViewModel;
import com.telvilia.mobile.video.features.player.ContentDetailPlayerViewModel;
import com.telvilia.mobile.video.features.player.EventChannelViewModel;
import com.telvilia.mobile.video.features.player.InPlayerRecoRailViewModel;
import com.telvilia.mobile.video.features.player.LivePlayerViewModel;
import com.telvilia.mobile.video.features.player.NewsViewModel;
import com.telvilia.mobile.video.features.player.VodViewModel;
import com.telvilia.mobile.video.features.player.general.GeneralPlayerViewModel;
import com.telvilia.mobile.video.features.purchase.MyPurchaseViewModel;
import com.telvilia.mobile.video.features.review.MyReviewViewModel;
import com.telvilia.mobile.video.features.streamline.cdp.StreamlineCDPNavigationViewModel;
import com.telvilia.mobile.video.features.streamline.edp.StreamlineEDPNavigationViewModel;
import com.telvilia.mobile.video.features.ticket.MyTicketViewModel;
import com.telvilia.mobile.video.features.tncv2.TncV2ViewModel;
import com.telvilia.mobile.video.features.track.TrackViewModel;
import com.telvilia.mobile.video.features.tvod.MyCouponViewModel;
import com.telvilia.mobile.video.features.tvod.TVODContentViewModel;
import com.telvilia.mobile.video.features.tvod.TVODRefundReasonViewModel;
import com.telvilia.mobile.video.features.upcoming.UpcomingViewModel;
import com.telvilia.mobile.video.features.web.views.WebViewModel;
import com.telvilia.mobile.video.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import com.telvilia.mobile.video.ServiceComponentBuilder;
import com.telvilia.mobile.video.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import playback.usecases.LoadPlaybackClipAndThenReadyMetadata;
import playback.usecases.LoadPlaybackContentAndThenReadyMetadata;
import playback.usecases.LoadPlaybackLiveContentAndThenReadyLiveMetadata;
import playback.usecases.StartVodPlayback;
import player.usecase.LoadLiveTitleMetaUseCase;
import player.usecase.LoadTitleMetaUseCase;

/**
 * Application-wide dependency component: holds the singleton providers and the nested
 * builders and implementations of the service, activity, view and view model components.
 */
public final class VideoComponent extends ServiceComponentBase {
  /**
   * Application-wide providers. View models reach them through the component reference, never
   * through the retained component.
   */
  private Provider<PreLoginLandingConfigDao> preLoginLandingConfigDaoProvider;

  private Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  private Provider<NetConfigStore> netConfigStoreProvider;

  private Provider<ScreenNameTracker> screenNameTrackerProvider;

  private Provider<GarneRelLogger> garneRelLoggerProvider;

  private Provider<DownloadEventTicketDao> downloadEventTicketDaoProvider;

  private Provider<RealtimeDatabaseProvider> realtimeDatabaseProvider;

  private Provider<TncDao> tncDaoProvider;

  private Provider<NetworkHeaderProvider> authProvider;

  private Provider<AccountApi> accountApiProvider;

  private Provider<LoadingBar> provideLoadingBarProvider;

  private Provider<NetworkHeaderProvider> headerProvider;

  private Provider<ApiServiceProvider<PlayFeedService>> providePlayFeedServiceProvider;

  private Provider<HeartbeatManager> heartbeatManagerProvider;

  private Provider<NetworkHeaderProvider> networkHeaderProvider;

  private Provider<PlayDatabase> playDatabaseProvider;

  private Provider<SearchHistorySettingDao> searchHistorySettingDaoProvider;

  private Provider<StateStore> stateStoreProvider;

  private Provider<AccountManager> accountManagerProvider;

  private final VideoComponent self = this;

  /**
   * Module instances are final and fixed at construction. They are kept for as long as this
   * component exists.
   */
  private final AppModule appModule;

  private final DatabaseModule serviceModule;

  private final ApplicationContextModule applicationContext;

  private final ServiceFactory applicationModule;

  /**
   * Component for a single view inside a fragment. It keeps a reference to each enclosing scope,
   * so bindings requested here can be resolved from the fragment, activity, retained or
   * application component.
   */
  private static final class ViewComponentImpl extends ActivityInjectionBase {
    private final ViewComponentImpl self = this;

    private final VideoComponent component;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final FragmentComponentImpl fragmentComponent;

    private ViewComponentImpl(VideoComponent component,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent,
        View view) {
      this.component = component;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      this.fragmentComponent = fragmentComponent;
    }
  }

  /**
   * Builds the service-scoped component. service(...) must be called before build().
   */
  private static final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
    private final VideoComponent component;

    private Service service;

    private ServiceComponentBuilderImpl(VideoComponent component) {
      this.component = component;
    }

    @Override
    public ServiceComponentBuilderImpl service(Service service) {
      // Rejects null at once with NullPointerException, so build() never sees a null service.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public NotificationComponentBase build() {
      // Throws IllegalStateException if service(...) was never called. A null argument has already
      // been rejected by the setter.
      Preconditions.checkBuilderRequirement(service, Service.class);
      // Each build() returns a new component. Calling it twice on one builder yields two separate
      // components that hold the same Service.
      return new CloudMessagingServiceComponent(component, service);
    }
  }

  /**
   * Builds one view-model-scoped component. It is bound to the retained component it was created
   * from and needs a SavedStateHandle before build().
   */
  private static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    private final VideoComponent component;
    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private SavedStateHandle savedStateHandle;

    private ViewModelComponentBuilderImpl(VideoComponent component,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.component = component;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
      // One handle is stored per builder, and every view model built from the resulting component
      // reads that same field. VodViewModel and MyRewardViewModel created from one component
      // therefore share a single SavedStateHandle.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBase build() {
      // Throws IllegalStateException if savedStateHandle(...) was never called. A null handle is
      // already rejected earlier by the setter with NullPointerException, so this check only
      // catches the missing call.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelComponentImpl(component, activityRetainedComponent, savedStateHandle);
    }
  }

  /**
   * Builds a view-scoped component under a specific fragment. view(...) must be called before
   * build().
   */
  private static final class ViewComponentBuilderImpl implements ViewWithFragmentComponentBuilder {
    private final VideoComponent component;
    private final ActivityRetainedComponentImpl activityRetainedComponent;
    private final ActivityComponentImpl activityComponent;
    private final FragmentComponentImpl fragmentComponent;

    private View view;

    private ViewComponentBuilderImpl(VideoComponent component,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent) {
      this.component = component;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      this.fragmentComponent = fragmentComponent;
    }

    @Override
    public ViewComponentBuilderImpl view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ActivityInjectionBase build() {
      // Throws IllegalStateException when view(...) was not called before build().
      Preconditions.checkBuilderRequirement(view, View.class);
      // The view component needs the fragment component it was requested from. A builder of this
      // kind is only obtainable inside a fragment scope, along with that fragment's activity and
      // retained components.
      return new ViewComponentImpl(component, activityRetainedComponent, activityComponent, fragmentComponent, view);
    }
  }

  /**
   * Builds the activity-scoped component under a given retained component. activity(...) must be
   * called before build().
   */
  private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    private final VideoComponent component;
    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private Activity activity;

    private ActivityComponentBuilderImpl(VideoComponent component,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.component = component;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public FeatureComponentBase build() {
      // Throws IllegalStateException when activity(...) was not called before build().
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // A fresh CpLocalStorageModule is created for every activity component. State held by that
      // module is per activity and is never shared between two activities.
      return new ActivityComponentImpl(component, activityRetainedComponent, new CpLocalStorageModule(), activity);
    }
  }

  /**
   * Builds the activity-retained component. Nothing has to be set before build().
   */
  private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    private final VideoComponent component;

    private ActivityRetainedComponentBuilderImpl(VideoComponent component) {
      this.component = component;
    }

    @Override
    public ViewComponentBase build() {
      // This builder needs no seed instance. Each call creates new AdsModule, CpRepositoryModule
      // and ServiceFactory2 instances, so whatever one retained component holds through those
      // modules is not seen by another.
      return new ActivityRetainedComponentImpl(component, new AdsModule(), new CpRepositoryModule(), new ServiceFactory2());
    }
  }

  /** Creates the view models of one view model scope, bound to its saved state. */
  private static final class ViewModelComponentImpl extends ViewModelComponentBase {
    /**
     * Providers for view models and use cases of this scope. The create methods read them through
     * the shared component references held below.
     */
    private Provider<EpisodeSearchViewModel> episodeSearchViewModelProvider;

    private Provider<EventChannelViewModel> eventChannelViewModelProvider;

    private Provider<EventCollectionViewModel> eventCollectionViewModelProvider;

    private Provider<LoadPlaybackClipAndThenReadyMetadata> loadPlaybackClipProvider;

    private Provider<StartVodPlayback> startVodPlaybackProvider;

    private Provider<StreamlineCDPNavigationViewModel> streamlineCdpNavigationViewModelProvider;

    private Provider<GeneralPlayerViewModel> generalPlayerViewModelProvider;

    private Provider<StreamlineEDPNavigationViewModel> streamlineEdpNavigationViewModelProvider;

    private Provider<InPlayerRecoRailViewModel> inPlayerRecoRailViewModelProvider;

    private Provider<SupportViewModel> supportViewModelProvider;

    private Provider<LegacyEventDetailViewModel> legacyEventDetailViewModelProvider;

    private Provider<LegalPrivacyViewModel> legalPrivacyViewModelProvider;

    private Provider<ChannelPageViewModel> channelPageViewModelProvider;

    private Provider<MyListViewModel> myListViewModelProvider;

    private Provider<NewsViewModel> newsViewModelProvider;

    private Provider<ContentDetailClipsViewModel> contentDetailClipsViewModelProvider;

    private Provider<NotificationViewModel> notificationViewModelProvider;

    private Provider<ContentDetailEpisodesViewModel> contentDetailEpisodesViewModelProvider;

    private Provider<ContentDetailPlayerViewModel> contentDetailPlayerViewModelProvider;

    private Provider<EvriVelLeaderBoardViewModel> evriVelLeaderBoardViewModelProvider;

    private Provider<ContentDetailTicketingViewModel> contentDetailTicketingViewModelProvider;

    /**
     * These three fields are fixed when the component is built. Every view model created here
     * resolves through the same application component, the same retained component and the same
     * saved-state handle.
     */
    private final VideoComponent component;
    /**
     * Repositories read through this field come from the retained component given to the builder.
     * Providers read through component come from the application-wide component.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponent;
    private final SavedStateHandle savedStateHandle;

    /**
     * Each create method calls get() on its providers while the view model is constructed. Any
     * failure in building a dependency surfaces here, not when the view model first uses it.
     */
    private LegalPrivacyViewModel createLegalPrivacyViewModel() {
      return new LegalPrivacyViewModel(VideoComponent.getRemoteConfigRepositoryProvider(component).get(), VideoComponent.getProfileSettingsProvider(component).get());
    }

    private TVODContentViewModel createTvodContentViewModel() {
      return new TVODContentViewModel(ActivityRetainedComponentImpl.getTvodRepository(activityRetainedComponent), VideoComponent.getRemoteConfigRepositoryProvider(component).get());
    }

    /**
     * These static entries forward to the instance factories. Each call constructs a new object,
     * and the providers it uses are read at that moment, not when the component was built.
     */
    static LivePlayerViewModel provideLivePlayer(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createLivePlayerViewModel();
    }

    static VodViewModel provideVod(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createVodViewModel();
    }

    private LiveChatViewModel createLiveChatViewModel() {
      return new LiveChatViewModel(VideoComponent.getChatRepositoryProvider(component).get(), VideoComponent.getAppPreferencesProvider(component).get(), VideoComponent.getRemoteConfigRepositoryProvider(component).get(), VideoComponent.getAccountManagerProvider(component).get(), VideoComponent.getExpirableCacheProvider(component).get());
    }

    private TVODRefundReasonViewModel createTvodRefundReasonViewModel() {
      return new TVODRefundReasonViewModel(ActivityRetainedComponentImpl.getTvodRepository(activityRetainedComponent));
    }

    static LoadLiveTitleMetaUseCase provideLoadLiveTitleMeta(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createLoadLiveTitleMetaUseCase();
    }

    static ValraLiaViewModel provideValraLia(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createValraLiaViewModel();
    }

    private TelneLiaViewModel createTelneLiaViewModel() {
      return new TelneLiaViewModel(VideoComponent.getAccountApiProvider(component).get(), VideoComponent.getAccountManagerProvider(component).get(), VideoComponent.getNetConfigStoreProvider(component).get(), VideoComponent.getProfileSettingsProvider(component).get());
    }

    private TicketDetailViewModel createTicketDetailViewModel() {
      // This mixes scopes. The download repository comes from the retained component, while
      // content, preferences, account and config come from the application component. Moving it to
      // another retained scope changes which download repository it sees.
      return new TicketDetailViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(VideoComponent.getApplicationContext(component)), ActivityRetainedComponentImpl.getDownloadRepository(activityRetainedComponent), VideoComponent.getContentRepositoryProvider(component).get(), createPlaybackInfoLoader(), VideoComponent.getAppPreferencesProvider(component).get(), VideoComponent.getAccountManagerProvider(component).get(), VideoComponent.getApiConfigProvider(component).get(), VideoComponent.getPlaybackTelemetryProvider(component).get(), VideoComponent.getRemoteConfigRepositoryProvider(component).get());
    }

    static LoadPlaybackClipAndThenReadyMetadata provideLoadPlaybackClip(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createLoadPlaybackClip();
    }

    static WebViewModel provideWeb(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createWebViewModel();
    }

    private LiveDetailViewModel createLiveDetailViewModel() {
      return new LiveDetailViewModel(ActivityRetainedComponentImpl.getLiveRepository(activityRetainedComponent), VideoComponent.getAccountManagerProvider(component).get(), VideoComponent.getDeviceStoreProvider(component).get());
    }

    private TncV2ViewModel createTncV2ViewModel() {
      return new TncV2ViewModel(VideoComponent.getAccountApiProvider(component).get(), VideoComponent.getNotificationRepositoryProvider(component).get());
    }

    static LoadPlaybackContentAndThenReadyMetadata provideLoadPlaybackContent(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createLoadPlaybackContent();
    }

    static WowPriceIncreaseViewModel provideWowPriceIncrease(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createWowPriceIncreaseViewModel();
    }

    private LivePlayerViewModel createLivePlayerViewModel() {
      // This takes the application context, not the activity. A view model can outlive the
      // activity that requested it, and holding the activity here would keep it alive after
      // recreation.
      return new LivePlayerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(VideoComponent.getApplicationContext(component)), ActivityRetainedComponentImpl.getPlaybackRepositoryProvider(activityRetainedComponent).get(), VideoComponent.getAppPreferencesProvider(component).get(), VideoComponent.getAccountApiProvider(component).get(), VideoComponent.getAccountManagerProvider(component).get(), VideoComponent.getConfigEndpointProvider(component).get(), VideoComponent.getProfileSettingsProvider(component).get(), VideoComponent.getRemoteConfigRepositoryProvider(component).get(), ActivityRetainedComponentImpl.getLiveRepository(activityRetainedComponent), ActivityRetainedComponentImpl.getContentDetailRepository(activityRetainedComponent), VideoComponent.getApiConfigProvider(component).get(), VideoComponent.getExpirableCacheProvider(component).get(), VideoComponent.getRealtimeDatabaseProvider(component).get(), VideoComponent.getPrerollManagerProvider(component).get(), VideoComponent.getPlaybackTelemetryProvider(component).get(), VideoComponent.getCategoryResolverProvider(component).get());
    }

    private TrackViewModel createTrackViewModel() {
      return new TrackViewModel(ActivityRetainedComponentImpl.getTrackRepositoryProvider(activityRetainedComponent).get(), VideoComponent.getModelSinkProvider(component).get(), VideoComponent.getAccountManagerProvider(component).get(), VideoComponent.getScreenNameTrackerProvider(component).get(), VideoComponent.getPlaybackTelemetryProvider(component).get(), VideoComponent.getAnalyticsTrackerProvider(component).get());
    }

    static LoadPlaybackLiveContentAndThenReadyLiveMetadata provideLoadPlaybackLiveContent(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createLoadPlaybackLiveContent();
    }

    private ABTestViewModel createAbTestViewModel() {
      return new ABTestViewModel(VideoComponent.getCategoryResolverProvider(component).get());
    }

    private LoadLiveTitleMetaUseCase createLoadLiveTitleMetaUseCase() {
      return new LoadLiveTitleMetaUseCase(ActivityRetainedComponentImpl.getPlaybackRepositoryProvider(activityRetainedComponent).get());
    }

    private UpcomingViewModel createUpcomingViewModel() {
      return new UpcomingViewModel(VideoComponent.getContentRepositoryProvider(component).get());
    }

    static LoadTitleMetaUseCase provideLoadTitleMeta(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createLoadTitleMetaUseCase();
    }

    /**
     * Gamification access is passed as a value, not through a provider. Ads configuration and
     * repository come from the retained component.
     */
    private AdsViewModel createAdsViewModel() {
      return new AdsViewModel(VideoComponent.getAccountManagerProvider(component).get(), VideoComponent.getDeviceStoreProvider(component).get(), VideoComponent.getGamificationAccess(component), ActivityRetainedComponentImpl.getAdsRepository(activityRetainedComponent), ActivityRetainedComponentImpl.getAdsConfig(activityRetainedComponent), VideoComponent.getExpirableCacheProvider(component).get());
    }

    private LoadPlaybackClipAndThenReadyMetadata createLoadPlaybackClip() {
      return new LoadPlaybackClipAndThenReadyMetadata(ActivityRetainedComponentImpl.getPlaybackRepositoryProvider(activityRetainedComponent).get());
    }

    private VodViewModel createVodViewModel() {
      // The saved-state handle passed here is the one supplied to this component's builder, so
      // VodViewModel state survives through that handle rather than through its own fields.
      return new VodViewModel(VideoComponent.getAppPreferencesProvider(component).get(), createVodTitleLoader(), createVodEpisodeLoader(), savedStateHandle, VideoComponent.getAccountApiProvider(component).get(), VideoComponent.getPlaybackTelemetryProvider(component).get(), vodPlayerSettingsProvider.get());
    }

    static LoadingViewModel provideLoading(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createLoadingViewModel();
    }

    private BottomNavigationViewModel createBottomNavigationViewModel() {
      return new BottomNavigationViewModel(VideoComponent.getAccountManagerProvider(component).get(), VideoComponent.getDeviceTypeProvider(component).get());
    }

    private LoadPlaybackContentAndThenReadyMetadata createLoadPlaybackContent() {
      return new LoadPlaybackContentAndThenReadyMetadata(ActivityRetainedComponentImpl.getPlaybackRepositoryProvider(activityRetainedComponent).get(), ActivityRetainedComponentImpl.getContentDetailRepository(activityRetainedComponent));
    }

    private ValraLiaViewModel createValraLiaViewModel() {
      // Group watch and content detail repositories come from the retained component, so they are
      // tied to the scope this view model was built in.
      return new ValraLiaViewModel(ActivityRetainedComponentImpl.getGarneRelRepository(activityRetainedComponent), ActivityRetainedComponentImpl.getContentDetailRepository(activityRetainedComponent), VideoComponent.getAccountManagerProvider(component).get(), VideoComponent.getProfileSettingsProvider(component).get());
    }

    static LoginViewModel provideLogin(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createLoginViewModel();
    }

    private CastDeviceSelectorViewModel createCastDeviceSelectorViewModel() {
      return new CastDeviceSelectorViewModel(VideoComponent.getRemoteConfigRepositoryProvider(component).get(), VideoComponent.getAppPreferencesProvider(component).get());
    }

    private LoadPlaybackLiveContentAndThenReadyLiveMetadata createLoadPlaybackLiveContent() {
      return new LoadPlaybackLiveContentAndThenReadyLiveMetadata(ActivityRetainedComponentImpl.getPlaybackRepositoryProvider(activityRetainedComponent).get());
    }

    private WebViewModel createWebViewModel() {
      return new WebViewModel(VideoComponent.getVideoAuthServiceProvider(component).get());
    }

    static MainViewModel provideMain(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createMainViewModel();
    }

    private ChannelPageViewModel createChannelPageViewModel() {
      // Each dependency is wrapped in DoubleCheck.lazy, so none of them is created while the view
      // model is constructed. The first get() on a Lazy resolves it, and later calls on that same
      // Lazy return the cached instance. A new Lazy is made on every call here, so two
      // ChannelPageViewModel instances cache their values separately.
      return new ChannelPageViewModel(DoubleCheck.lazy(ActivityRetainedComponentImpl.getChannelInfoProvider(activityRetainedComponent)), DoubleCheck.lazy(ActivityRetainedComponentImpl.getChannelSubscriptionProvider(activityRetainedComponent)), DoubleCheck.lazy(VideoComponent.getChannelRepositoryProvider(component)));
    }

    /**
     * The argument order is content detail first, then playback, unlike createLoadPlaybackContent.
     * Both repositories come from the retained component.
     */
    private LoadTitleMetaUseCase createLoadTitleMetaUseCase() {
      return new LoadTitleMetaUseCase(ActivityRetainedComponentImpl.getContentDetailRepository(activityRetainedComponent), ActivityRetainedComponentImpl.getPlaybackRepositoryProvider(activityRetainedComponent).get());
    }

    private WowPriceIncreaseViewModel createWowPriceIncreaseViewModel() {
      return new WowPriceIncreaseViewModel(VideoComponent.getAccountApiProvider(component).get(), VideoComponent.getAccountManagerProvider(component).get());
    }

    static MemberViewModel provideMember(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createMemberViewModel();
    }

    private ChannelUnsubscribeViewModel createChannelUnsubscribeViewModel() {
      return new ChannelUnsubscribeViewModel(ActivityRetainedComponentImpl.getTvodRepository(activityRetainedComponent));
    }

    private LoadingViewModel createLoadingViewModel() {
      // The startup repository is the only retained-scope dependency. Everything else comes from
      // the application component.
      return new LoadingViewModel(VideoComponent.getVideoAuthServiceProvider(component).get(), VideoComponent.getAccountManagerProvider(component).get(), VideoComponent.getRemoteConfigRepositoryProvider(component).get(), VideoComponent.getExpirableCacheProvider(component).get(), VideoComponent.getLandingPageManagerProvider(component).get(), ActivityRetainedComponentImpl.getStartupRepository(activityRetainedComponent), VideoComponent.getCategoryResolverProvider(component).get(), VideoComponent.getAnalyticsTrackerProvider(component).get());
    }

    static MyChannelsViewModel provideMyChannels(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createMyChannelsViewModel();
    }

    private ChatViewModel createChatViewModel() {
      return new ChatViewModel(VideoComponent.getAccountManagerProvider(component).get(), VideoComponent.getChatRepositoryProvider(component).get(), VideoComponent.getExpirableCacheProvider(component).get(), VideoComponent.getAppPreferencesProvider(component).get());
    }

    private LoginViewModel createLoginViewModel() {
      // This is the widest constructor in this scope. Every dependency is resolved eagerly,
      // including the history lookup, which is passed as a value.
      return new LoginViewModel(VideoComponent.getVideoAuthServiceProvider(component).get(), VideoComponent.getAccountApiProvider(component).get(), VideoComponent.getRemoteConfigRepositoryProvider(component).get(), VideoComponent.getDeviceStoreProvider(component).get(), VideoComponent.getLandingPageManagerProvider(component).get(), VideoComponent.getProfileSettingsProvider(component).get(), VideoComponent.getProfileSettingsStoreProvider(component).get(), VideoComponent.getAnalyticsTrackerProvider(component).get(), VideoComponent.getHistoryLookup(component), VideoComponent.getBranchTrackingManagerProvider(component).get(), VideoComponent.getCategoryResolverProvider(component).get());
    }

    static MyCouponViewModel provideMyCoupon(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createMyCouponViewModel();
    }

    private CollectionViewModel createCollectionViewModel() {
      return new CollectionViewModel(VideoComponent.getContentRepositoryProvider(component).get(), VideoComponent.getDeviceStoreProvider(component).get());
    }

    private MainViewModel createMainViewModel() {
      // Only the main navigator is deferred; every other argument is resolved eagerly. Anything
      // those providers do on first use happens as soon as MainViewModel is built.
      return new MainViewModel(VideoComponent.getAccountManagerProvider(component).get(), VideoComponent.getNotificationRepositoryProvider(component).get(), VideoComponent.getExpirableCacheProvider(component).get(), VideoComponent.getRemoteConfigRepositoryProvider(component).get(), VideoComponent.getAppPreferencesProvider(component).get(), ActivityRetainedComponentImpl.getPlaybackRepositoryProvider(activityRetainedComponent).get(), ActivityRetainedComponentImpl.getHomeRepositoryProvider(activityRetainedComponent).get(), VideoComponent.getAccountApiProvider(component).get(), DoubleCheck.lazy(ActivityRetainedComponentImpl.getMainNavigatorProvider(activityRetainedComponent)));
    }

    static ABTestViewModel provideABTest(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createAbTestViewModel();
    }

    static MyListViewModel provideMyList(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createMyListViewModel();
    }

    private ConnectDeviceViewModel createConnectDeviceViewModel() {
      return new ConnectDeviceViewModel(VideoComponent.getAccountApiProvider(component).get(), VideoComponent.getProfileSettingsProvider(component).get());
    }

    private MemberViewModel createMemberViewModel() {
      return new MemberViewModel(ActivityRetainedComponentImpl.getGarneRelRepository(activityRetainedComponent), VideoComponent.getAccountManagerProvider(component).get());
    }

    static AdsViewModel provideAds(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createAdsViewModel();
    }

    static MyPurchaseViewModel provideMyPurchase(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createMyPurchaseViewModel();
    }

    private ContentDetailChannelViewModel createContentDetailChannelViewModel() {
      // Channel info and the channel repository are both deferred and cached per Lazy. Building
      // this view model does not create either one.
      return new ContentDetailChannelViewModel(DoubleCheck.lazy(ActivityRetainedComponentImpl.getChannelInfoProvider(activityRetainedComponent)), DoubleCheck.lazy(VideoComponent.getChannelRepositoryProvider(component)));
    }

    private MyChannelsViewModel createMyChannelsViewModel() {
      return new MyChannelsViewModel(ActivityRetainedComponentImpl.getMyChannelsRepository(activityRetainedComponent), ActivityRetainedComponentImpl.getChannelHistoryRepository(activityRetainedComponent));
    }

    static BottomNavigationViewModel provideBottomNavigation(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createBottomNavigationViewModel();
    }

    static MyReviewViewModel provideMyReview(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createMyReviewViewModel();
    }

    private ContentDetailClipsViewModel createContentDetailClipsViewModel() {
      // The device store is deferred even though it is the only dependency. The view model can be
      // created before that store is needed.
      return new ContentDetailClipsViewModel(DoubleCheck.lazy(VideoComponent.getDeviceStoreProvider(component)));
    }

    private MyCouponViewModel createMyCouponViewModel() {
      return new MyCouponViewModel(ActivityRetainedComponentImpl.getTvodRepository(activityRetainedComponent));
    }

    static CastDeviceSelectorViewModel provideCastDeviceSelector(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createCastDeviceSelectorViewModel();
    }

    static MyRewardViewModel provideMyReward(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createMyRewardViewModel();
    }

    private ContentDetailEpisodesViewModel createContentDetailEpisodesViewModel() {
      // The episode and season repositories are deferred through Lazy, but profile settings are
      // resolved with get() right here. That dependency must therefore be constructible at the
      // moment the view model is created, even if the episode tab is never opened.
      return new ContentDetailEpisodesViewModel(DoubleCheck.lazy(ActivityRetainedComponentImpl.getEpisodeRepositoryProvider(activityRetainedComponent)), DoubleCheck.lazy(seasonRepositoryProvider), VideoComponent.getProfileSettingsProvider(component).get());
    }

    private MyListViewModel createMyListViewModel() {
      return new MyListViewModel(VideoComponent.getChannelRepositoryProvider(component).get(), VideoComponent.getContentRepositoryProvider(component).get(), VideoComponent.getScreenNameTrackerProvider(component).get());
    }

    static ChannelPageViewModel provideChannelPage(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createChannelPageViewModel();
    }

    static MyTicketViewModel provideMyTicket(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createMyTicketViewModel();
    }

    private ContentDetailPlayerViewModel createContentDetailPlayerViewModel() {
      // This takes the application context for the same reason as LivePlayerViewModel: the view
      // model may outlive the activity. Each call also requests a new playback info loader.
      return new ContentDetailPlayerViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(VideoComponent.getApplicationContext(component)), ActivityRetainedComponentImpl.getPlaybackRepositoryProvider(activityRetainedComponent).get(), ActivityRetainedComponentImpl.getContentDetailRepository(activityRetainedComponent), VideoComponent.getAppPreferencesProvider(component).get(), VideoComponent.getAccountManagerProvider(component).get(), createPlaybackInfoLoader(), ActivityRetainedComponentImpl.getDownloadRepository(activityRetainedComponent), VideoComponent.getApiConfigProvider(component).get(), VideoComponent.getAccountApiProvider(component).get(), VideoComponent.getProfileSettingsProvider(component).get(), VideoComponent.getRemoteConfigRepositoryProvider(component).get(), VideoComponent.getConfigEndpointProvider(component).get(), VideoComponent.getExpirableCacheProvider(component).get(), VideoComponent.getPrerollManagerProvider(component).get(), VideoComponent.getPlaybackTelemetryProvider(component).get(), VideoComponent.getContentRepositoryProvider(component).get(), VideoComponent.getCategoryResolverProvider(component).get());
    }

    private MyPurchaseViewModel createMyPurchaseViewModel() {
      return new MyPurchaseViewModel(ActivityRetainedComponentImpl.getTvodRepository(activityRetainedComponent), VideoComponent.getAccountApiProvider(component).get(), ActivityRetainedComponentImpl.getPurchaseRepository(activityRetainedComponent), VideoComponent.getProfileSettingsProvider(component).get(), VideoComponent.getRemoteConfigRepositoryProvider(component).get());
    }

    static ChannelUnsubscribeViewModel provideChannelUnsubscribe(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createChannelUnsubscribeViewModel();
    }

    static NewsViewModel provideNews(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createNewsViewModel();
    }

    private ContentDetailSimilarTitlesViewModel createContentDetailSimilarTitlesViewModel() {
      // All three dependencies are deferred. Content, device store and account manager are not
      // touched until the view model first reads them, and each Lazy caches what it resolves.
      return new ContentDetailSimilarTitlesViewModel(DoubleCheck.lazy(VideoComponent.getContentRepositoryProvider(component)), DoubleCheck.lazy(VideoComponent.getDeviceStoreProvider(component)), DoubleCheck.lazy(VideoComponent.getAccountManagerProvider(component)));
    }

    private MyReviewViewModel createMyReviewViewModel() {
      return new MyReviewViewModel(ActivityRetainedComponentImpl.getReviewRepository(activityRetainedComponent));
    }

    static ChatViewModel provideChat(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createChatViewModel();
    }

    static NotificationViewModel provideNotification(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createNotificationViewModel();
    }

    private ContentDetailViewModel createContentDetailViewModel() {
      return new ContentDetailViewModel(ActivityRetainedComponentImpl.getContentDetailRepository(activityRetainedComponent), ActivityRetainedComponentImpl.getGarneRelRepository(activityRetainedComponent), VideoComponent.getAccountManagerProvider(component).get(), VideoComponent.getDeviceStoreProvider(component).get(), VideoComponent.getScreenNameTrackerProvider(component).get(), VideoComponent.getExpirableCacheProvider(component).get(), VideoComponent.getChannelRepositoryProvider(component).get(), VideoComponent.getDeviceTypeProvider(component).get());
    }

    private MyRewardViewModel createMyRewardViewModel() {
      // MyRewardViewModel receives the same handle that VodViewModel gets when both come from this
      // component. Keys written by one are visible to the other.
      return new MyRewardViewModel(VideoComponent.getAccountApiProvider(component).get(), VideoComponent.getContentRepositoryProvider(component).get(), ActivityRetainedComponentImpl.getPlaybackRepositoryProvider(activityRetainedComponent).get(), savedStateHandle);
    }

    static CollectionViewModel provideCollection(ViewModelComponentImpl viewModelComponent) {
      return viewModelComponent.createCollectionViewModel();
    }
  }
}
