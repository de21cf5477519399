package com.telvilia.mobile.video;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import app.analytics6.AnalyticsTracker;
import app.analytics6.PlaybackTelemetry;
import auth.AuthSession;
import app.auth.CastRepository;
import app.auth.NotificationRepository;
import app.base.DetailFragmentInjector;
import app.base.ViewerFragmentInjector;
import app.category.AllCategoryFragment;
import app.category.CollectionFragment;
import channel.page.ChannelPageFragment;
import channelpage.ChannelPageFragmentInjector;
import app.contentdetail.clips.ClipsFragment;
import com.telvilia.mobile.video.commons.helpers.ScreenNameTracker;
import com.telvilia.mobile.video.commons.views.ImageMatrixFactory;
import com.telvilia.mobile.video.features.chat.LiveChatFragment;
import com.telvilia.mobile.video.features.cpplayer.CpLocalStorageModule;
import com.telvilia.mobile.video.features.cpplayer.CpRepositoryModule;
import com.telvilia.mobile.video.features.eventschedule.CalendarDetailFragment;
import com.telvilia.mobile.video.features.gamification.myreward.MyRewardFragment;
import com.telvilia.mobile.video.features.garnerel.watch.ValraLiaFragment;
import com.telvilia.mobile.video.features.garnerel.watch.ValraLiaSettingsFragment;
import com.telvilia.mobile.video.features.notification.push.CloudMessagingService;
import com.telvilia.mobile.video.features.notification.push.CloudMessagingServiceMembersInjector;
import com.telvilia.mobile.video.features.onboarding.OnboardingFeedLoadingFragment;
import com.telvilia.mobile.video.features.onboarding.OnboardingFragment;
import com.telvilia.mobile.video.features.player.PlayerFragmentInjector;
import com.telvilia.mobile.video.features.player.VodPlayerFragment;
import com.telvilia.mobile.video.features.tvod.MyCouponFragment;
import com.telvilia.mobile.video.features.tvod.TvodWowGiftConfirmationFragment;
import com.telvilia.mobile.video.features.web.views.WebViewFragment;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import app.config.MarketingStore;
import app.config.ProfileSettings;
import app.config.RealtimeDatabaseProvider;
import app.fragment.ContentDetailChannelFragment;
import contentchannel.FragmentMembersInjector;
import data.DataCache;
import data.DataStore;
import app.di2.AppModule;
import app.di2.ServiceFactory2;
import app.contentdetail.episodes.EpisodesFragment;
import event.detail.tabs.LegacyHighlightTabFragment;
import event.detail.tabs.LegacyScheduleTabFragment;
import event.detail.tabs.LineupTabFragment;
import event.detail.tabs.PrevMatchesTabFragment;
import app.genrelist.OnboardingFeedFragment;
import app.genrelist.OnboardingFeedFragment2;
import app.genrelist.OnboardingLoadingFragment;
import app.info.PackageNameResolver;
import app.telnelia.TelneLiaFragment;
import live.detail.LiveDetailFragment;
import loginfragment.LoginFragment;
import login.LoginFragmentInjector;
import model.UserPreferences;
import app.mylist.MyListFragment;
import app.mypurchase.MyPurchaseFragment;
import network.NetworkModule;
import app.notification.NotificationSettingsFragment;
import payment.history.MyChannelsFragment;
import payment.history.PaymentHistoryFragment;
import playback.PlaybackManager;
import app.profilesettings.SelectionFragment;
import app.profilesettings.SettingsFragment;
import app.notification2.PushNotificationHelper;
import review2.MyReviewFragment;
import review2.ToReviewFragment;
import app.soltalor.RoomMemberFragment;
import app.scope.CoroutineScopeFactory;
import settings.SettingsRepository;
import app.streamline.StreamlineNavigationFragment;
import testmenu.TestMenuFragment;
import testmenu.TestMenuInjector;
import testmenu.TestViewsFragment;
import ticket.ui.MyTicketsFragment;
import app.video.upcoming.UpcomingFragment;

