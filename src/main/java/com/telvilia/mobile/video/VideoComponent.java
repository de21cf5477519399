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
import android.app.Service;
import android.view.View;
import com.telvilia.mobile.video.commons.system.ShareInfoReceiver;
import com.telvilia.mobile.video.features.notification.push.CloudMessagingService;
import app.analytics6.AnalyticsTracker;
import analytics.EventLogger;
import app.analytics6.ModelSink;
import api.AccountApi;
import api.AuthApi;
import api.CatalogApi;
import api.ContentApi;
import api.DiscoverApi;
import app.api.DiscoverSearchApi;
import api.DownloadTicketApi;
import api.EventApi;
import app.api.MyListApi;
import api.PlaybackApi;
import app.api.SportsApi;
import concurrency.ConcurrencyModule_ProvideScopeFactory;
import dao.BookmarkDao;
import dao.ContentDetailDao;
import dao.ContinueWatchingDao;
import dao.DataDao;
import app.dao.DownloadDao;
import dao.DownloadHistoryDao;
import dao.EpisodeDao;
import dao.NotificationDao;
import dao.PlayHistoryDao;
import app.dao.ProfileDao;
import dao.ProgressDao;
import dao.RankingDao;
import app.dao.SearchHistoryDao;
import app.dao.SettingsDao;
import app.dao.WatchLaterDao;
import app.di2.AppModule;
import di.AppModule_ProvideAccountManagerFactory;
import di.AppModule_ProvideAccountRepositoryFactory;
import di.AppModule_ProvideAuthRepositoryFactory;
import di.AppModule_ProvideContentFieldRepositoryFactory;
import di.AppModule_ProvideEnvironmentStoreFactory;
import di.AppModule_ProvideEventLoggerFactory;
import di.AppModule_ProvideFeatureFlagsFactory;
import di.AppModule_ProvideHeartbeatManagerFactory;
import di.AppModule_ProvideKeyValueStoreFactory;
import di.AppModule_ProvideMarketingStoreFactory;
import di.AppModule_ProvideModelSinkFactory;
import di.AppModule_ProvideNetConfigStoreFactory;
import di.AppModule_ProvidePrerollManagerFactory;
import di.AppModule_ProvideProfileSettingsFactory;
import di.AppModule_ProvideProfileSettingsStoreFactory;
import di.AppModule_ProvideRemoteConfigRepositoryFactory;
import di.AppModule_ProvideSecureStorageFactory;
import di.AppModule_ProvideSessionManagerFactory;
import di.AppModule_ProvideTermsRepositoryFactory;
import di.AppModule_ProvideUserPreferencesFactory;
import di.ApplicationModule;
import di.ApplicationModule_ProvideApiBaseUrlFactory;
import di.ApplicationModule_ProvideApiClientFactory;
import di.ApplicationModule_ProvideAuthApiClientFactory;
import di.ApplicationModule_ProvideAuthApiFactory;
import di.ApplicationModule_ProvideAuthBaseUrlFactory;
import di.ApplicationModule_ProvideCatalogApiFactory;
import di.ApplicationModule_ProvideCdnBaseUrlFactory;
import di.ApplicationModule_ProvideContentApiFactory;
import di.ApplicationModule_ProvideDefaultEnvironmentFactory;
import di.ApplicationModule_ProvideDeviceApiClientFactory;
import di.ApplicationModule_ProvideDiscoverApiFactory;
import di.ApplicationModule_ProvideDiscoverBaseUrlFactory;
import di.ApplicationModule_ProvideEnvironmentFactory;
import di.ApplicationModule_ProvideEventApiFactory;
import di.ApplicationModule_ProvideFirebaseRemoteConfigFactory;
import di.ApplicationModule_ProvideLicenseBaseUrlFactory;
import di.ApplicationModule_ProvidePlaybackApiFactory;
import di.ApplicationModule_ProvidePublicApiClientFactory;
import di.ApplicationModule_ProvideResponseParserFactory;
import di.ApplicationModule_ProvideWebBaseUrlFactory;
import di.PlayerModule_ProvideMediaItemLoaderFactory;
import di.PlayerModule_ProvidePlayerConfigFactory;
import di.RetainedModule;
import di.ServiceModule;
import di.ServiceModule_ProvideBookmarkDaoFactory;
import di.ServiceModule_ProvideContentDetailDaoFactory;
import di.ServiceModule_ProvideContinueWatchingDaoFactory;
import di.ServiceModule_ProvideDataDaoFactory;
import di.ServiceModule_ProvideDownloadDaoFactory;
import di.ServiceModule_ProvideDownloadHistoryDaoFactory;
import di.ServiceModule_ProvideEpisodeDaoFactory;
import di.ServiceModule_ProvideNotificationDaoFactory;
import di.ServiceModule_ProvidePlayDatabaseFactory;
import di.ServiceModule_ProvidePlayHistoryDaoFactory;
import di.ServiceModule_ProvideProfileDaoFactory;
import di.ServiceModule_ProvideProgressDaoFactory;
import di.ServiceModule_ProvideRankingDaoFactory;
import di.ServiceModule_ProvideSearchHistoryDaoFactory;
import di.ServiceModule_ProvideSettingsDaoFactory;
import di.ServiceModule_ProvideWatchLaterDaoFactory;
import dispatch.DispatcherModule;
import dispatch.DispatcherModule_ProvideDownloadTrackerFactory;
import dispatch.DispatcherModule_ProvidePlaybackPreferencesFactory;
import dispatch.DispatcherModule_ProvidePlaybackReporterFactory;
import downloads.DownloadTracker;
import app.model.Environment;
import http.ResponseParser;
import media.MediaItemLoader;
import network.ApiClient;
import network.ApiService;
import offline.OfflineModule_ProvideLicenseApiFactory;
import offline.OfflineModule_ProvideOfflineApiFactory;
import offline.OfflineRetainedModule;
import offlineapi.LicenseApi;
import offlineapi.OfflineApi;
import playback.PlaybackReporter;
import player.PlayerConfig;
import profile.ProfileSwitcher;
import receivers.ShareInfoReceiverInjector;
import region.RegionResolver;
import repository.AccountRepository;
import repository.AuthRepository;
import app.auth.CastRepository;
import repository.ContentFieldRepository;
import repository.DiscoverRepository;
import repository.MyListRepository;
import repository.ProfileRepository;
import app.auth.RemoteConfigRepository;
import repository.SubscriptionRepository;
import state.AccountManager;
import app.config.ApiConfig;
import state.AppUpdateChecker;
import app.config.DeviceStore;
import app.config.EnvironmentStore;
import state.FeatureFlags;
import app.config.HeartbeatManager;
import app.config.MarketingStore;
import app.config.NetConfigStore;
import state.PlaybackPreferences;
import app.config.PrerollManager;
import app.config.ProfileSettings;
import app.config.ProfileSettingsStore;
import state.SessionManager;
import state.UserPreferences;
import storage.KeyValueStore;
import terms.TermsRepository;
import androidx.fragment.app.Fragment;
import com.telvilia.mobile.video.commons.views.SnackbarController;
import com.telvilia.mobile.video.features.collection.EventCollectionViewModel;
import com.telvilia.mobile.video.features.contentdetail.episode.EpisodeSearchViewModel;
import com.telvilia.mobile.video.features.contentdetail.revamp.RevampContentDetailViewModel;
import com.telvilia.mobile.video.features.cpplayer.CpPlayerModule;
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
import com.telvilia.mobile.video.features.notification.push.CloudMessagingServiceInjector;
import com.telvilia.mobile.video.features.player.EventChannelViewModel;
import com.telvilia.mobile.video.features.ranking.RankingViewModel;
import com.telvilia.mobile.video.features.review.ReviewViewModel;
import com.telvilia.mobile.video.features.search.SearchViewModel;
import com.telvilia.mobile.video.features.tvod.PurchaseHistoryViewModel;
import com.telvilia.mobile.video.features.upcoming.ReminderViewModel;
import javax.inject.Provider;
import abtest.ExperimentManager;
import app.ads.di.AdsModule;
import api.DownloadApi;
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
import dao.ContentDao;
import dao.DownloadEpisodeDao;
import dao.DownloadLicenseDao;
import app.dao.DownloadTicketDao;
import dao.EventDao;
import dao.PlaybackProgressDao;
import dao.PurchaseDao;
import dao.ReminderDao;
import dao.SettingDao;
import dao.WatchHistoryDao;
import detail.ContentDetailRepository;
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
import dispatchers.ProvideIoDispatcherFactory;
import dispatchers.ProvideMainDispatcherFactory;
import download.DownloadRepository;
import feed.FeedViewModel;
import history.WatchHistoryRepository;
import home.HomeRepository;
import live.LiveChannelRepository;
import liveplayer.LivePlayerSource;
import messaging.PushMessageHandler;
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
import repository.PushTokenRepository;
import repository.StreamRepository;
import repository.UserRepository;
import repository.WishlistRepository;
import app.auth.SearchRepository;
import series.SeriesRepository;
import storage.StorageHelper;
import app.auth.AppPreferences;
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
import bookmark.BookmarkStore;
import cache.CacheStore;
import cast.CastManager;
import chat.ChatClient;
import context.ContextProvider;
import app.scope.CoroutineScopeFactory;
import data.CatalogRepository;
import data.ChannelRepository;
import data.ExploreRepository;
import data.GuestRepository;
import data.HistoryRepository;
import data.NoticeRepository;
import data.QueueRepository;
import data.ReviewRepository;
import data.WatchRepository;
import app.di2.ServiceFactory;
import app.di2.VideoViewFactory;
import download.DownloadCache;
import gamification.GamificationScoreViewModel;
import gamification.GamificationShopViewModel;
import gamification.GamificationStampViewModel;
import gamification.GamificationTierViewModel;
import player.usecase.VerificationViewModel;
import image.ImageLoader;
import inject.ScopedProvider;
import manager.AuthManager;
import manager.ConfigManager;
import manager.DataSyncManager;
import manager.DeviceManager;
import manager.OrderManager;
import manager.ProfileManager;
import manager.RegionManager;
import manager.TimeZoneManager;
import manager.VersionManager;
import media.MediaSourceFactory;
import model.Banner;
import model.Catalog;
import model.Feed;
import model.Genre;
import model.Highlight;
import model.Item;
import app.model.Lineup;
import model.Match;
import model.Notice;
import model.Offer;
import model.Page;
import payment.PaymentClient;
import playback.PlaybackConfig;
import playback.PlaybackSession;
import playback.PlaybackSettings;
import remote.RemoteConfigClient;
import serialization.DecoderFactory;
import serialization.ModelDecoder;
import app.ads.di.CmgServiceFactory;
import tracking.ScreenTracker;
import ads.AdTracker;
import contentdetail.ContentDetailCreditsViewModel;
import usecase.AccountUseCase;
import usecase.ContentUseCase;
import usecase.EventUseCase;
import usecase.GenreUseCase;
import usecase.HistoryUseCase;
import usecase.ImageUseCase;
import usecase.KeywordUseCase;
import usecase.QueueUseCase;
import usecase.SubscriptionUseCase;
import usecase.UpdateUseCase;
import usecase.WatchProgressUseCase;
import usecase.WatchlistUseCase;
import com.telvilia.mobile.video.commons.helpers.BottomNavigationViewModel;
import com.telvilia.mobile.video.commons.helpers.NavigationHelper;
import com.telvilia.mobile.video.commons.views.ViewBinder;
import com.telvilia.mobile.video.features.abtest.ABTestViewModel;
import com.telvilia.mobile.video.features.ads.AdsViewModel;
import com.telvilia.mobile.video.features.cast.viewmodels.CastDeviceSelectorViewModel;
import com.telvilia.mobile.video.features.channels.ChannelViewModel;
import com.telvilia.mobile.video.features.channels.cancellation.ChannelUnsubscribeViewModel;
import com.telvilia.mobile.video.features.channels.history.MyChannelsViewModel;
import com.telvilia.mobile.video.features.channels.history.PaymentHistoryViewModel;
import com.telvilia.mobile.video.features.channels.viewmodel.ChannelPageViewModel;
import com.telvilia.mobile.video.features.chat.ChatViewModel;
import com.telvilia.mobile.video.features.chat.LiveChatViewModel;
import com.telvilia.mobile.video.features.collection.AllCategoryViewModel;
import com.telvilia.mobile.video.features.collection.CollectionViewModel;
import com.telvilia.mobile.video.features.connectdevice.ConnectDeviceViewModel;
import com.telvilia.mobile.video.features.contentdetail.ContentDetailViewModel;
import com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.channel.viewmodel.ContentDetailChannelViewModel;
import com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.clips.ContentDetailClipsViewModel;
import com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.episodes.ContentDetailEpisodesViewModel;
import com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.info.ContentDetailInfoViewModel;
import com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.similartitles.ContentDetailSimilarTitlesViewModel;
import com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.ticketing.ContentDetailTicketingViewModel;
import com.telvilia.mobile.video.features.cpplayer.episode.CpEpisodeViewModel;
import com.telvilia.mobile.video.features.discover.SportsVoteViewModel;
import com.telvilia.mobile.video.features.discover.WowPriceIncreaseViewModel;
import com.telvilia.mobile.video.features.download.TicketDetailViewModel;
import com.telvilia.mobile.video.features.eventschedule.EventScheduleViewModel;
import com.telvilia.mobile.video.features.feedback.FeedbackViewModel;
import com.telvilia.mobile.video.features.gamification.club.EvriVelViewModel;
import com.telvilia.mobile.video.features.gamification.leaderboard.EvriVelLeaderBoardViewModel;
import com.telvilia.mobile.video.features.gamification.myreward.MyRewardViewModel;
import com.telvilia.mobile.video.features.gamification.reward.GamificationRewardViewModel;
import com.telvilia.mobile.video.features.garnerel.member.MemberViewModel;
import com.telvilia.mobile.video.features.garnerel.watch.ValraLiaViewModel;
import com.telvilia.mobile.video.features.helpsupport.SupportViewModel;
import com.telvilia.mobile.video.features.legalprivacy.LegalPrivacyViewModel;
import com.telvilia.mobile.video.features.live.calendar.SportsCalendarDetailViewModel;
import com.telvilia.mobile.video.features.live.calendar.SportsCalendarViewModel;
import com.telvilia.mobile.video.features.live.eventdetaillegacy.LegacyEventDetailViewModel;
import com.telvilia.mobile.video.features.live.eventdetaillegacy.tabs.LegacyEventDetailTabBaseViewModel;
import com.telvilia.mobile.video.features.live.league.LeagueDetailViewModel;
import com.telvilia.mobile.video.features.live.league.prevmatches.LeaguePrevMatchesViewModel;
import com.telvilia.mobile.video.features.live.league.ranking.LeagueRankingViewModel;
import com.telvilia.mobile.video.features.live.league.schedule.LeagueScheduleViewModel;
import com.telvilia.mobile.video.features.live.livedetail.LiveDetailViewModel;
import com.telvilia.mobile.video.features.telnelia.TelneLiaViewModel;
import com.telvilia.mobile.video.features.loading.LoadingViewModel;
import com.telvilia.mobile.video.features.login.LoginViewModel;
import com.telvilia.mobile.video.features.main.MainViewModel;
import com.telvilia.mobile.video.features.mylist.MyListViewModel;
import com.telvilia.mobile.video.features.notification.NotificationViewModel;
import com.telvilia.mobile.video.features.onboarding.OnboardingViewModel;
import com.telvilia.mobile.video.features.player.ContentDetailPlayerViewModel;
import com.telvilia.mobile.video.features.player.InPlayerRecoRailViewModel;
import com.telvilia.mobile.video.features.player.LivePlayerViewModel;
import com.telvilia.mobile.video.features.player.NewsViewModel;
import com.telvilia.mobile.video.features.player.PlayerViewModel;
import com.telvilia.mobile.video.features.player.SeasonViewModel;
import com.telvilia.mobile.video.features.player.VodViewModel;
import com.telvilia.mobile.video.features.player.general.GeneralPlayerViewModel;
import com.telvilia.mobile.video.features.profile.ProfileViewModel;
import com.telvilia.mobile.video.features.promotion.PromotionViewModel;
import com.telvilia.mobile.video.features.purchase.MyPurchaseViewModel;
import com.telvilia.mobile.video.features.review.MyReviewViewModel;
import com.telvilia.mobile.video.features.settings.SettingsViewModel;
import com.telvilia.mobile.video.features.splash.SplashViewModel;
import com.telvilia.mobile.video.features.streamline.cdp.StreamlineCDPNavigationViewModel;
import com.telvilia.mobile.video.features.streamline.edp.StreamlineEDPNavigationViewModel;
import com.telvilia.mobile.video.features.testmenu.TestMenuViewModel;
import com.telvilia.mobile.video.features.ticket.MyTicketViewModel;
import com.telvilia.mobile.video.features.tncv2.TncV2ViewModel;
import com.telvilia.mobile.video.features.track.TrackViewModel;
import com.telvilia.mobile.video.features.tvod.CouponDetailViewModel;
import com.telvilia.mobile.video.features.tvod.InputCouponViewModel;
import com.telvilia.mobile.video.features.tvod.MyCouponViewModel;
import com.telvilia.mobile.video.features.tvod.PaymentConfirmationViewModel;
import com.telvilia.mobile.video.features.tvod.TVODContentViewModel;
import com.telvilia.mobile.video.features.tvod.TVODRefundReasonViewModel;
import com.telvilia.mobile.video.features.upcoming.UpcomingViewModel;
import com.telvilia.mobile.video.features.web.views.WebViewModel;
import repository.GroupWatchRepository;
import usecase.GetProfileUseCase;
import app.config.RealtimeDatabaseProvider;
import app.dao.DownloadEventTicketDao;
import app.dao.PreLoginLandingConfigDao;
import app.dao.SearchHistorySettingDao;
import app.dao.TncDao;
import app.di2.ServiceFactory2;
import app.auth.PlayFeedService;
import app.network3.ApiServiceProvider;
import app.network3.NetworkHeaderProvider;
import app.state.StateStore;
import app.tracking.GarneRelLogger;
import com.telvilia.mobile.video.commons.views.LoadingBar;
import com.telvilia.mobile.video.features.cpplayer.CpLocalStorageModule;
import com.telvilia.mobile.video.features.cpplayer.CpRepositoryModule;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import com.telvilia.mobile.video.ServiceComponentBuilder;
import com.telvilia.mobile.video.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import playback.usecases.LoadPlaybackClipAndThenReadyMetadata;
import playback.usecases.LoadPlaybackContentAndThenReadyMetadata;
import playback.usecases.LoadPlaybackLiveContentAndThenReadyLiveMetadata;
import playback.usecases.StartVodPlayback;
import player.usecase.LoadLiveTitleMetaUseCase;
import player.usecase.LoadTitleMetaUseCase;
import account.AccountViewModel;
import app.api.DiscoverService;
import app.api.GamificationService;
import app.api.GarneRelApi;
import app.api.MyListV2Api;
import app.auth.DeviceRepository;
import auth.PlaylistRepository;
import app.config.ExpirableCache;
import config.DeviceInfoStore;
import connectivity.ConnectionStateManager;
import http.HttpClient;
import playback.AccountHelper;
import playback.AdHelper;
import app.playback.PlaybackLumberjackTracker;
import playback.SubtitleHelper;
import app.conviva.WatchedTracker;
import app.conviva.PlaybackErrorReporter;
import app.resources.ContextStringProvider;
import shared.SharedViewModel;
import app.auth.storage.SecurePreferences;
import telemetry.PlaybackHelper;
import telemetry.PlaybackTracker;
import app.download.tracking.DownloadTrackingManager;
import com.telvilia.mobile.video.features.cpplayer.CpPlayerFactory;
import com.telvilia.mobile.video.features.download.DownloadManager;
import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;
import java.util.Map;
import manager.LoginManager;
import ads.AdsRepository;
import app.api.OrderApi;
import app.base.ListFragmentInjector;
import app.base.PlayerFragmentInjector;
import catalog.CatalogItem;
import com.telvilia.mobile.video.commons.helpers.BottomNavigationActivity;
import com.telvilia.mobile.video.features.connectdevice.ConnectDeviceActivity;
import com.telvilia.mobile.video.features.contentdetail.episode.EpisodeSearchActivity;
import com.telvilia.mobile.video.features.cpplayer.CpPlayerVerificationActivity;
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
import app.auth.ContentService;
import app.auth.DiscoverRepositoryImpl;
import data.PlayerSessionRepository;
import data.PlayerSessionRepositoryImpl;
import app.auth.PlaylistRepositoryImpl;
import app.auth.SettingsRepositoryImpl;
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
import app.base.ViewerFragmentInjector;
import app.category.EventCollectionFragment;
import com.telvilia.mobile.video.features.connectdevice.InputLoginCodeFragment;
import com.telvilia.mobile.video.features.connectdevice.ScanQrcodeFragment;
import com.telvilia.mobile.video.features.contentdetail.episode.EpisodeSearchFragment;
import com.telvilia.mobile.video.features.download.DownloadEpisodeFragment;
import com.telvilia.mobile.video.features.download.DownloadFragment;
import com.telvilia.mobile.video.features.eventschedule.EventScheduleFragment;
import com.telvilia.mobile.video.features.garnerel.browser.RoomBrowserFragment;
import com.telvilia.mobile.video.features.garnerel.browser.RoomBrowserFragmentMembersInjector;
import com.telvilia.mobile.video.features.promotion.PromotionFragment;
import com.telvilia.mobile.video.features.tvod.PurchaseHistoryFragment;
import app.contentdetail.ContentDetailFragmentInjector;
import data.Repository;
import data.Store;
import app.contentdetail2.ContentDetailFragment;
import devices.RegisteredDevicesFragment;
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
import app.analytics6.PlaybackTelemetry;
import auth.AuthSession;
import app.auth.NotificationRepository;
import app.base.DetailFragmentInjector;
import app.category.AllCategoryFragment;
import app.category.CollectionFragment;
import channel.page.ChannelPageFragment;
import channelpage.ChannelPageFragmentInjector;
import app.contentdetail.clips.ClipsFragment;
import com.telvilia.mobile.video.features.chat.LiveChatFragment;
import com.telvilia.mobile.video.features.eventschedule.CalendarDetailFragment;
import com.telvilia.mobile.video.features.gamification.myreward.MyRewardFragment;
import com.telvilia.mobile.video.features.garnerel.watch.ValraLiaFragment;
import com.telvilia.mobile.video.features.garnerel.watch.ValraLiaSettingsFragment;
import com.telvilia.mobile.video.features.notification.push.CloudMessagingServiceMembersInjector;
import com.telvilia.mobile.video.features.onboarding.OnboardingFeedLoadingFragment;
import com.telvilia.mobile.video.features.onboarding.OnboardingFragment;
import com.telvilia.mobile.video.features.player.VodPlayerFragment;
import com.telvilia.mobile.video.features.tvod.MyCouponFragment;
import com.telvilia.mobile.video.features.tvod.TvodWowGiftConfirmationFragment;
import com.telvilia.mobile.video.features.web.views.WebViewFragment;
import app.fragment.ContentDetailChannelFragment;
import contentchannel.FragmentMembersInjector;
import data.DataCache;
import data.DataStore;
import app.contentdetail.episodes.EpisodesFragment;
import event.detail.tabs.LegacyHighlightTabFragment;
import event.detail.tabs.LegacyScheduleTabFragment;
import event.detail.tabs.LineupTabFragment;
import app.genrelist.OnboardingFeedFragment;
import app.genrelist.OnboardingFeedFragment2;
import app.genrelist.OnboardingLoadingFragment;
import app.info.PackageNameResolver;
import app.telnelia.TelneLiaFragment;
import live.detail.LiveDetailFragment;
import loginfragment.LoginFragment;
import login.LoginFragmentInjector;
import app.mylist.MyListFragment;
import app.mypurchase.MyPurchaseFragment;
import app.notification.NotificationSettingsFragment;
import payment.history.MyChannelsFragment;
import payment.history.PaymentHistoryFragment;
import playback.PlaybackManager;
import app.profilesettings.SelectionFragment;
import app.profilesettings.SettingsFragment;
import review2.MyReviewFragment;
import review2.ToReviewFragment;
import app.soltalor.RoomMemberFragment;
import settings.SettingsRepository;
import app.streamline.StreamlineNavigationFragment;
import testmenu.TestMenuFragment;
import testmenu.TestMenuInjector;
import testmenu.TestViewsFragment;
import ticket.ui.MyTicketsFragment;
import app.video.upcoming.UpcomingFragment;

