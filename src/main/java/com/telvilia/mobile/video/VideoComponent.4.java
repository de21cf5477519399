package com.telvilia.mobile.video;

import androidx.lifecycle.SavedStateHandle;
import bookmark.BookmarkStore;
import cache.CacheStore;
import cast.CastManager;
import chat.ChatClient;
import context.ContextProvider;
import app.scope.CoroutineScopeFactory;
import data.AccountRepository;
import data.CatalogRepository;
import data.ChannelRepository;
import data.EventRepository;
import data.ExploreRepository;
import data.GuestRepository;
import data.HistoryRepository;
import data.NoticeRepository;
import data.PlaybackRepository;
import data.QueueRepository;
import data.ReviewRepository;
import data.SearchRepository;
import data.WatchRepository;
import app.di2.AppModule;
import di.DatabaseModule;
import app.di2.ServiceFactory;
import app.di2.VideoViewFactory;
import download.DownloadCache;
import download.DownloadTracker;
import gamification.GamificationScoreViewModel;
import gamification.GamificationShopViewModel;
import gamification.GamificationStampViewModel;
import gamification.GamificationTierViewModel;
import player.usecase.VerificationViewModel;
import image.ImageLoader;
import inject.ScopedProvider;
import logging.EventLogger;
import manager.AuthManager;
import manager.ConfigManager;
import manager.DataSyncManager;
import manager.DeviceManager;
import manager.OrderManager;
import manager.ProfileManager;
import manager.RegionManager;
import manager.SessionManager;
import manager.TimeZoneManager;
import manager.VersionManager;
import media.MediaSourceFactory;
import model.Banner;
import model.Catalog;
import model.Feed;
import model.Genre;
import model.Highlight;
import model.Item;
import model.Lineup;
import model.Match;
import model.Notice;
import model.Offer;
import model.Page;
import network.ApiClient;
import payment.PaymentClient;
import playback.PlaybackConfig;
import playback.PlaybackPreferences;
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
import com.telvilia.mobile.video.core.database.PlayDatabase;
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
import com.telvilia.mobile.video.features.cpplayer.CpPlayerModule;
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

// Application-wide dependency graph holding the providers of shared bindings.
public final class VideoComponent extends ServiceComponentBase {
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
    private ScopedProvider<ChannelRepository> channelRepositoryProvider;
    private ScopedProvider<DecoderFactory> decoderFactoryProvider3;
    private ScopedProvider<HistoryRepository> historyRepositoryProvider;
    private ScopedProvider<ApiClient> apiClientProvider;
    private ScopedProvider<PlayDatabase> playDatabaseProvider;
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
     * Set by a field initializer, which runs before any constructor body. It therefore points at
     * this instance from the start and never changes.
     */
    private final VideoComponent self = this;
    /**
     * Final, so Java requires each of these to be assigned exactly once in every constructor, and
     * none can be replaced later. When tracing a binding, go by the declared type: serviceModule
     * holds a DatabaseModule, analyticsModule a VideoViewFactory, downloadManager a
     * CmgServiceFactory, applicationModule a ServiceFactory and configHolder a
     * CoroutineScopeFactory.
     */
    private final AppModule appModule;
    private final ServiceFactory applicationModule;
    private final ContextProvider applicationContext;
    private final DatabaseModule serviceModule;
    private final VideoViewFactory analyticsModule;
    private final CpPlayerModule cpPlayerHolder;
    private final CmgServiceFactory downloadManager;
    private final CoroutineScopeFactory configHolder;

