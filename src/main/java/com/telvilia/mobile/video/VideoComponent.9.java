package com.telvilia.mobile.video;

import ads.AdsRepository;
import app.analytics6.AnalyticsTracker;
import android.app.Activity;
import android.app.Service;
import android.view.View;
import app.api.MyListApi;
import app.api.OrderApi;
import app.api.SportsApi;
import app.base.ListFragmentInjector;
import app.base.PlayerFragmentInjector;
import catalog.CatalogItem;
import com.telvilia.mobile.video.commons.helpers.BottomNavigationActivity;
import com.telvilia.mobile.video.commons.views.ImageMatrixFactory;
import com.telvilia.mobile.video.features.connectdevice.ConnectDeviceActivity;
import com.telvilia.mobile.video.features.contentdetail.episode.EpisodeSearchActivity;
import com.telvilia.mobile.video.features.cpplayer.CpLocalStorageModule;
import com.telvilia.mobile.video.features.cpplayer.CpPlayerVerificationActivity;
import com.telvilia.mobile.video.features.cpplayer.CpRepositoryModule;
import com.telvilia.mobile.video.features.download.TicketDetailActivity;
import com.telvilia.mobile.video.features.download.TicketViewerActivity;
import com.telvilia.mobile.video.features.eventschedule.EventSchedulesActivity;
import com.telvilia.mobile.video.features.gamification.club.EvriVelActivity;
import com.telvilia.mobile.video.features.gamification.club.error.GamificationErrorActivity;
import com.telvilia.mobile.video.features.gamification.leaderboard.EvriVelLeaderBoardActivity;
import com.telvilia.mobile.video.features.gamification.myreward.MyRewardActivity;
import com.telvilia.mobile.video.features.gamification.reward.GamificationRewardActivity;
import com.telvilia.mobile.video.features.garnerel.browser.RoomBrowserActivity;
import com.telvilia.mobile.video.features.garnerel.creation.RoomCreationActivity;
import com.telvilia.mobile.video.features.live.EventDetailActivity;
import com.telvilia.mobile.video.features.loading.LoadingActivity;
import com.telvilia.mobile.video.features.login.LoginActivity;
import com.telvilia.mobile.video.features.main.MainActivity;
import com.telvilia.mobile.video.features.onboarding.OnboardingActivity;
import com.telvilia.mobile.video.features.onboarding.v2.OnboardingV2Activity;
import com.telvilia.mobile.video.features.player.CastActivity;
import com.telvilia.mobile.video.features.player.LivePlayerActivity;
import com.telvilia.mobile.video.features.player.LivePlayerActivityInjector;
import com.telvilia.mobile.video.features.player.NewsPlayerActivity;
import com.telvilia.mobile.video.features.player.PlayerActivity;
import com.telvilia.mobile.video.features.player.PlayerActivityInjector;
import com.telvilia.mobile.video.features.player.VodPlayerActivity;
import com.telvilia.mobile.video.features.profile.ProfileActivity;
import com.telvilia.mobile.video.features.profile.ProfilePinActivity;
import com.telvilia.mobile.video.features.promotion.PromotionActivity;
import com.telvilia.mobile.video.features.review.ReviewActivity;
import com.telvilia.mobile.video.features.splash.NotificationTrampolineActivity;
import com.telvilia.mobile.video.features.splash.NotificationTrampolineMembersInjector;
import com.telvilia.mobile.video.features.splash.SplashActivity;
import com.telvilia.mobile.video.features.tvod.PaymentConfirmationActivity;
import com.telvilia.mobile.video.features.web.views.PopupWebViewActivity;
import com.telvilia.mobile.video.features.web.views.VerificationWebViewActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import app.config.MarketingStore;
import app.config.RealtimeDatabaseProvider;
import app.auth.ContentService;
import dagger.internal.Preconditions;
import app.dao.WatchLaterDao;
import app.auth.DiscoverRepositoryImpl;
import data.PlayerSessionRepository;
import data.PlayerSessionRepositoryImpl;
import data.PlaylistRepository;
import app.auth.PlaylistRepositoryImpl;
import app.auth.SettingsRepositoryImpl;
import app.di2.AppModule;
import di.DatabaseModule;
import di.RetainedComponentModule;
import api.HttpApi;
import lifecycle.LifecycleModule;
import mapping.ItemMapper;
import mapping.ResponseMapper;
import models.ContentCard;
import models.EpisodeCard;
import models.HomeSection;
import models.ProgramCard;
import models.PromotionCard;
import models.SportsCard;
import app.notification2.PushNotificationHelper;
import oauth.OAuthConfig;
import settings.SearchHistoryStore;
import app.dao.SettingsDao;

// Application dependency graph; its nested builders and components inject activities,
// views and services.
public final class VideoComponent extends SettingsManager {
  /**
   * The provider fields are not final, so they can be assigned after construction. Each must be
   * set before anything calls get() on it.
   */
  private vn.a_2<ItemMapper<CatalogItem>> catalogItemMapperProvider;

  private vn.a_2<MarketingStore> marketingStoreProvider;