/**
 * Holds one provider per binding, plus the module instances that the private factory methods below
 * read. The nested builders create the narrower components and pass this instance in.
 */
public final class VideoComponent extends ServiceComponentBase {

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
    private vn.a_2<DataDao> dataProvider;
    private vn.a_2<RemoteConfigRepository> remoteConfigRepository;
    private vn.a_2<NetConfigStore> netConfigStore;
    private vn.a_2<ContentDetailDao> contentDetailProvider;
    private vn.a_2<HeartbeatManager> heartbeatManager;
    private vn.a_2<ModelSink> modelSink;
    private vn.a_2<ApiService<AccountApi>> accountApiProvider;
    private vn.a_2<RankingDao> rankingProvider;
    private vn.a_2<ApiClient> networkHeaderProvider;
    private vn.a_2<ContentFieldRepository> contentFieldProvider;
    private vn.a_2<ApiService<AuthApi>> authServiceProvider;
    private vn.a_2<ApiService<DownloadTicketApi>> downloadTicketProvider;
    private vn.a_2<TermsRepository> tncProvider;
    private vn.a_2<DownloadDao> downloadDaoProvider;
    private vn.a_2<AnalyticsTracker> analyticsTrackerProvider;
    private vn.a_2<DownloadHistoryDao> downloadHistoryProvider;
    private vn.a_2<SubscriptionRepository> subscriptionRepository;
    private vn.a_2<DownloadTracker> downloadTrackingProvider;
    private vn.a_2<CastRepository> castRepository;
    private vn.a_2<PrerollManager> prerollProvider;
    private vn.a_2<MarketingStore> marketingStore;
    private vn.a_2<ApiService<DiscoverSearchApi>> discoverSearchProvider;
    private vn.a_2<com.telvilia.mobile.video.commons.views.ImageMatrixFactory> imageMatrixFactory;
    private vn.a_2<SearchHistoryDao> searchHistoryProvider;
    private vn.a_2<Environment> environmentProvider;
    private vn.a_2<ApiService<DiscoverApi>> discoverServiceProvider;
    private vn.a_2<ApiService<MyListApi>> myListApiProvider;
    private vn.a_2<ApiService<SportsApi>> sportsApiProvider;
    private vn.a_2<WatchLaterDao> watchLaterProvider;
    private vn.a_2<EnvironmentStore> environmentStore;
    /**
     * Web, CDN, auth and API base URLs and PlayerConfig all read environmentProvider2, while
     * discoverBaseUrl reads environmentProvider, so changing what one of these yields leaves the
     * other group untouched.
     */
    private vn.a_2<Environment> environmentProvider2;
    private vn.a_2<ApiConfig> apiConfigProvider;
    private vn.a_2<DeviceStore> deviceStoreProvider;
    /**
     * Every DAO accessor below opens its DAO from playDatabaseProvider2.get(), never from
     * playDatabase(), so all DAOs share whatever this field yields; playDatabase() only builds one
     * through the factory.
     */
    private vn.a_2<PlayDatabase> playDatabaseProvider2;
    private vn.a_2<SettingsDao> settingsDaoProvider;
    private vn.a_2<ProfileSettings> profileSettingsProvider;
    private vn.a_2<AccountManager> accountManagerProvider;
    private vn.a_2<ProfileSettingsStore> profileSettingsStoreProvider;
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

