/*
 * Shows a live or sports event screen with an embedded player, a collapsible header and a pager of
 * tabs, and drives it from EventDetailViewModel's state and side-effect flows. readArguments,
 * called from onCreate, posts the first content request. onViewCreated then collects states into
 * handleContentState and side effects into handleEvent, and both post follow-up requests back to
 * the view model for header, tabs, playback, cast metadata and scores. Full screen follows device
 * orientation: buttons only request an orientation, and onConfigurationChanged swaps the portrait
 * and full-screen control views and rebinds the drawer handler. The fragment also polls scores
 * while resumed, reacts to live-status changes, hands playback to a connected cast session and
 * enters picture-in-picture when the host reports the user leaving.
 */
package eventdetail

import app.content3.PageName
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.mediarouter.app.MediaRouteControllerDialogFragment
import banner.PromotionIcon
import banner.PromotionPage
import app.base.BaseActivity
import app.base.BaseFragment
import app.cast4.CastSessionTracker
import com.telvilia.couplayplayer.view.FragmentManagerNavigator
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DeviceHelper
import logging.Logger
import com.telvilia.mobile.video.commons.helpers.ShareHelper
import com.telvilia.mobile.video.commons.helpers.CastHelper
import com.telvilia.mobile.video.commons.view.ReminderMyListButton
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.databinding.FragmentEventDetailBinding
import com.telvilia.mobile.video.features.cast.views.CpgCastButton
import com.telvilia.mobile.video.features.chat.LiveChatInfo
import com.telvilia.mobile.video.features.chat.ChatState
import com.telvilia.mobile.video.features.chat.LiveChatFragment
import com.telvilia.mobile.video.features.chat.LiveChatViewModel
import com.telvilia.mobile.video.features.eventschedule.EventSchedulesActivity
import com.telvilia.mobile.video.features.eventschedule.ReminderItem
import com.telvilia.mobile.video.features.live.eventdetail.EventDetailViewModel
import com.telvilia.mobile.video.features.live.helpers.LiveStatusObserver
import com.telvilia.mobile.video.features.live.view.EventDetailHeaderView
import com.telvilia.mobile.video.features.login.EnvironmentViewModel
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.player.CastActivity
import com.telvilia.mobile.video.features.promotion.PromotionNavigator
import com.telvilia.mobile.video.features.promotion.PromotionViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.CastSession
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding.view.RxView
import app.playback.warning.WarningPopupEvent as DataUsageEvent
import video.support.isTablet
import app.provider.PlatformEventProvider
import app.provider.CpHandler
import app.provider.CpHandlerImpl
import app.util.gone
import app.util.loadImage
import extensions.parseColor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.bindingadapters.ActivityLauncher
import app.liveevent.LiveEventStatus
import app.model.Content
import app.model.MediaItem2
import app.metadata.Metadata2
import app.player.state.ContentState
import app.model.LiveContent
import app.model.EventDetailTab
import app.model.EventStatus
import app.model.ParticipantType
import app.model.Score
import app.model.EventDetailTab2
import app.model.MatchSection
import app.model.isNews
import player.pip.PipController
import com.telvilia.couplayplayer.view.control.CpVisibilityStateManager.VisibilityEvent
import cysanor.player.bindPlayerView
import app.analytics6.PlayTrigger
import app.errorpopup.showLoadingFailedError
import settings.PlayerSettingsFragment
import tabs.BaseTabFragment
import app.injection.EventDetailGeneralTabFragment
import app.injection.EventDetailHighlightFragment
import app.injection.EventDetailLineupTabFragment
import app.injection.MatchPagerAdapter
import app.injection.PrevMatchesTabFragment
import app.injection.ScheduleTabFragment
import timber.log.Timber
import app.bindingadapters.ShareLinks
import app.util.hideSystemUi
import app.util.showSystemUi
import app.util.show

public class EventDetailFragment : EventDetailBaseFragment(R.layout.fragment_event_detail), LiveStatusObserver.LiveStatusListener, FragmentManager.OnBackStackChangedListener, PlatformEventProvider {

    override public val screenName: PageName = PageName.EVENT_DETAIL

    /**
     * Drawer, picture-in-picture and control-view handler shared by every player path. It is
     * rebound to whichever control view is active in setupFullScreenPlayer and
     * setupEventDetailPlayer, exposed as platformEvent, and released in onDestroy.
     */
    private val actionFlow = CpHandlerImpl()

    override public val platformEvent: CpHandler
    get() = actionFlow

    /**
     * Created in initCast only when casting is available on the device, and cleared in onDestroy.
     * Every use goes through a safe call, so a device without casting behaves as if no session
     * were connected.
     */
    private var castManager: CastSessionTracker? = null
    private val castCallback = object : CastSessionTracker.CastSessionListener() {
        override fun onSessionAvailable(session: CastSession?) {
            // A new cast session asks the view model for cast metadata with no content argument.
            // The view model's result then arrives through handleEvent, for example as
            // ShowCastConnectedContainer or LaunchCastPlayer.
            super.onSessionAvailable(session)
            eventDetailViewModel.postAction(ReqMetadataForCast())

        }

        override fun onSessionCleared() {
            super.onSessionCleared()
            // When casting stops, the overlay drawn over the player for the cast or play button is
            // hidden, the local player is bound to this fragment's lifecycle again, and the
            // current playback is dismissed.
            binding.playerOverlayContainer.gone()
            eventDetailViewModel.getPlayer().setLifecycle(lifecycle)
            eventDetailViewModel.postAction(DismissAction)
        }

        override fun onSessionStateChanged(status: Int, session: CastSession?) = Unit
    }

    public lateinit var binding: FragmentEventDetailBinding

    internal val eventDetailViewModel: EventDetailViewModel by viewModels()

    private val liveChatViewModel: LiveChatViewModel by activityViewModels()

    private val trackViewModelOf: TrackViewModel by viewModels()

    private val environmentViewModel: EnvironmentViewModel by viewModels()

    private val promotionViewModelOf: PromotionViewModel by viewModels()

    private val abTestViewModel: ABTestViewModel by viewModels()

    internal var popupWindow: PopupWindow? = null

    /**
     * Back handling runs in a fixed order: an open drawer is closed first. In full screen a locked
     * control view only receives a click, which the back press never bypasses; an unlocked one
     * returns to the small screen. Only in portrait with no drawer does back leave the screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            if (actionFlow.isDrawerOpen()) {
                actionFlow.closeDrawer()
            } else if (fullScreen) {
                if (binding.cpPlayerControlViewFull.isLocked()) {
                    binding.cpPlayerControlViewFull.performClick()
                    return
                }
                binding.cpPlayerControlViewFull.performSmallScreenClick()
            } else {
                // The callback disables itself before closing, so a further back press during
                // finishing goes to the dispatcher's next handler instead of running this cleanup
                // again.
                isEnabled = false
                eventDetailViewModel.postAction(DismissAction)
                chatFragment?.notifyPanelClosed()

                closeScreen()
            }
        }
    }

    /**
     * True between onResumeEnterFull and onExitFullState, both driven by the orientation reported
     * to onConfigurationChanged. Back handling, PiP toolbar visibility, window focus and the chat
     * panel callbacks all read it.
     */
    private var fullScreen = false
    private var hasStarted = false
    private var inPictureInPicture = false

