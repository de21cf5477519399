package com.telvilia.mobile.video;

import android.app.Activity;
import androidx.lifecycle.SavedStateHandle;
import com.telvilia.mobile.video.commons.helpers.ScreenNameTracker;
import com.telvilia.mobile.video.commons.views.ImageMatrixFactory;
import com.telvilia.mobile.video.core.database.PlayDatabase;
import com.telvilia.mobile.video.features.cpplayer.CpLogTrackerModule;
import com.telvilia.mobile.video.features.cpplayer.CpPlayerActivityModule;
import com.telvilia.mobile.video.features.cpplayer.CpPlayerDataSourceProvider;
import com.telvilia.mobile.video.features.cpplayer.CpPlayerRetainedModule;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.auth.d0_2;

import app.dao.e0_2;
import app.di2.a2_2;
import app.di2.b2_2;
import app.di2.c2_2;
import app.di2.d1_2;
import app.di2.e2_2;
import app.di2.g1_2;
import app.di2.g2_2;
import app.di2.h2_2;
import app.di2.i0_2;
import app.di2.i2_2;
import app.di2.j0;
import app.di2.j2_2;
import app.di2.k2_2;
import app.di2.l0;
import app.di2.l2_2;
import app.di2.m0;
import app.di2.n1_2;
import app.di2.n2_2;
import app.di2.o2_2;
import app.di2.r1_2;
import app.di2.s1_2;
import app.di2.x1_2;

import kotlinx.coroutines.n0_2;

import app.model.o1_2;

/**
 * Holds one provider per binding, plus the module instances that the private factory methods below
 * read. The nested builders create the narrower components and pass this instance in.
 */
public final class VideoComponent extends ServiceComponentBase {

  /**
   * Builder for ViewModelComponentImpl. Call a(...) before build(). Otherwise build() passes a
   * null savedStateHandle on to zl.d.a and the constructor.
   */
  private static final class ViewModelComponentBuilder implements vl.f_2 {
    private SavedStateHandle savedStateHandle;

    private final VideoComponent videoComponent;

    private final ActivityRetainedComponentImpl activityComponent;

    private ViewModelComponentBuilder(VideoComponent videoComponent,
        ActivityRetainedComponentImpl activityComponent) {
      this.videoComponent = videoComponent;
      this.activityComponent = activityComponent;
    }

    /**
     * Each call creates a new ViewModelComponentImpl. Repeated builds share only this component
     * and activityComponent, not each other.
     */
    @Override
    public ViewModelComponentBase build() {
      zl.d.a(savedStateHandle, SavedStateHandle.class);
      return new ViewModelComponentImpl(videoComponent, activityComponent, savedStateHandle);
    }

    /**
     * Returns this so the handle can be set and built in one chain. A later call replaces the
     * earlier handle.
     */
    @Override
    public ViewModelComponentBuilder a(SavedStateHandle handle) {
      savedStateHandle = zl.d.b(handle);
      return this;
    }
  }

  /**
   * Same contract as ViewModelComponentBuilder: set the Activity with a(...) before build(), or a
   * null activity reaches ActivityComponentImpl.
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

    /**
     * A new CpPlayerActivityModule is created on every build, so module state is never shared
     * between two built components.
     */
    @Override
    public FeatureComponentBase build() {
      zl.d.a(activity, Activity.class);
      return new ActivityComponentImpl(component, activityComponent, new CpPlayerActivityModule(), activity);
    }

