/*
 * Runs the legacy detail screen for a live or sports event: an embedded player, a collapsible
 * header with scores, action buttons and a tab pager. Arguments read in onCreate post a
 * content-detail request. The view model then emits states that handleState turns into follow-up
 * requests, player sessions and bound views, and it emits side effects that handleEffect handles.
 * Live-status pushes from LiveStatusObserver arrive in onStatusChanged. Player marker events open
 * and close a full-screen chat. The binding exists only from onViewCreated onward, and the
 * landscape, chatVisible and currentState fields tie the back, orientation and chat handling
 * together.
 */
package app.club.action

import app.analytics6.PlayTrigger as PlayActionSource
import android.content.Context
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.base.UiState
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.commons.helpers.PlayerHintHelper
import com.telvilia.mobile.video.commons.helpers.ShareHelper
import com.telvilia.mobile.video.commons.view.ReminderMyListButton
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.databinding.FragmentEventDetailLegacyBinding
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import com.telvilia.mobile.video.features.chat.ChatState
import com.telvilia.mobile.video.features.chat.LiveChatFragment
import com.telvilia.mobile.video.features.chat.LiveChatInfo
import com.telvilia.mobile.video.features.eventschedule.EventSchedulesActivity
import com.telvilia.mobile.video.features.eventschedule.ReminderItem
import com.telvilia.mobile.video.features.live.eventdetaillegacy.LegacyEventDetailViewModel
import com.telvilia.mobile.video.features.live.helpers.LiveStatusObserver
import com.telvilia.mobile.video.features.live.view.EventDetailHeaderView
import com.telvilia.mobile.video.features.login.EnvironmentViewModel
import com.telvilia.mobile.video.features.main.MainActivity
import com.telvilia.mobile.video.features.player.CastActivity
import com.telvilia.mobile.video.features.player.PlayerState
import com.telvilia.mobile.video.features.player.PlayerStopReason
import com.telvilia.mobile.video.features.player.PlayerView2
import com.telvilia.mobile.video.features.player.general.GeneralPlayerViewModel
import com.telvilia.mobile.video.features.promotion.PromotionNavigator
import com.telvilia.mobile.video.features.promotion.PromotionViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding.view.RxView
import app.content3.MediaType
import app.content3.PageName
import video.support.isTablet
import app.util.keepScreenOnHideSystemUi
import app.util.showSystemUi
import app.util.show
import app.util.startActivityWithNoAnim
import app.util.parseColorOrDefault
import app.flags.SlowFrameFlags
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.liveevent.LiveEventStatus
import logging.Logger
import app.metadata.Metadata2
import app.model.EventDetailTab
import app.model.EventDetailTab2
import app.model.EventStatus
import app.model.LiveContent
import app.model.MediaItem2
import app.model.ParticipantType
import app.model.Score
import app.model.MatchSection
import app.model.getDisplayTitle
import app.model.isNews
import app.content4.ContentType
import com.telvilia.mobile.video.features.player.general.PlayerAction
import app.content4.PlayerAction2
import event.detail.tabs.EventTabPagerAdapter
import event.detail.tabs.LegacyEventDetailTabFragment
import event.detail.tabs.LegacyGeneralTabFragment
import event.detail.tabs.LegacyHighlightTabFragment
import event.detail.tabs.LegacyScheduleTabFragment
import event.detail.tabs.LineupTabFragment
import event.detail.tabs.PrevMatchesTabFragment
import app.tracking.PushSourceType
import app.tracking.TitleBadgeType
import app.bindingadapters.ShareLinks
import app.bindingadapters.ActivityLauncher
import app.util.hide

/**
 * Acts as the player's host through PlayerView2, receives live-status changes through
 * LiveStatusListener, and stops playback when another fragment is pushed onto the activity back
 * stack.
 */
