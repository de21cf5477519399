package com.telvilia.mobile.video;

import androidx.lifecycle.SavedStateHandle;
import com.telvilia.mobile.video.commons.helpers.ScreenNameTracker;
import com.telvilia.mobile.video.core.database.PlayDatabase;
import com.telvilia.mobile.video.features.chat.LiveChatViewModel;
import com.telvilia.mobile.video.features.contentdetail.revamp.RevampContentDetailViewModel;
import com.telvilia.mobile.video.features.discover.SportsVoteViewModel;
import com.telvilia.mobile.video.features.download.DownloadTicketViewModel;
import com.telvilia.mobile.video.features.download.TicketDetailViewModel;
import com.telvilia.mobile.video.features.eventschedule.EventScheduleViewModel;
import com.telvilia.mobile.video.features.feedback.FeedbackViewModel;
import com.telvilia.mobile.video.features.gamification.reward.GamificationRewardViewModel;
import com.telvilia.mobile.video.features.garnerel.creation.RoomCreationViewModel;
import com.telvilia.mobile.video.features.helpsupport.SupportViewModel;
import com.telvilia.mobile.video.features.legalprivacy.LegalPrivacyViewModel;
import com.telvilia.mobile.video.features.live.calendar.SportsCalendarDetailViewModel;
import com.telvilia.mobile.video.features.live.calendar.SportsCalendarViewModel;
import com.telvilia.mobile.video.features.live.eventdetail.EventDetailViewModel;
import com.telvilia.mobile.video.features.live.eventdetaillegacy.LegacyEventDetailViewModel;
import com.telvilia.mobile.video.features.live.league.LeagueDetailViewModel;
import com.telvilia.mobile.video.features.live.league.prevmatches.LeaguePrevMatchesViewModel;
import com.telvilia.mobile.video.features.live.league.ranking.LeagueRankingViewModel;
import com.telvilia.mobile.video.features.live.league.schedule.LeagueScheduleViewModel;
import com.telvilia.mobile.video.features.live.livedetail.LiveDetailViewModel;
import com.telvilia.mobile.video.features.telnelia.TelneLiaViewModel;
import com.telvilia.mobile.video.features.player.InPlayerRecoRailViewModel;
import com.telvilia.mobile.video.features.player.SeasonViewModel;
import com.telvilia.mobile.video.features.player.general.GeneralPlayerViewModel;
import com.telvilia.mobile.video.features.review.ReviewViewModel;
import com.telvilia.mobile.video.features.search.SearchViewModel;
import com.telvilia.mobile.video.features.settings.SettingsViewModel;
import com.telvilia.mobile.video.features.splash.SplashViewModel;
import com.telvilia.mobile.video.features.streamline.cdp.StreamlineCDPNavigationViewModel;
import com.telvilia.mobile.video.features.streamline.edp.StreamlineEDPNavigationViewModel;
import com.telvilia.mobile.video.features.tncv2.TncV2ViewModel;
import com.telvilia.mobile.video.features.track.TrackViewModel;
import com.telvilia.mobile.video.features.tvod.InputCouponViewModel;
import com.telvilia.mobile.video.features.tvod.TVODContentViewModel;
import com.telvilia.mobile.video.features.tvod.TVODRefundReasonViewModel;
import com.telvilia.mobile.video.features.upcoming.UpcomingViewModel;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import repository.GroupWatchRepository;

import usecase.GetProfileUseCase;
import di.ApplicationModule;
import di.ServiceModule;

import kotlinx.coroutines.n0_2;

import http.ApiClient;

/**
 * Holds the app-wide providers and the modules they draw on. ViewModelComponentImpl reaches these
 * through static VideoComponent.access... methods taking the singleton component, not through
 * direct field reads.
 */