    private lateinit var liveStatusObserver: LiveStatusObserver
    /**
     * The last state handled by handleContentState, stored at its end for every state type.
     * Duplicate states are skipped by comparing against it, and showError, getTrackSource and
     * updateTabBackground read the live status and theme from it.
     */
    private var lastPhase: ContentRequest? = null
    /**
     * The score polling coroutine. It is not tied to a lifecycle scope, so it stops only when
     * cancelRefreshJob or restartRefreshTicker cancels it; onPause and the live-status transitions
     * in onStatusChanged do that.
     */
    private var refreshJob: Job? = null
    /**
     * Read from the arguments and consumed once: the first loaded live, blackout or break-time
     * state requests landscape and then clears it.
     */
    private var startInLandscape: Boolean = false
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    /**
     * The chat fragment shown in the full-screen drawer, built by setupLivePlayer. chatFragment is
     * the separate instance built for the chat tab by createTabFragment.
     */
    private var pendingChatFragment: LiveChatFragment? = null
    private var chatFragment: LiveChatFragment? = null
    private var windowFocusListener: ViewTreeObserver.OnWindowFocusChangeListener? = null
    private var navigator: PromotionNavigator? = null

    /**
     * Runs when the configuration turns landscape. The pager's current tab is saved before
     * updateChatDrawer checks it, so the chat drawer opens only when the chat tab was the one in
     * view in portrait.
     */
    private fun onResumeEnterFull() {
        fullScreen = true
        activity?.let { it.hideSystemUi() }

        hideGeneralToolbar()

        setupFullScreenPlayer()

        saveSelectedTab()

        // Open the chat drawer when the chat tab is selected
        updateChatDrawer()
    }

    /**
     * Runs when the configuration turns portrait and once at the end of setupPlayerViews. The dim
     * layer is reset to transparent, the header collapses, the tab saved on entering full screen
     * is restored, and the portrait control view takes the player back.
     */
    private fun onExitFullState() {
        fullScreen = false
        activity?.let { it.showSystemUi() }
        binding.cpBottomSheetDim.alpha = 0f
        showGeneralToolbar()
        hideHeaderAfter()
        setupChatTab()
        setupEventDetailPlayer()
    }

    private fun hideHeaderAfter() {
        // Selects the collapse transition of the motion layout and closes the player drawer, so no
        // full-screen drawer stays open in portrait.
        binding.motionLayout.setTransition(R.id.collapse)
        binding.cpPlayerContainer.closeDrawer(true)
    }

    /**
     * The tab index saved by saveSelectedTab is reapplied after the pager's next pre-draw, when it
     * has been laid out, without animation. The tab chat is then switched back to its inline look
     * with no input box and no overlay.
     */
    private fun setupChatTab() {
        val readyState = eventDetailViewModel.getCurrentState() as? SportsDetailLoadedState
        if (readyState != null) {
            val selectedTabIndex = readyState.selectedTabIndex
            val pager = binding.viewPager
            pager.doOnPreDraw {
                pager.setCurrentItem(selectedTabIndex, false)
            }
        }
        chatFragment?.setInputVisible(false)
        chatFragment?.setOverlayMode(false)
    }

    /**
     * Builds the fragment for one tab. Every tab type except CHAT is created from its tab id
     * alone. The chat tab is built from the content and live status and also kept as chatFragment
     * so full-screen handling can reach it.
     */
    private fun createTabFragment(tab: EventDetailTab, content: MediaItem2, liveStatus: String): Fragment {
        return when (tab.tabType) {
            MatchSection.HIGHLIGHTS -> EventDetailHighlightFragment.newInstance(tab.tabId)
            MatchSection.PREV_GAMES -> PrevMatchesTabFragment.newInstance(tab.tabId)
            MatchSection.LINE_UP -> EventDetailLineupTabFragment.newInstance(tab.tabId)
            MatchSection.GENERAL -> EventDetailGeneralTabFragment.newInstance(tab.tabId)
            MatchSection.SCHEDULE -> ScheduleTabFragment.newInstance(tab.tabId)
            MatchSection.CHAT -> {
                // A chat tab for anything other than a live event's LiveContent throws, as do tab types with no
                // branch.
                content as? LiveContent ?: throw IllegalArgumentException("Chat is only for Live Events ${tab.tabType}")
                val panelCallback = object : LiveChatFragment.PanelCallback {
                    // Closing the chat panel matters only in full screen, where the panel lives in
                    // the drawer. The tab chat is told it left full screen with the play-pause
                    // choice, and the drawer is closed.
                    override fun onPanelClosed(playPause: Boolean) {
                        if (fullScreen) {
                            chatFragment?.setNotifyState(isInFullScreen = false, playPause = playPause)
                            actionFlow.closeDrawer()
                        }
                    }
                }
                createChatFragment(content, liveStatus, panelCallback)
                    .also { chatFragment = it }
            }
            else -> throw IllegalArgumentException("Unsupported Tab Type ${tab.tabType}")
        }
    }

    /**
     * Collapses the raw live status into the three phases used for header, tab and score requests.
     * For example "BREAKTIME" and "BLACKOUT" both map to LIVE, and "ENDED" and "NONE" both map to
     * AFTER.
     */
    private fun mapStatusToPhase(status: String): EventStatus =
        when (status) {
            "UPCOMING" -> EventStatus.BEFORE
            "ENDED", "NONE" -> EventStatus.AFTER
            else -> EventStatus.LIVE // Treat unknown status as "LIVE"
        }


    /**
     * Chat tab selection goes through the view model rather than the pager, so the choice is
     * stored there as the selected tab index. setupChatTab applies it to the pager on the next
     * exit from full screen.
     */
    private fun selectChatTab() {
        val chatTabIndex = findChatTabIndex() ?: return
        eventDetailViewModel.selectTab(chatTabIndex)
    }

    /**
     * Maps the live status to a chat state: live, blackout and break time are ACTIVE; upcoming is
     * READY; "NONE", "ENDED" and any other status are ENDED. The chat channel comes from the
     * content's liveChat and may be null.
     */
    private fun createChatFragment(content: MediaItem2, liveStatus: String, callback: LiveChatFragment.PanelCallback, isUpdateOnLandscapeWhenViewCreated: Boolean = false): LiveChatFragment {
        val chatState = when (liveStatus) {
            "BLACKOUT" -> ChatState.ACTIVE
            "LIVE" -> ChatState.ACTIVE
            "NONE" -> ChatState.ENDED
            "ENDED" -> ChatState.ENDED
            "BREAKTIME" -> ChatState.ACTIVE
            "UPCOMING" -> ChatState.READY
            else -> ChatState.ENDED
        }
        val chatInfo = LiveChatInfo(content.id, content.liveChat?.channelUrl, chatState, true)
        return LiveChatFragment.newInstance(chatInfo, callback, isUpdateOnLandscapeWhenViewCreated)
    }

