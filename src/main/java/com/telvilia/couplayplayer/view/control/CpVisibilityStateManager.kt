/*
 * Turns player, content, drawer and picture-in-picture signals into one immutable VisibilityState
 * that says which overlays (controls, age rating, skip intro, watch from beginning, watch next,
 * recommendations, top button) should be on screen, and publishes it as a StateFlow. Every input
 * becomes a VisibilityEvent handed to post, which either writes a state directly through
 * updateState or routes it through updateVisibility, where computeCueState picks the overlays from
 * the playback position, the cue markers parsed by handleCue and a set of one-shot flags. Cue
 * markers, flags and fetch jobs are reset together in processContentChange whenever the content
 * state becomes Playing, and the next episode and recommendations it fetches land in overlayState.
 * Auto-hide timers for the controls and the watch-from-beginning view are restarted on every state
 * write. Skip-intro and watch-next requests that the view must carry out are emitted on the
 * actions flow.
 */
package com.telvilia.couplayplayer.view.control

import com.telvilia.couplayplayer.player.model.CpApiException
import player.command.PlayerCommand
import app.content2.ContentMeta
import app.content2.CpContentAttrs
import app.content2.CpSeekCuePoint
import app.content2.NextEpisodeContent
import app.player.state.ContentState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import player.pip.PipController
import app.player.CpPlayer
import app.player.PlayerRepository
import player.state2.PlayerState

/**
 * Holds mutable fields that post, the position-event callbacks, the flow collectors and the timer
 * coroutines all read and write; the class itself adds no locking between them.
 */
