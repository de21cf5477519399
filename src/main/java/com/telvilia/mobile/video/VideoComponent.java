package com.telvilia.mobile.video;

import abtest2.CategoryResolver;
import ads.repository.AdsRepository;
import ads.repository.LoggingRepository;
import analytics4.AnalyticsEventDispatcher;
import android.app.Activity;
import android.app.Service;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import api.AdsApi;
import api.HttpApi;
import app.video.abtest.AbTestRepository;
import app.ads.di.AdsModule;
import app.ads.di.AltDataSourceFactory;
import app.ads.di.AltDataSourceProvider;
import app.ads.di.CmgServiceFactory;
import app.ads.di.DataSourceFactory;
import app.ads.di.DataSourceProvider;
import app.analytics6.AnalyticsTracker;
import app.analytics6.AnalyticsTracker2;
import app.analytics6.ModelSink;
import app.analytics6.PlaybackTelemetry;
import app.api.AccountApi;
import app.api.AuthService;
import app.api.ChatService;
import app.api.DiscoverSearchApi;
import app.api.DiscoverService;
import app.api.DiscoverSocialService;
import app.api.DownloadTicketService;
import app.api.ExperimentService;
import app.api.GamificationService;
import app.api.GarneRelApi;
import app.api.MyListApi;
import app.api.OrderApi;
import app.api.PlaybackApi;
import app.api.ReviewApi;
import app.api.SportsApi;
import app.api.SubscriptionService;
import app.api2.BackendService;
import app.auth.AppPreferences;
import app.auth.CastRepository;
import app.auth.CastRepositoryImpl;
import app.auth.ChannelDataSource;
import app.auth.ContentRepository;
import app.auth.ContentService;
import app.auth.DeeplinkRepository;
import app.auth.DeeplinkRepositoryImpl;
import app.auth.DeviceRepository;
import app.auth.DiscoverRepositoryImpl;
import app.auth.EventChannelRepository;
import app.auth.GamificationRepository;
import app.auth.NotificationRepository;
import app.auth.PlayFeedService;
import app.auth.PlayRepository;
import app.auth.PlaylistRepositoryImpl;
import app.auth.RemoteConfigRepository;
import app.auth.SearchRepository;
import app.auth.SettingsRepositoryImpl;
import app.auth.UmsRepository;
import app.auth.VideoAuthService;
import app.auth.VideoRequestService;
import app.auth.storage.SecurePreferences;
import app.base.DetailFragmentInjector;
import app.base.ListFragmentInjector;
import app.base.PlayerFragmentInjector;
import app.base.ViewerFragmentInjector;
import app.category.AllCategoryFragment;
import app.category.CollectionFragment;
import app.category.EventCollectionFragment;
import app.chat.repository.ChatRepository;
import app.club.action.LegacyEventDetailFragment;
import app.config.AccountManager;
import app.config.ApiConfig;
import app.config.ChatSessionStore;
import app.config.ConnectionMonitor;
import app.config.DeviceStore;
import app.config.DeviceTypeProvider;
import app.config.EnvironmentStore;
import app.config.ExpirableCache;
import app.config.HeartbeatManager;
import app.config.LandingPageManager;
import app.config.MarketingStore;
import app.config.NetConfigStore;
import app.config.PrerollManager;
import app.config.ProfileSettings;
import app.config.ProfileSettingsStore;
import app.config.RealtimeDatabaseProvider;
import app.config.TooltipManager;
import app.config2.SdkInitializer;
import app.contentdetail.ContentDetailFragment;
import app.contentdetail.ContentDetailFragmentInjector;
import app.contentdetail.clips.ClipsFragment;
import app.contentdetail.episodes.EpisodesFragment;
import app.contentdetail3.SimilarTitlesFragment;
import app.conviva.BrazeSessionListener;
import app.conviva.ConvivaTrackerImpl;
import app.conviva.HeartbeatSessionListener;
import app.conviva.PlaybackErrorReporter;
import app.conviva.WatchedTracker;
import app.dao.ChatDao;
import app.dao.DownloadDao;
import app.dao.DownloadEventTicketDao;
import app.dao.DownloadTicketDao;
import app.dao.MyDownloadsHistoryDao;
import app.dao.MyPurchaseHistoryDao;
import app.dao.MyPurchaseVisitDao;
import app.dao.PersonalizeDao;
import app.dao.PreLoginLandingConfigDao;
import app.dao.ProfileDao;
import app.dao.SearchHistoryDao;
import app.dao.SearchHistorySettingDao;
import app.dao.SettingsDao;
import app.dao.TncDao;
import app.dao.WatchLaterDao;
import app.dao.WowGiftDao;
import app.deeplink.DiscoverViewModel;
import app.di.RewardsFragment;
import app.di2.ApplicationModule;
import app.di2.DatabaseModule;
import app.di2.DatabaseOwnerProvider;
import app.di2.DeviceLinkSocketProvider;
import app.di2.DownloadRepositoryProvider;
import app.di2.DownloadTicketServiceProvider;
import app.di2.EnvironmentProvider;
import app.di2.FeedProvider;
import app.di2.HeartbeatManagerProvider;
import app.di2.LiveEventRepositoryProvider;
import app.di2.MarketingStoreProvider;
import app.di2.ModelSinkProvider;
import app.di2.MyChannelRepositoryProvider;
import app.di2.MyPurchaseRepositoryProvider;
import app.di2.NetConfigStoreProvider;
import app.di2.NetworkHeaderProviderFactory;
import app.di2.NotificationRepositoryProvider;
import app.di2.OnboardingRepositoryProvider;
import app.di2.PlayDatabaseDaoProvider;
import app.di2.PlayDatabaseProvider;
import app.di2.PlaybackTelemetryProvider;
import app.di2.PreLoginLandingConfigDaoProvider;
import app.di2.PrerollManagerProvider;
import app.di2.ProfileDaoProvider;
import app.di2.ProvideAdapterFactory;
import app.di2.ProvideAggregatorFactory;
import app.di2.ProvideAnalyticsFactory;
import app.di2.ProvideBookmarkDaoFactory;
import app.di2.ProvideBuilderFactory;
import app.di2.ProvideCacheDaoFactory;
import app.di2.ProvideClientFactory;
import app.di2.ProvideConfigFactory;
import app.di2.ProvideContextFactory;
import app.di2.ProvideControllerFactory;
import app.di2.ProvideDataFactory;
import app.di2.ProvideDataSourceFactory;
import app.di2.ProvideDownloadDaoFactory;
import app.di2.ProvideFormatterFactory;
import app.di2.ProvideGatewayFactory;
import app.di2.ProvideGroupFactory;
import app.di2.ProvideHelperFactory;
import app.di2.ProvideHistoryDaoFactory;
import app.di2.ProvideIdentifierFactory;
import app.di2.ProvideKeyFactory;
import app.di2.ProvideLabelFactory;
import app.di2.ProvideLoaderFactory;
import app.di2.ProvideLocaleFactory;
import app.di2.ProvideLogDaoFactory;
import app.di2.ProvideManagerFactory;
import app.di2.ProvideMapperFactory;
import app.di2.ProvideMediaCoordinatorFactory;
import app.di2.ProvideNameFactory;
import app.di2.ProvideObserverFactory;
import app.di2.ProvidePlayDaoAFactory;
import app.di2.ProvidePlaybackDaoFactory;
import app.di2.ProvidePlayerFactory;
import app.di2.ProvideProcessorFactory;
import app.di2.ProvideQueueDaoFactory;
import app.di2.ProvideRendererFactory;
import app.di2.ProvideRepositoryFactory;
import app.di2.ProvideRequestFactory;
import app.di2.ProvideResolverFactory;
import app.di2.ProvideSchedulerFactory;
import app.di2.ProvideSessionFactory;
import app.di2.ProvideSettingsFactory;
import app.di2.ProvideStateFactory;
import app.di2.ProvideStoreFactory;
import app.di2.ProvideSubtitleFactory;
import app.di2.ProvideSummaryFactory;
import app.di2.ProvideTextFactory;
import app.di2.ProvideTitleFactory;
import app.di2.ProvideTrackerFactory;
import app.di2.ProvideVersionFactory;
import app.di2.ProvideVideoCoreAFactory;
import app.di2.ProvideVideoCoreBFactory;
import app.di2.ProvideVideoCoreCFactory;
import app.di2.ProvideVideoCoreDFactory;
import app.di2.ProvideVideoCoreEFactory;
import app.di2.ProvideVideoCoreFFactory;
import app.di2.ProvideVideoCoreGFactory;
import app.di2.ProvideVideoCoreHFactory;
import app.di2.ProvideVideoCoreIFactory;
import app.di2.ProvideVideoCoreJFactory;
import app.di2.ProvideVideoCoreKFactory;
import app.di2.ProvideVideoCoreLFactory;
import app.di2.ProvideVideoCoreMFactory;
import app.di2.ProvideVideoCoreNFactory;
import app.di2.ProvideVideoCoreOFactory;
import app.di2.ProvideViewFactory;
import app.di2.ProvideWatchDaoFactory;
import app.di2.RemoteConfigProvider;
import app.di2.RemoteConfigRepositoryProvider;
import app.di2.ReviewRepositoryProvider;
import app.di2.RoomServiceProvider;
import app.di2.SearchHistoryDaoProvider;
import app.di2.SearchHistorySettingDaoProvider;
import app.di2.SearchRepositoryProvider;
import app.di2.ServiceFactory;
import app.di2.ServiceFactory2;
import app.di2.StringProvider;
import app.di2.StringProvider2;
import app.di2.VideoViewFactory;
import app.di3.AppProvidersModule;
import app.di3.ProvidesDelegateFactory;
import app.di3.ProvidesHelperFactory;
import app.di3.ProvidesNavigatorFactory;
import app.di3.ProvidesPresenterFactory;
import app.di3.ProvidesRepositoryFactory;
import app.di3.ProvidesTrackerFactory;
import app.dispatch.DefaultDispatcherProvider;
import app.dispatch.DispatcherProvider;
import app.download.tracking.DownloadTrackingManager;
import app.eventschedule.EventScheduleFilterDialog;
import app.eventschedule.EventScheduleFilterDialog2;
import app.feedback.FeedbackSettingsFragment;
import app.fragment.ContentDetailChannelFragment;
import app.garnerel.RoomService;
import app.garnerel.browser.LayoutFragmentMembersInjector;
import app.garnerel.browser.SeeAllRoomsFragment;
import app.garnerel.episode.RoomEpisodeSelectionFragment;
import app.garnerel.episode.RoomPreferenceFragment;
import app.garnerel.episode.ZalbeTixFragment;
import app.genrelist.GenreListFragment;
import app.genrelist.OnboardingFeedFragment;
import app.genrelist.OnboardingFeedFragment2;
import app.genrelist.OnboardingLoadingFragment;
import app.hilt.base.SearchFragment;
import app.hilt.fragment.ContentDetailReviewsFragment;
import features.contentdetail.ticketing.ContentDetailTicketingFragment;
import app.info.PackageNameResolver;
import app.injection.EventDetailGeneralTabFragment;
import app.injection.EventDetailHighlightFragment;
import app.injection.EventDetailLineupTabFragment;
import app.injection.PrevMatchesTabFragment;
import app.injection.ScheduleTabFragment;
import app.injection.fragment.EvriVelFragment;
import app.injection.fragment.HowItWorksFragment;
import app.layout.LeaderboardFragment;
import app.league.schedule.LeagueDetailScheduleFragment;
import app.model.Environment;
import app.mylist.MyListFragment;
import app.mypurchase.MyPurchaseFragment;
import app.network3.NetworkHeaderProvider;
import app.notification.NotificationSettingsFragment;
import app.notification2.PushNotificationHelper;
import app.playback.HeartbeatLumberjackTracker;
import app.playback.PlaybackLumberjackTracker;
import app.player.PlayerRepository;
import app.player.events.SettingsLogger;
import app.profile.edit.ProfileInputPinFragment;
import app.profile.edit.ProfileListFragment;
import app.profile.edit.ProfileShowPinFragment;
import app.profile.edit.ProfileDetailFragment;
import app.profilesettings.SelectionFragment;
import app.profilesettings.SettingsFragment;
import app.resources.ContextStringProvider;
import app.room.result.ChannelUnsubscribeReasonDialog;
import app.room.result.UnsubscribeBottomSheet;
import app.scope.CoroutineScopeFactory;
import app.scope.ScopeFactory;
import app.soltalor.RoomMemberFragment;
import app.telnelia.TelneLiaFragment;
import app.tornetro.dialog.WowGiftDialog;
import app.tornetro.dialog.RefundReasonDialog;
import app.tornetro.dialog.TvodConfirmationDialog;
import app.track.branch.BranchTrackingManager;
import app.tracking.GarneRelLogger;
import app.video.league.LeagueDetailFragment;
import app.video.upcoming.UpcomingFragment;
import streamline.StreamlineFragment;
import auth.socket.DeviceLinkSocket;
import app.bottomsheet.CastDeviceSelectorFragment;
import channel.page.ChannelPageFragment;
import channel.page.FragmentMembersInjector;
import channel.repository.MyChannelRepository;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.telvilia.couplayplayer.view.CpPlayerView;
import com.telvilia.couplayplayer.view.CpPlayerViewMembersInjector;
import com.telvilia.couplayplayer.view.control.CpPlayerControlView;
import com.telvilia.couplayplayer.view.control.CpPlayerControlViewMembersInjector;
import com.telvilia.mobile.video.commons.helpers.BottomNavigationActivity;
import com.telvilia.mobile.video.commons.helpers.BottomNavigationViewModel;
import com.telvilia.mobile.video.commons.helpers.ScreenNameTracker;
import com.telvilia.mobile.video.commons.system.ShareInfoReceiver;
import com.telvilia.mobile.video.commons.views.ImageMatrixFactory;
import com.telvilia.mobile.video.core.database.PlayDatabase;
import com.telvilia.mobile.video.features.abtest.ABTestViewModel;
import com.telvilia.mobile.video.features.ads.AdsViewModel;
import com.telvilia.mobile.video.features.channels.ChannelViewModel;
import com.telvilia.mobile.video.features.channels.cancellation.ChannelUnsubscribeViewModel;
import com.telvilia.mobile.video.features.channels.history.MyChannelsViewModel;
import com.telvilia.mobile.video.features.channels.history.PaymentHistoryViewModel;
import com.telvilia.mobile.video.features.channels.viewmodel.ChannelPageViewModel;
import com.telvilia.mobile.video.features.chat.ChatViewModel;
import com.telvilia.mobile.video.features.chat.LiveChatFragment;
import com.telvilia.mobile.video.features.chat.LiveChatViewModel;
import com.telvilia.mobile.video.features.collection.AllCategoryViewModel;
import com.telvilia.mobile.video.features.collection.CollectionViewModel;
import com.telvilia.mobile.video.features.collection.EventCollectionViewModel;
import com.telvilia.mobile.video.features.connectdevice.ConnectDeviceActivity;
import com.telvilia.mobile.video.features.connectdevice.ConnectDeviceViewModel;
import com.telvilia.mobile.video.features.connectdevice.InputLoginCodeFragment;
import com.telvilia.mobile.video.features.connectdevice.ScanQrcodeFragment;
import com.telvilia.mobile.video.features.contentdetail.ContentDetailViewModel;
import com.telvilia.mobile.video.features.contentdetail.episode.EpisodeSearchActivity;
import com.telvilia.mobile.video.features.contentdetail.episode.EpisodeSearchFragment;
import com.telvilia.mobile.video.features.contentdetail.episode.EpisodeSearchViewModel;
import com.telvilia.mobile.video.features.contentdetail.revamp.RevampContentDetailViewModel;
import com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.channel.viewmodel.ContentDetailChannelViewModel;
import com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.clips.ContentDetailClipsViewModel;
import com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.episodes.ContentDetailEpisodesViewModel;
import com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.info.ContentDetailInfoViewModel;
import com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.similartitles.ContentDetailSimilarTitlesViewModel;
import com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.ticketing.ContentDetailTicketingViewModel;
import com.telvilia.mobile.video.features.cpplayer.CpLocalStorageModule;
import com.telvilia.mobile.video.features.cpplayer.CpLogTrackerModule;
import com.telvilia.mobile.video.features.cpplayer.CpPlayerConfigProvider;
import com.telvilia.mobile.video.features.cpplayer.CpPlayerControllerProvider;
import com.telvilia.mobile.video.features.cpplayer.CpPlayerDataSourceProvider;
import com.telvilia.mobile.video.features.cpplayer.CpPlayerFactory;
import com.telvilia.mobile.video.features.cpplayer.CpPlayerProvider;
import com.telvilia.mobile.video.features.cpplayer.CpPlayerSessionProvider;
import com.telvilia.mobile.video.features.cpplayer.CpPlayerVerificationActivity;
import com.telvilia.mobile.video.features.cpplayer.CpPlayerViewProvider;
import com.telvilia.mobile.video.features.cpplayer.CpRepositoryModule;
import com.telvilia.mobile.video.features.cpplayer.episode.CpEpisodeViewModel;
import com.telvilia.mobile.video.features.devices.RegisteredDevicesViewModel;
import com.telvilia.mobile.video.features.discover.SportsVoteViewModel;
import com.telvilia.mobile.video.features.discover.WowPriceIncreaseViewModel;
import com.telvilia.mobile.video.features.player.PlayerViewModel;
import com.telvilia.mobile.video.features.player.LivePlayerViewModel;
import com.telvilia.mobile.video.features.cast.viewmodels.CastDeviceSelectorViewModel;
import com.telvilia.mobile.video.features.gamification.club.EvriVelViewModel;
import com.telvilia.mobile.video.features.download.DownloadEpisodeFragment;
import com.telvilia.mobile.video.features.download.DownloadFragment;
import com.telvilia.mobile.video.features.download.DownloadFragmentMembersInjector;
import com.telvilia.mobile.video.features.download.DownloadTicketViewModel;
import com.telvilia.mobile.video.features.download.DownloadTicketsFragment;
import com.telvilia.mobile.video.features.download.DownloadViewModel;
import com.telvilia.mobile.video.features.download.OfflineCatalogHelper;
import com.telvilia.mobile.video.features.download.TicketDetailActivity;
import com.telvilia.mobile.video.features.download.TicketDetailViewModel;
import com.telvilia.mobile.video.features.download.TicketViewerActivity;
import com.telvilia.mobile.video.features.eventschedule.CalendarDetailFragment;
import com.telvilia.mobile.video.features.eventschedule.EventScheduleFragment;
import com.telvilia.mobile.video.features.eventschedule.EventScheduleViewModel;
import com.telvilia.mobile.video.features.eventschedule.EventSchedulesActivity;
import com.telvilia.mobile.video.features.feedback.FeedbackViewModel;
import com.telvilia.mobile.video.features.gamification.club.EvriVelActivity;
import com.telvilia.mobile.video.features.gamification.club.error.GamificationErrorActivity;
import com.telvilia.mobile.video.features.gamification.leaderboard.EvriVelLeaderBoardActivity;
import com.telvilia.mobile.video.features.gamification.leaderboard.EvriVelLeaderBoardFragment;
import com.telvilia.mobile.video.features.gamification.leaderboard.EvriVelLeaderBoardViewModel;
import com.telvilia.mobile.video.features.gamification.myreward.MyRewardActivity;
import com.telvilia.mobile.video.features.gamification.myreward.MyRewardFragment;
import com.telvilia.mobile.video.features.gamification.myreward.MyRewardViewModel;
import com.telvilia.mobile.video.features.gamification.reward.GamificationRewardActivity;
import com.telvilia.mobile.video.features.gamification.reward.GamificationRewardViewModel;
import com.telvilia.mobile.video.features.garnerel.browser.RoomBrowserActivity;
import com.telvilia.mobile.video.features.garnerel.browser.RoomBrowserFragment;
import com.telvilia.mobile.video.features.garnerel.browser.RoomBrowserFragmentMembersInjector;
import com.telvilia.mobile.video.features.garnerel.browser.RoomBrowserViewModel;
import com.telvilia.mobile.video.features.garnerel.creation.RoomCreationActivity;
import com.telvilia.mobile.video.features.garnerel.creation.RoomCreationViewModel;
import com.telvilia.mobile.video.features.garnerel.member.MemberViewModel;
import com.telvilia.mobile.video.features.garnerel.watch.ValraLiaActivity;
import com.telvilia.mobile.video.features.garnerel.watch.ValraLiaActivityMembersInjector;
import com.telvilia.mobile.video.features.garnerel.watch.ValraLiaFragment;
import com.telvilia.mobile.video.features.garnerel.watch.ValraLiaSettingsFragment;
import com.telvilia.mobile.video.features.garnerel.watch.ValraLiaViewModel;
import com.telvilia.mobile.video.features.helpsupport.SupportViewModel;
import com.telvilia.mobile.video.features.legalprivacy.LegalPrivacyViewModel;
import com.telvilia.mobile.video.features.live.EventDetailActivity;
import com.telvilia.mobile.video.features.live.calendar.SportsCalendarDetailViewModel;
import com.telvilia.mobile.video.features.live.calendar.SportsCalendarViewModel;
import com.telvilia.mobile.video.features.live.eventdetail.EventDetailViewModel;
import com.telvilia.mobile.video.features.live.eventdetail.tabs.EventDetailTabBaseViewModel;
import com.telvilia.mobile.video.features.live.eventdetaillegacy.LegacyEventDetailViewModel;
import com.telvilia.mobile.video.features.live.eventdetaillegacy.tabs.LegacyEventDetailTabBaseViewModel;
import com.telvilia.mobile.video.features.live.league.LeagueDetailViewModel;
import com.telvilia.mobile.video.features.live.league.prevmatches.LeaguePrevMatchesViewModel;
import com.telvilia.mobile.video.features.live.league.ranking.LeagueRankingViewModel;
import com.telvilia.mobile.video.features.live.league.schedule.LeagueScheduleViewModel;
import com.telvilia.mobile.video.features.live.livedetail.LiveDetailViewModel;
import com.telvilia.mobile.video.features.loading.LoadingActivity;
import com.telvilia.mobile.video.features.loading.LoadingViewModel;
import com.telvilia.mobile.video.features.login.EnvironmentViewModel;
import com.telvilia.mobile.video.features.login.LoginActivity;
import com.telvilia.mobile.video.features.login.LoginViewModel;
import com.telvilia.mobile.video.features.main.MainActivity;
import com.telvilia.mobile.video.features.main.MainViewModel;
import com.telvilia.mobile.video.features.mylist.MyListViewModel;
import com.telvilia.mobile.video.features.notification.NotificationViewModel;
import com.telvilia.mobile.video.features.notification.push.CloudMessagingService;
import com.telvilia.mobile.video.features.notification.push.CloudMessagingServiceMembersInjector;
import com.telvilia.mobile.video.features.onboarding.OnboardingActivity;
import com.telvilia.mobile.video.features.onboarding.OnboardingFeedLoadingFragment;
import com.telvilia.mobile.video.features.onboarding.OnboardingFragment;
import com.telvilia.mobile.video.features.onboarding.OnboardingViewModel;
import com.telvilia.mobile.video.features.onboarding.v2.OnboardingV2Activity;
import com.telvilia.mobile.video.features.player.CastActivity;
import com.telvilia.mobile.video.features.player.ContentDetailPlayerViewModel;
import com.telvilia.mobile.video.features.player.ContentFieldInjector;
import com.telvilia.mobile.video.features.player.EventChannelViewModel;
import com.telvilia.mobile.video.features.player.InPlayerRecoRailViewModel;
import com.telvilia.mobile.video.features.player.LivePlayerActivity;
import com.telvilia.mobile.video.features.player.LivePlayerActivityFieldInjector;
import com.telvilia.mobile.video.features.player.NewsPlayerActivity;
import com.telvilia.mobile.video.features.player.NewsViewModel;
import com.telvilia.mobile.video.features.player.PlayerActivity;
import com.telvilia.mobile.video.features.player.PlayerActivityInjector;
import com.telvilia.mobile.video.features.player.SeasonViewModel;
import com.telvilia.mobile.video.features.player.VodPlayerActivity;
import com.telvilia.mobile.video.features.player.VodPlayerFragment;
import com.telvilia.mobile.video.features.player.VodViewModel;
import com.telvilia.mobile.video.features.player.general.GeneralPlayerViewModel;
import com.telvilia.mobile.video.features.profile.ProfileActivity;
import com.telvilia.mobile.video.features.profile.ProfilePinActivity;
import com.telvilia.mobile.video.features.profile.ProfileViewModel;
import com.telvilia.mobile.video.features.promotion.PromotionActivity;
import com.telvilia.mobile.video.features.promotion.PromotionFragment;
import com.telvilia.mobile.video.features.promotion.PromotionViewModel;
import com.telvilia.mobile.video.features.purchase.MyPurchaseViewModel;
import com.telvilia.mobile.video.features.ranking.RankingViewModel;
import com.telvilia.mobile.video.features.review.MyReviewViewModel;
import com.telvilia.mobile.video.features.review.ReviewActivity;
import com.telvilia.mobile.video.features.review.ReviewViewModel;
import com.telvilia.mobile.video.features.search.SearchViewModel;
import com.telvilia.mobile.video.features.settings.SettingsViewModel;
import com.telvilia.mobile.video.features.splash.NotificationTrampolineActivity;
import com.telvilia.mobile.video.features.splash.NotificationTrampolineMembersInjector;
import com.telvilia.mobile.video.features.splash.SplashActivity;
import com.telvilia.mobile.video.features.splash.SplashViewModel;
import com.telvilia.mobile.video.features.streamline.cdp.StreamlineCDPNavigationViewModel;
import com.telvilia.mobile.video.features.streamline.edp.StreamlineEDPNavigationViewModel;
import com.telvilia.mobile.video.features.telnelia.TelneLiaViewModel;
import com.telvilia.mobile.video.features.testmenu.TestMenuViewModel;
import com.telvilia.mobile.video.features.ticket.MyTicketViewModel;
import com.telvilia.mobile.video.features.tncv2.TncV2ViewModel;
import com.telvilia.mobile.video.features.track.TrackViewModel;
import com.telvilia.mobile.video.features.tvod.CouponDetailViewModel;
import com.telvilia.mobile.video.features.tvod.InputCouponViewModel;
import com.telvilia.mobile.video.features.tvod.MyCouponFragment;
import com.telvilia.mobile.video.features.tvod.MyCouponViewModel;
import com.telvilia.mobile.video.features.tvod.PaymentConfirmationActivity;
import com.telvilia.mobile.video.features.tvod.PaymentConfirmationViewModel;
import com.telvilia.mobile.video.features.tvod.PurchaseHistoryFragment;
import com.telvilia.mobile.video.features.tvod.PurchaseHistoryViewModel;
import com.telvilia.mobile.video.features.tvod.TVODContentViewModel;
import com.telvilia.mobile.video.features.tvod.TVODRefundReasonViewModel;
import com.telvilia.mobile.video.features.tvod.TvodWowGiftConfirmationFragment;
import com.telvilia.mobile.video.features.upcoming.ReminderViewModel;
import com.telvilia.mobile.video.features.upcoming.UpcomingViewModel;
import com.telvilia.mobile.video.features.web.views.PopupWebViewActivity;
import com.telvilia.mobile.video.features.web.views.VerificationWebViewActivity;
import com.telvilia.mobile.video.features.web.views.WebViewActivity;
import com.telvilia.mobile.video.features.web.views.WebViewFragment;
import com.telvilia.mobile.video.features.web.views.WebViewModel;
import connectivity.ConnectionStateManager;
import cysanor.player.PlayerSettings;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import devices.RegisteredDevicesFragment;
import discover.fragments.DiscoverFragment;
import discover.fragments.EpisodesBinder;
import download.DownloadRepository;
import episode.EpisodeRepository;
import episode2.EpisodeFragment;
import eventdetail.EventDetailFragment;
import features.league.LeagueRankingFragment;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import league.LeagueDetailPrevMatchesFragment;
import live.event.repository.LiveEventRepository;
import loginfragment.LoginFragment;
import loginfragment.LoginFragmentMembersInjector;
import loginfragment.QRCodeLoginFragment;
import okhttp3.Authenticator;
import onboarding.OnboardingRepository;
import payment.history.MyChannelsFragment;
import payment.history.PaymentHistoryFragment;
import playback.usecases.LoadPlaybackClipAndThenReadyMetadata;
import playback.usecases.LoadPlaybackContentAndThenReadyMetadata;
import playback.usecases.LoadPlaybackLiveContentAndThenReadyLiveMetadata;
import playback.usecases.StartVodPlayback;
import player.live.LiveEventSource;
import player.pip.PipControl;
import player.usecase.LoadLiveTitleMetaUseCase;
import player.usecase.LoadTitleMetaUseCase;
import purchase.MyPurchaseRepository;
import receivers.ShareInfoReceiverInjector;
import review2.ReviewListFragment;
import review2.ReviewReportFragment;
import review2.ReviewWriteFragment;
import testmenu.TestMenuFragment;
import testmenu.TestMenuFragmentMembersInjector;
import testmenu.TestViewsFragment;
import ticket.ui.MyTicketsFragment;