  private Provider<ServiceHolder<ProfileApi>> profileApiProvider;

  private Provider<ProfileDao> profileDaoProvider;

  private Provider<ReminderDao> reminderDaoProvider;

  private Provider<DownloadEpisodeDao> downloadEpisodeDaoProvider;

  private Provider<PurchaseDao> purchaseDaoProvider;

  private Provider<ApiClient> playbackApiClientProvider;

  private Provider<ServiceHolder<DownloadApi>> downloadApiProvider;

  private Provider<AuthTokenManager> authTokenManagerProvider;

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

  private Provider<ServiceHolder<RankingApi>> rankingApiProvider;

  private Provider<ProfileRepository> profileRepositoryProvider;

  private Provider<ServiceHolder<AccountApi.DeviceApi>> deviceApiProvider;

  private Provider<WishlistRepository> wishlistRepositoryProvider;

  private Provider<DiskCache> httpDiskCacheProvider;

  private Provider<DiskCache> playerDiskCacheProvider;

  private Provider<LocaleStore> localeStoreProvider;

  private Provider<UserSessionStore> userSessionStoreProvider;

  private Provider<LiveRepository> liveRepositoryProvider;

  private Provider<DownloadNotificationManager> downloadNotificationManagerProvider;

  private final NetworkModule networkModule;

