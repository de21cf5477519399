package com.telvilia.mobile.video;

import android.app.Activity;
import androidx.lifecycle.ViewModel;
import com.telvilia.mobile.video.core.database.PlayDatabase;
import com.telvilia.mobile.video.features.channels.ChannelViewModel;
import com.telvilia.mobile.video.features.collection.AllCategoryViewModel;
import com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.info.ContentDetailInfoViewModel;
import com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.ticketing.ContentDetailTicketingViewModel;
import com.telvilia.mobile.video.features.download.DownloadTicketViewModel;
import com.telvilia.mobile.video.features.download.DownloadViewModel;
import com.telvilia.mobile.video.features.live.eventdetail.tabs.EventDetailTabBaseViewModel;
import com.telvilia.mobile.video.features.live.eventdetaillegacy.tabs.LegacyEventDetailTabBaseViewModel;
import com.telvilia.mobile.video.features.ranking.RankingViewModel;
import com.telvilia.mobile.video.features.testmenu.TestMenuViewModel;
import com.telvilia.mobile.video.features.tvod.PurchaseHistoryViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import di.StorageModule;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.n0_2;

import manager.LoginManager;

import network.HttpClient;

import repository.ContentRepository;

/**
 * Holds one Provider per application-wide binding, and the module fields below supply the
 * instances behind them. Several bindings share a Java type, so the field name, not the type, says
 * which one is meant. There are five PreferenceStore providers, three HttpClient providers and two
 * ServiceFactory providers. Injecting by type alone would not pick between them.
 */