  /**
   * homeMapperProvider, detailMapperProvider and searchMapperProvider all have the ResponseMapper
   * type. Only the field names tell them apart, so exchanging two of their assignments would still
   * compile.
   */
  private vn.a_2<ResponseMapper> homeMapperProvider;

  private vn.a_2<ItemMapper<HomeSection>> homeSectionMapperProvider;

  private vn.a_2<ContentService> contentServiceProvider;

  private vn.a_2<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * The implementation and its interface type each have their own provider field. A change to how
   * the player session repository is built has to keep both fields in step.
   */
  private vn.a_2<PlayerSessionRepositoryImpl> playerSessionRepositoryImplProvider;

  private vn.a_2<PlayerSessionRepository> playerSessionRepositoryProvider;

  private vn.a_2<RealtimeDatabaseProvider> realtimeDatabaseProvider;

  private vn.a_2<ImageMatrixFactory> imageMatrixFactoryProvider;

  private vn.a_2<ResponseMapper> detailMapperProvider;

  private vn.a_2<WatchLaterDao> watchLaterDaoProvider;

  private vn.a_2<ItemMapper<ContentCard>> contentCardMapperProvider;

  private vn.a_2<ItemMapper<ProgramCard>> programCardMapperProvider;

  /**
   * As with the player session repository, the playlist repository has separate provider fields
   * for the implementation and the interface.
   */
  private vn.a_2<PlaylistRepositoryImpl> playlistRepositoryImplProvider;

  private vn.a_2<PlaylistRepository> playlistRepositoryProvider;

  private vn.a_2<ItemMapper<EpisodeCard>> episodeCardMapperProvider;

  private vn.a_2<ItemMapper<SportsCard>> sportsCardMapperProvider;

  private vn.a_2<SportsApi> sportsApiProvider;

  private vn.a_2<SettingsRepositoryImpl> settingsRepositoryImplProvider;

  private vn.a_2<ItemMapper<PromotionCard>> promotionCardMapperProvider;

  private vn.a_2<ResponseMapper> searchMapperProvider;

  private vn.a_2<AdsRepository> adsRepositoryProvider;

  private vn.a_2<SettingsDao> settingsDaoProvider;

  private vn.a_2<OrderApi> orderApiProvider;

  private vn.a_2<SearchHistoryStore.Builder> searchHistoryStoreBuilderProvider;

  private vn.a_2<MyListApi> myListApiProvider;

  private vn.a_2<PushNotificationHelper> pushNotificationHelperProvider;

  private vn.a_2<OAuthConfig> oAuthConfigProvider;

  private vn.a_2<HttpApi> httpApiProvider;

  private vn.a_2<DiscoverRepositoryImpl> discoverRepositoryImplProvider;

  /**
   * The three module fields are final and set once, so each stays the same instance for the life
   * of this graph.
   */
  private final AppModule appModule;

  private final xl.a_2 applicationContextModule;

  private final DatabaseModule databaseModule;

  private static final class ViewComponentImpl extends ActivityInjectionBase {
    /**
     * Self-reference kept beside the parent references; it always equals this.
     */
    private final ViewComponentImpl viewComponentImpl = this;

    /**
     * The nested component classes are static and carry no implicit outer instance. This explicit
     * reference is their only route to the application-level providers.
     */
    private final VideoComponent videoComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl;

    /**
     * Keeps the whole parent chain (application graph, retained, activity and fragment components)
     * so this component can reach bindings at every outer level.
     */
    private ViewComponentImpl(VideoComponent videoComponent,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, FragmentComponentImpl fragmentComponentParam,
        View viewParam) {
      this.videoComponent = videoComponent;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.fragmentComponentImpl = fragmentComponentParam;
    }
  }

  /**
   * The nested class reuses the simple name of the interface it implements, and that name shadows
   * the package-level one inside VideoComponent. The implements clause therefore spells the
   * interface out in full; a bare name would make the class extend itself.
   */
  private static final class ActivityComponentBuilder
      implements com.telvilia.mobile.video.ActivityComponentBuilder {
    private final VideoComponent videoComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Null until activity(...) is called. A second call replaces the earlier activity, and build()
     * uses the last one set.
     */
    private Activity activity;

    private ActivityComponentBuilder(VideoComponent videoComponent,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.videoComponent = videoComponent;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activityParam) {
      // A null activity fails here with NullPointerException, at the setter, before build() is
      // ever reached.
      this.activity = Preconditions.checkNotNull(activityParam);
      return this;
    }

    @Override
    public FeatureComponentBase build() {
      // Throws IllegalStateException when activity(...) was never called, so no activity component
      // is ever built without its activity.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Every build creates a new CpLocalStorageModule, so two activity components never share a
      // module instance. The application graph and the retained parent are passed through
      // unchanged.
      return new ActivityComponentImpl(videoComponent, activityRetainedComponentImpl, new CpLocalStorageModule(), activity);
    }
  }