public final class VideoComponent extends SettingsManager {
    /**
     * Several fields share a type: five cache.Cache providers (content, channel, player, search,
     * user). Because the type is the same, the compiler cannot catch a swap between them, so keep
     * each binding on the field whose name matches its use.
     */
    private vn.a_2<cache.Cache> contentCacheProvider;
    private vn.a_2<cache.TypedCache<config.AppConfig>> appConfigCacheProvider;
    private vn.a_2<cache.Cache> channelCacheProvider;
    private vn.a_2<cache.TypedCache<config.UserConfig>> userConfigCacheProvider;
    private vn.a_2<FirebaseRemoteConfig> firebaseRemoteConfigProvider;
    private vn.a_2<app.analytics6.AnalyticsTracker> analyticsTrackerProvider;
    private vn.a_2<usecase.GetHomeFeedUseCase> getHomeFeedUseCaseProvider;
    private vn.a_2<n0_2> applicationScopeProvider;
    private vn.a_2<repository.DeviceRepository> deviceRepositoryProvider;
    private vn.a_2<repository.ContentRepository> contentRepositoryProvider;
    private vn.a_2<datasource.TermsDataSource> termsDataSourceProvider;
    private vn.a_2<GetProfileUseCase> getProfileUseCaseProvider;
    private vn.a_2<cache.TypedCache<entity.ChannelEntity>> channelEntityCacheProvider;
    private vn.a_2<usecase.GetLiveEventsUseCase> getLiveEventsUseCaseProvider;
    private vn.a_2<kr.b> httpClientProvider;
    private vn.a_2<cache.TypedCache<entity.DeviceEntity>> deviceEntityCacheProvider;
    private vn.a_2<cache.TypedCache<entity.ProfileEntity>> profileEntityCacheProvider;
    private vn.a_2<datasource.ChannelDataSource> channelDataSourceProvider;
    private vn.a_2<datasource.DownloadDataSource> downloadDataSourceProvider;
    private vn.a_2<usecase.CheckEntitlementUseCase> checkEntitlementUseCaseProvider;
    private vn.a_2<datasource.PlayerDataSource> playerDataSourceProvider;
    private vn.a_2<player.PlayerConfig> playerConfigProvider;
    private vn.a_2<app.auth.AppPreferences> appPreferencesProvider;
    private vn.a_2<cache.TypedCache<entity.TicketEntity>> ticketEntityCacheProvider;
    private vn.a_2<download.DownloadManager> downloadManagerProvider;
    private vn.a_2<usecase.GetRecommendationsUseCase> getRecommendationsUseCaseProvider;
    private vn.a_2<repository.AuthRepository> authRepositoryProvider;
    private vn.a_2<usecase.GetNotificationsUseCase> getNotificationsUseCaseProvider;
    private vn.a_2<ScreenNameTracker> screenNameTrackerProvider;
    private vn.a_2<usecase.GetDownloadsUseCase> getDownloadsUseCaseProvider;
    private vn.a_2<gf.r_2> jsonParserProvider;
    private vn.a_2<usecase.GetContinueWatchingUseCase> getContinueWatchingUseCaseProvider;
    private vn.a_2<datasource.ScheduleDataSource> scheduleDataSourceProvider;
    private vn.a_2<usecase.GetPurchasesUseCase> getPurchasesUseCaseProvider;
    private vn.a_2<cache.Cache> playerCacheProvider;
    private vn.a_2<GroupWatchRepository> garneRelRepositoryProvider;
    private vn.a_2<cache.TypedCache<entity.AccountEntity>> accountEntityCacheProvider;
    private vn.a_2<cache.TypedCache<entity.DownloadEntity>> downloadEntityCacheProvider;
    private vn.a_2<network.ConnectivityMonitor> connectivityMonitorProvider;
    private vn.a_2<usecase.GetCouponsUseCase> getCouponsUseCaseProvider;
    private vn.a_2<preference.AuthPreferences> authPreferencesProvider;
    private vn.a_2<usecase.GetWatchHistoryUseCase> getWatchHistoryUseCaseProvider;
    private vn.a_2<repository.EpisodeRepository> episodeRepositoryProvider;
    private vn.a_2<pa.a_2> adClientProvider;
    private vn.a_2<repository.PlaybackRepository> playbackRepositoryProvider;
    private vn.a_2<datasource.WalletDataSource> walletDataSourceProvider;
    private vn.a_2<datasource.SplashDataSource> splashDataSourceProvider;
    private vn.a_2<cache.TypedCache<entity.SettingEntity>> settingEntityCacheProvider;
    private vn.a_2<com.telvilia.mobile.video.commons.views.ToastManager> toastManagerProvider;
    private vn.a_2<usecase.GetTermsUseCase> getTermsUseCaseProvider;
    private vn.a_2<cache.Cache> searchCacheProvider;
    private vn.a_2<datasource.QualityDataSource> qualityDataSourceProvider;
    /**
     * apiClientProvider, authApiClientProvider and mediaApiClientProvider are all ApiClient, just
     * as apiServiceProvider and authApiServiceProvider are both api.ApiService. Wiring the wrong
     * one still compiles and only shows up at runtime.
     */
    private vn.a_2<ApiClient> apiClientProvider;
    private vn.a_2<cache.TypedCache<entity.CouponEntity>> couponEntityCacheProvider;
    private vn.a_2<cache.TypedCache<entity.PurchaseEntity>> purchaseEntityCacheProvider;
    private vn.a_2<repository.PurchaseRepository> purchaseRepositoryProvider;
    private vn.a_2<repository.CatalogRepository> catalogRepositoryProvider;
    private vn.a_2<cache.TypedCache<entity.HistoryEntity>> historyEntityCacheProvider;
    private vn.a_2<cache.TypedCache<entity.TermsEntity>> termsEntityCacheProvider;
    private vn.a_2<usecase.GetBrinoFenUseCase> getBrinoFenUseCaseProvider;
    private vn.a_2<datasource.KeywordDataSource> keywordDataSourceProvider;
    private vn.a_2<ApiClient> authApiClientProvider;
    private vn.a_2<repository.NotificationRepository> notificationRepositoryProvider;
    private vn.a_2<ApiClient> mediaApiClientProvider;
    private vn.a_2<datasource.EntitlementDataSource> entitlementDataSourceProvider;
    private vn.a_2<cache.TypedCache<entity.SearchEntity>> searchEntityCacheProvider;
    private vn.a_2<api.ApiService> apiServiceProvider;
    private vn.a_2<api.ApiService> authApiServiceProvider;
    private vn.a_2<datasource.HistoryDataSource> historyDataSourceProvider;
    private vn.a_2<cache.Cache> userCacheProvider;
    private vn.a_2<datasource.SupportDataSource> supportDataSourceProvider;
    private vn.a_2<logging.EventLogger> eventLoggerProvider;
    private vn.a_2<PlayDatabase> playDatabaseProvider;
    private vn.a_2<t3.k_2> workManagerProvider;
    private vn.a_2<usecase.GetCategoriesUseCase> getCategoriesUseCaseProvider;
    private vn.a_2<t3.c_2.a_2> workConfigurationBuilderProvider;
    private vn.a_2<usecase.GetBannersUseCase> getBannersUseCaseProvider;
    private vn.a_2<mc.b> remoteLoggerProvider;
    private vn.a_2<datasource.ProfileDataSource> profileDataSourceProvider;
    private vn.a_2<sc.a_2> crashReporterProvider;
    private vn.a_2<datasource.MyListDataSource> myListDataSourceProvider;
    private vn.a_2<h2.i_2> imageLoaderProvider;
    private vn.a_2<preference.UserPreferences> userPreferencesProvider;
    private vn.a_2<repository.TicketRepository> ticketRepositoryProvider;
    private vn.a_2<preference.PlaybackPreferences> playbackPreferencesProvider;
    private vn.a_2<repository.AccountRepository> accountRepositoryProvider;
    private vn.a_2<datasource.ReminderDataSource> reminderDataSourceProvider;
    private vn.a_2<cast.CastManager> castManagerProvider;
    private final VideoComponent self = this;
    private final ApplicationModule applicationModule;
    private final xl.a_2 applicationContext;
    private final app.di3.AppProvidersModule dispatcherModule;
    private final ServiceModule serviceModule;
    private final di.DatabaseModule databaseModule;
    private final com.telvilia.mobile.video.features.cpplayer.CpPlayerModule cpPlayerModule;
    private final tracking.AnalyticsModule analyticsModule;
    private final coroutines.CoroutineScopeModule coroutineScopeModule;

