package com.telvilia.mobile.video;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import app.ads.di.AdsModule;
import app.base.ViewerFragmentInjector;
import app.category.EventCollectionFragment;
import com.telvilia.mobile.video.commons.helpers.ScreenNameTracker;
import com.telvilia.mobile.video.features.connectdevice.InputLoginCodeFragment;
import com.telvilia.mobile.video.features.connectdevice.ScanQrcodeFragment;
import com.telvilia.mobile.video.features.contentdetail.episode.EpisodeSearchFragment;
import com.telvilia.mobile.video.features.cpplayer.CpLocalStorageModule;
import com.telvilia.mobile.video.features.cpplayer.CpRepositoryModule;
import com.telvilia.mobile.video.features.download.DownloadEpisodeFragment;
import com.telvilia.mobile.video.features.download.DownloadFragment;
import com.telvilia.mobile.video.features.eventschedule.EventScheduleFragment;
import com.telvilia.mobile.video.features.garnerel.browser.RoomBrowserFragment;
import com.telvilia.mobile.video.features.garnerel.browser.RoomBrowserFragmentMembersInjector;
import com.telvilia.mobile.video.features.promotion.PromotionFragment;
import com.telvilia.mobile.video.features.tvod.PurchaseHistoryFragment;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import app.contentdetail.ContentDetailFragmentInjector;
import data.Repository;
import data.Store;
import app.contentdetail2.ContentDetailFragment;
import devices.RegisteredDevicesFragment;
import app.di2.AppModule;
import app.di2.ServiceFactory2;
import eventdetail.EventDetailFragment;
import app.injection.EventDetailGeneralTabFragment;
import app.injection.EventDetailHighlightFragment;
import app.injection.EventDetailLineupTabFragment;
import app.injection.PrevMatchesTabFragment;
import app.injection.ScheduleTabFragment;
import app.feedback.FeedbackSettingsFragment;
import app.genrelist.GenreListFragment;
import app.injection.fragment.HowItWorksFragment;
import app.layout.LeaderboardFragment;
import app.video.league.LeagueDetailFragment;
import league.LeagueDetailPrevMatchesFragment;
import features.league.LeagueRankingFragment;
import app.league.schedule.LeagueDetailScheduleFragment;
import app.club.action.LegacyEventDetailFragment;
import event.detail.tabs.LegacyGeneralTabFragment;
import loginfragment.QRCodeLoginFragment;
import models.ItemModel;
import modules.FeatureModule;
import app.profile.edit.ProfileInputPinFragment;
import app.profile.edit.ProfileListFragment;
import app.profile.edit.ProfileShowPinFragment;
import app.profilesettings.ProfileSettingFragment;
import profilesettings.ProfileSettingFragmentMembersInjector;
import review2.ReviewListFragment;
import review2.ReviewReportFragment;
import review2.ReviewWriteFragment;
import review2.ReviewedFragment;
import app.di.RewardsFragment;
import app.garnerel.browser.SeeAllRoomsFragment;
import rooms.SeeAllRoomsFragmentMembersInjector;
import app.garnerel.episode.RoomEpisodeSelectionFragment;
import app.garnerel.episode.RoomPreferenceFragment;
import app.garnerel.episode.ZalbeTixFragment;
import app.hilt.base.SearchFragment;
import services.AppService;

/**
 * Root of the component tree. Every builder below receives this instance and passes it down, so
 * nested components read app-level providers such as screenNameTrackerProvider from here rather
 * than holding their own.
 */
public final class VideoComponent extends ApplicationComponentBase {
  /**
   * This field is not final, so it can be assigned after construction. It must be set before the
   * first fragment injection: every inject method calls get() on it, and a null field there throws
   * NullPointerException.
   */
  private vn.a_2<ScreenNameTracker> screenNameTrackerProvider;

  private vn.a_2<Repository> repositoryProvider;

  private vn.a_2<Store<ItemModel>> itemStoreProvider;

  private vn.a_2<AppService> appServiceProvider;

  /**
   * The module fields are final and fixed once this component exists, unlike the provider fields
   * above.
   */
  private final AppModule appModule;

  private final xl.a_2 contextModule;

  private final FeatureModule featureModule;