public final class VideoComponent extends ApplicationComponent {
    /**
     * This is one of five PreferenceStore providers, along with appPreferenceStoreProvider,
     * playerPreferenceStoreProvider, downloadPreferenceStoreProvider and
     * debugPreferenceStoreProvider. Each one names a separate store, so swapping one for another
     * reads and writes a different store.
     */
    private Provider<store.PreferenceStore> userPreferenceStoreProvider;
    private Provider<store.ObjectStore<settings.PlayerSettings>> playerSettingsStoreProvider;
    private Provider<store.PreferenceStore> appPreferenceStoreProvider;
    private Provider<store.ObjectStore<settings.AppSettings>> appSettingsStoreProvider;
    private Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;
    private Provider<app.analytics6.AnalyticsTracker> analyticsTrackerProvider;
    private Provider<repository.ChannelRepository> channelRepositoryProvider;
    private Provider<n0_2> coroutineScopeProvider;
    private Provider<manager.SessionManager> sessionManagerProvider;
    private Provider<api.ContentApi> contentApiProvider;
    private Provider<ContentRepository> contentRepositoryProvider;
    private Provider<store.ObjectStore<state.UserProfile>> userProfileStoreProvider;
    private Provider<repository.DownloadRepository> downloadRepositoryProvider;
    private Provider<store.ObjectStore<state.DeviceInfo>> deviceInfoStoreProvider;
    private Provider<store.ObjectStore<state.PlaybackState>> playbackStateStoreProvider;
    private Provider<api.AuthApi> authApiProvider;
    private Provider<api.ChannelApi> channelApiProvider;
    private Provider<repository.AccountRepository> accountRepositoryProvider;
    private Provider<api.EventApi> eventApiProvider;
    private Provider<tracking.TrackingLogger> trackingLoggerProvider;
    private Provider<player.PlayerFactory> playerFactoryProvider;
    private Provider<store.ObjectStore<state.WatchHistory>> watchHistoryStoreProvider;
    private Provider<repository.EventRepository> eventRepositoryProvider;
    private Provider<repository.CouponRepository> couponRepositoryProvider;
    private Provider<repository.CollectionRepository> collectionRepositoryProvider;
    private Provider<repository.CatalogRepository> catalogRepositoryProvider;
    private Provider<api.LiveApi> liveApiProvider;
    private Provider<repository.ProfileRepository> profileRepositoryProvider;
    private Provider<store.PreferenceStore> playerPreferenceStoreProvider;
    private Provider<LoginManager> loginManagerProvider;
    private Provider<store.ObjectStore<state.AppConfig>> appConfigStoreProvider;
    private Provider<store.ObjectStore<state.DownloadState>> downloadStateStoreProvider;
    private Provider<cast.CastController> castControllerProvider;
    private Provider<repository.BannerRepository> bannerRepositoryProvider;
    private Provider<player.PlayerPool> playerPoolProvider;
    private Provider<repository.ConfigRepository> configRepositoryProvider;
    private Provider<manager.CastManager> castManagerProvider;
    private Provider<ads.AdLoader> adLoaderProvider;
    private Provider<manager.CacheManager> cacheManagerProvider;
    private Provider<api.SearchApi> searchApiProvider;
    private Provider<api.ProfileApi> profileApiProvider;
    private Provider<store.ObjectStore<state.SearchHistory>> searchHistoryStoreProvider;
    private Provider<com.telvilia.mobile.video.commons.views.ViewFactory> viewFactoryProvider;
    private Provider<repository.LiveRepository> liveRepositoryProvider;
    private Provider<store.PreferenceStore> downloadPreferenceStoreProvider;
    /**
     * This is one of three HttpClient providers, along with defaultHttpClientProvider and
     * authHttpClientProvider. Code that builds download requests should take this one.
     */
    private Provider<HttpClient> downloadHttpClientProvider;
    private Provider<manager.PlayerManager> playerManagerProvider;
    private Provider<store.ObjectStore<state.ChannelState>> channelStateStoreProvider;
    private Provider<store.ObjectStore<state.FeatureFlags>> featureFlagsStoreProvider;
    private Provider<store.ObjectStore<state.LiveState>> liveStateStoreProvider;
    private Provider<store.ObjectStore<state.NotificationState>> notificationStateStoreProvider;
    private Provider<manager.PushManager> pushManagerProvider;
    private Provider<store.ObjectStore<state.LiveState.Entry>> liveStateEntryStoreProvider;
    private Provider<manager.NetworkManager> networkManagerProvider;
    private Provider<store.ObjectStore<state.ConsentState>> consentStateStoreProvider;
    private Provider<store.ObjectStore<state.SessionInfo>> sessionInfoStoreProvider;
    private Provider<repository.SearchRepository> searchRepositoryProvider;
    private Provider<api.CouponApi> couponApiProvider;
    /**
     * This is the HttpClient kept apart from the auth and download clients. Choosing it where
     * authHttpClientProvider is meant sends requests through a different client.
     */
    private Provider<HttpClient> defaultHttpClientProvider;
    private Provider<manager.ProfileManager> profileManagerProvider;
    private Provider<HttpClient> authHttpClientProvider;
    private Provider<api.CatalogApi> catalogApiProvider;
    private Provider<store.ObjectStore<state.RewardState>> rewardStateStoreProvider;
    private Provider<remote.ServiceFactory> serviceFactoryProvider;
    /**
     * This ServiceFactory has the same type as serviceFactoryProvider. The two are told apart only
     * by field.
     */
    private Provider<remote.ServiceFactory> authServiceFactoryProvider;
    private Provider<api.DownloadApi> downloadApiProvider;
    private Provider<store.PreferenceStore> debugPreferenceStoreProvider;
    private Provider<gamification.DatabaseAccess> databaseAccessProvider;
    private Provider<PlayDatabase> playDatabaseProvider;
    private Provider<media.MediaLoader> mediaLoaderProvider;
    private Provider<repository.PlaybackRepository> playbackRepositoryProvider;
    private Provider<media.MediaRequest.Builder> mediaRequestBuilderProvider;
    private Provider<repository.MyListRepository> myListRepositoryProvider;
    private Provider<auth.TokenStore> tokenStoreProvider;
    private Provider<api.ConfigApi> configApiProvider;
    private Provider<crash.CrashReporter> crashReporterProvider;
    private Provider<api.AccountApi> accountApiProvider;
    private Provider<work.WorkScheduler> workSchedulerProvider;
    private Provider<player.DrmHelper> drmHelperProvider;
    private Provider<manager.TokenManager> tokenManagerProvider;
    private Provider<player.MediaSourceFactory> mediaSourceFactoryProvider;
    private Provider<manager.DeviceManager> deviceManagerProvider;
    private Provider<app.api.PlaybackApi> playbackApiProvider;
    private Provider<deeplink.DeepLinkRouter> deepLinkRouterProvider;
    /**
     * Always points to this instance. The same reference is passed down to nested components, so
     * they all resolve application-wide bindings through one parent.
     */
    private final VideoComponent videoComponent = this;
    /**
     * The modules are final and fixed at construction. Providers that depend on a module read this
     * one reference for the whole life of the component.
     */
    private final di.CoreModule coreModule;
    private final StorageModule storageModule;
    private final di.NetworkModule networkModule;
    private final com.telvilia.mobile.video.features.cpplayer.CpPlayerModule cpPlayerModule;
    private final image.ImageModule imageModule;
    private final config.ConfigModule configModule;

    /**
     * Component for ViewModel creation. It keeps a reference to the application component so its
     * factory methods can reach application-wide providers.
     */
    private static final class ViewModelComponentImpl extends ViewModelComponent {
        private Provider<DownloadTicketViewModel> downloadTicketViewModelProvider;
        private Provider<PurchaseHistoryViewModel> purchaseHistoryViewModelProvider;
        private Provider<DownloadViewModel> downloadViewModelProvider;
        private Provider<RankingViewModel> rankingViewModelProvider;
        /**
         * Parent reference. Providers in this component that need application-wide bindings reach
         * them through this field.
         */
        private final VideoComponent videoComponent;