class LegacyEventDetailFragment : LegacyEventDetailBaseFragment(R.layout.fragment_event_detail_legacy),

    // Observable with player
    PlayerView2,

    // Event Flow
    LiveStatusObserver.LiveStatusListener,

    FragmentManager.OnBackStackChangedListener {

    // region ViewModels

    internal val legacyViewModel by viewModels<LegacyEventDetailViewModel>(
        ownerProducer = { this }
    )

    /**
     * Scoped to this fragment, so every call to postAction here drives this screen's own player
     * session and side effects.
     */
    internal val playerViewModel by viewModels<GeneralPlayerViewModel>(
        ownerProducer = { this }
    )

    /**
     * Receives impression, click, share and promotion logging from this fragment.
     */
    private val trackViewModel by viewModels<TrackViewModel>(
        ownerProducer = { this }
    )

    /**
     * Used only to decide which web domain goes into a shared event link.
     */
    private val environmentViewModel by viewModels<EnvironmentViewModel>(
        ownerProducer = { this }
    )

    /**
     * Scoped to this fragment and shared with the PromotionNavigator created in onCreate, which
     * observes its state.
     */
    private val promotionViewModel by viewModels<PromotionViewModel>(
        ownerProducer = { this }
    )

    /**
     * Activity-scoped, so its flags (sports age rating, portrait live chat) are shared with the
     * hosting activity and its other fragments.
     */
    private val abTestViewModel by activityViewModels<ABTestViewModel>()

    /**
     * Created in onCreate so that it starts observing promotion state before any view exists.
     */
    private var promotionController: PromotionNavigator? = null

    // endregion

    private var timerJob: Job? = null

    /**
     * Set by requestOrientation as soon as an orientation is requested, before the delayed UI work
     * runs, so the back handler and chat callbacks see the new value right away.
     */
    private var landscape: Boolean = false
    /**
     * True between showFullScreenChat and hideFullScreenChat; in landscape it makes the back press
     * close the chat panel before returning to portrait.
     */
    private var chatVisible: Boolean = false

    /**
     * Holds the chat tab fragment built by createTabFragment, or null when the event has no chat
     * tab; each rebuild of the tabs replaces it.
     */
    private var chatFragment: LiveChatFragment? = null
    /**
     * Created in observeLiveStatus on each onViewCreated; handleState, isReplayAllowed and the
     * picture-in-picture and loading callbacks all read it, so it must not be touched before the
     * view exists.
     */
    private lateinit var liveStatusObserver: LiveStatusObserver

    /**
     * Read from the arguments and used only once: the first loaded state in a live phase rotates
     * to landscape and then clears it.
     */
    private var startInLandscape = false
    /**
     * The last state handled by handleState, used both to skip repeated states and to compare live
     * phases between states.
     */
    private var currentState: ScreenEventAction? = null

    /**
     * Enabled from creation and registered against the view lifecycle in onViewCreated; the
     * toolbar back button calls the same handler.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // In landscape a back press never leaves the screen: it closes an open chat panel and
            // goes back to portrait.
            if (landscape) {
                if (chatVisible) {
                    playerViewModel.postAction(PlayerAction.Close)
                }
                requestOrientation(false)
            } else {
                // Disabled first so that any further back dispatch during teardown goes to the
                // next callback instead of back into this one.
                isEnabled = false
                binding.generalPlayerView.requestPlayerReset()
                chatFragment?.disableItemAnimator()
                requireActivity().finish()
            }
        }
    }

    /**
     * Kept in a field so that onDestroyView can remove the same listener instance that
     * onViewCreated added.
     */
    private var windowFocusListener: ViewTreeObserver.OnWindowFocusChangeListener? = null

    lateinit var binding: FragmentEventDetailLegacyBinding

    /**
     * Required by PlayerView2; nothing in this class changes it from 0.
     */
    override var playbackState: Int = 0

    /**
     * Answers with the hosting activity, so the context is null exactly while the fragment is
     * detached.
     */
    override fun getContext(): Context? {
        return activity
    }

    /**
     * Its pageName is sent as the source page with tracking calls, schedule navigation and player
     * sessions.
     */
    override val screenName: PageName get() {
        return PageName.EVENT_DETAIL
    }

    /**
     * Called from onCreate, before the view and binding exist, so it only posts actions. A missing
     * LIVE_EVENT_ID or LIVE_EVENT_TYPE becomes an empty string and a missing CONTENT_ORDER becomes
     * 0. The request always starts playback at position 0.
     */
    fun readArguments(bundle: Bundle) {
        // Loading is posted to the player before the detail request, with the sports age-rating
        // A/B flag.
        playerViewModel.postAction(PlayerAction.StartLoading(abTestViewModel.isDisplaySportsAgeRatingEnabled()))

        val contentId = bundle.getString("LIVE_EVENT_ID", "")
        ErrorLogger.log("EventDetailId", "contentId=($contentId)")

        legacyViewModel.postAction(
            ReqContentDetailAction(
                contentId = contentId,
                contentType = bundle.getString("LIVE_EVENT_TYPE", ""),
                contentOrder = bundle.getInt("CONTENT_ORDER", 0),
                startPlayPosition = 0,
                needToPlaySubContentId = bundle.getString("DIRECT_PLAY_SUB_CONTENT_ID"),
                trackId = trackId
            )
        )

        startInLandscape = bundle.getBoolean("KEY_START_WITH_LANDSCAPE_MODE", false)
    }

    /**
     * Any entry on the activity's back stack means another fragment covers this screen, so
     * playback stops; popping back to an empty stack does not restart it.
     */
    override fun onBackStackChanged() {
        if ((activity?.supportFragmentManager?.backStackEntryCount ?: 0) > 0) {
            playerViewModel.postAction(PlayerAction.StopPlayback())
        }
    }

    // region Activity

    override fun onCreate(savedInstanceState: Bundle?) {
        // The back-stack listener is registered on the activity's fragment manager here and
        // removed in onDestroy, so it spans the whole fragment lifetime rather than the view
        // lifetime.
        super.onCreate(savedInstanceState)
        activity?.supportFragmentManager?.addOnBackStackChangedListener(this)
        arguments?.let { readArguments(it) }

        // FLAG_SECURE stays set on the host window while this fragment exists and is cleared in
        // onDestroy.
        setScreenSecure(true)

        promotionController = PromotionNavigator(this, promotionViewModel, abTestViewModel).apply {
            observeState()
        }

    }

    override fun onDestroy() {
        setScreenSecure(false)
        activity?.supportFragmentManager?.removeOnBackStackChangedListener(this)
        super.onDestroy()
    }

    /**
     * Runs on every view teardown, which is why the focus listener and the tab listener are
     * detached here and not in onDestroy.
     */
    override fun onDestroyView() {
        view?.let {
            it.viewTreeObserver?.removeOnWindowFocusChangeListener(windowFocusListener)
        }
        super.onDestroyView()
        // The binding is still set after super.onDestroyView because it is a lateinit field, so
        // the player view can still be reached here.
        binding.generalPlayerView.restartPlayback()

        // Cleared so that a later InitState does not post StopPlayback before setupPlayer has
        // bound a new player view.
        playerInitialized = false

        tabSelectedListener?.let { binding.tabLayout.removeOnTabSelectedListener(it) }
    }

    override fun onPause() {
        super.onPause()
        // The score poll runs only while the screen is resumed; onResume may start it again.
        cancelTimer()
        // Re-applies the current orientation with no delay, so the activity's requested
        // orientation and the system UI stay in step with the landscape flag.
        requestOrientation(landscape, 0)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // While in picture-in-picture the observer ignores new event-detail updates; leaving
        // picture-in-picture clears the flag again.
        liveStatusObserver.ignoreNewEdp = isInPictureInPictureMode

        playerViewModel.postAction(
            PlayerAction.PictureInPictureAction.ChangePictureInPictureMode(
                isInPictureInPictureMode
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Reads the view model's state rather than currentState, so polling resumes even when
        // handleState has not yet seen the newest state.
        val loadedState = legacyViewModel.getCurrentState() as? SportsDetailLoadedState
        // Only LIVE restarts polling here, whereas handleState also starts it for BREAKTIME and
        // BLACKOUT.
        if (loadedState?.basicDetail?.liveState == "LIVE") {
            startTimer()
        }
        requestOrientation(landscape, 0)
    }

    override fun onPageHidden() {
        super.onPageHidden()

        // The player view is only told to track background playback; playback itself is not
        // stopped here.
        binding.generalPlayerView.trackBackgroundPlayback()
    }

    // endregion

    // region View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every other use of binding depends on this assignment, including the delayed coroutines
        // started by requestOrientation and handleState.
        binding = FragmentEventDetailLegacyBinding.bind(view)

        // Bound to viewLifecycleOwner, so the callback is removed with the view and added again
        // when the view is recreated.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        // The toolbar title starts invisible; requestOrientation fades it in for landscape and out
        // for portrait.
        binding.generalToolbar.textTitle.alpha = 0f

        binding.generalToolbar.buttonBack.apply {
            isVisible = true
            // throttleFirst lets through only the first click in each 500 ms window, so a fast
            // double tap cannot run the back logic twice.
            RxView.clicks(this).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe {
                    backPressedCallback.handleOnBackPressed()
                }
        }
        // The loading view stays up until a SportsDetailLoadedState with no detail yet is bound,
        // or until showError hides it.
        binding.loadingView.root.show()
        // Must run before observeViewModelState, because state collection may call handleState at
        // once and a StatelessContentDetail state reads liveStatusObserver.
        observeLiveStatus()
        observeViewModelState()

        // Runs after state collection starts, so an InitState that arrives first finds
        // playerInitialized false and posts no StopPlayback.
        setupPlayer()

        // Apart from logging, only the headerVisible start and end states act, by changing the
        // action bar's corner rounding.
        binding.motionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                when (startId) {
                    R.id.fullScreenViewPagerGone -> {
                        Logger.info("onTransitionStarted fullScreenViewPagerGone")
                    }
                    R.id.fullScreenViewPagerVisible -> {
                        Logger.info("onTransitionStarted fullScreenViewPagerVisible")
                    }
                    R.id.headerGone -> {
                        Logger.info("onTransitionStarted headerGone")
                    }
                    R.id.headerVisible -> {
                        if (endId == R.id.headerGone) {
                            Logger.info("onTransitionStarted headerVisible -> headerGone")
                            // The action bar's bottom corners square off as soon as the header
                            // starts hiding, and round again when headerVisible completes.
                            binding.actionButtonBar.setBottomCornersRounded(false)
                        }
                    }
                }
            }

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                when (currentId) {
                    R.id.fullScreenViewPagerGone -> {
                        Logger.info("onTransitionCompleted fullScreenViewPagerGone")
                    }
                    R.id.fullScreenViewPagerVisible -> {
                        Logger.info("onTransitionCompleted fullScreenViewPagerVisible")
                    }
                    R.id.headerGone -> {
                        Logger.info("onTransitionCompleted headerGone")
                    }
                    R.id.headerVisible -> {
                        Logger.info("onTransitionCompleted headerVisible")
                        binding.actionButtonBar.setBottomCornersRounded(true)
                    }
                }
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
            }
        })

        // Focus changes are routed to onWindowFocusChanged so that immersive mode can be applied
        // again after the window regains focus.
        windowFocusListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
            onWindowFocusChanged(hasFocus)
        }
        view.viewTreeObserver?.addOnWindowFocusChangeListener(windowFocusListener)
    }

    private fun onWindowFocusChanged(hasFocus: Boolean) {
        // Only phones in landscape react; tablets and portrait keep the system UI as it is.
        if (context == null || landscape == false || context?.isTablet() == true) {
            return
        }

        if (hasFocus) {
            activity?.keepScreenOnHideSystemUi()
        }
    }

    private fun observeLiveStatus() {
        // The observer is tied to the view lifecycle, so each recreated view gets a new observer.
        liveStatusObserver = LiveStatusObserver(viewLifecycleOwner.lifecycle, this)
    }

    private fun observeViewModelState() {
        // The three collectors are children of the view lifecycle scope, so they all stop when the
        // view is destroyed and start again with the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            launch { legacyViewModel.states.collect { handleState(it) } }
            launch { legacyViewModel.sideEffects.collect { handleEffect(it) } }
            // Only MarkerAction events from the player are acted on, in dispatchUiEvent.
            launch { playerViewModel.sideEffects.collect { dispatchUiEvent(it) } }
        }
    }

    // Sets or clears FLAG_SECURE on the hosting activity's window.
    private fun setScreenSecure(enabled: Boolean) {
        // When the context does not resolve to a BaseActivity, for example after detach, nothing
        // changes.
        val baseActivity = context?.let { ActivityLauncher.findActivity(it) } as? BaseActivity
        baseActivity?.window?.let { window ->
            if (enabled) {
                window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
    }

    // endregion

    private fun trackPromotion(backgroundId: String, campaignId: String, isCdp: Boolean, customHandler: String) {
        // Each handler string picks a badge label and status pair; for example the concert handler
        // gives ICON_CONCERT's label and status, and any unknown handler sends empty strings for
        // both.
        val coldPlay = customHandler == "coldplay_live_concert"
        val ticketing = customHandler == "marketing_event_submission"

        val eventType = when {
            coldPlay -> TitleBadgeType.ICON_CONCERT.label
            ticketing -> TitleBadgeType.ICON_TICKETING.label
            else -> ""
        }

        val status = when {
            coldPlay -> TitleBadgeType.ICON_CONCERT.status
            ticketing -> TitleBadgeType.ICON_TICKETING.status
            else -> ""
        }

        // The push source value chosen here goes to both the icon tracking call and the promotion
        // URL request; the only caller in this class passes false.
        val sourceType = if (isCdp) PushSourceType.PUSH.value else PushSourceType.CDP.value

        trackViewModel.logTitleIcon(backgroundId, eventType, status, sourceType)
        // The URL result is delivered through PromotionViewModel's state, which the
        // PromotionNavigator created in onCreate observes.
        promotionViewModel.getPromotionEventWebUrl(campaignId, customHandler, sourceType)
    }

    // region Refresh on tab
    private fun refreshTab(
        tab: EventDetailTab2
    ) {
        // Tab data requests need the content id and live phase, which exist only in
        // SportsDetailLoadedState, so any other state is logged as an exception and ignored.
        val loadedState = legacyViewModel.getCurrentState()
        if (loadedState !is SportsDetailLoadedState) {
            ErrorLogger.logException(IllegalStateException("Tab Refresh(${tab.tabType} called, but state is not SportsDetailLoadedState(${loadedState::class.java}"))
            return
        }

        val coreFragment = tab.fragment
        if (coreFragment is LegacyEventDetailTabFragment) {
            // For the legacy tab fragments a refresh is sent only when the tab reports itself
            // stale, and markRefreshed runs before the request, so selecting the tab again right
            // away sends nothing.
            if (!coreFragment.isStale()) return
            coreFragment.markRefreshed()
        }

        when (tab.tabType) {
            MatchSection.HIGHLIGHTS,
            MatchSection.PREV_GAMES,
            MatchSection.LINE_UP,
            MatchSection.GENERAL,
            MatchSection.SCHEDULE -> {

                // The same request that bindLoadedState sends for every tab at bind time, sent
                // again for this one tab with the current phase mapped by toEventStatus.
                legacyViewModel.postAction(
                    ReqSportsTabDetail(
                        contentId = loadedState.basicDetail.content.backgroundId,
                        matchStatus = toEventStatus(loadedState.basicDetail.liveState),
                        tabType = tab.tabType
                    )
                )
            }
            // The chat tab loads nothing through the view model: showing it connects its chat.
            MatchSection.CHAT -> (coreFragment as? LiveChatFragment)?.applyLayoutUpdate(true, false)
            else -> {
                // Reached for any section other than the five data tabs and chat; the tab is shown
                // but nothing is requested.
                Logger.tag("EventDetailFragment").info("ignore this ..kind of chat")
            }
        }
    }
    // endregion

    private var playerInitialized = false
    var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    private fun setupPlayer() {
        // This fragment is passed as both the lifecycle owner and the PlayerView2 callback. The
        // player starts as VOD with autoplay, and handleLoadedState switches the type to LIVE when
        // needed.
        binding.generalPlayerView
            .bindPlayer(
                this,
                this,
                contentType = ContentType.VOD,
                autoPlay = true
            )

        setupCastButton(binding.generalToolbar.iconCast)

        // Checked by handleState on InitState and cleared in onDestroyView.
        playerInitialized = true
    }

    // region Model

    internal fun handleState(state: ScreenEventAction) {
        // Uses data-class style equality, so an equal state emitted again does no rebinding and
        // issues no requests.
        if (currentState == state) return
        when (state) {
            is InitState -> {
                // A new InitState stops any running session, because a new content detail is about
                // to be loaded.
                binding.loadingView.root.visibility = View.VISIBLE

                if (playerInitialized) {
                    playerViewModel.postAction(PlayerAction.StopPlayback())
                }
            }
            is StatelessContentDetail -> {
                // The observer then reports status changes through onStatusChanged.
                liveStatusObserver.subscribeContent(state.content)
            }
            is StatefulContentDetail -> {
                showPlayerHintIfNeeded()
                handleLoadedState(state)
            }
            is SportsDetailLoadedState -> {
                // Header, buttons and tabs are bound only while the state has no detail yet; later
                // states only run the phase comparison, the score update and the color below.
                if (state.hasAnyDetail().not()) {
                    // Bind Detail
                    bindHeader(state)
                    bindActionButtons(state)

                    // Bind Tabs
                    bindLoadedState(state)

                    when (state.basicDetail.liveState) {
                        "BLACKOUT",
                        "LIVE",
                        "BREAKTIME" -> {
                            // The landscape start request is consumed on the first live-phase load
                            // so that later reloads stay in the current orientation.
                            if (startInLandscape) {
                                requestOrientation(true)
                                startInLandscape = false
                            }
                            expandHeader()
                            startTimer()
                        }
                        "NONE" -> {
                            expandHeader()
                        }
                        "ENDED" -> {
                            // An ended event starts with a collapsed header and asks for the final
                            // score, which comes back as scoreValue in a later state.
                            collapseHeader()
                            legacyViewModel.postAction(
                                ScoreRequest(
                                    contentId = state.basicDetail.content.backgroundId
                                )
                            )
                        }
                        else -> collapseHeader()
                    }

                    // Hiding the loading view is posted as its own coroutine on the main
                    // dispatcher instead of running inline in this state update.
                    lifecycleScope.launch {
                        withContext(Dispatchers.Main) {
                            binding.loadingView.root.hide()
                        }
                    }
                }

                (currentState as? SportsDetailLoadedState)?.let { previousState ->
                    if (previousState.basicDetail.liveState != state.basicDetail.liveState) {
                        // Only a phase change between two loaded states goes to
                        // handleStatusChange; the first loaded state has nothing to compare with.
                        handleStatusChange(previousState.basicDetail.liveState, state.basicDetail.liveState, state)
                    }

                    // Runs for every loaded state after the first, so scores from refreshScore
                    // reach the header whether or not the phase changed.
                    state.scoreValue?.let {
                        updateCountdown(score = it, state = state.basicDetail.liveState)
                    }
                }

                applyHeaderColor()
            }
            else -> Unit
        }
        // Assigned last, so everything called above, including isReplayAllowed, applyHeaderColor
        // and getLiveStatusKey, still sees the previous state.
        currentState = state
    }

    private fun showPlayerHintIfNeeded() {
        val context = context ?: return
        // The hint shows only when it has not yet been shown and is not disabled; both flags are
        // read from the view model.
        if (!legacyViewModel.hasShownPlayerHint() && !legacyViewModel.isPlayerHintDisabled()) {
            PlayerHintHelper.show(context)
        }
    }

    /**
     * Maps the string live phase to the three-valued EventStatus; for example "BREAKTIME" gives
     * LIVE and "NONE" gives AFTER, and any unrecognized string also gives LIVE.
     */
    private fun toEventStatus(status: String): EventStatus {
        return when (status) {
            "UPCOMING" -> EventStatus.BEFORE
            "NONE" -> EventStatus.AFTER
            "LIVE" -> EventStatus.LIVE
            "BREAKTIME" -> EventStatus.LIVE
            "BLACKOUT" -> EventStatus.LIVE
            "ENDED" -> EventStatus.AFTER
            else -> EventStatus.LIVE
        }
    }

    /**
     * With no argument the key comes from the last loaded state, so a liveState of "LIVE" gives
     * "LIVE_edp"; with no loaded state or a blank phase the result is an empty string.
     */
    private fun getLiveStatusKey(status: String = ""): String {
        val key = if (status.isBlank()) {
            val loadedState = currentState as? SportsDetailLoadedState
            (loadedState?.basicDetail?.liveState ?: "")
        } else {
            status
        }

        return if (key.isBlank().not()) "${key}_edp" else ""
    }

    private fun handleLoadedState(state: ScreenEventAction) {
        // The view model can emit after the fragment is detached, and in that case nothing is
        // requested or tracked.
        if (isAdded.not()) return
        // Throws a ClassCastException for any other state; handleState calls this only from its
        // StatefulContentDetail branch.
        state as StatefulContentDetail

        // 상세 페이지 데이터 조회 시작.
        legacyViewModel.postAction(
            ReqHeaderAndTabInfos(
                contentId = state.content.backgroundId,
                matchStatus = toEventStatus(state.liveState),
                supportChatTab = abTestViewModel.isLiveChatV2PortraitModeEnabled()
            )
        )

        // Impression Track.
        trackViewModel.logTitleEvent(
            titleID = state.content.backgroundId,
            trackId = state.trackId,
            titleText = state.content.backgroundIdValue,
            sourceType = getTrackSourceType(),
            position = state.contentOrder,
            contentType = state.content.kind
        )

        // Live phases start a LIVE session that plays at once, NONE starts a VOD session that
        // follows the state's playImmediately flag, and UPCOMING or ENDED prepare no playback.
        when (state.liveState) {
            "BLACKOUT",
            "LIVE",
            "BREAKTIME" -> {
                // The player type is switched before PrepareNewSession is posted, so the session
                // is prepared for the type set here.
                playerViewModel.postAction(PlayerAction.ApplyGeneralPlayerType(ContentType.LIVE, true))

                playerViewModel.postAction(
                    PlayerAction.PrepareNewSession(
                        playContent = state.content,
                        liveEventStatus = state.liveMeta,
                        isPlayImmediately = true,
                        trackId = state.trackId,
                        sourceType = sourceType,
                        contentOrder = state.contentOrder,
                        playbackTracking = if (startInLandscape) {
                            // startInLandscape is still set at this point, because handleState
                            // clears it only when the later SportsDetailLoadedState is bound,
                            // which marks this playback as started from the hero's live player.
                            PlayActionSource.EDPFromLivePlayerOnHero
                        } else {
                            PlayActionSource.PlayButton
                        },
                        playbackPage = screenName.pageName
                    )
                )
            }
            "NONE" -> {
                // The VOD branch uses the fragment's trackId where the live branch uses the one
                // carried by the state.
                playerViewModel.postAction(PlayerAction.ApplyGeneralPlayerType(ContentType.VOD, true))
                playerViewModel.postAction(
                    PlayerAction.PrepareNewSession(
                        playContent = state.content,
                        isPlayImmediately = state.playImmediately,
                        trackId = trackId,
                        sourceType = sourceType,
                        contentOrder = state.contentOrder,
                        playbackPage = screenName.pageName
                    )
                )
            }
            else -> Unit
        }
    }

    private fun bindLoadedState(state: SportsDetailLoadedState) {
        // Tabs are built first so that the tab fragments exist when the per-tab data requests
        // below are answered.
        setupTabs(
            tabs = state.tabs.tabList,
            content = state.basicDetail.content,
            liveStatus = state.basicDetail.liveState
        )

        // Every tab's data is requested once at bind time; after that, refreshTab sends a request
        // for a tab again only when it is stale.
        state.tabs.tabList.forEach { tab ->
            legacyViewModel.postAction(
                ReqSportsTabDetail(
                    contentId = state.basicDetail.content.backgroundId,
                    matchStatus = toEventStatus(state.basicDetail.liveState),
                    tabType = tab.tabType
                )
            )
        }
    }

    internal fun handleEffect(effect: ScreenEventState) {
        when (effect) {
            is SwitchHighlightContentToPlay -> {
                // Switches the player to VOD and plays the chosen highlight; expandHeader then
                // brings the player area back into view.
                playerViewModel.postAction(PlayerAction.ApplyGeneralPlayerType(ContentType.VOD, true))
                playerViewModel.postAction(
                    PlayerAction.PrepareNewSession(
                        playContent = effect.content,
                        isPlayImmediately = effect.playImmediately,
                        trackId = trackId,
                        sourceType = getTrackSourceType(),
                        playbackPage = screenName.pageName
                    )
                )
                expandHeader()
            }
            is ContentDetailRequestError,
            is EventHeaderAndTabRequestError -> {
                (effect as? ResultAction)?.let { showError(it) }
            }
            is PlayerDismissAction -> {
                playerViewModel.postAction(PlayerAction.StopPlayback())
            }
            is OpenSchedulePage -> {
                // The click is logged with the previous state's phase key, such as "LIVE_edp",
                // before the schedule screen opens.
                trackViewModel.logPageButtonClick(screenName.pageName, effect.buttonText, getLiveStatusKey())

                startActivityWithNoAnim(
                    EventSchedulesActivity.createIntent(
                        context = context,
                        sourceType = screenName.pageName
                    )
                )
            }
            is ScoreRequestError -> {
                // Only this score error code shows an empty score list in the header; any other
                // score error leaves the header unchanged.
                if (effect.errorInfo.code == "SM-0400") {
                    updateCountdown(Score(null, emptyList(), null))
                }
            }
            is GenericRequestError -> {
                // Only these two error codes open a dialog; every other generic error is dropped
                // here.
                if (effect.errorInfo.code == "AN-NET-OFF" || effect.errorInfo.code == "AN-NET-RTO") {
                    showErrorDialog(effect.errorInfo)
                }
            }
            else -> Unit
        }
    }

    private fun showError(error: ResultAction) {
        // The loading view is hidden first so that the error group stays visible whatever state
        // the screen is in.
        binding.loadingView.root.hide()
        context?.let {
            val errorMessage = error.errorInfo.getDisplayMessage(it)
            binding.textErrorMessageFullMode.text = errorMessage
            binding.textErrorMessage.text = errorMessage
        }

        val currentState = this.currentState
        // The error layout follows the phase of the last handled state; with no detail loaded yet
        // the phase counts as "NONE".
        val liveState = when (currentState) {
            is SportsDetailLoadedState -> {
                currentState.basicDetail.liveState
            }
            is StatefulContentDetail -> {
                currentState.liveState
            }
            else -> "NONE"
        }
        // Live phases show the compact error group and hide the full-mode one; every other phase
        // does the reverse.
        when (liveState) {
            "BLACKOUT",
            "LIVE",
            "BREAKTIME" -> {
                binding.errorGroup.show()
                binding.errorGroupFullMode.hide()
            }
            else -> {
                binding.errorGroup.hide()
                binding.errorGroupFullMode.show()
            }
        }

        binding.buttonRetryFullMode.setOnClickListener { onErrorRetryClick(error, it) }
        binding.buttonRetry.setOnClickListener { onErrorFullRetryClick(error, it) }
    }

    private fun onErrorRetryClick(error: ResultAction, view: View) {
        binding.loadingView.root.show()
        binding.errorGroupFullMode.hide()

        // Retrying posts the failed request again, which the error carries as its action, so the
        // same request runs again with the same parameters.
        legacyViewModel.postAction(error.action)
    }

    private fun onErrorFullRetryClick(error: ResultAction, view: View) {
        binding.loadingView.root.show()
        binding.errorGroup.hide()

        // Reposts the same failed request as onErrorRetryClick, but hides the compact error group.
        legacyViewModel.postAction(error.action)
    }

    private fun handleStatusChange(currentState: String, newState: String, state: SportsDetailLoadedState) {
        // Only two transitions reload the whole detail: UPCOMING to LIVE, and any live phase to
        // ENDED. For example, BREAKTIME to ENDED reloads, while LIVE to BREAKTIME does not.
        val isNoLiveToLive = currentState == "UPCOMING" && newState == "LIVE"
        val isLiveToEnded = (currentState == "LIVE" || currentState == "BLACKOUT" || currentState == "BREAKTIME") && newState == "ENDED"

        if (isNoLiveToLive || isLiveToEnded) {
            // The reload goes through ReqContentDetailAction again, so the player session, header
            // and tabs are built anew for the new phase, always from position 0.
            legacyViewModel.postAction(
                ReqContentDetailAction(
                    contentId = state.basicDetail.content.backgroundId,
                    contentType = state.basicDetail.content.kind,
                    contentOrder = state.basicDetail.contentOrder,
                    startPlayPosition = 0,
                    trackId = trackId
                )
            )
        }
    }

    private fun shareEvent(content: MediaItem2) {
        val contentType = if (content.isNews) "news" else "event"
        trackViewModel.logSharePill(getTrackSourceType(), contentType, content.backgroundId)

        // The poster image is preferred, then the story art, and an empty string is used when
        // neither exists.
        val thumbnail = content.player?.poster?.url
            ?: content.player?.storyArt?.url
            ?: ""
        // The same slug-or-title fallback is used for the share text and for the event title
        // below.
        val fullUrl = content.slug ?: content.backgroundIdValue

        // The environment check decides whether a production or development domain goes into the
        // link sent to the share service.
        val baseDomain =
            if (environmentViewModel.isLiveEnvironment()) "https://www.video.example" else "https://dev.video.example"
        val webLink = "$baseDomain/titles/${content.backgroundId}?live=true"
        ShareLinks.shareEvent(
            context = requireActivity(),
            eventId = content.backgroundId,
            eventTitle = content.slug ?: content.backgroundIdValue,
            description = content.getDisplayTitle(SlowFrameFlags.idleSlow) ?: "",
            posterUrl = thumbnail,
            webUrl = webLink,
            isNews = content.isNews,
            onSuccess = {
                ShareHelper.shareWithUri(
                    requireContext(),
                    "${getString(R.string.sharing_text_message_A)} $it",
                    fullUrl,
                    Uri.parse(thumbnail)
                )
            },
            onError = {
                showError(ErrorInfo(it.errorCode.toString(), it.message))
            }
        )
    }

    private fun expandHeader() {
        binding.motionLayout.run {
            // The header view's reset is posted, so it runs after the current layout pass rather
            // than inside the motion transition.
            binding.headerView.post { resetHeaderPosition() }
            setTransition(R.id.playerGoneToHeaderVisible)
            transitionToEnd()

            // After starting the expand animation, collapse becomes the layout's active transition
            // for later motion.
            setTransition(R.id.collapse)
        }
    }

    // endregion

    // region View

    private fun bindHeader(state: SportsDetailLoadedState) {
        // Header binding has a single source; this forwards to bindHeaderFromState.
        bindHeaderFromState(state)
    }

    private fun bindHeaderFromState(state: SportsDetailLoadedState) {
        // Upcoming events get an empty score list, so no stale score from earlier content remains
        // in the header.
        if (state.basicDetail.liveState == "UPCOMING") {
            updateCountdown(score = Score(null, emptyList(), null), state = state.basicDetail.liveState)
        }

        binding.headerView.bind(
            state.eventHeaderData,
            state.basicDetail.content.backgroundIdValue,
            state.basicDetail.content.player?.storyArt?.url,
            state.basicDetail.content.marketingEventDetails?.images?.horizontalCtaButton
        )
        // The header click sends promotion tracking with the content's marketing campaign id and
        // handler, or empty strings when the content has none.
        binding.headerView.setHeaderListener(object : EventDetailHeaderView.HeaderListener {
            override fun onClick() {
                trackPromotion(
                    state.basicDetail.content.backgroundId,
                    state.basicDetail.content.marketingEventDetails?.id ?: "",
                    false,
                    state.basicDetail.content.marketingEventDetails?.customHandler ?: ""
                )
            }
        })

        val score = state.scoreValue
        // The scores are shown only when there are at least two entries; a single entry or an
        // empty list leaves the header as bound.
        if (score != null && score.scores.size > 1) {
            updateCountdown(score = score, state = state.basicDetail.liveState)
        }
    }

    private fun updateCountdown(score: Score, state: String? = null) {
        // Replay is offered only for ENDED when the content is available as VOD; with the default
        // null state it is always false.
        val canReplay = state == "ENDED" && isReplayAllowed()
        binding.headerView.showScores(score.scores, canReplay)
    }

    // A replay exists while the loaded content is available as VOD.
    private fun isReplayAllowed(): Boolean {
        // Reads currentState, which still holds the previous state while handleState is running,
        // so the first loaded state of an ended event finds no content here.
        val content = (currentState as? SportsDetailLoadedState)?.basicDetail?.content ?: return false
        // The VOD check uses the current wall-clock time in milliseconds.
        return liveStatusObserver.isVodAvailable(content, System.currentTimeMillis())
    }

    private fun applyHeaderColor() {
        val state = currentState as? SportsDetailLoadedState
        val color = state?.eventHeaderData?.league?.themeColor
        // Changes the tab layout's BackgroundColor custom attribute only in the headerGone
        // constraint set, so the color shows while the header is hidden.
        binding.motionLayout.getConstraintSet(R.id.headerGone)
            .getConstraint(R.id.tabLayout)
            .mCustomConstraints["BackgroundColor"]
            ?.setColorValue(color.parseColorOrDefault(requireContext(), brightness = 15.0))
    }

    private fun resetHeaderPosition() {
        // The names cross over: expandHeader posts this, and it calls the header view's
        // collapseHeader.
        binding.headerView.collapseHeader()
    }

    private fun restoreHeaderPosition() {
        // The counterpart that collapseHeader posts, which calls the header view's expandHeader.
        binding.headerView.expandHeader()
    }

    private fun collapseHeader() {
        binding.motionLayout.run {
            // Inside run, currentState is the MotionLayout's current constraint set id, not the
            // fragment's state field.
            binding.headerView.post { restoreHeaderPosition() }
            // Already at playerGone means no transition is needed; the posted header update above
            // still runs.
            if (currentState == R.id.playerGone) return
            // From headerGone the layout animates forward to playerGone; from anywhere else it
            // plays playerGoneToHeaderVisible backwards to its start.
            if (currentState == R.id.headerGone) {
                setTransition(R.id.headerGoneToPlayerGone)
                transitionToEnd()
            } else {
                setTransition(R.id.playerGoneToHeaderVisible)
                transitionToStart()
            }
        }
    }

    private fun cancelTimer() {
        // Nulling the field lets startTimer and onStatusChanged call this without checking whether
        // a job exists.
        timerJob?.cancel()
        timerJob = null
    }

    private fun startTimer() {
        // Cancelled first so that at most one poll loop runs, even when startTimer is called from
        // both onResume and handleState.
        cancelTimer()

        val loadedState = legacyViewModel.getCurrentState() as? SportsDetailLoadedState
        // Only team matches poll for scores; any other match type, or a state that is not yet
        // loaded, starts no timer.
        if (loadedState != null && loadedState.eventHeaderData.matchType == ParticipantType.TEAM.value) {
            val pollTime = loadedState.scoreValue?.nextPollWaitTimeInMs ?: 0L
            // The interval comes from the last score's nextPollWaitTimeInMs; for example 30000
            // gives a 30 s poll, while a missing value or one of zero or less falls back to 15000
            // ms.
            timerJob = startCountdown(if (pollTime <= 0L) 15000L else pollTime)
        }
    }

    /**
     * This job is cancelled when the view lifecycle is destroyed, and otherwise through
     * cancelTimer, which onPause, startTimer and onStatusChanged call.
     */
    private fun startCountdown(timeInterval: Long) = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
        // The loop waits first, so the first refresh comes one full interval after the start, and
        // each refresh runs on the main thread.
        while (true) {
            delay(timeInterval)
            withContext(Dispatchers.Main) {
                legacyViewModel.refreshScore()
            }
        }
    }
    // endregion

    override fun onPlayerStateChanged(playerState: Int, reason: Int) {
    }

    // region tab

    private fun setupTabs(tabs: List<EventDetailTab>, content: MediaItem2, liveStatus: String) {
        // Pages are created from the given tab list and the content, and the chat tab gets a
        // callback for closing its panel.
        val viewPager = binding.viewPager
        val panelCallback = object : LiveChatFragment.PanelCallback {
            // Closing the chat panel matters only in landscape, where it also closes the player
            // overlay and updates the chat layout for the full-screen mode reported.
            override fun onPanelClosed(isFullScreen: Boolean) {
                if (landscape) {
                    playerViewModel.postAction(PlayerAction.Close)
                    chatFragment?.applyLayoutUpdate(false, isLandscape = isFullScreen)
                }
            }
        }

        (viewPager.adapter as? EventTabPagerAdapter)?.pages = emptyList()
        // The old adapter's pages are cleared before a new adapter is set, and every tab fragment
        // is created again under childFragmentManager.
        viewPager.adapter = EventTabPagerAdapter(childFragmentManager).apply {
            pages = tabs.map { tab ->
                EventDetailTab2(
                    tabName = tab.tabName,
                    tabId = tab.tabId,
                    tabType = tab.tabType,
                    fragment = createTabFragment(tab, content, liveStatus, panelCallback)
                )
            }
        }
        (viewPager.adapter as? EventTabPagerAdapter)?.notifyDataSetChanged()

        // Keeps every tab page alive off screen, so the chat fragment and tab data survive tab
        // switches; the classic ViewPager raises values below 1 to 1.
        viewPager.offscreenPageLimit = tabs.size
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // The earlier listener is removed first, so rebinding the tabs never leaves two listeners
        // that both refresh.
        tabSelectedListener?.let { binding.tabLayout.removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            // Only a change of tab triggers refreshTab; reselecting the current tab does nothing.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position ?: return
                val page = (viewPager.adapter as? EventTabPagerAdapter)?.pages?.getOrNull(position) ?: return
                refreshTab(page)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        }
        tabSelectedListener?.let {
            binding.tabLayout.addOnTabSelectedListener(it)
        }
    }

    private fun createTabFragment(
        tab: EventDetailTab,
        content: MediaItem2,
        liveStatus: String,
        panelCallback: LiveChatFragment.PanelCallback
    ): Fragment {
        return when (tab.tabType) {
            MatchSection.HIGHLIGHTS -> LegacyHighlightTabFragment.create(tab.tabId)
            MatchSection.PREV_GAMES -> PrevMatchesTabFragment.create(tab.tabId)
            MatchSection.LINE_UP -> LineupTabFragment.create(tab.tabId)
            MatchSection.GENERAL -> LegacyGeneralTabFragment.create(tab.tabId)
            MatchSection.SCHEDULE -> LegacyScheduleTabFragment.create(tab.tabId)
            MatchSection.CHAT -> {
                // A chat tab on content that is not LiveContent throws IllegalArgumentException
                // from require.
                require(content is LiveContent) { "Chat is only for Live Events ${tab.tabType}" }
                // The chat state follows the phase: UPCOMING is READY, the three live phases are
                // ACTIVE, and NONE, ENDED and any unknown string are ENDED.
                val chatState = when (liveStatus) {
                    "UPCOMING" -> ChatState.READY
                    "LIVE" -> ChatState.ACTIVE
                    "BREAKTIME" -> ChatState.ACTIVE
                    "BLACKOUT" -> ChatState.ACTIVE
                    "NONE" -> ChatState.ENDED
                    "ENDED" -> ChatState.ENDED
                    else -> ChatState.ENDED
                }

                val chatInfo = LiveChatInfo(
                    content.backgroundId,
                    content.liveChat?.channelUrl,
                    chatState,
                    true
                )
                LiveChatFragment.newInstance(
                    chatInfo, panelCallback
                ).also {
                    // The new chat fragment is also stored in the field, so the back handler,
                    // orientation code and marker events act on the chat that was built last.
                    chatFragment = it
                }
            }
            else -> throw IllegalArgumentException("Unsupported Tab Type ${tab.tabType}")
        }
    }

    // endregion

    // region Action Button Bar

    private fun bindActionButtons(state: SportsDetailLoadedState) {
        // Bind Reminder
        if (state.basicDetail.liveState == "UPCOMING") {
            // Upcoming events show a reminder button whose initial state comes from the content's
            // hasReminder, defaulting to false.
            binding.actionButtonBar.binding?.reminderMyListButton?.actionType = ReminderMyListButton.ActionType.REMINDER
            binding.actionButtonBar.binding?.reminderMyListButton?.reminderItem = ReminderItem.ReminderItemWrapper(state.basicDetail.content, state.basicDetail.content.personalizeData?.hasReminder ?: false)
        } else {
            // Every other phase shows the my-list button, seeded from isWatchLater, which defaults
            // to false.
            binding.actionButtonBar.binding?.reminderMyListButton?.actionType = ReminderMyListButton.ActionType.MY_LIST
            binding.actionButtonBar.binding?.reminderMyListButton?.myListItemWrapper = ReminderMyListButton.MyListItemWrapper(state.basicDetail.content, state.basicDetail.content.personalizeData?.isWatchLater ?: false)
        }

        // Bind Share
        binding.actionButtonBar.binding?.secondButton?.apply {
            text = getString(R.string.cta_sports_share)
            // The click captures the state being bound, so a share always uses the content from
            // the last time the buttons were bound.
            setOnClickListener { onShareClick(state, it) }
        }

        // Without a league theme color the method returns early and the button color stays as it
        // was.
        val theme = state.eventHeaderData.league?.themeColor ?: return
        binding.actionButtonBar.setButtonColor(theme, 10.0)
    }

    private fun onShareClick(state: SportsDetailLoadedState, it: View?) {
        // The clicked view is not used; only the captured state's content is shared.
        shareEvent(state.basicDetail.content)
    }

    // endregion

    // region Screen Orientation

    override fun toggleOrientation() {
        // Requested with the default 200 ms delay before the follow-up UI changes.
        requestOrientation(!landscape)
    }

    override fun onPlayingChanged(isPlaying: Boolean, useController: Boolean) {

    }

    override fun onControllerVisibilityChanged(useController: Boolean) {
        // Showing the player controller pushes a non-full-screen layout update to the chat; hiding
        // the controller changes nothing.
        if (useController) {
            this.chatFragment?.applyLayoutUpdate(false)
        }
    }

    override fun onPlaybackCompleted() {
    }

    override fun togglePlayPause() {
        // Play and pause go through the player view model rather than the player view directly.
        playerViewModel.postAction(
            PlayerAction.TogglePlayPause()
        )
    }

    override fun onAutoSkipChanged(playerRequest: Boolean, autoSkip: Boolean) {
    }

    override fun isPreviewPlayer(): Boolean {
        return false
    }

    override fun isMiniPlayerMode(): Boolean {
        return false
    }

    override fun onPlayerClick() {
    }

    private fun requestOrientation(isLandscape: Boolean, delayTime: Long = 200L) {
        // A detached fragment has no activity or binding, so no orientation or UI change is made.
        if (!isAdded) return

        activity?.run {
            requestedOrientation = if (isLandscape) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }
        }

        // Updated before the delayed block, so callers see the new orientation at once even though
        // the views change later.
        landscape = isLandscape

        lifecycleScope.launch {
            // The views change only after delayTime (200 ms by default, 0 from onPause, onResume
            // and onStatusChanged), and the title fade has its own 300 ms start delay.
            delay(delayTime)
            with(binding.generalToolbar.textTitle) {
                animate().alpha(if (isLandscape) 1f else 0f).setStartDelay(300L).start()
            }
            binding.headerView.setLandscape(isLandscape)

            val isPortrait = !isLandscape
            val isNowEnabled = !isAdded.not()
            // LIVE, BREAKTIME and BLACKOUT all give the header EventStatus.LIVE.
            val isLiveStatusLiveOrBreakOrBlackout = binding.headerView.matchStatus == EventStatus.LIVE
            // Returning to portrait during a live phase also closes the full-screen chat panel, so
            // it never stays open over the portrait layout.
            if (isPortrait && isNowEnabled && isLiveStatusLiveOrBreakOrBlackout) {
                binding.motionLayout.let {
                    it.setTransition(R.id.showViewPagerOnFullScreen)
                    it.transitionToStart()
                }
                hideFullScreenChat()
            }

            // Only phones switch between immersive mode in landscape and visible system UI in
            // portrait; tablets keep the system UI as it is.
            if (context?.isTablet() != true) {
                if (isLandscape) {
                    activity?.keepScreenOnHideSystemUi()
                } else {
                    activity?.showSystemUi()

                    binding.headerView.animateOrientationChanged(isLandscape)
                }
            }
        }
    }

    private fun showFullScreenChat() {
        // The full-screen pager transition is played to its end; hideFullScreenChat plays the same
        // transition back to its start.
        binding.motionLayout.let {
            it.setTransition(R.id.showViewPagerOnFullScreen)
            it.transitionToEnd()
        }

        val pager = binding.viewPager
        val pagerAdapter = pager.adapter as? EventTabPagerAdapter
        val index = pagerAdapter?.pages?.indexOfFirst { it.tabType == MatchSection.CHAT }?.takeIf { it >= 0 }

        // The index is null when the pager has no EventTabPagerAdapter or no chat tab. The page switch waits
        // for the next pre-draw so it applies after the motion transition starts.
        if (index != null) {
            pager.doOnPreDraw { pager.currentItem = index }
            chatFragment?.applyLayoutUpdate(true, true)
            chatFragment?.applyEmojiStreamSetting(true)
            legacyViewModel.updateSelectedTab(index)
        }

        // Set even when there is no chat tab, so the back handler still closes the player overlay
        // first.
        chatVisible = true
        chatFragment?.trackPlayerVisibility(true)
    }

    private fun hideFullScreenChat() {
        binding.motionLayout.let {
            it.setTransition(R.id.showViewPagerOnFullScreen)
            it.transitionToStart()
        }

        val pager = binding.viewPager
        val pagerAdapter = pager.adapter as? EventTabPagerAdapter
        val index = pagerAdapter?.pages?.indexOfFirst { it.tabType == MatchSection.CHAT }

        // When the chat page is the current one its layout is left as it is; otherwise the chat
        // gets a non-full-screen landscape update.
        if (index == pager.currentItem) {
            // Do nothing
        } else {
            chatFragment?.applyLayoutUpdate(false, true)
        }

        chatVisible = false
        chatFragment?.trackPlayerVisibility(false)
    }

    // endregion

    // region Screen Event

    internal fun dispatchUiEvent(it: PlayerAction2) {
        // Only MarkerAction events are used; every other player side effect is ignored here.
        when (it) {
            is PlayerAction2.MarkerAction -> handleUiEvent(it)
            else -> Unit
        }
    }

    private fun handleUiEvent(event: PlayerAction2.MarkerAction) {
        // A marker start opens the full-screen chat and a marker end closes it.
        when (event) {
            is PlayerAction2.MarkerAction.MarkerStartAction -> {
                showFullScreenChat()
            }
            is PlayerAction2.MarkerAction.MarkerEndAction -> {
                hideFullScreenChat()
            }
        }
    }

    // endregion

    override fun onStatusChanged(status: String, eventMeta: LiveEventStatus?) {
        // The incoming status is compared with the view model's loaded state, not currentState;
        // without a loaded state the current phase counts as "NONE".
        val loadedState = legacyViewModel.getCurrentState() as? SportsDetailLoadedState
        val currentStatus = loadedState?.basicDetail?.liveState ?: "NONE"

        // A status equal to the current phase is a repeat and changes nothing.
        if (currentStatus == status) return

        // The view model gets the new status and meta first, and the state it later emits reaches
        // handleState, where handleStatusChange decides on a full reload.
        legacyViewModel.postAction(ReqFirebaseEventStatusUpdate(status, eventMeta))

        // ENDED, or UPCOMING turning LIVE, tears the live session down: the score poll stops,
        // playback stops, picture-in-picture is exited and a landscape screen returns to portrait
        // with no delay.
        if (status == "ENDED" || (currentStatus == "UPCOMING" && status == "LIVE")) {
            cancelTimer()
            playerViewModel.postAction(PlayerAction.StopPlayback(PlayerStopReason.PlaybackStopped))
            playerViewModel.postAction(PlayerAction.PictureInPictureAction.ExitPictureInPicture)
            if (landscape) {
                requestOrientation(false, 0L)
            }
        } else {
            // 그외의 경우는 UI 만 변경한다.
            playerViewModel.postAction(PlayerAction.ChangeLiveEventStatus(status, eventMeta))
        }

    }

    override fun hideLoading() {
        chatFragment?.scrollEmojiToStart()
        // After loading is hidden, new event-detail updates are ignored, as they are while in
        // picture-in-picture.
        liveStatusObserver.ignoreNewEdp = true
    }

    override fun showError(errorInfo: ErrorInfo) {
        // The hosting MainActivity does not get the error here; any other BaseActivity host
        // handles it.
        val baseActivity = (activity as BaseActivity).takeIf { it !is MainActivity }
        baseActivity?.handleError(errorInfo)
    }

    override fun startPlayback(currentPlayerMetadata: Metadata2, isCastingLoading: Boolean, castingPosition: Int) {
        // A finishing activity would start nothing useful, so playback is not requested.
        if (activity?.isFinishing == true) {
            return
        }

        // Metadata without bcRawData is played in this player by content; metadata with it goes to
        // the cast screen.
        if (currentPlayerMetadata.bcRawData == null) {
            val content = currentPlayerMetadata.content!!
            playerViewModel.postAction(
                PlayerAction.PlayRequest.ByContent(
                    content = content,
                    trackId = currentPlayerMetadata.trackId.orEmpty(),
                    contentOrder = currentPlayerMetadata.contentOrder,
                    skipLoadingCheck = true
                )
            )
        } else {
            // A cast that is still loading passes true and the current position to the cast
            // screen; otherwise the cast screen gets only the metadata.
            if (isCastingLoading) {
                val castingIntent = CastActivity.createIntent(requireContext(), currentPlayerMetadata, true, castingPosition)
                startActivity(castingIntent)
            } else {
                val castingIntent = CastActivity.createIntent(requireContext(), currentPlayerMetadata)
                startActivity(castingIntent)
            }

            // The local player view is reset after the cast screen has been started.
            binding.generalPlayerView.requestPlayerReset()
        }
    }

    override fun getUIViewState(): UiState? {
        // Reads the player's current state value directly instead of collecting it.
        val live = playerViewModel.states.value.playerViewState.playbackInfo.liveEventStatus
        // Only BREAKTIME and BLACKOUT give a UI state; every other status, including a null
        // status, gives null.
        return if (live?.status == "BREAKTIME" || live?.status == "BLACKOUT") {
            // The ad type is matched against each MediaType id, and IMAGE is used when nothing
            // matches or adsType is null.
            val imaType = MediaType.values().firstOrNull { it.id == live?.adsType } ?: MediaType.IMAGE
            PlayerState.BreakTimeState(imaType, live?.breaktimeImageUrl, live?.breaktimeVideoUrl)
        } else null
    }

    override fun closePlayer(closeLive: Boolean, useFinishAndRemoveTask: Boolean) {
        // finishAndRemoveTask also removes the activity's task from recents, while finish only
        // closes the activity.
        if (useFinishAndRemoveTask) {
            requireActivity().finishAndRemoveTask()
        } else {
            requireActivity().finish()
        }
        Logger.tag("EventDetailFragment").info("close player callback called")
    }

    companion object {
        fun create(bundle: Bundle): LegacyEventDetailFragment {
            // The bundle becomes the fragment's arguments, which onCreate passes to readArguments.
            return LegacyEventDetailFragment().apply { arguments = bundle }
        }
    }
}