  /**
   * This is the view-level component nested under a fragment. It holds all four enclosing
   * components, so bindings from the root, retained, activity and fragment levels stay reachable
   * from here.
   */
  private static final class ViewComponentImpl extends ViewComponentBase {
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
   * Builds a component under the activity-retained level whose only input is a SavedStateHandle.
   * It gets no activity or fragment, so nothing built from it can reach activity- or
   * fragment-level bindings.
   */
  private static final class ViewModelComponentBuilder implements vl.f_2 {
    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final VideoComponent videoComponent;

    private SavedStateHandle savedStateHandle;

    private ViewModelComponentBuilder(VideoComponent videoComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.videoComponent = videoComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * The handle passes through zl.d.b before it is stored. The method returns this so calls can
     * be chained, and calling it again replaces the earlier handle.
     */
    @Override
    public ViewModelComponentBuilder a(SavedStateHandle handle) {
      this.savedStateHandle = zl.d.b(handle);
      return this;
    }

    /**
     * The stored handle goes to zl.d.a before construction; if a(...) was never called, the field
     * is still null here. The builder keeps its state, so calling build() twice gives two
     * components sharing the same handle.
     */
    @Override
    public ViewModelComponentBase build() {
      zl.d.a(savedStateHandle, SavedStateHandle.class);
      return new ViewModelComponentImpl(videoComponent, activityRetainedComponent, savedStateHandle);
    }
  }

  /**
   * Unlike ViewComponentBuilder, this builder has no fragment component and returns a
   * PlayerViewComponentImpl. Views built here sit directly under the activity and cannot reach
   * fragment-level bindings.
   */
  private static final class ViewBuilder implements vl.e_2 {
    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final VideoComponent component;

    private View view;

    private ViewBuilder(VideoComponent component,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.component = component;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    /**
     * The view passes through zl.d.b before it is stored. Returning this allows chaining, and a
     * later call replaces the earlier view.
     */
    @Override
    public ViewBuilder a(View view) {
      this.view = zl.d.b(view);
      return this;
    }

    /**
     * The view goes to zl.d.a before use, and it is still null here if a(...) was skipped. Each
     * call builds a new player view component for whatever view is stored at that moment.
     */
    @Override
    public PlayerViewComponentBase build() {
      zl.d.a(view, View.class);
      return new PlayerViewComponentImpl(component, activityRetainedComponent, activityComponent, view);
    }
  }

  /**
   * Builds the fragment-nested view component. Besides the view, it needs the fragment component
   * as well as the activity and retained ones, which is what sets it apart from ViewBuilder.
   */
  private static final class ViewComponentBuilder implements vl.g_2 {
    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final FragmentComponentImpl fragmentComponent;

    private final VideoComponent outerComponent;

    private View view;

    private ViewComponentBuilder(VideoComponent outerComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent,
        FragmentComponentImpl fragmentComponent) {
      this.outerComponent = outerComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      this.fragmentComponent = fragmentComponent;
    }

    /**
     * The view passes through zl.d.b before it is stored, and a later call overwrites it.
     */
    @Override
    public ViewComponentBuilder a(View view) {
      this.view = zl.d.b(view);
      return this;
    }

    /**
     * The view goes to zl.d.a before construction. Reusing this builder without calling a(...)
     * again yields a second component bound to the same view.
     */
    @Override
    public ViewComponentBase build() {
      zl.d.a(view, View.class);
      return new ViewComponentImpl(outerComponent, activityRetainedComponent, activityComponent,
          fragmentComponent, view);
    }
  }

  /**
   * Builder for per-fragment components. The fragment is its only input; the parent components are
   * fixed when the builder is created.
   */
  private static final class FragmentComponentBuilder implements vl.c_2 {
    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final VideoComponent videoComponent;

    private Fragment fragment;

    private FragmentComponentBuilder(VideoComponent videoComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.videoComponent = videoComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    /**
     * The fragment passes through zl.d.b before it is stored, and a later call replaces it.
     */
    @Override
    public FragmentComponentBuilder a(Fragment fragment) {
      this.fragment = zl.d.b(fragment);
      return this;
    }

    /**
     * The fragment goes to zl.d.a before construction. Each call creates a new
     * FragmentComponentImpl, so reusing the builder without a new a(...) call gives a second
     * component for the same fragment.
     */
    @Override
    public FragmentComponentBase build() {
      zl.d.a(fragment, Fragment.class);
      return new FragmentComponentImpl(videoComponent, activityRetainedComponent, activityComponent, fragment);
    }
  }

