/*
 * Turns user, playback and account actions into analytics events. Most public methods copy the
 * account id, profile id and profile type from accountManager onto a builder for one event type,
 * often adding the current screen name from pageSourceNavigator, and pass the built event to
 * logInteractor.send. Some calls also go to brazeTracker, branchTrackingManager or newrelicTracker
 * for attribution, push opt-in and error reports. The playback methods share mutable fields.
 * logPlaybackStartEvent records the current track and play mode, and logPlaybackSession and
 * trackPlaybackProgress reset and update progress. The heartbeat loop started by
 * requestHeartbeatStart reads that state once a minute until requestHeartbeatStop or onCleared
 * clears its flag.
 */
package com.telvilia.mobile.video.features.track

import app.config.AccountManager
import app.analytics7.AnalyticsEvent
import app.analytics.events.PushOptionBannerImpression
import app.base.BaseViewModel
import app.track.branch.BranchTrackingManager
import analytics.ChatMessageEvent
import analytics.ChatSwitchEvent
import analytics.EmojiClickEvent
import app.video.tracking.EventCardClickEvent
import app.video.tracking.EventCardImpressionEvent
import app.video.tracking.EventType
import app.video.tracking.EvriVelWelcomeClickEvent
import com.telvilia.mobile.video.commons.helpers.ScreenNameTracker
import connection.ConnectionEvent
import connection.MembershipEvent
import app.content3.BannerKind
import app.content3.BannerType
import app.content3.LiveStreamChecker
import app.content3.PageName
import coupon.CouponActionEvent
import app.logging.SearchMoreClickEvent
import app.logging.ShareEvent
import analytics.events.BannerCtaEvent
import analytics.events.BannerCtaImpressionEvent
import analytics.events.BannerImpressionEvent
import analytics.events.PlayButtonClickEvent as ButtonEvent
import analytics.events.ClipsImpressionEvent
import analytics.events.DiscoverFilterEvent
import analytics.events.DiscoverTitleDetailEvent
import analytics.events.PlaybackStartEvent
import analytics.events.TabClickEvent
import events.TitlesImpressionEvent
import app.discover.events.AssetClickEvent
import app.discover.events.AssetImpressionEvent
import app.discover.events.BottomNavClickEvent
import app.discover.events.ButtonClickEvent
import app.discover.events.CategoryClickEvent
import app.discover.events.CategoryImpressionEvent
import app.discover.events.ClickEvent
import app.discover.events.CollectionImpressionEvent
import app.discover.events.ContentSectionClickEvent
import app.discover.events.DiscoverFeedClickEvent
import app.discover.events.DiscoverPageViewEvent
import app.discover.events.ExploreTagClickEvent
import app.discover.events.FeedCategoryImpressionEvent
import app.discover.events.FeedClickEvent
import feed.FeedEvent
import app.discover.events.FeedGarneRelImpressionEvent
import app.discover.events.FeedHeroImpressionEvent
import app.discover.events.FeedImpressionEvent
import feed.FeedPageViewEvent
import feed.FeedPageVisitEvent
import feed.FeedResultsImpressionEvent
import feed.GroupWatchTabEvent
import app.discover.events.HeroCtaClickEvent
import app.discover.events.LeagueFeedImpressionEvent
import app.discover.events.PageViewEvent2 as LeaguePageViewEvent
import app.discover.events.LeagueTabClickEvent
import feed.LiveFeedImpressionEvent
import app.discover.events.TabClickEvent2 as PageTabClickEvent
import app.discover.events.PlaybackEvent as PurchaseClickEvent
import app.discover.events.QuickLinksClickEvent
import app.discover.events.ButtonClickEvent2 as RecoButtonEvent
import app.discover.events.RecoClickEvent
import app.discover.events.RecoImpressionEvent
import app.discover.events.ExploreTagClickEvent as TagClickEvent
import app.discover.events.PageViewEvent as TitleDetailPageViewEvent
import app.discover.events.TitleDetailViewEvent
import feed.TvodActionEvent
import app.discover.events.ContentClickEvent as WindEcButtonEvent
import app.analytics.ScheduleImpressionEvent as EventFilterResultEvent
import app.analytics.ScheduleFilterImpressionEvent as FilterApplyEvent
import app.analytics.ScheduleFilterSelectClickEvent as FilterSelectEvent
import filter.FilterViewEvent
import app.valralia.ValraLiaDetailButtonClick as GarneRelButtonClickEvent
import app.valralia.ValraLiaPageTabButtonClick as GarneRelCreateClickEvent
import app.valralia.ValraLiaTabButtonClick as GarneRelEntryClickEvent
import app.valralia.ValraLiaTitleClick as GarneRelJoinEvent
import garnerel.GarneRelRoomViewEvent
import app.valralia.ValraLiaBrowseView as GarneRelTabViewEvent
import app.valralia.ValraLiaBrowseView as GarneRelViewEvent
import app.valralia.ValraLiaEventClick
import app.valralia.ValraLiaSearchClick
import app.valralia.ValraLiaTabButtonClick
import hero.FeedHeroEvent
import hero.HeroSourceImpressionEvent
import app.analytics.event2.ImpressionEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import analytics3.ActivationCompleteEvent
import analytics3.ActivationGrantedEvent
import analytics3.ActivationIneligibleEvent
import analytics3.ActivationPrepareEvent
import analytics3.LoginProcessingEvent
import login.LoginSuccessEvent
import analytics3.PageEvent
import analytics3.QrCodeImpressionLog
import analytics3.QrCodeLoginSuccessEvent
import app.analytics4.SessionStartEvent
import analytics3.TncAgreeEvent
import app.metadata.LiveTitleMetadata
import app.metadata.TitleMetadata
import app.metadata.Metadata2 as TrackMetadata
import app.model.ProfileData
import app.model.isClip
import app.model.isNews
import app.analytics.events.DiscoverClickEvent
import app.analytics.events.DiscoverSelectionClickEvent as OnboardingSelectEvent
import app.analytics.events.OnboardingSelectionImpression
import onboarding.ProfileSelectionEvent
import onboarding.SearchEvent
import onboarding.SelectionEvent
import page.PageActionClickEvent
import page.PageActionImpressionEvent
import page.PageCustomEvent
import app.video.logging.PageViewEvent
import app.analytics2.PlaybackLiveStatusEvent as LiveStatusEvent
import app.analytics2.PlaybackControlEvent
import analytics.events.PlaybackEndEvent
import app.analytics2.PlaybackHeartbeatEvent
import playback.PlaybackMessageEvent
import app.analytics2.PlaybackSettingsEvent
import app.analytics2.PlaybackStopEvent
import playback.PlayerViewEvent
import app.analytics2.PlaybackDurationEvent as WatchDurationImpressionEvent
import app.zenlevel.PlaybackMode
import app.tracking.PlayerControlAction
import app.tracking.SeekAction
import profile.AccountLinkEvent
import app.analytics4.ProfileAddEvent
import app.analytics4.ProfileEditSaveEvent
import profile.ProfilePageViewEvent
import app.analytics4.ProfileSelectViewEvent
import app.analytics4.ProfileManageViewEvent as ProfileSourceViewEvent
import profile.ProfileSwitchEvent
import app.analytics.event3.AgreeConsentEvent
import push.AppPushEvent
import push.ConsentImpressionEvent
import app.analytics.event3.DismissConsentEvent
import app.analytics.event3.NotificationSettingsAppPushEvent as PushSettingEvent
import app.analytics.ScheduleFilterClickEvent
import review.ReviewStatus
import app.analytics5.ClickEventLog
import app.analytics5.ImpressionEventLog
import app.analytics5.RatingImpressionLog
import app.analytics5.ProcessingEventLog as ReviewSortClickEvent
import screen.ScreenCloseEvent
import screen.ScreenOpenEvent
import app.discover.tracking.SearchAttemptLog
import app.discover.tracking.SearchClickLog
import app.discover.tracking.SearchHistoryClickLog
import app.discover.tracking.SearchImpressionLog
import app.discover.tracking.SearchPillClickLog
import app.download2.DownloadStep
import title.ContentAssetClickEvent
import discover.events.ImpressionEvent as ItemImpressionEvent
import title.WindEcTitleEvent
import app.analytics6.AnalyticsTracker
import app.analytics6.ModelSink
import app.analytics6.LiveStreamState
import app.analytics6.PlayTrigger as PlayActionSource
import app.analytics6.PlaybackStopReason
import app.analytics6.PlaybackTelemetry
import app.analytics6.PlaybackType
import app.analytics.event4.ViewingEvent
import app.util.ifNotBlank

/**
 * Holds no view state beyond the playback fields below. Each log method returns nothing and sends
 * at once. For most events the page name is read from pageSourceNavigator when the method is
 * called, so an event logged after navigation carries the new screen's name, not the screen that
 * started the action.
 */