    // Blocks screenshots and screen recording while the screen is shown
    private fun setScreenSecure(on: Boolean) {
        // Each lookup returns early on null, so the secure flag is only changed while an activity
        // of type BaseActivity hosts the fragment with a window. onCreate turns it on and
        // onDestroy turns it off.
        val context = context ?: return
        val activity = ActivityLauncher.findActivity(context) as? BaseActivity ?: return
        val window = activity.window ?: return
        if (on) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    /**
     * The same message fills both the inline and the full-screen error text. The live status
     * recorded in lastPhase then picks the group: for "LIVE", "BLACKOUT" or "BREAKTIME" the inline
     * group is shown, and for anything else, including no earlier state, the full-screen group.
     */
    private fun showError(error: ErrorState) {
        binding.loadingView.root.gone()
        context?.let { ctx ->
            val msg = error.errorInfo.getDisplayMessage(ctx)
            binding.textErrorMessageFullMode.text = msg
            binding.textErrorMessage.text = msg
        }
        val status = when (val state = lastPhase) {
            is SportsDetailLoadedState -> state.basicDetail.liveState
            is StatefulContentDetail -> state.liveState
            else -> "NONE"
        }
        when (status) {
            "LIVE",
            "BLACKOUT",
            "BREAKTIME" -> {
                binding.errorGroup.show()
                binding.errorGroupFullMode.gone()
            }
            else -> {
                binding.errorGroup.gone()
                binding.errorGroupFullMode.show()
            }
        }

        // The retry listeners are set again on every error, so each retry posts the retry action
        // of the latest error. Each shows the loading view and hides its own error group first.
        binding.buttonRetryFullMode.setOnClickListener {
            binding.loadingView.root.show()
            binding.errorGroupFullMode.gone()
            eventDetailViewModel.postAction(error.retryAction)
        }

        binding.buttonRetry.setOnClickListener {
            binding.loadingView.root.show()
            binding.errorGroup.gone()
            eventDetailViewModel.postAction(error.retryAction)
        }
    }

    /**
     * Dismiss is posted before the activity finishes, so playback is stopped through the view
     * model as well as by the activity going away.
     */
    private fun closeScreen() {
        eventDetailViewModel.postAction(DismissAction)
        hostActivity?.finish()
    }

    private val hostActivity: BaseActivity?
        get() = activity as? BaseActivity


    /**
     * Binds the player view to this fragment's lifecycle, installs the popup handler, and gives
     * each control view its layout and button handlers. It ends in onExitFullState, so the screen
     * always starts with the portrait control view bound.
     */
    private fun setupPlayerViews(binding: FragmentEventDetailBinding) {
        eventDetailViewModel.getPlayer().bindPlayerView(lifecycle, binding.cpPlayerView)
        val pipController = binding.cpPlayerView.pipController
        val eventPlaybackHandler = PlaybackEventHandler(binding, pipController)
        binding.cpPlayerView.setCustomPopupHandler(eventPlaybackHandler)
        binding.cpPlayerControlView.setLayout(R.layout.layout_cpplayer_portrait_control_view)
        binding.cpPlayerControlViewFull.setLayout(R.layout.layout_cpplayer_event_control_view)
        binding.cpPlayerControlView.setBtnScreenFullOnClickListener { setLandscapeOrientation() }
        binding.cpPlayerControlViewFull.setBtnScreenSmallOnClickListener { exitFullScreenHelper() }
        // The portrait More button toggles the drawer: it closes an open drawer, and otherwise
        // puts player settings into it and opens it.
        binding.cpPlayerControlView.setBtnMoreOnClickListener {
            if (actionFlow.isDrawerOpen()) {
                actionFlow.closeDrawer()
            } else {
                openSettingsDrawer()
                actionFlow.openDrawer()
            }
        }
        // The dim layer consumes a touch only while a drawer is open, closing it. Otherwise the
        // touch returns false and passes to the views beneath.
        binding.cpBottomSheetDim.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (actionFlow.isDrawerOpen()) {
                    actionFlow.closeDrawer()
                    return true
                }
                return false
            }
        })
        binding.cpPlayerControlViewFull.apply {
            setBtnChatOnClickListener { setupLivePlayer() }
            // Full-screen More: open settings are closed, an open chat drawer is swapped for
            // settings, and a closed drawer opens on settings. Any other open drawer content is
            // closed.
            setBtnMoreOnClickListener {
                if (actionFlow.isDrawerOpen() && actionFlow.drawerFragment is PlayerSettingsFragment) {
                    actionFlow.closeDrawer()
                } else if (actionFlow.isDrawerOpen() && actionFlow.drawerFragment is LiveChatFragment) {
                    openSettingsDrawer()
                } else if (!actionFlow.isDrawerOpen()) {
                    openSettingsDrawer()
                } else {
                    actionFlow.closeDrawer()
                }
            }
            setBtnBackOnClick { exitFullScreenHelper() }
        }

        onExitFullState()
    }

    /**
     * Returns null only when the pager has no MatchPagerAdapter. With an adapter but no chat tab,
     * indexOfFirst gives -1.
     */
    private fun findChatTabIndex(): Int? {
        val tabAdapter = binding.viewPager.adapter as? MatchPagerAdapter
        return tabAdapter?.items?.indexOfFirst {
            (it.tabType == MatchSection.CHAT)
        }
    }

    /**
     * Builds the page-tab tracking value. An explicit status wins, otherwise the loaded state's
     * live status is used. For example "LIVE" gives "LIVE_edp", while a blank status with no
     * loaded state gives an empty string.
     */
    private fun getTrackSource(liveStatus:String = ""): String {
        val status = liveStatus.ifBlank {
            (lastPhase as? SportsDetailLoadedState)?.basicDetail?.liveState ?: ""
        }
        return if (status.isBlank()) "" else "${status}_edp"
    }

    private fun shareContent(content: MediaItem2) {
        // share tracking
        val typeName = if (content.isNews) {
            "news"
        } else {
            "event"
        }
        // The share is logged before the link is built, so it is tracked even when building the
        // link later fails.
        trackViewModelOf.logSharePill(trackSourceType, typeName, content.backgroundId)
        // share link
        val images = content.images
        // The share image falls back from the horizontal poster to the title card to an empty
        // string, and the title falls back from slug to title to an empty string.
        val imageUrl = images?.horizontalPoster?.url ?: images?.titleCard?.url ?: ""
        val title = content.slug ?: content.title ?: ""
        // The host of the shared page depends on whether the environment view model reports the
        // live environment. The path is built from the content's backgroundId and marked as live.
        val shareUrl = "${if (environmentViewModel.isLiveEnvironment()) "https://www.streaming.example" else "https://dev.streaming.example"}/titles/${content.backgroundId}?live=true"
        // The first callback receives the generated link, appends it to the localized sharing
        // message and opens the share sheet with the image. The second turns a failure's code and
        // message into an error dialog.
        ShareLinks.shareChannel(requireActivity(), content.backgroundId, title, content.description ?: "", imageUrl, shareUrl,
            {
                val text = getString(R.string.sharing_text_message_A) + " " + it
                ShareHelper.shareWithUri(requireContext(), text, title, Uri.parse(imageUrl))
            },
            {
                showErrorDialog(ErrorInfo(it.errorCode.toString(), it.message))
            }
        )
    }

    /**
     * The context is taken from the host activity, so it is null whenever the fragment has no
     * activity; every context?.let and early return in this class depends on that.
     */
    override public fun getContext(): Context? = activity

    private fun cancelRefreshJob() {
        refreshJob?.cancel()
        refreshJob = null
    }

    /**
     * Polling runs only for a loaded state whose match type is TEAM. The wait comes from the last
     * score: null, 0 or a negative value falls back to 15000 ms, so nextPollWaitTimeInMs = 30000
     * polls every 30 s and a missing score every 15 s.
     */
    private fun restartRefreshTicker() {
        refreshJob?.cancel()
        refreshJob = null
        val content = eventDetailViewModel.getCurrentState() as? SportsDetailLoadedState
        if (content != null && content.eventHeaderData.matchType == ParticipantType.TEAM.value) {
            val nextPollTimeMillis = content.scoreValue?.nextPollWaitTimeInMs ?: 0L
            refreshJob = launchRefreshTicker(
                if (nextPollTimeMillis <= 0L) {
                    15000L
                } else {
                    nextPollTimeMillis
                }
            )
        }
    }

    /**
     * Waits first and then refreshes, so the first refresh comes one interval after the start. The
     * loop runs on the default dispatcher until the job is cancelled.
     */
    private fun launchRefreshTicker(timeInterval: Long): Job =
        CoroutineScope(Dispatchers.Default).launch {
            while (isActive) {
                delay(timeInterval)
                eventDetailViewModel.refreshScore()
            }
        }

    /**
     * The overlay shows the poster with a play icon and no text. The play request is built from
     * the content handed in with the side effect.
     */
    private fun showPlayerOverlay(posterUrl: String?, requestedContent: MediaItem2) {
        val context = this.context ?: return
        binding.playerOverlayContainer.show()
        binding.playerOverlayPlayIconView.show()
        binding.playerOverlayTextView.gone()
        posterUrl?.let {
            binding.posterImageView.loadImage(context, it, 0)
        }
        // Tapping play requests the content again as a restart, which plays it even where the
        // mobile-data warning held it back.
        binding.playerOverlayPlayIconView.setOnClickListener {
            eventDetailViewModel.postAction(
                RequestPlayback(playContent = requestedContent, trackId = getTrackId(), sourceType = getReferrer(), playbackPage = screenName.pageName, restartRequested = true)
            )
        }
    }

    /**
     * Used while a cast session plays: the play icon is hidden, and the text names the cast
     * device. The device name may be null when no cast tracker exists.
     */
    private fun showCastingOverlay(posterUrl: String?) {
        val context = this.context ?: return
        val deviceName = castManager?.getDeviceName()
        binding.playerOverlayContainer.show()
        binding.playerOverlayPlayIconView.gone()
        binding.playerOverlayTextView.show()
        posterUrl?.let {
            binding.posterImageView.loadImage(context, it, 0)
        }
        binding.playerOverlayTextView.text = getString(R.string.cast_states_text_playing_on_device, deviceName)
    }

    /**
     * isAdded stops this from touching the view model or resources after the fragment has been
     * removed.
     */
    private fun handleLoadedContent(contentState: ContentRequest) {
        if (!isAdded) return
        // The cast assumes ContentRequest here is a StatefulContentDetail; handleContentState only
        // calls this for that type.
        val state = contentState as StatefulContentDetail
        // Header and tabs are requested for every loaded status, before the status decides whether
        // playback starts. This screen builds a chat tab, so the chat tab is asked for.
        eventDetailViewModel.postAction(
            ReqHeaderAndTabInfos(state.content.backgroundId, mapStatusToPhase(state.liveState), supportChatTab = true)
        )
        trackViewModelOf.logTitleEvent(
            titleID = state.content.backgroundId,
            titleText = state.content.title ?: "",
            trackId = state.trackId,
            sourceType = trackSourceType,
            position = state.contentOrder,
            contentType = state.content.kind
        )
        val playTrigger = state.playActionSource
        // Only "BLACKOUT", "LIVE", "BREAKTIME" and "NONE" start playback. Any other status loads
        // header and tabs but plays nothing. With a connected cast session, cast metadata is
        // requested instead of local playback.
        when (state.liveState) {
            "BLACKOUT", "LIVE", "BREAKTIME" -> {
                if (castManager?.isSessionConnected() == true) {
                    eventDetailViewModel.postAction(ReqMetadataForCast(state.content))
                } else {
                    eventDetailViewModel.postAction(
                        RequestPlayback(
                            playContent = state.content,
                            liveEventStatus = state.liveMeta,
                            trackId = state.trackId,
                            sourceType = getReferrer(),
                            contentOrder = state.contentOrder,
                            playActionSource = playTrigger,
                            playbackPage = screenName.pageName,
                            pageTab = getTrackSource("LIVE")
                        )
                    )
                }
            }
            "NONE" -> {
                if (castManager?.isSessionConnected() == true) {
                    eventDetailViewModel.postAction(ReqMetadataForCast(state.content))
                } else {
                    // NONE content omits the live status and page tab. The live branch tracks as
                    // "LIVE".
                    eventDetailViewModel.postAction(
                        RequestPlayback(
                            playContent = state.content,
                            trackId = getTrackId(),
                            sourceType = getReferrer(),
                            contentOrder = state.contentOrder,
                            playActionSource = playTrigger,
                            playbackPage = screenName.pageName
                        )
                    )
                }
            }
            else -> Unit
        }
    }

    /**
     * Only two transitions reload the content: UPCOMING to LIVE, and LIVE, BLACKOUT or BREAKTIME
     * to ENDED. The reload starts at position 0 and is marked automatic. For example BREAKTIME to
     * ENDED reloads, while UPCOMING to ENDED or LIVE to BREAKTIME does not.
     */
    private fun notifyStatusTransition(prev:String, next:String, state:SportsDetailLoadedState) {
        val startedLive = prev == "UPCOMING" && next == "LIVE"
        val endedLive = (prev == "LIVE" || prev == "BLACKOUT" || prev == "BREAKTIME") && next == "ENDED"
        if (startedLive || endedLive) {
            eventDetailViewModel.postAction(
                ReqContentDetailAction(
                    contentId = state.basicDetail.content.backgroundId,
                    contentType = state.basicDetail.content.kind ?: "",
                    contentOrder = state.basicDetail.contentOrder,
                    startPlayPosition = 0,
                    playActionSource = PlayTrigger.Auto,
                    liveStateChangedToLiveOrEnded = true,
                    trackId = getTrackId()
                )
            )
        }
    }

    /**
     * Runs each side effect the view model emits while the view exists. Effects with no branch
     * here are ignored.
     */
    internal fun handleEvent(event:PlayerAction) {
        when (event) {
            is SwitchHighlightContentToPlay -> {
                if (castManager?.isSessionConnected() == true) {
                    eventDetailViewModel.postAction(
                        ReqMetadataForCast(
                            playContent = event.content,
                            clickedBySimpleController = event.clickedBySimpleController
                        )
                    )
                } else {
                    // A switch that follows the page's change to live or ended counts as automatic.
                    eventDetailViewModel.postAction(
                        RequestPlayback(
                            playContent = event.content,
                            playImmediately = event.playImmediately,
                            trackId = getTrackId(),
                            sourceType = getReferrer(),
                            contentOrder = event.selectIndex,
                            playActionSource = if (event.liveStateChangedToLiveOrEnded) PlayTrigger.Auto else PlayTrigger.PlayButton,
                            playbackPage = screenName.pageName,
                            pageTab = getTrackSource()
                        )
                    )
                }
                // The player container is shown in both the cast and the local case, so a switch
                // made while the player was hidden brings it back.
                showPlayerContainer()
            }
            is ContentDetailRequestError, is EventHeaderAndTabRequestError -> {
                // Only the page-level errors take over the screen; the tabs show their own.
                val state = event as? ErrorState ?: return
                showError(state)
            }
            is OpenSchedulePage -> {
                trackViewModelOf.logPageButtonClick(screenName.pageName, event.scheduleType, getTrackSource())

                // show Schedule List
                val intent = EventSchedulesActivity.createIntent(context, screenName.pageName)
                ActivityLauncher.startActivitySafely(requireContext(), intent)
            }
            is ScoreRequestError -> {
                // Only this score error code clears the header: an empty Score hides the scores.
                // Other score errors leave the last scores in place.
                if (event.errorInfo.code == "SM-0400") {
                    updateHeaderTeams(Score(null, emptyList(), null))
                }
            }
            is GenericRequestError -> {
                // Network-off and timeout codes show a dialog, and the two USR codes show the
                // loading-failed popup over the player. Every other code is ignored.
                when (event.errorInfo.code) {
                    "AN-NET-OFF", "AN-NET-RTO" -> showErrorDialog(event.errorInfo)
                    "USR-2103", "USR-2112" -> {
                        // The popup gets an exception carrying only the error code, and empty
                        // actions for both of its buttons, so closing it does nothing more.
                        val exception = Exception(event.errorInfo.code)
                        showLoadingFailedError(
                            eventDetailViewModel.getPlayer(),
                            binding.root,
                            exception,
                            {},
                            {},
                            binding.cpPlayerView.pipController
                        )
                    }
                    else -> { }
                }
            }
            is ShowCastConnectedContainer -> showCastingOverlay(event.posterUrl)
            is SeekCastPlayingPosition -> seekCast(event.position)
            is ShowSimpleControlContainer -> showPlayerOverlay(event.posterUrl, event.requestedContent)
            is Dismiss -> binding.playerOverlayContainer.gone()
            is LaunchCastPlayer -> startCastActivity(event.liveTitleMetadata, event.position)
            else -> Unit
        }
    }

    /**
     * These toolbar helpers are used in pairs: full screen hides the toolbar and portrait shows
     * it. After a PiP change its visibility is set from both PiP and full-screen state.
     */
    private fun hideGeneralToolbar() {
        binding.generalToolbar.root.gone()
    }

    private fun showGeneralToolbar() {
        binding.generalToolbar.root.show()
    }

    private fun setGeneralToolbarVisible(isVisible: Boolean) {
        binding.generalToolbar.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setupHeaderAndTabs(phase: SportsDetailLoadedState) {
        bindHeaderView(phase)
    }

    /**
     * An upcoming event starts with empty scores. Real scores are drawn only when more than one
     * entry is present, so a score with one or no entries leaves the header as bound.
     */
    private fun bindHeaderView(phase: SportsDetailLoadedState) {
        if (phase.basicDetail.liveState == "UPCOMING") {
            updateHeaderTeams(Score(null, emptyList(), null), phase.basicDetail.liveState)
        }
        val content = phase.basicDetail.content
        binding.headerView.bind(
            phase.eventHeaderData,
            content.title ?: "",
            content.images?.titleCard?.url,
            content.marketingEventDetails?.images?.horizontalCtaButton
        )
        // The header's promotion button passes the content id with the marketing event's id and
        // handler type, each defaulting to an empty string when the content has no marketing
        // details.
        binding.headerView.setHeaderListener(object : EventDetailHeaderView.HeaderListener {
            override fun onClick() {
                val promotionId = phase.basicDetail.content.marketingEventDetails?.id ?: ""
                val promotionType = phase.basicDetail.content.marketingEventDetails?.customHandler ?: ""
                handlePromotionClick(phase.basicDetail.content.backgroundId, promotionId, promotionType)
            }
        })
        val score = phase.scoreValue
        if (score != null && score.scores.size > 1) {
            updateHeaderTeams(score, phase.basicDetail.liveState)
        }
    }

    /**
     * Known promotion types map to a tracking icon name and label; any other type tracks both as
     * empty strings. The promotion URL is requested for every type, and the PromotionNavigator
     * observing the promotion view model acts on the result.
     */
    private fun handlePromotionClick(contentId: String, promotionId: String, promotionType: String) {
        val iconName = when (promotionType) {
            "coldplay_live_concert" -> PromotionIcon.ICON_CONCERT.iconName
            "marketing_event_submission" -> PromotionIcon.ICON_TICKETING.iconName
            else -> ""
        }
        val iconLabel = when (promotionType) {
            "coldplay_live_concert" -> PromotionIcon.ICON_CONCERT.label
            "marketing_event_submission" -> PromotionIcon.ICON_TICKETING.label
            else -> ""
        }
        val page = PromotionPage.CDP.value
        trackViewModelOf.logTitleIcon(contentId, iconName, iconLabel, page)
        promotionViewModelOf.getPromotionEventWebUrl(promotionId, promotionType, page)
    }

    /**
     * After the pager is built, one detail request is posted per tab. They go out in the list's
     * order, with the phase derived from the current live status.
     */
    private fun setupTabsForState(state: SportsDetailLoadedState) {
        setupTabs(state.tabs.tabList, state.basicDetail.content, state.basicDetail.liveState)
        for (tab in state.tabs.tabList) {
            eventDetailViewModel.postAction(
                ReqSportsTabDetail(state.basicDetail.content.backgroundId, mapStatusToPhase(state.basicDetail.liveState), tab.tabType)
            )
        }
    }

    /**
     * A new adapter is built on every call, and the old adapter's items are emptied first. The
     * offscreen page limit equals the tab count, so every tab's fragment stays alive once created,
     * including the chat tab's connection.
     */
    private fun setupTabs(tabList: List<EventDetailTab>, content: MediaItem2, liveStatus: String) {
        val pager = binding.viewPager
        (pager.adapter as? MatchPagerAdapter)?.items = emptyList()
        val adapter = MatchPagerAdapter(childFragmentManager)
        adapter.items = tabList.map {
            EventDetailTab2(it.tabName, it.tabId, it.tabType, createTabFragment(it, content, liveStatus))
        }
        pager.adapter = adapter
        (pager.adapter as? MatchPagerAdapter)?.notifyDataSetChanged()
        pager.offscreenPageLimit = tabList.size
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        val listener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // A selection is ignored when the adapter or its item for that position is
                // missing. Otherwise the tab is refreshed, and the full-screen chat button is
                // updated for whether chat is now the selected tab.
                val item = (pager.adapter as? MatchPagerAdapter)?.items?.getOrNull(tab.position) ?: return
                refreshTab(item)
                updateChatButton(item.tabType == MatchSection.CHAT)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        }
        // The listener of an earlier setup is removed, so only one stays registered.
        tabSelectedListener?.let { binding.tabLayout.removeOnTabSelectedListener(it) }
        tabSelectedListener = listener
        binding.tabLayout.addOnTabSelectedListener(listener)
    }

    /**
     * A refresh outside the loaded state is recorded as an exception and skipped. A
     * BaseTabFragment may refuse through canRefresh, which stops both its own refresh and the view
     * model request.
     */
    private fun refreshTab(item: EventDetailTab2) {
        val state = eventDetailViewModel.getCurrentState()
        if (state !is SportsDetailLoadedState) {
            Logger.recordException(
                IllegalStateException("Tab Refresh(${item.tabType} called, but state is not SportsDetailLoadedState(${state.javaClass}")
            )
            return
        }
        val fragment = item.fragment
        if (fragment is BaseTabFragment) {
            if (!fragment.canRefresh()) return
            fragment.startRefresh()
        }
        // The chat tab is never refreshed through the view model: showing it connects its chat.
        when (item.tabType) {
            MatchSection.HIGHLIGHTS,
            MatchSection.PREV_GAMES,
            MatchSection.LINE_UP,
            MatchSection.GENERAL,
            MatchSection.SCHEDULE -> eventDetailViewModel.postAction(
                ReqSportsTabDetail(state.basicDetail.content.backgroundId, mapStatusToPhase(state.basicDetail.liveState), item.tabType)
            )
            MatchSection.CHAT -> (fragment as? LiveChatFragment)?.applyLayoutUpdate(true, false)
            else -> Timber.tag("EventDetailFragment").d("ignore this ..kind of chat")
        }
    }

    private fun updateHeaderTeams(score: Score, status: String? = null) {
        // The finished look would need a series-ended feature flag besides the ENDED status; the
        // app has no such flag, so scores are never held back as finished.
        binding.headerView.showScores(score.scores, false)
    }

    private fun updateTabBackground() {
        // The league's theme colour; the tab background in the headerGone set gets 15% alpha.
        val color = (lastPhase as? SportsDetailLoadedState)?.eventHeaderData?.league?.themeColor
        val attribute = binding.motionLayout.getConstraintSet(R.id.headerGone)
            .getConstraint(R.id.tabLayout).mCustomConstraints["BackgroundColor"]
        if (attribute != null) {
            attribute.setColorValue(color.parseColor(requireContext(), alphaPercent = 15.0))
        }
    }

    /**
     * Compares the chat tab's index with the pager's current item; a pager with no
     * MatchPagerAdapter never matches an Int.
     */
    private fun isChatTabSelected(): Boolean = ((findChatTabIndex() ?: false) == binding.viewPager.currentItem)

    private fun isChatActive(): Boolean = liveChatViewModel.getEventStatus() == ChatState.ACTIVE

    internal fun updateChatButton(isChatTabSelected: Boolean) {
        // The chat button shows only while chat is ACTIVE, and then unless the drawer already
        // holds a chat fragment while the chat tab is selected. With chat ACTIVE and settings in
        // the drawer, for example, it is shown.
        val chatVisible = isChatActive() && (actionFlow.drawerFragment !is LiveChatFragment || !isChatTabSelected)
        binding.cpPlayerControlViewFull.setChatVisible(chatVisible)
    }

    /**
     * Full screen is left before the cast activity starts, and a running PiP window is told to
     * finish afterwards, so only the cast activity stays visible.
     */
    private fun startCastActivity(media: Metadata2, position: Int) {
        if (fullScreen) {
            exitFullScreenHelper()
        }
        startActivity(CastActivity.createIntent(requireContext(), media, true, position))
        if (actionFlow.isInPictureInPicture()) {
            PipController.sendFinishBroadcast(requireContext())
        }
    }

    /**
     * The Int position is widened to Long for MediaSeekOptions. Nothing happens when no tracker,
     * session or remote client exists.
     */
    private fun seekCast(position: Int) {
        castManager?.getCurrentSession()?.remoteMediaClient?.seek(
            MediaSeekOptions.Builder().setPosition(position.toLong()).build()
        )
    }

    /**
     * An upcoming event gets a reminder button reflecting the user's reminder; any other status
     * gets a my-list button reflecting watch-later, each defaulting to false without personalize
     * data. The second button always shares the content.
     */
    private fun bindActionButtons(state: SportsDetailLoadedState) {
        if (state.basicDetail.liveState == "UPCOMING") {
            binding.actionButtonBar.binding?.reminderMyListButton?.apply {
                setActionType(ReminderMyListButton.ActionType.REMINDER)
                setReminderItem(ReminderItem.ReminderItemWrapper(state.basicDetail.content, state.basicDetail.content.personalizeData?.hasReminder ?: false))
            }
        } else {
            binding.actionButtonBar.binding?.reminderMyListButton?.apply {
                setActionType(ReminderMyListButton.ActionType.MY_LIST)
                setMyListItemWrapper(ReminderMyListButton.MyListItemWrapper(state.basicDetail.content, state.basicDetail.content.personalizeData?.isWatchLater ?: false))
            }
        }
        binding.actionButtonBar.binding?.secondButton?.apply {
            text = getString(R.string.cta_sports_share)
            setOnClickListener {
                this@EventDetailFragment.shareContent(state.basicDetail.content)
            }
        }
        val theme = state.eventHeaderData.league?.themeColor
        if (theme != null) {
            binding.actionButtonBar.setButtonColor(theme, 10.0)
        }
    }

    internal fun handleContentState(state: ContentRequest) {

        // An equal state is skipped entirely and does not update lastPhase, so repeated emissions
        // of the same state cause no extra requests or view changes.
        if (lastPhase == state) return
        when (state) {
            is InitState -> {
                binding.loadingView.root.visibility = View.VISIBLE
                // hasStarted is reset in onDestroyView and read only here: a new InitState after a
                // start dismisses the current playback.
                if (hasStarted) {
                    eventDetailViewModel.postAction(DismissAction)
                }
            }
            is StatelessContentDetail -> liveStatusObserver.subscribeContent(state.content)
            is StatefulContentDetail -> {
                handleLoadedContent(state)
                notifyMobileDataUsage()
            }
            is SportsDetailLoadedState -> {
                // Header, tab and player setup run only while no tab detail has arrived, so the
                // tab requests they post do not set everything up again. Every ready state still
                // reaches the transition check and becomes lastPhase.
                if (!state.hasDetailTabs()) {
                    setupHeaderAndTabs(state)
                    bindActionButtons(state)
                    setupTabsForState(state)
                    // BLACKOUT and BREAKTIME are treated like LIVE here. NONE shows the player
                    // without starting the score ticker. ENDED hides the player and asks for the
                    // final score.
                    when (state.basicDetail.liveState) {
                        "BLACKOUT", "LIVE", "BREAKTIME" -> {
                            if (startInLandscape) {
                                setLandscapeOrientation()
                                startInLandscape = false
                            }
                            showPlayerContainer()
                            restartRefreshTicker()
                        }
                        "NONE" -> showPlayerContainer()
                        "ENDED" -> {
                            hidePlayerContainer()
                            eventDetailViewModel.postAction(ScoreRequest(state.basicDetail.content.backgroundId))
                        }
                        else -> hidePlayerContainer()
                    }
                    // Hiding the loading view is posted to the main dispatcher within the
                    // fragment's lifecycle scope, so it runs after the rest of this state's setup.
                    lifecycleScope.launch {
                        withContext(Dispatchers.Main) {
                            binding.loadingView.root.gone()
                        }
                    }
                }
                // The transition check compares against the previous loaded state only, so the
                // first loaded state never counts as a transition. Newer scores from later states
                // are drawn into the header.
                val prev = lastPhase
                if (prev is SportsDetailLoadedState) {
                    val oldStatus = prev.basicDetail.liveState
                    val newStatus = state.basicDetail.liveState
                    if (oldStatus != newStatus) {
                        notifyStatusTransition(oldStatus, newStatus, state)
                    }
                    state.scoreValue?.let { updateHeaderTeams(it, state.basicDetail.liveState) }
                }
                updateTabBackground()
            }
        }
        lastPhase = state
    }

    /**
     * The notice is skipped while the data popup or the blocking popup is showing, so the two
     * never overlap.
     */
    private fun notifyMobileDataUsage() {
        val context = context ?: return
        if (!eventDetailViewModel.isDataPopupShowing() && !eventDetailViewModel.isBlockingPopupShowing()) {
            DeviceHelper.showMobileDataNotice(context)
        }
    }

    /**
     * The header is expanded on its next frame through post, after the container is hidden, and
     * the motion layout moves to its player-gone state.
     */
    private fun hidePlayerContainer() {
        binding.headerView.post { binding.headerView.expandHeader() }
        binding.cpPlayerContainer.gone()
        collapsePlayer()
    }

    private fun showPlayerContainer() {
        binding.headerView.post { binding.headerView.collapseHeader() }
        binding.cpPlayerContainer.show()
        showHeader()
    }

    /**
     * The transition is skipped when the layout already rests at playerGone.
     */
    private fun collapsePlayer() {
        if (binding.motionLayout.currentState == R.id.playerGone) return
        binding.motionLayout.transitionToState(R.id.playerGone)
    }

    private fun showHeader() {
        binding.motionLayout.transitionToState(R.id.headerVisible)
        binding.motionLayout.setTransition(R.id.collapse)
    }

    /**
     * Full-screen chat needs a loaded state and ACTIVE chat; otherwise the drawer is closed. A
     * drawer without chat gets a new fragment built to update for landscape when its view is
     * created; a drawer already holding chat is told it is in full screen with its tab visible.
     */
    private fun setupLivePlayer() {
        val currentState = eventDetailViewModel.getCurrentState()
        val loadedState = currentState as? SportsDetailLoadedState
        val isChatOffline = liveChatViewModel.getEventStatus() != ChatState.ACTIVE
        if (loadedState != null && !isChatOffline) {
            val chatDrawer = actionFlow.drawerFragment

            if (chatDrawer !is LiveChatFragment) {
                pendingChatFragment = createChatFragment(loadedState.basicDetail.content, loadedState.basicDetail.liveState, object : LiveChatFragment.PanelCallback {
                    override fun onPanelClosed(playPause: Boolean) {
                        if (fullScreen) {
                            pendingChatFragment?.setNotifyState(isInFullScreen = false, playPause = playPause)
                            if (actionFlow.drawerFragment is LiveChatFragment) {
                                actionFlow.closeDrawer()
                            }
                        }
                    }
                }, true) as LiveChatFragment
            } else {
                chatDrawer.setNotifyState(isInFullScreen = true, isTabVisible = true)
            }
            // While PiP is active the observer's ignoreNewEdp is set, and the chat drawer is
            // closed instead of opened. Otherwise the pending chat fragment goes into the drawer,
            // and the chat button is hidden because chat is on screen.
            if (liveStatusObserver.ignoreNewEdp) {
                closeChatDrawer()
            } else {
                pendingChatFragment?.let {
                    actionFlow.replaceDrawerFragment(it, false)
                    binding.cpPlayerContainer.openDrawer(true)
                }
                binding.cpPlayerControlViewFull.setChatVisible(false)
            }
            return
        }
        closeChatDrawer()
    }

    private fun updateChatDrawer() {
        if (isChatTabSelected()) {
            setupLivePlayer()
        } else {
            closeChatDrawer()
        }
    }

    private fun closeChatDrawer() {
        binding.cpPlayerContainer.closeDrawer(true)
    }

    private fun openSettingsDrawer() {
        // The settings fragment is told live or on-demand from the current content's attributes;
        // missing content metadata counts as on-demand. The chat button stays shown while chat is
        // ACTIVE so the user can switch back.
        val isLive = eventDetailViewModel.getPlayer().contentStateFlow().value.contentMeta?.cpContentAttrs?.isLive() == true
        actionFlow.replaceDrawerFragment(
            PlayerSettingsFragment.newInstance(toLiveOrVod(isLive), getPlayerSize(), true, true),
            false,
            true
        )
        actionFlow.openDrawer()
        binding.cpPlayerControlViewFull.setChatVisible(isChatActive())
    }

    private fun closeControlSettings() {
        // Settings are closed only when the drawer shows them, so nothing is done otherwise.
        if (actionFlow.isDrawerOpen() && actionFlow.drawerFragment is PlayerSettingsFragment) {
            actionFlow.closeDrawer()
        }
    }

    /**
     * Stores the pager position in the view model so setupChatTab can restore it after the pager
     * is rebuilt in portrait.
     */
    private fun saveSelectedTab() {
        eventDetailViewModel.selectTab(binding.viewPager.currentItem)
    }

    /**
     * Only one control view is attached to the player at a time. The portrait one is detached
     * before the full-screen one is attached, and the drawer machinery is rebound to it.
     */
    private fun setupFullScreenPlayer() {
        // The player's page name becomes the live player page while full screen is active;
        // setupEventDetailPlayer sets it back.
        eventDetailViewModel.getPlayer().setPageName(PageName.LIVE_PLAYER.pageName)
        binding.cpPlayerControlView.release()
        binding.cpPlayerControlViewFull.bindPlayer(eventDetailViewModel.getPlayer(), binding.cpPlayerContainer, null)
        actionFlow.bind(
            lifecycle.coroutineScope,
            FragmentManagerNavigator(parentFragmentManager),
            binding.cpPlayerView,
            binding.cpPlayerContainer,
            binding.cpPlayerControlViewFull,
            binding.cpPlayerDrawerView,
            eventDetailViewModel.getPlayer()
        )
    }

    /**
     * The portrait control view is reattached and the drawer machinery rebound to it.
     */
    private fun setupEventDetailPlayer() {
        eventDetailViewModel.getPlayer().setPageName(PageName.EVENT_DETAIL.pageName)
        binding.cpPlayerControlViewFull.release()
        binding.cpPlayerControlView.bindPlayer(eventDetailViewModel.getPlayer(), binding.cpPlayerContainer, null)
        actionFlow.bind(
            lifecycle.coroutineScope,
            FragmentManagerNavigator(parentFragmentManager),
            binding.cpPlayerView,
            binding.cpPlayerContainer,
            binding.cpPlayerControlView,
            binding.cpPlayerDrawerView,
            eventDetailViewModel.getPlayer()
        )
    }

    /**
     * Only a MediaRouteControllerDialogFragment under the cast button's tag is removed. The commit
     * allows state loss, so the removal still happens after the activity has saved its state, as
     * during a PiP change.
     */
    private fun dismissCastDialog() {
        val supportFragmentManager = requireActivity().supportFragmentManager
        val fragment = supportFragmentManager.findFragmentByTag(CpgCastButton.dialogTag)
        if (fragment !is MediaRouteControllerDialogFragment) return
        val transaction = supportFragmentManager.beginTransaction()
        transaction.remove(fragment)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Requests sensor landscape only; the switch into full screen happens when the resulting
     * configuration change reaches onConfigurationChanged.
     */
    private fun setLandscapeOrientation() {
        if (!isAdded) return
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    /**
     * Settings close first. If the chat drawer is open, the chat tab is selected so portrait opens
     * on chat. Requesting portrait then leads to onExitFullState through the configuration change,
     * and the tab chat is told it left full screen.
     */
    private fun exitFullScreenHelper() {
        if (!isAdded) return
        closeControlSettings()
        if (actionFlow.isDrawerOpen() && actionFlow.drawerFragment is LiveChatFragment) {
            selectChatTab()
        }
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        chatFragment?.setFullScreenMode(false)
        chatFragment?.setNotifyState(isInFullScreen = true, isTabVisible = false)
    }

    /**
     * Called from onResume to request the orientation that matches the current full-screen flag,
     * so returning to the screen keeps the mode it was in.
     */
    private fun applyOrientation() {
        if (fullScreen) {
            setLandscapeOrientation()
        } else {
            exitFullScreenHelper()
        }
    }

    /**
     * The old status is the loaded state's live status, or "NONE" before any loaded state, and an
     * unchanged status is ignored. The update always goes to the view model. Ending or going from
     * upcoming to live also stops polling and playback, leaves PiP and leaves full screen.
     */
    override public fun onStatusChanged(liveEventStatus: String, liveInfo: LiveEventStatus?) {
        val readyState = eventDetailViewModel.getCurrentState() as? SportsDetailLoadedState
        val oldStatus = readyState?.basicDetail?.liveState ?: "NONE"
        if (oldStatus == liveEventStatus) return
        eventDetailViewModel.postAction(ReqFirebaseEventStatusUpdate(oldStatus, liveEventStatus, liveInfo))
        if (liveEventStatus == "ENDED" || (oldStatus == "UPCOMING" && liveEventStatus == "LIVE")) {
            cancelRefreshJob()
            eventDetailViewModel.postAction(DismissAction)
            if (actionFlow.isInPictureInPicture()) {
                actionFlow.finishPictureInPicture()
            }
            if (fullScreen) {
                exitFullScreenHelper()
            }
        }
    }

    /**
     * The host calls this when the user leaves the app (a fragment gets no such callback of its
     * own).
     */
    public fun onUserLeaveHint() {
        // PiP is entered only when it is allowed, no cast session is connected, no data or
        // blocking popup is showing, playback has not ended and no image stands in for the video.
        if (binding.cpPlayerView.pipController.isPipAllowed) {
            // The checks run in order from the cast session to the content state; the player's
            // current ended state and content state are read from their flow values at this
            // moment.
            if (castManager?.isSessionConnected() != true &&
                !eventDetailViewModel.isDataPopupShowing() &&
                !eventDetailViewModel.isBlockingPopupShowing() &&
                !eventDetailViewModel.getPlayer().playerStateFlow().value.isEnded() &&
                eventDetailViewModel.getPlayer().contentStateFlow().value !is ContentState.ImageReady
            ) {
                // The overlay and any open drawer are cleared before entering PiP, so neither
                // appears in the small window.
                binding.playerOverlayContainer.gone()
                actionFlow.closeDrawer()
                actionFlow.enterPictureInPicture()
            }
        }
    }

    private fun getPlayerSize(): PlayerSettingsFragment.PlayerSize {
        return if (fullScreen) PlayerSettingsFragment.PlayerSize.Full else PlayerSettingsFragment.PlayerSize.Small
    }

    private fun toLiveOrVod(isLive: Boolean): PlayerSettingsFragment.PlayType {
        return if (isLive) PlayerSettingsFragment.PlayType.LIVE else PlayerSettingsFragment.PlayType.VOD
    }

    /**
     * Polling restarts on resume only when the status is exactly "LIVE"; a blackout or break-time
     * state starts it only from handleContentState. Cast listening is turned on here and off in
     * onPause.
     */
    override public fun onResume() {
        super.onResume()
        val content = eventDetailViewModel.getCurrentState() as? SportsDetailLoadedState
        content?.let {
            if (it.basicDetail.liveState == "LIVE") {
                restartRefreshTicker()
            }
        }
        applyOrientation()
        castManager?.setListening(true)
    }

    override public fun onPause() {
        super.onPause()
        cancelRefreshJob()
        castManager?.setListening(false)
    }

    /**
     * The secure flag and the back-stack listener, both set in onCreate, are undone before super;
     * the drawer handler is released after it.
     */
    override public fun onDestroy() {
        setScreenSecure(false)
        activity?.supportFragmentManager?.removeOnBackStackChangedListener(this)
        super.onDestroy()
        actionFlow.release()
        castManager = null
    }

    /**
     * The focus listener is removed through the view that was given it in onViewCreated. The tab
     * listener is removed while the binding still refers to this view's tab layout.
     */
    override public fun onDestroyView() {
        view?.viewTreeObserver?.removeOnWindowFocusChangeListener(windowFocusListener)
        super.onDestroyView()
        hasStarted = false
        tabSelectedListener?.let {
            binding.tabLayout.removeOnTabSelectedListener(it)
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        inPictureInPicture = isInPictureInPictureMode
        // While in PiP the live-status observer sets ignoreNewEdp, which makes setupLivePlayer
        // close the chat drawer. The toolbar shows only when neither PiP nor full screen is
        // active.
        liveStatusObserver.ignoreNewEdp = isInPictureInPictureMode
        actionFlow.onPictureInPictureChanged(isInPictureInPictureMode)
        dismissCastDialog()
        setGeneralToolbarVisible(!isInPictureInPictureMode && !fullScreen)
    }

    override public fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentEventDetailBinding.bind(view)
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        binding.generalToolbar.buttonBack.apply {
            visibility = View.VISIBLE
            // Ignore repeated taps on the back button
            RxView.clicks(this)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe { backPressedCallback.handleOnBackPressed() }
        }
        // The loading view stays until a loaded state hides it or an error replaces it.
        binding.loadingView.root.show()

        // The observer must exist before observeViewModels, because a StatelessContentDetail calls
        // liveStatusObserver, which is lateinit.
        initLiveStatusObserver()
        observeViewModels()
        // Runs after the collectors are launched; states collected meanwhile are handled on the
        // main thread, after this method returns.
        setupPlayerViews(binding)
        initCast()
        checkMobileData()

        binding.motionLayout.addTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) { }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                // The action buttons reappear only when the header is fully visible, and hide as
                // soon as a header-visible to header-gone transition starts.
                if (currentId == R.id.headerVisible) {
                    binding.actionButtonBar.show()
                }
            }

            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                if (startId == R.id.headerVisible && endId == R.id.headerGone) {
                    binding.actionButtonBar.gone()
                }
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) { }


        })
        windowFocusListener = ViewTreeObserver.OnWindowFocusChangeListener {
            onWindowFocusChanged(it)
        }
        view.viewTreeObserver?.addOnWindowFocusChangeListener(windowFocusListener)
    }


    /**
     * Re-hides the system bars when focus returns in full screen, on phones only; a null context
     * skips it.
     */
    private fun onWindowFocusChanged(hasFocus: Boolean) {
        val context = context
        if (context != null && fullScreen && context?.isTablet() == false && hasFocus) {
            activity?.let { it.hideSystemUi() }
        }
    }

    private fun initLiveStatusObserver() {
        liveStatusObserver =
            LiveStatusObserver(viewLifecycleOwner.lifecycle, this@EventDetailFragment)
    }

    /**
     * Both collectors run in the view lifecycle scope, so they stop when the view is destroyed and
     * start again with a new view.
     */
    private fun observeViewModels() {
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                eventDetailViewModel.sideEffects.collect { handleEvent(it) }
            }
            launch {
                eventDetailViewModel.states.collect { handleContentState(it) }
            }
        }
    }

    /**
     * The cast tracker exists only when casting is available. The connection callback rebinds the
     * local player to this fragment's lifecycle whenever the view model reports a cast connection
     * change.
     */
    private fun initCast() {
        if (CastHelper.isCastAvailable(requireContext())) {
            castManager = CastSessionTracker(requireContext(), castCallback)
        }
        eventDetailViewModel.observeCastConnection {
            eventDetailViewModel.getPlayer().setLifecycle(lifecycle)
        }
    }

    private fun checkMobileData() {
        // This observes with the view lifecycle, so a recreated view does not add another observer.
        eventDetailViewModel.getMobileDataEvent().observe(viewLifecycleOwner) { event ->
            when (event) {
                DataUsageEvent.SHOW_MOBILE_DATA_WARNING_POPUP -> {
                    // No warning popup is shown while in PiP.
                    if (actionFlow.isInPictureInPicture()) return@observe
                    val root = binding.root
                    // Show the popup once the root view has been measured
                    root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Layout passes with a zero width or height are ignored. The listener
                            // removes itself on the first measured pass, so the popup is shown
                            // once per warning event, and the reference clears when it is
                            // dismissed.
                            if (root.measuredWidth > 0 && root.measuredHeight > 0) {
                                root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                popupWindow = eventDetailViewModel.showMobileDataWarningPopup(binding.root)
                                popupWindow?.setOnDismissListener { popupWindow = null }
                            }
                        }
                    })
                }
                DataUsageEvent.BACK_PRESSED -> backPressedCallback.handleOnBackPressed()
                else -> Unit
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Entering PiP dismisses the data warning popup, whose dismiss listener then clears
            // the reference.
            binding.cpPlayerView.pipController.modeFlow.collect { mode ->
                if (mode.isPip) {
                    popupWindow?.dismiss()
                }
            }
        }
    }

    override fun onBackStackChanged() {
        // When another fragment covers this screen in the host's container, playback stops.
        if (hostActivity?.currentFragment !== this) {
            eventDetailViewModel.postAction(DismissAction)
        }
    }

    /**
     * Orientation is the single switch for full screen: portrait runs onExitFullState and
     * landscape runs onResumeEnterFull. Other orientation values change nothing.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Timber.d(">>onConfigurationChanged : ${newConfig.orientation}")
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> { onExitFullState() }
            Configuration.ORIENTATION_LANDSCAPE -> { onResumeEnterFull() }
        }
    }

    /**
     * The back-stack listener goes on the activity's fragment manager and is removed in onDestroy.
     * Without arguments no content request is posted. The promotion navigator starts observing
     * here, before the view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.apply {
            supportFragmentManager.addOnBackStackChangedListener(this@EventDetailFragment)
        }
        val args = arguments
        args?.let {
            readArguments(it)
        }
        setScreenSecure(true)
        val navigator = PromotionNavigator(this, promotionViewModelOf, abTestViewModel)
        navigator.observeState()
        this.navigator = navigator
    }

    /**
     * Missing keys fall back to an empty content id and type and an order of 0; the sub-content id
     * stays null when absent. The request starts at position 0, and its results reach the screen
     * through the states collected in onViewCreated.
     */
    public fun readArguments(bundle: Bundle) {
        val contentId = bundle.getString("LIVE_EVENT_ID", "")
        Logger.debug("EventDetailId", "contentId=($contentId)")
        eventDetailViewModel.postAction(
            ReqContentDetailAction(
                contentId = contentId,
                contentType = bundle.getString("LIVE_EVENT_TYPE", ""),
                contentOrder = bundle.getInt("CONTENT_ORDER", 0),
                startPlayPosition = 0,
                needToPlaySubContentId = bundle.getString("DIRECT_PLAY_SUB_CONTENT_ID"),
                trackId = getTrackId()
            )
        )
        startInLandscape = bundle.getBoolean("KEY_START_WITH_LANDSCAPE_MODE", false)
    }

    public companion object {
        /**
         * The bundle is kept as the fragment's arguments, so onCreate reads the same values again
         * whenever the fragment is recreated.
         */
        public fun newInstance(bundle: Bundle): EventDetailFragment {
            return EventDetailFragment().apply { arguments = bundle }
        }
    }
}