// Application-wide dependency graph with its nested component builders and components.
public final class VideoComponent extends SingletonComponentBase {
    /**
     * Unlike the module and context fields below, the vn.a_2 fields are not final and can be
     * reassigned after the component exists.
     */
    private vn.a_2<ScreenNameTracker> screenNameTrackerProvider;

    private vn.a_2<SettingsRepository> settingsRepositoryProvider;

    private vn.a_2<AnalyticsTracker> analyticsTrackerProvider;

    private vn.a_2<AuthSession> authSessionProvider;

    private vn.a_2<DataCache> dataCacheProvider;

    private vn.a_2<PlaybackManager> playbackManagerProvider;

    private vn.a_2<DataStore<UserPreferences>> userPreferencesStoreProvider;

    /**
     * These final references are set once and shared by every nested component, since each nested
     * component reaches them through the VideoComponent it holds.
     */
    private final AppModule appModule;

    private final xl.a_2 applicationContext;

    private final CoroutineScopeFactory configHolder;

    /**
     * Component for a single Service. Being a static nested class it has no implicit outer
     * instance, so the VideoComponent is passed in and every dependency is fetched through it
     * explicitly.
     */
    private static final class ServiceComponentImpl extends NotificationComponentBase {
        private final ServiceComponentImpl self = this;

        private final VideoComponent videoComponent;

        private ServiceComponentImpl(VideoComponent videoComponent, Service service) {
            this.videoComponent = videoComponent;
        }

        @CanIgnoreReturnValue
        private CloudMessagingService injectCloudMessagingService2(CloudMessagingService service) {
            CloudMessagingServiceMembersInjector.injectPrimaryDependency(service, (NotificationRepository) VideoComponent.notificationRepositoryProviderOf(videoComponent).get());
            CloudMessagingServiceMembersInjector.injectSecondaryDependency(service, (PushNotificationHelper) VideoComponent.pushNotificationHelperProviderOf(videoComponent).get());
            return service;
        }

        /**
         * Entry point for the service. It injects in place and discards the returned reference,
         * which is the same object as the argument.
         */
        @Override
        public void injectCloudMessagingService(CloudMessagingService service) {
            injectCloudMessagingService2(service);
        }
    }

    /**
     * View-level component that links to every enclosing level: app, retained, activity and
     * fragment. A view built here can reach bindings from any of them. ViewBuilder does not create
     * this type; it produces PlayerViewComponentImpl, which has no fragment level.
     */
    private static final class ViewComponentImpl extends ActivityInjectionBase {
        private final ViewComponentImpl self = this;

        private final VideoComponent videoComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private final ActivityComponentImpl activityComponent;

        private final FragmentComponentImpl fragmentComponent;

        private ViewComponentImpl(VideoComponent videoComponent,
                ActivityRetainedComponentImpl activityRetainedComponent,
                ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent,
                View view) {
            this.videoComponent = videoComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
            this.fragmentComponent = fragmentComponent;
        }
    }

    /**
     * Builder for ServiceComponentImpl. Set the Service with a(...) before build(), or the field
     * is still null when build() hands it on. Calling a(...) twice keeps only the last Service.
     */
    private static final class ServiceComponentBuilder implements vl.d {
        private Service service;

        private final VideoComponent component;

        private ServiceComponentBuilder(VideoComponent videoComponent) {
            this.component = videoComponent;
        }

        /**
         * Each call makes a new ServiceComponentImpl. Nothing is cached between builds.
         */
        @Override
        public NotificationComponentBase build() {
            zl.d.a(service, Service.class);
            return new ServiceComponentImpl(component, service);
        }

        /**
         * Returns this so a(...) and build() can be chained.
         */
        @Override
        public ServiceComponentBuilder a(Service service) {
            this.service = zl.d.b(service);
            return this;
        }
    }

    /**
     * Builds a view-level component bound to an activity but not to a fragment. The app, retained
     * and activity components are fixed at construction; only the View changes between builds.
     */
    private static final class ViewBuilder implements vl.e_2 {
        private View view;

        private final VideoComponent component;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private final ActivityComponentImpl activityComponent;