    @Override
    public ActivityComponentBuilder a(Activity activity) {
      this.activity = zl.d.b(activity);
      return this;
    }
  }

  /**
   * Needs no input before build(). Every build() returns a separate ActivityRetainedComponentImpl
   * with new w3.d, CpPlayerRetainedModule and o2_2 instances.
   */
  private static final class FragmentComponentBuilder implements vl.b {
    private final VideoComponent component;

    private FragmentComponentBuilder(VideoComponent component) {
      this.component = component;
    }

    @Override
    public ViewComponentBase build() {
      return new ActivityRetainedComponentImpl(component, new w3.d(), new CpPlayerRetainedModule(), new o2_2());
    }
  }

  /**
   * Every provider field is assigned exactly once, in initializeProviders. Several fields share a
   * type (w6.c_2 is used for cacheProvider, clockProvider, userRepositoryProvider,
   * appContextProvider and dispatcherProvider; o1_2 for navigatorProvider, adapterPool and
   * resourceProvider). Passing the wrong one to a factory method still compiles.
   */
  private vn.a_2<w6.c_2> cacheProvider;

  private vn.a_2<w6.e_2<z3.a_2>> chapterFactory;

  private vn.a_2<w6.c_2> clockProvider;

  private vn.a_2<w6.e_2<z3.b>> coachProvider2;

  private vn.a_2<FirebaseRemoteConfig> remoteConfigProvider;

  private vn.a_2<a5.b> userRepositoryProvider2;

  private vn.a_2<g5.s_2> userSessionProvider;

  private vn.a_2<n0_2> coroutineScopeProvider;

  private vn.a_2<e7.w_2> accountProvider;

  private vn.a_2<e7.l_2> apiClientProvider2;

  private vn.a_2<n5.t_2> analyticsTracker;

  private vn.a_2<e0_2> savedStateProvider;

  private vn.a_2<w6.e_2<b7.c_2>> chatSessionProvider;

  private vn.a_2<g5.m_2> apiClientProvider3;

  private vn.a_2<kr.b> apiClientProvider;

  private vn.a_2<w6.e_2<b7.e_2>> authProvider5;

  private vn.a_2<w6.e_2<b7.j_2>> leagueListProvider;

  private vn.a_2<n5.c_2> apiClientProvider4;

  private vn.a_2<n5.g_2> deviceProvider;

  private vn.a_2<g5.a_2> bufferRepository2;

  private vn.a_2<n5.p_2> cookieProvider;

  private vn.a_2<h7.a_2> analyticsProvider2;

  private vn.a_2<q7.c_2> contentProvider;

  private vn.a_2<w6.e_2<b7.p_2>> eventConfigProvider;

  private vn.a_2<c7.b> adUnitManager;

  private vn.a_2<g5.q_2> channelProvider4;

  private vn.a_2<e7.a_2> accessControlProvider;

  private vn.a_2<g5.k_2> userRepositoryProvider3;

  private vn.a_2<ScreenNameTracker> helperProvider;

  private vn.a_2<g5.g_2> edpProvider;

  private vn.a_2<gf.r_2> authProvider2;

  private vn.a_2<g5.e_2> analyticsHub;

  private vn.a_2<n5.n_2> cookieStore;

  private vn.a_2<g5.a0_2> settingsProvider;

  private vn.a_2<w6.c_2> userRepositoryProvider;

  private vn.a_2<d0_2> cacheProvider3;

  private vn.a_2<w6.e_2<b7.a_2>> actionHandlerProvider;

  private vn.a_2<w6.e_2<b7.g_2>> feedbackProvider;

  private vn.a_2<f7.a_2> bookmarkStore;

  private vn.a_2<g5.c_2> preferenceProvider;

  private vn.a_2<q7.a_2> cdpProvider;

  private vn.a_2<g5.i_2> playbackState;

  private vn.a_2<e7.d> bookmarkProvider;

  private vn.a_2<pa.a_2> garneRelProvider;

  private vn.a_2<e7.c_2> controllerState;

  private vn.a_2<n5.w_2> controlsListenerFactory;

  private vn.a_2<n5.r_2> accountProvider2;

  private vn.a_2<w6.e_2<b7.n_2>> eventState;

  private vn.a_2<ImageMatrixFactory> viewFactoryProvider;

  private vn.a_2<g5.u_2> analyticsClient;

  private vn.a_2<w6.c_2> appContextProvider;

  private vn.a_2<n5.q_2> configClient;

  private vn.a_2<o1_2> navigatorProvider;

  private vn.a_2<e7.r_2> competitionProvider;

  private vn.a_2<w6.e_2<b7.f_2>> authProvider4;

  private vn.a_2<w6.e_2<b7.h_2>> channelRepositoryProvider;

  private vn.a_2<w6.e_2<b7.k_2>> collectionRepositoryProvider;

  private vn.a_2<w6.e_2<b7.l_2>> clipRepositoryProvider;

  private vn.a_2<e7.p_2> contentListProvider2;

  private vn.a_2<w6.e_2<b7.k_2.b>> cpPlayerProvider;

  private vn.a_2<e7.o_2> accessControlProvider2;

  private vn.a_2<e7.m_2> downloadManagerProvider;

  private vn.a_2<w6.e_2<b7.i_2>> coachProvider;

  private vn.a_2<w6.e_2<b7.o_2>> playlistProvider;

  private vn.a_2<g5.o_2> adProvider;

  private vn.a_2<g5.c0_2> clubProvider;

  private vn.a_2<n5.m_2> sessionStore;

  private vn.a_2<n5.k_2> bufferRepository;

  private vn.a_2<n5.b0_2> retryRepository;

  private vn.a_2<o1_2> adapterPool;

  private vn.a_2<e7.v_2> accountStateProvider;

  private vn.a_2<o1_2> resourceProvider;

  private vn.a_2<w6.e_2<b7.b>> badgeFactory;

  private vn.a_2<n5.e_2> appStateRepository;

  private vn.a_2<w6.e_2<b7.m_2>> clockProvider2;

  private vn.a_2<d7.c_2> analyticsProvider3;

  private vn.a_2<w6.e_2<b7.d>> cacheFactory;

  private vn.a_2<d7.c_2> cacheRouter;

  private vn.a_2<mc.a_2> reporter;

  private vn.a_2<n5.j_2> channelProvider2;

  private vn.a_2<w6.c_2> dispatcherProvider;

  private vn.a_2<n5.h_2> bookmarkRepository;

  private vn.a_2<e5.a_2> cacheProvider4;

  private vn.a_2<PlayDatabase> playDatabaseProvider;

  private vn.a_2<t3.k_2> adapterProvider;

  private vn.a_2<g5.y_2> channelProvider3;

  private vn.a_2<t3.c_2.a_2> experimentProvider;

  private vn.a_2<g5.w_2> bookmarkRepository2;

  private vn.a_2<mc.b> connectivityProvider;

  private vn.a_2<n5.x_2> contentProvider2;

  private vn.a_2<sc.a_2> schedulerProvider;

  private vn.a_2<n5.a_2> accountInfoProvider;

  private vn.a_2<h2.i_2> imageCacheProvider;

  private vn.a_2<q7.g_2> bookmarkProvider2;

  private vn.a_2<e7.a0_2> userStateProvider;

  private vn.a_2<q7.f_2> bridgeFactory;

  private vn.a_2<e7.z_2> castSessionProvider;

  private vn.a_2<n5.z_2> cursorRepository;

  private vn.a_2<t7.h_2> garneRelProvider2;

  /**
   * Field initializers run before the constructor body, so self is already non-null when
   * initializeProviders hands it to each SwitchingProvider.
   */
  private final VideoComponent self = this;

  private final j5.d appModule;

  private final d1_2 applicationModule;

  private final xl.a_2 applicationContext;

  private final s7.a_2 dispatcherModule;

  private final l0 serviceModule;

  private final j5.a_2 analyticsModule;

  private final CpLogTrackerModule cpPlayerHolder;

  private final w3.a_2 downloadManager;

  private final b5.a_2 configHolder;

  /**
   * The constructor is private. Instances come only from code inside this class, such as the
   * Builder returned by builder().
   */
  private VideoComponent(
      s7.a_2 dispatcherModule,
      xl.a_2 applicationContextParam,
      w3.a_2 downloadManager,
      j5.a_2 analyticsModule,
      j5.d appModule,
      b5.a_2 configHolder,
      CpLogTrackerModule cpPlayerHolder,
      l0 serviceModule,
      d1_2 applicationModule) {
    // The module fields must be set before initializeProviders runs, because the factory methods
    // that back the providers read these fields, not the parameters.
    this.appModule = appModule;
    this.applicationModule = applicationModule;
    this.applicationContext = applicationContextParam;
    this.dispatcherModule = dispatcherModule;
    this.serviceModule = serviceModule;
    this.analyticsModule = analyticsModule;
    this.cpPlayerHolder = cpPlayerHolder;
    this.downloadManager = downloadManager;
    this.configHolder = configHolder;

    initializeProviders(dispatcherModule, applicationContextParam, downloadManager, analyticsModule, appModule, configHolder, cpPlayerHolder, serviceModule, applicationModule);
  }

  // Each binding is resolved by its id through a SwitchingProvider.
  private void initializeProviders(s7.a_2 dispatcherModule, xl.a_2 applicationContextParam,
      w3.a_2 downloadManager, j5.a_2 analyticsModule, j5.d appModule,
      b5.a_2 configHolder, CpLogTrackerModule cpPlayerHolder,
      l0 serviceModule, d1_2 applicationModule) {

    // Ids run from 0 to 95, and each is used by exactly one SwitchingProvider. A new binding needs
    // an unused id. Assignments follow dependency order, not id order. For example, adapterPool
    // (1) and resourceProvider (3), which createAppState reads, come before appStateRepository
    // (0). cacheRouter (5) and channelProvider2 (7), which createBookmarkRepository reads, come
    // before bookmarkRepository (4).
    this.bufferRepository = zl.a_2.b(new SwitchingProvider<>(this.self, 2));
    this.adapterPool = zl.a_2.b(new SwitchingProvider<>(this.self, 1));
    this.resourceProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 3));
    this.appStateRepository = zl.a_2.b(new SwitchingProvider<>(this.self, 0));
    this.analyticsProvider3 = zl.a_2.b(new SwitchingProvider<>(this.self, 6));
    this.cacheRouter = zl.a_2.b(new SwitchingProvider<>(this.self, 5));
    this.channelProvider2 = zl.a_2.b(new SwitchingProvider<>(this.self, 7));
    this.bookmarkRepository = zl.a_2.b(new SwitchingProvider<>(this.self, 4));
    this.playDatabaseProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 10));
    this.channelProvider3 = zl.a_2.b(new SwitchingProvider<>(this.self, 9));
    this.bookmarkRepository2 = zl.a_2.b(new SwitchingProvider<>(this.self, 11));
    this.contentProvider2 = zl.a_2.b(new SwitchingProvider<>(this.self, 8));
    this.accountInfoProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 13));
    this.bookmarkProvider2 = zl.a_2.b(new SwitchingProvider<>(this.self, 14));
    this.bridgeFactory = zl.a_2.b(new SwitchingProvider<>(this.self, 12));
    this.cursorRepository = zl.a_2.b(new SwitchingProvider<>(this.self, 18));
    this.cacheProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 17));
    this.clockProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 21));
    this.remoteConfigProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 24));
    this.userSessionProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 25));
    this.accountProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 23));
    this.analyticsTracker = zl.a_2.b(new SwitchingProvider<>(this.self, 22));
    this.chatSessionProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 20));
    this.apiClientProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 19));
    this.leagueListProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 16));
    this.deviceProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 26));
    this.cookieProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 15));
    this.contentProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 28));
    this.adUnitManager = zl.a_2.b(new SwitchingProvider<>(this.self, 30));
    this.accessControlProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 29));
    this.helperProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 31));
    this.authProvider2 = zl.a_2.b(new SwitchingProvider<>(this.self, 27));
    this.cookieStore = zl.a_2.b(new SwitchingProvider<>(this.self, 32));
    this.userRepositoryProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 35));
    this.actionHandlerProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 34));
    this.bookmarkStore = zl.a_2.b(new SwitchingProvider<>(this.self, 33));
    this.cdpProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 36));
    // bookmarkProvider keeps the bare provider for id 37, and controllerState holds the same
    // provider after zl.a_2.b. Both resolve id 37.
    this.controllerState = zl.a_2.b(this.bookmarkProvider = new SwitchingProvider<>(this.self, 37));
    this.accountProvider2 = zl.a_2.b(new SwitchingProvider<>(this.self, 38));
    this.viewFactoryProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 39));
    this.appContextProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 42));
    this.navigatorProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 43));
    this.authProvider4 = zl.a_2.b(new SwitchingProvider<>(this.self, 41));
    this.collectionRepositoryProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 44));
    // contentListProvider2 is the bare provider for id 40, and accessControlProvider2 holds it
    // passed through zl.a_2.b.
    this.accessControlProvider2 = zl.a_2.b(this.contentListProvider2 = new SwitchingProvider<>(this.self, 40));
    this.coachProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 45));
    this.playlistProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 46));
    this.adProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 47));
    this.clubProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 48));
    this.sessionStore = zl.a_2.b(new SwitchingProvider<>(this.self, 49));
    this.retryRepository = zl.a_2.b(new SwitchingProvider<>(this.self, 50));
    this.accountStateProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 51));
    this.badgeFactory = zl.a_2.b(new SwitchingProvider<>(this.self, 52));
    this.clockProvider2 = zl.a_2.b(new SwitchingProvider<>(this.self, 53));
    this.cacheFactory = zl.a_2.b(new SwitchingProvider<>(this.self, 54));
    this.reporter = zl.a_2.b(new SwitchingProvider<>(this.self, 55));
    this.dispatcherProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 57));
    this.cacheProvider4 = zl.a_2.b(new SwitchingProvider<>(this.self, 58));
    this.adapterProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 59));
    this.experimentProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 56));
    this.connectivityProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 60));
    this.schedulerProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 61));
    this.imageCacheProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 62));
    // userStateProvider is the bare provider for id 63, and castSessionProvider holds it passed
    // through zl.a_2.b.
    this.castSessionProvider = zl.a_2.b(this.userStateProvider = new SwitchingProvider<>(this.self, 63));
    this.garneRelProvider2 = zl.a_2.b(new SwitchingProvider<>(this.self, 64));
    this.chapterFactory = zl.a_2.b(new SwitchingProvider<>(this.self, 65));
    this.coachProvider2 = zl.a_2.b(new SwitchingProvider<>(this.self, 66));
    this.userRepositoryProvider2 = zl.a_2.b(new SwitchingProvider<>(this.self, 69));
    this.coroutineScopeProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 68));
    this.apiClientProvider2 = zl.a_2.b(new SwitchingProvider<>(this.self, 67));
    this.savedStateProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 70));
    this.apiClientProvider3 = zl.a_2.b(new SwitchingProvider<>(this.self, 71));
    this.authProvider5 = zl.a_2.b(new SwitchingProvider<>(this.self, 73));
    this.apiClientProvider4 = zl.a_2.b(new SwitchingProvider<>(this.self, 74));
    this.bufferRepository2 = zl.a_2.b(new SwitchingProvider<>(this.self, 75));
    this.analyticsProvider2 = zl.a_2.b(new SwitchingProvider<>(this.self, 72));
    this.eventConfigProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 77));
    this.channelProvider4 = zl.a_2.b(new SwitchingProvider<>(this.self, 78));
    this.userRepositoryProvider3 = zl.a_2.b(new SwitchingProvider<>(this.self, 79));
    this.edpProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 80));
    this.analyticsHub = zl.a_2.b(new SwitchingProvider<>(this.self, 81));
    this.settingsProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 82));
    this.cacheProvider3 = zl.a_2.b(new SwitchingProvider<>(this.self, 76));
    this.feedbackProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 83));
    this.preferenceProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 84));
    this.playbackState = zl.a_2.b(new SwitchingProvider<>(this.self, 85));
    this.garneRelProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 86));
    this.controlsListenerFactory = zl.a_2.b(new SwitchingProvider<>(this.self, 87));
    this.eventState = zl.a_2.b(new SwitchingProvider<>(this.self, 88));
    this.analyticsClient = zl.a_2.b(new SwitchingProvider<>(this.self, 89));
    this.configClient = zl.a_2.b(new SwitchingProvider<>(this.self, 90));
    this.competitionProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 91));
    this.channelRepositoryProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 92));
    this.clipRepositoryProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 93));
    this.cpPlayerProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 94));
    this.downloadManagerProvider = zl.a_2.b(new SwitchingProvider<>(this.self, 95));
  }

  /**
   * Each dependency is taken with get() at injection time, in the order listed. The instance is
   * returned only for chaining, so callers may drop the result.
   */
  @CanIgnoreReturnValue
  private MainApplication injectApplication(MainApplication instance) {
    MainApplicationMembersInjector.injectAppState(instance, appStateRepository.get());
    MainApplicationMembersInjector.injectBookmarkRepository(instance, bookmarkRepository.get());
    MainApplicationMembersInjector.injectContent(instance, contentProvider2.get());
    MainApplicationMembersInjector.injectBuffer(instance, bufferRepository.get());
    MainApplicationMembersInjector.injectBridge(instance, bridgeFactory.get());
    MainApplicationMembersInjector.injectCookie(instance, cookieProvider.get());
    MainApplicationMembersInjector.injectBookmark(instance, bookmarkProvider2.get());
    MainApplicationMembersInjector.injectCallbackRouter(instance, createCallbackRouter());
    return instance;
  }

  /**
   * Reads accountInfoProvider and appStateRepository. Both must already be assigned when this
   * runs, which the order in initializeProviders provides.
   */
  private q7.a_2 createCdpClient() {
    return j5.h_2.a(appModule, xl.c_2.a(applicationContext), accountInfoProvider.get(), appStateRepository.get());
  }

  /**
   * The feed factories share one argument shape: module, data source, feed name,
   * apiClientProvider, context, analyticsTracker, accountInfoProvider, bookmarkRepository,
   * cursorRepository, and resolveTag(). Only the data source and name vary. Here they are
   * cacheProvider and resolveFeedName().
   */
  private w6.e_2<b7.g_2> createFeedbackFeed() {
    return x1_2.a(applicationModule, cacheProvider.get(), resolveFeedName(), apiClientProvider.get(), xl.c_2.a(applicationContext), analyticsTracker.get(), accountInfoProvider.get(), bookmarkRepository.get(), cursorRepository.get(), resolveTag());
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Uses cacheProvider with its own name, resolveChannelFeedName().
   */
  private w6.e_2<b7.h_2> createChannelFeed() {
    return a2_2.a(applicationModule, cacheProvider.get(), resolveChannelFeedName(), apiClientProvider.get(), xl.c_2.a(applicationContext), analyticsTracker.get(), accountInfoProvider.get(), bookmarkRepository.get(), cursorRepository.get(), resolveTag());
  }

  private o1_2 createNavigator() {
    return n1_2.a(applicationModule, bufferRepository.get());
  }

  /**
   * Uses appContextProvider and resolveCoachFeedName(), the same pair as createEventFeed.
   */
  private w6.e_2<b7.i_2> createCoachFeed() {
    return b2_2.a(applicationModule, appContextProvider.get(), resolveCoachFeedName(), apiClientProvider.get(), xl.c_2.a(applicationContext), analyticsTracker.get(), accountInfoProvider.get(), bookmarkRepository.get(), cursorRepository.get(), resolveTag());
  }

  /**
   * The result depends only on serviceModule and the PlayDatabase instance, so it follows whatever
   * playDatabaseProvider returns.
   */
  private g5.a_2 createBufferDao() {
    return m0.a(serviceModule, playDatabaseProvider.get());
  }

  private w6.e_2<b7.j_2> createLeagueListFeed() {
    return e2_2.a(applicationModule, cacheProvider.get(), resolveFeedName(), apiClientProvider.get(), xl.c_2.a(applicationContext), analyticsTracker.get(), accountInfoProvider.get(), bookmarkRepository.get(), cursorRepository.get(), resolveTag());
  }

  private n5.c_2 createApiClientSettings() {
    return j5.i_2.a(appModule, cacheRouter.get());
  }

  /**
   * Uses userRepositoryProvider with resolveCollectionFeedName(), the same pair as
   * createCpPlayerFeed.
   */
  private w6.e_2<b7.k_2> createCollectionFeed() {
    return g2_2.a(applicationModule, userRepositoryProvider.get(), resolveCollectionFeedName(), apiClientProvider.get(), xl.c_2.a(applicationContext), analyticsTracker.get(), accountInfoProvider.get(), bookmarkRepository.get(), cursorRepository.get(), resolveTag());
  }

  private h7.a_2 createAnalytics() {
    return j5.j_2.a(appModule, authProvider5.get(), accountInfoProvider.get(), apiClientProvider4.get(), bufferRepository2.get());
  }

  private w6.e_2<b7.l_2> createClipFeed() {
    return i2_2.a(applicationModule, userRepositoryProvider.get(), resolveFeedName(), apiClientProvider.get(), xl.c_2.a(applicationContext), analyticsTracker.get(), accountInfoProvider.get(), bookmarkRepository.get(), cursorRepository.get(), resolveTag());
  }

  /**
   * Built directly with new rather than through a module, from a fresh resolveTag() and
   * bookmarkRepository.
   */
  private mc.b createConnectivity() {
    return new mc.b(resolveTag(), bookmarkRepository.get());
  }

  private w6.e_2<b7.m_2> createClockFeed() {
    return j2_2.a(applicationModule, userRepositoryProvider.get(), resolveFeedName(), apiClientProvider.get(), xl.c_2.a(applicationContext), analyticsTracker.get(), accountInfoProvider.get(), bookmarkRepository.get(), cursorRepository.get(), resolveTag());
  }

  private String resolveName() {
    return g1_2.a(applicationModule, adapterPool.get());
  }

  private w6.e_2<b7.n_2> createEventFeed() {
    return k2_2.a(applicationModule, appContextProvider.get(), resolveCoachFeedName(), apiClientProvider.get(), xl.c_2.a(applicationContext), analyticsTracker.get(), accountInfoProvider.get(), bookmarkRepository.get(), cursorRepository.get(), resolveTag());
  }

  private n5.e_2 createAppState() {
    return j5.k_2.a(appModule, adapterPool.get(), resourceProvider.get());
  }

  private w6.e_2<b7.o_2> createPlaylistFeed() {
    return l2_2.a(applicationModule, cacheProvider.get(), resolveFeedName(), apiClientProvider.get(), xl.c_2.a(applicationContext), analyticsTracker.get(), accountInfoProvider.get(), bookmarkRepository.get(), cursorRepository.get(), resolveTag());
  }

  private n5.g_2 createDevice() {
    return j5.l_2.a(appModule, xl.c_2.a(applicationContext));
  }

  private w6.e_2<b7.p_2> createEventConfigFeed() {
    return n2_2.a(applicationModule, userRepositoryProvider.get(), resolveFeedName(), apiClientProvider.get(), xl.c_2.a(applicationContext), analyticsTracker.get(), accountInfoProvider.get(), bookmarkRepository.get(), cursorRepository.get(), resolveTag());
  }

  /**
   * The only factory here that takes no module argument. Its four inputs are all taken from
   * providers at call time.
   */
  private t3.c_2.a_2 createExperiment() {
    return i0_2.a(dispatcherProvider.get(), cacheProvider4.get(), adapterProvider.get(), cacheRouter.get());
  }

  /**
   * Unlike the other feeds, cursorRepository comes before bookmarkRepository here. Their types
   * differ (n5.z_2 and n5.h_2), so the order matches h2_2.a, and swapping them would not compile.
   */
  private w6.e_2<b7.k_2.b> createCpPlayerFeed() {
    return h2_2.a(applicationModule, userRepositoryProvider.get(), resolveCollectionFeedName(), apiClientProvider.get(), xl.c_2.a(applicationContext), analyticsTracker.get(), accountInfoProvider.get(), cursorRepository.get(), bookmarkRepository.get(), resolveTag());
  }

  /**
   * Combines cpPlayerHolder with the current contentProvider and accountInfoProvider values.
   */
  private h2.i_2 createViewportProvider() {
    return CpPlayerDataSourceProvider.provide(cpPlayerHolder, contentProvider.get(), accountInfoProvider.get());
  }

  private q7.g_2 createBookmark() {
    return j5.w_2.a(appModule, accountInfoProvider.get(), contentProvider2.get(), bookmarkRepository.get());
  }

  /**
   * Built directly around the coroutine scope from coroutineScopeProvider, with no module
   * involved.
   */
  private e7.l_2 createApiClientRepository() {
    return new e7.l_2(coroutineScopeProvider.get());
  }

  private sc.a_2 createScheduler() {
    return s7.e_2.a(dispatcherModule, accountInfoProvider.get(), contentProvider2.get(), xl.c_2.a(applicationContext));
  }

  /**
   * resolveName and resolveLabel both read adapterPool but go through different module functions
   * (g1_2 and r1_2). Their results are not interchangeable.
   */
  private String resolveLabel() {
    return r1_2.a(applicationModule, adapterPool.get());
  }

  private e7.r_2 createCompetition() {
    return j5.x_2.a(appModule, eventConfigProvider.get(), accountInfoProvider.get(), bookmarkRepository.get());
  }

  /**
   * Calls resolveLabel() again on each call, so the label is recomputed rather than cached here.
   */
  private c7.b createAdUnit() {
    return s1_2.a(applicationModule, resolveLabel(), bookmarkRepository.get());
  }

  private w6.c_2 createDispatcher() {
    return j0.a(xl.c_2.a(applicationContext), resolveTag(), cursorRepository.get(), bookmarkRepository.get(), accountInfoProvider.get());
  }

  private n5.h_2 createBookmarkRepository() {
    return j5.m_2.a(appModule, xl.c_2.a(applicationContext), cacheRouter.get(), channelProvider2.get());
  }

  /**
   * Recomputed on every call. Each feed factory and createDispatcher gets its own resolveTag()
   * result rather than a stored one.
   */
  private String resolveTag() {
    return c2_2.a(applicationModule, xl.c_2.a(applicationContext));
  }
}