  /**
   * Like ActivityComponentBuilder, this class shares its simple name with the interface it
   * implements, so only the fully qualified name in the implements clause reaches the interface.
   */
  private static final class ServiceComponentBuilder
      implements com.telvilia.mobile.video.ServiceComponentBuilder {
    private final VideoComponent videoComponent;

    /**
     * Null until service(...) is called; the last value set is the one build() uses.
     */
    private Service service;

    private ServiceComponentBuilder(VideoComponent videoComponent) {
      this.videoComponent = videoComponent;
    }

    @Override
    public ServiceComponentBuilder service(Service serviceParam) {
      // A null service fails here with NullPointerException rather than later in build().
      this.service = Preconditions.checkNotNull(serviceParam);
      return this;
    }

    @Override
    public NotificationComponentBase build() {
      // Throws IllegalStateException when service(...) was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      // Every Service, whatever its subclass, gets a CloudMessagingServiceComponent built from the
      // application graph and that service.
      return new CloudMessagingServiceComponent(videoComponent, service);
    }
  }

  /**
   * The simple name matches the Hilt builder interface, so the interface is named in full here to
   * keep it apart from this nested class.
   */
  private static final class ActivityRetainedComponentBuilder
      implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final VideoComponent videoComponent;

    private ActivityRetainedComponentBuilder(VideoComponent videoComponent) {
      this.videoComponent = videoComponent;
    }