    // Holds the providers of every ViewModel bound for one SavedStateHandle.
    private static final class ViewModelComponentImpl extends ViewModelComponent {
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
        private ScopedProvider<GeneralPlayerViewModel> generalPlayerViewModelProvider;
        private ScopedProvider<StreamlineEDPNavigationViewModel> streamlineEDPNavigationViewModelProvider;
        private ScopedProvider<InPlayerRecoRailViewModel> inPlayerRecoRailViewModelProvider;
        private ScopedProvider<SupportViewModel> supportViewModelProvider;
        private ScopedProvider<InputCouponViewModel> inputCouponViewModelProvider;
        private ScopedProvider<TVODContentViewModel> tVODContentViewModelProvider;
        private ScopedProvider<LeagueDetailViewModel> leagueDetailViewModelProvider;
        private ScopedProvider<TVODRefundReasonViewModel> tVODRefundReasonViewModelProvider;
        private ScopedProvider<LeaguePrevMatchesViewModel> leaguePrevMatchesViewModelProvider;
        private ScopedProvider<TestMenuViewModel> testMenuViewModelProvider;
        private ScopedProvider<LeagueRankingViewModel> leagueRankingViewModelProvider;
        private ScopedProvider<TicketDetailViewModel> ticketDetailViewModelProvider;
        private ScopedProvider<LeagueScheduleViewModel> leagueScheduleViewModelProvider;
        private ScopedProvider<TncV2ViewModel> tncV2ViewModelProvider;
        private ScopedProvider<LegacyEventDetailTabBaseViewModel> legacyEventDetailTabBaseViewModelProvider;
        private ScopedProvider<TrackViewModel> trackViewModelProvider;
        private ScopedProvider<LegacyEventDetailViewModel> legacyEventDetailViewModelProvider;
        private ScopedProvider<UpcomingViewModel> upcomingViewModelProvider;
        private ScopedProvider<LegalPrivacyViewModel> legalPrivacyViewModelProvider;
        private ScopedProvider<VerificationViewModel> verificationViewModelProvider;
        private ScopedProvider<LiveChatViewModel> liveChatViewModelProvider;
        private ScopedProvider<VodViewModel> vodViewModelProvider;
        private ScopedProvider<TelneLiaViewModel> telneLiaViewModelProvider;
        private ScopedProvider<ValraLiaViewModel> valraLiaViewModelProvider;
        private ScopedProvider<LiveDetailViewModel> liveDetailViewModelProvider;
        private ScopedProvider<WebViewModel> webViewModelProvider;
        private ScopedProvider<LivePlayerViewModel> livePlayerViewModelProvider;
        private ScopedProvider<WowPriceIncreaseViewModel> wowPriceIncreaseViewModelProvider;
        private ScopedProvider<ABTestViewModel> aBTestViewModelProvider;
        private ScopedProvider<LoadingViewModel> loadingViewModelProvider;
        private ScopedProvider<AdsViewModel> adsViewModelProvider;
        private ScopedProvider<LoginViewModel> loginViewModelProvider;
        private ScopedProvider<AllCategoryViewModel> allCategoryViewModelProvider;
        private ScopedProvider<MainViewModel> mainViewModelProvider;
        private ScopedProvider<BottomNavigationViewModel> bottomNavigationViewModelProvider;
        private ScopedProvider<MemberViewModel> memberViewModelProvider;
        private ScopedProvider<CastDeviceSelectorViewModel> castDeviceSelectorViewModelProvider;
        private ScopedProvider<MyChannelsViewModel> myChannelsViewModelProvider;
        private ScopedProvider<ChannelPageViewModel> channelPageViewModelProvider;
        private ScopedProvider<MyCouponViewModel> myCouponViewModelProvider;
        private ScopedProvider<ChannelUnsubscribeViewModel> channelUnsubscribeViewModelProvider;
        private ScopedProvider<MyListViewModel> myListViewModelProvider;
        private ScopedProvider<ChannelViewModel> channelViewModelProvider;
        private ScopedProvider<MyPurchaseViewModel> myPurchaseViewModelProvider;
        private ScopedProvider<ChatViewModel> chatViewModelProvider;
        private ScopedProvider<MyReviewViewModel> myReviewViewModelProvider;
        private ScopedProvider<CollectionViewModel> collectionViewModelProvider;
        private ScopedProvider<MyRewardViewModel> myRewardViewModelProvider;
        private ScopedProvider<ConnectDeviceViewModel> connectDeviceViewModelProvider;
        private ScopedProvider<MyTicketViewModel> myTicketViewModelProvider;
        private ScopedProvider<ContentDetailChannelViewModel> contentDetailChannelViewModelProvider;
        private ScopedProvider<NewsViewModel> newsViewModelProvider;
        private ScopedProvider<ContentDetailClipsViewModel> contentDetailClipsViewModelProvider;
        private ScopedProvider<NotificationViewModel> notificationViewModelProvider;
        private ScopedProvider<ContentDetailCreditsViewModel> contentDetailCreditsViewModelProvider;
        private ScopedProvider<OnboardingViewModel> onboardingViewModelProvider;
        private ScopedProvider<ContentDetailEpisodesViewModel> contentDetailEpisodesViewModelProvider;
        /**
         * Written fully qualified because the OnboardingViewModel import above already claims that
         * simple name for the features.onboarding class. This field holds the v2 class. If the
         * import changes, the type of the field above it changes with it, but this one does not.
         */
        private ScopedProvider<com.telvilia.mobile.video.features.onboarding.v2.OnboardingViewModel> onboardingV2ViewModelProvider;
        private ScopedProvider<ContentDetailInfoViewModel> contentDetailInfoViewModelProvider;
        private ScopedProvider<PaymentConfirmationViewModel> paymentConfirmationViewModelProvider;
        private ScopedProvider<ContentDetailPlayerViewModel> contentDetailPlayerViewModelProvider;
        private ScopedProvider<PaymentHistoryViewModel> paymentHistoryViewModelProvider;
        private ScopedProvider<ContentDetailSimilarTitlesViewModel> contentDetailSimilarTitlesViewModelProvider;
        private ScopedProvider<EvriVelLeaderBoardViewModel> evriVelLeaderBoardViewModelProvider;
        private ScopedProvider<ContentDetailTicketingViewModel> contentDetailTicketingViewModelProvider;
        private ScopedProvider<EvriVelViewModel> evriVelViewModelProvider;
        private ScopedProvider<ContentDetailViewModel> contentDetailViewModelProvider;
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
        /**
         * Explicit reference to the outer graph, which a static nested class needs. It is taken
         * from the constructor argument as given and is not checked for null here.
         */
        private final VideoComponent component;
        private final RetainedComponentImpl retainedComponent;
        /**
         * The constructor stores this handle and also passes the same object straight to
         * initialize and initialize2. Both calls therefore get exactly the handle this field
         * holds.
         */
        private final SavedStateHandle savedStateHandle;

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
    }
}