  /**
   * Builder for activity components, which take the activity as their only input and sit under a
   * given retained component.
   */
  private static final class ActivityComponentBuilder implements vl.a_2 {
    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final VideoComponent component;

    private Activity activity;

    private ActivityComponentBuilder(VideoComponent component,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.component = component;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * The activity passes through zl.d.b before it is stored. Returning this allows chaining, and
     * a later call replaces the earlier activity.
     */
    @Override
    public ActivityComponentBuilder a(Activity activity) {
      this.activity = zl.d.b(activity);
      return this;
    }

    /**
     * The activity goes to zl.d.a before use. A new CpLocalStorageModule is created on every
     * build, so no two activity components ever hold the same module object.
     */
    @Override
    public ActivityComponentBase build() {
      zl.d.a(activity, Activity.class);
      return new ActivityComponentImpl(component, activityRetainedComponent, new CpLocalStorageModule(), activity);
    }
  }

  /**
   * This builder takes no input besides the root component, so build() can be called right away
   * with nothing set first.
   */
  private static final class ActivityRetainedComponentBuilder implements vl.b {
    private final VideoComponent component;

    private ActivityRetainedComponentBuilder(VideoComponent component) {
      this.component = component;
    }

    /**
     * Each build creates new AdsModule, CpRepositoryModule and ServiceFactory2 instances. Two
     * retained components never share these module objects.
     */
    @Override
    public ActivityRetainedComponentBase build() {
      return new ActivityRetainedComponentImpl(component, new AdsModule(), new CpRepositoryModule(),
          new ServiceFactory2());
    }
  }

  /**
   * Members injection for fragments. Each inject method first sets the same four shared members
   * through ViewerFragmentInjector, reading each from a root-level provider at the moment of
   * injection, and only then adds the type's own members. New fragment types should keep this
   * order so they all receive the shared set the same way.
   */
  private static final class FragmentComponentImpl extends FragmentComponentBase {
    private final VideoComponent videoComponent;

    private final ActivityComponentImpl activityComponent;