    /**
     * Builds the view models for one view-model scope. Each provider field gets a
     * SwitchingProvider carrying the same singleton, activity and view-model components plus an
     * integer index. The create methods below assemble each view model from the activity
     * component, the singleton component and this scope's own fields.
     */
    private static final class ViewModelComponentImpl extends ViewModelComponentBase {
        /**
         * Only this provider field is declared in this class; the others assigned in the init
         * methods come from ViewModelComponentBase.
         */
        private vn.a_2<DownloadTicketViewModel> downloadTicketProvider;

        // Each index selects the binding that its switching provider builds.
        private void initPrimaryProviders(SavedStateHandle handle) {
            // Indexes run from 0 to 102 across initPrimaryProviders and initSecondaryProviders
            // together, and each value appears once. A reused index would make two fields build
            // the same binding. Assignment order does not follow index order, so a new field needs
            // the next unused number, not the next line's number plus one.
            this.abTestViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 0);
            this.adsViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 1);
            this.allCategoryViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 2);
            this.bottomNavigationViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 3);
            this.castDeviceSelectorViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 4);
            this.channelPageViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 5);
            this.channelUnsubscribeViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 6);
            this.channelViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 7);
            this.chatViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 8);
            this.collectionViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 9);
            this.connectDeviceViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 10);
            this.contentDetailChannelViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 11);
            this.contentDetailClipsViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 12);
            // Index 14 is assigned before index 13, and this provider goes through zl.a_2.b while
            // its neighbours do not. createRevampContentDetailViewModel reads matchScoreProvider,
            // so the field must be set before any code that reads it. A read while it is still
            // null throws NullPointerException.
            this.matchScoreProvider = zl.a_2.b(new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 14));
            this.contentDetailEpisodesViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 13);
            this.contentDetailInfoViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 15);
            this.contentDetailPlayerViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 16);
            this.contentDetailSimilarTitlesViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 17);
            this.contentDetailTicketingViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 18);
            this.contentDetailViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 19);
            this.couponDetailViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 20);
            this.cpEpisodeViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 21);
            this.downloadTicketProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 22);
            this.downloadProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 23);
            this.gamificationRewardProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 24);
            this.episodeSearchProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 25);
            this.eventChannelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 26);
            this.eventCollectionProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 27);
            this.leagueDetailProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 28);
            // Index 30 is assigned before 29, in the same pattern as matchScoreProvider.
            // createEventDetailViewModel calls leaguePrevMatchesProvider.get() directly, so it
            // depends on this assignment having run.
            this.leaguePrevMatchesProvider = zl.a_2.b(new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 30));
            this.leagueRankingProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 29);
            this.eventScheduleViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 31);
            this.feedbackViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 32);
            this.gamificationRewardViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 33);
            // Indexes 35 to 38 are assigned before 34, and all four go through zl.a_2.b.
            // createGeneralPlayerViewModel calls get() on sportsScoreProvider,
            // playerStateProvider, livePlayerProvider and generalPlayerProvider. All four fields
            // must therefore be set before that method runs.
            this.sportsScoreProvider = zl.a_2.b(new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 35));
            this.playerStateProvider = zl.a_2.b(new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 36));
            this.livePlayerProvider = zl.a_2.b(new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 37));
            this.generalPlayerProvider = zl.a_2.b(new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 38));
            this.dataProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 34);
            this.searchProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 39);
            this.eventDetailProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 40);
            this.leagueDetailViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 41);
            this.leagueTabViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 42);
            this.loadingViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 43);
            this.loginViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 44);
            this.mainViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 45);
            this.memberViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 46);
            this.myChannelsViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 47);
            this.chatProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 48);
            this.myCouponViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 49);
            this.myListViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 50);
            this.myPurchaseViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 51);
            this.myReviewViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 52);
            this.myRewardViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 53);
            this.myTicketViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 54);
            this.newsViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 55);
            this.notificationViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 56);
            this.onboardingViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 57);
            this.onboardingV2ViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 58);
            this.paymentConfirmationViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 59);
            this.paymentHistoryViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 60);
            this.evriVelLeaderBoardViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 61);
            this.evriVelViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 62);
            this.playerViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 63);
            this.profileViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 64);
            this.promotionViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 65);
            this.purchaseHistoryViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 66);
            this.rankingViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 67);
            this.regionalViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 68);
            this.remindViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 69);
            this.reviewViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 70);
            this.roomCreationViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 71);
            this.searchViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 72);
            this.seasonViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 73);
            this.settingsViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 74);
            this.splashViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 75);
            this.sportsCalendarViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 76);
            this.sportsVoteViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 77);
            // This is the only place the handle passed in is used. savedStateHandleProvider is
            // built from it with zl.c_2.a rather than a SwitchingProvider index, so it takes no
            // number in the 0 to 102 range. createRevampContentDetailViewModel reads the handle
            // through this field; the other create methods use the savedStateHandle field instead.
            this.savedStateHandleProvider = zl.c_2.a(handle);
            this.stateHolderProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 78);
            this.streamlineProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 79);
            this.trackViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 80);
            this.tncViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 81);
            this.ticketDetailViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 82);
            this.tvodViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 83);
            this.tvodRefundViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 84);
            this.upcomingViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 85);
            this.webViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 86);
            this.wowViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 87);
            this.valraLiaViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 88);
            this.telneLiaViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 89);
            this.connectViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 90);
            this.castViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 91);
            this.inputCouponViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 92);
            this.liveChatViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 93);
            this.liveDetailViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 94);
            this.liveViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 95);
            this.liveScheduleViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 96);
            this.liveRankingViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 97);
            // Index 99 is set here, while 98 is assigned in initSecondaryProviders. Both methods
            // must run for every index to have a field.
            this.liveEventDetailViewModelProvider = zl.a_2.b(new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 99));
        }

        /**
         * Takes the remaining indexes: 98 and 100 to 102. These fields are separate from the
         * same-looking ones above; for example, liveChatSecondaryProvider (100) and
         * liveChatViewModelProvider (93) hold different indexes and so different bindings.
         */
        private void initSecondaryProviders(SavedStateHandle handle) {
            // Index 98 sits here even though 97 and 99 are assigned in initPrimaryProviders.
            this.liveStatusViewModelProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 98);
            this.liveChatSecondaryProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 100);
            this.liveDetailSecondaryProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 101);
            this.liveRankingSecondaryProvider = new SwitchingProvider<>(this.singletonComponent, this.activityComponent, this.viewModelComponent, 102);
        }

        /**
         * The static provide methods only forward to the matching create method. Each call
         * therefore builds a new view model, and nothing is kept between calls.
         */
        static EventScheduleViewModel provideEventScheduleViewModel(ViewModelComponentImpl component) {
            return component.createEventScheduleViewModel();
        }

        static SettingsViewModel provideSettingsViewModel(ViewModelComponentImpl component) {
            return component.createSettingsViewModel();
        }

        /**
         * Arguments are positional and must match the EventDetailViewModel constructor order
         * exactly. Values fetched from the singleton component are cast after get(), so a type
         * mismatch there fails only at runtime with ClassCastException. leaguePrevMatchesProvider
         * must already be set by initPrimaryProviders.
         */
        private EventDetailViewModel createEventDetailViewModel() {
            return new EventDetailViewModel(xl.c_2.a(VideoComponent.accessApplicationContext(singletonComponent)), createEventDetailLogger(), createEventDetailUseCase(),
                    (repository.AccountRepository) VideoComponent.accessAccountRepositoryProvider(singletonComponent).get(),
                    ActivityComponentImpl.accessContentInfoRepository(activityComponent), ActivityComponentImpl.accessSportsRepository(activityComponent),
                    ActivityComponentImpl.accessEventRepository(activityComponent),
                    (repository.LiveEventRepository) VideoComponent.accessLiveEventRepositoryProvider(singletonComponent).get(),
                    (datasource.ProfileDataSource) VideoComponent.accessProfileDataSourceProvider(singletonComponent).get(), leaguePrevMatchesProvider.get(),
                    (repository.PlaybackRepository) VideoComponent.accessPlaybackRepositoryProvider(singletonComponent).get(),
                    (preference.UserPreferences) VideoComponent.accessUserPreferencesProvider(singletonComponent).get(), savedStateHandle);
        }

        /**
         * Unlike the other create methods, every argument goes through zl.a_2.a instead of being
         * read with get() or a direct accessor. A new dependency should keep that form so the
         * constructor's parameter types still line up. The saved state comes from
         * savedStateHandleProvider here, not from the savedStateHandle field.
         */
        private RevampContentDetailViewModel createRevampContentDetailViewModel() {
            return new RevampContentDetailViewModel(zl.a_2.a(ActivityComponentImpl.accessContentDetailRepositoryProvider(activityComponent)),
                    zl.a_2.a(VideoComponent.accessMyListDataSourceProvider(singletonComponent)), zl.a_2.a(matchScoreProvider),
                    zl.a_2.a(VideoComponent.accessLiveEventRepositoryProvider(singletonComponent)), zl.a_2.a(savedStateHandleProvider),
                    zl.a_2.a(VideoComponent.accessMarketingDataSourceProvider(singletonComponent)),
                    zl.a_2.a(VideoComponent.accessContentDetailSourceProvider(singletonComponent)),
                    zl.a_2.a(VideoComponent.accessPlaybackRepositoryProvider(singletonComponent)),
                    zl.a_2.a(ActivityComponentImpl.accessContentDetailTrackerProvider(activityComponent)));
        }

        static FeedbackViewModel provideFeedbackViewModel(ViewModelComponentImpl component) {
            return component.createFeedbackViewModel();
        }

        static SplashViewModel provideSplashViewModel(ViewModelComponentImpl component) {
            return component.createSplashViewModel();
        }

        /**
         * Reads the event repository from the activity component, and profile, my-list and
         * schedule data from the singleton component.
         */
        private EventScheduleViewModel createEventScheduleViewModel() {
            return new EventScheduleViewModel(ActivityComponentImpl.accessEventRepository(activityComponent),
                    (datasource.ProfileDataSource) VideoComponent.accessProfileDataSourceProvider(singletonComponent).get(),
                    (datasource.MyListDataSource) VideoComponent.accessMyListDataSourceProvider(singletonComponent).get(),
                    (datasource.ScheduleDataSource) VideoComponent.accessScheduleDataSourceProvider(singletonComponent).get());
        }

        /**
         * Needs nothing but the review repository from the activity component.
         */
        private ReviewViewModel createReviewViewModel() {
            return new ReviewViewModel(ActivityComponentImpl.accessReviewRepository(activityComponent));
        }

        static GamificationRewardViewModel provideGamificationRewardViewModel(ViewModelComponentImpl component) {
            return component.createGamificationRewardViewModel();
        }

        static SportsCalendarDetailViewModel provideSportsCalendarDetailViewModel(ViewModelComponentImpl component) {
            return component.createSportsCalendarDetailViewModel();
        }

        /**
         * Builds from two singleton-component repositories and the activity component's feedback
         * repository.
         */
        private FeedbackViewModel createFeedbackViewModel() {
            return new FeedbackViewModel((repository.DeviceRepository) VideoComponent.accessDeviceRepositoryProvider(singletonComponent).get(),
                    (repository.AccountRepository) VideoComponent.accessAccountRepositoryProvider(singletonComponent).get(),
                    ActivityComponentImpl.accessFeedbackRepository(activityComponent));
        }

        /**
         * Two of the six inputs come from the singleton component with casts: CatalogRepository
         * and GroupWatchRepository, alongside ProfileDataSource. The rest come straight from
         * activity-component accessors.
         */
        private RoomCreationViewModel createRoomCreationViewModel() {
            return new RoomCreationViewModel(ActivityComponentImpl.accessRoomRepository(activityComponent),
                    (repository.CatalogRepository) VideoComponent.accessCatalogRepositoryProvider(singletonComponent).get(),
                    ActivityComponentImpl.accessContentInfoRepository(activityComponent), ActivityComponentImpl.accessSearchRepository(activityComponent),
                    (GroupWatchRepository) VideoComponent.accessGarneRelRepositoryProvider(singletonComponent).get(),
                    (datasource.ProfileDataSource) VideoComponent.accessProfileDataSourceProvider(singletonComponent).get());
        }

        static GeneralPlayerViewModel provideGeneralPlayerViewModel(ViewModelComponentImpl component) {
            return component.createGeneralPlayerViewModel();
        }

        static SportsCalendarViewModel provideSportsCalendarViewModel(ViewModelComponentImpl component) {
            return component.createSportsCalendarViewModel();
        }

        /**
         * Depends only on the saved state of this scope; no repository is passed in.
         */
        private GamificationRewardViewModel createGamificationRewardViewModel() {
            return new GamificationRewardViewModel(savedStateHandle);
        }

        /**
         * SearchRepository comes from the activity component. CatalogRepository,
         * SupportDataSource, AccountRepository and MarketingDataSource come from the singleton
         * component.
         */
        private SearchViewModel createSearchViewModel() {
            return new SearchViewModel(ActivityComponentImpl.accessSearchRepository(activityComponent),
                    (repository.CatalogRepository) VideoComponent.accessCatalogRepositoryProvider(singletonComponent).get(),
                    (datasource.SupportDataSource) VideoComponent.accessSupportDataSourceProvider(singletonComponent).get(),
                    (repository.AccountRepository) VideoComponent.accessAccountRepositoryProvider(singletonComponent).get(),
                    (datasource.MarketingDataSource) VideoComponent.accessMarketingDataSourceProvider(singletonComponent).get());
        }

        static InPlayerRecoRailViewModel provideInPlayerRecoRailViewModel(ViewModelComponentImpl component) {
            return component.createInPlayerRecoRailViewModel();
        }

        static SportsVoteViewModel provideSportsVoteViewModel(ViewModelComponentImpl component) {
            return component.createSportsVoteViewModel();
        }

        /**
         * The longest argument list here. The first four provider values after the context are
         * read with get() from fields set in initPrimaryProviders (indexes 35 to 38), so this
         * method must not run before that initialisation. createPlayerLogger() is called here, so
         * every view model built gets its own logger from that call.
         */
        private GeneralPlayerViewModel createGeneralPlayerViewModel() {
            return new GeneralPlayerViewModel(xl.c_2.a(VideoComponent.accessApplicationContext(singletonComponent)), sportsScoreProvider.get(),
                    playerStateProvider.get(), livePlayerProvider.get(), generalPlayerProvider.get(),
                    (datasource.ProfileDataSource) VideoComponent.accessProfileDataSourceProvider(singletonComponent).get(),
                    (repository.AccountRepository) VideoComponent.accessAccountRepositoryProvider(singletonComponent).get(),
                    (repository.DeviceRepository) VideoComponent.accessDeviceRepositoryProvider(singletonComponent).get(),
                    ActivityComponentImpl.accessContentInfoRepository(activityComponent),
                    (datasource.MyListDataSource) VideoComponent.accessMyListDataSourceProvider(singletonComponent).get(),
                    (datasource.MarketingDataSource) VideoComponent.accessMarketingDataSourceProvider(singletonComponent).get(),
                    (preference.UserPreferences) VideoComponent.accessUserPreferencesProvider(singletonComponent).get(), createPlayerLogger(),
                    (datasource.PlayerDataSource) VideoComponent.accessPlayerDataSourceProvider(singletonComponent).get(),
                    (repository.PlaybackRepository) VideoComponent.accessPlaybackRepositoryProvider(singletonComponent).get(), savedStateHandle);
        }

        /**
         * Profile data is the only singleton-component input.
         */
        private SeasonViewModel createSeasonViewModel() {
            return new SeasonViewModel(ActivityComponentImpl.accessContentInfoRepository(activityComponent),
                    (datasource.ProfileDataSource) VideoComponent.accessProfileDataSourceProvider(singletonComponent).get());
        }

        static InputCouponViewModel provideInputCouponViewModel(ViewModelComponentImpl component) {
            return component.createInputCouponViewModel();
        }

        static vote.SportsVoteResultViewModel provideSportsVoteResultViewModel(ViewModelComponentImpl component) {
            return component.createSportsVoteResultViewModel();
        }

        /**
         * Content info comes from the activity component; catalog and device repositories come
         * from the singleton component.
         */
        private InPlayerRecoRailViewModel createInPlayerRecoRailViewModel() {
            return new InPlayerRecoRailViewModel(ActivityComponentImpl.accessContentInfoRepository(activityComponent),
                    (repository.CatalogRepository) VideoComponent.accessCatalogRepositoryProvider(singletonComponent).get(),
                    (repository.DeviceRepository) VideoComponent.accessDeviceRepositoryProvider(singletonComponent).get());
        }

        /**
         * Both inputs come from the singleton component and are cast after get().
         */
        private SettingsViewModel createSettingsViewModel() {
            return new SettingsViewModel((repository.AccountRepository) VideoComponent.accessAccountRepositoryProvider(singletonComponent).get(),
                    (preference.UserPreferences) VideoComponent.accessUserPreferencesProvider(singletonComponent).get());
        }

        static LeagueDetailViewModel provideLeagueDetailViewModel(ViewModelComponentImpl component) {
            return component.createLeagueDetailViewModel();
        }

        static StreamlineCDPNavigationViewModel provideStreamlineCDPNavigationViewModel(ViewModelComponentImpl component) {
            return component.createStreamlineCDPNavigationViewModel();
        }

        /**
         * SplashDataSource is the only input.
         */
        private SplashViewModel createSplashViewModel() {
            return new SplashViewModel((datasource.SplashDataSource) VideoComponent.accessSplashDataSourceProvider(singletonComponent).get());
        }

        static LeaguePrevMatchesViewModel provideLeaguePrevMatchesViewModel(ViewModelComponentImpl component) {
            return component.createLeaguePrevMatchesViewModel();
        }

        static StreamlineEDPNavigationViewModel provideStreamlineEDPNavigationViewModel(ViewModelComponentImpl component) {
            return component.createStreamlineEDPNavigationViewModel();
        }

        /**
         * Takes the sports repository and this scope's saved state. LeagueRankingViewModel below
         * takes the same pair.
         */
        private SportsCalendarDetailViewModel createSportsCalendarDetailViewModel() {
            return new SportsCalendarDetailViewModel(ActivityComponentImpl.accessSportsRepository(activityComponent), savedStateHandle);
        }

        static LeagueRankingViewModel provideLeagueRankingViewModel(ViewModelComponentImpl component) {
            return component.createLeagueRankingViewModel();
        }

        static SupportViewModel provideSupportViewModel(ViewModelComponentImpl component) {
            return component.createSupportViewModel();
        }

        /**
         * Takes only the TVOD repository from the activity component.
         * StreamlineCDPNavigationViewModel reads the same accessor.
         */
        private InputCouponViewModel createInputCouponViewModel() {
            return new InputCouponViewModel(ActivityComponentImpl.accessTvodRepository(activityComponent));
        }

        private SportsCalendarViewModel createSportsCalendarViewModel() {
            return new SportsCalendarViewModel(ActivityComponentImpl.accessSportsRepository(activityComponent));
        }

        static LeagueScheduleViewModel provideLeagueScheduleViewModel(ViewModelComponentImpl component) {
            return component.createLeagueScheduleViewModel();
        }

        static TVODContentViewModel provideTVODContentViewModel(ViewModelComponentImpl component) {
            return component.createTVODContentViewModel();
        }

        private LeagueDetailViewModel createLeagueDetailViewModel() {
            return new LeagueDetailViewModel(ActivityComponentImpl.accessSportsRepository(activityComponent));
        }

        /**
         * SportsRepository comes from a direct accessor, while SportsVoteRepository comes through
         * the activity component's provider with a cast. createSportsVoteResultViewModel reads the
         * same provider.
         */
        private SportsVoteViewModel createSportsVoteViewModel() {
            return new SportsVoteViewModel(ActivityComponentImpl.accessSportsRepository(activityComponent),
                    (repository.SportsVoteRepository) ActivityComponentImpl.accessSportsVoteRepositoryProvider(activityComponent).get());
        }

        static LegacyEventDetailViewModel provideLegacyEventDetailViewModel(ViewModelComponentImpl component) {
            return component.createLegacyEventDetailViewModel();
        }

        static TVODRefundReasonViewModel provideTVODRefundReasonViewModel(ViewModelComponentImpl component) {
            return component.createTVODRefundReasonViewModel();
        }

        private LeaguePrevMatchesViewModel createLeaguePrevMatchesViewModel() {
            return new LeaguePrevMatchesViewModel(ActivityComponentImpl.accessSportsRepository(activityComponent));
        }

        /**
         * Shares the SportsVoteRepository provider with createSportsVoteViewModel. Its only input
         * is that repository.
         */
        private vote.SportsVoteResultViewModel createSportsVoteResultViewModel() {
            return new vote.SportsVoteResultViewModel(
                    (repository.SportsVoteRepository) ActivityComponentImpl.accessSportsVoteRepositoryProvider(activityComponent).get());
        }

        static LegalPrivacyViewModel provideLegalPrivacyViewModel(ViewModelComponentImpl component) {
            return component.createLegalPrivacyViewModel();
        }

        static TicketDetailViewModel provideTicketDetailViewModel(ViewModelComponentImpl component) {
            return component.createTicketDetailViewModel();
        }

        /**
         * Unlike LeagueDetailViewModel, LeaguePrevMatchesViewModel and LeagueScheduleViewModel,
         * this one also gets the saved state.
         */
        private LeagueRankingViewModel createLeagueRankingViewModel() {
            return new LeagueRankingViewModel(ActivityComponentImpl.accessSportsRepository(activityComponent), savedStateHandle);
        }

        /**
         * savedStateHandle sits between MyListDataSource and MarketingDataSource in the argument
         * list. Reordering must follow the constructor, because only the cast types guard the
         * positions.
         */
        private StreamlineCDPNavigationViewModel createStreamlineCDPNavigationViewModel() {
            return new StreamlineCDPNavigationViewModel((repository.CatalogRepository) VideoComponent.accessCatalogRepositoryProvider(singletonComponent).get(),
                    ActivityComponentImpl.accessContentInfoRepository(activityComponent), ActivityComponentImpl.accessTvodRepository(activityComponent),
                    (datasource.MyListDataSource) VideoComponent.accessMyListDataSourceProvider(singletonComponent).get(), savedStateHandle,
                    (datasource.MarketingDataSource) VideoComponent.accessMarketingDataSourceProvider(singletonComponent).get());
        }

        static LiveChatViewModel provideLiveChatViewModel(ViewModelComponentImpl component) {
            return component.createLiveChatViewModel();
        }

        static TncV2ViewModel provideTncV2ViewModel(ViewModelComponentImpl component) {
            return component.createTncV2ViewModel();
        }

        private LeagueScheduleViewModel createLeagueScheduleViewModel() {
            return new LeagueScheduleViewModel(ActivityComponentImpl.accessSportsRepository(activityComponent));
        }

        /**
         * Reads the event repository where the CDP variant reads content info and TVOD. Both
         * variants share CatalogRepository and saved state.
         */
        private StreamlineEDPNavigationViewModel createStreamlineEDPNavigationViewModel() {
            return new StreamlineEDPNavigationViewModel((repository.CatalogRepository) VideoComponent.accessCatalogRepositoryProvider(singletonComponent).get(),
                    ActivityComponentImpl.accessEventRepository(activityComponent), savedStateHandle);
        }

        static TelneLiaViewModel provideTelneLiaViewModel(ViewModelComponentImpl component) {
            return component.createTelneLiaViewModel();
        }

        static TrackViewModel provideTrackViewModel(ViewModelComponentImpl component) {
            return component.createTrackViewModel();
        }

        /**
         * Takes a subset of the inputs of createEventDetailViewModel, in the same relative order:
         * context, content info, sports, event, live event, profile, then saved state. It has no
         * logger, use case, account, playback or preference inputs.
         */
        private LegacyEventDetailViewModel createLegacyEventDetailViewModel() {
            return new LegacyEventDetailViewModel(xl.c_2.a(VideoComponent.accessApplicationContext(singletonComponent)),
                    ActivityComponentImpl.accessContentInfoRepository(activityComponent), ActivityComponentImpl.accessSportsRepository(activityComponent),
                    ActivityComponentImpl.accessEventRepository(activityComponent),
                    (repository.LiveEventRepository) VideoComponent.accessLiveEventRepositoryProvider(singletonComponent).get(),
                    (datasource.ProfileDataSource) VideoComponent.accessProfileDataSourceProvider(singletonComponent).get(), savedStateHandle);
        }

        /**
         * Device and profile data come from the same singleton accessors used by the feedback and
         * search view models.
         */
        private SupportViewModel createSupportViewModel() {
            return new SupportViewModel((repository.DeviceRepository) VideoComponent.accessDeviceRepositoryProvider(singletonComponent).get(),
                    (datasource.SupportDataSource) VideoComponent.accessSupportDataSourceProvider(singletonComponent).get(),
                    (datasource.ProfileDataSource) VideoComponent.accessProfileDataSourceProvider(singletonComponent).get());
        }

        static LiveDetailViewModel provideLiveDetailViewModel(ViewModelComponentImpl component) {
            return component.createLiveDetailViewModel();
        }

        static UpcomingViewModel provideUpcomingViewModel(ViewModelComponentImpl component) {
            return component.createUpcomingViewModel();
        }
    }
}