  private final ApplicationContextModule applicationContextModule;

  private final DatabaseModule databaseModule;

  private final StorageModule storageModule;

  private final CpPlayerModule cpPlayerModule;

  private final CommerceModule commerceModule;

  private final AdsModule adsModule;
    /**
     * Not final, so these can be assigned after the object exists. Each holds null until it is
     * assigned, and reading one before that gives null rather than a provider.
     */
    private ScopedProvider<GuestRepository> guestRepositoryProvider;
    private ScopedProvider<AccountUseCase> accountUseCaseProvider;
    private ScopedProvider<PlaybackRepository> playbackRepositoryProvider;
    private ScopedProvider<EventLogger> eventLoggerProvider;
    private ScopedProvider<PlaybackConfig> playbackConfigProvider;
    private ScopedProvider<ModelDecoder<Page>> pageDecoderProvider;
    private ScopedProvider<ScreenTracker> screenTrackerProvider;
    private ScopedProvider<QueueUseCase> queueUseCaseProvider;
    private ScopedProvider<AuthManager> authManagerProvider;
    private ScopedProvider<KeywordUseCase> keywordUseCaseProvider;
    private ScopedProvider<NavigationHelper> navigationHelperProvider;
    private ScopedProvider<GenreUseCase> genreUseCaseProvider;
    private ScopedProvider<RemoteConfigClient> remoteConfigClientProvider;
    private ScopedProvider<EventUseCase> eventUseCaseProvider;
    private ScopedProvider<NoticeRepository> noticeRepositoryProvider;
    private ScopedProvider<WatchProgressUseCase> watchProgressUseCaseProvider;
    private ScopedProvider<DecoderFactory> decoderFactoryProvider;
    private ScopedProvider<DataSyncManager> dataSyncManagerProvider;
    private ScopedProvider<ModelDecoder<Banner>> bannerDecoderProvider;
    private ScopedProvider<ModelDecoder<Genre>> genreDecoderProvider;
    private ScopedProvider<BookmarkStore> bookmarkStoreProvider;
    private ScopedProvider<ContentUseCase> contentUseCaseProvider;
    private ScopedProvider<PlaybackSettings> playbackSettingsProvider;
    private ScopedProvider<ImageUseCase> imageUseCaseProvider;
    private ScopedProvider<DeviceManager> deviceManagerProvider;
    private ScopedProvider<PaymentClient> paymentClientProvider;
    private ScopedProvider<ConfigManager> configManagerProvider;
    private ScopedProvider<WatchRepository> watchRepositoryProvider;
    private ScopedProvider<ReviewRepository> reviewRepositoryProvider;
    private ScopedProvider<ModelDecoder<Notice>> noticeDecoderProvider;
    private ScopedProvider<ViewBinder> viewBinderProvider;
    private ScopedProvider<UpdateUseCase> updateUseCaseProvider;
    /**
     * Three fields hold DecoderFactory providers: decoderFactoryProvider, this one and
     * decoderFactoryProvider3. Only the field name tells them apart, so the compiler will not
     * catch one being used where another was meant.
     */
    private ScopedProvider<DecoderFactory> decoderFactoryProvider2;
    private ScopedProvider<QueueRepository> queueRepositoryProvider;
    private ScopedProvider<MediaSourceFactory> mediaSourceFactoryProvider;
    private ScopedProvider<RegionManager> regionManagerProvider;
    private ScopedProvider<ModelDecoder<Feed>> feedDecoderProvider;
    private ScopedProvider<ModelDecoder<Highlight>> highlightDecoderProvider;
    private ScopedProvider<ModelDecoder<Catalog>> catalogDecoderProvider;
    private ScopedProvider<ModelDecoder<Lineup>> lineupDecoderProvider;
    private ScopedProvider<ProfileManager> profileManagerProvider;
    private ScopedProvider<ModelDecoder<Catalog.Entry>> catalogEntryDecoderProvider;
    private ScopedProvider<OrderManager> orderManagerProvider;
    private ScopedProvider<ModelDecoder<Item>> itemDecoderProvider;
    private ScopedProvider<ModelDecoder<Offer>> offerDecoderProvider;
    private ScopedProvider<SubscriptionUseCase> subscriptionUseCaseProvider;
    private ScopedProvider<CatalogRepository> catalogRepositoryProvider;
    /**
     * mediaSourceFactoryProvider, this field and mediaSourceFactoryProvider3 all hold
     * MediaSourceFactory providers. Only the name separates them, so swapping one for another
     * still compiles.
     */
    private ScopedProvider<MediaSourceFactory> mediaSourceFactoryProvider2;
    private ScopedProvider<VersionManager> versionManagerProvider;
    private ScopedProvider<MediaSourceFactory> mediaSourceFactoryProvider3;
    private ScopedProvider<EventRepository> eventRepositoryProvider;
    private ScopedProvider<ModelDecoder<Match>> matchDecoderProvider;
    private ScopedProvider<CacheStore> cacheStoreProvider;
    /**
     * This field and cacheStoreProvider both hold CacheStore providers and differ only by name. A
     * mix-up between the two still compiles.
     */
    private ScopedProvider<CacheStore> cacheStoreProvider2;
    private ScopedProvider<DecoderFactory> decoderFactoryProvider3;
    private ScopedProvider<HistoryRepository> historyRepositoryProvider;
    private ScopedProvider<DownloadTracker> downloadTrackerProvider;
    private ScopedProvider<HistoryUseCase> historyUseCaseProvider;
    private ScopedProvider<DownloadCache.Factory> downloadCacheFactoryProvider;
    private ScopedProvider<WatchlistUseCase> watchlistUseCaseProvider;
    private ScopedProvider<CastManager> castManagerProvider;
    private ScopedProvider<ExploreRepository> exploreRepositoryProvider;
    private ScopedProvider<ChatClient> chatClientProvider;
    private ScopedProvider<AccountRepository> accountRepositoryProvider;
    private ScopedProvider<ImageLoader> imageLoaderProvider;
    private ScopedProvider<PlaybackSession> playbackSessionProvider;
    private ScopedProvider<SessionManager> sessionManagerProvider;
    private ScopedProvider<PlaybackPreferences> playbackPreferencesProvider;
    private ScopedProvider<TimeZoneManager> timeZoneManagerProvider;
    private ScopedProvider<SearchRepository> searchRepositoryProvider;
    private ScopedProvider<AdTracker> adTrackerProvider;
    /**
     * Several fields share a type: five cache.Cache providers (content, channel, player, search,
     * user). Because the type is the same, the compiler cannot catch a swap between them, so keep
     * each binding on the field whose name matches its use.
     */
    private vn.a_2<cache.Cache> contentCacheProvider;
    private vn.a_2<cache.TypedCache<config.AppConfig>> appConfigCacheProvider;
    private vn.a_2<cache.Cache> channelCacheProvider;
    private vn.a_2<cache.TypedCache<config.UserConfig>> userConfigCacheProvider;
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
    private vn.a_2<datasource.WalletDataSource> walletDataSourceProvider;
    private vn.a_2<datasource.SplashDataSource> splashDataSourceProvider;
    private vn.a_2<cache.TypedCache<entity.SettingEntity>> settingEntityCacheProvider;
    private vn.a_2<com.telvilia.mobile.video.commons.views.ToastManager> toastManagerProvider;
    private vn.a_2<usecase.GetTermsUseCase> getTermsUseCaseProvider;
    private vn.a_2<cache.Cache> searchCacheProvider;
    private vn.a_2<datasource.QualityDataSource> qualityDataSourceProvider;
    private vn.a_2<cache.TypedCache<entity.CouponEntity>> couponEntityCacheProvider;
    private vn.a_2<cache.TypedCache<entity.PurchaseEntity>> purchaseEntityCacheProvider;
    private vn.a_2<repository.PurchaseRepository> purchaseRepositoryProvider;
    private vn.a_2<cache.TypedCache<entity.HistoryEntity>> historyEntityCacheProvider;
    private vn.a_2<cache.TypedCache<entity.TermsEntity>> termsEntityCacheProvider;
    private vn.a_2<usecase.GetBrinoFenUseCase> getBrinoFenUseCaseProvider;
    private vn.a_2<datasource.KeywordDataSource> keywordDataSourceProvider;
    private vn.a_2<repository.NotificationRepository> notificationRepositoryProvider;
    private vn.a_2<ApiClient> mediaApiClientProvider;
    private vn.a_2<datasource.EntitlementDataSource> entitlementDataSourceProvider;
    private vn.a_2<cache.TypedCache<entity.SearchEntity>> searchEntityCacheProvider;
    private vn.a_2<api.ApiService> apiServiceProvider;
    private vn.a_2<api.ApiService> authApiServiceProvider;
    private vn.a_2<datasource.HistoryDataSource> historyDataSourceProvider;
    private vn.a_2<cache.Cache> userCacheProvider;
    private vn.a_2<datasource.SupportDataSource> supportDataSourceProvider;
    private vn.a_2<t3.k_2> workManagerProvider;
    private vn.a_2<usecase.GetCategoriesUseCase> getCategoriesUseCaseProvider;
    private vn.a_2<t3.c_2.a_2> workConfigurationBuilderProvider;
    private vn.a_2<usecase.GetBannersUseCase> getBannersUseCaseProvider;
    private vn.a_2<mc.b> remoteLoggerProvider;
    private vn.a_2<datasource.ProfileDataSource> profileDataSourceProvider;
    private vn.a_2<sc.a_2> crashReporterProvider;
    private vn.a_2<datasource.MyListDataSource> myListDataSourceProvider;
    private vn.a_2<preference.UserPreferences> userPreferencesProvider;
    private vn.a_2<repository.TicketRepository> ticketRepositoryProvider;
    private vn.a_2<datasource.ReminderDataSource> reminderDataSourceProvider;
    private final coroutines.CoroutineScopeModule coroutineScopeModule;
  /**
   * Application-wide providers. View models reach them through the component reference, never
   * through the retained component.
   */
  private Provider<PreLoginLandingConfigDao> preLoginLandingConfigDaoProvider;