    @Override
    public ViewComponentBase build() {
      // Needs no input. All three modules are created new for each retained component, so repeated
      // builds never share module instances.
      return new ActivityRetainedComponentImpl(videoComponent, new LifecycleModule(),
          new CpRepositoryModule(), new RetainedComponentModule());
    }
  }

  /**
   * Activity-level component. Each inject method fills one activity type's members from the
   * application graph held in videoComponent and returns the same instance.
   */
  private static final class ActivityComponentImpl extends FeatureComponentBase {
    private final VideoComponent videoComponent;

    /**
     * Self-reference; it always equals this.
     */
    private final ActivityComponentImpl activityComponentImpl = this;

    /**
     * Supplied by ActivityComponentBuilder.build, one new instance per component.
     */
    private final CpLocalStorageModule cpLocalStorageModule;

    /**
     * Fills the five members shared by the player-style activities: clock, logger, tracker,
     * session and config. Most inject methods below repeat the same five calls in the same order,
     * so a member added or removed here has to be changed in each of them. The argument is mutated
     * in place and returned, which is why the result may be ignored.
     */
    @CanIgnoreReturnValue
    private BottomNavigationActivity injectCommonsHelper(
        BottomNavigationActivity commonsHelperParam) {
      // Each get() runs when the activity is injected, so the activity receives whatever the
      // provider yields at that moment.
      PlayerFragmentInjector.injectClock(commonsHelperParam,
          videoComponent.provideProfileSettingsProvider.get());
      PlayerFragmentInjector.injectLogger(commonsHelperParam,
          videoComponent.providePlaybackTelemetryProvider.get());
      PlayerFragmentInjector.injectTracker(commonsHelperParam,
          videoComponent.provideAnalyticsTrackerProvider.get());
      PlayerFragmentInjector.injectSession(commonsHelperParam,
          videoComponent.providePlayerSessionProvider.get());
      PlayerFragmentInjector.injectConfig(commonsHelperParam,
          videoComponent.provideScreenNameTrackerProvider.get());
      return commonsHelperParam;
    }

    @CanIgnoreReturnValue
    private CastActivity injectCastActivity(CastActivity castActivity) {
      PlayerFragmentInjector.injectClock(castActivity,
          videoComponent.provideProfileSettingsProvider.get());
      PlayerFragmentInjector.injectLogger(castActivity,
          videoComponent.providePlaybackTelemetryProvider.get());
      PlayerFragmentInjector.injectTracker(castActivity,
          videoComponent.provideAnalyticsTrackerProvider.get());
      PlayerFragmentInjector.injectSession(castActivity,
          videoComponent.providePlayerSessionProvider.get());
      PlayerFragmentInjector.injectConfig(castActivity,
          videoComponent.provideScreenNameTrackerProvider.get());
      return castActivity;
    }

    @CanIgnoreReturnValue
    private ConnectDeviceActivity injectConnectDeviceActivity(
        ConnectDeviceActivity connectDeviceActivity) {
      PlayerFragmentInjector.injectClock(connectDeviceActivity,
          videoComponent.provideProfileSettingsProvider.get());
      PlayerFragmentInjector.injectLogger(connectDeviceActivity,
          videoComponent.providePlaybackTelemetryProvider.get());
      PlayerFragmentInjector.injectTracker(connectDeviceActivity,
          videoComponent.provideAnalyticsTrackerProvider.get());
      PlayerFragmentInjector.injectSession(connectDeviceActivity,
          videoComponent.providePlayerSessionProvider.get());
      PlayerFragmentInjector.injectConfig(connectDeviceActivity,
          videoComponent.provideScreenNameTrackerProvider.get());
      return connectDeviceActivity;
    }

    @CanIgnoreReturnValue
    private CpPlayerVerificationActivity injectCpPlayerVerificationActivity(
        CpPlayerVerificationActivity cpPlayerVerificationActivity) {
      PlayerFragmentInjector.injectClock(cpPlayerVerificationActivity,
          videoComponent.provideProfileSettingsProvider.get());
      PlayerFragmentInjector.injectLogger(cpPlayerVerificationActivity,
          videoComponent.providePlaybackTelemetryProvider.get());
      PlayerFragmentInjector.injectTracker(cpPlayerVerificationActivity,
          videoComponent.provideAnalyticsTrackerProvider.get());
      PlayerFragmentInjector.injectSession(cpPlayerVerificationActivity,
          videoComponent.providePlayerSessionProvider.get());
      PlayerFragmentInjector.injectConfig(cpPlayerVerificationActivity,
          videoComponent.provideScreenNameTrackerProvider.get());
      return cpPlayerVerificationActivity;
    }

    @CanIgnoreReturnValue
    private EpisodeSearchActivity injectEpisodeSearchActivity(
        EpisodeSearchActivity episodeSearchActivity) {
      PlayerFragmentInjector.injectClock(episodeSearchActivity,
          videoComponent.provideProfileSettingsProvider.get());
      PlayerFragmentInjector.injectLogger(episodeSearchActivity,
          videoComponent.providePlaybackTelemetryProvider.get());
      PlayerFragmentInjector.injectTracker(episodeSearchActivity,
          videoComponent.provideAnalyticsTrackerProvider.get());
      PlayerFragmentInjector.injectSession(episodeSearchActivity,
          videoComponent.providePlayerSessionProvider.get());
      PlayerFragmentInjector.injectConfig(episodeSearchActivity,
          videoComponent.provideScreenNameTrackerProvider.get());
      return episodeSearchActivity;
    }

    @CanIgnoreReturnValue
    private EventDetailActivity injectEventDetailActivity(EventDetailActivity eventDetailActivity) {
      PlayerFragmentInjector.injectClock(eventDetailActivity,
          videoComponent.provideProfileSettingsProvider.get());
      PlayerFragmentInjector.injectLogger(eventDetailActivity,
          videoComponent.providePlaybackTelemetryProvider.get());
      PlayerFragmentInjector.injectTracker(eventDetailActivity,
          videoComponent.provideAnalyticsTrackerProvider.get());
      PlayerFragmentInjector.injectSession(eventDetailActivity,
          videoComponent.providePlayerSessionProvider.get());
      PlayerFragmentInjector.injectConfig(eventDetailActivity,
          videoComponent.provideScreenNameTrackerProvider.get());
      return eventDetailActivity;
    }

    @CanIgnoreReturnValue
    private EventSchedulesActivity injectEventSchedulesActivity(
        EventSchedulesActivity eventSchedulesActivity) {
      PlayerFragmentInjector.injectClock(eventSchedulesActivity,
          videoComponent.provideProfileSettingsProvider.get());
      PlayerFragmentInjector.injectLogger(eventSchedulesActivity,
          videoComponent.providePlaybackTelemetryProvider.get());
      PlayerFragmentInjector.injectTracker(eventSchedulesActivity,
          videoComponent.provideAnalyticsTrackerProvider.get());
      PlayerFragmentInjector.injectSession(eventSchedulesActivity,
          videoComponent.providePlayerSessionProvider.get());
      PlayerFragmentInjector.injectConfig(eventSchedulesActivity,
          videoComponent.provideScreenNameTrackerProvider.get());
      return eventSchedulesActivity;
    }

    @CanIgnoreReturnValue
    private GamificationErrorActivity injectGamificationErrorActivity(
        GamificationErrorActivity gamificationErrorActivity) {
      PlayerFragmentInjector.injectClock(gamificationErrorActivity,
          videoComponent.provideProfileSettingsProvider.get());
      PlayerFragmentInjector.injectLogger(gamificationErrorActivity,
          videoComponent.providePlaybackTelemetryProvider.get());
      PlayerFragmentInjector.injectTracker(gamificationErrorActivity,
          videoComponent.provideAnalyticsTrackerProvider.get());
      PlayerFragmentInjector.injectSession(gamificationErrorActivity,
          videoComponent.providePlayerSessionProvider.get());
      PlayerFragmentInjector.injectConfig(gamificationErrorActivity,
          videoComponent.provideScreenNameTrackerProvider.get());
      return gamificationErrorActivity;
    }

    @CanIgnoreReturnValue
    private GamificationRewardActivity injectGamificationRewardActivity(
        GamificationRewardActivity gamificationRewardActivity) {
      PlayerFragmentInjector.injectClock(gamificationRewardActivity,
          videoComponent.provideProfileSettingsProvider.get());
      PlayerFragmentInjector.injectLogger(gamificationRewardActivity,
          videoComponent.providePlaybackTelemetryProvider.get());
      PlayerFragmentInjector.injectTracker(gamificationRewardActivity,
          videoComponent.provideAnalyticsTrackerProvider.get());
      PlayerFragmentInjector.injectSession(gamificationRewardActivity,
          videoComponent.providePlayerSessionProvider.get());
      PlayerFragmentInjector.injectConfig(gamificationRewardActivity,
          videoComponent.provideScreenNameTrackerProvider.get());
      return gamificationRewardActivity;
    }

    @CanIgnoreReturnValue
    private LivePlayerActivity injectLivePlayerActivity(LivePlayerActivity livePlayerActivity) {
      PlayerFragmentInjector.injectClock(livePlayerActivity,
          videoComponent.provideProfileSettingsProvider.get());
      PlayerFragmentInjector.injectLogger(livePlayerActivity,
          videoComponent.providePlaybackTelemetryProvider.get());
      PlayerFragmentInjector.injectTracker(livePlayerActivity,
          videoComponent.provideAnalyticsTrackerProvider.get());
      PlayerFragmentInjector.injectSession(livePlayerActivity,
          videoComponent.providePlayerSessionProvider.get());
      PlayerFragmentInjector.injectConfig(livePlayerActivity,
          videoComponent.provideScreenNameTrackerProvider.get());
      // LivePlayerActivity and PlayerActivity are the only activities here that also receive a
      // watch-room helper. It is set after the five shared members, through the activity's own
      // injector.
      LivePlayerActivityInjector.injectValraLiaHelper(livePlayerActivity, provideValraLiaHelper());
      return livePlayerActivity;
    }

    @CanIgnoreReturnValue
    private LoadingActivity injectLoadingActivity(LoadingActivity loadingActivity) {
      PlayerFragmentInjector.injectClock(loadingActivity,
          videoComponent.provideProfileSettingsProvider.get());
      PlayerFragmentInjector.injectLogger(loadingActivity,
          videoComponent.providePlaybackTelemetryProvider.get());
      PlayerFragmentInjector.injectTracker(loadingActivity,
          videoComponent.provideAnalyticsTrackerProvider.get());
      PlayerFragmentInjector.injectSession(loadingActivity,
          videoComponent.providePlayerSessionProvider.get());
      PlayerFragmentInjector.injectConfig(loadingActivity,
          videoComponent.provideScreenNameTrackerProvider.get());
      return loadingActivity;
    }

    @CanIgnoreReturnValue
    private LoginActivity injectLoginActivity(LoginActivity loginActivity) {
      PlayerFragmentInjector.injectClock(loginActivity,
          videoComponent.provideProfileSettingsProvider.get());
      PlayerFragmentInjector.injectLogger(loginActivity,
          videoComponent.providePlaybackTelemetryProvider.get());
      PlayerFragmentInjector.injectTracker(loginActivity,
          videoComponent.provideAnalyticsTrackerProvider.get());
      PlayerFragmentInjector.injectSession(loginActivity,
          videoComponent.providePlayerSessionProvider.get());
      PlayerFragmentInjector.injectConfig(loginActivity,
          videoComponent.provideScreenNameTrackerProvider.get());
      return loginActivity;
    }

    @CanIgnoreReturnValue
    private MainActivity injectMainActivity(MainActivity mainActivity) {
      PlayerFragmentInjector.injectClock(mainActivity,
          videoComponent.provideProfileSettingsProvider.get());
      PlayerFragmentInjector.injectLogger(mainActivity,
          videoComponent.providePlaybackTelemetryProvider.get());
      PlayerFragmentInjector.injectTracker(mainActivity,
          videoComponent.provideAnalyticsTrackerProvider.get());
      PlayerFragmentInjector.injectSession(mainActivity,
          videoComponent.providePlayerSessionProvider.get());
      PlayerFragmentInjector.injectConfig(mainActivity,
          videoComponent.provideScreenNameTrackerProvider.get());
      return mainActivity;
    }

    @CanIgnoreReturnValue
    private MyRewardActivity injectMyRewardActivity(MyRewardActivity myRewardActivity) {
      PlayerFragmentInjector.injectClock(myRewardActivity,
          videoComponent.provideProfileSettingsProvider.get());
      PlayerFragmentInjector.injectLogger(myRewardActivity,
          videoComponent.providePlaybackTelemetryProvider.get());
      PlayerFragmentInjector.injectTracker(myRewardActivity,
          videoComponent.provideAnalyticsTrackerProvider.get());
      PlayerFragmentInjector.injectSession(myRewardActivity,
          videoComponent.providePlayerSessionProvider.get());
      PlayerFragmentInjector.injectConfig(myRewardActivity,
          videoComponent.provideScreenNameTrackerProvider.get());
      return myRewardActivity;
    }

    @CanIgnoreReturnValue
    private NewsPlayerActivity injectNewsPlayerActivity(NewsPlayerActivity newsPlayerActivity) {
      PlayerFragmentInjector.injectClock(newsPlayerActivity,
          videoComponent.provideProfileSettingsProvider.get());
      PlayerFragmentInjector.injectLogger(newsPlayerActivity,
          videoComponent.providePlaybackTelemetryProvider.get());
      PlayerFragmentInjector.injectTracker(newsPlayerActivity,
          videoComponent.provideAnalyticsTrackerProvider.get());
      PlayerFragmentInjector.injectSession(newsPlayerActivity,
          videoComponent.providePlayerSessionProvider.get());
      PlayerFragmentInjector.injectConfig(newsPlayerActivity,
          videoComponent.provideScreenNameTrackerProvider.get());
      return newsPlayerActivity;
    }

    @CanIgnoreReturnValue
    private NotificationTrampolineActivity injectNotificationTrampolineActivity(
        NotificationTrampolineActivity notificationTrampolineActivity) {
      // NotificationTrampolineActivity goes through its own members injector and gets none of the
      // five shared members. It receives the group-watch logger, the profile settings and the auth
      // service instead, set in the order third, second, first.
      NotificationTrampolineMembersInjector.injectThirdDependency(
          notificationTrampolineActivity,
          videoComponent.provideGarneRelLoggerProvider.get());
      NotificationTrampolineMembersInjector.injectSecondDependency(
          notificationTrampolineActivity,
          videoComponent.provideProfileSettingsProvider.get());
      NotificationTrampolineMembersInjector.injectFirstDependency(
          notificationTrampolineActivity,
          videoComponent.videoAuthServiceProvider.get());
      return notificationTrampolineActivity;
    }

    @CanIgnoreReturnValue
    private OnboardingActivity injectOnboardingActivity(OnboardingActivity onboardingActivity) {
      PlayerFragmentInjector.injectClock(onboardingActivity,
          videoComponent.provideProfileSettingsProvider.get());
      PlayerFragmentInjector.injectLogger(onboardingActivity,
          videoComponent.providePlaybackTelemetryProvider.get());
      PlayerFragmentInjector.injectTracker(onboardingActivity,
          videoComponent.provideAnalyticsTrackerProvider.get());
      PlayerFragmentInjector.injectSession(onboardingActivity,
          videoComponent.providePlayerSessionProvider.get());
      PlayerFragmentInjector.injectConfig(onboardingActivity,
          videoComponent.provideScreenNameTrackerProvider.get());
      return onboardingActivity;
    }

    @CanIgnoreReturnValue
    private OnboardingV2Activity injectOnboardingV2Activity(
        OnboardingV2Activity onboardingV2Activity) {
      PlayerFragmentInjector.injectClock(onboardingV2Activity,
          videoComponent.provideProfileSettingsProvider.get());
      PlayerFragmentInjector.injectLogger(onboardingV2Activity,
          videoComponent.providePlaybackTelemetryProvider.get());
      PlayerFragmentInjector.injectTracker(onboardingV2Activity,
          videoComponent.provideAnalyticsTrackerProvider.get());
      PlayerFragmentInjector.injectSession(onboardingV2Activity,
          videoComponent.providePlayerSessionProvider.get());
      PlayerFragmentInjector.injectConfig(onboardingV2Activity,
          videoComponent.provideScreenNameTrackerProvider.get());
      return onboardingV2Activity;
    }

    @CanIgnoreReturnValue
    private PaymentConfirmationActivity injectPaymentConfirmationActivity(
        PaymentConfirmationActivity paymentConfirmationActivity) {
      // Payment confirmation and both ticket activities go through ListFragmentInjector, which
      // sets only clock, logger and config. Tracker and session are never injected into these
      // three.
      ListFragmentInjector.injectClock(paymentConfirmationActivity,
          videoComponent.provideProfileSettingsProvider.get());
      ListFragmentInjector.injectLogger(paymentConfirmationActivity,
          videoComponent.providePlaybackTelemetryProvider.get());
      ListFragmentInjector.injectConfig(paymentConfirmationActivity,
          videoComponent.provideScreenNameTrackerProvider.get());
      return paymentConfirmationActivity;
    }

    @CanIgnoreReturnValue
    private PlayerActivity injectPlayerActivity(PlayerActivity playerActivity) {
      PlayerFragmentInjector.injectClock(playerActivity,
          videoComponent.provideProfileSettingsProvider.get());
      PlayerFragmentInjector.injectLogger(playerActivity,
          videoComponent.providePlaybackTelemetryProvider.get());
      PlayerFragmentInjector.injectTracker(playerActivity,
          videoComponent.provideAnalyticsTrackerProvider.get());
      PlayerFragmentInjector.injectSession(playerActivity,
          videoComponent.providePlayerSessionProvider.get());
      PlayerFragmentInjector.injectConfig(playerActivity,
          videoComponent.provideScreenNameTrackerProvider.get());
      // As in LivePlayerActivity, provideValraLiaHelper() is called once for each injection.
      PlayerActivityInjector.injectValraLiaHelper(playerActivity, provideValraLiaHelper());
      return playerActivity;
    }

    @CanIgnoreReturnValue
    private EvriVelActivity injectEvriVelActivity(EvriVelActivity evriVelActivity) {
      PlayerFragmentInjector.injectClock(evriVelActivity,
          videoComponent.provideProfileSettingsProvider.get());
      PlayerFragmentInjector.injectLogger(evriVelActivity,
          videoComponent.providePlaybackTelemetryProvider.get());
      PlayerFragmentInjector.injectTracker(evriVelActivity,
          videoComponent.provideAnalyticsTrackerProvider.get());
      PlayerFragmentInjector.injectSession(evriVelActivity,
          videoComponent.providePlayerSessionProvider.get());
      PlayerFragmentInjector.injectConfig(evriVelActivity,
          videoComponent.provideScreenNameTrackerProvider.get());
      return evriVelActivity;
    }

    @CanIgnoreReturnValue
    private EvriVelLeaderBoardActivity injectEvriVelLeaderBoardActivity(
        EvriVelLeaderBoardActivity evriVelLeaderBoardActivity) {
      PlayerFragmentInjector.injectClock(evriVelLeaderBoardActivity,
          videoComponent.provideProfileSettingsProvider.get());
      PlayerFragmentInjector.injectLogger(evriVelLeaderBoardActivity,
          videoComponent.providePlaybackTelemetryProvider.get());
      PlayerFragmentInjector.injectTracker(evriVelLeaderBoardActivity,
          videoComponent.provideAnalyticsTrackerProvider.get());
      PlayerFragmentInjector.injectSession(evriVelLeaderBoardActivity,
          videoComponent.providePlayerSessionProvider.get());
      PlayerFragmentInjector.injectConfig(evriVelLeaderBoardActivity,
          videoComponent.provideScreenNameTrackerProvider.get());
      return evriVelLeaderBoardActivity;
    }

    @CanIgnoreReturnValue
    private PopupWebViewActivity injectPopupWebViewActivity(
        PopupWebViewActivity popupWebViewActivity) {
      PlayerFragmentInjector.injectClock(popupWebViewActivity,
          videoComponent.provideProfileSettingsProvider.get());
      PlayerFragmentInjector.injectLogger(popupWebViewActivity,
          videoComponent.providePlaybackTelemetryProvider.get());
      PlayerFragmentInjector.injectTracker(popupWebViewActivity,
          videoComponent.provideAnalyticsTrackerProvider.get());
      PlayerFragmentInjector.injectSession(popupWebViewActivity,
          videoComponent.providePlayerSessionProvider.get());
      PlayerFragmentInjector.injectConfig(popupWebViewActivity,
          videoComponent.provideScreenNameTrackerProvider.get());
      return popupWebViewActivity;
    }

    @CanIgnoreReturnValue
    private ProfileActivity injectProfileActivity(ProfileActivity profileActivity) {
      PlayerFragmentInjector.injectClock(profileActivity,
          videoComponent.provideProfileSettingsProvider.get());
      PlayerFragmentInjector.injectLogger(profileActivity,
          videoComponent.providePlaybackTelemetryProvider.get());
      PlayerFragmentInjector.injectTracker(profileActivity,
          videoComponent.provideAnalyticsTrackerProvider.get());
      PlayerFragmentInjector.injectSession(profileActivity,
          videoComponent.providePlayerSessionProvider.get());
      PlayerFragmentInjector.injectConfig(profileActivity,
          videoComponent.provideScreenNameTrackerProvider.get());
      return profileActivity;
    }

    @CanIgnoreReturnValue
    private ProfilePinActivity injectProfilePinActivity(ProfilePinActivity profilePinActivity) {
      PlayerFragmentInjector.injectClock(profilePinActivity,
          videoComponent.provideProfileSettingsProvider.get());
      PlayerFragmentInjector.injectLogger(profilePinActivity,
          videoComponent.providePlaybackTelemetryProvider.get());
      PlayerFragmentInjector.injectTracker(profilePinActivity,
          videoComponent.provideAnalyticsTrackerProvider.get());
      PlayerFragmentInjector.injectSession(profilePinActivity,
          videoComponent.providePlayerSessionProvider.get());
      PlayerFragmentInjector.injectConfig(profilePinActivity,
          videoComponent.provideScreenNameTrackerProvider.get());
      return profilePinActivity;
    }

    @CanIgnoreReturnValue
    private PromotionActivity injectPromotionActivity(PromotionActivity promotionActivity) {
      PlayerFragmentInjector.injectClock(promotionActivity,
          videoComponent.provideProfileSettingsProvider.get());
      PlayerFragmentInjector.injectLogger(promotionActivity,
          videoComponent.providePlaybackTelemetryProvider.get());
      PlayerFragmentInjector.injectTracker(promotionActivity,
          videoComponent.provideAnalyticsTrackerProvider.get());
      PlayerFragmentInjector.injectSession(promotionActivity,
          videoComponent.providePlayerSessionProvider.get());
      PlayerFragmentInjector.injectConfig(promotionActivity,
          videoComponent.provideScreenNameTrackerProvider.get());
      return promotionActivity;
    }

    @CanIgnoreReturnValue
    private ReviewActivity injectReviewActivity(ReviewActivity reviewActivity) {
      PlayerFragmentInjector.injectClock(reviewActivity,
          videoComponent.provideProfileSettingsProvider.get());
      PlayerFragmentInjector.injectLogger(reviewActivity,
          videoComponent.providePlaybackTelemetryProvider.get());
      PlayerFragmentInjector.injectTracker(reviewActivity,
          videoComponent.provideAnalyticsTrackerProvider.get());
      PlayerFragmentInjector.injectSession(reviewActivity,
          videoComponent.providePlayerSessionProvider.get());
      PlayerFragmentInjector.injectConfig(reviewActivity,
          videoComponent.provideScreenNameTrackerProvider.get());
      return reviewActivity;
    }

    @CanIgnoreReturnValue
    private RoomBrowserActivity injectRoomBrowserActivity(
        RoomBrowserActivity roomBrowserActivity) {
      PlayerFragmentInjector.injectClock(roomBrowserActivity,
          videoComponent.provideProfileSettingsProvider.get());
      PlayerFragmentInjector.injectLogger(roomBrowserActivity,
          videoComponent.providePlaybackTelemetryProvider.get());
      PlayerFragmentInjector.injectTracker(roomBrowserActivity,
          videoComponent.provideAnalyticsTrackerProvider.get());
      PlayerFragmentInjector.injectSession(roomBrowserActivity,
          videoComponent.providePlayerSessionProvider.get());
      PlayerFragmentInjector.injectConfig(roomBrowserActivity,
          videoComponent.provideScreenNameTrackerProvider.get());
      return roomBrowserActivity;
    }

    @CanIgnoreReturnValue
    private RoomCreationActivity injectRoomCreationActivity(
        RoomCreationActivity roomCreationActivity) {
      PlayerFragmentInjector.injectClock(roomCreationActivity,
          videoComponent.provideProfileSettingsProvider.get());
      PlayerFragmentInjector.injectLogger(roomCreationActivity,
          videoComponent.providePlaybackTelemetryProvider.get());
      PlayerFragmentInjector.injectTracker(roomCreationActivity,
          videoComponent.provideAnalyticsTrackerProvider.get());
      PlayerFragmentInjector.injectSession(roomCreationActivity,
          videoComponent.providePlayerSessionProvider.get());
      PlayerFragmentInjector.injectConfig(roomCreationActivity,
          videoComponent.provideScreenNameTrackerProvider.get());
      return roomCreationActivity;
    }

    @CanIgnoreReturnValue
    private SplashActivity injectSplashActivity(SplashActivity splashActivity) {
      PlayerFragmentInjector.injectClock(splashActivity,
          videoComponent.provideProfileSettingsProvider.get());
      PlayerFragmentInjector.injectLogger(splashActivity,
          videoComponent.providePlaybackTelemetryProvider.get());
      PlayerFragmentInjector.injectTracker(splashActivity,
          videoComponent.provideAnalyticsTrackerProvider.get());
      PlayerFragmentInjector.injectSession(splashActivity,
          videoComponent.providePlayerSessionProvider.get());
      PlayerFragmentInjector.injectConfig(splashActivity,
          videoComponent.provideScreenNameTrackerProvider.get());
      return splashActivity;
    }

    @CanIgnoreReturnValue
    private TicketDetailActivity injectTicketDetailActivity(
        TicketDetailActivity ticketDetailActivity) {
      // Same three-member list as PaymentConfirmationActivity: no tracker and no session.
      ListFragmentInjector.injectClock(ticketDetailActivity,
          videoComponent.provideProfileSettingsProvider.get());
      ListFragmentInjector.injectLogger(ticketDetailActivity,
          videoComponent.providePlaybackTelemetryProvider.get());
      ListFragmentInjector.injectConfig(ticketDetailActivity,
          videoComponent.provideScreenNameTrackerProvider.get());
      return ticketDetailActivity;
    }

    @CanIgnoreReturnValue
    private TicketViewerActivity injectTicketViewerActivity(
        TicketViewerActivity ticketViewerActivity) {
      // Same three-member list as TicketDetailActivity.
      ListFragmentInjector.injectClock(ticketViewerActivity,
          videoComponent.provideProfileSettingsProvider.get());
      ListFragmentInjector.injectLogger(ticketViewerActivity,
          videoComponent.providePlaybackTelemetryProvider.get());
      ListFragmentInjector.injectConfig(ticketViewerActivity,
          videoComponent.provideScreenNameTrackerProvider.get());
      return ticketViewerActivity;
    }

    @CanIgnoreReturnValue
    private VerificationWebViewActivity injectVerificationWebViewActivity(
        VerificationWebViewActivity verificationWebViewActivity) {
      PlayerFragmentInjector.injectClock(verificationWebViewActivity,
          videoComponent.provideProfileSettingsProvider.get());
      PlayerFragmentInjector.injectLogger(verificationWebViewActivity,
          videoComponent.providePlaybackTelemetryProvider.get());
      PlayerFragmentInjector.injectTracker(verificationWebViewActivity,
          videoComponent.provideAnalyticsTrackerProvider.get());
      PlayerFragmentInjector.injectSession(verificationWebViewActivity,
          videoComponent.providePlayerSessionProvider.get());
      PlayerFragmentInjector.injectConfig(verificationWebViewActivity,
          videoComponent.provideScreenNameTrackerProvider.get());
      return verificationWebViewActivity;
    }

    @CanIgnoreReturnValue
    private VodPlayerActivity injectVodPlayerActivity(VodPlayerActivity vodPlayerActivity) {
      PlayerFragmentInjector.injectClock(vodPlayerActivity,
          videoComponent.provideProfileSettingsProvider.get());
      PlayerFragmentInjector.injectLogger(vodPlayerActivity,
          videoComponent.providePlaybackTelemetryProvider.get());
      PlayerFragmentInjector.injectTracker(vodPlayerActivity,
          videoComponent.provideAnalyticsTrackerProvider.get());
      PlayerFragmentInjector.injectSession(vodPlayerActivity,
          videoComponent.providePlayerSessionProvider.get());
      PlayerFragmentInjector.injectConfig(vodPlayerActivity,
          videoComponent.provideScreenNameTrackerProvider.get());
      return vodPlayerActivity;
    }
  }
}