        private ViewBuilder(VideoComponent videoComponent,
                ActivityRetainedComponentImpl activityRetainedComponent,
                ActivityComponentImpl activityComponent) {
            this.component = videoComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * Produces PlayerViewComponentImpl, not ViewComponentImpl, so views built this way get no
         * FragmentComponentImpl. The View must be set with a(...) first.
         */
        @Override
        public PlayerViewComponentBase build() {
            zl.d.a(view, View.class);
            return new PlayerViewComponentImpl(component, activityRetainedComponent, activityComponent, view);
        }

        @Override
        public ViewBuilder a(View view) {
            this.view = zl.d.b(view);
            return this;
        }
    }

    /**
     * Builder for one fragment's component. The parent components come from the constructor; the
     * Fragment must be supplied with a(...) before build(). A repeated a(...) replaces the earlier
     * Fragment, and the last one set wins.
     */
    private static final class FragmentComponentBuilder implements vl.c_2 {
        private Fragment fragment;

        private final VideoComponent videoComponent;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private final ActivityComponentImpl activityComponent;

        private FragmentComponentBuilder(VideoComponent videoComponent,
                ActivityRetainedComponentImpl activityRetainedComponent,
                ActivityComponentImpl activityComponent) {
            this.videoComponent = videoComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        /**
         * Creates a new FragmentComponentImpl per build. Every fragment built under the same
         * parents shares the same activity and retained components.
         */
        @Override
        public FragmentComponentBase build() {
            zl.d.a(fragment, Fragment.class);
            return new FragmentComponentImpl(videoComponent, activityRetainedComponent, activityComponent, fragment);
        }

        @Override
        public FragmentComponentBuilder a(Fragment fragment) {
            this.fragment = zl.d.b(fragment);
            return this;
        }
    }

    /**
     * Builder for an activity-level component under an existing retained component. The Activity
     * must be set with a(...) before build().
     */
    private static final class ActivityComponentBuilder implements vl.a_2 {
        private Activity activity;

        private final VideoComponent component;

        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private ActivityComponentBuilder(VideoComponent videoComponent,
                ActivityRetainedComponentImpl activityRetainedComponent) {
            this.component = videoComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        /**
         * A fresh CpLocalStorageModule is created for every build, so two activities never share
         * one module instance, even under the same retained component.
         */
        @Override
        public ActivityComponentBase build() {
            zl.d.a(activity, Activity.class);
            return new ActivityComponentImpl(component, activityRetainedComponent, new CpLocalStorageModule(), activity);
        }

        @Override
        public ActivityComponentBuilder a(Activity activity) {
            this.activity = zl.d.b(activity);
            return this;
        }
    }

    /**
     * Needs no runtime input, so build() can be called without any setter.
     */
    private static final class ActivityRetainedComponentBuilder implements vl.b {
        private final VideoComponent component;

        private ActivityRetainedComponentBuilder(VideoComponent videoComponent) {
            this.component = videoComponent;
        }

        /**
         * Each build creates new NetworkModule, CpRepositoryModule and ServiceFactory2 objects, so
         * that module state belongs to one retained component, not to the whole app.
         */
        @Override
        public ActivityRetainedComponentBase build() {
            return new ActivityRetainedComponentImpl(component, new NetworkModule(), new CpRepositoryModule(), new ServiceFactory2());
        }
    }

    /**
     * Fragment-level component. Most inject methods read only app-level accessors on
     * videoComponent. The few that need the watch-room helper take it from activityComponent2,
     * which ties those fragments to the activity component they were built under.
     */
    private static final class FragmentComponentImpl extends FragmentComponentBase {
        private final VideoComponent videoComponent;

        /**
         * This is the source of the watch-room helper for StreamlineNavigationFragment,
         * UpcomingFragment, ChannelPageFragment and ContentDetailChannelFragment. It is looked up
         * again on each injection.
         */
        private final ActivityComponentImpl activityComponent2;