    /**
     * The method returns the instance it was given, so callers may ignore the result. It sets only
     * the four shared members.
     */
    @CanIgnoreReturnValue
    private DownloadFragment injectDownloadFragment(DownloadFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ProfileInputPinFragment injectProfileInputPinFragment(ProfileInputPinFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DownloadEpisodeFragment injectDownloadEpisodeFragment(DownloadEpisodeFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ProfileListFragment injectProfileListFragment(ProfileListFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private EpisodeSearchFragment injectEpisodeSearchFragment(EpisodeSearchFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    /**
     * Besides the shared four, this fragment also gets a profile-settings store and a package-name
     * resolver from root providers. Both are set after the shared members.
     */
    @CanIgnoreReturnValue
    private ProfileSettingFragment injectProfileSettingFragment(ProfileSettingFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      ProfileSettingFragmentMembersInjector.injectProfileSettingsStore(instance, videoComponent.profileSettingsStoreProvider.get());
      ProfileSettingFragmentMembersInjector.injectPackageNameResolver(instance, videoComponent.packageNameResolverProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private EventCollectionFragment injectEventCollectionFragment(EventCollectionFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ProfileShowPinFragment injectProfileShowPinFragment(ProfileShowPinFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private EventDetailFragment injectEventDetailFragment(EventDetailFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private PromotionFragment injectPromotionFragment(PromotionFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private EventDetailGeneralTabFragment injectEventDetailGeneralTabFragment(EventDetailGeneralTabFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private PurchaseHistoryFragment injectPurchaseHistoryFragment(PurchaseHistoryFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private EventDetailHighlightFragment injectEventDetailHighlightFragment(EventDetailHighlightFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private QRCodeLoginFragment injectQRCodeLoginFragment(QRCodeLoginFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private EventDetailLineupTabFragment injectEventDetailLineupTabFragment(EventDetailLineupTabFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private RegisteredDevicesFragment injectRegisteredDevicesFragment(RegisteredDevicesFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private PrevMatchesTabFragment injectPrevMatchesTabFragment(PrevMatchesTabFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    /**
     * The watch-room helper comes from the activity component, not the root one. This fragment
     * therefore takes that binding from its host activity's component, and it must be injected by
     * a FragmentComponentImpl built under that activity.
     */
    @CanIgnoreReturnValue
    private ContentDetailFragment injectContentDetailFragment(ContentDetailFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      // This is the only extra member in this method that is read from the activity level. The
      // shared four above still come from the root.
      ContentDetailFragmentInjector.injectValraLiaHelper(instance, activityComponent.getValraLiaHelper());
      return instance;
    }

    @CanIgnoreReturnValue
    private ScheduleTabFragment injectScheduleTabFragment(ScheduleTabFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ReviewListFragment injectReviewListFragment(ReviewListFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private EventScheduleFragment injectEventScheduleFragment(EventScheduleFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ReviewReportFragment injectReviewReportFragment(ReviewReportFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private FeedbackSettingsFragment injectFeedbackSettingsFragment(FeedbackSettingsFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ReviewWriteFragment injectReviewWriteFragment(ReviewWriteFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private GenreListFragment injectGenreListFragment(GenreListFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ReviewedFragment injectReviewedFragment(ReviewedFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private HowItWorksFragment injectHowItWorksFragment(HowItWorksFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private RewardsFragment injectRewardsFragment(RewardsFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private InputLoginCodeFragment injectInputLoginCodeFragment(InputLoginCodeFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    /**
     * The view-model factory comes from this fragment component's
     * createRoomBrowserViewModelFactory() on every injection, not from a root provider.
     */
    @CanIgnoreReturnValue
    private RoomBrowserFragment injectRoomBrowserFragment(RoomBrowserFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      // This is set after the shared members, so a RoomBrowserFragment injected through any other
      // path would lack its factory.
      RoomBrowserFragmentMembersInjector.injectViewModelFactory(instance, createRoomBrowserViewModelFactory());
      return instance;
    }

    @CanIgnoreReturnValue
    private LeaderboardFragment injectLeaderboardFragment(LeaderboardFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private RoomEpisodeSelectionFragment injectRoomEpisodeSelectionFragment(RoomEpisodeSelectionFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private LeagueDetailFragment injectLeagueDetailFragment(LeagueDetailFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private RoomPreferenceFragment injectRoomPreferenceFragment(RoomPreferenceFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private LeagueDetailPrevMatchesFragment injectLeagueDetailPrevMatchesFragment(LeagueDetailPrevMatchesFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ZalbeTixFragment injectZalbeTixFragment(ZalbeTixFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private LeagueRankingFragment injectLeagueRankingFragment(LeagueRankingFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ScanQrcodeFragment injectScanQrcodeFragment(ScanQrcodeFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private LeagueDetailScheduleFragment injectLeagueDetailScheduleFragment(LeagueDetailScheduleFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private LegacyEventDetailFragment injectLegacyEventDetailFragment(LegacyEventDetailFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }

    /**
     * This fragment's factory comes from createViewModelAssistedFactory(), a different method from
     * the one RoomBrowserFragment uses. Changing one of them does not affect the other.
     */
    @CanIgnoreReturnValue
    private SeeAllRoomsFragment injectSeeAllRoomsFragment(SeeAllRoomsFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      // As with the other extras, this is set only after the four shared members.
      SeeAllRoomsFragmentMembersInjector.injectViewModelFactory(instance, createViewModelAssistedFactory());
      return instance;
    }

    @CanIgnoreReturnValue
    private LegacyGeneralTabFragment injectLegacyGeneralTabFragment(LegacyGeneralTabFragment instance) {
      ViewerFragmentInjector.injectProfileSettings(instance, videoComponent.profileSettingsProvider.get());
      ViewerFragmentInjector.injectProgressSink(instance, videoComponent.progressSinkProvider.get());
      ViewerFragmentInjector.injectScreenNameTracker(instance, videoComponent.screenNameTrackerProvider.get());
      ViewerFragmentInjector.injectCastRepository(instance, videoComponent.castRepositoryProvider.get());
      return instance;
    }
  }
}