  private Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  private Provider<NetConfigStore> netConfigStoreProvider;

  private Provider<GarneRelLogger> garneRelLoggerProvider;

  private Provider<DownloadEventTicketDao> downloadEventTicketDaoProvider;

  private Provider<RealtimeDatabaseProvider> realtimeDatabaseProvider;

  private Provider<TncDao> tncDaoProvider;

  private Provider<NetworkHeaderProvider> authProvider;

  private Provider<LoadingBar> provideLoadingBarProvider;

  private Provider<NetworkHeaderProvider> headerProvider;

  private Provider<ApiServiceProvider<PlayFeedService>> providePlayFeedServiceProvider;

  private Provider<HeartbeatManager> heartbeatManagerProvider;

  private Provider<SearchHistorySettingDao> searchHistorySettingDaoProvider;

  private Provider<StateStore> stateStoreProvider;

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

  private vn.a_2<EnvironmentStore> environmentStoreProvider;

  /**
   * One of two HttpClient holders. Keep it distinct from secondaryHttpClientProvider.
   */
  private vn.a_2<HttpClient> primaryHttpClientProvider;

  private vn.a_2<PlaylistRepository> playlistRepositoryProvider;

  private vn.a_2<HttpClient> secondaryHttpClientProvider;

  private vn.a_2<ApiClient<ReviewApi>> reviewApiClientProvider;

  /**
   * One of two ExpirableCache holders. Keep it distinct from secondaryCacheProvider.
   */
  private vn.a_2<ExpirableCache> primaryCacheProvider;

  private vn.a_2<ExpirableCache> secondaryCacheProvider;

  private vn.a_2<DeviceInfoStore> deviceInfoStoreProvider;

  private vn.a_2<ServiceFactory> secondaryServiceFactoryProvider;

  private vn.a_2<WatchLaterDao> watchLaterDaoProvider;

  private vn.a_2<DownloadTrackingManager> downloadTrackingManagerProvider;

  private vn.a_2<ModelSink> modelSinkProvider;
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
    private Provider<store.ObjectStore<state.UserProfile>> userProfileStoreProvider;
    private Provider<repository.DownloadRepository> downloadRepositoryProvider;
    private Provider<store.ObjectStore<state.PlaybackState>> playbackStateStoreProvider;
    private Provider<api.AuthApi> authApiProvider;
    private Provider<api.ChannelApi> channelApiProvider;
    private Provider<tracking.TrackingLogger> trackingLoggerProvider;
    private Provider<player.PlayerFactory> playerFactoryProvider;
    private Provider<store.ObjectStore<state.WatchHistory>> watchHistoryStoreProvider;
    private Provider<repository.CouponRepository> couponRepositoryProvider;
    private Provider<api.LiveApi> liveApiProvider;
    private Provider<LoginManager> loginManagerProvider;
    private Provider<store.ObjectStore<state.AppConfig>> appConfigStoreProvider;
    private Provider<store.ObjectStore<state.DownloadState>> downloadStateStoreProvider;
    private Provider<cast.CastController> castControllerProvider;
    private Provider<repository.BannerRepository> bannerRepositoryProvider;
    private Provider<player.PlayerPool> playerPoolProvider;
    private Provider<repository.ConfigRepository> configRepositoryProvider;
    private Provider<ads.AdLoader> adLoaderProvider;
    private Provider<manager.CacheManager> cacheManagerProvider;
    private Provider<store.ObjectStore<state.SearchHistory>> searchHistoryStoreProvider;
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
    private Provider<api.CouponApi> couponApiProvider;
    /**
     * This is the HttpClient kept apart from the auth and download clients. Choosing it where
     * authHttpClientProvider is meant sends requests through a different client.
     */
    private Provider<HttpClient> defaultHttpClientProvider;
    private Provider<HttpClient> authHttpClientProvider;
    private Provider<api.CatalogApi> catalogApiProvider;
    private Provider<store.ObjectStore<state.RewardState>> rewardStateStoreProvider;
    private Provider<remote.ServiceFactory> serviceFactoryProvider;
    /**
     * This ServiceFactory has the same type as serviceFactoryProvider. The two are told apart only
     * by field.
     */
    private Provider<remote.ServiceFactory> authServiceFactoryProvider;
    private Provider<store.PreferenceStore> debugPreferenceStoreProvider;
    private Provider<gamification.DatabaseAccess> databaseAccessProvider;
    private Provider<media.MediaLoader> mediaLoaderProvider;
    private Provider<media.MediaRequest.Builder> mediaRequestBuilderProvider;
    private Provider<repository.MyListRepository> myListRepositoryProvider;
    private Provider<api.ConfigApi> configApiProvider;
    private Provider<work.WorkScheduler> workSchedulerProvider;
    private Provider<player.DrmHelper> drmHelperProvider;
    private Provider<manager.TokenManager> tokenManagerProvider;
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
    private final image.ImageModule imageModule;
    private final config.ConfigModule configModule;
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

  /**
   * The implementation and its interface type each have their own provider field. A change to how
   * the player session repository is built has to keep both fields in step.
   */
  private vn.a_2<PlayerSessionRepositoryImpl> playerSessionRepositoryImplProvider;

  private vn.a_2<PlayerSessionRepository> playerSessionRepositoryProvider;

  private vn.a_2<ImageMatrixFactory> imageMatrixFactoryProvider;

  private vn.a_2<ResponseMapper> detailMapperProvider;

  private vn.a_2<ItemMapper<ContentCard>> contentCardMapperProvider;

  private vn.a_2<ItemMapper<ProgramCard>> programCardMapperProvider;

  /**
   * As with the player session repository, the playlist repository has separate provider fields
   * for the implementation and the interface.
   */
  private vn.a_2<PlaylistRepositoryImpl> playlistRepositoryImplProvider;

  private vn.a_2<ItemMapper<EpisodeCard>> episodeCardMapperProvider;

  private vn.a_2<ItemMapper<SportsCard>> sportsCardMapperProvider;

  private vn.a_2<SettingsRepositoryImpl> settingsRepositoryImplProvider;

  private vn.a_2<ItemMapper<PromotionCard>> promotionCardMapperProvider;

  private vn.a_2<ResponseMapper> searchMapperProvider;

  private vn.a_2<AdsRepository> adsRepositoryProvider;

  private vn.a_2<OrderApi> orderApiProvider;

  private vn.a_2<SearchHistoryStore.Builder> searchHistoryStoreBuilderProvider;

  private vn.a_2<PushNotificationHelper> pushNotificationHelperProvider;

  private vn.a_2<OAuthConfig> oAuthConfigProvider;

  private vn.a_2<HttpApi> httpApiProvider;

  private vn.a_2<DiscoverRepositoryImpl> discoverRepositoryImplProvider;

  private vn.a_2<Repository> repositoryProvider;

  private vn.a_2<Store<ItemModel>> itemStoreProvider;

  private vn.a_2<AppService> appServiceProvider;

  private final xl.a_2 contextModule;

  private final FeatureModule featureModule;

    private vn.a_2<SettingsRepository> settingsRepositoryProvider;

    private vn.a_2<AuthSession> authSessionProvider;

    private vn.a_2<DataCache> dataCacheProvider;

    private vn.a_2<PlaybackManager> playbackManagerProvider;

    private vn.a_2<DataStore<UserPreferences>> userPreferencesStoreProvider;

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
        /**
         * Always this instance. It gives nested objects one reference to the activity-level
         * component.
         */
        private final ActivityComponentImpl activityComponent = this;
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

    private vn.a_2<SharedViewModel> sharedViewModelProvider;

    private vn.a_2<LeagueDetailViewModel> leagueDetailViewModelProvider;

    private vn.a_2<TelneLiaViewModel> telneLiaViewModelProvider;