        /**
         * Maps each ViewModel's fully qualified class name to its provider. Lookup is by exact
         * string. A name with no entry returns null from the map rather than throwing.
         */
        @Override
        public Map<String, Provider<ViewModel>> getViewModelMap() {
            // The expected size of 96 is the ViewModel count: ids 0 to 102 give 103 bindings, and
            // seven of them are dependency objects rather than ViewModels (ids 14, 30, 35, 36, 37,
            // 38 and 99), so 103 - 7 = 96 entries. The size is only a capacity hint. A wrong
            // number still builds a correct map, but it should be kept in step when entries are
            // added or removed. Keys are fully qualified class names because simple names can
            // collide, as with onboarding.OnboardingViewModel and
            // onboarding.v2.OnboardingViewModel. The builder's build() throws
            // IllegalArgumentException on a duplicate key, so two entries with the same string
            // fail when the map is built, not when it is looked up. Each key is a string literal.
            // Renaming or moving a ViewModel class without editing its string leaves its provider
            // under the old name. Entries keep insertion order, which here follows the id order of
            // the switch.
            return ImmutableMap.builderWithExpectedSize(96)
                    .put("com.telvilia.mobile.video.features.abtest.ABTestViewModel", abTestViewModelProvider)
                    .put("com.telvilia.mobile.video.features.ads.AdsViewModel", adsViewModelProvider)
                    .put("com.telvilia.mobile.video.features.collection.AllCategoryViewModel", allCategoryViewModelProvider)
                    .put("com.telvilia.mobile.video.commons.helpers.BottomNavigationViewModel", bottomNavigationViewModelProvider)
                    .put("com.telvilia.mobile.video.features.cast.viewmodels.CastDeviceSelectorViewModel", castDeviceSelectorViewModelProvider)
                    .put("com.telvilia.mobile.video.features.channels.viewmodel.ChannelPageViewModel", channelPageViewModelProvider)
                    .put("com.telvilia.mobile.video.features.channels.cancellation.ChannelUnsubscribeViewModel", channelUnsubscribeViewModelProvider)
                    .put("com.telvilia.mobile.video.features.channels.ChannelViewModel", channelViewModelProvider)
                    .put("com.telvilia.mobile.video.features.chat.ChatViewModel", chatViewModelProvider)
                    .put("com.telvilia.mobile.video.features.collection.CollectionViewModel", collectionViewModelProvider)
                    .put("com.telvilia.mobile.video.features.connectdevice.ConnectDeviceViewModel", connectDeviceViewModelProvider)
                    .put("com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.channel.viewmodel.ContentDetailChannelViewModel",
                    contentDetailChannelViewModelProvider)
                    .put("com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.clips.ContentDetailClipsViewModel",
                    contentDetailClipsViewModelProvider)
                    .put("com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.episodes.ContentDetailEpisodesViewModel",
                    contentDetailEpisodesViewModelProvider)
                    .put("com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.info.ContentDetailInfoViewModel",
                    contentDetailInfoViewModelProvider).put("com.telvilia.mobile.video.features.player.ContentDetailPlayerViewModel", contentDetailPlayerViewModelProvider)
                    .put("com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.similartitles.ContentDetailSimilarTitlesViewModel",
                    contentDetailSimilarTitlesViewModelProvider)
                    .put("com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.ticketing.ContentDetailTicketingViewModel",
                    contentDetailTicketingViewModelProvider).put("com.telvilia.mobile.video.features.contentdetail.ContentDetailViewModel", contentDetailViewModelProvider)
                    .put("com.telvilia.mobile.video.features.tvod.CouponDetailViewModel", couponDetailViewModelProvider)
                    .put("com.telvilia.mobile.video.features.cpplayer.episode.CpEpisodeViewModel", cpEpisodeViewModelProvider)
                    .put("com.telvilia.mobile.video.features.download.DownloadTicketViewModel", downloadTicketViewModelProvider)
                    .put("com.telvilia.mobile.video.features.download.DownloadViewModel", downloadViewModelProvider)
                    .put("com.telvilia.mobile.video.features.login.EnvironmentViewModel", environmentViewModelProvider)
                    .put("com.telvilia.mobile.video.features.contentdetail.episode.EpisodeSearchViewModel", episodeSearchViewModelProvider)
                    .put("com.telvilia.mobile.video.features.player.EventChannelViewModel", eventChannelViewModelProvider)
                    .put("com.telvilia.mobile.video.features.collection.EventCollectionViewModel", eventCollectionViewModelProvider)
                    .put("com.telvilia.mobile.video.features.live.eventdetail.tabs.EventDetailTabBaseViewModel", eventDetailTabBaseViewModelProvider)
                    .put("com.telvilia.mobile.video.features.live.eventdetail.EventDetailViewModel", eventDetailViewModelProvider)
                    .put("com.telvilia.mobile.video.features.eventschedule.EventScheduleViewModel", eventScheduleViewModelProvider)
                    .put("com.telvilia.mobile.video.features.feedback.FeedbackViewModel", feedbackViewModelProvider)
                    .put("com.telvilia.mobile.video.features.gamification.reward.GamificationRewardViewModel", gamificationRewardViewModelProvider)
                    .put("com.telvilia.mobile.video.features.player.general.GeneralPlayerViewModel", generalPlayerViewModelProvider)
                    .put("com.telvilia.mobile.video.features.player.InPlayerRecoRailViewModel", inPlayerRecoRailViewModelProvider)
                    .put("com.telvilia.mobile.video.features.tvod.InputCouponViewModel", inputCouponViewModelProvider)
                    .put("com.telvilia.mobile.video.features.live.league.LeagueDetailViewModel", leagueDetailViewModelProvider)
                    .put("com.telvilia.mobile.video.features.live.league.prevmatches.LeaguePrevMatchesViewModel", leaguePrevMatchesViewModelProvider)
                    .put("com.telvilia.mobile.video.features.live.league.ranking.LeagueRankingViewModel", leagueRankingViewModelProvider)
                    .put("com.telvilia.mobile.video.features.live.league.schedule.LeagueScheduleViewModel", leagueScheduleViewModelProvider)
                    .put("com.telvilia.mobile.video.features.live.eventdetaillegacy.tabs.LegacyEventDetailTabBaseViewModel",
                    legacyEventDetailTabBaseViewModelProvider).put("com.telvilia.mobile.video.features.live.eventdetaillegacy.LegacyEventDetailViewModel", legacyEventDetailViewModelProvider)
                    .put("com.telvilia.mobile.video.features.legalprivacy.LegalPrivacyViewModel", legalPrivacyViewModelProvider)
                    .put("com.telvilia.mobile.video.features.chat.LiveChatViewModel", liveChatViewModelProvider)
                    .put("com.telvilia.mobile.video.features.telnelia.TelneLiaViewModel", telneLiaViewModelProvider)
                    .put("com.telvilia.mobile.video.features.live.livedetail.LiveDetailViewModel", liveDetailViewModelProvider)
                    .put("com.telvilia.mobile.video.features.player.LivePlayerViewModel", livePlayerViewModelProvider)
                    .put("com.telvilia.mobile.video.features.loading.LoadingViewModel", loadingViewModelProvider)
                    .put("com.telvilia.mobile.video.features.login.LoginViewModel", loginViewModelProvider)
                    .put("com.telvilia.mobile.video.features.main.MainViewModel", mainViewModelProvider)
                    .put("com.telvilia.mobile.video.features.garnerel.member.MemberViewModel", memberViewModelProvider)
                    .put("com.telvilia.mobile.video.features.channels.history.MyChannelsViewModel", myChannelsViewModelProvider)
                    .put("com.telvilia.mobile.video.features.tvod.MyCouponViewModel", myCouponViewModelProvider)
                    .put("com.telvilia.mobile.video.features.mylist.MyListViewModel", myListViewModelProvider)
                    .put("com.telvilia.mobile.video.features.purchase.MyPurchaseViewModel", myPurchaseViewModelProvider)
                    .put("com.telvilia.mobile.video.features.review.MyReviewViewModel", myReviewViewModelProvider)
                    .put("com.telvilia.mobile.video.features.gamification.myreward.MyRewardViewModel", myRewardViewModelProvider)
                    .put("com.telvilia.mobile.video.features.ticket.MyTicketViewModel", myTicketViewModelProvider)
                    .put("com.telvilia.mobile.video.features.player.NewsViewModel", newsViewModelProvider)
                    .put("com.telvilia.mobile.video.features.notification.NotificationViewModel", notificationViewModelProvider)
                    .put("com.telvilia.mobile.video.features.onboarding.OnboardingViewModel", onboardingViewModelProvider)
                    .put("com.telvilia.mobile.video.features.onboarding.v2.OnboardingViewModel", onboardingV2ViewModelProvider)
                    .put("com.telvilia.mobile.video.features.tvod.PaymentConfirmationViewModel", paymentConfirmationViewModelProvider)
                    .put("com.telvilia.mobile.video.features.channels.history.PaymentHistoryViewModel", paymentHistoryViewModelProvider)
                    .put("com.telvilia.mobile.video.features.gamification.leaderboard.EvriVelLeaderBoardViewModel",
                    evriVelLeaderBoardViewModelProvider).put("com.telvilia.mobile.video.features.gamification.club.EvriVelViewModel", evriVelViewModelProvider)
                    .put("com.telvilia.mobile.video.features.player.PlayerViewModel", playerViewModelProvider)
                    .put("com.telvilia.mobile.video.features.profile.ProfileViewModel", profileViewModelProvider)
                    .put("com.telvilia.mobile.video.features.promotion.PromotionViewModel", promotionViewModelProvider)
                    .put("com.telvilia.mobile.video.features.tvod.PurchaseHistoryViewModel", purchaseHistoryViewModelProvider)
                    .put("com.telvilia.mobile.video.features.ranking.RankingViewModel", rankingViewModelProvider)
                    .put("com.telvilia.mobile.video.features.devices.RegisteredDevicesViewModel", registeredDevicesViewModelProvider)
                    .put("com.telvilia.mobile.video.features.upcoming.ReminderViewModel", reminderViewModelProvider)
                    .put("com.telvilia.mobile.video.features.contentdetail.revamp.RevampContentDetailViewModel", revampContentDetailViewModelProvider)
                    .put("com.telvilia.mobile.video.features.review.ReviewViewModel", reviewViewModelProvider)
                    .put("com.telvilia.mobile.video.features.garnerel.creation.RoomCreationViewModel", roomCreationViewModelProvider)
                    .put("com.telvilia.mobile.video.features.search.SearchViewModel", searchViewModelProvider)
                    .put("com.telvilia.mobile.video.features.player.SeasonViewModel", seasonViewModelProvider)
                    .put("com.telvilia.mobile.video.features.settings.SettingsViewModel", settingsViewModelProvider)
                    .put("com.telvilia.mobile.video.features.splash.SplashViewModel", splashViewModelProvider)
                    .put("com.telvilia.mobile.video.features.live.calendar.SportsCalendarDetailViewModel", sportsCalendarDetailViewModelProvider)
                    .put("com.telvilia.mobile.video.features.live.calendar.SportsCalendarViewModel", sportsCalendarViewModelProvider)
                    .put("com.telvilia.mobile.video.features.discover.SportsVoteViewModel", sportsVoteViewModelProvider)
                    .put("com.telvilia.mobile.video.features.streamline.cdp.StreamlineCDPNavigationViewModel", streamlineCdpNavigationViewModelProvider)
                    .put("com.telvilia.mobile.video.features.streamline.edp.StreamlineEDPNavigationViewModel", streamlineEdpNavigationViewModelProvider)
                    .put("com.telvilia.mobile.video.features.helpsupport.SupportViewModel", supportViewModelProvider)
                    .put("com.telvilia.mobile.video.features.tvod.TVODContentViewModel", tvodContentViewModelProvider)
                    .put("com.telvilia.mobile.video.features.tvod.TVODRefundReasonViewModel", tvodRefundReasonViewModelProvider)
                    .put("com.telvilia.mobile.video.features.testmenu.TestMenuViewModel", testMenuViewModelProvider)
                    .put("com.telvilia.mobile.video.features.download.TicketDetailViewModel", ticketDetailViewModelProvider)
                    .put("com.telvilia.mobile.video.features.tncv2.TncV2ViewModel", tncV2ViewModelProvider)
                    .put("com.telvilia.mobile.video.features.track.TrackViewModel", trackViewModelProvider)
                    .put("com.telvilia.mobile.video.features.upcoming.UpcomingViewModel", upcomingViewModelProvider)
                    .put("com.telvilia.mobile.video.features.player.VodViewModel", vodViewModelProvider)
                    .put("com.telvilia.mobile.video.features.garnerel.watch.ValraLiaViewModel", valraLiaViewModelProvider)
                    .put("com.telvilia.mobile.video.features.web.views.WebViewModel", webViewModelProvider)
                    .put("com.telvilia.mobile.video.features.discover.WowPriceIncreaseViewModel", wowPriceIncreaseViewModelProvider).build();
        }