class TrackViewModel(
    private val branchTrackingManager: BranchTrackingManager,
    private val logInteractor: ModelSink,
    private val accountManager: AccountManager,
    private val pageSourceNavigator: ScreenNameTracker,
    private val newrelicTracker: PlaybackTelemetry,
    private val brazeTracker: AnalyticsTracker,
) : BaseViewModel() {

    companion object {
    }

    /**
     * One-shot flag for the watch-duration impression in trackPlaybackProgress. Only
     * logPlaybackSession sets it back to false, so a later playback sends no second impression
     * unless that call comes first.
     */
    private var impressionLogged = false
    /**
     * The coroutine running the current heartbeat cycle. startHeartbeat checks isActive on it to
     * avoid launching a second loop, and onCleared cancels it.
     */
    private var heartbeatJob: Job? = null
    /**
     * Whether the heartbeat loop should keep restarting. The completion handler in startHeartbeat
     * reads it after each cycle. requestHeartbeatStart sets it; requestHeartbeatStop and onCleared
     * clear it.
     */
    private var heartbeatActive = false
    /**
     * Latest play percentage from trackPlaybackProgress, forced to 0 for live streams.
     * logPlaybackSession resets it to 0, and each heartbeat reads it when it sends, not when the
     * loop started.
     */
    private var playPercentage = 0
    /**
     * Set by logPlaybackStartEvent and read by the heartbeat and by logLiveStatusChange. Nothing
     * in this class resets it to null except a start that passes null metadata, so after the first
     * real start it stays non-null.
     */
    private var currentTrack: TrackMetadata? = null
    /**
     * Computed in logPlaybackStartEvent and reused by logPlaybackSession, so the session event
     * reports the resume flag of the most recent start.
     */
    private var wasResumed = false
    /**
     * Play mode of the latest logPlaybackStartEvent. It stays null before the first start, and
     * then heartbeats send an empty play type.
     */
    private var playbackType: PlaybackMode? = null
    /**
     * Live state sent with each heartbeat. requestHeartbeatStart and logLiveStatusChange both
     * overwrite it, so whichever of the two runs last decides what heartbeats report.
     */
    private var liveStatus: LiveStreamState? = null
    /**
     * One-shot flag for the spend-credits event in trackWatchTime. onContentReleased clears it,
     * and logPlaybackStartEvent calls onContentReleased for every start whose metadata has a
     * title.
     */
    private var watchLogged = false
    /**
     * 60 × 10 × 1000 = 600,000 ms. trackWatchTime compares this with the wall-clock time elapsed
     * since the start.
     */
    private val watchDurationThresholdMs = (60L * 10 * 1000) // 10 minutes
    /**
     * Builds the watch-duration impression from the identity fields, the current screen name and
     * the values passed in. Its one caller, trackPlaybackProgress, has already lowercased the page
     * and tab and chosen the asset type.
     */
    private fun sendWatchDurationImpression(streamId: String, titleId: String, playbackPage: String, pageTab: String, contentType: String) {
        Logger.info("Reach watch duration impression")
        val event = WatchDurationImpressionEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setStreamId(streamId)
            .setTitleId(titleId)
            .setPlaybackPage(playbackPage)
            .setPageTab(pageTab)
            .setAssetType(contentType)
            .build()
        logInteractor.send(event)
    }
    /**
     * Sends one heartbeat from the shared playback state. The playbackSessionId parameter receives
     * the play percentage that startHeartbeat passes in, and it is written with setPlayPercent.
     */
    private fun sendHeartbeatLog(
        metadata: TrackMetadata, 
        playbackSessionId: Long, 
        streamId: String?, 
        resume: Boolean,
    ) {
        // Maps the stored mode. Streaming and Autoplay both report the stream type, and a null
        // mode, meaning no start has been logged, reports an empty string. This when has no else
        // branch, so a new PlaybackMode value will not compile until it is mapped here.
        val playType = when (playbackType) {
            PlaybackMode.Streaming,
            PlaybackMode.Autoplay -> PlaybackType.STREAM.value
            PlaybackMode.Download -> PlaybackType.DOWNLOAD.value
            PlaybackMode.Live -> PlaybackType.LIVE.value
            null -> ""
        }
        // Live metadata reports clip when resume is true, otherwise news or event from the content
        // flag; any other metadata is title. Example: LiveTitleMetadata with isNews true and
        // resume false gives news, and the same with resume true gives clip.
        val assetType =
            if (metadata is LiveTitleMetadata)
                if (resume) "clip" else if (metadata.content?.isNews == true) "news" else "event"
            else "title"
        // A missing title or stream id falls back to an empty string. The live status is whatever
        // value was last stored, and it may be null.
        val event = PlaybackHeartbeatEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setAssetId(metadata.title ?: "")
            .setAssetType(assetType)
            .setPlayType(playType)
            .setPlayPercent(playbackSessionId)
            .setLiveStatus(liveStatus?.value)
            .setStreamId(streamId ?: "")
            .build()
        logInteractor.send(event)
    }
    /**
     * Shared builder for the click and popup helpers at the end of the class. The event name comes
     * from the AnalyticsEvent constant, and the button text is set on every call.
     */
    private fun sendWindButtonEvent(
        eventName: AnalyticsEvent,
        buttonText: String,
        pageName: String? = null,
        pageTab: String? = null,
        titleId: String? = null,
        selectedValue: String? = null
    ) {
        val event = WindEcButtonEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setEventName(eventName.eventName)
            .setButtonText(buttonText)
            .apply {
                // Each optional field is set only when it is non-null. Passing null leaves that
                // field as the builder left it, rather than writing an empty value.
                pageName?.let { setPageName(it) }
                pageTab?.let { setPageTab(it) }
                titleId?.let { setTitleId(it) }
                selectedValue?.let { setSelectionValue(it) }
            }
            .build()
        logInteractor.send(event)
    }
    // Sends one heartbeat, waits a minute, then restarts itself while heartbeats are requested.
    private fun startHeartbeat(streamId: String?, resume: Boolean) {
        // The guard keeps a single loop: a second request while a cycle is running only logs. The
        // first request's streamId and resume are captured and reused by every restart, so a later
        // request with other values does not change them while the loop runs.
        if (heartbeatJob?.isActive != true) {
            Logger.info("LJ Heartbeat started, delay: (60000ms)")
            // The job runs in GlobalScope, not in a scope tied to this ViewModel, so it outlives
            // the screen unless onCleared cancels it. The first heartbeat goes out as soon as the
            // job starts, and the one-minute delay follows it.
            heartbeatJob = GlobalScope.launch {
                // currentTrack and playPercentage are read when each job runs, so changes made by
                // later start or progress calls appear in the next heartbeat. With no track set,
                // nothing is sent, but the cycle still waits its minute.
                currentTrack
                    ?.let {
                        Logger.info("Send LJ Heartbeat: playPercentage=$playPercentage")
                        sendHeartbeatLog(it, playPercentage.toLong(), streamId, resume)
                    }
                    ?: Logger.info("Heartbeat data is empty, heartbeat ignored")
                delay(60000L)
            }.apply {
                // Runs when the job ends, either after its delay or on cancel. By then
                // heartbeatJob is no longer active, so the recursive call passes the guard and
                // launches the next cycle. If heartbeatActive is false, the loop ends here
                // instead.
                invokeOnCompletion {
                    if (heartbeatActive)
                        startHeartbeat(streamId, resume)
                    else Logger.info("LJ Heartbeat stopped")
                }
            }
        } else
            Logger.info("LJ Heartbeat already started, delay: (60000ms)")
    }
    /**
     * Click on a call-to-action for a title. Only identity fields, button text and title id are
     * set; no page name is added.
     */
    fun logCtaClick(ctaButtonText: String, titleId: String) {
        val event = FeedEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setButtonText(ctaButtonText)
            .setTitleId(titleId)
            .build()
        logInteractor.send(event)
    }
    /**
     * Feed page view that carries only the identity fields.
     */
    fun logFeedPageView() {
        val event = FeedPageViewEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .build()
        logInteractor.send(event)
    }
    /**
     * Sends the content id to branchTrackingManager as a wishlist event; nothing goes to
     * logInteractor.
     */
    fun logContentRelease(contentId: String) {
        branchTrackingManager.trackAddToWishlistEvent(contentId)
    }
    /**
     * Reuses logButtonClick, with the speed-control action's value as the button text.
     */
    fun trackSpeedMenuOpened() {
        logButtonClick(PlayerControlAction.SPEED_CONTROL.value)
    }
    /**
     * Generic button click that carries identity fields and text only. The speed-menu and consent
     * handlers call it.
     */
    fun logButtonClick(buttonText: String) {
        val event = ButtonEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setButtonText(buttonText)
            .build()
        logInteractor.send(event)
    }
    /**
     * Besides sending a rate event, this resets watchLogged so that trackWatchTime can send its
     * spend-credits event once more for the next content. logPlaybackStartEvent calls it after
     * every start whose metadata has a title.
     */
    fun onContentReleased(contentId: String) {
        branchTrackingManager.trackRateEvent(contentId)
        watchLogged = false
    }
    // The notification consent prompt's three outcomes, logged as button clicks.
    fun onConsentAgreed() = logButtonClick("consent_marketing_push_agree")
    fun onConsentDeclined() = logButtonClick("consent_marketing_push_decline")
    fun onConsentDismissed() = logButtonClick("consent_marketing_push_close")
    /**
     * selectedEmoji defaults to an empty string, so a call without an emoji still sends the field.
     */
    fun logChatAction(titleId: String, selectedEmoji: String = "") {
        Logger.info("logChatAction titleId=$titleId selectedEmoji=$selectedEmoji")
        val event = EmojiClickEvent.builder()
            .withProfileId(accountManager.profileId)
            .withProfileType(accountManager.profileType)
            .withAccountId(accountManager.accountId)
            .withPageName(pageSourceNavigator.currentScreenName)
            .withTitleId(titleId)
            .withEmojiSelect(selectedEmoji)
            .build()
        logInteractor.send(event)
    }
    /**
     * The page tab is lowercased; the page name, league id and button text are sent as given.
     */
    fun logLeagueButtonClick(
        pageName: String,
        leagueId: String,
        pageTab: String,
        buttonText: String
    ) {
        val event = ClickEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setLeagueId(leagueId)
            .setPageName(pageName)
            .setPageTab(pageTab.lowercase())
            .setButtonText(buttonText)
            .build()
        logInteractor.send(event)
    }
    /**
     * League page view keyed by leagueId, with the full source chain. None of the values are
     * lowercased here, unlike in logTitleDetailPageView.
     */
    fun logLeagueSourceView(leagueId: String, sourceType: String, sourcePage: String, sourceTab: String, sourceModule: String, pageTab: String) {
        val event = LeaguePageViewEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setSourceType(sourceType)
            .setSourcePage(sourcePage)
            .setSourceTab(sourceTab)
            .setSourceModule(sourceModule)
            .setPageTab(pageTab)
            .setLeagueId(leagueId)
            .build()
        logInteractor.send(event)
    }
    /**
     * category is written as the page tab, and the event name comes from the caller; the page name
     * is the current screen.
     */
    fun logDiscoverLeagueClick(category: String, leagueId: String, eventName: String) {
        val event = LeagueTabClickEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setEventName(eventName)
            .setPageTab(category)
            .setLeagueId(leagueId)
            .build()
        logInteractor.send(event)
    }
    /**
     * QR code impression on the current screen, sent with the identity fields.
     */
    fun logQrCodeImpression() {
        val event = QrCodeImpressionLog.builder()
            .setPageName(pageSourceNavigator.currentScreenName)
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .build()
        logInteractor.send(event)
    }
    /**
     * A startTime of 0 means playback has not started. The method then returns without touching
     * watchLogged.
     */
    fun trackWatchTime(
        contentId: String,
        playTime: Long,
        lastTime: Long,
        startTime: Long
    ) {
        if (startTime == 0L) return
        // Measured in wall-clock time, so time spent paused counts toward the threshold.
        val wallClockMs =
            System.currentTimeMillis() - startTime
        // Fires once per reset, when either 600,000 ms of wall time have passed or playTime equals
        // lastTime. Example: a start 10 minutes ago gives about 600,000 ms, which meets the
        // threshold; a call 2 minutes in with playTime == lastTime also fires. Later calls do
        // nothing until onContentReleased clears watchLogged.
        if (!watchLogged && (wallClockMs >= watchDurationThresholdMs || playTime == lastTime)) {
            branchTrackingManager.trackSpendCreditsEvent(contentId)
            watchLogged = true
        }
    }
    /**
     * resultLeagueIds is sent as one string, exactly as passed; it is neither split nor joined
     * here.
     */
    fun logLeagueResults(category: String, resultLeagueIds: String) {
        val event = FeedCategoryImpressionEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setCategory(category)
            .setResultids(resultLeagueIds)
            .build()
        logInteractor.send(event)
    }
    /**
     * QR login success on the current screen, sent with the identity fields.
     */
    fun logQrCodeLoginSuccess() {
        val event = QrCodeLoginSuccessEvent.builder()
            .setPageName(pageSourceNavigator.currentScreenName)
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .build()
        logInteractor.send(event)
    }
    /**
     * Both order values are widened from Int to Long, and titleId is sent as the asset id.
     */
    fun logFeedClick(
        feedId: String,
        feedType: String,
        rowId: String,
        titleId: String,
        horizontalOrder: Int,
        verticalOrder: Int,
        category: String,
        posterImageUrl: String,
        assetType: String
    ) {
        val event = FeedClickEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setFeedId(feedId)
            .setRowId(rowId)
            .setFeedType(feedType)
            .setAssetId(titleId)
            .setAssetType(assetType)
            .setHorizontalOrder(horizontalOrder.toLong())
            .setVerticalOrder(verticalOrder.toLong())
            .setCategory(category)
            .setPosterImageUrl(posterImageUrl)
            .build()
        logInteractor.send(event)
    }
    /**
     * Chat message for a title on the current screen.
     */
    fun logChatMessage(titleId: String) {
        val event = ChatMessageEvent.builder()
            .withProfileId(accountManager.profileId)
            .withProfileType(accountManager.profileType)
            .withAccountId(accountManager.accountId)
            .withPageName(pageSourceNavigator.currentScreenName)
            .withTitleId(titleId)
            .build()
        logInteractor.send(event)
    }
    /**
     * Source type, source page, source tab, source module and page tab are lowercased; title id,
     * title text and track id are not. The position is widened to Long and sent as the order.
     */
    fun logTitleDetailPageView(
        titleId: String,
        titleText: String,
        trackId: String,
        sourceType: String,
        position: Int = 0,
        streamId: String? = null,
        sourcePage: String = "",
        sourceTab: String = "",
        sourceModule: String = "",
        pageTab: String = ""
    ) {
        val event = TitleDetailPageViewEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setSourceType(sourceType.lowercase())
            .setTitleId(titleId)
            .setTitleText(titleText)
            .setTrackId(trackId)
            .setOrder(position.toLong())
            .setSourcePage(sourcePage.lowercase())
            .setSourceTab(sourceTab.lowercase())
            .setSourceModule(sourceModule.lowercase())
            .setPageTab(pageTab.lowercase())
            .build()
        logInteractor.send(event)
        // Also reports the view to brazeTracker, with null as the content type. logTitleEvent
        // makes the same call but passes its own contentType.
        brazeTracker.logContentDetailPageView(titleId, titleText, null, streamId)
    }
    /**
     * Sends the tag label as a QuickLinksClickEvent on the current screen. logTagLabelClick and
     * logFeedTagClick build other tag event types.
     */
    fun logTagClick(tagLabel: String) {
        val event = QuickLinksClickEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setTagLabel(tagLabel)
            .build()
        logInteractor.send(event)
    }
    /**
     * titleId is sent as the asset id and order as the horizontal order. The vertical order is set
     * only when it is given, so null leaves it unset.
     */
    fun logRecoClick(recoId: String, titleId: String, assetType: String, order: Int, verticalOrder: Int? = null) {
        val event = RecoClickEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setRecoId(recoId)
            .setAssetType(assetType)
            .setAssetId(titleId)
            .setHorizontalOrder(order.toLong()).apply { verticalOrder?.let { setVerticalOrder(it.toLong()) } }
            .build()
        logInteractor.send(event)
    }
    /**
     * Uses the caller's pageName, not the current screen. duration defaults to 0 and is written as
     * seconds.
     */
    fun logChatVisibility(titleId: String, chatStatus: String, pageName: String, duration: Long = 0L) {
        Logger.info("logChatVisibilitySwitch titleId=${titleId}, chatStatus=${chatStatus}, duration=${duration}")
        val event = ChatSwitchEvent.builder()
            .withProfileId(accountManager.profileId)
            .withProfileType(accountManager.profileType)
            .withAccountId(accountManager.accountId)
            .withPageName(pageName)
            .withChatStatus(chatStatus)
            .withDurationSeconds(duration)
            .withTitleId(titleId)
            .build()
        logInteractor.send(event)
    }
    /**
     * resultTitleIds is sent unchanged as the asset ids.
     */
    fun logRecoImpression(recoId: String, resultTitleIds: String, assetType: String) {
        val event = RecoImpressionEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setRecoId(recoId)
            .setAssetType(assetType)
            .setAssetIds(resultTitleIds)
            .build()
        logInteractor.send(event)
    }
    /**
     * The event name is fixed to coupon_action; the action and page name come from the caller.
     */
    fun logCouponAction(action: String, pageName: String, titleId: String?) {
        val event = CouponActionEvent.newBuilder()
            .setAccountId(accountManager.accountId)
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setEventName("coupon_action")
            .setAction(action)
            .setPageName(pageName)
            .build()
        logInteractor.send(event)
    }
    /**
     * titleId fills both the asset id and the alternate asset id. A null extra becomes an empty
     * string, while selectValue is passed as is, null included.
     */
    fun logWindTitleEvent(
        titleId: String,
        action: String,
        pageName: String,
        assetType: String,
        selectValue: String? = null,
        extra: String? = null
    ) {
        val event = WindEcTitleEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setAssetId(titleId)
            .setAssetIdAlt(titleId)
            .setSelectValue(selectValue)
            .setAction(action)
            .setPageName(pageName)
            .setExtra(extra ?: "")
            .setAssetType(assetType)
            .build()
        logInteractor.send(event)
    }
    /**
     * Sends two registration events through branchTrackingManager; the second carries the
     * account's last join date. logLoginSuccess calls this after sending its login event.
     */
    fun resetTracking() {
        branchTrackingManager.trackRegistrationEvent()
        branchTrackingManager.trackWowRegistration(accountManager.lastJoinDate)
    }
    /**
     * The asset type is fixed to clip, and assetIds defaults to an empty string.
     */
    fun logClipClick(assetIds: String = "") {
        val event = ClipsImpressionEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setAssetIds(assetIds)
            .setAssetType("clip")
            .build()
        logInteractor.send(event)
    }
    /**
     * Hero CTA on a feed. The page name comes from the caller, not from the tracked screen.
     */
    fun logFeedHeroCtaClick(titleId: String, action: String, pageName: String, assetType: String) {
        val event = FeedHeroEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setAssetId(titleId)
            .setAction(action)
            .setPageName(pageName)
            .setAssetType(assetType)
            .build()
        logInteractor.send(event)
    }
    /**
     * Sets both marketing push opt-ins on brazeTracker and sends no analytics event.
     * logButtonWithOptIn calls this after its click event.
     */
    fun updateBrazeOptIn(promoAppPushEnabled: Boolean, nightPromoAppPushEnabled: Boolean) {
        Logger.info("BRAZE_UPDATE updateBrazeMarketingOptIn promoAppPushEnabled $promoAppPushEnabled nightPromoAppPushEnabled $nightPromoAppPushEnabled")
        brazeTracker.setMarketingPushOptIn(promoAppPushEnabled)
        brazeTracker.setMarketingPushNightTimeOptIn(nightPromoAppPushEnabled)
    }
    /**
     * The EventType's event name is sent as the button text.
     */
    fun logEvriVelAction(evriVelAction: EventType) {
        val event = EvriVelWelcomeClickEvent.builder()
            .accountId(accountManager.accountId)
            .profileType(accountManager.profileType)
            .profileId(accountManager.profileId)
            .buttonText(evriVelAction.eventName)
            .build()
        logInteractor.send(event)
    }
    /**
     * position is written as the page rank; the event name and page name come from the caller.
     */
    fun logFeedRowImpression(
        sourceType: String,
        resultAssetIds: String,
        position: Long,
        resultAssetTypes: String,
        pageName: String,
        eventName: String
    ) {
        val event = ImpressionEvent.Builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setAssetIds(resultAssetIds)
            .setSourceType(sourceType)
            .setPagerank(position)
            .setPageName(pageName)
            .setEventName(eventName)
            .setAssetTypes(resultAssetTypes)
            .build()
        logInteractor.send(event)
    }
    /**
     * Hero impression source, sent with the identity fields and the source type only.
     */
    fun logHeroImpressionSource(sourceType: String) {
        val event = HeroSourceImpressionEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setSourceType(sourceType)
            .build()
        logInteractor.send(event)
    }
    /**
     * The action string goes into the review-actions field, under the fixed review-actions click
     * event name.
     */
    fun logReviewPlaybackAction(titleId: String, reviewId: String, action: String) {
        val event = ClickEventLog.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setEventName(AnalyticsEvent.EVENT_CLICK_REVIEW_ACTIONS.eventName)
            .setTitleId(titleId)
            .setReviewId(reviewId)
            .setReviewActions(action)
            .build()
        logInteractor.send(event)
    }
    /**
     * Works like sendWindButtonEvent with the button-click event name, but has no page tab. A null
     * page name, title or selection leaves that field unset. After sending, it passes the two
     * marketing opt-in flags to updateBrazeOptIn.
     */
    fun logButtonWithOptIn(
        buttonText: String,
        pageName: String?,
        titleId: String?,
        selectedValue: String?,
        promoAppPushEnabled: Boolean,
        nightPromoAppPushEnabled: Boolean
    ) {
        val event = WindEcButtonEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setEventName(AnalyticsEvent.EVENT_CLICK_BUTTON.eventName)
            .setButtonText(buttonText)
            .apply {
                pageName?.let { setPageName(it) }
                titleId?.let { setTitleId(it) }
                selectedValue?.let { setSelectionValue(it) }
            }
            .build()
        logInteractor.send(event)
        updateBrazeOptIn(promoAppPushEnabled, nightPromoAppPushEnabled)
    }
    /**
     * Sends an AppPushEvent with the identity fields and the current screen name.
     */
    fun logFeedHeroImpressionAlt() {
        val event = AppPushEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .build()
        logInteractor.send(event)
    }
    /**
     * reviewIds is sent as one string in the single review id field.
     */
    fun logReviewComments(titleId: String, reviewIds: String) {
        val event = ImpressionEventLog.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setEventName(AnalyticsEvent.IMPRESSION_REVIEW_COMMENTS.eventName)
            .setTitleId(titleId)
            .setReviewId(reviewIds)
            .build()
        logInteractor.send(event)
    }
    /**
     * Works like logTitleDetailPageView, with three differences: nothing is lowercased, the
     * brazeId is attached as an extra, and contentType is passed on to brazeTracker.
     */
    fun logTitleEvent(
        titleID: String,
        titleText: String,
        trackId: String,
        sourceType: String,
        position: Int = 0,
        streamId: String? = null,
        contentType: String? = null,
    ) {
        val event = TitleDetailViewEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setSourceType(sourceType)
            .setTitleId(titleID)
            .setTitleText(titleText)
            .setTrackId(trackId)
            .setOrder(position.toLong())
            .putExtra("brazeId", brazeTracker.brazeId)
            .build()
        logInteractor.send(event)
        brazeTracker.logContentDetailPageView(titleID, titleText, contentType, streamId)
    }
    /**
     * The consent event is sent whatever the flags are. Each flag reaches brazeTracker only when
     * it is non-null, so passing null for one skips that opt-in call.
     */
    fun updatePushOptIn(appPushEnabled: Boolean?, appPushEnabledNight: Boolean?) {
        val event = AgreeConsentEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .build()
        logInteractor.send(event)
        appPushEnabled?.let { brazeTracker.setPushOptIn(it) }
        appPushEnabledNight?.let { brazeTracker.setPushNightTimeOptIn(it) }
    }
    /**
     * The status takes the first match: a stored rating above 0 gives rated, otherwise eligibility
     * gives eligible_not_rated, otherwise not_eligible. A null reviewStatus counts as rating 0 and
     * not eligible, so it gives not_eligible.
     */
    fun logReviewScore(titleId: String, rating: Float, ratingCount: Long, reviewStatus: ReviewStatus?) {
        val status = when {
            (reviewStatus?.rating ?: 0) > 0 -> "rated"
            reviewStatus?.eligibleToReview == true -> "eligible_not_rated"
            else -> "not_eligible"
        }
        // A positive rating keeps its decimal, e.g. 4.5f is sent as 4.5. Zero or below is
        // truncated to an integer first, so 0.0f goes out as 0 rather than 0.0.
        val event = RatingImpressionLog.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setEventName(AnalyticsEvent.IMPRESSION_REVIEW_SCORE.eventName)
            .setTitleId(titleId)
            .setRating(if (rating > 0) rating.toString() else rating.toInt().toString())
            .setRatingCount(ratingCount)
            .setRateStatus(status)
            .build()
        logInteractor.send(event)
    }
    /**
     * Consent prompt impression on the current screen.
     */
    fun logEmptyAgreement() {
        val event = ConsentImpressionEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .build()
        logInteractor.send(event)
    }
    /**
     * This builder uses unprefixed setters, and the event name is the fixed click-impression
     * constant.
     */
    fun logEventCardImpression(pageName: String, eventCardId: String) {
        val event = EventCardImpressionEvent.builder()
            .profileId(accountManager.profileId)
            .profileType(accountManager.profileType)
            .accountId(accountManager.accountId)
            .eventCardId(eventCardId)
            .pageName(pageName)
            .eventName(AnalyticsEvent.EVENT_CLICK_IMPRESSION.eventName)
            .build()
        logInteractor.send(event)
    }
    /**
     * An IMAGE banner kind is reported with BannerType.IMAGE's label, and every other kind uses
     * its own label. logBannerClick and logBannerCtaImpression use the same mapping.
     */
    fun logBannerImpression(type: BannerKind, pageName: String) {
        val event = BannerImpressionEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageName)
            .setBannerType(if (type == BannerKind.IMAGE) BannerType.IMAGE.label else type.label)
            .setEventName(AnalyticsEvent.EVENT_CUSTOM_BANNER_IMPRESSION.eventName)
            .build()
        logInteractor.send(event)
    }
    /**
     * Consent dismissal event on the current screen. onConsentDismissed logs a button click
     * instead.
     */
    fun logAgreementDismiss() {
        val event = DismissConsentEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .build()
        logInteractor.send(event)
    }
    /**
     * The card status is passed through, and the event name is the fixed card-click constant.
     */
    fun logEventCardClick(pageName: String, eventCardId: String, eventCardStatus: String) {
        val event = EventCardClickEvent.builder()
            .profileId(accountManager.profileId)
            .profileType(accountManager.profileType)
            .accountId(accountManager.accountId)
            .eventCardId(eventCardId)
            .eventCardStatus(eventCardStatus)
            .pageName(pageName)
            .eventName(AnalyticsEvent.EVENT_CLICK_CARD.eventName)
            .build()
        logInteractor.send(event)
    }
    /**
     * position becomes the page rank, and resultIds is sent as one string.
     */
    fun logResultsView(sourceType: String, categoryId: String, resultIds: String, position: Long) {
        val event = CategoryImpressionEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setCategoryId(categoryId)
            .setResultIds(resultIds)
            .setPageRank(position)
            .setSourceType(sourceType)
            .build()
        logInteractor.send(event)
    }
    /**
     * A non-null domain replaces the current screen name as the page name. titleIds defaults to
     * empty, and selectionValue may be null.
     */
    fun logKeywordSearch(eventName: String, titleIds: String = "", domain: String? = null, selectionValue: String? = null) {
        val event = OnboardingSelectEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(domain ?: pageSourceNavigator.currentScreenName)
            .setEventName(eventName)
            .setResultTitleIds(titleIds)
            .setSelectionValue(selectionValue)
            .build()
        logInteractor.send(event)
    }
    /**
     * Search keyword attempt on the current screen.
     */
    fun logSearchKeywordAttempt(keyWord: String) {
        val event = SearchAttemptLog.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setKeyword(keyWord)
            .build()
        logInteractor.send(event)
    }
    /**
     * Collection impression; position becomes the page rank.
     */
    fun logCollectionImpression(sourceType: String, collectionId: String, resultTitleIds: String, position: Long) {
        val event = CollectionImpressionEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setCollectionId(collectionId)
            .setResultTitleIds(resultTitleIds)
            .setPageRank(position)
            .setSourceType(sourceType)
            .build()
        logInteractor.send(event)
    }
    /**
     * The keyword is sent as the search-history value, with no page name.
     */
    fun logSearchKeyword(keyword: String) {
        val event = SearchHistoryClickLog.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setSearchHistoryValue(keyword)
            .build()
        logInteractor.send(event)
    }
    /**
     * Category click on the current screen.
     */
    fun logCategoryClick(category: String) {
        val event = CategoryClickEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setCategory(category)
            .build()
        logInteractor.send(event)
    }
    /**
     * The page name and event name both come from the caller.
     */
    fun logEventFilter(eventName: String, pageName: String) {
        val event = DiscoverClickEvent.builder()
            .setAccountId(accountManager.accountId)
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setPageName(pageName)
            .setEventName(eventName)
            .build()
        logInteractor.send(event)
    }
    /**
     * The domain is fixed to discover. logSearchMore sends the same two fields on a different
     * event type.
     */
    fun logPillClick(pillType: String) {
        val event = SearchPillClickLog.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setPillType(pillType)
            .setDomain("discover")
            .build()
        logInteractor.send(event)
    }
    /**
     * The source type is the previous screen name from pageSourceNavigator, not the current one.
     */
    fun logDiscoverCategory(category: String) {
        val event = DiscoverPageViewEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setSourceType(pageSourceNavigator.previousScreenName)
            .setCategory(category)
            .build()
        logInteractor.send(event)
    }
    /**
     * SelectionEvent carrying the caller's page name.
     */
    fun logDiscoverPageEvent(pageName: String) {
        val event = SelectionEvent.newBuilder()
            .setAccountId(accountManager.accountId)
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setPageName(pageName)
            .build()
        logInteractor.send(event)
    }
    /**
     * Search result click. Its searchId is the same field that logSearchResults sends.
     */
    fun logSearchClick(searchId: String, titleId: String) {
        val event = SearchClickLog.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setSearchId(searchId)
            .setTitleId(titleId)
            .build()
        logInteractor.send(event)
    }
    /**
     * Feed click with the caller's feed type and event name, on the current screen.
     */
    fun logFeedEvent(feedType: String, eventName: String) {
        val event = DiscoverFeedClickEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setEventName(eventName)
            .setFeedType(feedType)
            .build()
        logInteractor.send(event)
    }
    /**
     * Reports the chosen profile's own id and a type derived from it, not the signed-in values
     * from accountManager. The account id still comes from accountManager.
     */
    fun logProfileSelection(profile: ProfileData, selectedContentIds: String, sourceType: String?) {
        // kidsMode gives kid; any other profile gives standard.
        val profileType = if (profile.kidsMode) "kid" else "standard"
        // Category ids are joined with commas and no spaces, so [3, 7] becomes 3,7; a null list
        // becomes an empty string.
        val genres = profile.onboardingCategoryIds?.joinToString(",").orEmpty()
        // A birth year that is null, 0 or below is sent as null; 1990 is sent as 1990.
        val birthYear = if ((profile.birthYear ?: 0) > 0) profile.birthYear.toString() else null
        val event = ProfileSelectionEvent.newBuilder()
            .setAccountId(accountManager.accountId)
            .setProfileId(profile.profileId)
            .setProfileType(profileType)
            .setGender(profile.gender)
            .setIsMasterProfile(profile.master)
            .setBirthYear(birthYear)
            .setGenres(genres)
            .setSelectionValue(selectedContentIds)
            .setSourceType(sourceType)
            .build()
        logInteractor.send(event)
    }
    /**
     * Search result impression. Keyword, result ids, asset types and search id are sent as given.
     */
    fun logSearchResults(keyWord: String, resultTitleIds: String, resultAssetTypes: String, searchId: String) {
        val event = SearchImpressionLog.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setKeyword(keyWord)
            .setAssetIds(resultTitleIds)
            .setAssetTypes(resultAssetTypes)
            .setSearchId(searchId)
            .build()
        logInteractor.send(event)
    }
    /**
     * leagueId is sent as the result league ids, and the tab name is lowercased.
     */
    fun logLeagueTabClick(pageName: String, leagueId: String, tabName: String) {
        val event = LeagueFeedImpressionEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageName)
            .setPageTab(tabName.lowercase())
            .setResultLeagueIds(leagueId)
            .build()
        logInteractor.send(event)
    }
    /**
     * The event name is fixed to onboarding_impression_log.
     */
    fun logOnboardingImpression(titleIds: String) {
        val event = OnboardingSelectionImpression.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setEventName("onboarding_impression_log")
            .setResultTitleIds(titleIds)
            .build()
        logInteractor.send(event)
    }
    /**
     * Sends domain discover with the pill type, like logPillClick.
     */
    fun logSearchMore(pillType: String) {
        val event = SearchMoreClickEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setDomain("discover")
            .setPillType(pillType)
            .build()
        logInteractor.send(event)
    }
    /**
     * The page tab is lowercased; the page name and button text are sent as given.
     */
    fun logTabButtonClick(pageName: String, pageTab: String, buttonText: String) {
        val event = ButtonClickEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageName)
            .setPageTab(pageTab.lowercase())
            .setButtonText(buttonText)
            .build()
        logInteractor.send(event)
    }
    /**
     * Search view that carries only the identity fields.
     */
    fun logSearchViewEvent() {
        val event = SearchEvent.newBuilder()
            .setAccountId(accountManager.accountId)
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .build()
        logInteractor.send(event)
    }
    /**
     * brazeId is added as an extra. selectedProfileId is passed as is, null included.
     */
    fun logProfileSwitch(selectedProfileId: String?) {
        val event = ProfileSwitchEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setSelectedProfileId(selectedProfileId)
            .putExtras("brazeId", brazeTracker.brazeId)
            .build()
        logInteractor.send(event)
    }
    /**
     * Both the page tab and the tab name are lowercased.
     */
    fun logTabView(pageName: String, pageTab: String, tabName: String) {
        val event = PageTabClickEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageName)
            .setPageTab(pageTab.lowercase())
            .setTabName(tabName.lowercase())
            .build()
        logInteractor.send(event)
    }
    /**
     * position is sent as the duration in seconds. A null sourceType becomes an empty string,
     * while the other source fields and the asset fields are passed as is. The second logPageView
     * overload requires pageTab instead of the asset fields, so a call that names pageTab selects
     * that one.
     */
    fun logPageView(
        pageName: String,
        eventName: String = "",
        domain: String,
        position: Long = 0L,
        pvAction: String,
        sourceType: String? = null,
        sourcePage: String? = null,
        sourceModule: String? = null,
        sourceTab: String? = null,
        assetId: String? = null,
        assetType: String? = null
    ) {
        val event = PageViewEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageName)
            .setEventName(eventName)
            .setDomain(domain)
            .setPvAction(pvAction)
            .setDurationSeconds(position)
            .setSourceType(sourceType.orEmpty())
            .setSourcePage(sourcePage)
            .setSourceTab(sourceTab)
            .setSourceModule(sourceModule)
            .setAssetId(assetId)
            .setAssetType(assetType)
            .build()
        logInteractor.send(event)
    }
    /**
     * Share action on the current screen, with the caller's source type, asset type and asset id.
     */
    fun logSharePill(sourceType: String, assetType: String, assetId: String) {
        val event = ShareEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setSourceType(sourceType)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setAssetType(assetType)
            .setAssetId(assetId)
            .build()
        logInteractor.send(event)
    }
    fun logFilterSelect(isUpcoming: Boolean, hasFilter: Boolean) {
        val event = ScheduleFilterClickEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .build()
        logInteractor.send(event)
    }
    /**
     * The push opt-in on brazeTracker is reset before the session start event is sent.
     */
    fun logSession() {
        brazeTracker.resetPushOptIn()
        val event = SessionStartEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .build()
        logInteractor.send(event)
    }
    /**
     * The asset type is fixed to title.
     */
    fun logTitlesImpression(assetIds: String) {
        val event = TitlesImpressionEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setAssetIds(assetIds)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setAssetType("title")
            .build()
        logInteractor.send(event)
    }
    /**
     * Sends a PushOptionBannerImpression with the identity fields only.
     */
    fun logDiscoverConfirm() {
        val event = PushOptionBannerImpression.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .build()
        logInteractor.send(event)
    }
    /**
     * Page action click on the current screen.
     */
    fun logPageActionClick(actionType: String) {
        val event = PageActionClickEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setActionType(actionType)
            .build()
        logInteractor.send(event)
    }
    /**
     * Filter view that carries only the identity fields.
     */
    fun logFilterView() {
        val event = FilterViewEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .build()
        logInteractor.send(event)
    }
    /**
     * position is widened to Long and sent as the vertical order.
     */
    fun logAssetClickEvent(
        pageName: String,
        eventName: String,
        assetType: String,
        assetId: String,
        eventStatus: String? = null,
        position: Int = 0,
        pageTab: String? = null
    ) {
        val event = AssetClickEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageName)
            .setEventName(eventName)
            .setAssetType(assetType)
            .setAssetId(assetId)
            .setVerticalOrder(position.toLong())
            .build()
        logInteractor.send(event)
    }
    /**
     * Impression counterpart of logPageActionClick.
     */
    fun logPageActionImpression(actionType: String) {
        val event = PageActionImpressionEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setActionType(actionType)
            .build()
        logInteractor.send(event)
    }
    /**
     * filterIds is sent unchanged.
     */
    fun logFilterApply(filterIds: String) {
        val event = FilterApplyEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setFilterIds(filterIds)
            .build()
        logInteractor.send(event)
    }
    /**
     * The domain is fixed to user, and the event name is the sort-config click constant.
     */
    fun logReviewSort(sortBy: String) {
        val event = ReviewSortClickEvent.builder()
            .setDomain("user")
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setEventName(AnalyticsEvent.EVENT_CLICK_SORT_CONFIG.eventName)
            .setSortBy(sortBy)
            .build()
        logInteractor.send(event)
    }
    /**
     * filterIDs goes into the single filter id field.
     */
    fun logFilterTypeSelect(filterType: String, filterIDs: String) {
        val event = FilterSelectEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setFilterType(filterType)
            .setFilterId(filterIDs)
            .build()
        logInteractor.send(event)
    }
    // Live streams report no play percentage; the watch-duration impression is sent once, 30 s after start.
    fun trackPlaybackProgress(
        streamId: String,
        metadata: TrackMetadata?,
        playPercentage: Int,
        startTime: Long,
        playbackPage: String? = null,
        pageTab: String? = null,
        isClip: Boolean = false
    ) {
        // Whether playback is live is decided from the metadata type; with null metadata, null is
        // passed to the check.
        val isLive = LiveStreamChecker.isLive(metadata?.type)
        // During live playback the stored percentage is 0, so heartbeats report 0.
        this.playPercentage = if (!isLive) playPercentage else 0
        // Same news, event or title choice as elsewhere, without the resume-to-clip case of
        // sendHeartbeatLog. isClip overrides it when the impression is built.
        val contentType = if (metadata is LiveTitleMetadata) {
            if (metadata.content?.isNews == true) "news" else "event"
        } else "title"
        // Sent once per session: a startTime of 0 skips it, and the elapsed time must exceed
        // 30,000 ms strictly. Example: with startTime 1,000 and now 31,000 the elapsed time is
        // 30,000, so nothing is sent. At 31,001 it is sent, and impressionLogged then blocks every
        // later call until logPlaybackSession.
        if (!impressionLogged && startTime != 0L && System.currentTimeMillis() - startTime > 30000L) {
            impressionLogged = true
            // A missing title becomes an empty title id.
            val titleId = metadata?.title ?: ""
            sendWatchDurationImpression(
                streamId,
                titleId,
                (playbackPage ?: "").lowercase(),
                (pageTab ?: "").lowercase(),
                if (isClip) "clip" else contentType
            )
        }
    }
    /**
     * eventIds is sent unchanged.
     */
    fun logEventFilterResult(eventIds: String) {
        val event = EventFilterResultEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setEventIds(eventIds)
            .build()
        logInteractor.send(event)
    }
    /**
     * Same event type as sendWindButtonEvent, but the page tab is set on every call and no title
     * or selection is added.
     */
    fun logPageButtonClick(pageName: String, buttonText: String, pageTab: String) {
        val event = WindEcButtonEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageName)
            .setPageTab(pageTab)
            .setButtonText(buttonText)
            .setEventName(AnalyticsEvent.EVENT_CLICK_BUTTON.eventName)
            .build()
        logInteractor.send(event)
    }
    /**
     * Tag label click on the current screen.
     */
    fun logTagLabelClick(tagLabel: String) {
        val event = TagClickEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setTagLabel(tagLabel)
            .build()
        logInteractor.send(event)
    }
    /**
     * Autoplay reaches the else branch and is reported as the stream type, as in
     * logPlaybackSetting, logPlaybackStop and logPlaybackSession. Only logPlaybackStartEvent gives
     * autoplay its own type.
     */
    fun logPlaybackControl(playbackType: PlaybackMode, controlType: SeekAction, value: String) {
        val event = PlaybackControlEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setPlayType(when (playbackType) {
                PlaybackMode.Streaming -> PlaybackType.STREAM.value
                PlaybackMode.Download -> PlaybackType.DOWNLOAD.value
                PlaybackMode.Live -> PlaybackType.LIVE.value
                else -> PlaybackType.STREAM.value
            })
            .setControlType(controlType.value)
            .setControlValue(value)
            .build()
        logInteractor.send(event)
    }
    /**
     * The horizontal and vertical orders are widened to Long. pageTab and eventStatus default to
     * empty strings and are sent even when empty.
     */
    fun logContentClick(
        pageName: String,
        pageTab: String = "",
        assetType: String,
        assetId: String,
        horizontalOrder: Int,
        verticalOrder: Int = 0,
        contentSection: String,
        eventStatus: String = ""
    ) {
        val event = ContentSectionClickEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageName)
            .setPageTab(pageTab)
            .setAssetType(assetType)
            .setAssetId(assetId)
            .setHorizontalOrder(horizontalOrder.toLong())
            .setVerticalOrder(verticalOrder.toLong())
            .setContentSection(contentSection)
            .setEventName(AnalyticsEvent.EVENT_CLICK_CONTENT.eventName)
            .setEventStatus(eventStatus)
            .build()
        logInteractor.send(event)
    }
    /**
     * position becomes the page rank; the page name and category come from the caller.
     */
    fun logFeedResultsImpression(resultIds: String, position: Long, pageName: String, category: String) {
        val event = FeedResultsImpressionEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setResultIds(resultIds)
            .setPageName(pageName)
            .setPageRank(position)
            .setCategory(category)
            .build()
        logInteractor.send(event)
    }
    /**
     * The feed type is fixed to group_watch, and position is written as the feed rank. The page
     * tab is lowercased.
     */
    fun logFeedGarneRelImpression(
        assetType: String,
        category: String,
        feedRank: Int,
        pageTab: String,
        position: Long,
        verticalOrder: Long,
        resultRoomIds: String,
    ) {
        Logger.info("logFeedGarneRelFeedImpression group_watch $assetType $category $feedRank")
        val event = FeedGarneRelImpressionEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageTab(pageTab.lowercase())
            .setFeedType("group_watch")
            .setVerticalOrder(verticalOrder)
            .setResultRoomIds(resultRoomIds)
            .setFeedRank(position)
            .build()
        logInteractor.send(event)
    }
    /**
     * Impression counterpart of logAssetClickEvent. position becomes the vertical order, and the
     * event name is the content-impression constant.
     */
    fun logAssetImpression(
        pageName: String,
        assetType: String,
        assetId: String,
        position: Int
    ) {
        val event = AssetImpressionEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageName)
            .setAssetType(assetType)
            .setAssetId(assetId)
            .setVerticalOrder(position.toLong())
            .setEventName(AnalyticsEvent.IMPRESSION_CONTENT.eventName)
            .build()
        logInteractor.send(event)
    }
    /**
     * buttonText is written as the CTA text.
     */
    fun logFeedGarneRelHeroCta(
        assetType: String = "",
        category: String,
        feedRank: Int = 0,
        pageTab: String = "",
        buttonText: String = ""
    ) {
        Logger.info("logFeedGarneRelHeroCtaClicked group_watch $assetType $category $feedRank")
        val event = HeroCtaClickEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setCtaText(buttonText)
            .build()
        logInteractor.send(event)
    }
    /**
     * The content type and asset id come from currentTrack, the track of the last
     * logPlaybackStartEvent, not from an argument. With no track, the asset id is empty and the
     * type is title.
     */
    fun logLiveStatusChange(trackLiveStatus: LiveStreamState, isStart: Boolean) {
        val track = currentTrack
        val contentType =  
            if (track != null && track is LiveTitleMetadata) {
                if (track.content?.isNews == true) "news"
                else "event"
            } else 
                "title"
        val event = LiveStatusEvent.builder()
            .withProfileId(accountManager.profileId)
            .withProfileType(accountManager.profileType)
            .withAccountId(accountManager.accountId)
            .withPageName(pageSourceNavigator.currentScreenName)
            .withStatus(trackLiveStatus.value)
            .withAssetId(currentTrack?.title ?: "")
            .withAssetType(contentType)
            .withType(if (isStart) "start" else "stop")
            .build()
        logInteractor.send(event)
        // Stored after sending, so every later heartbeat reports this state until
        // requestHeartbeatStart or another call here replaces it.
        liveStatus = trackLiveStatus
    }
    /**
     * The page tab is sent empty, and the event name is the league-click constant.
     * logDiscoverLeagueClick builds the same event type from the current screen.
     */
    fun logLeagueFeedCategory(pageName: String, leagueId: String) {
        val event = LeagueTabClickEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageName)
            .setPageTab("")
            .setLeagueId(leagueId)
            .setEventName(AnalyticsEvent.EVENT_CLICK_LEAGUE.eventName)
            .build()
        logInteractor.send(event)
    }
    /**
     * Activation events carry no profile or account ids, only page name, activation id and login
     * type. logActivationGranted, logActivationIneligible and logActivationPrepare follow the same
     * shape.
     */
    fun logActivationComplete(activationId: String, loginType: String) {
        val event = ActivationCompleteEvent.builder()
            .setPageName(pageSourceNavigator.currentScreenName)
            .setActivationId(activationId)
            .setLoginType(loginType)
            .build()
        logInteractor.send(event)
    }
    /**
     * Title and stream ids are sent as empty strings, and Autoplay falls through to the stream
     * type. pageTab defaults to empty.
     */
    fun logPlaybackSetting(playbackType: PlaybackMode, playbackSettingType: PlayerControlAction, value: String, pageTab: String = "") {
        val event = PlaybackSettingsEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setTitleId("")
            .setStreamId("")
            .setPageName(pageSourceNavigator.currentScreenName)
            .setPlayType(when(playbackType) {
                PlaybackMode.Streaming -> PlaybackType.STREAM.value
                PlaybackMode.Download -> PlaybackType.DOWNLOAD.value
                PlaybackMode.Live -> PlaybackType.LIVE.value
                else -> PlaybackType.STREAM.value
            })
            .setPageTab(pageTab)
            .setSettingType(playbackSettingType.value)
            .setSettingValue(value).build()
        logInteractor.send(event)
    }
    /**
     * Same AssetClickEvent as logAssetClickEvent, but the event name is fixed to the
     * playback-click constant.
     */
    fun logPlaybackClick(pageName: String, assetType: String, assetId: String, position: Int) {
        val event = AssetClickEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageName)
            .setAssetType(assetType)
            .setAssetId(assetId)
            .setVerticalOrder(position.toLong())
            .setEventName(AnalyticsEvent.EVENT_CLICK_PLAYBACK.eventName)
            .build()
        logInteractor.send(event)
    }
    fun logActivationGranted(activationId: String, loginType: String) {
        val event = ActivationGrantedEvent.builder()
            .setPageName(pageSourceNavigator.currentScreenName)
            .setActivationId(activationId)
            .setLoginType(loginType)
            .build()
        logInteractor.send(event)
    }
    /**
     * assetType and pageTab are lowercased, and feedRank is widened into the order.
     */
    fun logHeroImpression(
        assetId: String,
        assetType: String,
        category: String,
        feedRank: Int,
        pageTab: String,
        roomId: String
    ) {
        Logger.info("logFeedHeroImpression $assetId $assetType $category $feedRank")
        
        // Kept in a variable so the room id can be added conditionally before build.
        val builder = FeedHeroImpressionEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setCategory(category)
            .setAssetType(assetType.lowercase())
            .setAssetId(assetId)
            .setOrder(feedRank.toLong())
            .setPageTab(pageTab.lowercase())
            
        // setRoomId runs only inside the ifNotBlank block.
        roomId.ifNotBlank {
            builder.setRoomId(it)
        }
        
        val event = builder.build()
        logInteractor.send(event)
    }
    /**
     * Purchase button click. position becomes the vertical order, and the event name is the
     * purchase-click constant.
     */
    fun logPurchaseClick(pageName: String, assetType: String, assetId: String, position: Int, buttonText: String) {
        val event = PurchaseClickEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageName)
            .setAssetType(assetType)
            .setAssetId(assetId)
            .setVerticalOrder(position.toLong())
            .setButtonText(buttonText)
            .setEventName(AnalyticsEvent.EVENT_CLICK_PURCHASE.eventName)
            .build()
        logInteractor.send(event)
    }
    fun logActivationIneligible(activationId: String, loginType: String) {
        val event = ActivationIneligibleEvent.builder()
            .setPageName(pageSourceNavigator.currentScreenName)
            .setActivationId(activationId)
            .setLoginType(loginType)
            .build()
        logInteractor.send(event)
    }
    fun logFeedRowImpressionAlt(
        feedId: String,
        feedType: String,
        resultTitleIds: String,
        resultPosterImageUrls: String,
        position: Long,
        category: String
    ) {
        // The first matching branch wins. Example: feed type Live-Events-Curation gives event, and
        // category news with any other feed type gives news. Feed type News-Events-Curation with
        // category live gives event, because the first branch already matches on the category.
        val contentType = when {
            feedType == "Live-Events-Curation" || category == "live" -> "event"
            feedType == "News-Events-Curation" || category == "news" -> "news"
            else -> "title"
        }
        
        val event = FeedImpressionEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setFeedId(feedId)
            .setResultTitleIds(resultTitleIds)
            .setResultPosterImageUrls(resultPosterImageUrls)
            .setFeedType(feedType)
            .setFeedRank(position)
            .setCategory(category)
            .setAssetType(contentType)
            .build()
        logInteractor.send(event)
    }
    /**
     * Call this at the start of each playback. Besides sending the start event, it records the
     * track and mode that the heartbeat, logLiveStatusChange and logPlaybackSession read, and it
     * re-arms trackWatchTime through onContentReleased.
     */
    fun logPlaybackStartEvent(
        metadata: TrackMetadata?,
        sourceType: String,
        playbackType: PlaybackMode,
        isAutoplay: Boolean = false,
        position: Int = 0,
        playbackPage: String = "",
        pageTab: String = "",
        sourceTab: String? = null,
        isSignup: Boolean = false
    ) {
        // Must run before currentTrack is overwritten, because it reads the previous track.
        // Example: the first start after creation, without autoplay, gives false; any start that
        // follows a start with non-null metadata gives true.
        wasResumed = currentTrack != null || isAutoplay
        currentTrack = metadata
        this.playbackType = playbackType

        // Unlike the other mappings in this class, Autoplay gets its own type here. There is no
        // else branch, so a new mode must be added here to compile.
        val playType = when (playbackType) {
            PlaybackMode.Streaming -> PlaybackType.STREAM.value
            PlaybackMode.Download -> PlaybackType.DOWNLOAD.value
            PlaybackMode.Live -> PlaybackType.LIVE.value
            PlaybackMode.Autoplay -> PlaybackType.AUTOPLAY.value
        }
        // Clip is the default: content flagged as a clip, and any signup playback, stay clip.
        // Otherwise non-live metadata gives title and live metadata gives news or event. Null
        // metadata with isSignup false gives title.
        var contentType = "clip"
        if (metadata?.content?.isClip != true && !isSignup)
            contentType = if (metadata !is LiveTitleMetadata) "title"
                    else if (metadata.content?.isNews == true) "news" else "event"
        // The three automatic sources collapse to Auto's value, and Channel and UserClickReco both
        // report channel. Null metadata or any unlisted source gives an empty string.
        val sourceAction = when (metadata?.playActionSource) {
            PlayActionSource.AutoNextEpisode,
            PlayActionSource.Auto,
            PlayActionSource.LivePlayerOnHero -> PlayActionSource.Auto.value
            PlayActionSource.NextEpisodeButton -> "nextepisodebutton"
            PlayActionSource.PlayButton -> "playbutton"
            PlayActionSource.Channel,
            PlayActionSource.UserClickReco -> "channel"
            PlayActionSource.EDPFromLivePlayerOnHero -> PlayActionSource.EDPFromLivePlayerOnHero.value
            else -> ""
        }
        // Background id, slug, running time and viewer count exist only on TitleMetadata. For
        // other metadata types these fields are empty strings or 0.
        val backgroundId = (metadata as? TitleMetadata)?.mainTitle?.analytics?.backgroundId ?: ""
        // The slug falls back to the canonical title, then to an empty string.
        val slug = (metadata as? TitleMetadata)?.mainTitle?.analytics?.slug
            ?: (metadata as? TitleMetadata)?.mainTitle?.analytics?.titleCanonical
            ?: ""
        // Both counts are widened to Long and default to 0.
        val runningTime = (metadata as? TitleMetadata)?.mainTitle?.runningTime?.toLong() ?: 0L
        val viewerCount = (metadata as? TitleMetadata)?.mainTitle?.viewerCount?.toLong() ?: 0L
        val titleId = metadata?.title ?: ""
        val titleText = metadata?.content?.title ?: ""

        // The track id is sent empty. Source type, playback page and page tab are lowercased, a
        // null source tab becomes empty, and brazeId is added as an extra.
        val event = PlaybackStartEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setTitleId(titleId)
            .setTitleText(titleText)
            .setTrackId("")
            .setStreamId(metadata?.streamId ?: "")
            .setBackgroundId(backgroundId)
            .setSlug(slug)
            .setRunningTime(runningTime)
            .setViewerCount(viewerCount)
            .setAssetType(contentType)
            .setIsResumed(wasResumed)
            .setPlayerName("exo")
            .setPlayerVersion("8.2.1")
            .setSourceType(sourceType.lowercase())
            .setPlayType(playType)
            .setSourceAction(sourceAction)
            .setOrder(position.toLong())
            .setPlaybackPage(playbackPage.lowercase())
            .setAssetType(contentType)
            .setPageTab(pageTab.lowercase())
            .setSourceTab(sourceTab ?: "")
            .putExtra("brazeId", brazeTracker.brazeId)
            .build()
        logInteractor.send(event)
        // Runs after the event is sent, and only when the metadata has a title. This is the call
        // that re-arms trackWatchTime.
        metadata?.title?.let { onContentReleased(it) }
        // Null metadata and the UPCOMING and TRAILER types skip the brazeTracker playback start.
        if (metadata != null && metadata.type != "UPCOMING" && metadata.type != "TRAILER") {
            // Only the first tag is considered. If it is not flagged as a genre, no tag name is sent,
            // even when a later tag is a genre.
            val tagName = metadata.content?.tags?.firstOrNull()?.let { tag ->
                if (tag.meta?.genre == true) tag.label else null
            }
            // The category may be null and is passed on as is, together with the tag name found
            // above and the same title id, text and background id.
            val category = metadata.content?.category
            brazeTracker.logPlaybackStart(titleId, titleText, category, tagName, backgroundId)
        }
    }
    /**
     * Screen close on the current screen.
     */
    fun logScreenClose() {
        val event = ScreenCloseEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .build()
        logInteractor.send(event)
    }
    /**
     * Same shape as logActivationComplete.
     */
    fun logActivationPrepare(activationId: String, loginType: String) {
        val event = ActivationPrepareEvent.builder()
            .setPageName(pageSourceNavigator.currentScreenName)
            .setActivationId(activationId)
            .setLoginType(loginType)
            .build()
        logInteractor.send(event)
    }
    /**
     * Feed page visit that carries only the identity fields.
     */
    fun logFeedPageVisit() {
        val event = FeedPageVisitEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .build()
        logInteractor.send(event)
    }
    /**
     * Tab click on the current screen.
     */
    fun logTabClick(tabName: String) {
        val event = TabClickEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setTabName(tabName)
            .build()
        logInteractor.send(event)
    }
    /**
     * Sends the setting event first, then updates brazeTracker. The general opt-in follows
     * isEnabled unless skipPushOptIn is true, while the night-time opt-in follows isPinned on
     * every call.
     */
    fun logToggle(isEnabled: Boolean, isPinned: Boolean, skipPushOptIn: Boolean = false) {
        val event = PushSettingEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setGeneric(isEnabled)
            .setAfterhour(isPinned)
            .build()
        logInteractor.send(event)
        if (!skipPushOptIn) {
            brazeTracker.setPushOptIn(isEnabled)
        }
        brazeTracker.setPushNightTimeOptIn(isPinned)
    }
    /**
     * The feed type is fixed to LIVE, and position is widened into the feed rank.
     */
    fun logLiveFeedImpression(pageName: String, position: Int = 0) {
        val event = LiveFeedImpressionEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageName)
            .setFeedType("LIVE")
            .setFeedRank(position.toLong())
            .build()
        logInteractor.send(event)
    }
    /**
     * The duration is in whole seconds, by integer division of the elapsed wall-clock time.
     * Example: a start 95,500 ms ago gives 95. The stream id and mode come from the caller, not
     * from the stored playback fields.
     */
    fun logPlaybackStop(streamId: String, metadata: TrackMetadata?, playbackStopReason: PlaybackStopReason, playbackType: PlaybackMode, startTime: Long) {
        val playType = when (playbackType) {
            PlaybackMode.Streaming -> PlaybackType.STREAM.value
            PlaybackMode.Download -> PlaybackType.DOWNLOAD.value
            PlaybackMode.Live -> PlaybackType.LIVE.value
            else -> PlaybackType.STREAM.value
        }
        val durationSeconds = (System.currentTimeMillis() - startTime) / 1000
        val event = PlaybackStopEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setStreamId(streamId)
            .setTitleId(metadata?.title ?: "")
            .setEventSource(playbackStopReason.value)
            .setPlayType(playType)
            .setPlaybackDurationSeconds(durationSeconds)
            .build()
        logInteractor.send(event)
    }
    /**
     * Builds a string map for newrelicTracker. Any exception while building or recording it is
     * logged and not rethrown, so the caller carries on.
     */
    fun logTicketPurchase(action: DownloadStep, scheduleId: String? = null, noOfTickets: Int? = null, errorMessage: String? = null) {
        try {
            val data = HashMap<String, String>().apply {
                // A null scheduleId or ticket count becomes an empty string; for example,
                // noOfTickets 2 is sent as 2.
                put("scheduleId", scheduleId.orEmpty())
                put("noOfTickets", noOfTickets?.toString().orEmpty())
                // Success is inferred from the error message. Null or empty gives success true
                // with no error key; any other text adds the error and success false.
                if (errorMessage.isNullOrEmpty()) {
                    put("success", "true")
                } else {
                    put("error", errorMessage)
                    put("success", "false")
                }
            }
            
            newrelicTracker.recordTicketDownload(action.value, data)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Starts a new progress session. Clearing playPercentage and impressionLogged lets
     * trackPlaybackProgress send its watch-duration impression again. The resume flag reported is
     * the one computed by the latest logPlaybackStartEvent, so that call needs to come first.
     */
    fun logPlaybackSession(streamId: String, metadata: TrackMetadata, playbackType: PlaybackMode, sourceTab: String? = null, isSignup: Boolean = false) {
        playPercentage = 0
        impressionLogged = false

        val event = PlaybackMessageEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setStreamId(streamId)
            .setTitleId(metadata.title ?: "")
            .setPlayType(when (playbackType) {
                PlaybackMode.Streaming -> PlaybackType.STREAM.value
                PlaybackMode.Download -> PlaybackType.DOWNLOAD.value
                PlaybackMode.Live -> PlaybackType.LIVE.value
                else -> PlaybackType.STREAM.value
            })
            .setIsResumed(wasResumed)
            .setSourceTab(sourceTab)
            .setAssetType(
                when {
                    // Live metadata gives clip for signup, then news or event. Any other metadata
                    // gives title even when isSignup is true, unlike logPlaybackStartEvent.
                    metadata is LiveTitleMetadata ->
                        if (isSignup)
                            "clip" 
                        else if (metadata.content?.isNews == true)
                            "news"
                        else "event"
                    else -> "title"
                }
            )
            .build()
        logInteractor.send(event)
    }
    /**
     * The text argument is written with setAdid, and all optional values are passed as is, null
     * included.
     */
    fun logBannerClick(type: BannerKind, text: String? = null, imageUrl: String? = null, feedId: String? = null, assetId: String? = null) {
        val event = BannerCtaEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setType(if (type == BannerKind.IMAGE) BannerType.IMAGE.label else type.label)
            .setAdid(text)
            .setImageUrl(imageUrl)
            .setFeedId(feedId)
            .setAssetId(assetId)
            .build()
        logInteractor.send(event)
    }
    /**
     * Filter change, with the caller's page name, event name, filter type and value.
     */
    fun logFilterChange(pageName: String, eventName: String, filterType: String, filterValue: String) {
        val event = DiscoverFilterEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageName)
            .setEventName(eventName)
            .setFilterType(filterType)
            .setFilterValue(filterValue)
            .build()
        logInteractor.send(event)
    }
    /**
     * The login event goes out first, with the brazeId. resetTracking then sends the registration
     * events, and brazeTracker records a sign-up only for a new user.
     */
    fun logLoginSuccess(isNewUser: Boolean) {
        val event = LoginSuccessEvent.newBuilder()
            .setIsNewUser(isNewUser)
            .setAccountId(accountManager.accountId)
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .putExtras("brazeId", brazeTracker.brazeId)
            .build()
        logInteractor.send(event)
        resetTracking()
        if (isNewUser) {
            brazeTracker.logSignUp()
        }
    }
    /**
     * GarneRel view, with the source type only.
     */
    fun logGarneRelView(sourceType: String) {
        val event = GarneRelViewEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setSourceType(sourceType)
            .build()
        logInteractor.send(event)
    }
    /**
     * Playback end on the current screen.
     */
    fun logPlaybackEnd() {
        val event = PlaybackEndEvent.builder()
            .setAccountId(accountManager.accountId)
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setPageName(pageSourceNavigator.currentScreenName)
            .build()
        logInteractor.send(event)
    }
    /**
     * Terms agreement, with the identity fields only.
     */
    fun logTncAgree() {
        val event = TncAgreeEvent.builder()
            .setAccountId(accountManager.accountId)
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .build()
        logInteractor.send(event)
    }
    /**
     * Impression counterpart of logBannerClick, with the same fields and the same IMAGE label
     * mapping.
     */
    fun logBannerCtaImpression(type: BannerKind, text: String? = null, imageUrl: String? = null, feedId: String? = null, assetId: String? = null) {
        val event = BannerCtaImpressionEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setType(if (type == BannerKind.IMAGE) BannerType.IMAGE.label else type.label)
            .setAdid(text)
            .setImageUrl(imageUrl)
            .setFeedId(feedId)
            .setAssetId(assetId)
            .build()
        logInteractor.send(event)
    }
    /**
     * Button text, title id and room id are sent as given.
     */
    fun logGarneRelButtonClick(buttonText: String, titleId: String, roomId: String) {
        val event = GarneRelButtonClickEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setButtonText(buttonText)
            .setTitleId(titleId)
            .setRoomId(roomId)
            .build()
        logInteractor.send(event)
    }
    /**
     * Page-tab variant of logPageView. The fields are the same, except that pageTab replaces the
     * asset id and type, and it is written as given, not lowercased.
     */
    fun logPageView(
        pageName: String,
        eventName: String = "",
        domain: String,
        position: Long = 0L,
        pvAction: String,
        sourceType: String? = null,
        sourcePage: String? = null,
        sourceModule: String? = null,
        sourceTab: String? = null,
        pageTab: String
    ) {
        val event = PageViewEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageName)
            .setEventName(eventName)
            .setDomain(domain)
            .setPvAction(pvAction)
            .setDurationSeconds(position)
            .setSourceType(sourceType.orEmpty())
            .setSourcePage(sourcePage)
            .setSourceTab(sourceTab)
            .setSourceModule(sourceModule)
            .setPageTab(pageTab)
            .build()
        logInteractor.send(event)
    }
    /**
     * failReason is set only when non-null, while paymentMethod and price are passed as is.
     * eventName defaults to tvod_actions.
     */
    fun logTvodAction(
        action: String,
        pageName: String,
        eventName: String = "tvod_actions",
        paymentMethod: String? = null,
        price: String? = null,
        failReason: String? = null,
        titleId: String,
        titleName: String,
        streamId: String? = null,
        contentType: String? = null
    ) {
        val event = TvodActionEvent.newBuilder()
            .setAccountId(accountManager.accountId)
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setEventName(eventName)
            .setAction(action)
            .setTitleId(titleId)
            .setPageName(pageName)
            .setPaymentMethod(paymentMethod)
            .setPrice(price)
            .apply { failReason?.let { setFailReason(it) } }
            .build()
        logInteractor.send(event)
        // Only the purchase-to-watch action also reaches brazeTracker; the action must equal that
        // constant's event name exactly.
        if (ViewingEvent.PURCHASE_TO_WATCH.eventName == action) {
            brazeTracker.logTvodPurchase(titleId, titleName, contentType, streamId)
        }
    }
    /**
     * heartbeatActive must be cleared before the cancel. Cancelling completes the job and its
     * handler checks the flag, so a flag still set to true would launch a new cycle in GlobalScope
     * after the ViewModel is gone.
     */
    override fun onCleared() {
        heartbeatActive = false
        heartbeatJob?.cancel()
        super.onCleared()
    }
    /**
     * The feed type is fixed to group_watch, and the page tab is lowercased.
     */
    fun logRecoPageTab(pageTab: String, buttonText: String) {
        val event = RecoButtonEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setFeedType("group_watch")
            .setPageTab(pageTab.lowercase())
            .setButtonText(buttonText)
            .build()
        logInteractor.send(event)
    }
    /**
     * Bottom navigation click on the current screen.
     */
    fun logNavClick(navType: String) {
        val event = BottomNavClickEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setNavType(navType)
            .build()
        logInteractor.send(event)
    }
    /**
     * startTime is sent as a number and duration as its decimal string, so 125 becomes 125.
     */
    fun logGarneRelTab(pageTab: String, roomId: String, startTime: Long, duration: Long) {
        val event = GroupWatchTabEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setEventName("group_watch")
            .setPageTab(pageTab.lowercase())
            .setRoomId(roomId)
            .setStartTime(startTime)
            .setDuration(duration.toString())
            .build()
        logInteractor.send(event)
    }
    /**
     * Player view that carries only the identity fields.
     */
    fun logPlayerView() {
        val event = PlayerViewEvent.newBuilder()
            .setAccountId(accountManager.accountId)
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .build()
        logInteractor.send(event)
    }
    /**
     * The asset type is lowercased, and position becomes the vertical order.
     */
    fun logAssetClick(assetId: String, assetType: String, position: Int) {
        val event = ContentAssetClickEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setAssetId(assetId)
            .setAssetType(assetType.lowercase())
            .setVerticalOrder(position.toLong())
            .build()
        logInteractor.send(event)
    }
    /**
     * The page tab is lowercased, and the source type is sent as given.
     */
    fun logGarneRelTabView(pageTab: String, sourceType: String) {
        val event = GarneRelTabViewEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setSourceType(sourceType)
            .setPageTab(pageTab.lowercase())
            .build()
        logInteractor.send(event)
    }
    /**
     * eventName defaults to empty, and itemIds is sent unchanged.
     */
    fun logItemImpression(eventName: String = "", itemIds: String) {
        val event = ItemImpressionEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setEventName(eventName)
            .setAssetIds(itemIds)
            .build()
        logInteractor.send(event)
    }
    /**
     * pageTab may be null. The builder is kept in a variable so the tab is set only inside the
     * ifNotBlank block, before the button text is added.
     */
    fun logGarneRelCreateClick(pageName: String, pageTab: String?, buttonText: String) {
        val builder = GarneRelCreateClickEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageName)
        pageTab.ifNotBlank {
            builder.setPageTab(it)
        }
        val event = builder.setButtonText(buttonText).build()
        logInteractor.send(event)
    }
    /** The TV app install guide page was opened. */
    fun logTvAppGuideView() {
        // Sent through logPageEvent with a null event value.
        logPageEvent("tv_app_guide_view", null)
    }

    /** The TV app guide link in the cast device list was tapped. */
    fun trackTvAppGuideClick() {
        // Sent through logPageEvent with a null event value.
        logPageEvent("tv_app_guide_click", null)
    }

    /**
     * Generic page event on the current screen. eventValue may be null and is passed through.
     */
    fun logPageEvent(eventName: String, eventValue: String?) {
        val event = PageCustomEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setEventName(eventName)
            .setEventValue(eventValue)
            .build()
        logInteractor.send(event)
    }
    /**
     * Same conditional page-tab pattern as logGarneRelCreateClick, followed by the room and title
     * ids.
     */
    fun logGarneRelJoin(pageName: String, pageTab: String?, roomId: String, titleId: String) {
        val builder = GarneRelJoinEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageName)
        pageTab.ifNotBlank {
            builder.setPageTab(it)
        }
        val event = builder.setRoomId(roomId).setTitleId(titleId).build()
        logInteractor.send(event)
    }
    /**
     * Carries only the current screen name and the event name, with no identity fields.
     */
    fun logScreenEvent(eventName: String) {
        val event = PageEvent.builder()
            .setPageName(pageSourceNavigator.currentScreenName)
            .setEventName(eventName)
            .build()
        logInteractor.send(event)
    }
    // Maps raw login error codes to the reported error categories.
    fun logLoginAttempt(loginStatus: String, loginErrorCode: String = "", isNetworkAvailable: Boolean, loginType: String? = null) {
        // The offline check wins over the code check. Example: a code containing AN-NET-OFF gives
        // network_unavailable while offline and service_unavailable while online. An empty code
        // stays empty even offline. Matching is case-sensitive, and any other code is sent
        // unchanged.
        var errorCode = loginErrorCode
        if (errorCode.isNotEmpty() && !isNetworkAvailable) {
            errorCode = "network_unavailable"
        } else if (errorCode.contains("AN-NET-OFF", ignoreCase = false) || errorCode.contains("AN-NET-RTO", ignoreCase = false)) {
            errorCode = "service_unavailable"
        }
        // Only the account id is attached, not the profile fields. loginType is sent as the
        // referrer and may be null.
        val event = LoginProcessingEvent.builder()
            .setPageName(pageSourceNavigator.currentScreenName)
            .setEventName(AnalyticsEvent.LOG_IN_ATTEMPT.eventName)
            .setAccountId(accountManager.accountId)
            .setLoginStatus(loginStatus)
            .setErrorCode(errorCode)
            .setRefer(loginType)
            .build()
        logInteractor.send(event)
    }
    fun logValraLiaTabClick(pageName: String, eventName: String, buttonText: String) {
        val event = ValraLiaTabButtonClick.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageName)
            .setButtonText(buttonText)
            .build()
        logInteractor.send(event)
    }
    /**
     * Profile page view on the current screen.
     */
    fun logProfilePageView() {
        val event = ProfilePageViewEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .build()
        logInteractor.send(event)
    }
    /**
     * Screen open on the current screen; logScreenClose is its counterpart.
     */
    fun logScreenOpen() {
        val event = ScreenOpenEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .build()
        logInteractor.send(event)
    }
    /**
     * Room view with the title, room and source type as given.
     */
    fun logGarneRelRoomView(titleId: String, roomId: String, sourceType: String) {
        val event = GarneRelRoomViewEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setTitleId(titleId)
            .setRoomId(roomId)
            .setSourceType(sourceType)
            .build()
        logInteractor.send(event)
    }
    /**
     * An empty sourceType sends nothing.
     */
    fun logProfileSourceView(sourceType: String) {
        if (sourceType.isNotEmpty()) {
            val event = ProfileSourceViewEvent.newBuilder()
                .setProfileId(accountManager.profileId)
                .setProfileType(accountManager.profileType)
                .setAccountId(accountManager.accountId)
                .setSourceType(sourceType)
                .build()
            logInteractor.send(event)
        }
    }
    /**
     * The boolean becomes connect or disconnect.
     */
    fun logConnection(connected: Boolean) {
        val event = ConnectionEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setStatus(if (connected) "connect" else "disconnect")
            .build()
        logInteractor.send(event)
    }
    /**
     * The page name is fixed to the room-creation settings page, whatever screen is current.
     */
    fun logGarneRelRoomCreation(roomName: String, roomPreference: String, roomId: String, roomSearchType: String) {
        val event = ValraLiaSearchClick.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(PageName.GROUP_WATCH_ROOM_CREATION_SETTINGS.pageName)
            .setRoomName(roomName)
            .setRoomPreference(roomPreference)
            .setRoomId(roomId)
            .setRoomSearchType(roomSearchType)
            .build()
        logInteractor.send(event)
    }
    /**
     * Account link view, with the source type only.
     */
    fun logAccountLinkView(sourceType: String) {
        val event = AccountLinkEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setSourceType(sourceType)
            .build()
        logInteractor.send(event)
    }
    /**
     * Membership event on the current screen.
     */
    fun logMembership() {
        val event = MembershipEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .build()
        logInteractor.send(event)
    }
    /**
     * pageTab defaults to null and is set only inside the ifNotBlank block.
     */
    fun logGarneRelEntryClick(pageName: String, pageTab: String? = null, buttonText: String) {
        val builder = GarneRelEntryClickEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageName)
        pageTab.ifNotBlank {
            builder.setPageTab(it)
        }
        val event = builder.setButtonText(buttonText).build()
        logInteractor.send(event)
    }
    /**
     * Like logProfileSelection, this reports the edited profile's id and derived type. The display
     * name is sent as the profile text, and a birth year that is null, 0 or below is sent as null.
     */
    fun logProfileSettings(profile: ProfileData) {
        val profileType = if (profile.kidsMode) "kid" else "standard"
        val birthYear = if ((profile.birthYear ?: 0) > 0) profile.birthYear.toString() else null
        val event = ProfileEditSaveEvent.newBuilder()
            .setProfileId(profile.profileId)
            .setProfileType(profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setProfileText(profile.displayName)
            .setGenderSelection(profile.gender)
            .setIsMasterProfile(profile.master)
            .setAgeSelection(birthYear)
            .build()
        logInteractor.send(event)
    }
    /**
     * Sets heartbeatActive before startHeartbeat so the completion handler keeps restarting. A
     * call made while a cycle is active still updates liveStatus, but startHeartbeat keeps the
     * first streamId and resume.
     */
    fun requestHeartbeatStart(streamStatus: String? = null, streamId: String? = null, resume: Boolean = false) {
        Logger.info("Request start LJ Heartbeat")
        heartbeatActive = true
        // Exact, case-sensitive match on the status string. Anything else, null included, sets
        // liveStatus to null and overrides a value stored by logLiveStatusChange.
        liveStatus = when(streamStatus) {
            "BLACKOUT" -> LiveStreamState.BLACKOUT
            "LIVE" -> LiveStreamState.LIVE
            "ENDED" -> LiveStreamState.ENDED
            "BREAKTIME" -> LiveStreamState.BREAKTIME
            "UPCOMING" -> LiveStreamState.UPCOMING
            else-> null
        }
        startHeartbeat(streamId, resume)
    }
    /**
     * Sends the tag label as an ExploreTagClickEvent on the current screen.
     */
    fun logFeedTagClick(tagLabel: String, id: String, feedCategory: String) {
        val event = ExploreTagClickEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .setTagLabel(tagLabel)
            .build()
        logInteractor.send(event)
    }
    fun logProfileName(profileName: String) {
        val event = ProfileAddEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setPageName(pageSourceNavigator.currentScreenName)
            .build()
        logInteractor.send(event)
    }
    /**
     * iconStatus and sourceType are passed through, and sourceType defaults to empty.
     */
    fun logTitleIcon(titleID: String, eventName: String, iconStatus: String, sourceType: String = "") {
        val event = DiscoverTitleDetailEvent.builder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setEventName(eventName)
            .setTitleId(titleID)
            .setIconStatus(iconStatus)
            .setSourceType(sourceType)
            .build()
        logInteractor.send(event)
    }
    fun logEventSelect(eventName: String, pageTab: String) {
        val event = ValraLiaEventClick.builder()
            .setEventName(eventName)
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .build()
        logInteractor.send(event)
    }
    /**
     * Profile selection view, with the source type passed as is.
     */
    fun logSourceView(sourceType: String) {
        val event = ProfileSelectViewEvent.newBuilder()
            .setProfileId(accountManager.profileId)
            .setProfileType(accountManager.profileType)
            .setAccountId(accountManager.accountId)
            .setSourceType(sourceType)
            .build()
        logInteractor.send(event)
    }
    /**
     * Only clears the flag; the running job is not cancelled. No further heartbeat is sent, but
     * the current one-minute wait runs out before the handler sees false and logs the stop. If
     * requestHeartbeatStart runs within that wait, the flag is set again and the old loop
     * continues with its original streamId and resume.
     */
    fun requestHeartbeatStop() {
        Logger.info("Request stop LJ Heartbeat")
        heartbeatActive = false
    }
    /**
     * Passes the id to brazeTracker's remind-me call; nothing goes to logInteractor.
     */
    fun stopTrackingId(id: String) {
        brazeTracker.setRemindMeClicked(id)
    }
    /**
     * Button click whose page name comes from the PageName value; the page tab, title and
     * selection stay unset.
     */
    fun logScreenButtonClick(screen: PageName, buttonText: String) {
        sendWindButtonEvent(
            AnalyticsEvent.EVENT_CLICK_BUTTON, 
            buttonText,
            screen.pageName, 
            null, 
            null, 
            null,
        )
    }
    /**
     * The page name stays unset here, while the page tab and title id are set.
     */
    fun logTabPageTabClick(pageTab: String, buttonText: String, titleId: String) {
        sendWindButtonEvent(
            AnalyticsEvent.EVENT_CLICK_BUTTON, 
            buttonText, 
            null, 
            pageTab,
            titleId, 
            null,
        )
    }
    /**
     * Sends the same event with the same fields as logScreenButtonClick.
     */
    fun logScreenButtonTap(screen: PageName, buttonText: String) {
        sendWindButtonEvent(
            AnalyticsEvent.EVENT_CLICK_BUTTON,
            buttonText,
            screen.pageName,
            null,
            null,
            null,
        )
    }
    /**
     * Uses the popup-click event name instead of the button-click one.
     */
    fun logPopupButtonClick(screen: PageName, buttonText: String) {
        sendWindButtonEvent(
            AnalyticsEvent.EVENT_CLICK_POPUP,
            buttonText,
            screen.pageName,
            null,
            null,
            null,
        )
    }
    /**
     * The popup name is sent in the button text field, under the popup-impression event name.
     */
    fun logPopupImpression(pageName: String, popupName: String) {
        sendWindButtonEvent(
            AnalyticsEvent.IMPRESSION_POPUP,
            popupName,
            pageName,
            null,
            null,
            null,
        )
    }
    /** The close button of a room dialog page was tapped; the dialog action is sent as the selected value. */
    fun trackCloseClicked(pageName: String, buttonText: String, dialogAction: String) {
        sendWindButtonEvent(AnalyticsEvent.EVENT_CLICK_BUTTON, buttonText, pageName, null, null, dialogAction)
    }
    /**
     * selectedValue is set as the selection value; the page tab and title stay unset.
     */
    fun logScreenSelection(screen: PageName, buttonText: String, selectedValue: String) {
        sendWindButtonEvent(
            AnalyticsEvent.EVENT_CLICK_BUTTON,
            buttonText,
            screen.pageName,
            null,
            null,
            selectedValue
        )
    }
    /**
     * Goes only to newrelicTracker as an invalid-URL report; no analytics event is sent.
     */
    fun logPlaybackError(url: String, errorCode: String, errorMessage: String) {
        newrelicTracker.reportInvalidUrl(url, errorCode, errorMessage)
    }

    /** A failed search is reported as a silent error: the screen shows no dialog for it. */
    fun trackSearchFailure(reason: String) {
        newrelicTracker.reportError(reason, null, isSilentError = true)
    }
}