    private vn.a_2<ValraLiaViewModel> valraLiaViewModelProvider;

    private vn.a_2<WebViewModel> webViewModelProvider;

    private vn.a_2<WowPriceIncreaseViewModel> wowPriceIncreaseViewModelProvider;

    private vn.a_2<MyChannelsViewModel> myChannelsViewModelProvider;

    private vn.a_2<MyCouponViewModel> myCouponViewModelProvider;

    private vn.a_2<ChannelUnsubscribeViewModel> channelUnsubscribeViewModelProvider;

    private vn.a_2<ChannelViewModel> channelViewModelProvider;

    private vn.a_2<MyPurchaseViewModel> myPurchaseViewModelProvider;

    private vn.a_2<ChatViewModel> chatViewModelProvider;

    private vn.a_2<MyReviewViewModel> myReviewViewModelProvider;

    private vn.a_2<CollectionViewModel> collectionViewModelProvider;

    private vn.a_2<MyRewardViewModel> myRewardViewModelProvider;

    private vn.a_2<ConnectDeviceViewModel> connectDeviceViewModelProvider;

    private vn.a_2<MyTicketViewModel> myTicketViewModelProvider;

    private vn.a_2<ContentDetailChannelViewModel> contentDetailChannelViewModelProvider;

    private vn.a_2<ConnectionStateManager> connectionStateManagerProvider;

    private vn.a_2<ContentDetailSimilarTitlesViewModel> contentDetailSimilarTitlesViewModelProvider;

    private vn.a_2<ContentDetailViewModel> contentDetailViewModelProvider;

    private final ActivityRetainedComponentImpl activityComponent;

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
        /**
         * Static nested class, so there is no hidden link to an enclosing VideoComponent. It
         * reaches the application graph only through the component field below, which the
         * constructor sets. These fields are not final, so they can be assigned after
         * construction. Each holds null until it is assigned.
         */
        private ScopedProvider<EventScheduleViewModel> eventScheduleViewModelProvider;
        private ScopedProvider<SeasonViewModel> seasonViewModelProvider;
        private ScopedProvider<FeedbackViewModel> feedbackViewModelProvider;
        private ScopedProvider<SettingsViewModel> settingsViewModelProvider;
        private ScopedProvider<GamificationRewardViewModel> gamificationRewardViewModelProvider;
        private ScopedProvider<SplashViewModel> splashViewModelProvider;
        private ScopedProvider<GamificationScoreViewModel> gamificationScoreViewModelProvider;
        private ScopedProvider<SportsCalendarDetailViewModel> sportsCalendarDetailViewModelProvider;
        private ScopedProvider<GamificationShopViewModel> gamificationShopViewModelProvider;
        private ScopedProvider<SportsCalendarViewModel> sportsCalendarViewModelProvider;
        private ScopedProvider<GamificationStampViewModel> gamificationStampViewModelProvider;
        private ScopedProvider<SportsVoteViewModel> sportsVoteViewModelProvider;
        private ScopedProvider<GamificationTierViewModel> gamificationTierViewModelProvider;
        private ScopedProvider<StreamlineCDPNavigationViewModel> streamlineCDPNavigationViewModelProvider;
        private ScopedProvider<StreamlineEDPNavigationViewModel> streamlineEDPNavigationViewModelProvider;
        private ScopedProvider<InputCouponViewModel> inputCouponViewModelProvider;
        private ScopedProvider<TVODContentViewModel> tVODContentViewModelProvider;
        private ScopedProvider<TVODRefundReasonViewModel> tVODRefundReasonViewModelProvider;
        private ScopedProvider<LeaguePrevMatchesViewModel> leaguePrevMatchesViewModelProvider;
        private ScopedProvider<TestMenuViewModel> testMenuViewModelProvider;
        private ScopedProvider<LeagueRankingViewModel> leagueRankingViewModelProvider;
        private ScopedProvider<TicketDetailViewModel> ticketDetailViewModelProvider;
        private ScopedProvider<LeagueScheduleViewModel> leagueScheduleViewModelProvider;
        private ScopedProvider<TncV2ViewModel> tncV2ViewModelProvider;
        private ScopedProvider<LegacyEventDetailTabBaseViewModel> legacyEventDetailTabBaseViewModelProvider;
        private ScopedProvider<TrackViewModel> trackViewModelProvider;
        private ScopedProvider<UpcomingViewModel> upcomingViewModelProvider;
        private ScopedProvider<VerificationViewModel> verificationViewModelProvider;
        private ScopedProvider<LiveChatViewModel> liveChatViewModelProvider;
        private ScopedProvider<VodViewModel> vodViewModelProvider;
        private ScopedProvider<LiveDetailViewModel> liveDetailViewModelProvider;
        private ScopedProvider<LivePlayerViewModel> livePlayerViewModelProvider;
        private ScopedProvider<ABTestViewModel> aBTestViewModelProvider;
        private ScopedProvider<LoadingViewModel> loadingViewModelProvider;
        private ScopedProvider<AdsViewModel> adsViewModelProvider;
        private ScopedProvider<LoginViewModel> loginViewModelProvider;
        private ScopedProvider<AllCategoryViewModel> allCategoryViewModelProvider;
        private ScopedProvider<MainViewModel> mainViewModelProvider;
        private ScopedProvider<BottomNavigationViewModel> bottomNavigationViewModelProvider;
        private ScopedProvider<MemberViewModel> memberViewModelProvider;
        private ScopedProvider<CastDeviceSelectorViewModel> castDeviceSelectorViewModelProvider;
        private ScopedProvider<ContentDetailCreditsViewModel> contentDetailCreditsViewModelProvider;
        private ScopedProvider<OnboardingViewModel> onboardingViewModelProvider;
        /**
         * Written fully qualified because the OnboardingViewModel import above already claims that
         * simple name for the features.onboarding class. This field holds the v2 class. If the
         * import changes, the type of the field above it changes with it, but this one does not.
         */
        private ScopedProvider<com.telvilia.mobile.video.features.onboarding.v2.OnboardingViewModel> onboardingV2ViewModelProvider;
        private ScopedProvider<ContentDetailInfoViewModel> contentDetailInfoViewModelProvider;
        private ScopedProvider<PaymentConfirmationViewModel> paymentConfirmationViewModelProvider;
        private ScopedProvider<PaymentHistoryViewModel> paymentHistoryViewModelProvider;
        private ScopedProvider<EvriVelViewModel> evriVelViewModelProvider;
        private ScopedProvider<PlayerViewModel> playerViewModelProvider;
        private ScopedProvider<CouponDetailViewModel> couponDetailViewModelProvider;
        private ScopedProvider<ProfileViewModel> profileViewModelProvider;
        private ScopedProvider<CpEpisodeViewModel> cpEpisodeViewModelProvider;
        private ScopedProvider<PromotionViewModel> promotionViewModelProvider;
        /**
         * Like the outer self field, this is assigned before the constructor body runs. It already
         * points at this instance when initialize and initialize2 execute.
         */
        private final ViewModelComponentImpl self = this;
        private final RetainedComponentImpl retainedComponent;

        /**
         * Private, so only code inside VideoComponent can create one. Each instance has its own
         * provider fields, so two SavedStateHandles never share a provider field here.
         */
        private ViewModelComponentImpl(VideoComponent component, RetainedComponentImpl retainedComponent, SavedStateHandle savedStateHandle) {
            this.component = component;
            this.retainedComponent = retainedComponent;
            this.savedStateHandle = savedStateHandle;
            // Keep the three assignments above these calls. Java runs the body in order, so if the
            // calls moved up, any provider they build that reads component, retainedComponent or
            // savedStateHandle would see null. initialize runs first, so whatever it assigns is
            // already in place when initialize2 runs, but not the other way round.
            initialize(savedStateHandle);
            initialize2(savedStateHandle);
        }

    private Provider<EnvironmentViewModel> environmentViewModelProvider;

    private Provider<RegisteredDevicesViewModel> registeredDevicesViewModelProvider;

    private Provider<ReminderViewModel> reminderViewModelProvider;

    private Provider<SavedStateHandle> savedStateHandleProvider;

    private Provider<RevampContentDetailViewModel> revampContentDetailViewModelProvider;

    private Provider<EventDetailTabBaseViewModel> eventDetailTabBaseViewModelProvider;

    private Provider<ReviewViewModel> reviewViewModelProvider;

    private Provider<FeedViewModel> feedViewModelProvider;

    private Provider<RoomCreationViewModel> roomCreationViewModelProvider;