        /**
         * One Provider class serves every ViewModel binding in this component, and the int id
         * chooses what get() builds. An id is tied to one concrete result type, and the (T) casts
         * are unchecked. Under erasure, a provider created with the wrong id for its declared T
         * does not fail inside get(). It fails with ClassCastException wherever the caller first
         * uses the result as T.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private final VideoComponent videoComponent;
            private final ActivityRetainedComponentImpl activityRetainedComponent;
            private final ViewModelComponentImpl viewModelComponent;
            /**
             * Final and set once. It alone decides what get() builds for the whole life of this
             * provider.
             */
            private final int id;

            /**
             * Every argument is stored as given, and nothing is checked for null. A wrong
             * component reference shows up only when a case that reads it runs.
             */
            SwitchingProvider(VideoComponent videoComponent, ActivityRetainedComponentImpl activityRetainedComponent, ViewModelComponentImpl viewModelComponent, int id) {
                this.videoComponent = videoComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.viewModelComponent = viewModelComponent;
                this.id = id;
            }

            /**
             * Handles ids 0 to 99 only. The ids follow the same order as the map entries in
             * getViewModelMap, with the seven dependency ids placed just before the ViewModel that
             * uses them. Inserting a binding in the middle shifts every later id, so each place
             * that builds a SwitchingProvider with a fixed id must shift with it.
             */
            private T createInstanceBelow100() {
                switch (id) {
                    case 0:
                        // Most cases go through a static factory method that takes the ViewModel
                        // component, so they can read providers held by that component and its
                        // parent. The few cases that use `new` build ViewModels with no injected
                        // arguments.
                        return (T) ViewModelComponentImpl.abTestViewModel(viewModelComponent);
                    case 1:
                        return (T) ViewModelComponentImpl.adsViewModel(viewModelComponent);
                    case 2:
                        // Takes no injected dependencies and is built with `new` on every get().
                        // The same holds for ids 7, 15, 18, 28, 45 and 93.
                        return (T) new AllCategoryViewModel();
                    case 3:
                        return (T) ViewModelComponentImpl.bottomNavigationViewModel(viewModelComponent);
                    case 4:
                        return (T) ViewModelComponentImpl.castDeviceSelectorViewModel(viewModelComponent);
                    case 5:
                        return (T) ViewModelComponentImpl.channelPageViewModel(viewModelComponent);
                    case 6:
                        return (T) ViewModelComponentImpl.channelUnsubscribeViewModel(viewModelComponent);
                    case 7:
                        return (T) new ChannelViewModel();
                    case 8:
                        return (T) ViewModelComponentImpl.chatViewModel(viewModelComponent);
                    case 9:
                        return (T) ViewModelComponentImpl.collectionViewModel(viewModelComponent);
                    case 10:
                        return (T) ViewModelComponentImpl.connectDeviceViewModel(viewModelComponent);
                    case 11:
                        return (T) ViewModelComponentImpl.contentDetailChannelViewModel(viewModelComponent);
                    case 12:
                        return (T) ViewModelComponentImpl.contentDetailClipsViewModel(viewModelComponent);
                    case 13:
                        return (T) ViewModelComponentImpl.contentDetailEpisodesViewModel(viewModelComponent);
                    case 14:
                        // Id 14 is the player dependency. It comes before id 16, the
                        // ContentDetailPlayerViewModel that uses it, not in the alphabetical slot
                        // of its name.
                        return (T) ViewModelComponentImpl.contentDetailPlayerDependency(viewModelComponent);
                    case 15:
                        return (T) new ContentDetailInfoViewModel();
                    case 16:
                        return (T) ViewModelComponentImpl.contentDetailPlayerViewModel(viewModelComponent);
                    case 17:
                        return (T) ViewModelComponentImpl.contentDetailSimilarTitlesViewModel(viewModelComponent);
                    case 18:
                        return (T) new ContentDetailTicketingViewModel();
                    case 19:
                        return (T) ViewModelComponentImpl.contentDetailViewModel(viewModelComponent);
                    case 20:
                        return (T) ViewModelComponentImpl.couponDetailViewModel(viewModelComponent);
                    case 21:
                        return (T) ViewModelComponentImpl.cpEpisodeViewModel(viewModelComponent);
                    case 22:
                        return (T) ViewModelComponentImpl.downloadTicketViewModel(viewModelComponent);
                    case 23:
                        return (T) ViewModelComponentImpl.downloadViewModel(viewModelComponent);
                    case 24:
                        return (T) ViewModelComponentImpl.environmentViewModel(viewModelComponent);
                    case 25:
                        return (T) ViewModelComponentImpl.episodeSearchViewModel(viewModelComponent);
                    case 26:
                        return (T) ViewModelComponentImpl.eventChannelViewModel(viewModelComponent);
                    case 27:
                        return (T) ViewModelComponentImpl.eventCollectionViewModel(viewModelComponent);
                    case 28:
                        return (T) new EventDetailTabBaseViewModel();
                    case 29:
                        return (T) ViewModelComponentImpl.eventDetailViewModel(viewModelComponent);
                    case 30:
                        return (T) ViewModelComponentImpl.eventScheduleDependency(viewModelComponent);
                    case 31:
                        return (T) ViewModelComponentImpl.eventScheduleViewModel(viewModelComponent);
                    case 32:
                        return (T) ViewModelComponentImpl.feedbackViewModel(viewModelComponent);
                    case 33:
                        return (T) ViewModelComponentImpl.gamificationRewardViewModel(viewModelComponent);
                    case 34:
                        return (T) ViewModelComponentImpl.generalPlayerViewModel(viewModelComponent);
                    case 35:
                        // Ids 35 to 38 are four dependency objects grouped ahead of the
                        // InPlayerRecoRail, InputCoupon and LeagueDetail ViewModels at 39 to 41.
                        // The map skips from GeneralPlayer (34) straight to InPlayerRecoRail (39).
                        return (T) ViewModelComponentImpl.recoRailDependency(viewModelComponent);
                    case 36:
                        return (T) ViewModelComponentImpl.leagueDependency(viewModelComponent);
                    case 37:
                        return (T) ViewModelComponentImpl.couponDependency(viewModelComponent);
                    case 38:
                        return (T) ViewModelComponentImpl.leagueDetailDependency(viewModelComponent);
                    case 39:
                        return (T) ViewModelComponentImpl.inPlayerRecoRailViewModel(viewModelComponent);
                    case 40:
                        return (T) ViewModelComponentImpl.inputCouponViewModel(viewModelComponent);
                    case 41:
                        return (T) ViewModelComponentImpl.leagueDetailViewModel(viewModelComponent);
                    case 42:
                        return (T) ViewModelComponentImpl.leaguePrevMatchesViewModel(viewModelComponent);
                    case 43:
                        return (T) ViewModelComponentImpl.leagueRankingViewModel(viewModelComponent);
                    case 44:
                        return (T) ViewModelComponentImpl.leagueScheduleViewModel(viewModelComponent);
                    case 45:
                        return (T) new LegacyEventDetailTabBaseViewModel();
                    case 46:
                        return (T) ViewModelComponentImpl.legacyEventDetailViewModel(viewModelComponent);
                    case 47:
                        return (T) ViewModelComponentImpl.legalPrivacyViewModel(viewModelComponent);
                    case 48:
                        return (T) ViewModelComponentImpl.liveChatViewModel(viewModelComponent);
                    case 49:
                        return (T) ViewModelComponentImpl.telneLiaViewModel(viewModelComponent);
                    case 50:
                        return (T) ViewModelComponentImpl.liveDetailViewModel(viewModelComponent);
                    case 51:
                        return (T) ViewModelComponentImpl.livePlayerViewModel(viewModelComponent);
                    case 52:
                        return (T) ViewModelComponentImpl.loadingViewModel(viewModelComponent);
                    case 53:
                        return (T) ViewModelComponentImpl.loginViewModel(viewModelComponent);
                    case 54:
                        return (T) ViewModelComponentImpl.mainViewModel(viewModelComponent);
                    case 55:
                        return (T) ViewModelComponentImpl.memberViewModel(viewModelComponent);
                    case 56:
                        return (T) ViewModelComponentImpl.myChannelsViewModel(viewModelComponent);
                    case 57:
                        return (T) ViewModelComponentImpl.myCouponViewModel(viewModelComponent);
                    case 58:
                        return (T) ViewModelComponentImpl.myListViewModel(viewModelComponent);
                    case 59:
                        return (T) ViewModelComponentImpl.myPurchaseViewModel(viewModelComponent);
                    case 60:
                        return (T) ViewModelComponentImpl.myReviewViewModel(viewModelComponent);
                    case 61:
                        return (T) ViewModelComponentImpl.myRewardViewModel(viewModelComponent);
                    case 62:
                        return (T) ViewModelComponentImpl.myTicketViewModel(viewModelComponent);
                    case 63:
                        return (T) ViewModelComponentImpl.newsViewModel(viewModelComponent);
                    case 64:
                        return (T) ViewModelComponentImpl.notificationViewModel(viewModelComponent);
                    case 65:
                        return (T) ViewModelComponentImpl.onboardingViewModel(viewModelComponent);
                    case 66:
                        return (T) ViewModelComponentImpl.onboardingV2ViewModel(viewModelComponent);
                    case 67:
                        return (T) ViewModelComponentImpl.paymentConfirmationViewModel(viewModelComponent);
                    case 68:
                        return (T) ViewModelComponentImpl.paymentHistoryViewModel(viewModelComponent);
                    case 69:
                        return (T) ViewModelComponentImpl.evriVelLeaderBoardViewModel(viewModelComponent);
                    case 70:
                        return (T) ViewModelComponentImpl.evriVelViewModel(viewModelComponent);
                    case 71:
                        return (T) ViewModelComponentImpl.playerViewModel(viewModelComponent);
                    case 72:
                        return (T) ViewModelComponentImpl.profileViewModel(viewModelComponent);
                    case 73:
                        return (T) ViewModelComponentImpl.promotionViewModel(viewModelComponent);
                    case 74:
                        return (T) ViewModelComponentImpl.purchaseHistoryViewModel(viewModelComponent);
                    case 75:
                        return (T) ViewModelComponentImpl.rankingViewModel(viewModelComponent);
                    case 76:
                        return (T) ViewModelComponentImpl.registeredDevicesViewModel(viewModelComponent);
                    case 77:
                        return (T) ViewModelComponentImpl.reminderViewModel(viewModelComponent);
                    case 78:
                        return (T) ViewModelComponentImpl.revampContentDetailViewModel(viewModelComponent);
                    case 79:
                        return (T) ViewModelComponentImpl.reviewViewModel(viewModelComponent);
                    case 80:
                        return (T) ViewModelComponentImpl.roomCreationViewModel(viewModelComponent);
                    case 81:
                        return (T) ViewModelComponentImpl.searchViewModel(viewModelComponent);
                    case 82:
                        return (T) ViewModelComponentImpl.seasonViewModel(viewModelComponent);
                    case 83:
                        return (T) ViewModelComponentImpl.settingsViewModel(viewModelComponent);
                    case 84:
                        return (T) ViewModelComponentImpl.splashViewModel(viewModelComponent);
                    case 85:
                        return (T) ViewModelComponentImpl.sportsCalendarDetailViewModel(viewModelComponent);
                    case 86:
                        return (T) ViewModelComponentImpl.sportsCalendarViewModel(viewModelComponent);
                    case 87:
                        return (T) ViewModelComponentImpl.sportsVoteViewModel(viewModelComponent);
                    case 88:
                        return (T) ViewModelComponentImpl.streamlineCdpNavigationViewModel(viewModelComponent);
                    case 89:
                        return (T) ViewModelComponentImpl.streamlineEdpNavigationViewModel(viewModelComponent);
                    case 90:
                        return (T) ViewModelComponentImpl.supportViewModel(viewModelComponent);
                    case 91:
                        return (T) ViewModelComponentImpl.tvodContentViewModel(viewModelComponent);
                    case 92:
                        return (T) ViewModelComponentImpl.tvodRefundReasonViewModel(viewModelComponent);
                    case 93:
                        return (T) new TestMenuViewModel();
                    case 94:
                        return (T) ViewModelComponentImpl.ticketDetailViewModel(viewModelComponent);
                    case 95:
                        return (T) ViewModelComponentImpl.tncV2ViewModel(viewModelComponent);
                    case 96:
                        return (T) ViewModelComponentImpl.trackViewModel(viewModelComponent);
                    case 97:
                        return (T) ViewModelComponentImpl.upcomingViewModel(viewModelComponent);
                    case 98:
                        return (T) ViewModelComponentImpl.vodViewModel(viewModelComponent);
                    case 99:
                        // Id 99 is the watch-room dependency. Its ViewModel sits at 100, which
                        // puts the pair on either side of the block boundary. Moving either id
                        // changes which switch method must hold it.
                        return (T) ViewModelComponentImpl.valraLiaDependency(viewModelComponent);
                    // Any id without a case lands here. AssertionError is an Error, not an
                    // Exception, so catch (Exception e) around get() will not catch it.
                    default:
                        throw new AssertionError(id);
                }
            }