class CpVisibilityStateManager(
    cpPlayer: CpPlayer,
    private var coroutineContext: CoroutineContext? = Dispatchers.Main,
    coroutineScope: CoroutineScope? = null,
) {
    /**
     * Cue markers in milliseconds, parsed from the cue point list by handleCue; null means the cue
     * is absent, which makes isWithinRange false for that window.
     */
    private var skipIntroStart: Long? = null
    private var skipIntroEnd: Long? = null
    private var watchNextStart: Long? = null
    /**
     * Set to the content duration on each OnPlayerStatePlaying and used as the end of the
     * watch-next window and the auto-advance threshold.
     */
    private var watchNextEnd: Long? = null
    private var recommendationStart: Long? = null
    private var contentDuration: Long? = null
    private var isLive = false
    /**
     * Set by computeCueState when the position is inside the skip-intro range or the
     * watch-from-beginning view shows without a user seek; OnPlayerStatePlaying and
     * ControlsRevealedForSkipIntro use it to show controls instead.
     */
    private var isSkipIntroShowing = false
    private var isSeeking = false

    /**
     * Collector and timer jobs; each is cancelled before being replaced so that only one of each
     * kind runs.
     */
    private var pipModeJob: Job? = null
    private var drawerJob: Job? = null
    private var watchFromBeginningJob: Job? = null
    private var recommendationJob: Job? = null
    private var hideControlsJob: Job? = null
    private var watchNextJob: Job? = null
    private var nextEpisodeFetchJob: Job? = null
    private var recommendationFetchJob: Job? = null

    /**
     * Replaced by the player's coroutine scope in init, so the scope passed to the constructor is
     * not the one used.
     */
    private var scope: CoroutineScope? = coroutineScope

    private val _visibilityState = MutableStateFlow(VisibilityState())
    val state: StateFlow<VisibilityState> = _visibilityState.asStateFlow()

    private val _overlay = MutableStateFlow(OverlayData())
    val overlayState: StateFlow<OverlayData> = _overlay.asStateFlow()

    /**
     * Has no replay, so an action emitted while nothing collects actions is not delivered later.
     */
    private val action = MutableSharedFlow<ImmediateAction>()
    val actions: SharedFlow<ImmediateAction> = action.asSharedFlow()

    /**
     * True from construction and after each content change until the first OnPlayerStatePlaying;
     * while true, ControlsRevealed is ignored and watch from beginning can still be armed.
     */
    private var ratingExpiryTriggered = true
    /**
     * Set true when the new content meta has a rating and cleared by PlayerReady; isCueEnabled
     * derives isAgeRatingShow from it.
     */
    private var cueTriggered = false
    /**
     * One-shot flag armed by OnPlayerStatePlaying and consumed (read, then reset to false) by the
     * drawer branch or the final branch of computeCueState.
     */
    private var watchFromBeginningShow = false
    private var userSeeked = false
    private var isLockedForCue = false
    /**
     * Mark the watch-next and recommendation cue views as dismissed so they are not cued again
     * while the position stays in their window; computeCueState clears them when the position
     * leaves it.
     */
    private var watchNextEndTriggered = false
    private var recEndTriggered = false

    private var currentContentType: String? = null
    private var currentId: String? = null
    private var currentParentId: String? = null

    private val player = cpPlayer
    private var pipPlayerState: StateFlow<PipController.ViewMode?>? = null
    private var drawerOpened: StateFlow<Boolean>? = null
    private var recommendations: List<CpSeekCuePoint>? = null

    /**
     * Reads player facts used by computeCueState and the timers; note that isControlVisible
     * reports the paused state and isInCue reports picture-in-picture from the last set view-mode
     * flow.
     */
    private val playerInfo = object : PlayerInfo {
        override fun isPlaying(): Boolean {
            return player.playerStateFlow().value.isPlaying()
        }

        override fun isPreRolling(): Boolean {
            return player.playerInfoGetter().isPreRolling
        }

        override fun getPosition(): Long? {
            return player.playerInfoGetter().playingPosition
        }

        override fun isControlVisible(): Boolean {
            return player.playerStateFlow().value.isPaused()
        }

        override fun isInCue(): Boolean {
            return pipPlayerState?.value?.isPip == true
        }

        override fun getDuration(): Long {
            return player.playerInfoGetter().duration
        }
    }

    /**
     * Collectors for content and player state start here, so every later launch, timer and fetch
     * runs in the player's scope.
     */
    init {
        scope = player.coroutineScope()
        collectCueState(player)
    }

    fun getContentId(): String? {
        return currentId
    }

    fun getParentId(): String? {
        return currentParentId
    }

    fun currentPosition(): Long? {
        return playerInfo.getPosition()
    }

    /**
     * Replacing the flow cancels the previous collector; a null flow leaves no collector running.
     * A StateFlow delivers its current value first, so setting it posts a DrawerStateUpdated at
     * once.
     */
    fun setDrawerOpenState(drawerOpenState: StateFlow<Boolean>?) {
        drawerOpened = drawerOpenState
        drawerJob?.cancel()
        drawerJob = scope?.launch {
            val flow = drawerOpened ?: return@launch
            flow.collect { isDrawerOpened ->
                post(VisibilityEvent.DrawerStateUpdated(isDrawerOpened))
            }
        }
    }

    /**
     * Same pattern as the drawer flow: each view mode becomes PipModeEntered when isPip is true
     * and PipModeExited for any other value, including null.
     */
    fun setPipModeState(pipModeState: StateFlow<PipController.ViewMode?>?) {
        pipPlayerState = pipModeState
        pipModeJob?.cancel()
        pipModeJob = scope?.launch {
            val flow = pipPlayerState ?: return@launch
            flow.collect { viewMode ->
                if (viewMode?.isPip == true) {
                    post(VisibilityEvent.PipModeEntered)
                } else {
                    post(VisibilityEvent.PipModeExited)
                }
            }
        }
    }

    /**
     * Every input to post; the object cases carry no data, and the data cases carry drawer state,
     * the playing content state or the playing position and duration.
     */
    sealed class VisibilityEvent {
        object SeekStarted : VisibilityEvent()
        object PipModeEntered : VisibilityEvent()
        object PipModeExited : VisibilityEvent()
        object StartButtonsHidden : VisibilityEvent()
        object PositionChanged : VisibilityEvent()
        object WatchNextViewClosed : VisibilityEvent()
        object ControlsShown : VisibilityEvent()
        object RecommendationsShown : VisibilityEvent()
        object RecommendationViewClosed : VisibilityEvent()
        object ControlsBeforeAction : VisibilityEvent()
        object SeekEnded : VisibilityEvent()
        object SkipIntroRequested : VisibilityEvent()
        object SkipIntroEnded : VisibilityEvent()
        object WatchNextRequested : VisibilityEvent()
        object RecommendationRequested : VisibilityEvent()
        object RecommendationsRefreshed : VisibilityEvent()
        object ActionRequested : VisibilityEvent()
        data class DrawerStateUpdated(val isDrawerOpened: Boolean) : VisibilityEvent()
        object WatchFromBeginningHidden : VisibilityEvent()
        object ControlsTapped : VisibilityEvent()
        object SeekBegan : VisibilityEvent()
        object ControlsToggled : VisibilityEvent()
        object ControlsLocked : VisibilityEvent()
        object ControlsUnlocked : VisibilityEvent()
        object ControlsRevealed : VisibilityEvent()
        object PauseRequested : VisibilityEvent()
        object PlayerReady : VisibilityEvent()
        object ControlsHidden : VisibilityEvent()
        data class OnContentStateContentPlay(val contentState: ContentState.Playing) : VisibilityEvent()
        object TopButtonHidden : VisibilityEvent()
        object ControlsShownWithoutTopButton : VisibilityEvent()
        data class OnPlayerStatePlaying(val position: Long, val duration: Long) : VisibilityEvent()
        object ControlsRevealedForSkipIntro : VisibilityEvent()
        object Reset : VisibilityEvent()
        object CueViewsDismissed : VisibilityEvent()
    }

    /**
     * Requests the view must carry out at once, emitted on actions by skipIntroAction and
     * watchNextAction.
     */
    enum class ImmediateAction {
        SkipIntroImmediately,
        WatchNextImmediately,
    }

    /**
     * Reset to defaults on each content change; fetch jobs merge the next episode and
     * recommendations in with copy, and handleCue adds the skip-intro end position.
     */
    data class OverlayData(
        val nextEpisode: NextEpisodeContent? = null,
        val recommendations: List<NextEpisodeContent>? = null,
        val skipIntroEndPosition: Long? = null,
    )

    interface PlayerInfo {
        fun isPlaying(): Boolean
        fun isControlVisible(): Boolean
        fun isPreRolling(): Boolean
        fun getPosition(): Long?
        fun getDuration(): Long
        fun isInCue(): Boolean  // whether the player is in PiP mode
    }

    /**
     * Registers position events on the player for each named cue; their callbacks post events back
     * into this class, so a cue firing later re-runs the visibility logic at that position.
     */
    private fun handleCue(cuePoints: List<CpSeekCuePoint>?, player: CpPlayer?) {
        if (cuePoints == null) return
        if (player == null) return

        var skipIntroStartCue: PlayerCommand.AddPositionEvent? = null
        var skipIntroEndCue: PlayerCommand.AddPositionEvent? = null

        for (cuePoint in cuePoints) {
            // Ids for error messages are read from this class's player, not the parameter, and
            // default to empty when no meta is present.
            val contentId = this.player.contentStateFlow().value.contentMeta?.id ?: ""
            val parentId = this.player.contentStateFlow().value.contentMeta?.parentId ?: ""

            val name = cuePoint.name
            if (name.isNullOrEmpty()) {
                val msg = "cue name empty. contentId: $contentId, parentId: $parentId"
                player.reportError(CpApiException(msg))
                continue
            }

            val timeText = cuePoint.time
            if (timeText.isNullOrEmpty()) {
                val msg = "cue time empty. contentId: $contentId, parentId: $parentId"
                player.reportError(CpApiException(msg))
                continue
            }
            // Cue time is seconds as text, for example "12.5" becomes 12500 ms; text that is not a
            // number makes toFloat throw NumberFormatException, which leaves this method.
            val positionMs = (timeText.toFloat() * 1_000).toLong()

            // Recommendation and watch-next cues are registered as soon as they are found, so a
            // repeated name registers a second event; skip-intro cues are only held, and a later
            // duplicate replaces the earlier one. Unknown names are ignored.
            when (name) {
                "show_recommendations" -> {
                    recommendationStart = positionMs
                    player.handleAction(
                        PlayerCommand.AddPositionEvent(
                            position = positionMs,
                            callback = { _, _ -> post(VisibilityEvent.RecommendationRequested) }
                        )
                    )
                }
                "skip_intro_start" -> {
                    skipIntroStart = positionMs
                    skipIntroStartCue = PlayerCommand.AddPositionEvent(
                        position = positionMs,
                        callback = { _, _ -> post(VisibilityEvent.SkipIntroRequested) }
                    )
                }
                "watch_next" -> {
                    watchNextStart = positionMs
                    player.handleAction(
                        PlayerCommand.AddPositionEvent(
                            position = positionMs,
                            callback = { _, _ -> post(VisibilityEvent.WatchNextRequested) }
                        )
                    )
                }
                "skip_intro_end" -> {
                    skipIntroEnd = positionMs
                    skipIntroEndCue = PlayerCommand.AddPositionEvent(
                        position = positionMs,
                        callback = { _, _ -> post(VisibilityEvent.SkipIntroEnded) }
                    )
                }
                else -> { }
            }
        }

        // Skip intro is only offered when both its start and end cues exist.
        if (skipIntroStartCue != null && skipIntroEndCue != null) {
            // Only here does the skip-intro end reach the overlay; with just one of the pair
            // present both markers are cleared, so no skip-intro window exists.
            player.handleAction(skipIntroStartCue)
            player.handleAction(skipIntroEndCue)
            _overlay.value = _overlay.value.copy(skipIntroEndPosition = skipIntroEnd)
        } else {
            skipIntroStart = null
            skipIntroEnd = null
        }
    }

    /**
     * Must run once per new content: it clears the previous content's flags, cancels its fetch
     * jobs, starts new fetches and then parses the new cue list.
     */
    private fun processContentChange(list: List<CpSeekCuePoint>?, meta: ContentMeta) {
        val contentType = meta.type
        val id = meta.id
        val parentId = meta.parentId ?: ""

        currentContentType = contentType
        currentId = id
        currentParentId = parentId
        _overlay.value = OverlayData()
        ratingExpiryTriggered = true
        // Content with a rating starts with the age rating enabled until PlayerReady clears it.
        cueTriggered = meta.rating != null
        watchNextEnd = null
        contentDuration = null
        isLockedForCue = false
        watchNextEndTriggered = false
        recEndTriggered = false
        watchFromBeginningShow = false
        // Cancelling first keeps a slow fetch for the previous content from being the only job
        // tracked; the new fetches read the ids just stored above.
        nextEpisodeFetchJob?.cancel()
        recommendationFetchJob?.cancel()
        fetchNextEpisodeIfNeeded()
        fetchRecommendationsIfNeeded()

        // Reset CUE timing markers.
        skipIntroStart = null
        // Markers must be cleared before handleCue so cues missing from the new list do not keep
        // the previous content's windows.
        skipIntroEnd = null
        recommendationStart = null
        watchNextStart = null
        recommendations = list

        handleCue(list, player)
    }

    /**
     * Applies one event to the visibility state. State writes go through updateState, which
     * applies them at once on the calling thread.
     */
    fun post(input: VisibilityEvent) {
        // Only the event class name and, for drawer updates, the drawer flag are logged.
        val event = input::class.java.simpleName
        val drawerOpen = (input as? VisibilityEvent.DrawerStateUpdated)?.isDrawerOpened
        Logger.d("[CpVisibilityStateManager][post] $event -- $drawerOpen")

        // categoryType is read up front but only the OnPlayerStatePlaying branch uses it.
        val contentMeta = player.contentStateFlow().value.contentMeta
        val categoryType = contentMeta?.cpContentAttrs?.categoryType
        when (input) {
            // Direct updateState writes skip computeCueState, so cue overlays keep their previous
            // values; updateVisibility writes re-evaluate them from the current position.
            VisibilityEvent.ControlsHidden -> {
                updateState(_visibilityState.value.copy(isControlViewShow = false))
            }
            VisibilityEvent.PlayerReady -> {
                cueTriggered = false
            }
            // Stops only the pending auto-hide; the controls stay as they are.
            VisibilityEvent.PauseRequested -> {
                hideControlsJob?.cancel()
            }
            VisibilityEvent.ControlsRevealed -> {
                // Ignored until the first playing state after a content change, and only applied
                // while the player is paused.
                if (!ratingExpiryTriggered && isPlayerControlVisible()) {
                    updateState(_visibilityState.value.copy(isControlViewShow = true))
                }
            }
            VisibilityEvent.ControlsTapped -> {
                updateState(_visibilityState.value.copy(isControlViewShow = true))
            }
            // Sets isSeeking before updateUserSeeked so computeCueState hides skip intro during
            // the seek.
            VisibilityEvent.SeekBegan -> {
                isSeeking = true
                updateUserSeeked()
                updateVisibility(_visibilityState.value.copy(isControlViewShow = true))
            }
            VisibilityEvent.ControlsToggled -> {
                // Flips the current controls flag; the auto-hide timer starts again only when the
                // result is true.
                val newShow = !_visibilityState.value.isControlViewShow
                updateState(_visibilityState.value.copy(isControlViewShow = newShow))
            }
            VisibilityEvent.ControlsLocked -> {
                // Marking the recommendation cue dismissed keeps it from being cued while locked.
                recEndTriggered = true
                updateState(
                    _visibilityState.value.copy(
                        isControlViewShow = false,
                        isLocked = true
                    )
                )
            }
            VisibilityEvent.ControlsUnlocked -> {
                // Passes isUnlocked = true, so computeCueState shows neither cue view on this
                // update even inside their windows.
                watchNextEndTriggered = true
                recEndTriggered = true
                updateVisibility(
                    _visibilityState.value.copy(
                        isControlViewShow = true,
                        isLocked = false
                    ),
                    true
                )
            }
            // userSeeked makes a later SkipIntroRequested skip at once instead of showing the
            // button.
            VisibilityEvent.SeekStarted -> {
                userSeeked = true
                isSkipIntroShowing = false
            }
            VisibilityEvent.RecommendationsShown -> {
                updateState(_visibilityState.value.copy(isUserActionRecommendationViewShow = true))
            }
            VisibilityEvent.RecommendationViewClosed -> {
                // Closing the recommendation view is ignored while locked.
                if (_visibilityState.value.isLocked) {
                    return
                }
                // Inside the recommendation window (start up to the stored duration) the dismissal
                // is remembered so the cue does not reopen until the position leaves the window.
                if (isWithinRange(currentPosition(), recommendationStart, contentDuration)) {
                    recEndTriggered = true
                }
                updateVisibility(
                    _visibilityState.value.copy(
                        isCueRecommendationViewShow = false,
                        isUserActionRecommendationViewShow = false
                    )
                )
            }
            VisibilityEvent.ControlsBeforeAction -> {
                updateState(
                    _visibilityState.value.copy(
                        isCueRecommendationViewShow = false,
                        isUserActionRecommendationViewShow = false,
                        isControlViewShow = true
                    )
                )
            }
            is VisibilityEvent.StartButtonsHidden -> {
                // Computes cue state without running its immediate action, then forces both start
                // buttons off; with no known position nothing changes.
                val current = _visibilityState.value.copy()
                val position = currentPosition() ?: return
                updateState(
                    computeCueState(current, position, false, false, playerInfo).first.copy(
                        isWatchFromBeginningShow = false,
                        isSkipIntroShow = false
                    )
                )
            }
            is VisibilityEvent.PositionChanged -> {
                // Cancelling first makes the keep-controls branch of computeCueState apply when
                // controls are showing, and updateState then restarts the timer.
                hideControlsJob?.cancel()
                updateVisibility(_visibilityState.value.copy())
            }
            is VisibilityEvent.PipModeEntered -> {
                // All overlay timers are stopped before entering picture-in-picture;
                // computeCueState then hides every cue view because isPipMode is true.
                hideControlsJob?.cancel()
                watchNextJob?.cancel()
                watchFromBeginningJob?.cancel()
                recommendationJob?.cancel()
                updateVisibility(
                    _visibilityState.value.copy(
                        isAgeRatingShow = isCueEnabled(),
                        isPipMode = true
                    )
                )
            }
            is VisibilityEvent.PipModeExited -> {
                updateVisibility(_visibilityState.value.copy(isPipMode = false))
            }
            is VisibilityEvent.SeekEnded -> {
                isSeeking = false
                updateUserSeeked()
                updateVisibility(_visibilityState.value.copy())
            }
            VisibilityEvent.SkipIntroEnded -> {
                updateVisibility(_visibilityState.value.copy())
            }
            VisibilityEvent.WatchNextRequested -> {
                updateVisibility(_visibilityState.value.copy())
            }
            VisibilityEvent.RecommendationRequested -> {
                updateVisibility(_visibilityState.value.copy())
            }
            VisibilityEvent.SkipIntroRequested -> {
                // A user who seeked earlier gets the intro skipped immediately when the start cue
                // fires.
                if (userSeeked) {
                    skipIntroAction()
                } else {
                    updateVisibility(_visibilityState.value.copy())
                }
            }
            VisibilityEvent.WatchNextViewClosed -> {
                if (_visibilityState.value.isLocked) {
                    return
                }
                // Same dismissal rule as recommendations, using the watch-next window.
                if (isWithinRange(currentPosition(), watchNextStart, watchNextEnd)) {
                    watchNextEndTriggered = true
                }
                updateVisibility(_visibilityState.value.copy(isCueWatchNextViewShow = false))
            }
            VisibilityEvent.ControlsShown -> {
                updateState(_visibilityState.value.copy(isCueWatchNextViewShow = false, isControlViewShow = true))
            }
            VisibilityEvent.ActionRequested -> {
                if (_visibilityState.value.isLocked) {
                    return
                }
                // Closes only one view per request, the watch-next view first, then both
                // recommendation views.
                if (_visibilityState.value.isCueWatchNextViewShow) {
                    updateVisibility(_visibilityState.value.copy(isCueWatchNextViewShow = false))
                } else if (_visibilityState.value.isCueRecommendationViewShow ||
                    _visibilityState.value.isUserActionRecommendationViewShow
                ) {
                    updateVisibility(
                        _visibilityState.value.copy(
                            isCueRecommendationViewShow = false,
                            isUserActionRecommendationViewShow = false
                        )
                    )
                }
            }
            VisibilityEvent.RecommendationsRefreshed -> {
                if (_visibilityState.value.isLocked) {
                    return
                }
                // Shows the user-action recommendation view only when the fetched list is
                // non-empty and the controls are not locked.
                if (!_overlay.value.recommendations.isNullOrEmpty()) {
                    updateState(_visibilityState.value.copy(isUserActionRecommendationViewShow = true))
                }
            }
            is VisibilityEvent.DrawerStateUpdated -> {
                // Controls are forced off only on the closed-to-open transition; for example,
                // previous false and new true hides them, while true to true or any update to
                // false keeps the current controls flag.
                val showControls = if (_visibilityState.value.isDrawerOpened || !input.isDrawerOpened) {
                    _visibilityState.value.isControlViewShow
                } else {
                    false
                }
                updateVisibility(
                    _visibilityState.value.copy(
                        isControlViewShow = showControls,
                        isDrawerOpened = input.isDrawerOpened
                    )
                )
            }
            VisibilityEvent.WatchFromBeginningHidden -> {
                isSkipIntroShowing = false
                updateVisibility(_visibilityState.value.copy(isWatchFromBeginningShow = false))
            }
            is VisibilityEvent.OnContentStateContentPlay -> {
                // Content without meta is ignored; otherwise live status is taken before
                // processContentChange so the following playing updates use it.
                val meta = input.contentState.contentMeta ?: return
                isLive = meta.cpContentAttrs.isLive()
                val id = meta.id
                val parentId = meta.parentId
                Logger.d("fetchNextEpisode contentId: $id, fetchRecommendation parentId: ${parentId ?: ""} ")
                processContentChange(input.contentState.playbackInfo.cuePointList, meta)
            }
            VisibilityEvent.TopButtonHidden -> {
                // Stops every overlay timer before removing the top button; the controls flag
                // itself is unchanged.
                watchFromBeginningJob?.cancel()
                recommendationJob?.cancel()
                hideControlsJob?.cancel()
                watchNextJob?.cancel()
                updateState(_visibilityState.value.copy(isShowTopButton = false))
            }
            VisibilityEvent.ControlsShownWithoutTopButton -> {
                watchFromBeginningJob?.cancel()
                recommendationJob?.cancel()
                hideControlsJob?.cancel()
                watchNextJob?.cancel()
                updateState(_visibilityState.value.copy(isControlViewShow = true, isShowTopButton = false))
            }
            is VisibilityEvent.OnPlayerStatePlaying -> {
                // During the intro or an unseeked watch-from-beginning view, a playing update only
                // reveals controls and leaves the cue logic alone.
                if (!ratingExpiryTriggered && isSkipIntroShowing) {
                    updateVisibility(_visibilityState.value.copy(isControlViewShow = true))
                    return
                }
                val isLocked = _visibilityState.value.isLocked
                val isNotSports = categoryType != CpContentAttrs.CategoryType.SPORTS
                // Offered only on the first playing state of a content that doesn't start at the beginning.
                watchFromBeginningShow = ratingExpiryTriggered && input.position > 3000L &&
                    isNotSports && !isLive && !isLocked
                // Cleared after the check above, so the watch-from-beginning offer is evaluated
                // once per content, for example a first playing position of 125000 ms on
                // non-sports VOD arms it.
                ratingExpiryTriggered = false
                contentDuration = input.duration
                // The duration becomes the end of the watch-next window and the reference for
                // auto-advance in computeCueState.
                watchNextEnd = input.duration
                // Cue views and skip intro are switched off here, and computeCueState turns back
                // on whichever still applies at this position.
                updateVisibility(
                    _visibilityState.value.copy(
                        isAgeRatingShow = isCueEnabled(),
                        isCueWatchNextViewShow = false,
                        isCueRecommendationViewShow = false,
                        isSkipIntroShow = false,
                        isShowTopButton = true
                    )
                )
            }
            VisibilityEvent.ControlsRevealedForSkipIntro -> {
                if (!ratingExpiryTriggered && isSkipIntroShowing) {
                    updateVisibility(_visibilityState.value.copy(isControlViewShow = true))
                }
            }
            VisibilityEvent.Reset -> {
                // Returns every flag to its default except the lock, then re-evaluates cues.
                updateVisibility(VisibilityState(isLocked = _visibilityState.value.isLocked))
            }
            VisibilityEvent.CueViewsDismissed -> {
                // Dismisses both cue views until the position leaves their windows, and hides
                // controls.
                watchNextEndTriggered = true
                recEndTriggered = true
                updateVisibility(
                    _visibilityState.value.copy(
                        isCueWatchNextViewShow = false,
                        isCueRecommendationViewShow = false,
                        isUserActionRecommendationViewShow = false,
                        isControlViewShow = false
                    )
                )
            }
        }
    }

    // Clears the seek flag once the position has left the skip intro range.
    private fun updateUserSeeked() {
        // An unknown position leaves the flag unchanged.
        val position = currentPosition() ?: return
        // With skip intro from 30000 to 90000 ms, a position of 45000 sets userSeeked to false,
        // while 120000 keeps its previous value; with no skip-intro markers it is always kept.
        userSeeked = !isWithinRange(position, skipIntroStart, skipIntroEnd) && userSeeked
    }

    /**
     * Any earlier timer is cancelled even when the controls are being hidden, so hiding them stops
     * a pending auto-hide.
     */
    private fun setHideTimerForControlView(newState: VisibilityState) {
        hideControlsJob?.cancel()
        Logger.d("[CpVisibilityStateManager]  - [ControlView] HideJob Start CANCEL")
        if (!newState.isControlViewShow) return
        if (isNotEnded() && !isFinished()) {
            hideControlsJob = scope?.launch {
                Logger.d("[CpVisibilityStateManager]  - [ControlView] HideJob Start delay")
                delay(CONTROL_VIEW_HIDE_DELAY_MS)
                // After the 3 s wait, controls stay up while the player is paused or the content
                // has failed; otherwise they are hidden through updateState, which cancels this
                // finishing job and starts no new one.
                if (isPlayerControlVisible() || isFinished()) {
                    Logger.d("[CpVisibilityStateManager]  - [ControlView] HideJob IGNORE")
                    return@launch
                }
                updateState(_visibilityState.value.copy(isControlViewShow = false))
                Logger.d("[CpVisibilityStateManager]  - [ControlView] HideJob Done")
            }
        }
    }

    /**
     * isWatchFromBeginningShowing tells whether the watch-from-beginning view is showing. Only a true
     * value starts its 4 s auto-hide.
     */
    private fun setHideTimerForWatchFromBeginning(isWatchFromBeginningShowing: Boolean) {
        // A false value still cancels a running timer, so hiding the view early also stops its
        // auto-hide.
        watchFromBeginningJob?.cancel()
        Logger.d("[CpVisibilityStateManager]  - [WatchFromBeginning] HideJob CANCEL")
        if (!isWatchFromBeginningShowing) return
        watchFromBeginningJob = scope?.launch {
            Logger.d("[CpVisibilityStateManager]  - [WatchFromBeginning] HideJob Start")
            delay(WATCH_FROM_BEGINNING_HIDE_DELAY_MS)
            updateState(_visibilityState.value.copy(isWatchFromBeginningShow = false))
            Logger.d("[CpVisibilityStateManager]  - [WatchFromBeginning] HideJob Done")
        }
    }

    /**
     * Immutable snapshot published on state; every change is made with copy so unchanged flags
     * carry over.
     */
    data class VisibilityState(
        val isAgeRatingShow: Boolean = false,
        val isCueWatchNextViewShow: Boolean = false,
        val isCueRecommendationViewShow: Boolean = false,
        val isUserActionRecommendationViewShow: Boolean = false,
        val isControlViewShow: Boolean = false,
        val isWatchFromBeginningShow: Boolean = false,
        val isSkipIntroShow: Boolean = false,
        val isDrawerOpened: Boolean = false,
        val isPipMode: Boolean = false,
        val isLocked: Boolean = false,
        val isShowTopButton: Boolean = false,
    )

    /**
     * visibilityState를 업데이트한다
     */
    private fun updateVisibility(
        visibilityState: VisibilityState,
        isUnlocked: Boolean = false,
        isChangedToEnded: Boolean = false,
    ) {
        /**
         * With no known position the whole update is dropped, including the flags the caller put
         * in visibilityState.
         */
        val position = currentPosition() ?: return
        val (newState, action) = computeCueState(visibilityState, position, isUnlocked,
            isChangedToEnded, playerInfo = playerInfo)
        updateState(newState)
        /**
         * The immediate action is applied after the state write, so collectors of state see the
         * new state before the action is emitted.
         */
        onImmediateAction(action)
    }

    private fun onImmediateAction(action: ImmediateAction?) {
        when (action) {
            ImmediateAction.SkipIntroImmediately -> {
                skipIntroAction()
            }
            ImmediateAction.WatchNextImmediately -> {
                watchNextAction()
            }
            else -> {}
        }
    }

    /**
     * Checks run in a fixed priority and the first match returns: preroll hides everything,
     * picture-in-picture hides overlays, near the end watch next is triggered, showing controls
     * with a finished timer keeps only the controls, live shows only the age rating, an open
     * drawer shows start views only, then cue views, else start views.
     */
    private fun computeCueState(
        original: VisibilityState,
        newPosition: Long,
        isUnlocked: Boolean,
        isChangedToEnded: Boolean,
        playerInfo: PlayerInfo,
    ): Pair<VisibilityState, ImmediateAction?> {
        Logger.d("[Cue check] 0: started")
        // During a preroll every cue overlay is off and no action is taken; controls and lock
        // flags are kept.
        if (isPreRolling()) {
            Logger.d("[Cue check] 1: PreRolling, don't show anything.")
            val emptyState = original.copy(
                isAgeRatingShow = false,
                isCueWatchNextViewShow = false,
                isCueRecommendationViewShow = false,
                isWatchFromBeginningShow = false,
                isSkipIntroShow = false,
            )
            return Pair(emptyState, null)
        }
        // Within the last second of the content, playback moves on to the next one.
        val willAutoplay = watchNextEnd?.let { duration -> (duration - newPosition) <= 1000L } ?: false
        val isPlaying = playerInfo.isPlaying()
        val inCue = isInCue()
        val isPipMode = original.isPipMode
        // This auto-advance action is returned only by the picture-in-picture branch; for example,
        // with watchNextEnd 600000 and position 599200, 800 ms remain, so a playing player
        // advances.
        val immediateAction = if (willAutoplay && isPlaying) ImmediateAction.WatchNextImmediately else null

        // The returned state always has isPipMode true here, even when only the player-side view
        // mode reported picture-in-picture.
        if (inCue || isPipMode) {
            Logger.d("[Cue check] 2: isPipMode, don't show anything.")
            val hideAll = original.copy(
                isAgeRatingShow = false,
                isCueWatchNextViewShow = false,
                isCueRecommendationViewShow = false,
                isWatchFromBeginningShow = false,
                isSkipIntroShow = false,
                isPipMode = true
            )
            return Pair(hideAll, immediateAction)
        }

        // With watchNextEnd 600000 and position 595500, 4500 ms remain, which is within 5000, so a
        // playing, not ended player asks for watch next at once and closes all cue views.
        val ended = player.playerStateFlow().value.isEnded()
        val startWNCueAnyway = watchNextEnd != null && watchNextEnd!! - newPosition <= 5_000L
        // A transition to Ended, passed from the player state collector, skips the 5 s check but
        // still requires isPlaying.
        val startWNCue = isPlaying && (isChangedToEnded || (!ended && startWNCueAnyway))

        if (startWNCue) {
            Logger.d("[Cue check] 3: Watch next immediately. newPosition: $newPosition, duration: $watchNextEnd")
            val showAction = original.copy(
                isCueWatchNextViewShow = false,
                isCueRecommendationViewShow = false,
                isUserActionRecommendationViewShow = false,
            )
            return Pair(showAction, ImmediateAction.WatchNextImmediately)
        }

        // Applies only when a hide job exists and is no longer active, as after PositionChanged
        // cancels it; with no job at all the null check fails and this branch is skipped.
        if (original.isControlViewShow && hideControlsJob?.isActive == false) {
            Logger.d("[Cue check] 4: Keep showing Control view now. Mostly, Paused state.")
            val keepControls = original.copy(
                isAgeRatingShow = false,
                isCueWatchNextViewShow = false,
                isCueRecommendationViewShow = false,
                isWatchFromBeginningShow = false,
                isSkipIntroShow = false
            )
            return Pair(keepControls, null)
        }

        // Live content never shows cue views or start buttons, only the age rating.
        if (isLive) {
            Logger.d("[Cue check] 5: Live event")
            val hideAll = original.copy(
                isAgeRatingShow = isCueEnabled(),
                isCueWatchNextViewShow = false,
                isCueRecommendationViewShow = false,
                isWatchFromBeginningShow = false,
                isSkipIntroShow = false,
            )
            return Pair(hideAll, null)
        }

        // The 100 ms margin keeps the last positions inside the windows; with duration 600000, a
        // position of 600000 is still below the 600100 end.
        val duration = (contentDuration ?: playerInfo.getDuration()) + 100L
        val watchNextDuration = (watchNextEnd ?: playerInfo.getDuration()) + 100L
        // All windows are half-open, so a position equal to a window end counts as outside.
        val isInSkipIntro = isWithinRange(newPosition, skipIntroStart, skipIntroEnd)
        val isInRecWindow = isWithinRange(newPosition, recommendationStart, duration)
        val isInWatchNextWindow = isWithinRange(newPosition, watchNextStart, watchNextDuration)

        // Leaving a window re-arms its cue, so seeking back and forward again shows a dismissed
        // view once more.
        if (!isInRecWindow) {
            recEndTriggered = false
        }
        if (!isInWatchNextWindow) {
            watchNextEndTriggered = false
        }

        // Computed before any branch returns, so the skip-intro checks in post see it even when
        // the drawer branch is taken.
        isSkipIntroShowing = isInSkipIntro || (original.isWatchFromBeginningShow && !userSeeked)

        val isLocked = original.isLocked
        // The skip-intro button is hidden during a seek and while locked, even inside its range.
        val isSkipIntroOnScreen = isInSkipIntro && !isSeeking && !isLocked

        // With the drawer open, cue views stay hidden, but a pending watch-from-beginning offer is
        // consumed here and shown.
        if (original.isDrawerOpened) {
            Logger.d("[Cue check] 6: Drawer opened or action is available.")
            val showStartView = watchFromBeginningShow
            watchFromBeginningShow = false
            val showState = original.copy(
                isAgeRatingShow = isCueEnabled(),
                isCueWatchNextViewShow = false,
                isCueRecommendationViewShow = false,
                isWatchFromBeginningShow = showStartView,
                isSkipIntroShow = isSkipIntroOnScreen,
            )
            return Pair(showState, null)
        }

        // The recommendation view wins when both windows overlap; watch next is also withheld
        // while locked and paused, or while the user-action recommendation view is open.
        val isCueRecView = !isUnlocked && !recEndTriggered && !isLocked && isInRecWindow
        val isCueWatchNextView = !isUnlocked && !watchNextEndTriggered && !isCueRecView && isInWatchNextWindow
            && !(isLocked && !isPlaying) && !original.isUserActionRecommendationViewShow
        if (isCueRecView || isCueWatchNextView) {
            Logger.d("[Cue check] 7: isCueRecommendViewShow: $isCueRecView, isCueWatchNextViewShow: $isCueWatchNextView")
            val cueState = original.copy(
                isAgeRatingShow = isCueEnabled(),
                isCueWatchNextViewShow = isCueWatchNextView,
                isCueRecommendationViewShow = isCueRecView,
                isWatchFromBeginningShow = false,
                isSkipIntroShow = isSkipIntroOnScreen,
            )
            return Pair(cueState, null)
        } else {
            // The pending watch-from-beginning offer is consumed on the first pass through this
            // branch, so it is shown at most once per content.
            val showStartView = watchFromBeginningShow
            watchFromBeginningShow = false
            Logger.d("[Cue check] 8: Watch from the beginning or Skip intro. isWatchFromBeginningShow: $showStartView")
            val cueState = original.copy(
                isAgeRatingShow = isCueEnabled(),
                isWatchFromBeginningShow = showStartView,
                isSkipIntroShow = isSkipIntroOnScreen,
            )
            return Pair(cueState, null)
        }
    }

    /**
     * Two collectors: every Playing content state is posted, and each Ended player state re-runs
     * cue selection with isChangedToEnded set.
     */
    private fun collectCueState(player: CpPlayer) {
        scope?.launch {
            player.contentStateFlow().collect { contentState ->
                if (contentState is ContentState.Playing) {
                    post(VisibilityEvent.OnContentStateContentPlay(contentState))
                }
            }
        }

        val wrappedScope = scope
        if (wrappedScope != null) {
            // The Ended collector runs on the configured context, Main by default, and is never
            // started when that context is null.
            val wrappedContext = coroutineContext ?: return
            wrappedScope.launch(wrappedContext) {
                player.playerStateFlow().collect { playerState ->
                    if (playerState is PlayerState.Ended) {
                        updateVisibility(_visibilityState.value.copy(), isChangedToEnded = true)
                    }
                }
            }
        }
    }

    private fun fetchNextEpisodeIfNeeded() {
        val contentType = currentContentType ?: return
        val id = currentId ?: return
        fetchNextEpisode(contentType, id)
    }

    private fun fetchNextEpisode(type: String, id: String) {
        // Only these two content types fetch a next episode; others leave nextEpisode null.
        if (type != "EPISODE" && type != "TVSHOW") return
        nextEpisodeFetchJob = scope?.launch {
            val repo = getRepository()
            val next = repo.getNextEpisode(id)
            // The result is merged into the current overlay even when null, and a null result is
            // then reported as an error.
            _overlay.emit(_overlay.value.copy(nextEpisode = next))
            if (next == null) {
                val msg = "getNextEpisodeTitle failed. contentId: $currentId, parentId: $currentParentId"
                player.reportError(CpApiException(msg))
            }
        }
    }

    private fun fetchRecommendationsIfNeeded() {
        val id = currentId ?: return
        val parentId = currentParentId ?: return
        fetchRecommendations(id, parentId)
    }

    private fun fetchRecommendations(id: String, parentId: String?) {
        recommendationFetchJob = scope?.launch {
            val repo = getRepository()
            val seriesId = parentId ?: ""
            // Recommendations are keyed by the series id when parentId is non-empty, else by the
            // content id; processContentChange stores an empty parentId, so standalone content
            // uses its own id.
            val contentId = if (seriesId.isEmpty()) id else seriesId
            val list = repo.getRecommendationContents(contentId)
            _overlay.emit(_overlay.value.copy(recommendations = list))
            if (list == null) {
                val msg = "getDiscoverTitleRelated failed. contentId: $currentId, parentId: $parentId"
                player.reportError(CpApiException(msg))
            }
        }
    }

    private fun getRepository(): PlayerRepository {  // Returns the player's repository.
        return player.cpRepository()
    }

    private fun updateState(update: VisibilityState) {
        // Updates are applied at once on the calling thread. Each write restarts both hide timers
        // from the new state.
        _visibilityState.value = update
        setHideTimerForControlView(update)
        setHideTimerForWatchFromBeginning(update.isWatchFromBeginningShow)
    }

    private fun watchNextAction(): Job? {
        // Launched so that emitting, which waits for collectors, never blocks post or the cue
        // computation.
        return scope?.launch { action.emit(ImmediateAction.WatchNextImmediately) }
    }

    private fun skipIntroAction(): Job? {
        return scope?.launch { action.emit(ImmediateAction.SkipIntroImmediately) }
    }

    private fun isWithinRange(position: Long?, start: Long?, end: Long?): Boolean {
        if (position == null || start == null || end == null) return false
        return position in start until end
    }

    private fun isCueEnabled(): Boolean {
        // The age rating is shown only when enabled for the content and no preroll is playing.
        return cueTriggered && !isPreRolling()
    }

    private fun isPreRolling(): Boolean {
        return playerInfo.isPreRolling()
    }

    /**
     * Reports the player's paused state; the auto-hide timer and ControlsRevealed both depend on
     * it.
     */
    private fun isPlayerControlVisible(): Boolean {
        return playerInfo.isControlVisible()
    }

    private fun isNotEnded(): Boolean {
        return player.playerStateFlow().value !is PlayerState.Ended
    }

    /**
     * A Failed content state counts as finished and stops the controls auto-hide.
     */
    private fun isFinished(): Boolean {
        return player.contentStateFlow().value is ContentState.Failed
    }

    private fun isInCue(): Boolean {
        return playerInfo.isInCue()
    }

    companion object {
        /**
         * Delays for auto-hiding the controls (3 s) and the watch-from-beginning view (4 s).
         */
        private const val CONTROL_VIEW_HIDE_DELAY_MS = 3000L
        private const val WATCH_FROM_BEGINNING_HIDE_DELAY_MS = 4000L
    }
}