import java.util.Map;
import java.util.Set;

/**
 * Holds one provider per binding, plus the module instances that the SwitchingProvider below reads.
 * The nested builders create the narrower components and pass this instance in.
 */
public final class VideoComponent extends ServiceComponentBase {
  private Provider<SecurePreferences> fallbackSecurePreferencesProvider;

  private Provider<SecurePreferences> securePreferencesProvider;

  private Provider<AccountManager> accountManagerProvider;

  private Provider<ProfileSettingsStore> profileSettingsStoreProvider;

  private Provider<ChatSessionStore> chatSessionStoreProvider;

  private Provider<DeviceTypeProvider> deviceTypeProviderProvider;

  private Provider<DeviceStore> deviceStoreProvider;

  private Provider<EnvironmentStore> environmentStoreProvider;

  private Provider<MarketingStore> marketingStoreProvider;

  private Provider<ConnectionMonitor> connectionMonitorProvider;

  private Provider<TooltipManager> tooltipManagerProvider;

  private Provider<PlayDatabase> playDatabaseProvider;

  private Provider<SettingsDao> settingsDaoProvider;

  private Provider<SearchHistorySettingDao> searchHistorySettingDaoProvider;

  private Provider<PreLoginLandingConfigDao> preLoginLandingConfigDaoProvider;

  private Provider<ProfileDao> profileDaoProvider;

  private Provider<PersonalizeDao> personalizeDaoProvider;

  private Provider<WatchLaterDao> watchLaterDaoProvider;

  private Provider<WowGiftDao> wowGiftDaoProvider;

  private Provider<MyPurchaseVisitDao> myPurchaseVisitDaoProvider;

  private Provider<MyPurchaseHistoryDao> myPurchaseHistoryDaoProvider;

  private Provider<DownloadTicketDao> downloadTicketDaoProvider;

  private Provider<DownloadEventTicketDao> downloadEventTicketDaoProvider;

  private Provider<TncDao> tncDaoProvider;

  private Provider<ChatDao> chatDaoProvider;

  private Provider<DownloadDao> downloadDaoProvider;

  private Provider<MyDownloadsHistoryDao> myDownloadsHistoryDaoProvider;

  private Provider<SearchHistoryDao> searchHistoryDaoProvider;

  private Provider<ProfileSettings> provideProfileSettingsProvider;

  private Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  private Provider<NetConfigStore> netConfigStoreProvider;

  private Provider<ExpirableCache> expirableCacheProvider;

  private Provider<RealtimeDatabaseProvider> realtimeDatabaseProviderProvider;

  private Provider<Environment> generalEnvironmentProvider;

  private Provider<Environment> castEnvironmentProvider;

  private Provider<Environment> discoverEnvironmentProvider;

  private Provider<ApiConfig> apiConfigProvider;

  private Provider<String> appVersionNameProvider;

  private Provider<String> apiRootUrlProvider;

  private Provider<String> streamingBaseUrlProvider;

  private Provider<String> playlistBaseUrlProvider;

  private Provider<String> abTestBaseUrlProvider;

  private Provider<String> discoverBaseUrlProvider;

  private Provider<String> webSocketBaseUrlProvider;

  private Provider<String> centaursBaseUrlProvider;

  private Provider<String> mercuryBaseUrlProvider;

  private Provider<NetworkHeaderProvider> authHeadersProvider;

  private Provider<NetworkHeaderProvider> tokenHeadersProvider;

  private Provider<NetworkHeaderProvider> fullHeadersProvider;

  private Provider<NetworkHeaderProvider> platformHeaderProvider;

  private Provider<NetworkHeaderProvider> appVersionHeaderProvider;

  private Provider<app.network3.Provider<AuthService>> authServiceProvider;

  private Provider<PlaybackTelemetry> providePlaybackTelemetryProvider;

  private Provider<Authenticator> authenticatorProvider;

  private Provider<app.network3.Provider<GamificationService>> gamificationServiceProvider;

  private Provider<app.network3.Provider<SportsApi>> sportsServiceProvider;

  private Provider<app.network3.Provider<PlaybackApi>> playbackServiceProvider;

  private Provider<app.network3.Provider<ExperimentService>> experimentServiceProvider;

  private Provider<app.network3.Provider<MyListApi>> myListServiceProvider;

  private Provider<app.network3.Provider<ReviewApi>> reviewServiceProvider;

  private Provider<app.network3.Provider<DiscoverSocialService>> discoverSocialServiceProvider;

  private Provider<app.network3.Provider<GarneRelApi>> garneRelServiceProvider;

  private Provider<app.network3.Provider<DiscoverSearchApi>> discoverSearchServiceProvider;

  private Provider<app.network3.Provider<OrderApi>> orderServiceProvider;

  private Provider<app.network3.Provider<AccountApi>> accountServiceProvider;

  private Provider<app.network3.Provider<SubscriptionService>> subscriptionServiceProvider;

  private Provider<app.network3.Provider<ChatService>> chatServiceProvider;

  private Provider<app.network3.Provider<DiscoverService>> discoverServiceProvider;

  private Provider<app.network3.Provider<DownloadTicketService>> downloadTicketServiceProvider;

  private Provider<app.network3.Provider<MyListApi.MyListV2Api>> myListV2ServiceProvider;

  private Provider<DeviceLinkSocket> deviceLinkSocketProvider;

  private Provider<VideoAuthService> videoAuthServiceProvider;

  private Provider<AnalyticsTracker> provideAnalyticsTrackerProvider;

  private Provider<AnalyticsTracker2> analyticsTracker2Provider;

  private Provider<ModelSink> modelSinkProvider;

  private Provider<PrerollManager> prerollManagerProvider;

  private Provider<HeartbeatManager> heartbeatManagerProvider;

  private Provider<AbTestRepository> abTestManagerProvider;

  private Provider<DeviceRepository> deviceRepositoryProvider;

  private Provider<NotificationRepository> notificationRepositoryProvider;

  private Provider<app.auth.AccountApi> umsRepositoryProvider;

  private Provider<ChatRepository> chatRepositoryProvider;

  private Provider<ScreenNameTracker> provideScreenNameTrackerProvider;

  private Provider<CategoryResolver> categoryResolverProvider;

  private Provider<DownloadTrackingManager> downloadTrackingManagerProvider;

  private Provider<PushNotificationHelper> pushNotificationHelperProvider;

  private Provider<GarneRelLogger> provideGarneRelLoggerProvider;

  private Provider<ImageMatrixFactory> imageMatrixFactoryProvider;

  private Provider<SettingsLogger> settingsLoggerProvider;

  private Provider<DispatcherProvider> dispatcherProviderProvider;

  private Provider<CoroutineScope> applicationScopeProvider;

  private Provider<app.network3.Provider<AdsApi>> cmgAdsServiceProvider;

  private Provider<app.network3.Provider<HttpApi>> cmgLoggingServiceProvider;

  private Provider<CastRepository> providePlayerSessionProvider;

  private Provider<AnalyticsEventDispatcher> analyticsEventDispatcherProvider;

  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<ContentService> contentServiceProvider;

  private Provider<PlayFeedService> playFeedServiceProvider;

  private Provider<PlayRepository> playRepositoryProvider;

  private Provider<GamificationRepository> gamificationRepositoryProvider;

  private Provider<DeeplinkRepository> deeplinkRepositoryProvider;

  private Provider<LandingPageManager> landingPageManagerProvider;

  private Provider<ConnectionStateManager> connectionStateManagerProvider;

  private Provider<OfflineCatalogHelper> offlineCatalogHelperProvider;

  private Provider<BranchTrackingManager> branchTrackingManagerProvider;

  private Provider<PackageNameResolver> packageNameResolverProvider;

  private Provider<EventChannelRepository> eventChannelRepositoryProvider;

  private Provider<SdkInitializer> sdkInitializerProvider;

  /**
   * Field initializers run before the constructor body, so self is already non-null when
   * initializeProviders hands it to each SwitchingProvider.
   */
  private final VideoComponent self = this;

  private final ApplicationContextModule applicationContextModule;

  private final ApplicationModule appModule;

  private final ServiceFactory serviceFactory;

  private final DatabaseModule databaseModule;

  private final AppProvidersModule appProvidersModule;

  private final VideoViewFactory videoViewFactory;

  private final CpLogTrackerModule cpLogTrackerModule;

  private final CmgServiceFactory cmgServiceFactory;

  private final CoroutineScopeFactory coroutineScopeFactory;

  /**
   * The constructor is private. Instances come only from code inside this class, such as the
   * Builder returned by builder().
   */
  private VideoComponent(ApplicationContextModule applicationContextModuleParam,
      ApplicationModule appModuleParam, ServiceFactory serviceFactoryParam,
      DatabaseModule databaseModuleParam, AppProvidersModule appProvidersModuleParam,
      VideoViewFactory videoViewFactoryParam, CpLogTrackerModule cpLogTrackerModuleParam,
      CmgServiceFactory cmgServiceFactoryParam, CoroutineScopeFactory coroutineScopeFactoryParam) {
    // The module fields must be set before initializeProviders runs, because the SwitchingProvider
    // cases read these fields, not the parameters.
    this.applicationContextModule = applicationContextModuleParam;
    this.appModule = appModuleParam;
    this.serviceFactory = serviceFactoryParam;
    this.databaseModule = databaseModuleParam;
    this.appProvidersModule = appProvidersModuleParam;
    this.videoViewFactory = videoViewFactoryParam;
    this.cpLogTrackerModule = cpLogTrackerModuleParam;
    this.cmgServiceFactory = cmgServiceFactoryParam;
    this.coroutineScopeFactory = coroutineScopeFactoryParam;
    initializeProviders();
  }