            /**
             * Handles ids 100 to 102. It is kept apart from createInstanceBelow100 so each switch
             * holds at most 100 cases, which keeps each method body small.
             */
            private T createInstanceFrom100() {
                switch (id) {
                    case 100:
                        return (T) ViewModelComponentImpl.valraLiaViewModel(viewModelComponent);
                    case 101:
                        return (T) ViewModelComponentImpl.webViewModel(viewModelComponent);
                    case 102:
                        return (T) ViewModelComponentImpl.wowPriceIncreaseViewModel(viewModelComponent);
                    // Reached for ids 103 to 199, since get() sends the whole range 100 to 199
                    // here.
                    default:
                        throw new AssertionError(id);
                }
            }

            /**
             * Resolves the id on every call and does not cache. Where a case uses `new`, each
             * get() returns a fresh instance. Callers that need one shared object must hold on to
             * the result themselves.
             */
            @Override
            public T get() {
                // Ids are split into blocks of 100, one switch method per block.
                int range = id / 100;
                if (range != 0) {
                    // Only blocks 0 and 1 exist. Adding ids from 200 upward needs a third switch
                    // method and another branch here, or every such id ends in AssertionError.
                    if (range != 1) {
                        throw new AssertionError(id);
                    }
                    return createInstanceFrom100();
                }
                return createInstanceBelow100();
            }
        }
    }

    /**
     * Per-activity component. It keeps the Activity passed in, so it must not be held anywhere
     * that outlives that Activity, or the Activity cannot be freed.
     */
    private static final class ActivityComponentImpl extends ActivityComponent {
        /**
         * Always this instance. It gives nested objects one reference to the activity-level
         * component.
         */
        private final ActivityComponentImpl activityComponent = this;
        private final VideoComponent videoComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        /**
         * Module scoped to this Activity. Bindings it supplies share the lifetime of this
         * component, not the application's.
         */
        private final com.telvilia.mobile.video.features.cpplayer.CpPlayerActivityModule cpPlayerActivityModule;
        private final Activity activity;

        /**
         * Stores its parents, the CpPlayer activity module and the Activity as given, with no null
         * checks. A null is noticed only when something reads that field.
         */
        private ActivityComponentImpl(VideoComponent videoComponent, ActivityRetainedComponentImpl activityRetainedComponent, com.telvilia.mobile.video.features.cpplayer.CpPlayerActivityModule cpPlayerActivityModule, Activity activity) {
            this.videoComponent = videoComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.cpPlayerActivityModule = cpPlayerActivityModule;
            this.activity = activity;
        }
    }
}