        /**
         * This is the base injection shared by nearly every fragment here.
         * ViewerFragmentInjector's four setters receive ProfileSettings (injectClock),
         * PlaybackTelemetry (injectLogger), ScreenNameTracker (injectConfig) and CastRepository
         * (injectSession). Each get() runs on every injection, so whether fragments share an
         * instance depends on what the accessor returns, not on this method. If an accessor yields
         * another type, the cast throws ClassCastException at injection time, not at startup.
         */
        @CanIgnoreReturnValue
        private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        @CanIgnoreReturnValue
        private LegacyHighlightTabFragment injectLegacyHighlightTabFragment(LegacyHighlightTabFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        @CanIgnoreReturnValue
        private SelectionFragment injectSelectionFragment(SelectionFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        @CanIgnoreReturnValue
        private LineupTabFragment injectLineupTabFragment(LineupTabFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        /**
         * Sets the base four members first, then the watch-room helper. Fragments in the same
         * activity therefore take the helper from the same activity component.
         */
        @CanIgnoreReturnValue
        private StreamlineNavigationFragment injectStreamlineNavigationFragment(StreamlineNavigationFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            // The helper is set through PlayerFragmentInjector and comes from the activity level,
            // not the app level.
            PlayerFragmentInjector.injectValraLiaHelper(instance, ActivityComponentImpl.valraLiaHelper(activityComponent2));
            return instance;
        }

        @CanIgnoreReturnValue
        private PrevMatchesTabFragment injectPrevMatchesTabFragment(PrevMatchesTabFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        @CanIgnoreReturnValue
        private PaymentHistoryFragment injectPaymentHistoryFragment(PaymentHistoryFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        @CanIgnoreReturnValue
        private LegacyScheduleTabFragment injectLegacyScheduleTabFragment(LegacyScheduleTabFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        /**
         * After the base four members it also gets PushNotificationHelper and
         * RealtimeDatabaseProvider, both from the app component, in that order.
         */
        @CanIgnoreReturnValue
        private TestMenuFragment injectTestMenuFragment(TestMenuFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            TestMenuInjector.injectPushNotificationHelper(instance, (PushNotificationHelper) VideoComponent.pushNotificationHelperProviderOf(videoComponent).get());
            TestMenuInjector.injectRealtimeDatabase(instance, (RealtimeDatabaseProvider) VideoComponent.realtimeDatabaseProviderOf(videoComponent).get());
            return instance;
        }

        @CanIgnoreReturnValue
        private LiveChatFragment injectLiveChatFragment(LiveChatFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        @CanIgnoreReturnValue
        private ToReviewFragment injectToReviewFragment(ToReviewFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        @CanIgnoreReturnValue
        private TelneLiaFragment injectTelneLiaFragment(TelneLiaFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        /**
         * Follows the base pattern plus the activity-level watch-room helper, the same as
         * StreamlineNavigationFragment.
         */
        @CanIgnoreReturnValue
        private UpcomingFragment injectUpcomingFragment(UpcomingFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            // The helper comes from activityComponent2, so this fragment needs the activity level
            // that plain fragments here do without.
            PlayerFragmentInjector.injectValraLiaHelper(instance, ActivityComponentImpl.valraLiaHelper(activityComponent2));
            return instance;
        }

        @CanIgnoreReturnValue
        private LiveDetailFragment injectLiveDetailFragment(LiveDetailFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        /**
         * Uses DetailFragmentInjector, not ViewerFragmentInjector, and sets only three members:
         * ProfileSettings, PlaybackTelemetry and ScreenNameTracker. This fragment receives no
         * CastRepository.
         */
        @CanIgnoreReturnValue
        private TestViewsFragment injectTestViewsFragment(TestViewsFragment instance) {
            DetailFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            DetailFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            DetailFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            return instance;
        }

        /**
         * Adds PackageNameResolver through LoginFragmentInjector after the base four members.
         */
        @CanIgnoreReturnValue
        private LoginFragment injectLoginFragment(LoginFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            LoginFragmentInjector.injectPackageNameResolver(instance, (PackageNameResolver) VideoComponent.packageNameResolverProviderOf(videoComponent).get());
            return instance;
        }

        /**
         * Gets the base four members only. It uses no activity-level member, so it depends on the
         * app component alone.
         */
        @CanIgnoreReturnValue
        private VodPlayerFragment injectVodPlayerFragment(VodPlayerFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        @CanIgnoreReturnValue
        private RoomMemberFragment injectRoomMemberFragment(RoomMemberFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        /**
         * Gets the base four members only. The watch-room helper is not injected here, unlike
         * StreamlineNavigationFragment and UpcomingFragment.
         */
        @CanIgnoreReturnValue
        private ValraLiaFragment injectValraLiaFragment(ValraLiaFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        @CanIgnoreReturnValue
        private MyChannelsFragment injectMyChannelsFragment(MyChannelsFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        @CanIgnoreReturnValue
        private ValraLiaSettingsFragment injectValraLiaSettingsFragment(ValraLiaSettingsFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        @CanIgnoreReturnValue
        private MyCouponFragment injectMyCouponFragment(MyCouponFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        @CanIgnoreReturnValue
        private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        @CanIgnoreReturnValue
        private MyListFragment injectMyListFragment(MyListFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        @CanIgnoreReturnValue
        private MyPurchaseFragment injectMyPurchaseFragment(MyPurchaseFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        @CanIgnoreReturnValue
        private MyReviewFragment injectMyReviewFragment(MyReviewFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        @CanIgnoreReturnValue
        private MyRewardFragment injectMyRewardFragment(MyRewardFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        @CanIgnoreReturnValue
        private MyTicketsFragment injectMyTicketsFragment(MyTicketsFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        @CanIgnoreReturnValue
        private AllCategoryFragment injectAllCategoryFragment(AllCategoryFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        @CanIgnoreReturnValue
        private NotificationSettingsFragment injectNotificationSettingsFragment(NotificationSettingsFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        @CanIgnoreReturnValue
        private CalendarDetailFragment injectCalendarDetailFragment(CalendarDetailFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        @CanIgnoreReturnValue
        private OnboardingFeedFragment injectOnboardingFeedFragment(OnboardingFeedFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        /**
         * Carries the most extras. After the base four members it gets the activity-level
         * watch-room helper through injectData, MarketingStore through injectLiveItemCallback, and
         * ImageMatrixFactory through injectLiveClickEvent. Go by the argument types when changing
         * one of these bindings.
         */
        @CanIgnoreReturnValue
        private ChannelPageFragment injectChannelPageFragment(ChannelPageFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            // Only this extra comes from activityComponent2. The next two are app-level.
            ChannelPageFragmentInjector.injectData(instance, ActivityComponentImpl.valraLiaHelper(activityComponent2));
            ChannelPageFragmentInjector.injectLiveItemCallback(instance, (MarketingStore) VideoComponent.marketingStoreProviderOf(videoComponent).get());
            ChannelPageFragmentInjector.injectLiveClickEvent(instance, (ImageMatrixFactory) VideoComponent.imageMatrixFactoryProviderOf(videoComponent).get());
            return instance;
        }

        @CanIgnoreReturnValue
        private OnboardingFeedLoadingFragment injectOnboardingFeedLoadingFragment(OnboardingFeedLoadingFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        @CanIgnoreReturnValue
        private CollectionFragment injectCollectionFragment(CollectionFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        @CanIgnoreReturnValue
        private OnboardingFeedFragment2 injectOnboardingFeedFragment2(OnboardingFeedFragment2 instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        /**
         * Gets the watch-room helper through FragmentMembersInjector.injectField. It is the only
         * fragment here that receives the helper under that setter.
         */
        @CanIgnoreReturnValue
        private ContentDetailChannelFragment injectContentDetailChannelFragment(ContentDetailChannelFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            FragmentMembersInjector.injectField(instance, ActivityComponentImpl.valraLiaHelper(activityComponent2));
            return instance;
        }

        @CanIgnoreReturnValue
        private OnboardingFragment injectOnboardingFragment(OnboardingFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        @CanIgnoreReturnValue
        private ClipsFragment injectClipsFragment(ClipsFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        @CanIgnoreReturnValue
        private OnboardingLoadingFragment injectOnboardingLoadingFragment(OnboardingLoadingFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        @CanIgnoreReturnValue
        private EpisodesFragment injectEpisodesFragment(EpisodesFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        @CanIgnoreReturnValue
        private TvodWowGiftConfirmationFragment injectTvodWowGiftConfirmationFragment(TvodWowGiftConfirmationFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }
    }
}