    private Provider<EventDetailViewModel> eventDetailViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;
    }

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

    /**
     * This and the accessors below go through their factory on every call; nothing in this class
     * keeps the result, so two calls can yield two objects unless the factory itself reuses one.
     */
    private AccountRepository accountRepository() {
        return AppModule_ProvideAccountRepositoryFactory.provideAccountRepository(appModule, accountApiProvider.get(), accountManagerProvider.get(), deviceStoreProvider.get());
    }

    private PlayHistoryDao playHistoryDao() {
        return ServiceModule_ProvidePlayHistoryDaoFactory.providePlayHistoryDao(serviceModule, playDatabaseProvider2.get());
    }

    private PlaybackPreferences playbackPreferences() {
        return DispatcherModule_ProvidePlaybackPreferencesFactory.providePlaybackPreferences(dispatcherModule, xl.c_2.a(applicationContext));
    }

    private PlayDatabase playDatabase() {
        return ServiceModule_ProvidePlayDatabaseFactory.providePlayDatabase(serviceModule, xl.c_2.a(applicationContext));
    }

    private Environment environment() {
        return ApplicationModule_ProvideEnvironmentFactory.provideEnvironment(applicationModule, environmentStore.get());
    }

    /**
     * Four accessors return ApiClient. This one and authApiClient take API config, profile
     * settings store and device store; publicApiClient leaves out the device store;
     * deviceApiClient takes only the device store. Since the type is the same, passing the wrong
     * one still compiles.
     */
    private ApiClient apiClient() {
        return ApplicationModule_ProvideApiClientFactory.provideApiClient(applicationModule, apiConfigProvider.get(), profileSettingsStoreProvider.get(), deviceStoreProvider.get());
    }

    /**
     * The only base URL that reads environmentProvider; the others read environmentProvider2.
     */
    private String discoverBaseUrl() {
        return ApplicationModule_ProvideDiscoverBaseUrlFactory.provideDiscoverBaseUrl(applicationModule, environmentProvider.get());
    }

    private String webBaseUrl() {
        return ApplicationModule_ProvideWebBaseUrlFactory.provideWebBaseUrl(applicationModule, environmentProvider2.get());
    }

    private ApiClient deviceApiClient() {
        return ApplicationModule_ProvideDeviceApiClientFactory.provideDeviceApiClient(applicationModule, deviceStoreProvider.get());
    }

    private MyListRepository myListRepository() {
        return new MyListRepository(myListApiProvider.get(), watchLaterProvider.get(), settingsDaoProvider.get(),
                accountManagerProvider.get(), profileSettingsProvider.get(), deviceStoreProvider.get());
    }

    private DiscoverRepository discoverRepository() {
        return new DiscoverRepository(accountManagerProvider.get(), discoverServiceProvider.get(),
                profileSettingsProvider.get(), deviceStoreProvider.get(), myListApiProvider.get());
    }

    private PrerollManager prerollManager() {
        return AppModule_ProvidePrerollManagerFactory.providePrerollManager(appModule, xl.c_2.a(applicationContext),
                remoteConfigRepository.get(), accountManagerProvider.get());
    }

    private DownloadDao downloadDao() {
        return ServiceModule_ProvideDownloadDaoFactory.provideDownloadDao(serviceModule, playDatabaseProvider2.get());
    }

    private BookmarkDao bookmarkDao() {
        return ServiceModule_ProvideBookmarkDaoFactory.provideBookmarkDao(serviceModule, playDatabaseProvider2.get());
    }

    private EpisodeDao episodeDao() {
        return ServiceModule_ProvideEpisodeDaoFactory.provideEpisodeDao(serviceModule, playDatabaseProvider2.get());
    }

    private DataDao dataDao() {
        return ServiceModule_ProvideDataDaoFactory.provideDataDao(serviceModule, playDatabaseProvider2.get());
    }

    private ProgressDao progressDao() {
        return ServiceModule_ProvideProgressDaoFactory.provideProgressDao(serviceModule, playDatabaseProvider2.get());
    }

    /**
     * This builds a RemoteConfigRepository through the factory. featureFlags, prerollManager,
     * newNetConfigStore, newHeartbeatManager and appUpdateChecker read the remoteConfigRepository
     * field instead, so they do not see an instance built by this call.
     */
    private RemoteConfigRepository newRemoteConfigRepository() {
        return AppModule_ProvideRemoteConfigRepositoryFactory.provideRemoteConfigRepository(appModule, remoteConfigProvider.get(),
                deviceStoreProvider.get(), environmentStore.get(), dataProvider.get());
    }

    private DownloadTracker downloadTracker() {
        return DispatcherModule_ProvideDownloadTrackerFactory.provideDownloadTracker(dispatcherModule, modelSink.get(),
                accountManagerProvider.get(), trackingConfigProvider.get());
    }

    private SearchHistoryDao searchHistoryDao() {
        return ServiceModule_ProvideSearchHistoryDaoFactory.provideSearchHistoryDao(serviceModule, playDatabaseProvider2.get());
    }

    private EnvironmentStore newEnvironmentStore() {
        return AppModule_ProvideEnvironmentStoreFactory.provideEnvironmentStore(appModule, xl.c_2.a(applicationContext));
    }

    private NotificationDao notificationDao() {
        return ServiceModule_ProvideNotificationDaoFactory.provideNotificationDao(serviceModule, playDatabaseProvider2.get());
    }

    private FeatureFlags featureFlags() {
        return AppModule_ProvideFeatureFlagsFactory.provideFeatureFlags(appModule, remoteConfigRepository.get());
    }

    /**
     * secureStorage and keyValueStore both return KeyValueStore; only this one also takes a key
     * from secureStorageKeyProvider. Because the types match, the compiler will not catch one used
     * where the other is meant.
     */
    private KeyValueStore secureStorage() {
        return AppModule_ProvideSecureStorageFactory.provideSecureStorage(appModule, xl.c_2.a(applicationContext), secureStorageKeyProvider.get());
    }

    private KeyValueStore keyValueStore() {
        return AppModule_ProvideKeyValueStoreFactory.provideKeyValueStore(appModule, xl.c_2.a(applicationContext));
    }

    private SettingsDao settingsDao() {
        return ServiceModule_ProvideSettingsDaoFactory.provideSettingsDao(serviceModule, playDatabaseProvider2.get());
    }

    /**
     * Depends on netConfigStore, which in turn (see newNetConfigStore) needs the key-value store
     * and the remote config repository, so all three must be resolvable before a session manager
     * can be built.
     */
    private SessionManager sessionManager() {
        return AppModule_ProvideSessionManagerFactory.provideSessionManager(appModule, accountManagerProvider.get(), netConfigStore.get());
    }

    private ProfileSettings profileSettings() {
        return AppModule_ProvideProfileSettingsFactory.provideProfileSettings(appModule, xl.c_2.a(applicationContext),
                settingsDaoProvider.get(), profileDefaultsProvider.get());
    }

    private FirebaseRemoteConfig firebaseRemoteConfig() {
        return ApplicationModule_ProvideFirebaseRemoteConfigFactory.provideFirebaseRemoteConfig(applicationModule, xl.c_2.a(applicationContext));
    }

    private ProfileRepository profileRepository() {
        return new ProfileRepository(profileSettingsProvider.get(), accountManagerProvider.get());
    }

    private String cdnBaseUrl() {
        return ApplicationModule_ProvideCdnBaseUrlFactory.provideCdnBaseUrl(applicationModule, environmentProvider2.get());
    }

    private ProfileDao profileDao() {
        return ServiceModule_ProvideProfileDaoFactory.provideProfileDao(serviceModule, playDatabaseProvider2.get());
    }

    private HeartbeatManager newHeartbeatManager() {
        return AppModule_ProvideHeartbeatManagerFactory.provideHeartbeatManager(appModule, heartbeatApiProvider.get(),
                remoteConfigRepository.get(), heartbeatSchedulerProvider.get());
    }

    private ProfileSettingsStore profileSettingsStore() {
        return AppModule_ProvideProfileSettingsStoreFactory.provideProfileSettingsStore(appModule, keyValueStoreProvider.get());
    }

    private UserPreferences userPreferences() {
        return AppModule_ProvideUserPreferencesFactory.provideUserPreferences(appModule, keyValueStoreProvider.get(), accountManagerProvider.get());
    }

    private PlaybackReporter playbackReporter() {
        return DispatcherModule_ProvidePlaybackReporterFactory.providePlaybackReporter(dispatcherModule, modelSink.get(),
                accountManagerProvider.get(), playerEventsProvider.get(), trackingConfigProvider.get());
    }

    /**
     * The receiver is created outside this component; this only sets the share tracker on it and
     * returns the same object.
     */
    @CanIgnoreReturnValue
    private ShareInfoReceiver injectShareInfoReceiver(ShareInfoReceiver receiver) {
        ShareInfoReceiverInjector.injectShareTracker(receiver, shareTrackerProvider.get());
        return receiver;
    }

    private MediaItemLoader mediaItemLoader() {
        return PlayerModule_ProvideMediaItemLoaderFactory.provideMediaItemLoader(sessionTrackerProvider.get());
    }

    private AppUpdateChecker appUpdateChecker() {
        return new AppUpdateChecker(xl.c_2.a(applicationContext), remoteConfigRepository.get(), appVersionProvider.get());
    }

    /**
     * Eighteen dependencies passed by position in the factory's parameter order; a new one must go
     * in at its matching position.
     */
    private ContentFieldRepository contentFieldRepository() {
        return AppModule_ProvideContentFieldRepositoryFactory.provideContentFieldRepository(appModule, accountApiProvider.get(),
                contentSourceProvider.get(), contentCacheProvider.get(), watchLaterProvider.get(), settingsDaoProvider.get(),
                profileSettingsStoreProvider.get(), accountManagerProvider.get(), deviceStoreProvider.get(),
                apiConfigProvider.get(), profileSettingsProvider.get(),
                featureFlagsProvider.get(), marketingStore.get(), downloadManagerProvider.get(), contentDetailProvider.get(),
                rankingProvider.get(), playbackReporterProvider.get(), userPreferencesProvider.get(), sessionStateProvider.get());
    }

    private ModelSink newModelSink() {
        return AppModule_ProvideModelSinkFactory.provideModelSink(appModule, modelSinkConfigProvider.get());
    }

    private WatchLaterDao watchLaterDao() {
        return ServiceModule_ProvideWatchLaterDaoFactory.provideWatchLaterDao(serviceModule, playDatabaseProvider2.get());
    }

    private MarketingStore newMarketingStore() {
        return AppModule_ProvideMarketingStoreFactory.provideMarketingStore(appModule, xl.c_2.a(applicationContext));
    }

    private ContinueWatchingDao continueWatchingDao() {
        return ServiceModule_ProvideContinueWatchingDaoFactory.provideContinueWatchingDao(serviceModule, playDatabaseProvider2.get());
    }

    private String authBaseUrl() {
        return ApplicationModule_ProvideAuthBaseUrlFactory.provideAuthBaseUrl(applicationModule, environmentProvider2.get());
    }

    private EventLogger eventLogger() {
        return AppModule_ProvideEventLoggerFactory.provideEventLogger(appModule, accountManagerProvider.get(), environmentStore.get(),
                sessionTrackerProvider.get(), deviceStoreProvider.get());
    }

    /**
     * userAgent() is called anew on every call, here and in every ApiService accessor below; the
     * terms repository talks through authServiceProvider, not through authApiService().
     */
    private TermsRepository termsRepository() {
        return AppModule_ProvideTermsRepositoryFactory.provideTermsRepository(appModule, authServiceProvider.get(),
                profileSettingsStoreProvider.get(), userAgent());
    }

    private DownloadHistoryDao downloadHistoryDao() {
        return ServiceModule_ProvideDownloadHistoryDaoFactory.provideDownloadHistoryDao(serviceModule, playDatabaseProvider2.get());
    }

    private AccountManager accountManager() {
        return AppModule_ProvideAccountManagerFactory.provideAccountManager(appModule, keyValueStoreProvider.get());
    }

    private RankingDao rankingDao() {
        return ServiceModule_ProvideRankingDaoFactory.provideRankingDao(serviceModule, playDatabaseProvider2.get());
    }

    private ProfileSwitcher profileSwitcher() {
        return new ProfileSwitcher(accountManagerProvider.get(), environmentStore.get());
    }

    private ContentDetailDao contentDetailDao() {
        return ServiceModule_ProvideContentDetailDaoFactory.provideContentDetailDao(serviceModule, playDatabaseProvider2.get());
    }

    private Environment defaultEnvironment() {
        return ApplicationModule_ProvideDefaultEnvironmentFactory.provideDefaultEnvironment(applicationModule, environmentStore.get());
    }

    private NetConfigStore newNetConfigStore() {
        return AppModule_ProvideNetConfigStoreFactory.provideNetConfigStore(appModule, keyValueStoreProvider.get(), remoteConfigRepository.get());
    }

    private String apiBaseUrl() {
        return ApplicationModule_ProvideApiBaseUrlFactory.provideApiBaseUrl(applicationModule, environmentProvider2.get());
    }

    /**
     * Auth and content APIs share the networkHeaderProvider client and all other arguments; only
     * the base URL differs: authBaseUrl() here, apiBaseUrl() for content.
     */
    private ApiService<AuthApi> authApiService() {
        return ApplicationModule_ProvideAuthApiFactory.provideAuthApi(applicationModule, networkHeaderProvider.get(), authBaseUrl(),
                responseParserProvider.get(), xl.c_2.a(applicationContext), netConfigStore.get(), accountManagerProvider.get(),
                deviceStoreProvider.get(), profileSettingsStoreProvider.get(), userAgent());
    }

    private ApiClient authApiClient() {
        return ApplicationModule_ProvideAuthApiClientFactory.provideAuthApiClient(applicationModule, apiConfigProvider.get(),
                profileSettingsStoreProvider.get(), deviceStoreProvider.get());
    }

    private ApiService<ContentApi> contentApiService() {
        return ApplicationModule_ProvideContentApiFactory.provideContentApi(applicationModule, networkHeaderProvider.get(), apiBaseUrl(),
                responseParserProvider.get(), xl.c_2.a(applicationContext), netConfigStore.get(), accountManagerProvider.get(),
                deviceStoreProvider.get(), profileSettingsStoreProvider.get(), userAgent());
    }

    private RegionResolver regionResolver() {
        return new RegionResolver(environmentStore.get());
    }

    /**
     * Unlike the other ApiService accessors, the catalog API gets no response parser; it takes its
     * own catalogClientProvider client.
     */
    private ApiService<CatalogApi> catalogApiService() {
        return ApplicationModule_ProvideCatalogApiFactory.provideCatalogApi(applicationModule, catalogClientProvider.get(), apiBaseUrl(),
                xl.c_2.a(applicationContext), netConfigStore.get(), accountManagerProvider.get(),
                deviceStoreProvider.get(), profileSettingsStoreProvider.get(), userAgent());
    }

    private n0_2 applicationScope() {
        return ConcurrencyModule_ProvideScopeFactory.provideScope(concurrencyModule, dispatcherProvider.get());
    }

    /**
     * Playback and event APIs share playbackClientProvider and apiBaseUrl(); only the factory
     * called differs.
     */
    private ApiService<PlaybackApi> playbackApiService() {
        return ApplicationModule_ProvidePlaybackApiFactory.providePlaybackApi(applicationModule, playbackClientProvider.get(), apiBaseUrl(),
                responseParserProvider.get(), xl.c_2.a(applicationContext), netConfigStore.get(), accountManagerProvider.get(),
                deviceStoreProvider.get(), profileSettingsStoreProvider.get(), userAgent());
    }

    private PlayerConfig playerConfig() {
        return PlayerModule_ProvidePlayerConfigFactory.providePlayerConfig(environmentProvider2.get());
    }

    private ApiService<EventApi> eventApiService() {
        return ApplicationModule_ProvideEventApiFactory.provideEventApi(applicationModule, playbackClientProvider.get(), apiBaseUrl(),
                responseParserProvider.get(), xl.c_2.a(applicationContext), netConfigStore.get(), accountManagerProvider.get(),
                deviceStoreProvider.get(), profileSettingsStoreProvider.get(), userAgent());
    }

    private ApiClient publicApiClient() {
        return ApplicationModule_ProvidePublicApiClientFactory.providePublicApiClient(applicationModule, apiConfigProvider.get(),
                profileSettingsStoreProvider.get());
    }

    /**
     * The offline API takes no client argument and reads its base URL from offlineBaseUrl(), not
     * from either Environment field.
     */
    private ApiService<OfflineApi> offlineApiService() {
        return OfflineModule_ProvideOfflineApiFactory.provideOfflineApi(offlineModule, offlineBaseUrl(), responseParserProvider.get(),
                xl.c_2.a(applicationContext), netConfigStore.get(), accountManagerProvider.get(),
                deviceStoreProvider.get(), profileSettingsStoreProvider.get(), userAgent());
    }

    private AuthRepository authRepository() {
        return AppModule_ProvideAuthRepositoryFactory.provideAuthRepository(appModule, authTokenStoreProvider.get(),
                profileSettingsStoreProvider.get(), deviceStoreProvider.get(), accountManagerProvider.get(), netConfigStore.get(),
                loginEventsProvider.get(), sessionTrackerProvider.get(), userAgent());
    }

    /**
     * The license base URL comes from applicationModule alone, with no Environment argument, so
     * changing the environment does not move it.
     */
    private ApiService<LicenseApi> licenseApiService() {
        return OfflineModule_ProvideLicenseApiFactory.provideLicenseApi(offlineModule,
                ApplicationModule_ProvideLicenseBaseUrlFactory.provideLicenseBaseUrl(applicationModule), responseParserProvider.get(),
                xl.c_2.a(applicationContext), netConfigStore.get(), accountManagerProvider.get(),
                deviceStoreProvider.get(), profileSettingsStoreProvider.get(), userAgent());
    }

    /**
     * Both this parser and authRepository read authTokenStoreProvider and sessionTrackerProvider,
     * so token and session state reach the parser through the same sources the auth repository
     * uses.
     */
    private ResponseParser responseParser() {
        return ApplicationModule_ProvideResponseParserFactory.provideResponseParser(applicationModule, authTokenStoreProvider.get(),
                profileSettingsStoreProvider.get(), sessionTrackerProvider.get());
    }

    private ApiService<DiscoverApi> discoverApiService() {
        return ApplicationModule_ProvideDiscoverApiFactory.provideDiscoverApi(applicationModule, discoverClientProvider.get(), discoverBaseUrl(),
                responseParserProvider.get(), xl.c_2.a(applicationContext), netConfigStore.get(), accountManagerProvider.get(),
                deviceStoreProvider.get(), profileSettingsStoreProvider.get(), userAgent());
    }

    /**
     * Each call makes a new builder bound to this component; builders are never reused.
     */
    @Override
    public vl.d serviceComponentBuilder() {
        return new ServiceComponentBuilder(self);
    }

    @Override
    public ApiConfig getApiConfig() {
        return apiConfigProvider.get();
    }

    @Override
    public void injectReceiver(ShareInfoReceiver receiver) {
        injectShareInfoReceiver(receiver);
    }

    @Override
    public void injectMainApplication(MainApplication application) {
        injectApplication(application);
    }

    @Override
    public TermsRepository getTermsRepository() {
        return tncProvider.get();
    }

    @Override
    public SessionManager getSessionManager() {
        return sessionManagerProvider.get();
    }

    /**
     * Each call gives a new builder, and each build() on it a new ActivityRetainedComponentImpl
     * with its own modules.
     */
    @Override
    public vl.b retainedComponentBuilder() {
        return new FragmentComponentBuilder(self);
    }
}