  // Each binding is resolved by its id through a SwitchingProvider.
  private void initializeProviders() {
    this.fallbackSecurePreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SecurePreferences>(self, 0));
    this.securePreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SecurePreferences>(self, 1));
    this.accountManagerProvider = DoubleCheck.provider(new SwitchingProvider<AccountManager>(self, 2));
    this.profileSettingsStoreProvider = DoubleCheck.provider(new SwitchingProvider<ProfileSettingsStore>(self, 3));
    this.chatSessionStoreProvider = DoubleCheck.provider(new SwitchingProvider<ChatSessionStore>(self, 4));
    this.deviceTypeProviderProvider = DoubleCheck.provider(new SwitchingProvider<DeviceTypeProvider>(self, 5));
    this.deviceStoreProvider = DoubleCheck.provider(new SwitchingProvider<DeviceStore>(self, 6));
    this.environmentStoreProvider = DoubleCheck.provider(new SwitchingProvider<EnvironmentStore>(self, 7));
    this.marketingStoreProvider = DoubleCheck.provider(new SwitchingProvider<MarketingStore>(self, 8));
    this.connectionMonitorProvider = DoubleCheck.provider(new SwitchingProvider<ConnectionMonitor>(self, 9));
    this.tooltipManagerProvider = DoubleCheck.provider(new SwitchingProvider<TooltipManager>(self, 10));
    this.playDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<PlayDatabase>(self, 11));
    this.settingsDaoProvider = new SwitchingProvider<SettingsDao>(self, 12);
    this.searchHistorySettingDaoProvider = new SwitchingProvider<SearchHistorySettingDao>(self, 13);
    this.preLoginLandingConfigDaoProvider = new SwitchingProvider<PreLoginLandingConfigDao>(self, 14);
    this.profileDaoProvider = new SwitchingProvider<ProfileDao>(self, 15);
    this.personalizeDaoProvider = new SwitchingProvider<PersonalizeDao>(self, 16);
    this.watchLaterDaoProvider = new SwitchingProvider<WatchLaterDao>(self, 17);
    this.wowGiftDaoProvider = new SwitchingProvider<WowGiftDao>(self, 18);
    this.myPurchaseVisitDaoProvider = new SwitchingProvider<MyPurchaseVisitDao>(self, 19);
    this.myPurchaseHistoryDaoProvider = new SwitchingProvider<MyPurchaseHistoryDao>(self, 20);
    this.downloadTicketDaoProvider = new SwitchingProvider<DownloadTicketDao>(self, 21);
    this.downloadEventTicketDaoProvider = new SwitchingProvider<DownloadEventTicketDao>(self, 22);
    this.tncDaoProvider = new SwitchingProvider<TncDao>(self, 23);
    this.chatDaoProvider = new SwitchingProvider<ChatDao>(self, 24);
    this.downloadDaoProvider = new SwitchingProvider<DownloadDao>(self, 25);
    this.myDownloadsHistoryDaoProvider = new SwitchingProvider<MyDownloadsHistoryDao>(self, 26);
    this.searchHistoryDaoProvider = new SwitchingProvider<SearchHistoryDao>(self, 27);
    this.provideProfileSettingsProvider = DoubleCheck.provider(new SwitchingProvider<ProfileSettings>(self, 28));
    this.firebaseRemoteConfigProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseRemoteConfig>(self, 29));
    this.remoteConfigRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfigRepository>(self, 30));
    this.netConfigStoreProvider = DoubleCheck.provider(new SwitchingProvider<NetConfigStore>(self, 31));
    this.expirableCacheProvider = DoubleCheck.provider(new SwitchingProvider<ExpirableCache>(self, 32));
    this.realtimeDatabaseProviderProvider = DoubleCheck.provider(new SwitchingProvider<RealtimeDatabaseProvider>(self, 33));
    this.generalEnvironmentProvider = new SwitchingProvider<Environment>(self, 34);
    this.castEnvironmentProvider = new SwitchingProvider<Environment>(self, 35);
    this.discoverEnvironmentProvider = new SwitchingProvider<Environment>(self, 36);
    this.apiConfigProvider = DoubleCheck.provider(new SwitchingProvider<ApiConfig>(self, 37));
    this.appVersionNameProvider = new SwitchingProvider<String>(self, 38);
    this.apiRootUrlProvider = new SwitchingProvider<String>(self, 39);
    this.streamingBaseUrlProvider = new SwitchingProvider<String>(self, 40);
    this.playlistBaseUrlProvider = new SwitchingProvider<String>(self, 41);
    this.abTestBaseUrlProvider = new SwitchingProvider<String>(self, 42);
    this.discoverBaseUrlProvider = new SwitchingProvider<String>(self, 43);
    this.webSocketBaseUrlProvider = new SwitchingProvider<String>(self, 44);
    this.centaursBaseUrlProvider = new SwitchingProvider<String>(self, 45);
    this.mercuryBaseUrlProvider = new SwitchingProvider<String>(self, 46);
    this.authHeadersProvider = DoubleCheck.provider(new SwitchingProvider<NetworkHeaderProvider>(self, 47));
    this.tokenHeadersProvider = DoubleCheck.provider(new SwitchingProvider<NetworkHeaderProvider>(self, 48));
    this.fullHeadersProvider = DoubleCheck.provider(new SwitchingProvider<NetworkHeaderProvider>(self, 49));
    this.platformHeaderProvider = DoubleCheck.provider(new SwitchingProvider<NetworkHeaderProvider>(self, 50));
    this.appVersionHeaderProvider = DoubleCheck.provider(new SwitchingProvider<NetworkHeaderProvider>(self, 51));
    this.authServiceProvider = DoubleCheck.provider(new SwitchingProvider<app.network3.Provider<AuthService>>(self, 52));
    this.providePlaybackTelemetryProvider = DoubleCheck.provider(new SwitchingProvider<PlaybackTelemetry>(self, 53));
    this.authenticatorProvider = DoubleCheck.provider(new SwitchingProvider<Authenticator>(self, 54));
    this.gamificationServiceProvider = DoubleCheck.provider(new SwitchingProvider<app.network3.Provider<GamificationService>>(self, 55));
    this.sportsServiceProvider = DoubleCheck.provider(new SwitchingProvider<app.network3.Provider<SportsApi>>(self, 56));
    this.playbackServiceProvider = DoubleCheck.provider(new SwitchingProvider<app.network3.Provider<PlaybackApi>>(self, 57));
    this.experimentServiceProvider = DoubleCheck.provider(new SwitchingProvider<app.network3.Provider<ExperimentService>>(self, 58));
    this.myListServiceProvider = DoubleCheck.provider(new SwitchingProvider<app.network3.Provider<MyListApi>>(self, 59));
    this.reviewServiceProvider = DoubleCheck.provider(new SwitchingProvider<app.network3.Provider<ReviewApi>>(self, 60));
    this.discoverSocialServiceProvider = DoubleCheck.provider(new SwitchingProvider<app.network3.Provider<DiscoverSocialService>>(self, 61));
    this.garneRelServiceProvider = DoubleCheck.provider(new SwitchingProvider<app.network3.Provider<GarneRelApi>>(self, 62));
    this.discoverSearchServiceProvider = DoubleCheck.provider(new SwitchingProvider<app.network3.Provider<DiscoverSearchApi>>(self, 63));
    this.orderServiceProvider = DoubleCheck.provider(new SwitchingProvider<app.network3.Provider<OrderApi>>(self, 64));
    this.accountServiceProvider = DoubleCheck.provider(new SwitchingProvider<app.network3.Provider<AccountApi>>(self, 65));
    this.subscriptionServiceProvider = DoubleCheck.provider(new SwitchingProvider<app.network3.Provider<SubscriptionService>>(self, 66));
    this.chatServiceProvider = DoubleCheck.provider(new SwitchingProvider<app.network3.Provider<ChatService>>(self, 67));
    this.discoverServiceProvider = DoubleCheck.provider(new SwitchingProvider<app.network3.Provider<DiscoverService>>(self, 68));
    this.downloadTicketServiceProvider = DoubleCheck.provider(new SwitchingProvider<app.network3.Provider<DownloadTicketService>>(self, 69));
    this.myListV2ServiceProvider = DoubleCheck.provider(new SwitchingProvider<app.network3.Provider<MyListApi.MyListV2Api>>(self, 70));
    this.deviceLinkSocketProvider = DoubleCheck.provider(new SwitchingProvider<DeviceLinkSocket>(self, 71));
    this.videoAuthServiceProvider = DoubleCheck.provider(new SwitchingProvider<VideoAuthService>(self, 72));
    this.provideAnalyticsTrackerProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsTracker>(self, 73));
    this.analyticsTracker2Provider = DoubleCheck.provider(new SwitchingProvider<AnalyticsTracker2>(self, 74));
    this.modelSinkProvider = DoubleCheck.provider(new SwitchingProvider<ModelSink>(self, 75));
    this.prerollManagerProvider = DoubleCheck.provider(new SwitchingProvider<PrerollManager>(self, 76));
    this.heartbeatManagerProvider = DoubleCheck.provider(new SwitchingProvider<HeartbeatManager>(self, 77));
    this.abTestManagerProvider = DoubleCheck.provider(new SwitchingProvider<AbTestRepository>(self, 78));
    this.deviceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DeviceRepository>(self, 79));
    this.notificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NotificationRepository>(self, 80));
    this.umsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<app.auth.AccountApi>(self, 81));
    this.chatRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ChatRepository>(self, 82));
    this.provideScreenNameTrackerProvider = DoubleCheck.provider(new SwitchingProvider<ScreenNameTracker>(self, 83));
    this.categoryResolverProvider = DoubleCheck.provider(new SwitchingProvider<CategoryResolver>(self, 84));
    this.downloadTrackingManagerProvider = DoubleCheck.provider(new SwitchingProvider<DownloadTrackingManager>(self, 85));
    this.pushNotificationHelperProvider = DoubleCheck.provider(new SwitchingProvider<PushNotificationHelper>(self, 86));
    this.provideGarneRelLoggerProvider = DoubleCheck.provider(new SwitchingProvider<GarneRelLogger>(self, 87));
    this.imageMatrixFactoryProvider = DoubleCheck.provider(new SwitchingProvider<ImageMatrixFactory>(self, 88));
    this.settingsLoggerProvider = DoubleCheck.provider(new SwitchingProvider<SettingsLogger>(self, 89));
    this.dispatcherProviderProvider = DoubleCheck.provider(new SwitchingProvider<DispatcherProvider>(self, 90));
    this.applicationScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(self, 91));
    this.cmgAdsServiceProvider = DoubleCheck.provider(new SwitchingProvider<app.network3.Provider<AdsApi>>(self, 92));
    this.cmgLoggingServiceProvider = DoubleCheck.provider(new SwitchingProvider<app.network3.Provider<HttpApi>>(self, 93));
    this.providePlayerSessionProvider = DoubleCheck.provider(new SwitchingProvider<CastRepository>(self, 94));
    this.analyticsEventDispatcherProvider = new SwitchingProvider<AnalyticsEventDispatcher>(self, 95);
    this.appPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<AppPreferences>(self, 96));
    this.contentServiceProvider = DoubleCheck.provider(new SwitchingProvider<ContentService>(self, 97));
    this.playFeedServiceProvider = DoubleCheck.provider(new SwitchingProvider<PlayFeedService>(self, 98));
    this.playRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PlayRepository>(self, 99));
    this.gamificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<GamificationRepository>(self, 100));
    this.deeplinkRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DeeplinkRepository>(self, 101));
    this.landingPageManagerProvider = DoubleCheck.provider(new SwitchingProvider<LandingPageManager>(self, 102));
    this.connectionStateManagerProvider = DoubleCheck.provider(new SwitchingProvider<ConnectionStateManager>(self, 103));
    this.offlineCatalogHelperProvider = DoubleCheck.provider(new SwitchingProvider<OfflineCatalogHelper>(self, 104));
    this.branchTrackingManagerProvider = DoubleCheck.provider(new SwitchingProvider<BranchTrackingManager>(self, 105));
    this.packageNameResolverProvider = DoubleCheck.provider(new SwitchingProvider<PackageNameResolver>(self, 106));
    this.eventChannelRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<EventChannelRepository>(self, 107));
    this.sdkInitializerProvider = DoubleCheck.provider(new SwitchingProvider<SdkInitializer>(self, 108));
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the modules. contextModule is required; every other module has a no-argument
   * constructor, and build() creates it when none was set.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private ApplicationModule appModule;

    private ServiceFactory serviceFactory;

    private DatabaseModule databaseModule;

    private AppProvidersModule appProvidersModule;

    private VideoViewFactory videoViewFactory;

    private CpLogTrackerModule cpLogTrackerModule;

    private CmgServiceFactory cmgServiceFactory;

    private CoroutineScopeFactory coroutineScopeFactory;

    private Builder() {
    }

    public Builder contextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder appModule(ApplicationModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder serviceFactory(ServiceFactory serviceFactory) {
      this.serviceFactory = Preconditions.checkNotNull(serviceFactory);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder appProvidersModule(AppProvidersModule appProvidersModule) {
      this.appProvidersModule = Preconditions.checkNotNull(appProvidersModule);
      return this;
    }

    public Builder videoViewFactory(VideoViewFactory videoViewFactory) {
      this.videoViewFactory = Preconditions.checkNotNull(videoViewFactory);
      return this;
    }

    public Builder cpLogTrackerModule(CpLogTrackerModule cpLogTrackerModule) {
      this.cpLogTrackerModule = Preconditions.checkNotNull(cpLogTrackerModule);
      return this;
    }

    public Builder cmgServiceFactory(CmgServiceFactory cmgServiceFactory) {
      this.cmgServiceFactory = Preconditions.checkNotNull(cmgServiceFactory);
      return this;
    }

    public Builder coroutineScopeFactory(CoroutineScopeFactory coroutineScopeFactory) {
      this.coroutineScopeFactory = Preconditions.checkNotNull(coroutineScopeFactory);
      return this;
    }

    public VideoComponent build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (appModule == null) {
        this.appModule = new ApplicationModule();
      }
      if (serviceFactory == null) {
        this.serviceFactory = new ServiceFactory();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (appProvidersModule == null) {
        this.appProvidersModule = new AppProvidersModule();
      }
      if (videoViewFactory == null) {
        this.videoViewFactory = new VideoViewFactory();
      }
      if (cpLogTrackerModule == null) {
        this.cpLogTrackerModule = new CpLogTrackerModule();
      }
      if (cmgServiceFactory == null) {
        this.cmgServiceFactory = new CmgServiceFactory();
      }
      if (coroutineScopeFactory == null) {
        this.coroutineScopeFactory = new CoroutineScopeFactory();
      }
      return new VideoComponent(applicationContextModule, appModule, serviceFactory, databaseModule,
          appProvidersModule, videoViewFactory, cpLogTrackerModule, cmgServiceFactory,
          coroutineScopeFactory);
    }
  }

  /**
   * Each dependency is taken with get() at injection time, in the order listed. The instance is
   * returned only for chaining, so callers may drop the result.
   */
  @CanIgnoreReturnValue
  private MainApplication injectApplication(MainApplication instance) {
    MainApplicationMembersInjector.injectAmpManager(instance, sdkInitializerProvider.get());
    MainApplicationMembersInjector.injectConfigProvider(instance, apiConfigProvider.get());
    MainApplicationMembersInjector.injectDeviceManager(instance, deviceStoreProvider.get());
    MainApplicationMembersInjector.injectEnvironmentManager(instance, environmentStoreProvider.get());
    MainApplicationMembersInjector.injectSessionManager(instance, heartbeatManagerProvider.get());
    MainApplicationMembersInjector.injectEventLogTracker(instance, provideAnalyticsTrackerProvider.get());
    MainApplicationMembersInjector.injectNewrelicTracker(instance, providePlaybackTelemetryProvider.get());
    MainApplicationMembersInjector.injectSettingsManager(instance, provideProfileSettingsProvider.get());
    return instance;
  }

  @Override
  public void inject(MainApplication mainApplication) {
    injectApplication(mainApplication);
  }

  /**
   * The receiver is created outside this component; this only sets the share tracker on it and
   * returns the same object.
   */
  @CanIgnoreReturnValue
  private ShareInfoReceiver injectShareInfoReceiver(ShareInfoReceiver receiver) {
    ShareInfoReceiverInjector.injectShareTracker(receiver, provideGarneRelLoggerProvider.get());
    return receiver;
  }

  @Override
  public void injectReceiver(ShareInfoReceiver receiver) {
    injectShareInfoReceiver(receiver);
  }

  @Override
  public ApiConfig getConfigProvider() {
    return apiConfigProvider.get();
  }

  @Override
  public AbTestRepository getAbTestManager() {
    return abTestManagerProvider.get();
  }

  @Override
  public RealtimeDatabaseProvider getSessionProvider() {
    return realtimeDatabaseProviderProvider.get();
  }

  /**
   * Each call makes a new builder bound to this component; builders are never reused.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilder(self);
  }

  /**
   * Each call gives a new builder, and each build() on it a new ActivityRetainedComponentImpl
   * with its own modules.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilder(self);
  }

  static Provider<ProfileSettings> profileSettingsProviderOf(VideoComponent component) {
    return component.provideProfileSettingsProvider;
  }

  static Provider<PlaybackTelemetry> playbackTelemetryProviderOf(VideoComponent component) {
    return component.providePlaybackTelemetryProvider;
  }

  static Provider<ScreenNameTracker> screenNameTrackerProviderOf(VideoComponent component) {
    return component.provideScreenNameTrackerProvider;
  }

  static Provider<CastRepository> castRepositoryProviderOf(VideoComponent component) {
    return component.providePlayerSessionProvider;
  }

  static Provider<RealtimeDatabaseProvider> realtimeDatabaseProviderOf(VideoComponent component) {
    return component.realtimeDatabaseProviderProvider;
  }

  static Provider<PushNotificationHelper> pushNotificationHelperProviderOf(VideoComponent component) {
    return component.pushNotificationHelperProvider;
  }

  static Provider<MarketingStore> marketingStoreProviderOf(VideoComponent component) {
    return component.marketingStoreProvider;
  }

  static Provider<ImageMatrixFactory> imageMatrixFactoryProviderOf(VideoComponent component) {
    return component.imageMatrixFactoryProvider;
  }

  static Provider<NotificationRepository> notificationRepositoryProviderOf(VideoComponent component) {
    return component.notificationRepositoryProvider;
  }

  static Provider<PackageNameResolver> packageNameResolverProviderOf(VideoComponent component) {
    return component.packageNameResolverProvider;
  }

  /**
   * The class names of the view models that ViewModelComponentImpl can build; HiltViewModelFactory
   * only serves a view model whose name is in this set.
   */
  private static final Set<String> VIEW_MODEL_KEYS = ImmutableSet.of(
      "com.telvilia.mobile.video.features.abtest.ABTestViewModel",
      "com.telvilia.mobile.video.features.ads.AdsViewModel",
      "com.telvilia.mobile.video.features.collection.AllCategoryViewModel",
      "com.telvilia.mobile.video.commons.helpers.BottomNavigationViewModel",
      "com.telvilia.mobile.video.features.channels.viewmodel.ChannelPageViewModel",
      "com.telvilia.mobile.video.features.channels.cancellation.ChannelUnsubscribeViewModel",
      "com.telvilia.mobile.video.features.channels.ChannelViewModel",
      "com.telvilia.mobile.video.features.chat.ChatViewModel",
      "com.telvilia.mobile.video.features.collection.CollectionViewModel",
      "com.telvilia.mobile.video.features.connectdevice.ConnectDeviceViewModel",
      "com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.channel.viewmodel.ContentDetailChannelViewModel",
      "com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.clips.ContentDetailClipsViewModel",
      "com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.episodes.ContentDetailEpisodesViewModel",
      "com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.info.ContentDetailInfoViewModel",
      "com.telvilia.mobile.video.features.player.ContentDetailPlayerViewModel",
      "com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.similartitles.ContentDetailSimilarTitlesViewModel",
      "com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.ticketing.ContentDetailTicketingViewModel",
      "com.telvilia.mobile.video.features.contentdetail.ContentDetailViewModel",
      "com.telvilia.mobile.video.features.tvod.CouponDetailViewModel",
      "com.telvilia.mobile.video.features.cpplayer.episode.CpEpisodeViewModel",
      "com.telvilia.mobile.video.features.download.DownloadTicketViewModel",
      "com.telvilia.mobile.video.features.download.DownloadViewModel",
      "com.telvilia.mobile.video.features.login.EnvironmentViewModel",
      "com.telvilia.mobile.video.features.contentdetail.episode.EpisodeSearchViewModel",
      "com.telvilia.mobile.video.features.player.EventChannelViewModel",
      "com.telvilia.mobile.video.features.collection.EventCollectionViewModel",
      "com.telvilia.mobile.video.features.live.eventdetail.tabs.EventDetailTabBaseViewModel",
      "com.telvilia.mobile.video.features.live.eventdetail.EventDetailViewModel",
      "com.telvilia.mobile.video.features.eventschedule.EventScheduleViewModel",
      "com.telvilia.mobile.video.features.feedback.FeedbackViewModel",
      "com.telvilia.mobile.video.features.gamification.reward.GamificationRewardViewModel",
      "com.telvilia.mobile.video.features.player.general.GeneralPlayerViewModel",
      "com.telvilia.mobile.video.features.player.InPlayerRecoRailViewModel",
      "com.telvilia.mobile.video.features.tvod.InputCouponViewModel",
      "com.telvilia.mobile.video.features.live.league.LeagueDetailViewModel",
      "com.telvilia.mobile.video.features.live.league.prevmatches.LeaguePrevMatchesViewModel",
      "com.telvilia.mobile.video.features.live.league.ranking.LeagueRankingViewModel",
      "com.telvilia.mobile.video.features.live.league.schedule.LeagueScheduleViewModel",
      "com.telvilia.mobile.video.features.live.eventdetaillegacy.tabs.LegacyEventDetailTabBaseViewModel",
      "com.telvilia.mobile.video.features.live.eventdetaillegacy.LegacyEventDetailViewModel",
      "com.telvilia.mobile.video.features.legalprivacy.LegalPrivacyViewModel",
      "com.telvilia.mobile.video.features.chat.LiveChatViewModel",
      "com.telvilia.mobile.video.features.telnelia.TelneLiaViewModel",
      "com.telvilia.mobile.video.features.live.livedetail.LiveDetailViewModel",
      "com.telvilia.mobile.video.features.loading.LoadingViewModel",
      "com.telvilia.mobile.video.features.login.LoginViewModel",
      "com.telvilia.mobile.video.features.main.MainViewModel",
      "com.telvilia.mobile.video.features.garnerel.member.MemberViewModel",
      "com.telvilia.mobile.video.features.channels.history.MyChannelsViewModel",
      "com.telvilia.mobile.video.features.tvod.MyCouponViewModel",
      "com.telvilia.mobile.video.features.mylist.MyListViewModel",
      "com.telvilia.mobile.video.features.purchase.MyPurchaseViewModel",
      "com.telvilia.mobile.video.features.review.MyReviewViewModel",
      "com.telvilia.mobile.video.features.gamification.myreward.MyRewardViewModel",
      "com.telvilia.mobile.video.features.ticket.MyTicketViewModel",
      "com.telvilia.mobile.video.features.player.NewsViewModel",
      "com.telvilia.mobile.video.features.notification.NotificationViewModel",
      "com.telvilia.mobile.video.features.onboarding.OnboardingViewModel",
      "com.telvilia.mobile.video.features.onboarding.v2.OnboardingViewModel",
      "com.telvilia.mobile.video.features.tvod.PaymentConfirmationViewModel",
      "com.telvilia.mobile.video.features.channels.history.PaymentHistoryViewModel",
      "com.telvilia.mobile.video.features.gamification.leaderboard.EvriVelLeaderBoardViewModel",
      "com.telvilia.mobile.video.features.profile.ProfileViewModel",
      "com.telvilia.mobile.video.features.promotion.PromotionViewModel",
      "com.telvilia.mobile.video.features.tvod.PurchaseHistoryViewModel",
      "com.telvilia.mobile.video.features.ranking.RankingViewModel",
      "com.telvilia.mobile.video.features.devices.RegisteredDevicesViewModel",
      "com.telvilia.mobile.video.features.upcoming.ReminderViewModel",
      "com.telvilia.mobile.video.features.contentdetail.revamp.RevampContentDetailViewModel",
      "com.telvilia.mobile.video.features.review.ReviewViewModel",
      "com.telvilia.mobile.video.features.garnerel.creation.RoomCreationViewModel",
      "com.telvilia.mobile.video.features.search.SearchViewModel",
      "com.telvilia.mobile.video.features.player.SeasonViewModel",
      "com.telvilia.mobile.video.features.settings.SettingsViewModel",
      "com.telvilia.mobile.video.features.splash.SplashViewModel",
      "com.telvilia.mobile.video.features.live.calendar.SportsCalendarDetailViewModel",
      "com.telvilia.mobile.video.features.live.calendar.SportsCalendarViewModel",
      "com.telvilia.mobile.video.features.discover.SportsVoteViewModel",
      "com.telvilia.mobile.video.features.streamline.cdp.StreamlineCDPNavigationViewModel",
      "com.telvilia.mobile.video.features.streamline.edp.StreamlineEDPNavigationViewModel",
      "com.telvilia.mobile.video.features.helpsupport.SupportViewModel",
      "com.telvilia.mobile.video.features.tvod.TVODContentViewModel",
      "com.telvilia.mobile.video.features.tvod.TVODRefundReasonViewModel",
      "com.telvilia.mobile.video.features.testmenu.TestMenuViewModel",
      "com.telvilia.mobile.video.features.download.TicketDetailViewModel",
      "com.telvilia.mobile.video.features.tncv2.TncV2ViewModel",
      "com.telvilia.mobile.video.features.track.TrackViewModel",
      "com.telvilia.mobile.video.features.upcoming.UpcomingViewModel",
      "com.telvilia.mobile.video.features.player.VodViewModel",
      "com.telvilia.mobile.video.features.garnerel.watch.ValraLiaViewModel",
      "com.telvilia.mobile.video.features.web.views.WebViewModel",
      "com.telvilia.mobile.video.features.discover.WowPriceIncreaseViewModel",
      "com.telvilia.mobile.video.features.player.PlayerViewModel",
      "com.telvilia.mobile.video.features.player.LivePlayerViewModel",
      "com.telvilia.mobile.video.features.cast.viewmodels.CastDeviceSelectorViewModel",
      "com.telvilia.mobile.video.features.gamification.club.EvriVelViewModel");

    /**
     * Builder for ServiceComponentImpl. Set the Service with service(...) before build(), or
     * build() throws. Calling service(...) twice keeps only the last Service.
     */
    private static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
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
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceComponentImpl(component, service);
        }

        /**
         * Returns this so service(...) and build() can be chained.
         */
        @Override
        public ServiceComponentBuilder service(Service service) {
            this.service = Preconditions.checkNotNull(service);
            return this;
        }
    }

  /**
   * This builder takes no input besides the root component, so build() can be called right away
   * with nothing set first.
   */
  private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final VideoComponent component;

    private ActivityRetainedComponentBuilder(VideoComponent component) {
      this.component = component;
    }

    /**
     * Each build creates new AdsModule, CpRepositoryModule and ServiceFactory2 instances. Two
     * retained components never share these module objects.
     */
    @Override
    public ViewComponentBase build() {
      return new ActivityRetainedComponentImpl(component, new AdsModule(), new CpRepositoryModule(),
          new ServiceFactory2());
    }
  }

  /**
   * Builder for activity components, which take the activity as their only input and sit under a
   * given retained component.
   */
  private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final VideoComponent component;

    private Activity activity;

    private ActivityComponentBuilder(VideoComponent component,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.component = component;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * A null activity fails here. Returning this allows chaining, and a later call replaces the
     * earlier activity.
     */
    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Throws if activity(...) was never called. A new CpLocalStorageModule is created on every
     * build, so no two activity components ever hold the same module object.
     */
    @Override
    public FeatureComponentBase build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(component, activityRetainedComponent, new CpLocalStorageModule(), activity);
    }
  }

  /**
   * Builder for per-fragment components. The fragment is its only input; the parent components are
   * fixed when the builder is created.
   */
  private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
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
     * A null fragment fails here, and a later call replaces it.
     */
    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * Throws if fragment(...) was never called. Each call creates a new
     * FragmentComponentImpl, so reusing the builder without a new fragment(...) call gives a second
     * component for the same fragment.
     */
    @Override
    public FragmentComponentBase build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(videoComponent, activityRetainedComponent, activityComponent, fragment);
    }
  }

  /**
   * Builds the fragment-nested view component. Besides the view, it needs the fragment component
   * as well as the activity and retained ones, which is what sets it apart from ViewBuilder.
   */
  private static final class ViewComponentBuilder implements dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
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
     * A null view fails here, and a later call overwrites it.
     */
    @Override
    public ViewComponentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Throws if view(...) was never called. Reusing this builder without calling view(...)
     * again yields a second component bound to the same view.
     */
    @Override
    public ActivityInjectionBase build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewComponentImpl(outerComponent, activityRetainedComponent, activityComponent,
          fragmentComponent, view);
    }
  }

  /**
   * Unlike ViewComponentBuilder, this builder has no fragment component and returns a
   * PlayerViewComponentImpl. Views built here sit directly under the activity and cannot reach
   * fragment-level bindings.
   */
  private static final class ViewBuilder implements dagger.hilt.android.internal.builders.ViewComponentBuilder {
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
     * A null view fails here. Returning this allows chaining, and a later call replaces the
     * earlier view.
     */
    @Override
    public ViewBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Throws if view(...) was skipped. Each
     * call builds a new player view component for whatever view is stored at that moment.
     */
    @Override
    public PlayerViewComponentBase build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new PlayerViewComponentImpl(component, activityRetainedComponent, activityComponent, view);
    }
  }

  /**
   * Builds a component under the activity-retained level whose only input is a SavedStateHandle.
   * It gets no activity or fragment, so nothing built from it can reach activity- or
   * fragment-level bindings.
   */
  private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final VideoComponent videoComponent;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelComponentBuilder(VideoComponent videoComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.videoComponent = videoComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * A null handle fails here. The method returns this so calls can be chained, and calling it
     * again replaces the earlier handle.
     */
    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    /**
     * HiltViewModelFactory sets the lifecycle together with the handle; no binding of this
     * component reads it.
     */
    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
      return this;
    }

    /**
     * Throws if savedStateHandle(...) or viewModelLifecycle(...) was never called. The builder keeps its state, so calling build() twice gives two
     * components sharing the same handle.
     */
    @Override
    public ViewModelComponentBase build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(videoComponent, activityRetainedComponent, savedStateHandle);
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
      // The id is fixed when the provider is created and selects exactly one binding. The cast to
      // T is unchecked, so a provider whose id points at a case of another type still compiles and
      // fails only where the value is used. Nothing here caches: a value is reused only if the
      // provider holding this id is wrapped, for example in DoubleCheck.
      switch (id) {
        case 0: // SecurePreferences
          return (T) ProvideClientFactory.create(
              singletonComponent.appModule,
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
        case 1: // SecurePreferences
          return (T) ProvideStoreFactory.create(
              singletonComponent.appModule,
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
              singletonComponent.fallbackSecurePreferencesProvider.get());
        case 2: // AccountManager
          return (T) ProvideDataFactory.create(
              singletonComponent.appModule, singletonComponent.securePreferencesProvider.get());
        case 3: // ProfileSettingsStore
          return (T) ProvideSessionFactory.create(
              singletonComponent.appModule, singletonComponent.securePreferencesProvider.get());
        case 4: // ChatSessionStore
          return (T) ProvideControllerFactory.create(
              singletonComponent.appModule, singletonComponent.securePreferencesProvider.get());
        case 5: // DeviceTypeProvider
          return (T) ProvidesRepositoryFactory.provide(
              singletonComponent.appProvidersModule,
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
        case 6: // DeviceStore
          return (T) ProvideRepositoryFactory.create(
              singletonComponent.appModule,
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
              singletonComponent.securePreferencesProvider.get(),
              singletonComponent.deviceTypeProviderProvider.get());
        case 7: // EnvironmentStore
          return (T) ProvideLocaleFactory.create(
              singletonComponent.appModule,
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
        case 8: // MarketingStore
          return (T) MarketingStoreProvider.provide(
              singletonComponent.appModule,
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
        case 9: // ConnectionMonitor
          return (T) ProvideContextFactory.create(
              singletonComponent.appModule,
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
        case 10: // TooltipManager
          return (T) ProvideRequestFactory.create(
              singletonComponent.appModule, singletonComponent.securePreferencesProvider.get(),
              singletonComponent.accountManagerProvider.get());
        case 11: // PlayDatabase
          return (T) PlayDatabaseProvider.provide(
              singletonComponent.databaseModule,
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
        case 12: // SettingsDao
          return (T) PlayDatabaseDaoProvider.provide(
              singletonComponent.databaseModule, singletonComponent.playDatabaseProvider.get());
        case 13: // SearchHistorySettingDao
          return (T) SearchHistorySettingDaoProvider.provide(
              singletonComponent.databaseModule, singletonComponent.playDatabaseProvider.get());
        case 14: // PreLoginLandingConfigDao
          return (T) PreLoginLandingConfigDaoProvider.provide(
              singletonComponent.databaseModule, singletonComponent.playDatabaseProvider.get());
        case 15: // ProfileDao
          return (T) ProfileDaoProvider.provide(
              singletonComponent.databaseModule, singletonComponent.playDatabaseProvider.get());
        case 16: // PersonalizeDao
          return (T) DatabaseOwnerProvider.provide(
              singletonComponent.databaseModule, singletonComponent.playDatabaseProvider.get());
        case 17: // WatchLaterDao
          return (T) ProvidePlaybackDaoFactory.create(
              singletonComponent.databaseModule, singletonComponent.playDatabaseProvider.get());
        case 18: // WowGiftDao
          return (T) ProvideCacheDaoFactory.create(
              singletonComponent.databaseModule, singletonComponent.playDatabaseProvider.get());
        case 19: // MyPurchaseVisitDao
          return (T) ProvideLogDaoFactory.create(
              singletonComponent.databaseModule, singletonComponent.playDatabaseProvider.get());
        case 20: // MyPurchaseHistoryDao
          return (T) ProvideWatchDaoFactory.create(
              singletonComponent.databaseModule, singletonComponent.playDatabaseProvider.get());
        case 21: // DownloadTicketDao
          return (T) ProvideBookmarkDaoFactory.create(
              singletonComponent.databaseModule, singletonComponent.playDatabaseProvider.get());
        case 22: // DownloadEventTicketDao
          return (T) ProvideHistoryDaoFactory.create(
              singletonComponent.databaseModule, singletonComponent.playDatabaseProvider.get());
        case 23: // TncDao
          return (T) ProvidePlayDaoAFactory.create(
              singletonComponent.databaseModule, singletonComponent.playDatabaseProvider.get());
        case 24: // ChatDao
          return (T) ProvideAdapterFactory.create(
              singletonComponent.databaseModule, singletonComponent.playDatabaseProvider.get());
        case 25: // DownloadDao
          return (T) ProvideQueueDaoFactory.create(
              singletonComponent.databaseModule, singletonComponent.playDatabaseProvider.get());
        case 26: // MyDownloadsHistoryDao
          return (T) ProvideDownloadDaoFactory.create(
              singletonComponent.databaseModule, singletonComponent.playDatabaseProvider.get());
        case 27: // SearchHistoryDao
          return (T) SearchHistoryDaoProvider.provide(
              singletonComponent.databaseModule, singletonComponent.playDatabaseProvider.get());
        case 28: // ProfileSettings
          return (T) ProvideConfigFactory.create(
              singletonComponent.appModule,
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
              singletonComponent.settingsDaoProvider.get(),
              singletonComponent.searchHistorySettingDaoProvider.get());
        case 29: // FirebaseRemoteConfig
          return (T) RemoteConfigProvider.provide(
              singletonComponent.serviceFactory,
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
        case 30: // RemoteConfigRepository
          return (T) RemoteConfigRepositoryProvider.provide(
              singletonComponent.appModule, singletonComponent.firebaseRemoteConfigProvider.get(),
              singletonComponent.deviceStoreProvider.get(),
              singletonComponent.environmentStoreProvider.get(),
              singletonComponent.preLoginLandingConfigDaoProvider.get());
        case 31: // NetConfigStore
          return (T) NetConfigStoreProvider.provide(
              singletonComponent.appModule, singletonComponent.securePreferencesProvider.get(),
              singletonComponent.remoteConfigRepositoryProvider.get());
        case 32: // ExpirableCache
          return (T) ProvideMapperFactory.create(
              singletonComponent.appModule,
              singletonComponent.remoteConfigRepositoryProvider.get());
        case 33: // RealtimeDatabaseProvider
          return (T) ProvideSettingsFactory.create(
              singletonComponent.appModule, singletonComponent.accountManagerProvider.get(),
              singletonComponent.netConfigStoreProvider.get());
        case 34: // Environment
          return (T) ProvideResolverFactory.create(
              singletonComponent.serviceFactory,
              singletonComponent.environmentStoreProvider.get());
        case 35: // Environment
          return (T) ProvideFormatterFactory.create(
              singletonComponent.serviceFactory,
              singletonComponent.environmentStoreProvider.get());
        case 36: // Environment
          return (T) EnvironmentProvider.provide(
              singletonComponent.serviceFactory,
              singletonComponent.environmentStoreProvider.get());
        case 37: // ApiConfig
          return (T) ProvideManagerFactory.create(
              singletonComponent.appModule, singletonComponent.generalEnvironmentProvider.get(),
              singletonComponent.castEnvironmentProvider.get());
        case 38: // String
          return (T) ProvideNameFactory.create(
              singletonComponent.serviceFactory,
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
        case 39: // String
          return (T) StringProvider2.provide(
              singletonComponent.serviceFactory,
              singletonComponent.generalEnvironmentProvider.get());
        case 40: // String
          return (T) ProvideKeyFactory.create(
              singletonComponent.serviceFactory,
              singletonComponent.generalEnvironmentProvider.get());
        case 41: // String
          return (T) ProvideLabelFactory.create(
              singletonComponent.serviceFactory,
              singletonComponent.generalEnvironmentProvider.get());
        case 42: // String
          return (T) ProvideTitleFactory.create(
              singletonComponent.serviceFactory,
              singletonComponent.generalEnvironmentProvider.get());
        case 43: // String
          return (T) StringProvider.provide(
              singletonComponent.serviceFactory,
              singletonComponent.discoverEnvironmentProvider.get());
        case 44: // String
          return (T) ProvideIdentifierFactory.create(
              singletonComponent.serviceFactory,
              singletonComponent.discoverEnvironmentProvider.get());
        case 45: // String
          return (T) ProvideTextFactory.create(
              singletonComponent.serviceFactory,
              singletonComponent.generalEnvironmentProvider.get());
        case 46: // String
          return (T) ProvideVersionFactory.create(singletonComponent.serviceFactory);
        case 47: // NetworkHeaderProvider
          return (T) ProvideBuilderFactory.create(
              singletonComponent.serviceFactory, singletonComponent.apiConfigProvider.get(),
              singletonComponent.profileSettingsStoreProvider.get(),
              singletonComponent.deviceStoreProvider.get());
        case 48: // NetworkHeaderProvider
          return (T) ProvideHelperFactory.create(
              singletonComponent.serviceFactory, singletonComponent.apiConfigProvider.get(),
              singletonComponent.profileSettingsStoreProvider.get());
        case 49: // NetworkHeaderProvider
          return (T) ProvideLoaderFactory.create(
              singletonComponent.serviceFactory, singletonComponent.apiConfigProvider.get(),
              singletonComponent.profileSettingsStoreProvider.get(),
              singletonComponent.deviceStoreProvider.get());
        case 50: // NetworkHeaderProvider
          return (T) NetworkHeaderProviderFactory.provide(
              singletonComponent.serviceFactory, singletonComponent.deviceStoreProvider.get());
        case 51: // NetworkHeaderProvider
          return (T) ProvideGatewayFactory.create(
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
              singletonComponent.appVersionNameProvider.get(),
              singletonComponent.profileSettingsStoreProvider.get(),
              singletonComponent.deviceStoreProvider.get(),
              singletonComponent.accountManagerProvider.get());
        case 52: // app.network3.Provider<AuthService>
          return (T) ProvideVideoCoreLFactory.create(
              singletonComponent.serviceFactory, singletonComponent.platformHeaderProvider.get(),
              singletonComponent.apiRootUrlProvider.get(),
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
              singletonComponent.netConfigStoreProvider.get(),
              singletonComponent.accountManagerProvider.get(),
              singletonComponent.deviceStoreProvider.get(),
              singletonComponent.profileSettingsStoreProvider.get(),
              singletonComponent.appVersionNameProvider.get());
        case 53: // PlaybackTelemetry
          return (T) PlaybackTelemetryProvider.provide(
              singletonComponent.appModule, singletonComponent.accountManagerProvider.get(),
              singletonComponent.provideProfileSettingsProvider.get(),
              singletonComponent.deviceStoreProvider.get());
        case 54: // Authenticator
          return (T) ProvideObserverFactory.create(
              singletonComponent.serviceFactory, singletonComponent.authServiceProvider.get(),
              singletonComponent.profileSettingsStoreProvider.get(),
              singletonComponent.providePlaybackTelemetryProvider.get());
        case 55: // app.network3.Provider<GamificationService>
          return (T) ProvideVideoCoreAFactory.create(
              singletonComponent.serviceFactory, singletonComponent.authHeadersProvider.get(),
              singletonComponent.apiRootUrlProvider.get(),
              singletonComponent.authenticatorProvider.get(),
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
              singletonComponent.netConfigStoreProvider.get(),
              singletonComponent.accountManagerProvider.get(),
              singletonComponent.deviceStoreProvider.get(),
              singletonComponent.profileSettingsStoreProvider.get(),
              singletonComponent.appVersionNameProvider.get());
        case 56: // app.network3.Provider<SportsApi>
          return (T) ProvideVideoCoreBFactory.create(
              singletonComponent.serviceFactory, singletonComponent.authHeadersProvider.get(),
              singletonComponent.apiRootUrlProvider.get(),
              singletonComponent.authenticatorProvider.get(),
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
              singletonComponent.netConfigStoreProvider.get(),
              singletonComponent.accountManagerProvider.get(),
              singletonComponent.deviceStoreProvider.get(),
              singletonComponent.profileSettingsStoreProvider.get(),
              singletonComponent.appVersionNameProvider.get());
        case 57: // app.network3.Provider<PlaybackApi>
          return (T) ProvideVideoCoreCFactory.create(
              singletonComponent.serviceFactory, singletonComponent.fullHeadersProvider.get(),
              singletonComponent.streamingBaseUrlProvider.get(),
              singletonComponent.authenticatorProvider.get(),
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
              singletonComponent.netConfigStoreProvider.get(),
              singletonComponent.accountManagerProvider.get(),
              singletonComponent.deviceStoreProvider.get(),
              singletonComponent.profileSettingsStoreProvider.get(),
              singletonComponent.appVersionNameProvider.get());
        case 58: // app.network3.Provider<ExperimentService>
          return (T) ProvideVideoCoreDFactory.create(
              singletonComponent.serviceFactory, singletonComponent.authHeadersProvider.get(),
              singletonComponent.abTestBaseUrlProvider.get(),
              singletonComponent.authenticatorProvider.get(),
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
              singletonComponent.netConfigStoreProvider.get(),
              singletonComponent.accountManagerProvider.get(),
              singletonComponent.deviceStoreProvider.get(),
              singletonComponent.profileSettingsStoreProvider.get(),
              singletonComponent.appVersionNameProvider.get());
        case 59: // app.network3.Provider<MyListApi>
          return (T) ProvideVideoCoreEFactory.create(
              singletonComponent.serviceFactory, singletonComponent.authHeadersProvider.get(),
              singletonComponent.playlistBaseUrlProvider.get(),
              singletonComponent.authenticatorProvider.get(),
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
              singletonComponent.netConfigStoreProvider.get(),
              singletonComponent.accountManagerProvider.get(),
              singletonComponent.deviceStoreProvider.get(),
              singletonComponent.profileSettingsStoreProvider.get(),
              singletonComponent.appVersionNameProvider.get());
        case 60: // app.network3.Provider<ReviewApi>
          return (T) ProvideVideoCoreGFactory.create(
              singletonComponent.serviceFactory, singletonComponent.authHeadersProvider.get(),
              singletonComponent.apiRootUrlProvider.get(),
              singletonComponent.authenticatorProvider.get(),
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
              singletonComponent.netConfigStoreProvider.get(),
              singletonComponent.accountManagerProvider.get(),
              singletonComponent.deviceStoreProvider.get(),
              singletonComponent.profileSettingsStoreProvider.get(),
              singletonComponent.appVersionNameProvider.get());
        case 61: // app.network3.Provider<DiscoverSocialService>
          return (T) ProvideVideoCoreHFactory.create(
              singletonComponent.serviceFactory, singletonComponent.tokenHeadersProvider.get(),
              singletonComponent.discoverBaseUrlProvider.get(),
              singletonComponent.authenticatorProvider.get(),
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
              singletonComponent.netConfigStoreProvider.get(),
              singletonComponent.accountManagerProvider.get(),
              singletonComponent.deviceStoreProvider.get(),
              singletonComponent.profileSettingsStoreProvider.get(),
              singletonComponent.appVersionNameProvider.get());
        case 62: // app.network3.Provider<GarneRelApi>
          return (T) ProvideVideoCoreIFactory.create(
              singletonComponent.serviceFactory, singletonComponent.authHeadersProvider.get(),
              singletonComponent.apiRootUrlProvider.get(),
              singletonComponent.authenticatorProvider.get(),
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
              singletonComponent.netConfigStoreProvider.get(),
              singletonComponent.accountManagerProvider.get(),
              singletonComponent.deviceStoreProvider.get(),
              singletonComponent.profileSettingsStoreProvider.get(),
              singletonComponent.appVersionNameProvider.get());
        case 63: // app.network3.Provider<DiscoverSearchApi>
          return (T) ProvideVideoCoreJFactory.create(
              singletonComponent.serviceFactory, singletonComponent.tokenHeadersProvider.get(),
              singletonComponent.discoverBaseUrlProvider.get(),
              singletonComponent.authenticatorProvider.get(),
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
              singletonComponent.netConfigStoreProvider.get(),
              singletonComponent.accountManagerProvider.get(),
              singletonComponent.deviceStoreProvider.get(),
              singletonComponent.profileSettingsStoreProvider.get(),
              singletonComponent.appVersionNameProvider.get());
        case 64: // app.network3.Provider<OrderApi>
          return (T) ProvideVideoCoreKFactory.create(
              singletonComponent.serviceFactory, singletonComponent.authHeadersProvider.get(),
              singletonComponent.apiRootUrlProvider.get(),
              singletonComponent.authenticatorProvider.get(),
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
              singletonComponent.netConfigStoreProvider.get(),
              singletonComponent.accountManagerProvider.get(),
              singletonComponent.deviceStoreProvider.get(),
              singletonComponent.profileSettingsStoreProvider.get(),
              singletonComponent.appVersionNameProvider.get());
        case 65: // app.network3.Provider<AccountApi>
          return (T) ProvideVideoCoreMFactory.create(
              singletonComponent.serviceFactory, singletonComponent.authHeadersProvider.get(),
              singletonComponent.apiRootUrlProvider.get(),
              singletonComponent.authenticatorProvider.get(),
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
              singletonComponent.netConfigStoreProvider.get(),
              singletonComponent.accountManagerProvider.get(),
              singletonComponent.deviceStoreProvider.get(),
              singletonComponent.profileSettingsStoreProvider.get(),
              singletonComponent.appVersionNameProvider.get());
        case 66: // app.network3.Provider<SubscriptionService>
          return (T) ProvideVideoCoreNFactory.create(
              singletonComponent.serviceFactory, singletonComponent.authHeadersProvider.get(),
              singletonComponent.apiRootUrlProvider.get(),
              singletonComponent.authenticatorProvider.get(),
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
              singletonComponent.netConfigStoreProvider.get(),
              singletonComponent.accountManagerProvider.get(),
              singletonComponent.deviceStoreProvider.get(),
              singletonComponent.profileSettingsStoreProvider.get(),
              singletonComponent.appVersionNameProvider.get());
        case 67: // app.network3.Provider<ChatService>
          return (T) ProvideVideoCoreOFactory.create(
              singletonComponent.serviceFactory, singletonComponent.authHeadersProvider.get(),
              singletonComponent.apiRootUrlProvider.get(),
              singletonComponent.authenticatorProvider.get(),
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
              singletonComponent.netConfigStoreProvider.get(),
              singletonComponent.accountManagerProvider.get(),
              singletonComponent.deviceStoreProvider.get(),
              singletonComponent.profileSettingsStoreProvider.get(),
              singletonComponent.appVersionNameProvider.get());
        case 68: // app.network3.Provider<DiscoverService>
          return (T) FeedProvider.provide(
              singletonComponent.serviceFactory, singletonComponent.tokenHeadersProvider.get(),
              singletonComponent.discoverBaseUrlProvider.get(),
              singletonComponent.authenticatorProvider.get(),
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
              singletonComponent.netConfigStoreProvider.get(),
              singletonComponent.accountManagerProvider.get(),
              singletonComponent.deviceStoreProvider.get(),
              singletonComponent.profileSettingsStoreProvider.get(),
              singletonComponent.appVersionNameProvider.get());
        case 69: // app.network3.Provider<DownloadTicketService>
          return (T) DownloadTicketServiceProvider.provide(
              singletonComponent.serviceFactory, singletonComponent.fullHeadersProvider.get(),
              singletonComponent.apiRootUrlProvider.get(),
              singletonComponent.authenticatorProvider.get(),
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
              singletonComponent.netConfigStoreProvider.get(),
              singletonComponent.accountManagerProvider.get(),
              singletonComponent.deviceStoreProvider.get(),
              singletonComponent.profileSettingsStoreProvider.get(),
              singletonComponent.appVersionNameProvider.get());
        case 70: // app.network3.Provider<MyListApi.MyListV2Api>
          return (T) ProvideVideoCoreFFactory.create(
              singletonComponent.serviceFactory, singletonComponent.authHeadersProvider.get(),
              singletonComponent.playlistBaseUrlProvider.get(),
              singletonComponent.authenticatorProvider.get(),
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
              singletonComponent.netConfigStoreProvider.get(),
              singletonComponent.accountManagerProvider.get(),
              singletonComponent.profileSettingsStoreProvider.get(),
              singletonComponent.deviceStoreProvider.get(),
              singletonComponent.appVersionNameProvider.get());
        case 71: // DeviceLinkSocket
          return (T) DeviceLinkSocketProvider.provide(
              singletonComponent.serviceFactory, singletonComponent.webSocketBaseUrlProvider.get(),
              singletonComponent.deviceStoreProvider.get());
        case 72: // VideoAuthService
          return (T) ProvideProcessorFactory.create(
              singletonComponent.appModule, singletonComponent.authServiceProvider.get(),
              singletonComponent.profileSettingsStoreProvider.get(),
              singletonComponent.deviceStoreProvider.get(),
              singletonComponent.accountManagerProvider.get(),
              singletonComponent.netConfigStoreProvider.get(),
              singletonComponent.deviceLinkSocketProvider.get(),
              singletonComponent.providePlaybackTelemetryProvider.get(),
              singletonComponent.appVersionNameProvider.get());
        case 73: // AnalyticsTracker
          return (T) ProvideRendererFactory.create(
              singletonComponent.appModule,
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
              singletonComponent.accountManagerProvider.get(),
              singletonComponent.apiConfigProvider.get());
        case 74: // AnalyticsTracker2
          return (T) ProvideAnalyticsFactory.create(
              singletonComponent.appModule, singletonComponent.accountManagerProvider.get(),
              singletonComponent.environmentStoreProvider.get(),
              singletonComponent.providePlaybackTelemetryProvider.get(),
              singletonComponent.deviceStoreProvider.get());
        case 75: // ModelSink
          return (T) ModelSinkProvider.provide(
              singletonComponent.appModule, singletonComponent.analyticsTracker2Provider.get());
        case 76: // PrerollManager
          return (T) PrerollManagerProvider.provide(
              singletonComponent.appModule,
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
              singletonComponent.remoteConfigRepositoryProvider.get(),
              singletonComponent.accountManagerProvider.get());
        case 77: // HeartbeatManager
          return (T) HeartbeatManagerProvider.provide(
              singletonComponent.appModule, singletonComponent.playbackServiceProvider.get(),
              singletonComponent.remoteConfigRepositoryProvider.get(),
              singletonComponent.connectionMonitorProvider.get());
        case 78: // AbTestManager
          return (T) ProvideSubtitleFactory.create(
              singletonComponent.appModule, singletonComponent.experimentServiceProvider.get(),
              singletonComponent.profileSettingsStoreProvider.get(),
              singletonComponent.appVersionNameProvider.get());
        case 79: // DeviceRepository
          return (T) ProvideGroupFactory.create(
              singletonComponent.appModule, singletonComponent.accountServiceProvider.get(),
              singletonComponent.accountManagerProvider.get(),
              singletonComponent.deviceStoreProvider.get());
        case 80: // NotificationRepository
          return (T) NotificationRepositoryProvider.provide(
              singletonComponent.appModule, singletonComponent.accountServiceProvider.get(),
              singletonComponent.accountManagerProvider.get(),
              singletonComponent.deviceStoreProvider.get());
        case 81: // app.auth.AccountApi
          return (T) ProvidePlayerFactory.create(
              singletonComponent.appModule, singletonComponent.accountServiceProvider.get(),
              singletonComponent.profileDaoProvider.get(),
              singletonComponent.personalizeDaoProvider.get(),
              singletonComponent.watchLaterDaoProvider.get(),
              singletonComponent.settingsDaoProvider.get(),
              singletonComponent.profileSettingsStoreProvider.get(),
              singletonComponent.accountManagerProvider.get(),
              singletonComponent.deviceStoreProvider.get(),
              singletonComponent.apiConfigProvider.get(),
              singletonComponent.provideProfileSettingsProvider.get(),
              singletonComponent.chatSessionStoreProvider.get(),
              singletonComponent.marketingStoreProvider.get(),
              singletonComponent.wowGiftDaoProvider.get(),
              singletonComponent.myPurchaseVisitDaoProvider.get(),
              singletonComponent.myPurchaseHistoryDaoProvider.get(),
              singletonComponent.downloadTicketDaoProvider.get(),
              singletonComponent.downloadEventTicketDaoProvider.get(),
              singletonComponent.tncDaoProvider.get());
        case 82: // ChatRepository
          return (T) ProvideTrackerFactory.create(
              singletonComponent.appModule, singletonComponent.chatServiceProvider.get(),
              singletonComponent.accountManagerProvider.get(),
              singletonComponent.chatSessionStoreProvider.get(),
              singletonComponent.chatDaoProvider.get());
        case 83: // ScreenNameTracker
          return (T) ProvidesHelperFactory.provide(singletonComponent.appProvidersModule);
        case 84: // CategoryResolver
          return (T) ProvidesNavigatorFactory.provide(singletonComponent.appProvidersModule);
        case 85: // DownloadTrackingManager
          return (T) ProvidesPresenterFactory.provide(
              singletonComponent.appProvidersModule, singletonComponent.modelSinkProvider.get(),
              singletonComponent.accountManagerProvider.get(),
              singletonComponent.provideScreenNameTrackerProvider.get());
        case 86: // PushNotificationHelper
          return (T) ProvidesTrackerFactory.provide(
              singletonComponent.appProvidersModule,
              singletonComponent.accountManagerProvider.get(),
              singletonComponent.provideProfileSettingsProvider.get(),
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
        case 87: // GarneRelLogger
          return (T) ProvidesDelegateFactory.provide(
              singletonComponent.appProvidersModule, singletonComponent.modelSinkProvider.get(),
              singletonComponent.accountManagerProvider.get(),
              singletonComponent.videoAuthServiceProvider.get(),
              singletonComponent.provideScreenNameTrackerProvider.get());
        case 88: // ImageMatrixFactory
          return (T) ProvideViewFactory.create(singletonComponent.videoViewFactory);
        case 89: // SettingsLogger
          return (T) CpPlayerDataSourceProvider.provide(
              singletonComponent.cpLogTrackerModule, singletonComponent.modelSinkProvider.get(),
              singletonComponent.accountManagerProvider.get());
        case 90: // DispatcherProvider
          return (T) new DefaultDispatcherProvider();
        case 91: // CoroutineScope
          return (T) ScopeFactory.createScope(
              singletonComponent.coroutineScopeFactory,
              singletonComponent.dispatcherProviderProvider.get());
        case 92: // app.network3.Provider<AdsApi>
          return (T) DataSourceFactory.createDataSource(
              singletonComponent.cmgServiceFactory,
              singletonComponent.centaursBaseUrlProvider.get(),
              singletonComponent.authenticatorProvider.get(),
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
              singletonComponent.netConfigStoreProvider.get(),
              singletonComponent.accountManagerProvider.get(),
              singletonComponent.deviceStoreProvider.get(),
              singletonComponent.profileSettingsStoreProvider.get(),
              singletonComponent.appVersionNameProvider.get());
        case 93: // app.network3.Provider<HttpApi>
          return (T) AltDataSourceFactory.createAltDataSource(
              singletonComponent.cmgServiceFactory,
              singletonComponent.mercuryBaseUrlProvider.get(),
              singletonComponent.authenticatorProvider.get(),
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
              singletonComponent.netConfigStoreProvider.get(),
              singletonComponent.accountManagerProvider.get(),
              singletonComponent.deviceStoreProvider.get(),
              singletonComponent.profileSettingsStoreProvider.get(),
              singletonComponent.appVersionNameProvider.get());
        case 94: // CastRepository
          return (T) new CastRepositoryImpl();
        case 95: // AnalyticsEventDispatcher
          return (T) new AnalyticsEventDispatcher(singletonComponent.accountManagerProvider.get());
        case 96: // AppPreferences
          return (T) new SettingsRepositoryImpl(singletonComponent.provideProfileSettingsProvider.get(), singletonComponent.accountManagerProvider.get());
        case 97: // ContentService
          return (T) new DiscoverRepositoryImpl(singletonComponent.accountManagerProvider.get(), singletonComponent.discoverServiceProvider.get(), singletonComponent.provideProfileSettingsProvider.get(), singletonComponent.deviceStoreProvider.get(), singletonComponent.myListServiceProvider.get());
        case 98: // PlayFeedService
          return (T) new PlaylistRepositoryImpl(singletonComponent.myListServiceProvider.get(), singletonComponent.watchLaterDaoProvider.get(), singletonComponent.settingsDaoProvider.get(), singletonComponent.accountManagerProvider.get(), singletonComponent.provideProfileSettingsProvider.get(), singletonComponent.deviceStoreProvider.get());
        case 99: // PlayRepository
          return (T) new PlayRepository(singletonComponent.playbackServiceProvider.get(), singletonComponent.provideProfileSettingsProvider.get());
        case 100: // GamificationRepository
          return (T) new GamificationRepository(singletonComponent.gamificationServiceProvider.get(), singletonComponent.provideProfileSettingsProvider.get());
        case 101: // DeeplinkRepository
          return (T) new DeeplinkRepositoryImpl(singletonComponent.applicationScopeProvider.get());
        case 102: // LandingPageManager
          return (T) new LandingPageManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.remoteConfigRepositoryProvider.get(), singletonComponent.applicationScopeProvider.get());
        case 103: // ConnectionStateManager
          return (T) new ConnectionStateManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
        case 104: // OfflineCatalogHelper
          // The catalog lives as long as the application, so it gets its own repository over the
          // same DAOs and ticket service rather than one scoped to an activity.
          return (T) new OfflineCatalogHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule),
              DownloadRepositoryProvider.provide(new ServiceFactory2(), singletonComponent.downloadTicketServiceProvider.get(),
                  singletonComponent.downloadDaoProvider.get(), singletonComponent.downloadEventTicketDaoProvider.get(),
                  singletonComponent.downloadTicketDaoProvider.get(), singletonComponent.myDownloadsHistoryDaoProvider.get(),
                  singletonComponent.profileSettingsStoreProvider.get(), singletonComponent.apiConfigProvider.get()),
              singletonComponent.heartbeatManagerProvider.get(), singletonComponent.downloadTrackingManagerProvider.get());
        case 105: // BranchTrackingManager
          return (T) new BranchTrackingManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
        case 106: // PackageNameResolver
          return (T) new PackageNameResolver(singletonComponent.environmentStoreProvider.get());
        case 107: // EventChannelRepository
          return (T) new EventChannelRepository();
        case 108: // SdkInitializer
          return (T) new SdkInitializer(singletonComponent.accountManagerProvider.get(), singletonComponent.environmentStoreProvider.get());
        default:
          throw new AssertionError(id);
      }
    }
  }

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
   * Bindings here belong to the activity-retained scope: one instance of this component survives
   * configuration changes of an activity. Its repositories come from the AdsModule,
   * CpRepositoryModule and ServiceFactory2 instances the builder creates for it.
   */
  private static final class ActivityRetainedComponentImpl extends ViewComponentBase {
    /**
     * Declared as a raw Provider. Its value is cast to ActivityRetainedLifecycle on read, so only
     * index 0 may be stored here.
     */
    private Provider lifecycleProvider;

    private Provider<ChannelDataSource> channelDataSourceProvider;

    private Provider<ContentRepository> contentRepositoryProvider;

    private Provider<DownloadRepository> downloadRepositoryProvider;

    private Provider<LiveEventRepository> liveEventRepositoryProvider;

    private Provider<MyChannelRepository> myChannelRepositoryProvider;

    private Provider<MyPurchaseRepository> myPurchaseRepositoryProvider;

    private Provider<OnboardingRepository> onboardingRepositoryProvider;

    private Provider<app.review.api.ReviewApi> reviewRepositoryProvider;

    private Provider<RoomService> roomServiceProvider;

    private Provider<SearchRepository> searchRepositoryProvider;

    private Provider<remote.api.SportsApi> sportsRepositoryProvider;

    private Provider<VideoRequestService> videoRequestServiceProvider;

    private Provider<BackendService> backendServiceProvider;

    private Provider<UmsRepository> channelRepositoryProvider;

    private Provider<AdsRepository> adsRepositoryProvider;

    private Provider<LoggingRepository> loggingRepositoryProvider;

    private Provider<LiveEventSource> liveEventSourceProvider;

    private Provider<PlayerRepository> playerRepositoryProvider;

    private Provider<EpisodeRepository> episodeRepositoryProvider;

    private Provider<PlayerSettings> playerSettingsProvider;

    private Provider<CpPlayerFactory> cpPlayerFactoryProvider;


    private final ActivityRetainedComponentImpl self = this;

    private final VideoComponent singletonComponent;

    private final AdsModule adsModule;

    private final CpRepositoryModule cpRepositoryModule;

    private final ServiceFactory2 serviceFactory2;

    private ActivityRetainedComponentImpl(VideoComponent singletonComponent, AdsModule adsModuleParam,
        CpRepositoryModule cpRepositoryModuleParam, ServiceFactory2 serviceFactory2Param) {
      this.singletonComponent = singletonComponent;
      this.adsModule = adsModuleParam;
      this.cpRepositoryModule = cpRepositoryModuleParam;
      this.serviceFactory2 = serviceFactory2Param;
      // The three modules are stored before initialize runs, so every provider created there finds
      // them set when it is first called.
      initialize();
    }

    private void initialize() {
      lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, self, 21));
      this.channelDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ChannelDataSource>(singletonComponent, self, 0));
      this.contentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ContentRepository>(singletonComponent, self, 1));
      this.downloadRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DownloadRepository>(singletonComponent, self, 2));
      this.liveEventRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LiveEventRepository>(singletonComponent, self, 3));
      this.myChannelRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MyChannelRepository>(singletonComponent, self, 4));
      this.myPurchaseRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MyPurchaseRepository>(singletonComponent, self, 5));
      this.onboardingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OnboardingRepository>(singletonComponent, self, 6));
      this.reviewRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<app.review.api.ReviewApi>(singletonComponent, self, 7));
      this.roomServiceProvider = DoubleCheck.provider(new SwitchingProvider<RoomService>(singletonComponent, self, 8));
      this.searchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SearchRepository>(singletonComponent, self, 9));
      this.sportsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<remote.api.SportsApi>(singletonComponent, self, 10));
      this.videoRequestServiceProvider = DoubleCheck.provider(new SwitchingProvider<VideoRequestService>(singletonComponent, self, 11));
      this.backendServiceProvider = DoubleCheck.provider(new SwitchingProvider<BackendService>(singletonComponent, self, 12));
      this.channelRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UmsRepository>(singletonComponent, self, 13));
      this.adsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AdsRepository>(singletonComponent, self, 14));
      this.loggingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LoggingRepository>(singletonComponent, self, 15));
      this.liveEventSourceProvider = DoubleCheck.provider(new SwitchingProvider<LiveEventSource>(singletonComponent, self, 16));
      this.playerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PlayerRepository>(singletonComponent, self, 17));
      this.episodeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<EpisodeRepository>(singletonComponent, self, 18));
      this.playerSettingsProvider = DoubleCheck.provider(new SwitchingProvider<PlayerSettings>(singletonComponent, self, 19));
      this.cpPlayerFactoryProvider = new SwitchingProvider<CpPlayerFactory>(singletonComponent, self, 20);
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Returns a new builder on every call, bound to this retained component. Activity components
      // built from it share this component's cached repositories.
      return new ActivityComponentBuilder(singletonComponent, self);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Index 21 is cached, so every call returns the same lifecycle object for this component. A
      // value of another type fails here with ClassCastException.
      return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }

    // Creates the activity-retained binding that belongs to the given index.
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final VideoComponent singletonComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final int id;

      SwitchingProvider(VideoComponent singletonComponent,
          ActivityRetainedComponentImpl activityRetainedComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // ChannelDataSource
            return (T) ProvideSchedulerFactory.create(
                activityRetainedComponent.serviceFactory2,
                singletonComponent.discoverServiceProvider.get(),
                singletonComponent.netConfigStoreProvider.get(),
                singletonComponent.deviceStoreProvider.get(),
                singletonComponent.provideProfileSettingsProvider.get());
          case 1: // ContentRepository
            return (T) ProvideAggregatorFactory.create(
                activityRetainedComponent.serviceFactory2,
                singletonComponent.accountManagerProvider.get(),
                singletonComponent.provideProfileSettingsProvider.get(),
                singletonComponent.discoverServiceProvider.get(),
                singletonComponent.myListServiceProvider.get(),
                singletonComponent.sportsServiceProvider.get(),
                singletonComponent.orderServiceProvider.get(),
                singletonComponent.personalizeDaoProvider.get(),
                singletonComponent.watchLaterDaoProvider.get(),
                singletonComponent.expirableCacheProvider.get(),
                singletonComponent.connectionMonitorProvider.get(),
                singletonComponent.deviceStoreProvider.get(),
                singletonComponent.tooltipManagerProvider.get());
          case 2: // DownloadRepository
            return (T) DownloadRepositoryProvider.provide(
                activityRetainedComponent.serviceFactory2,
                singletonComponent.downloadTicketServiceProvider.get(),
                singletonComponent.downloadDaoProvider.get(),
                singletonComponent.downloadEventTicketDaoProvider.get(),
                singletonComponent.downloadTicketDaoProvider.get(),
                singletonComponent.myDownloadsHistoryDaoProvider.get(),
                singletonComponent.profileSettingsStoreProvider.get(),
                singletonComponent.apiConfigProvider.get());
          case 3: // LiveEventRepository
            return (T) LiveEventRepositoryProvider.provide(
                activityRetainedComponent.serviceFactory2,
                singletonComponent.sportsServiceProvider.get(),
                singletonComponent.myListServiceProvider.get(),
                singletonComponent.watchLaterDaoProvider.get(),
                singletonComponent.accountManagerProvider.get(),
                singletonComponent.provideProfileSettingsProvider.get(),
                singletonComponent.deviceStoreProvider.get());
          case 4: // MyChannelRepository
            return (T) MyChannelRepositoryProvider.provide(
                activityRetainedComponent.serviceFactory2,
                singletonComponent.subscriptionServiceProvider.get());
          case 5: // MyPurchaseRepository
            return (T) MyPurchaseRepositoryProvider.provide(
                activityRetainedComponent.serviceFactory2,
                singletonComponent.accountManagerProvider.get(),
                singletonComponent.myPurchaseHistoryDaoProvider.get());
          case 6: // OnboardingRepository
            return (T) OnboardingRepositoryProvider.provide(
                activityRetainedComponent.serviceFactory2,
                singletonComponent.discoverServiceProvider.get(),
                singletonComponent.provideProfileSettingsProvider.get(),
                singletonComponent.deviceStoreProvider.get(),
                singletonComponent.myListV2ServiceProvider.get());
          case 7: // app.review.api.ReviewApi
            return (T) ReviewRepositoryProvider.provide(
                activityRetainedComponent.serviceFactory2,
                singletonComponent.reviewServiceProvider.get(),
                singletonComponent.accountManagerProvider.get(),
                singletonComponent.provideProfileSettingsProvider.get());
          case 8: // RoomService
            return (T) RoomServiceProvider.provide(
                activityRetainedComponent.serviceFactory2,
                singletonComponent.garneRelServiceProvider.get(),
                singletonComponent.provideProfileSettingsProvider.get(),
                singletonComponent.remoteConfigRepositoryProvider.get());
          case 9: // SearchRepository
            return (T) SearchRepositoryProvider.provide(
                activityRetainedComponent.serviceFactory2,
                singletonComponent.discoverSearchServiceProvider.get(),
                singletonComponent.discoverServiceProvider.get(),
                singletonComponent.searchHistoryDaoProvider.get(),
                singletonComponent.accountManagerProvider.get(),
                singletonComponent.provideProfileSettingsProvider.get(),
                singletonComponent.expirableCacheProvider.get(),
                singletonComponent.deviceStoreProvider.get());
          case 10: // remote.api.SportsApi
            return (T) ProvideMediaCoordinatorFactory.create(
                activityRetainedComponent.serviceFactory2,
                singletonComponent.provideProfileSettingsProvider.get(),
                singletonComponent.sportsServiceProvider.get(),
                singletonComponent.discoverSocialServiceProvider.get(),
                singletonComponent.myListServiceProvider.get());
          case 11: // VideoRequestService
            return (T) ProvideDataSourceFactory.create(
                activityRetainedComponent.serviceFactory2,
                singletonComponent.accountManagerProvider.get());
          case 12: // BackendService
            return (T) ProvideStateFactory.create(
                activityRetainedComponent.serviceFactory2,
                singletonComponent.orderServiceProvider.get(),
                singletonComponent.provideProfileSettingsProvider.get(),
                singletonComponent.accountManagerProvider.get(),
                singletonComponent.wowGiftDaoProvider.get(),
                singletonComponent.myPurchaseVisitDaoProvider.get());
          case 13: // UmsRepository
            return (T) ProvideSummaryFactory.create(
                activityRetainedComponent.serviceFactory2,
                singletonComponent.discoverServiceProvider.get(),
                singletonComponent.subscriptionServiceProvider.get(),
                singletonComponent.myListServiceProvider.get(),
                singletonComponent.personalizeDaoProvider.get(),
                singletonComponent.accountManagerProvider.get());
          case 14: // AdsRepository
            return (T) DataSourceProvider.provideDataSource(
                activityRetainedComponent.adsModule,
                singletonComponent.cmgAdsServiceProvider.get());
          case 15: // LoggingRepository
            return (T) AltDataSourceProvider.provideAltDataSource(
                activityRetainedComponent.adsModule,
                singletonComponent.cmgLoggingServiceProvider.get());
          case 16: // LiveEventSource
            return (T) CpPlayerConfigProvider.provide(
                activityRetainedComponent.cpRepositoryModule,
                ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));
          case 17: // PlayerRepository
            return (T) CpPlayerControllerProvider.provide(
                activityRetainedComponent.cpRepositoryModule,
                activityRetainedComponent.contentRepositoryProvider.get(),
                singletonComponent.playRepositoryProvider.get(),
                activityRetainedComponent.liveEventSourceProvider.get(),
                singletonComponent.provideProfileSettingsProvider.get(),
                singletonComponent.remoteConfigRepositoryProvider.get(),
                singletonComponent.prerollManagerProvider.get());
          case 18: // EpisodeRepository
            return (T) CpPlayerProvider.provide(
                activityRetainedComponent.cpRepositoryModule,
                activityRetainedComponent.contentRepositoryProvider.get(),
                singletonComponent.provideProfileSettingsProvider.get());
          case 19: // PlayerSettings
            return (T) CpPlayerViewProvider.provide(
                activityRetainedComponent.cpRepositoryModule,
                singletonComponent.appPreferencesProvider.get(),
                singletonComponent.provideProfileSettingsProvider.get());
          case 20: // CpPlayerFactory
            return (T) new CpPlayerFactory(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.appPreferencesProvider.get(), activityRetainedComponent.playerRepositoryProvider.get(), activityRetainedComponent.playerSettingsProvider.get(), new HeartbeatSessionListener(singletonComponent.heartbeatManagerProvider.get()), new WatchedTracker(singletonComponent.myListServiceProvider.get()), new HeartbeatLumberjackTracker(singletonComponent.modelSinkProvider.get(), singletonComponent.accountManagerProvider.get()), new PlaybackLumberjackTracker(singletonComponent.modelSinkProvider.get(), singletonComponent.accountManagerProvider.get()), new ConvivaTrackerImpl(singletonComponent.accountManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule)), new PlaybackErrorReporter(singletonComponent.accountManagerProvider.get(), singletonComponent.deviceStoreProvider.get()), new BrazeSessionListener(singletonComponent.provideAnalyticsTrackerProvider.get()));
          case 21:
            // Cached by DoubleCheck in initialize and cast to ActivityRetainedLifecycle in
            // getActivityRetainedLifecycle, so the value must stay assignable to that type.
            return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle(
                );
          default:
            throw new AssertionError(id);
        }
      }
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

    private PipControl pipControl;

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
      LivePlayerActivityFieldInjector.injectPlaybackAnalytic(livePlayerActivity, provideValraLiaHelper());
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
    private LoginActivity injectLoginActivity2(LoginActivity loginActivity) {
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
    private MainActivity injectMainActivity2(MainActivity mainActivity) {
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
    private OnboardingActivity injectOnboardingActivity2(OnboardingActivity onboardingActivity) {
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
      PlayerActivityInjector.injectPlaybackAnalytic(playerActivity, provideValraLiaHelper());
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
    private PopupWebViewActivity injectPopupWebViewActivity2(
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
    private ProfileActivity injectProfileActivity2(ProfileActivity profileActivity) {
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
    private ProfilePinActivity injectProfilePinActivity2(ProfilePinActivity profilePinActivity) {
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
    private PromotionActivity injectPromotionActivity2(PromotionActivity promotionActivity) {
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
    private VerificationWebViewActivity injectVerificationWebViewActivity2(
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

    @CanIgnoreReturnValue
    private ValraLiaActivity injectValraLiaActivity(ValraLiaActivity valraLiaActivity) {
      PlayerFragmentInjector.injectClock(valraLiaActivity,
          videoComponent.provideProfileSettingsProvider.get());
      PlayerFragmentInjector.injectLogger(valraLiaActivity,
          videoComponent.providePlaybackTelemetryProvider.get());
      PlayerFragmentInjector.injectTracker(valraLiaActivity,
          videoComponent.provideAnalyticsTrackerProvider.get());
      PlayerFragmentInjector.injectSession(valraLiaActivity,
          videoComponent.providePlayerSessionProvider.get());
      PlayerFragmentInjector.injectConfig(valraLiaActivity,
          videoComponent.provideScreenNameTrackerProvider.get());
      ValraLiaActivityMembersInjector.injectFactory(valraLiaActivity, provideValraLiaHelper());
      return valraLiaActivity;
    }

    @CanIgnoreReturnValue
    private WebViewActivity injectWebViewActivity2(WebViewActivity webViewActivity) {
      PlayerFragmentInjector.injectClock(webViewActivity,
          videoComponent.provideProfileSettingsProvider.get());
      PlayerFragmentInjector.injectLogger(webViewActivity,
          videoComponent.providePlaybackTelemetryProvider.get());
      PlayerFragmentInjector.injectTracker(webViewActivity,
          videoComponent.provideAnalyticsTrackerProvider.get());
      PlayerFragmentInjector.injectSession(webViewActivity,
          videoComponent.providePlayerSessionProvider.get());
      PlayerFragmentInjector.injectConfig(webViewActivity,
          videoComponent.provideScreenNameTrackerProvider.get());
      return webViewActivity;
    }

    /**
     * The playback analytics dispatcher handed to the player activities and to the fragments that
     * report playback. Each call builds a new one.
     */
    private AnalyticsEventDispatcher provideValraLiaHelper() {
      return videoComponent.analyticsEventDispatcherProvider.get();
    }

    /**
     * One PipControl per activity component, from its CpLocalStorageModule.
     */
    private PipControl pipControl() {
      if (pipControl == null) {
        pipControl = CpPlayerSessionProvider.provide(cpLocalStorageModule, activity);
      }
      return pipControl;
    }

    static AnalyticsEventDispatcher valraLiaHelper(ActivityComponentImpl activityComponent) {
      return activityComponent.provideValraLiaHelper();
    }

    /**
     * The class names of every view model in the map of ViewModelComponentImpl, so that
     * HiltViewModelFactory serves exactly those through this component.
     */
    Set<String> getViewModelKeys() {
      return VIEW_MODEL_KEYS;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
          new ViewModelComponentBuilder(videoComponent, activityRetainedComponent));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder(videoComponent, activityRetainedComponent, activityComponentImpl);
    }

    @Override
    public ViewBuilder viewComponentBuilder() {
      return new ViewBuilder(videoComponent, activityRetainedComponent, activityComponentImpl);
    }

    @Override
    public void inject(BottomNavigationActivity bottomNavigationActivity) {
      injectCommonsHelper(bottomNavigationActivity);
    }

    @Override
    public void inject(ConnectDeviceActivity connectDeviceActivity) {
      injectConnectDeviceActivity(connectDeviceActivity);
    }

    @Override
    public void inject(EpisodeSearchActivity episodeSearchActivity) {
      injectEpisodeSearchActivity(episodeSearchActivity);
    }

    @Override
    public void inject(CpPlayerVerificationActivity cpPlayerVerificationActivity) {
      injectCpPlayerVerificationActivity(cpPlayerVerificationActivity);
    }

    @Override
    public void inject(TicketDetailActivity ticketDetailActivity) {
      injectTicketDetailActivity(ticketDetailActivity);
    }

    @Override
    public void inject(TicketViewerActivity ticketViewerActivity) {
      injectTicketViewerActivity(ticketViewerActivity);
    }

    @Override
    public void injectActivity(EventSchedulesActivity eventSchedulesActivity) {
      injectEventSchedulesActivity(eventSchedulesActivity);
    }

    @Override
    public void injectActivity(EvriVelActivity evriVelActivity) {
      injectEvriVelActivity(evriVelActivity);
    }

    @Override
    public void injectActivity(GamificationErrorActivity gamificationErrorActivity) {
      injectGamificationErrorActivity(gamificationErrorActivity);
    }

    @Override
    public void inject(EvriVelLeaderBoardActivity evriVelLeaderBoardActivity) {
      injectEvriVelLeaderBoardActivity(evriVelLeaderBoardActivity);
    }

    @Override
    public void inject(MyRewardActivity myRewardActivity) {
      injectMyRewardActivity(myRewardActivity);
    }

    @Override
    public void inject(GamificationRewardActivity gamificationRewardActivity) {
      injectGamificationRewardActivity(gamificationRewardActivity);
    }

    @Override
    public void inject(RoomBrowserActivity roomBrowserActivity) {
      injectRoomBrowserActivity(roomBrowserActivity);
    }

    @Override
    public void injectActivity(RoomCreationActivity roomCreationActivity) {
      injectRoomCreationActivity(roomCreationActivity);
    }

    @Override
    public void injectActivity(ValraLiaActivity valraLiaActivity) {
      injectValraLiaActivity(valraLiaActivity);
    }

    @Override
    public void injectActivity(EventDetailActivity eventDetailActivity) {
      injectEventDetailActivity(eventDetailActivity);
    }

    @Override
    public void injectActivity(LoadingActivity loadingActivity) {
      injectLoadingActivity(loadingActivity);
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
      injectLoginActivity2(loginActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectOnboardingActivity(OnboardingActivity onboardingActivity) {
      injectOnboardingActivity2(onboardingActivity);
    }

    @Override
    public void inject(OnboardingV2Activity onboardingV2Activity) {
      injectOnboardingV2Activity(onboardingV2Activity);
    }

    @Override
    public void inject(CastActivity castActivity) {
      injectCastActivity(castActivity);
    }

    @Override
    public void inject(LivePlayerActivity livePlayerActivity) {
      injectLivePlayerActivity(livePlayerActivity);
    }

    @Override
    public void inject(NewsPlayerActivity newsPlayerActivity) {
      injectNewsPlayerActivity(newsPlayerActivity);
    }

    @Override
    public void inject(PlayerActivity playerActivity) {
      injectPlayerActivity(playerActivity);
    }

    @Override
    public void inject(VodPlayerActivity vodPlayerActivity) {
      injectVodPlayerActivity(vodPlayerActivity);
    }

    @Override
    public void injectProfileActivity(ProfileActivity profileActivity) {
      injectProfileActivity2(profileActivity);
    }

    @Override
    public void injectProfilePinActivity(ProfilePinActivity profilePinActivity) {
      injectProfilePinActivity2(profilePinActivity);
    }

    @Override
    public void injectPromotionActivity(PromotionActivity promotionActivity) {
      injectPromotionActivity2(promotionActivity);
    }

    @Override
    public void inject(ReviewActivity reviewActivity) {
      injectReviewActivity(reviewActivity);
    }

    @Override
    public void inject(NotificationTrampolineActivity notificationTrampolineActivity) {
      injectNotificationTrampolineActivity(notificationTrampolineActivity);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    @Override
    public void inject(PaymentConfirmationActivity paymentConfirmationActivity) {
      injectPaymentConfirmationActivity(paymentConfirmationActivity);
    }

    @Override
    public void injectPopupWebViewActivity(PopupWebViewActivity popupWebViewActivity) {
      injectPopupWebViewActivity2(popupWebViewActivity);
    }

    @Override
    public void injectVerificationWebViewActivity(VerificationWebViewActivity verificationWebViewActivity) {
      injectVerificationWebViewActivity2(verificationWebViewActivity);
    }

    @Override
    public void injectWebViewActivity(WebViewActivity webViewActivity) {
      injectWebViewActivity2(webViewActivity);
    }

        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final Activity activity;

        /**
         * Stores its parents, the CpLocalStorageModule and the Activity as given, with no null
         * checks. A null is noticed only when something reads that field.
         */
        private ActivityComponentImpl(VideoComponent videoComponent, ActivityRetainedComponentImpl activityRetainedComponent, CpLocalStorageModule cpLocalStorageModule, Activity activity) {
            this.videoComponent = videoComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.cpLocalStorageModule = cpLocalStorageModule;
            this.activity = activity;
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

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final FragmentComponentImpl fragmentComponent = this;

    private FragmentComponentImpl(VideoComponent videoComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, Fragment fragment) {
      this.videoComponent = videoComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    /**
     * The method returns the instance it was given, so callers may ignore the result. It sets only
     * the four shared members.
     */
    @CanIgnoreReturnValue
    private DownloadFragment injectDownloadFragment(DownloadFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ProfileInputPinFragment injectProfileInputPinFragment2(ProfileInputPinFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DownloadEpisodeFragment injectDownloadEpisodeFragment(DownloadEpisodeFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ProfileListFragment injectProfileListFragment2(ProfileListFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private EpisodeSearchFragment injectEpisodeSearchFragment(EpisodeSearchFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }


    @CanIgnoreReturnValue
    private EventCollectionFragment injectEventCollectionFragment(EventCollectionFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ProfileDetailFragment injectProfileDetailFragment2(ProfileDetailFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ProfileShowPinFragment injectProfileShowPinFragment2(ProfileShowPinFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private EventDetailFragment injectEventDetailFragment(EventDetailFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private PromotionFragment injectPromotionFragment2(PromotionFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private EventDetailGeneralTabFragment injectEventDetailGeneralTabFragment(EventDetailGeneralTabFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private PurchaseHistoryFragment injectPurchaseHistoryFragment(PurchaseHistoryFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private EventDetailHighlightFragment injectEventDetailHighlightFragment(EventDetailHighlightFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private QRCodeLoginFragment injectQRCodeLoginFragment2(QRCodeLoginFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private EventDetailLineupTabFragment injectEventDetailLineupTabFragment(EventDetailLineupTabFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private RegisteredDevicesFragment injectRegisteredDevicesFragment(RegisteredDevicesFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private PrevMatchesTabFragment injectPrevMatchesTabFragment(PrevMatchesTabFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    /**
     * The watch-room helper comes from the activity component, not the root one. This fragment
     * therefore takes that binding from its host activity's component, and it must be injected by
     * a FragmentComponentImpl built under that activity.
     */
    @CanIgnoreReturnValue
    private ContentDetailFragment injectContentDetailFragment(ContentDetailFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      // This is the only extra member in this method that is read from the activity level. The
      // shared four above still come from the root.
      ContentDetailFragmentInjector.injectTracker(instance, ActivityComponentImpl.valraLiaHelper(activityComponent));
      return instance;
    }

    @CanIgnoreReturnValue
    private ScheduleTabFragment injectScheduleTabFragment(ScheduleTabFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ReviewListFragment injectReviewListFragment(ReviewListFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private EventScheduleFragment injectEventScheduleFragment(EventScheduleFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ReviewReportFragment injectReviewReportFragment2(ReviewReportFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private FeedbackSettingsFragment injectFeedbackSettingsFragment2(FeedbackSettingsFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ReviewWriteFragment injectReviewWriteFragment(ReviewWriteFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private GenreListFragment injectGenreListFragment(GenreListFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }


    @CanIgnoreReturnValue
    private HowItWorksFragment injectHowItWorksFragment(HowItWorksFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private RewardsFragment injectRewardsFragment(RewardsFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private InputLoginCodeFragment injectInputLoginCodeFragment(InputLoginCodeFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    /**
     * The view-model factory comes from this fragment component's
     * createRoomBrowserViewModelFactory() on every injection, not from a root provider.
     */
    @CanIgnoreReturnValue
    private RoomBrowserFragment injectRoomBrowserFragment(RoomBrowserFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      // This is set after the shared members, so a RoomBrowserFragment injected through any other
      // path would lack its factory.
      RoomBrowserFragmentMembersInjector.injectViewModelFactory(instance, createRoomBrowserViewModelFactory());
      return instance;
    }

    @CanIgnoreReturnValue
    private LeaderboardFragment injectLeaderboardFragment(LeaderboardFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private RoomEpisodeSelectionFragment injectRoomEpisodeSelectionFragment2(RoomEpisodeSelectionFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private LeagueDetailFragment injectLeagueDetailFragment(LeagueDetailFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private RoomPreferenceFragment injectRoomPreferenceFragment2(RoomPreferenceFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private LeagueDetailPrevMatchesFragment injectLeagueDetailPrevMatchesFragment(LeagueDetailPrevMatchesFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ZalbeTixFragment injectZalbeTixFragment2(ZalbeTixFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private LeagueRankingFragment injectLeagueRankingFragment(LeagueRankingFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ScanQrcodeFragment injectScanQrcodeFragment(ScanQrcodeFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private LeagueDetailScheduleFragment injectLeagueDetailScheduleFragment(LeagueDetailScheduleFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private LegacyEventDetailFragment injectLegacyEventDetailFragment(LegacyEventDetailFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    /**
     * This fragment's factory comes from createViewModelAssistedFactory(), a different method from
     * the one RoomBrowserFragment uses. Changing one of them does not affect the other.
     */
    @CanIgnoreReturnValue
    private SeeAllRoomsFragment injectSeeAllRoomsFragment(SeeAllRoomsFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      // As with the other extras, this is set only after the four shared members.
      LayoutFragmentMembersInjector.injectViewModelFactory(instance, createViewModelAssistedFactory());
      return instance;
    }


        /**
         * This is the source of the watch-room helper for StreamlineFragment,
         * UpcomingFragment, ChannelPageFragment and ContentDetailChannelFragment. It is looked up
         * again on each injection.
         */

        /**
         * This is the base injection shared by nearly every fragment here.
         * ViewerFragmentInjector's four setters receive ProfileSettings (injectClock),
         * PlaybackTelemetry (injectLogger), ScreenNameTracker (injectConfig) and CastRepository
         * (injectSession). Each get() runs on every injection, so whether fragments share an
         * instance depends on what the accessor returns, not on this method. If an accessor yields
         * another type, the cast throws ClassCastException at injection time, not at startup.
         */
        @CanIgnoreReturnValue
        private SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }


        @CanIgnoreReturnValue
        private SelectionFragment injectSelectionFragment2(SelectionFragment instance) {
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


        /**
         * After the base four members it also gets PushNotificationHelper and
         * RealtimeDatabaseProvider, both from the app component, in that order.
         */
        @CanIgnoreReturnValue
        private TestMenuFragment injectTestMenuFragment2(TestMenuFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            TestMenuFragmentMembersInjector.injectNotificationChannelManager(instance, (PushNotificationHelper) VideoComponent.pushNotificationHelperProviderOf(videoComponent).get());
            TestMenuFragmentMembersInjector.injectFirebaseConfigProvider(instance, (RealtimeDatabaseProvider) VideoComponent.realtimeDatabaseProviderOf(videoComponent).get());
            return instance;
        }

        @CanIgnoreReturnValue
        private LiveChatFragment injectLiveChatFragment2(LiveChatFragment instance) {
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
         * StreamlineFragment.
         */
        @CanIgnoreReturnValue
        private UpcomingFragment injectUpcomingFragment(UpcomingFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            // The helper comes from activityComponent, so this fragment needs the activity level
            // that plain fragments here do without.
            ContentFieldInjector.injectPlaybackAnalytic(instance, ActivityComponentImpl.valraLiaHelper(activityComponent));
            return instance;
        }


        /**
         * Uses DetailFragmentInjector, not ViewerFragmentInjector, and sets only three members:
         * ProfileSettings, PlaybackTelemetry and ScreenNameTracker. This fragment receives no
         * CastRepository.
         */
        @CanIgnoreReturnValue
        private TestViewsFragment injectTestViewsFragment2(TestViewsFragment instance) {
            DetailFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            DetailFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            DetailFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            return instance;
        }

        /**
         * Adds PackageNameResolver through LoginFragmentInjector after the base four members.
         */
        @CanIgnoreReturnValue
        private LoginFragment injectLoginFragment2(LoginFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            LoginFragmentMembersInjector.injectAppSignHelper(instance, (PackageNameResolver) VideoComponent.packageNameResolverProviderOf(videoComponent).get());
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
         * StreamlineFragment and UpcomingFragment.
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
        private MyChannelsFragment injectMyChannelsFragment2(MyChannelsFragment instance) {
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
        private WebViewFragment injectWebViewFragment2(WebViewFragment instance) {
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
        private MyRewardFragment injectMyRewardFragment(MyRewardFragment instance) {
            ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
            ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
            return instance;
        }

        @CanIgnoreReturnValue
        private MyTicketsFragment injectMyTicketsFragment2(MyTicketsFragment instance) {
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
        private NotificationSettingsFragment injectNotificationSettingsFragment2(NotificationSettingsFragment instance) {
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
            // Only this extra comes from activityComponent. The next two are app-level.
            FragmentMembersInjector.injectData(instance, ActivityComponentImpl.valraLiaHelper(activityComponent));
            FragmentMembersInjector.injectLiveItemCallback(instance, (MarketingStore) VideoComponent.marketingStoreProviderOf(videoComponent).get());
            FragmentMembersInjector.injectLiveClickEvent(instance, (ImageMatrixFactory) VideoComponent.imageMatrixFactoryProviderOf(videoComponent).get());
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
            app.fragment.FragmentMembersInjector.injectViewModelFactory(instance, ActivityComponentImpl.valraLiaHelper(activityComponent));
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

    @CanIgnoreReturnValue
    private DownloadTicketsFragment injectDownloadTicketsFragment(DownloadTicketsFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      DownloadFragmentMembersInjector.injectDependency(instance, videoComponent.connectionMonitorProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private SimilarTitlesFragment injectSimilarTitlesFragment(SimilarTitlesFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private EvriVelFragment injectEvriVelFragment(EvriVelFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private StreamlineFragment injectStreamlineFragment(StreamlineFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      ContentFieldInjector.injectPlaybackAnalytic(instance, ActivityComponentImpl.valraLiaHelper(activityComponent));
      return instance;
    }

    @CanIgnoreReturnValue
    private com.telvilia.mobile.video.features.gamification.club.EvriVelFragment injectClubEvriVelFragment(
        com.telvilia.mobile.video.features.gamification.club.EvriVelFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      ContentFieldInjector.injectPlaybackAnalytic(instance, ActivityComponentImpl.valraLiaHelper(activityComponent));
      return instance;
    }

    @CanIgnoreReturnValue
    private EvriVelLeaderBoardFragment injectEvriVelLeaderBoardFragment(EvriVelLeaderBoardFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DiscoverFragment injectDiscoverFragment(DiscoverFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      EpisodesBinder.bindEventListener(instance, createDiscoverViewModelAssistedFactory());
      EpisodesBinder.bindTracker(instance, videoComponent.analyticsEventDispatcherProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ContentDetailReviewsFragment injectContentDetailReviewsFragment(ContentDetailReviewsFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ContentDetailTicketingFragment injectContentDetailTicketingFragment(ContentDetailTicketingFragment instance) {
      ViewerFragmentInjector.injectClock(instance, videoComponent.provideProfileSettingsProvider.get());
      ViewerFragmentInjector.injectLogger(instance, videoComponent.providePlaybackTelemetryProvider.get());
      ViewerFragmentInjector.injectConfig(instance, videoComponent.provideScreenNameTrackerProvider.get());
      ViewerFragmentInjector.injectSession(instance, videoComponent.providePlayerSessionProvider.get());
      return instance;
    }

    /**
     * EpisodeFragment extends Fragment directly and declares no injected member.
     */
    @CanIgnoreReturnValue
    private EpisodeFragment injectEpisodeFragment(EpisodeFragment instance) {
      return instance;
    }

    /**
     * ChannelUnsubscribeReasonDialog is a dialog or sheet with no injected member.
     */
    @CanIgnoreReturnValue
    private ChannelUnsubscribeReasonDialog injectChannelUnsubscribeReasonDialog(ChannelUnsubscribeReasonDialog instance) {
      return instance;
    }

    /**
     * UnsubscribeBottomSheet is a dialog or sheet with no injected member.
     */
    @CanIgnoreReturnValue
    private UnsubscribeBottomSheet injectUnsubscribeBottomSheet(UnsubscribeBottomSheet instance) {
      return instance;
    }

    /**
     * EventScheduleFilterDialog is a dialog or sheet with no injected member.
     */
    @CanIgnoreReturnValue
    private EventScheduleFilterDialog injectEventScheduleFilterDialog(EventScheduleFilterDialog instance) {
      return instance;
    }

    /**
     * EventScheduleFilterDialog2 is a dialog or sheet with no injected member.
     */
    @CanIgnoreReturnValue
    private EventScheduleFilterDialog2 injectEventScheduleFilterDialog2(EventScheduleFilterDialog2 instance) {
      return instance;
    }

    /**
     * RefundReasonDialog is a dialog or sheet with no injected member.
     */
    @CanIgnoreReturnValue
    private RefundReasonDialog injectRefundReasonDialog(RefundReasonDialog instance) {
      return instance;
    }

    /**
     * TvodConfirmationDialog is a dialog or sheet with no injected member.
     */
    @CanIgnoreReturnValue
    private TvodConfirmationDialog injectTvodConfirmationDialog(TvodConfirmationDialog instance) {
      return instance;
    }

    /**
     * WowGiftDialog is a dialog or sheet with no injected member.
     */
    @CanIgnoreReturnValue
    private WowGiftDialog injectGiftDialog(WowGiftDialog instance) {
      return instance;
    }

    /**
     * CastDeviceSelectorFragment is a sheet with no injected member.
     */
    @CanIgnoreReturnValue
    private CastDeviceSelectorFragment injectCastDeviceSelectorFragment(CastDeviceSelectorFragment instance) {
      return instance;
    }

    private RoomBrowserViewModel.RoomBrowserViewModelFactory createRoomBrowserViewModelFactory() {
      return new RoomBrowserViewModel.RoomBrowserViewModelFactory() {
        @Override
        public RoomBrowserViewModel create(boolean isGarneRelAgeVerificationEnabled) {
          return new RoomBrowserViewModel(activityRetainedComponent.roomServiceProvider.get(),
              isGarneRelAgeVerificationEnabled);
        }
      };
    }

    private app.garnerel.browser.RoomBrowserViewModel.ViewModelAssistedFactory createViewModelAssistedFactory() {
      return new app.garnerel.browser.RoomBrowserViewModel.ViewModelAssistedFactory() {
        @Override
        public app.garnerel.browser.RoomBrowserViewModel create(boolean isGarneRelAgeVerificationEnabled) {
          return new app.garnerel.browser.RoomBrowserViewModel(
              activityRetainedComponent.roomServiceProvider.get(), isGarneRelAgeVerificationEnabled);
        }
      };
    }

    private DiscoverViewModel.AssistedFactory createDiscoverViewModelAssistedFactory() {
      return new DiscoverViewModel.AssistedFactory() {
        @Override
        public DiscoverViewModel create(DiscoverViewModel.Companion.DiscoverViewModelAbtest discoverViewModelAbtest) {
          return new DiscoverViewModel(videoComponent.contentServiceProvider.get(),
              activityRetainedComponent.contentRepositoryProvider.get(),
              videoComponent.playFeedServiceProvider.get(),
              videoComponent.remoteConfigRepositoryProvider.get(),
              activityRetainedComponent.sportsRepositoryProvider.get(),
              videoComponent.accountManagerProvider.get(), videoComponent.deviceStoreProvider.get(),
              videoComponent.provideProfileSettingsProvider.get(),
              videoComponent.expirableCacheProvider.get(), videoComponent.marketingStoreProvider.get(),
              activityRetainedComponent.roomServiceProvider.get(),
              videoComponent.eventChannelRepositoryProvider.get(), discoverViewModelAbtest);
        }
      };
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewComponentBuilder(videoComponent, activityRetainedComponent, activityComponent,
          fragmentComponent);
    }

    @Override
    public void inject(CastDeviceSelectorFragment instance) {
      injectCastDeviceSelectorFragment(instance);
    }

    @Override
    public void inject(AllCategoryFragment instance) {
      injectAllCategoryFragment(instance);
    }

    @Override
    public void inject(CollectionFragment instance) {
      injectCollectionFragment(instance);
    }

    @Override
    public void inject(EventCollectionFragment instance) {
      injectEventCollectionFragment(instance);
    }

    @Override
    public void injectFragment(LegacyEventDetailFragment instance) {
      injectLegacyEventDetailFragment(instance);
    }

    @Override
    public void inject(EventDetailFragment instance) {
      injectEventDetailFragment(instance);
    }

    @Override
    public void inject(ContentDetailFragment instance) {
      injectContentDetailFragment(instance);
    }

    @Override
    public void injectFragment(ClipsFragment instance) {
      injectClipsFragment(instance);
    }

    @Override
    public void injectFragment(EpisodesFragment instance) {
      injectEpisodesFragment(instance);
    }

    @Override
    public void inject(SimilarTitlesFragment instance) {
      injectSimilarTitlesFragment(instance);
    }

    @Override
    public void injectActivity(EventScheduleFilterDialog instance) {
      injectEventScheduleFilterDialog(instance);
    }

    @Override
    public void injectFragment(EventScheduleFilterDialog2 instance) {
      injectEventScheduleFilterDialog2(instance);
    }

    @Override
    public void inject(ContentDetailChannelFragment instance) {
      injectContentDetailChannelFragment(instance);
    }

    @Override
    public void injectFragment(SeeAllRoomsFragment instance) {
      injectSeeAllRoomsFragment(instance);
    }

    @Override
    public void inject(GenreListFragment instance) {
      injectGenreListFragment(instance);
    }

    @Override
    public void inject(OnboardingFeedFragment instance) {
      injectOnboardingFeedFragment(instance);
    }

    @Override
    public void inject(OnboardingLoadingFragment instance) {
      injectOnboardingLoadingFragment(instance);
    }

    @Override
    public void inject(OnboardingFeedFragment2 instance) {
      injectOnboardingFeedFragment2(instance);
    }

    @Override
    public void inject(SearchFragment instance) {
      injectSearchFragment(instance);
    }

    @Override
    public void inject(ContentDetailReviewsFragment instance) {
      injectContentDetailReviewsFragment(instance);
    }

    @Override
    public void inject(ContentDetailTicketingFragment instance) {
      injectContentDetailTicketingFragment(instance);
    }

    @Override
    public void inject(HowItWorksFragment instance) {
      injectHowItWorksFragment(instance);
    }

    @Override
    public void inject(EvriVelFragment instance) {
      injectEvriVelFragment(instance);
    }

    @Override
    public void inject(LeaderboardFragment instance) {
      injectLeaderboardFragment(instance);
    }

    @Override
    public void inject(LeagueDetailScheduleFragment instance) {
      injectLeagueDetailScheduleFragment(instance);
    }

    @Override
    public void inject(MyListFragment instance) {
      injectMyListFragment(instance);
    }

    @Override
    public void inject(MyPurchaseFragment instance) {
      injectMyPurchaseFragment(instance);
    }

    @Override
    public void injectSheet(UnsubscribeBottomSheet instance) {
      injectUnsubscribeBottomSheet(instance);
    }

    @Override
    public void injectSheet(ChannelUnsubscribeReasonDialog instance) {
      injectChannelUnsubscribeReasonDialog(instance);
    }

    @Override
    public void inject(RoomMemberFragment instance) {
      injectRoomMemberFragment(instance);
    }

    @Override
    public void inject(TelneLiaFragment instance) {
      injectTelneLiaFragment(instance);
    }

    @Override
    public void injectFragment(RefundReasonDialog instance) {
      injectRefundReasonDialog(instance);
    }

    @Override
    public void injectFragment(TvodConfirmationDialog instance) {
      injectTvodConfirmationDialog(instance);
    }

    @Override
    public void injectFragment(WowGiftDialog instance) {
      injectGiftDialog(instance);
    }

    @Override
    public void inject(LeagueDetailFragment instance) {
      injectLeagueDetailFragment(instance);
    }

    @Override
    public void inject(UpcomingFragment instance) {
      injectUpcomingFragment(instance);
    }

    @Override
    public void inject(StreamlineFragment instance) {
      injectStreamlineFragment(instance);
    }

    @Override
    public void injectFragment(ChannelPageFragment instance) {
      injectChannelPageFragment(instance);
    }

    @Override
    public void injectLiveChatFragment(LiveChatFragment instance) {
      injectLiveChatFragment2(instance);
    }

    @Override
    public void inject(ScanQrcodeFragment instance) {
      injectScanQrcodeFragment(instance);
    }

    @Override
    public void inject(InputLoginCodeFragment instance) {
      injectInputLoginCodeFragment(instance);
    }

    @Override
    public void inject(EpisodeSearchFragment instance) {
      injectEpisodeSearchFragment(instance);
    }

    @Override
    public void inject(DownloadTicketsFragment instance) {
      injectDownloadTicketsFragment(instance);
    }

    @Override
    public void inject(DownloadEpisodeFragment instance) {
      injectDownloadEpisodeFragment(instance);
    }

    @Override
    public void inject(DownloadFragment instance) {
      injectDownloadFragment(instance);
    }

    @Override
    public void injectFragment(EventScheduleFragment instance) {
      injectEventScheduleFragment(instance);
    }

    @Override
    public void injectFragment(CalendarDetailFragment instance) {
      injectCalendarDetailFragment(instance);
    }

    @Override
    public void injectFragment(com.telvilia.mobile.video.features.gamification.club.EvriVelFragment instance) {
      injectClubEvriVelFragment(instance);
    }

    @Override
    public void inject(EvriVelLeaderBoardFragment instance) {
      injectEvriVelLeaderBoardFragment(instance);
    }

    @Override
    public void inject(MyRewardFragment instance) {
      injectMyRewardFragment(instance);
    }

    @Override
    public void inject(RoomBrowserFragment instance) {
      injectRoomBrowserFragment(instance);
    }

    @Override
    public void injectFragment(ValraLiaFragment instance) {
      injectValraLiaFragment(instance);
    }

    @Override
    public void injectSecondaryFragment(ValraLiaSettingsFragment instance) {
      injectValraLiaSettingsFragment(instance);
    }

    @Override
    public void injectOnboardingDialogFragment(OnboardingFragment instance) {
      injectOnboardingFragment(instance);
    }

    @Override
    public void injectOnboardingFragment(OnboardingFeedLoadingFragment instance) {
      injectOnboardingFeedLoadingFragment(instance);
    }

    @Override
    public void inject(VodPlayerFragment instance) {
      injectVodPlayerFragment(instance);
    }

    @Override
    public void injectPromotionFragment(PromotionFragment instance) {
      injectPromotionFragment2(instance);
    }

    @Override
    public void inject(MyCouponFragment instance) {
      injectMyCouponFragment(instance);
    }

    @Override
    public void injectInputCouponDialogFragment(coupon.details.InputCouponDialogFragment inputCouponDialogFragment) {
    }

    @Override
    public void injectCouponDetailFragment(coupon.details.CouponDetailFragment couponDetailFragment) {
    }

    @Override
    public void inject(PurchaseHistoryFragment instance) {
      injectPurchaseHistoryFragment(instance);
    }

    @Override
    public void inject(TvodWowGiftConfirmationFragment instance) {
      injectTvodWowGiftConfirmationFragment(instance);
    }

    @Override
    public void injectWebViewFragment(WebViewFragment instance) {
      injectWebViewFragment2(instance);
    }

    @Override
    public void inject(RegisteredDevicesFragment instance) {
      injectRegisteredDevicesFragment(instance);
    }

    @Override
    public void injectEpisodes(DiscoverFragment instance) {
      injectDiscoverFragment(instance);
    }

    @Override
    public void injectFragment(EpisodeFragment instance) {
      injectEpisodeFragment(instance);
    }

    @Override
    public void inject(LeagueRankingFragment instance) {
      injectLeagueRankingFragment(instance);
    }

    @Override
    public void injectFragment(LeagueDetailPrevMatchesFragment instance) {
      injectLeagueDetailPrevMatchesFragment(instance);
    }

    @Override
    public void inject(EventDetailGeneralTabFragment instance) {
      injectEventDetailGeneralTabFragment(instance);
    }

    @Override
    public void inject(ScheduleTabFragment instance) {
      injectScheduleTabFragment(instance);
    }

    @Override
    public void inject(EventDetailLineupTabFragment instance) {
      injectEventDetailLineupTabFragment(instance);
    }

    @Override
    public void inject(EventDetailHighlightFragment instance) {
      injectEventDetailHighlightFragment(instance);
    }

    @Override
    public void inject(PrevMatchesTabFragment instance) {
      injectPrevMatchesTabFragment(instance);
    }

    @Override
    public void inject(RewardsFragment instance) {
      injectRewardsFragment(instance);
    }

    @Override
    public void injectProfileListFragment(ProfileListFragment instance) {
      injectProfileListFragment2(instance);
    }

    @Override
    public void injectProfileInputPinFragment(ProfileInputPinFragment instance) {
      injectProfileInputPinFragment2(instance);
    }

    @Override
    public void injectProfileShowPinFragment(ProfileShowPinFragment instance) {
      injectProfileShowPinFragment2(instance);
    }

    @Override
    public void injectProfileDetailFragment(ProfileDetailFragment instance) {
      injectProfileDetailFragment2(instance);
    }

    @Override
    public void injectSettingsFragment(SettingsFragment instance) {
      injectSettingsFragment2(instance);
    }

    @Override
    public void injectMyTicketsFragment(MyTicketsFragment instance) {
      injectMyTicketsFragment2(instance);
    }

    @Override
    public void injectFeedbackSettingsFragment(FeedbackSettingsFragment instance) {
      injectFeedbackSettingsFragment2(instance);
    }

    @Override
    public void injectLoginFragment(LoginFragment instance) {
      injectLoginFragment2(instance);
    }

    @Override
    public void injectQRCodeLoginFragment(QRCodeLoginFragment instance) {
      injectQRCodeLoginFragment2(instance);
    }

    @Override
    public void injectMyChannelsFragment(MyChannelsFragment instance) {
      injectMyChannelsFragment2(instance);
    }

    @Override
    public void injectNotificationSettingsFragment(NotificationSettingsFragment instance) {
      injectNotificationSettingsFragment2(instance);
    }

    @Override
    public void injectReviewReportFragment(ReviewReportFragment instance) {
      injectReviewReportFragment2(instance);
    }

    @Override
    public void injectRoomEpisodeSelectionFragment(RoomEpisodeSelectionFragment instance) {
      injectRoomEpisodeSelectionFragment2(instance);
    }

    @Override
    public void injectRoomPreferenceFragment(RoomPreferenceFragment instance) {
      injectRoomPreferenceFragment2(instance);
    }

    @Override
    public void injectZalbeTixFragment(ZalbeTixFragment instance) {
      injectZalbeTixFragment2(instance);
    }

    @Override
    public void injectSelectionFragment(SelectionFragment instance) {
      injectSelectionFragment2(instance);
    }

    @Override
    public void injectProfileSettingFragment(app.profilesettings.ProfileSettingFragment instance) {
      ViewerFragmentInjector.injectClock(instance, (ProfileSettings) VideoComponent.profileSettingsProviderOf(videoComponent).get());
      ViewerFragmentInjector.injectLogger(instance, (PlaybackTelemetry) VideoComponent.playbackTelemetryProviderOf(videoComponent).get());
      ViewerFragmentInjector.injectConfig(instance, (ScreenNameTracker) VideoComponent.screenNameTrackerProviderOf(videoComponent).get());
      ViewerFragmentInjector.injectSession(instance, (CastRepository) VideoComponent.castRepositoryProviderOf(videoComponent).get());
    }

    @Override
    public void injectTestMenuFragment(TestMenuFragment instance) {
      injectTestMenuFragment2(instance);
    }

    @Override
    public void injectTestViewsFragment(TestViewsFragment instance) {
      injectTestViewsFragment2(instance);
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
   * View component for the player views, which sit under an activity and not under a fragment.
   */
  private static final class PlayerViewComponentImpl extends PlayerViewComponentBase {
    private final VideoComponent videoComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private PlayerViewComponentImpl(VideoComponent videoComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, View view) {
      this.videoComponent = videoComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @CanIgnoreReturnValue
    private CpPlayerView injectCpPlayerView(CpPlayerView instance) {
      CpPlayerViewMembersInjector.injectPlayerCallback(instance, activityComponent.pipControl());
      CpPlayerViewMembersInjector.injectEventListener(instance, videoComponent.settingsLoggerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private CpPlayerControlView injectCpPlayerControlView(CpPlayerControlView instance) {
      CpPlayerControlViewMembersInjector.injectControlListener(instance,
          activityRetainedComponent.playerSettingsProvider.get());
      CpPlayerControlViewMembersInjector.injectEventListener(instance, videoComponent.settingsLoggerProvider.get());
      return instance;
    }

    @Override
    public void inject(CpPlayerView cpPlayerView) {
      injectCpPlayerView(cpPlayerView);
    }

    @Override
    public void inject(CpPlayerControlView cpPlayerControlView) {
      injectCpPlayerControlView(cpPlayerControlView);
    }
  }

  /**
   * View-model component: one per SavedStateHandle. getHiltViewModelMap maps each view model's
   * class name to the provider that builds it from this component's parents.
   */
  private static final class ViewModelComponentImpl extends ViewModelComponentBase {
    private final VideoComponent singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ViewModelComponentImpl viewModelComponent = this;

    private final SavedStateHandle savedStateHandle;

    private Provider<SavedStateHandle> savedStateHandleProvider;

    private Provider<ABTestViewModel> abTestViewModelProvider;
        private Provider<AdsViewModel> adsViewModelProvider;
        private Provider<AllCategoryViewModel> allCategoryViewModelProvider;
        private Provider<BottomNavigationViewModel> bottomNavigationViewModelProvider;
    private Provider<ChannelPageViewModel> channelPageViewModelProvider;
    private Provider<ChannelUnsubscribeViewModel> channelUnsubscribeViewModelProvider;
    private Provider<ChannelViewModel> channelViewModelProvider;
    private Provider<ChatViewModel> chatViewModelProvider;
    private Provider<CollectionViewModel> collectionViewModelProvider;
    private Provider<ConnectDeviceViewModel> connectDeviceViewModelProvider;
    private Provider<ContentDetailChannelViewModel> contentDetailChannelViewModelProvider;
    private Provider<ContentDetailClipsViewModel> contentDetailClipsViewModelProvider;

    private Provider<ContentDetailEpisodesViewModel> contentDetailEpisodesViewModelProvider;
        private Provider<ContentDetailInfoViewModel> contentDetailInfoViewModelProvider;
    private Provider<ContentDetailPlayerViewModel> contentDetailPlayerViewModelProvider;
    private Provider<ContentDetailSimilarTitlesViewModel> contentDetailSimilarTitlesViewModelProvider;
    private Provider<ContentDetailTicketingViewModel> contentDetailTicketingViewModelProvider;
    private Provider<ContentDetailViewModel> contentDetailViewModelProvider;
        private Provider<CouponDetailViewModel> couponDetailViewModelProvider;
        private Provider<CpEpisodeViewModel> cpEpisodeViewModelProvider;
        private Provider<DownloadTicketViewModel> downloadTicketViewModelProvider;
        private Provider<DownloadViewModel> downloadViewModelProvider;
    private Provider<EnvironmentViewModel> environmentViewModelProvider;
    private Provider<EpisodeSearchViewModel> episodeSearchViewModelProvider;
    private Provider<EventChannelViewModel> eventChannelViewModelProvider;
    private Provider<EventCollectionViewModel> eventCollectionViewModelProvider;
    private Provider<EventDetailTabBaseViewModel> eventDetailTabBaseViewModelProvider;
    private Provider<EventDetailViewModel> eventDetailViewModelProvider;
        private Provider<EventScheduleViewModel> eventScheduleViewModelProvider;
        private Provider<FeedbackViewModel> feedbackViewModelProvider;
        private Provider<GamificationRewardViewModel> gamificationRewardViewModelProvider;
    private Provider<GeneralPlayerViewModel> generalPlayerViewModelProvider;
    private Provider<InPlayerRecoRailViewModel> inPlayerRecoRailViewModelProvider;
        private Provider<InputCouponViewModel> inputCouponViewModelProvider;
    private Provider<LeagueDetailViewModel> leagueDetailViewModelProvider;
        private Provider<LeaguePrevMatchesViewModel> leaguePrevMatchesViewModelProvider;
        private Provider<LeagueRankingViewModel> leagueRankingViewModelProvider;
        private Provider<LeagueScheduleViewModel> leagueScheduleViewModelProvider;
        private Provider<LegacyEventDetailTabBaseViewModel> legacyEventDetailTabBaseViewModelProvider;
    private Provider<LegacyEventDetailViewModel> legacyEventDetailViewModelProvider;
    private Provider<LegalPrivacyViewModel> legalPrivacyViewModelProvider;
        private Provider<LiveChatViewModel> liveChatViewModelProvider;
    private Provider<TelneLiaViewModel> telneLiaViewModelProvider;
        private Provider<LiveDetailViewModel> liveDetailViewModelProvider;
        private Provider<LoadingViewModel> loadingViewModelProvider;
        private Provider<LoginViewModel> loginViewModelProvider;
        private Provider<MainViewModel> mainViewModelProvider;
        private Provider<MemberViewModel> memberViewModelProvider;
    private Provider<MyChannelsViewModel> myChannelsViewModelProvider;
    private Provider<MyCouponViewModel> myCouponViewModelProvider;
    private Provider<MyListViewModel> myListViewModelProvider;
    private Provider<MyPurchaseViewModel> myPurchaseViewModelProvider;
    private Provider<MyReviewViewModel> myReviewViewModelProvider;
    private Provider<MyRewardViewModel> myRewardViewModelProvider;
    private Provider<MyTicketViewModel> myTicketViewModelProvider;
    private Provider<NewsViewModel> newsViewModelProvider;
    private Provider<NotificationViewModel> notificationViewModelProvider;
        private Provider<OnboardingViewModel> onboardingViewModelProvider;
    private Provider<com.telvilia.mobile.video.features.onboarding.v2.OnboardingViewModel> onboardingV2ViewModelProvider;
        private Provider<PaymentConfirmationViewModel> paymentConfirmationViewModelProvider;
        private Provider<PaymentHistoryViewModel> paymentHistoryViewModelProvider;
    private Provider<EvriVelLeaderBoardViewModel> evriVelLeaderBoardViewModelProvider;
        private Provider<ProfileViewModel> profileViewModelProvider;
        private Provider<PromotionViewModel> promotionViewModelProvider;
        private Provider<PurchaseHistoryViewModel> purchaseHistoryViewModelProvider;
        private Provider<RankingViewModel> rankingViewModelProvider;
    private Provider<RegisteredDevicesViewModel> registeredDevicesViewModelProvider;
    private Provider<ReminderViewModel> reminderViewModelProvider;
    private Provider<RevampContentDetailViewModel> revampContentDetailViewModelProvider;
    private Provider<ReviewViewModel> reviewViewModelProvider;
    private Provider<RoomCreationViewModel> roomCreationViewModelProvider;
    private Provider<SearchViewModel> searchViewModelProvider;
        private Provider<SeasonViewModel> seasonViewModelProvider;
        private Provider<SettingsViewModel> settingsViewModelProvider;
        private Provider<SplashViewModel> splashViewModelProvider;
        private Provider<SportsCalendarDetailViewModel> sportsCalendarDetailViewModelProvider;
        private Provider<SportsCalendarViewModel> sportsCalendarViewModelProvider;
        private Provider<SportsVoteViewModel> sportsVoteViewModelProvider;
    private Provider<StreamlineCDPNavigationViewModel> streamlineCdpNavigationViewModelProvider;
    private Provider<StreamlineEDPNavigationViewModel> streamlineEdpNavigationViewModelProvider;
    private Provider<SupportViewModel> supportViewModelProvider;
    private Provider<TVODContentViewModel> tvodContentViewModelProvider;
    private Provider<TVODRefundReasonViewModel> tvodRefundReasonViewModelProvider;
        private Provider<TestMenuViewModel> testMenuViewModelProvider;
        private Provider<TicketDetailViewModel> ticketDetailViewModelProvider;
        private Provider<TncV2ViewModel> tncV2ViewModelProvider;
        private Provider<TrackViewModel> trackViewModelProvider;
        private Provider<UpcomingViewModel> upcomingViewModelProvider;
        private Provider<VodViewModel> vodViewModelProvider;
    private Provider<ValraLiaViewModel> valraLiaViewModelProvider;
    private Provider<WebViewModel> webViewModelProvider;
    private Provider<WowPriceIncreaseViewModel> wowPriceIncreaseViewModelProvider;
    private Provider<PlayerViewModel> playerViewModelProvider;
    private Provider<LivePlayerViewModel> livePlayerViewModelProvider;
    private Provider<CastDeviceSelectorViewModel> castDeviceSelectorViewModelProvider;
    private Provider<EvriVelViewModel> evriVelViewModelProvider;

    private ViewModelComponentImpl(VideoComponent singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandle) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.savedStateHandle = savedStateHandle;
      initialize(savedStateHandle);
    }

    private void initialize(SavedStateHandle savedStateHandleParam) {
      this.savedStateHandleProvider = InstanceFactory.create(savedStateHandleParam);
      this.abTestViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 0);
      this.adsViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 1);
      this.allCategoryViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 2);
      this.bottomNavigationViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 3);
      this.channelPageViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 5);
      this.channelUnsubscribeViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 6);
      this.channelViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 7);
      this.chatViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 8);
      this.collectionViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 9);
      this.connectDeviceViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 10);
      this.contentDetailChannelViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 11);
      this.contentDetailClipsViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 12);
      this.contentDetailEpisodesViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 13);
      this.contentDetailInfoViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 15);
      this.contentDetailPlayerViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 16);
      this.contentDetailSimilarTitlesViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 17);
      this.contentDetailTicketingViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 18);
      this.contentDetailViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 19);
      this.couponDetailViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 20);
      this.cpEpisodeViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 21);
      this.downloadTicketViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 22);
      this.downloadViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 23);
      this.environmentViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 24);
      this.episodeSearchViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 25);
      this.eventChannelViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 26);
      this.eventCollectionViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 27);
      this.eventDetailTabBaseViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 28);
      this.eventDetailViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 29);
      this.eventScheduleViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 31);
      this.feedbackViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 32);
      this.gamificationRewardViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 33);
      this.generalPlayerViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 34);
      this.inPlayerRecoRailViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 39);
      this.inputCouponViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 40);
      this.leagueDetailViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 41);
      this.leaguePrevMatchesViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 42);
      this.leagueRankingViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 43);
      this.leagueScheduleViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 44);
      this.legacyEventDetailTabBaseViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 45);
      this.legacyEventDetailViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 46);
      this.legalPrivacyViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 47);
      this.liveChatViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 48);
      this.telneLiaViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 49);
      this.liveDetailViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 50);
      this.loadingViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 52);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 53);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 54);
      this.memberViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 55);
      this.myChannelsViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 56);
      this.myCouponViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 57);
      this.myListViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 58);
      this.myPurchaseViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 59);
      this.myReviewViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 60);
      this.myRewardViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 61);
      this.myTicketViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 62);
      this.newsViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 63);
      this.notificationViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 64);
      this.onboardingViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 65);
      this.onboardingV2ViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 66);
      this.paymentConfirmationViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 67);
      this.paymentHistoryViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 68);
      this.evriVelLeaderBoardViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 69);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 72);
      this.promotionViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 73);
      this.purchaseHistoryViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 74);
      this.rankingViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 75);
      this.registeredDevicesViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 76);
      this.reminderViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 77);
      this.revampContentDetailViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 78);
      this.reviewViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 79);
      this.roomCreationViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 80);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 81);
      this.seasonViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 82);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 83);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 84);
      this.sportsCalendarDetailViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 85);
      this.sportsCalendarViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 86);
      this.sportsVoteViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 87);
      this.streamlineCdpNavigationViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 88);
      this.streamlineEdpNavigationViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 89);
      this.supportViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 90);
      this.tvodContentViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 91);
      this.tvodRefundReasonViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 92);
      this.testMenuViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 93);
      this.ticketDetailViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 94);
      this.tncV2ViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 95);
      this.trackViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 96);
      this.upcomingViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 97);
      this.vodViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 98);
      this.valraLiaViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 100);
      this.webViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 101);
      this.wowPriceIncreaseViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 102);
      this.playerViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 103);
      this.livePlayerViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 104);
      this.castDeviceSelectorViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 105);
      this.evriVelViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 106);
    }

        /**
         * Maps each ViewModel's fully qualified class name to its provider. Lookup is by exact
         * string. A name with no entry returns null from the map rather than throwing.
         */
        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // The expected size is the number of entries below. It is only a capacity hint. A wrong
            // number still builds a correct map, but it should be kept in step when entries are
            // added or removed. Keys are fully qualified class names because simple names can
            // collide, as with onboarding.OnboardingViewModel and
            // onboarding.v2.OnboardingViewModel. The builder's build() throws
            // IllegalArgumentException on a duplicate key, so two entries with the same string
            // fail when the map is built, not when it is looked up. Each key is a string literal.
            // Renaming or moving a ViewModel class without editing its string leaves its provider
            // under the old name. Entries keep insertion order, which here follows the id order of
            // the switch.
            return (Map) ImmutableMap.builderWithExpectedSize(95)
                    .put("com.telvilia.mobile.video.features.abtest.ABTestViewModel", abTestViewModelProvider)
                    .put("com.telvilia.mobile.video.features.ads.AdsViewModel", adsViewModelProvider)
                    .put("com.telvilia.mobile.video.features.collection.AllCategoryViewModel", allCategoryViewModelProvider)
                    .put("com.telvilia.mobile.video.commons.helpers.BottomNavigationViewModel", bottomNavigationViewModelProvider)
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
                    evriVelLeaderBoardViewModelProvider)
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
                    .put("com.telvilia.mobile.video.features.discover.WowPriceIncreaseViewModel", wowPriceIncreaseViewModelProvider)
                    .put("com.telvilia.mobile.video.features.player.PlayerViewModel", playerViewModelProvider)
                    .put("com.telvilia.mobile.video.features.player.LivePlayerViewModel", livePlayerViewModelProvider)
                    .put("com.telvilia.mobile.video.features.cast.viewmodels.CastDeviceSelectorViewModel", castDeviceSelectorViewModelProvider)
                    .put("com.telvilia.mobile.video.features.gamification.club.EvriVelViewModel", evriVelViewModelProvider).build();
        }

    static ABTestViewModel abTestViewModel(ViewModelComponentImpl component) {
      return new ABTestViewModel(component.singletonComponent.categoryResolverProvider.get());
    }

    static AdsViewModel adsViewModel(ViewModelComponentImpl component) {
      return new AdsViewModel(
          component.singletonComponent.accountManagerProvider.get(),
          component.singletonComponent.deviceStoreProvider.get(),
          component.singletonComponent.centaursBaseUrlProvider.get(),
          component.activityRetainedComponent.adsRepositoryProvider.get(),
          component.activityRetainedComponent.loggingRepositoryProvider.get(),
          component.singletonComponent.expirableCacheProvider.get());
    }

    static BottomNavigationViewModel bottomNavigationViewModel(ViewModelComponentImpl component) {
      return new BottomNavigationViewModel(
          component.singletonComponent.accountManagerProvider.get(),
          component.singletonComponent.deeplinkRepositoryProvider.get());
    }

    static ChannelPageViewModel channelPageViewModel(ViewModelComponentImpl component) {
      return new ChannelPageViewModel(
          component.activityRetainedComponent.channelRepositoryProvider,
          component.activityRetainedComponent.myChannelRepositoryProvider,
          component.singletonComponent.playFeedServiceProvider);
    }

    static ChannelUnsubscribeViewModel channelUnsubscribeViewModel(ViewModelComponentImpl component) {
      return new ChannelUnsubscribeViewModel(
          component.activityRetainedComponent.backendServiceProvider.get());
    }

    static ChatViewModel chatViewModel(ViewModelComponentImpl component) {
      return new ChatViewModel(
          component.singletonComponent.accountManagerProvider.get(),
          component.singletonComponent.chatRepositoryProvider.get(),
          component.singletonComponent.expirableCacheProvider.get(),
          component.singletonComponent.appPreferencesProvider.get());
    }

    static CollectionViewModel collectionViewModel(ViewModelComponentImpl component) {
      return new CollectionViewModel(
          component.singletonComponent.contentServiceProvider.get(),
          component.singletonComponent.deviceStoreProvider.get());
    }

    static ConnectDeviceViewModel connectDeviceViewModel(ViewModelComponentImpl component) {
      return new ConnectDeviceViewModel(
          component.singletonComponent.umsRepositoryProvider.get(),
          component.singletonComponent.provideProfileSettingsProvider.get());
    }

    static ContentDetailChannelViewModel contentDetailChannelViewModel(ViewModelComponentImpl component) {
      return new ContentDetailChannelViewModel(
          component.activityRetainedComponent.channelRepositoryProvider,
          component.singletonComponent.playFeedServiceProvider);
    }

    static ContentDetailClipsViewModel contentDetailClipsViewModel(ViewModelComponentImpl component) {
      return new ContentDetailClipsViewModel(component.singletonComponent.deviceStoreProvider);
    }

    static ContentDetailPlayerViewModel contentDetailPlayerViewModel(ViewModelComponentImpl component) {
      return new ContentDetailPlayerViewModel(
          ApplicationContextModule_ProvideContextFactory.provideContext(component.singletonComponent.applicationContextModule),
          component.singletonComponent.playRepositoryProvider.get(),
          component.activityRetainedComponent.contentRepositoryProvider.get(),
          component.singletonComponent.appPreferencesProvider.get(),
          component.singletonComponent.accountManagerProvider.get(),
          component.singletonComponent.offlineCatalogHelperProvider.get(),
          component.activityRetainedComponent.downloadRepositoryProvider.get(),
          component.singletonComponent.heartbeatManagerProvider.get(),
          component.singletonComponent.umsRepositoryProvider.get(),
          component.singletonComponent.provideProfileSettingsProvider.get(),
          component.singletonComponent.remoteConfigRepositoryProvider.get(),
          component.singletonComponent.apiConfigProvider.get(),
          component.singletonComponent.expirableCacheProvider.get(),
          component.singletonComponent.prerollManagerProvider.get(),
          component.singletonComponent.providePlaybackTelemetryProvider.get(),
          component.singletonComponent.contentServiceProvider.get(),
          component.singletonComponent.categoryResolverProvider.get());
    }

    static ContentDetailSimilarTitlesViewModel contentDetailSimilarTitlesViewModel(ViewModelComponentImpl component) {
      return new ContentDetailSimilarTitlesViewModel(
          component.singletonComponent.contentServiceProvider,
          component.singletonComponent.deviceStoreProvider,
          component.singletonComponent.accountManagerProvider);
    }

    static ContentDetailViewModel contentDetailViewModel(ViewModelComponentImpl component) {
      return new ContentDetailViewModel(
          component.activityRetainedComponent.contentRepositoryProvider.get(),
          component.activityRetainedComponent.roomServiceProvider.get(),
          component.singletonComponent.accountManagerProvider.get(),
          component.singletonComponent.deviceStoreProvider.get(),
          component.singletonComponent.provideScreenNameTrackerProvider.get(),
          component.singletonComponent.expirableCacheProvider.get(),
          component.singletonComponent.playFeedServiceProvider.get(),
          component.singletonComponent.deeplinkRepositoryProvider.get());
    }

    static CouponDetailViewModel couponDetailViewModel(ViewModelComponentImpl component) {
      return new CouponDetailViewModel(
          component.activityRetainedComponent.backendServiceProvider.get());
    }

    static CpEpisodeViewModel cpEpisodeViewModel(ViewModelComponentImpl component) {
      return new CpEpisodeViewModel(
          component.activityRetainedComponent.episodeRepositoryProvider.get(),
          component.savedStateHandle);
    }

    static DownloadTicketViewModel downloadTicketViewModel(ViewModelComponentImpl component) {
      return new DownloadTicketViewModel(
          ApplicationContextModule_ProvideContextFactory.provideContext(component.singletonComponent.applicationContextModule),
          component.activityRetainedComponent.downloadRepositoryProvider.get());
    }

    static DownloadViewModel downloadViewModel(ViewModelComponentImpl component) {
      return new DownloadViewModel(
          ApplicationContextModule_ProvideContextFactory.provideContext(component.singletonComponent.applicationContextModule),
          component.activityRetainedComponent.downloadRepositoryProvider.get(),
          component.singletonComponent.contentServiceProvider.get(),
          component.singletonComponent.offlineCatalogHelperProvider.get(),
          component.singletonComponent.appPreferencesProvider.get(),
          component.singletonComponent.accountManagerProvider.get(),
          component.singletonComponent.heartbeatManagerProvider.get(),
          component.singletonComponent.umsRepositoryProvider.get(),
          component.singletonComponent.downloadTrackingManagerProvider.get(),
          component.singletonComponent.providePlaybackTelemetryProvider.get());
    }

    static EnvironmentViewModel environmentViewModel(ViewModelComponentImpl component) {
      return new EnvironmentViewModel(component.singletonComponent.environmentStoreProvider.get());
    }

    static EpisodeSearchViewModel episodeSearchViewModel(ViewModelComponentImpl component) {
      return new EpisodeSearchViewModel(
          component.activityRetainedComponent.contentRepositoryProvider.get(),
          component.activityRetainedComponent.searchRepositoryProvider.get(),
          component.singletonComponent.remoteConfigRepositoryProvider.get());
    }

    static EventChannelViewModel eventChannelViewModel(ViewModelComponentImpl component) {
      return new EventChannelViewModel(
          component.activityRetainedComponent.liveEventRepositoryProvider.get());
    }

    static EventCollectionViewModel eventCollectionViewModel(ViewModelComponentImpl component) {
      return new EventCollectionViewModel(
          component.singletonComponent.contentServiceProvider.get(),
          component.singletonComponent.deviceStoreProvider.get());
    }

    static EventDetailViewModel eventDetailViewModel(ViewModelComponentImpl component) {
      return new EventDetailViewModel(
          ApplicationContextModule_ProvideContextFactory.provideContext(component.singletonComponent.applicationContextModule),
          component.activityRetainedComponent.cpPlayerFactoryProvider.get(),
          component.singletonComponent.connectionStateManagerProvider.get(),
          component.singletonComponent.appPreferencesProvider.get(),
          component.activityRetainedComponent.contentRepositoryProvider.get(),
          component.activityRetainedComponent.sportsRepositoryProvider.get(),
          component.activityRetainedComponent.liveEventRepositoryProvider.get(),
          component.singletonComponent.playFeedServiceProvider.get(),
          component.singletonComponent.provideProfileSettingsProvider.get(),
          new LoadLiveTitleMetaUseCase(component.singletonComponent.playRepositoryProvider.get()),
          component.singletonComponent.providePlayerSessionProvider.get(),
          component.singletonComponent.providePlaybackTelemetryProvider.get(),
          component.savedStateHandle);
    }

    static EventScheduleViewModel eventScheduleViewModel(ViewModelComponentImpl component) {
      return new EventScheduleViewModel(
          component.activityRetainedComponent.liveEventRepositoryProvider.get(),
          component.singletonComponent.provideProfileSettingsProvider.get(),
          component.singletonComponent.accountManagerProvider.get(),
          component.singletonComponent.realtimeDatabaseProviderProvider.get());
    }

    static FeedbackViewModel feedbackViewModel(ViewModelComponentImpl component) {
      return new FeedbackViewModel(
          component.singletonComponent.remoteConfigRepositoryProvider.get(),
          component.singletonComponent.appPreferencesProvider.get(),
          component.activityRetainedComponent.videoRequestServiceProvider.get());
    }

    static GamificationRewardViewModel gamificationRewardViewModel(ViewModelComponentImpl component) {
      return new GamificationRewardViewModel(component.savedStateHandle);
    }

    static GeneralPlayerViewModel generalPlayerViewModel(ViewModelComponentImpl component) {
      return new GeneralPlayerViewModel(
          ApplicationContextModule_ProvideContextFactory.provideContext(component.singletonComponent.applicationContextModule),
          new LoadPlaybackContentAndThenReadyMetadata(component.singletonComponent.playRepositoryProvider.get(), component.activityRetainedComponent.contentRepositoryProvider.get()),
          new LoadPlaybackLiveContentAndThenReadyLiveMetadata(component.singletonComponent.playRepositoryProvider.get()),
          new LoadPlaybackClipAndThenReadyMetadata(component.singletonComponent.playRepositoryProvider.get()),
          new StartVodPlayback(component.singletonComponent.playRepositoryProvider.get()),
          component.singletonComponent.provideProfileSettingsProvider.get(),
          component.singletonComponent.appPreferencesProvider.get(),
          component.singletonComponent.remoteConfigRepositoryProvider.get(),
          component.activityRetainedComponent.contentRepositoryProvider.get(),
          component.singletonComponent.accountManagerProvider.get(),
          component.singletonComponent.expirableCacheProvider.get(),
          component.singletonComponent.providePlaybackTelemetryProvider.get(),
          component.singletonComponent.analyticsEventDispatcherProvider.get(),
          component.singletonComponent.heartbeatManagerProvider.get(),
          component.singletonComponent.providePlayerSessionProvider.get(),
          component.savedStateHandle);
    }

    static InPlayerRecoRailViewModel inPlayerRecoRailViewModel(ViewModelComponentImpl component) {
      return new InPlayerRecoRailViewModel(
          component.activityRetainedComponent.contentRepositoryProvider.get(),
          component.singletonComponent.contentServiceProvider.get(),
          component.singletonComponent.remoteConfigRepositoryProvider.get());
    }

    static InputCouponViewModel inputCouponViewModel(ViewModelComponentImpl component) {
      return new InputCouponViewModel(
          component.activityRetainedComponent.backendServiceProvider.get());
    }

    static LeagueDetailViewModel leagueDetailViewModel(ViewModelComponentImpl component) {
      return new LeagueDetailViewModel(
          component.activityRetainedComponent.sportsRepositoryProvider.get());
    }

    static LeaguePrevMatchesViewModel leaguePrevMatchesViewModel(ViewModelComponentImpl component) {
      return new LeaguePrevMatchesViewModel(
          component.activityRetainedComponent.sportsRepositoryProvider.get());
    }

    static LeagueRankingViewModel leagueRankingViewModel(ViewModelComponentImpl component) {
      return new LeagueRankingViewModel(
          component.activityRetainedComponent.sportsRepositoryProvider.get(),
          component.savedStateHandle);
    }

    static LeagueScheduleViewModel leagueScheduleViewModel(ViewModelComponentImpl component) {
      return new LeagueScheduleViewModel(
          component.activityRetainedComponent.sportsRepositoryProvider.get());
    }

    static LegacyEventDetailViewModel legacyEventDetailViewModel(ViewModelComponentImpl component) {
      return new LegacyEventDetailViewModel(
          ApplicationContextModule_ProvideContextFactory.provideContext(component.singletonComponent.applicationContextModule),
          component.activityRetainedComponent.contentRepositoryProvider.get(),
          component.activityRetainedComponent.sportsRepositoryProvider.get(),
          component.activityRetainedComponent.liveEventRepositoryProvider.get(),
          component.singletonComponent.playFeedServiceProvider.get(),
          component.singletonComponent.provideProfileSettingsProvider.get(),
          component.savedStateHandle);
    }

    static LegalPrivacyViewModel legalPrivacyViewModel(ViewModelComponentImpl component) {
      return new LegalPrivacyViewModel(
          component.singletonComponent.remoteConfigRepositoryProvider.get(),
          component.singletonComponent.provideProfileSettingsProvider.get());
    }

    static LiveChatViewModel liveChatViewModel(ViewModelComponentImpl component) {
      return new LiveChatViewModel(
          component.singletonComponent.chatRepositoryProvider.get(),
          component.singletonComponent.appPreferencesProvider.get(),
          component.singletonComponent.remoteConfigRepositoryProvider.get(),
          component.singletonComponent.accountManagerProvider.get(),
          component.singletonComponent.expirableCacheProvider.get());
    }

    static TelneLiaViewModel telneLiaViewModel(ViewModelComponentImpl component) {
      return new TelneLiaViewModel(
          component.singletonComponent.umsRepositoryProvider.get(),
          component.singletonComponent.accountManagerProvider.get(),
          component.singletonComponent.netConfigStoreProvider.get(),
          component.singletonComponent.provideProfileSettingsProvider.get());
    }

    static LiveDetailViewModel liveDetailViewModel(ViewModelComponentImpl component) {
      return new LiveDetailViewModel(
          component.activityRetainedComponent.liveEventRepositoryProvider.get(),
          component.singletonComponent.accountManagerProvider.get(),
          component.singletonComponent.deviceStoreProvider.get());
    }

    static LoadingViewModel loadingViewModel(ViewModelComponentImpl component) {
      return new LoadingViewModel(
          component.singletonComponent.videoAuthServiceProvider.get(),
          component.singletonComponent.accountManagerProvider.get(),
          component.singletonComponent.remoteConfigRepositoryProvider.get(),
          component.singletonComponent.expirableCacheProvider.get(),
          component.singletonComponent.landingPageManagerProvider.get(),
          component.activityRetainedComponent.channelDataSourceProvider.get(),
          component.singletonComponent.categoryResolverProvider.get(),
          component.singletonComponent.provideAnalyticsTrackerProvider.get());
    }

    static LoginViewModel loginViewModel(ViewModelComponentImpl component) {
      return new LoginViewModel(
          component.singletonComponent.videoAuthServiceProvider.get(),
          component.singletonComponent.umsRepositoryProvider.get(),
          component.singletonComponent.remoteConfigRepositoryProvider.get(),
          component.singletonComponent.deviceStoreProvider.get(),
          component.singletonComponent.landingPageManagerProvider.get(),
          component.singletonComponent.provideProfileSettingsProvider.get(),
          component.singletonComponent.marketingStoreProvider.get(),
          component.singletonComponent.provideAnalyticsTrackerProvider.get(),
          component.singletonComponent.discoverBaseUrlProvider.get(),
          component.singletonComponent.profileSettingsStoreProvider.get(),
          component.singletonComponent.categoryResolverProvider.get());
    }

    static MainViewModel mainViewModel(ViewModelComponentImpl component) {
      return new MainViewModel(
          component.singletonComponent.accountManagerProvider.get(),
          component.singletonComponent.notificationRepositoryProvider.get(),
          component.singletonComponent.expirableCacheProvider.get(),
          component.singletonComponent.remoteConfigRepositoryProvider.get(),
          component.singletonComponent.appPreferencesProvider.get(),
          component.singletonComponent.playRepositoryProvider.get(),
          component.singletonComponent.gamificationRepositoryProvider.get(),
          component.singletonComponent.umsRepositoryProvider.get(),
          component.activityRetainedComponent.channelDataSourceProvider);
    }

    static MemberViewModel memberViewModel(ViewModelComponentImpl component) {
      return new MemberViewModel(
          component.activityRetainedComponent.roomServiceProvider.get(),
          component.singletonComponent.accountManagerProvider.get());
    }

    static MyChannelsViewModel myChannelsViewModel(ViewModelComponentImpl component) {
      return new MyChannelsViewModel(
          component.activityRetainedComponent.myChannelRepositoryProvider.get(),
          component.activityRetainedComponent.channelRepositoryProvider.get());
    }

    static MyCouponViewModel myCouponViewModel(ViewModelComponentImpl component) {
      return new MyCouponViewModel(
          component.activityRetainedComponent.backendServiceProvider.get());
    }

    static MyListViewModel myListViewModel(ViewModelComponentImpl component) {
      return new MyListViewModel(
          component.singletonComponent.playFeedServiceProvider.get(),
          component.singletonComponent.contentServiceProvider.get(),
          component.singletonComponent.provideScreenNameTrackerProvider.get());
    }

    static MyPurchaseViewModel myPurchaseViewModel(ViewModelComponentImpl component) {
      return new MyPurchaseViewModel(
          component.activityRetainedComponent.backendServiceProvider.get(),
          component.singletonComponent.umsRepositoryProvider.get(),
          component.activityRetainedComponent.myPurchaseRepositoryProvider.get(),
          component.singletonComponent.provideProfileSettingsProvider.get(),
          component.singletonComponent.remoteConfigRepositoryProvider.get());
    }

    static MyReviewViewModel myReviewViewModel(ViewModelComponentImpl component) {
      return new MyReviewViewModel(
          component.activityRetainedComponent.reviewRepositoryProvider.get());
    }

    static MyRewardViewModel myRewardViewModel(ViewModelComponentImpl component) {
      return new MyRewardViewModel(
          component.singletonComponent.umsRepositoryProvider.get(),
          component.singletonComponent.contentServiceProvider.get(),
          component.singletonComponent.playRepositoryProvider.get(),
          component.savedStateHandle);
    }

    static MyTicketViewModel myTicketViewModel(ViewModelComponentImpl component) {
      return new MyTicketViewModel(component.singletonComponent.umsRepositoryProvider.get());
    }

    static NewsViewModel newsViewModel(ViewModelComponentImpl component) {
      return new NewsViewModel(
          component.singletonComponent.appPreferencesProvider.get(),
          component.singletonComponent.connectionStateManagerProvider.get(),
          component.activityRetainedComponent.cpPlayerFactoryProvider.get(),
          component.savedStateHandle);
    }

    static NotificationViewModel notificationViewModel(ViewModelComponentImpl component) {
      return new NotificationViewModel(
          component.singletonComponent.notificationRepositoryProvider.get(),
          component.singletonComponent.umsRepositoryProvider.get(),
          component.singletonComponent.appPreferencesProvider.get(),
          component.singletonComponent.categoryResolverProvider.get());
    }

    static OnboardingViewModel onboardingViewModel(ViewModelComponentImpl component) {
      return new OnboardingViewModel(
          component.activityRetainedComponent.onboardingRepositoryProvider.get());
    }

    static com.telvilia.mobile.video.features.onboarding.v2.OnboardingViewModel onboardingV2ViewModel(
        ViewModelComponentImpl component) {
      return new com.telvilia.mobile.video.features.onboarding.v2.OnboardingViewModel(
          component.activityRetainedComponent.onboardingRepositoryProvider.get(),
          component.singletonComponent.accountManagerProvider.get());
    }

    static PaymentConfirmationViewModel paymentConfirmationViewModel(ViewModelComponentImpl component) {
      return new PaymentConfirmationViewModel(
          component.activityRetainedComponent.backendServiceProvider.get());
    }

    static PaymentHistoryViewModel paymentHistoryViewModel(ViewModelComponentImpl component) {
      return new PaymentHistoryViewModel(
          component.activityRetainedComponent.myChannelRepositoryProvider.get());
    }

    static EvriVelLeaderBoardViewModel evriVelLeaderBoardViewModel(ViewModelComponentImpl component) {
      return new EvriVelLeaderBoardViewModel(
          component.singletonComponent.playRepositoryProvider.get(),
          component.singletonComponent.umsRepositoryProvider.get());
    }

    static ProfileViewModel profileViewModel(ViewModelComponentImpl component) {
      return new ProfileViewModel(
          component.singletonComponent.umsRepositoryProvider.get(),
          component.singletonComponent.playFeedServiceProvider.get(),
          component.activityRetainedComponent.reviewRepositoryProvider.get(),
          component.singletonComponent.accountManagerProvider.get(),
          component.singletonComponent.profileDaoProvider.get(),
          component.singletonComponent.remoteConfigRepositoryProvider.get(),
          component.singletonComponent.provideProfileSettingsProvider.get(),
          component.singletonComponent.providePlaybackTelemetryProvider.get(),
          component.singletonComponent.provideAnalyticsTrackerProvider.get(),
          component.singletonComponent.provideScreenNameTrackerProvider.get(),
          component.singletonComponent.categoryResolverProvider.get(),
          component.singletonComponent.expirableCacheProvider.get(),
          component.singletonComponent.playRepositoryProvider.get(),
          component.singletonComponent.gamificationRepositoryProvider.get(),
          component.singletonComponent.appPreferencesProvider.get(),
          component.singletonComponent.notificationRepositoryProvider.get(),
          ApplicationContextModule_ProvideContextFactory.provideContext(component.singletonComponent.applicationContextModule));
    }

    static PromotionViewModel promotionViewModel(ViewModelComponentImpl component) {
      return new PromotionViewModel(
          component.singletonComponent.umsRepositoryProvider.get(),
          component.singletonComponent.accountManagerProvider.get(),
          component.singletonComponent.provideProfileSettingsProvider.get());
    }

    static PurchaseHistoryViewModel purchaseHistoryViewModel(ViewModelComponentImpl component) {
      return new PurchaseHistoryViewModel(
          component.activityRetainedComponent.backendServiceProvider.get(),
          component.singletonComponent.remoteConfigRepositoryProvider.get());
    }

    static RankingViewModel rankingViewModel(ViewModelComponentImpl component) {
      return new RankingViewModel(
          component.singletonComponent.remoteConfigRepositoryProvider.get(),
          component.singletonComponent.provideProfileSettingsProvider.get(),
          component.singletonComponent.environmentStoreProvider.get(),
          component.singletonComponent.accountManagerProvider.get());
    }

    static RegisteredDevicesViewModel registeredDevicesViewModel(ViewModelComponentImpl component) {
      return new RegisteredDevicesViewModel(component.singletonComponent.deviceRepositoryProvider.get());
    }

    static ReminderViewModel reminderViewModel(ViewModelComponentImpl component) {
      return new ReminderViewModel(
          component.singletonComponent.playFeedServiceProvider.get(),
          component.activityRetainedComponent.sportsRepositoryProvider.get());
    }

    static RevampContentDetailViewModel revampContentDetailViewModel(ViewModelComponentImpl component) {
      return new RevampContentDetailViewModel(
          DoubleCheck.lazy(component.activityRetainedComponent.contentRepositoryProvider),
          DoubleCheck.lazy(component.singletonComponent.accountManagerProvider),
          DoubleCheck.lazy(InstanceFactory.create(new ContextStringProvider(ApplicationContextModule_ProvideContextFactory.provideContext(component.singletonComponent.applicationContextModule)))),
          DoubleCheck.lazy(component.singletonComponent.playFeedServiceProvider),
          DoubleCheck.lazy(component.savedStateHandleProvider),
          DoubleCheck.lazy(component.singletonComponent.expirableCacheProvider),
          DoubleCheck.lazy(component.singletonComponent.deeplinkRepositoryProvider),
          DoubleCheck.lazy(component.singletonComponent.providePlayerSessionProvider),
          DoubleCheck.lazy(component.activityRetainedComponent.channelRepositoryProvider));
    }

    static ReviewViewModel reviewViewModel(ViewModelComponentImpl component) {
      return new ReviewViewModel(
          component.activityRetainedComponent.reviewRepositoryProvider.get());
    }

    static RoomCreationViewModel roomCreationViewModel(ViewModelComponentImpl component) {
      return new RoomCreationViewModel(
          component.activityRetainedComponent.roomServiceProvider.get(),
          component.singletonComponent.contentServiceProvider.get(),
          component.activityRetainedComponent.contentRepositoryProvider.get(),
          component.activityRetainedComponent.searchRepositoryProvider.get(),
          component.singletonComponent.umsRepositoryProvider.get(),
          component.singletonComponent.provideProfileSettingsProvider.get());
    }

    static SearchViewModel searchViewModel(ViewModelComponentImpl component) {
      return new SearchViewModel(
          component.activityRetainedComponent.searchRepositoryProvider.get(),
          component.singletonComponent.contentServiceProvider.get(),
          component.singletonComponent.deviceStoreProvider.get(),
          component.singletonComponent.appPreferencesProvider.get(),
          component.singletonComponent.expirableCacheProvider.get());
    }

    static SeasonViewModel seasonViewModel(ViewModelComponentImpl component) {
      return new SeasonViewModel(
          component.activityRetainedComponent.contentRepositoryProvider.get(),
          component.singletonComponent.provideProfileSettingsProvider.get());
    }

    static SettingsViewModel settingsViewModel(ViewModelComponentImpl component) {
      return new SettingsViewModel(
          component.singletonComponent.appPreferencesProvider.get(),
          component.singletonComponent.providePlaybackTelemetryProvider.get());
    }

    static SplashViewModel splashViewModel(ViewModelComponentImpl component) {
      return new SplashViewModel(component.singletonComponent.marketingStoreProvider.get());
    }

    static SportsCalendarDetailViewModel sportsCalendarDetailViewModel(ViewModelComponentImpl component) {
      return new SportsCalendarDetailViewModel(
          component.activityRetainedComponent.sportsRepositoryProvider.get(),
          component.savedStateHandle);
    }

    static SportsCalendarViewModel sportsCalendarViewModel(ViewModelComponentImpl component) {
      return new SportsCalendarViewModel(
          component.activityRetainedComponent.sportsRepositoryProvider.get());
    }

    static SportsVoteViewModel sportsVoteViewModel(ViewModelComponentImpl component) {
      return new SportsVoteViewModel(
          component.activityRetainedComponent.sportsRepositoryProvider.get(),
          component.singletonComponent.playRepositoryProvider.get());
    }

    static StreamlineCDPNavigationViewModel streamlineCdpNavigationViewModel(ViewModelComponentImpl component) {
      return new StreamlineCDPNavigationViewModel(
          component.singletonComponent.contentServiceProvider.get(),
          component.activityRetainedComponent.contentRepositoryProvider.get(),
          component.activityRetainedComponent.backendServiceProvider.get(),
          component.singletonComponent.accountManagerProvider.get(),
          component.savedStateHandle,
          component.singletonComponent.expirableCacheProvider.get());
    }

    static StreamlineEDPNavigationViewModel streamlineEdpNavigationViewModel(ViewModelComponentImpl component) {
      return new StreamlineEDPNavigationViewModel(
          component.singletonComponent.contentServiceProvider.get(),
          component.activityRetainedComponent.liveEventRepositoryProvider.get(),
          component.savedStateHandle);
    }

    static SupportViewModel supportViewModel(ViewModelComponentImpl component) {
      return new SupportViewModel(
          component.singletonComponent.remoteConfigRepositoryProvider.get(),
          component.singletonComponent.deviceStoreProvider.get(),
          component.singletonComponent.provideProfileSettingsProvider.get());
    }

    static TVODContentViewModel tvodContentViewModel(ViewModelComponentImpl component) {
      return new TVODContentViewModel(
          component.activityRetainedComponent.backendServiceProvider.get(),
          component.singletonComponent.remoteConfigRepositoryProvider.get());
    }

    static TVODRefundReasonViewModel tvodRefundReasonViewModel(ViewModelComponentImpl component) {
      return new TVODRefundReasonViewModel(
          component.activityRetainedComponent.backendServiceProvider.get());
    }

    static TicketDetailViewModel ticketDetailViewModel(ViewModelComponentImpl component) {
      return new TicketDetailViewModel(
          ApplicationContextModule_ProvideContextFactory.provideContext(component.singletonComponent.applicationContextModule),
          component.activityRetainedComponent.downloadRepositoryProvider.get(),
          component.singletonComponent.contentServiceProvider.get(),
          component.singletonComponent.offlineCatalogHelperProvider.get(),
          component.singletonComponent.appPreferencesProvider.get(),
          component.singletonComponent.accountManagerProvider.get(),
          component.singletonComponent.heartbeatManagerProvider.get(),
          component.singletonComponent.providePlaybackTelemetryProvider.get(),
          component.singletonComponent.remoteConfigRepositoryProvider.get());
    }

    static TncV2ViewModel tncV2ViewModel(ViewModelComponentImpl component) {
      return new TncV2ViewModel(
          component.singletonComponent.umsRepositoryProvider.get(),
          component.singletonComponent.notificationRepositoryProvider.get());
    }

    static TrackViewModel trackViewModel(ViewModelComponentImpl component) {
      return new TrackViewModel(
          component.singletonComponent.branchTrackingManagerProvider.get(),
          component.singletonComponent.modelSinkProvider.get(),
          component.singletonComponent.accountManagerProvider.get(),
          component.singletonComponent.provideScreenNameTrackerProvider.get(),
          component.singletonComponent.providePlaybackTelemetryProvider.get(),
          component.singletonComponent.provideAnalyticsTrackerProvider.get());
    }

    static UpcomingViewModel upcomingViewModel(ViewModelComponentImpl component) {
      return new UpcomingViewModel(component.singletonComponent.contentServiceProvider.get());
    }

    static VodViewModel vodViewModel(ViewModelComponentImpl component) {
      return new VodViewModel(
          component.singletonComponent.appPreferencesProvider.get(),
          component.singletonComponent.connectionStateManagerProvider.get(),
          component.activityRetainedComponent.cpPlayerFactoryProvider.get(),
          component.savedStateHandle,
          component.singletonComponent.umsRepositoryProvider.get(),
          component.singletonComponent.providePlaybackTelemetryProvider.get(),
          new LoadTitleMetaUseCase(component.activityRetainedComponent.contentRepositoryProvider.get(), component.singletonComponent.playRepositoryProvider.get()));
    }

    static ValraLiaViewModel valraLiaViewModel(ViewModelComponentImpl component) {
      return new ValraLiaViewModel(
          component.activityRetainedComponent.roomServiceProvider.get(),
          component.activityRetainedComponent.contentRepositoryProvider.get(),
          component.singletonComponent.accountManagerProvider.get(),
          component.singletonComponent.provideProfileSettingsProvider.get());
    }

    static WebViewModel webViewModel(ViewModelComponentImpl component) {
      return new WebViewModel(component.singletonComponent.videoAuthServiceProvider.get());
    }

    static PlayerViewModel playerViewModel(ViewModelComponentImpl component) {
      return new PlayerViewModel(
          ApplicationContextModule_ProvideContextFactory.provideContext(component.singletonComponent.applicationContextModule),
          component.singletonComponent.playRepositoryProvider.get(),
          component.activityRetainedComponent.contentRepositoryProvider.get(),
          component.singletonComponent.appPreferencesProvider.get(),
          component.singletonComponent.accountManagerProvider.get(),
          component.singletonComponent.offlineCatalogHelperProvider.get(),
          component.activityRetainedComponent.downloadRepositoryProvider.get(),
          component.singletonComponent.heartbeatManagerProvider.get(),
          component.singletonComponent.umsRepositoryProvider.get(),
          component.singletonComponent.provideProfileSettingsProvider.get(),
          component.singletonComponent.remoteConfigRepositoryProvider.get(),
          component.singletonComponent.apiConfigProvider.get(),
          component.singletonComponent.expirableCacheProvider.get(),
          component.singletonComponent.prerollManagerProvider.get(),
          component.singletonComponent.providePlaybackTelemetryProvider.get(),
          component.singletonComponent.contentServiceProvider.get(),
          component.singletonComponent.categoryResolverProvider.get());
    }

    static LivePlayerViewModel livePlayerViewModel(ViewModelComponentImpl component) {
      return new LivePlayerViewModel(
          component.singletonComponent.playRepositoryProvider.get(),
          component.activityRetainedComponent.contentRepositoryProvider.get(),
          component.singletonComponent.umsRepositoryProvider.get(),
          component.singletonComponent.realtimeDatabaseProviderProvider.get(),
          component.singletonComponent.appPreferencesProvider.get(),
          component.singletonComponent.connectionStateManagerProvider.get(),
          component.singletonComponent.provideProfileSettingsProvider.get(),
          component.singletonComponent.remoteConfigRepositoryProvider.get(),
          component.singletonComponent.prerollManagerProvider.get());
    }

    static CastDeviceSelectorViewModel castDeviceSelectorViewModel(ViewModelComponentImpl component) {
      return new CastDeviceSelectorViewModel(
          ApplicationContextModule_ProvideContextFactory.provideContext(component.singletonComponent.applicationContextModule),
          component.singletonComponent.remoteConfigRepositoryProvider.get());
    }

    static EvriVelViewModel evriVelViewModel(ViewModelComponentImpl component) {
      return new EvriVelViewModel(
          component.singletonComponent.gamificationRepositoryProvider.get(),
          component.singletonComponent.playRepositoryProvider.get(),
          component.singletonComponent.contentServiceProvider.get(),
          component.singletonComponent.umsRepositoryProvider.get(),
          component.singletonComponent.accountManagerProvider.get());
    }

    static WowPriceIncreaseViewModel wowPriceIncreaseViewModel(ViewModelComponentImpl component) {
      return new WowPriceIncreaseViewModel(
          component.singletonComponent.umsRepositoryProvider.get(),
          component.singletonComponent.accountManagerProvider.get());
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
             * getHiltViewModelMap; an id without a case has no binding. Inserting a binding in the
             * middle shifts every later id, so each place that builds a SwitchingProvider with a
             * fixed id must shift with it.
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
                        return (T) ViewModelComponentImpl.bottomNavigationViewModel(
                            viewModelComponent);
                    case 5:
                        return (T) ViewModelComponentImpl.channelPageViewModel(viewModelComponent);
                    case 6:
                        return (T) ViewModelComponentImpl.channelUnsubscribeViewModel(
                            viewModelComponent);
                    case 7:
                        return (T) new ChannelViewModel();
                    case 8:
                        return (T) ViewModelComponentImpl.chatViewModel(viewModelComponent);
                    case 9:
                        return (T) ViewModelComponentImpl.collectionViewModel(viewModelComponent);
                    case 10:
                        return (T) ViewModelComponentImpl.connectDeviceViewModel(
                            viewModelComponent);
                    case 11:
                        return (T) ViewModelComponentImpl.contentDetailChannelViewModel(
                            viewModelComponent);
                    case 12:
                        return (T) ViewModelComponentImpl.contentDetailClipsViewModel(
                            viewModelComponent);
                    case 13:
                        return (T) new ContentDetailEpisodesViewModel(activityRetainedComponent.contentRepositoryProvider.get());
                    case 15:
                        return (T) new ContentDetailInfoViewModel();
                    case 16:
                        return (T) ViewModelComponentImpl.contentDetailPlayerViewModel(
                            viewModelComponent);
                    case 17:
                        return (T) ViewModelComponentImpl.contentDetailSimilarTitlesViewModel(
                            viewModelComponent);
                    case 18:
                        return (T) new ContentDetailTicketingViewModel();
                    case 19:
                        return (T) ViewModelComponentImpl.contentDetailViewModel(
                            viewModelComponent);
                    case 20:
                        return (T) ViewModelComponentImpl.couponDetailViewModel(viewModelComponent);
                    case 21:
                        return (T) ViewModelComponentImpl.cpEpisodeViewModel(viewModelComponent);
                    case 22:
                        return (T) ViewModelComponentImpl.downloadTicketViewModel(
                            viewModelComponent);
                    case 23:
                        return (T) ViewModelComponentImpl.downloadViewModel(viewModelComponent);
                    case 24:
                        return (T) ViewModelComponentImpl.environmentViewModel(viewModelComponent);
                    case 25:
                        return (T) ViewModelComponentImpl.episodeSearchViewModel(
                            viewModelComponent);
                    case 26:
                        return (T) ViewModelComponentImpl.eventChannelViewModel(viewModelComponent);
                    case 27:
                        return (T) ViewModelComponentImpl.eventCollectionViewModel(
                            viewModelComponent);
                    case 28:
                        return (T) new EventDetailTabBaseViewModel();
                    case 29:
                        return (T) ViewModelComponentImpl.eventDetailViewModel(viewModelComponent);
                    case 31:
                        return (T) ViewModelComponentImpl.eventScheduleViewModel(
                            viewModelComponent);
                    case 32:
                        return (T) ViewModelComponentImpl.feedbackViewModel(viewModelComponent);
                    case 33:
                        return (T) ViewModelComponentImpl.gamificationRewardViewModel(
                            viewModelComponent);
                    case 34:
                        return (T) ViewModelComponentImpl.generalPlayerViewModel(
                            viewModelComponent);
                    case 39:
                        return (T) ViewModelComponentImpl.inPlayerRecoRailViewModel(
                            viewModelComponent);
                    case 40:
                        return (T) ViewModelComponentImpl.inputCouponViewModel(viewModelComponent);
                    case 41:
                        return (T) ViewModelComponentImpl.leagueDetailViewModel(viewModelComponent);
                    case 42:
                        return (T) ViewModelComponentImpl.leaguePrevMatchesViewModel(
                            viewModelComponent);
                    case 43:
                        return (T) ViewModelComponentImpl.leagueRankingViewModel(
                            viewModelComponent);
                    case 44:
                        return (T) ViewModelComponentImpl.leagueScheduleViewModel(
                            viewModelComponent);
                    case 45:
                        return (T) new LegacyEventDetailTabBaseViewModel();
                    case 46:
                        return (T) ViewModelComponentImpl.legacyEventDetailViewModel(
                            viewModelComponent);
                    case 47:
                        return (T) ViewModelComponentImpl.legalPrivacyViewModel(viewModelComponent);
                    case 48:
                        return (T) ViewModelComponentImpl.liveChatViewModel(viewModelComponent);
                    case 49:
                        return (T) ViewModelComponentImpl.telneLiaViewModel(viewModelComponent);
                    case 50:
                        return (T) ViewModelComponentImpl.liveDetailViewModel(viewModelComponent);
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
                        return (T) ViewModelComponentImpl.paymentConfirmationViewModel(
                            viewModelComponent);
                    case 68:
                        return (T) ViewModelComponentImpl.paymentHistoryViewModel(
                            viewModelComponent);
                    case 69:
                        return (T) ViewModelComponentImpl.evriVelLeaderBoardViewModel(
                            viewModelComponent);
                    case 72:
                        return (T) ViewModelComponentImpl.profileViewModel(viewModelComponent);
                    case 73:
                        return (T) ViewModelComponentImpl.promotionViewModel(viewModelComponent);
                    case 74:
                        return (T) ViewModelComponentImpl.purchaseHistoryViewModel(
                            viewModelComponent);
                    case 75:
                        return (T) ViewModelComponentImpl.rankingViewModel(viewModelComponent);
                    case 76:
                        return (T) ViewModelComponentImpl.registeredDevicesViewModel(
                            viewModelComponent);
                    case 77:
                        return (T) ViewModelComponentImpl.reminderViewModel(viewModelComponent);
                    case 78:
                        return (T) ViewModelComponentImpl.revampContentDetailViewModel(
                            viewModelComponent);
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
                        return (T) ViewModelComponentImpl.sportsCalendarDetailViewModel(
                            viewModelComponent);
                    case 86:
                        return (T) ViewModelComponentImpl.sportsCalendarViewModel(
                            viewModelComponent);
                    case 87:
                        return (T) ViewModelComponentImpl.sportsVoteViewModel(viewModelComponent);
                    case 88:
                        return (T) ViewModelComponentImpl.streamlineCdpNavigationViewModel(
                            viewModelComponent);
                    case 89:
                        return (T) ViewModelComponentImpl.streamlineEdpNavigationViewModel(
                            viewModelComponent);
                    case 90:
                        return (T) ViewModelComponentImpl.supportViewModel(viewModelComponent);
                    case 91:
                        return (T) ViewModelComponentImpl.tvodContentViewModel(viewModelComponent);
                    case 92:
                        return (T) ViewModelComponentImpl.tvodRefundReasonViewModel(
                            viewModelComponent);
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
                    // Any id without a case lands here. AssertionError is an Error, not an
                    // Exception, so catch (Exception e) around get() will not catch it.
                    default:
                        throw new AssertionError(id);
                }
            }

            /**
             * Handles ids 100 to 106. It is kept apart from createInstanceBelow100 so each switch
             * holds at most 100 cases, which keeps each method body small.
             */
            private T createInstanceFrom100() {
                switch (id) {
                    case 100:
                        return (T) ViewModelComponentImpl.valraLiaViewModel(viewModelComponent);
                    case 101:
                        return (T) ViewModelComponentImpl.webViewModel(viewModelComponent);
                    case 102:
                        return (T) ViewModelComponentImpl.wowPriceIncreaseViewModel(
                            viewModelComponent);
                    case 103:
                        return (T) ViewModelComponentImpl.playerViewModel(viewModelComponent);
                    case 104:
                        return (T) ViewModelComponentImpl.livePlayerViewModel(viewModelComponent);
                    case 105:
                        return (T) ViewModelComponentImpl.castDeviceSelectorViewModel(viewModelComponent);
                    case 106:
                        return (T) ViewModelComponentImpl.evriVelViewModel(viewModelComponent);
                    // Reached for ids 107 to 199, since get() sends the whole range 100 to 199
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
}
