package app.player.events

import android.os.Looper
import app.content2.ContentMeta
import app.player.PlayerApi
import app.player.state.ContentState
import player.state2.PlayerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.CoroutineContext
import player.state.PlayerInfo
import player.state.PlayerState as PlayerInfoProvider
import player.state.SessionInfo
import player.state.SessionInfoSource
import player.state.toPlayerInfo

/**
 * Manages [PlayerEventListener] tracker instances and dispatches content and player state changes to them.
 *
 * @param coroutineScope The [CoroutineScope] used for managing coroutines.
 * @param trackers The list of [PlayerEventListener] tracker instances to be managed.
 * @param player The [PlayerApi] instance to attach.
 * @param playerInfo The [PlayerInfoProvider] the [PlayerInfo] passed to the trackers is built from.
 * @param contentStateFlow The [ContentState] [StateFlow] to be tracked.
 * @param playerStateFlow The [PlayerState] [StateFlow] to be tracked.
 * @param historyFlowContext The [CoroutineContext] used for managing history flow.
 */
class TrackerManagerImpl(
    private val coroutineScope: CoroutineScope,
    trackers: List<PlayerEventListener>,
    private val player: PlayerApi,
    private val playerInfo: PlayerInfoProvider,
    contentStateFlow: StateFlow<ContentState>,
    private val playerStateFlow: StateFlow<PlayerState>,
    historyFlowContext: CoroutineContext = Dispatchers.Default.limitedParallelism(1),
) : SessionController {

    /**
     * The [SessionInfoSource] instance to be used for retrieving session information.
     */
    private var sessionInfoGetter: SessionInfoSource? = null

    /**
     * The [ContentState] [StateFlow] to be tracked.
     */
    private val contentState = contentStateFlow

    /**
     * The list of [PlayerEventListener] tracker instances to be managed.
     */
    private val eventTrackers = CopyOnWriteArrayList(trackers)


    /**
     * The [contentStateFlow] history flow that tracks the previous and updated [ContentState].
     */
    private val contentStateHistoryFlow: Flow<Pair<ContentState?, ContentState>> = contentStateFlow
        .scan<ContentState, Pair<ContentState?, ContentState>>(null to ContentState.Idle(null)) { history, new ->
            if (history.second == new) history else history.second to new
        }
        .distinctUntilChanged()
        .buffer(10)
        .flowOn(historyFlowContext)

    /**
     * The [playerStateFlow] history flow that tracks the previous and updated [PlayerState].
     */
    private val playerStateHistoryFlow: Flow<Pair<PlayerState?, PlayerState>> =
        playerStateFlow
            .scan<PlayerState, Pair<PlayerState?, PlayerState>>(
                null to PlayerState.Idle(playerInfo.toPlayerInfo())
            ) { history, new ->
                if (history.second == new) history else history.second to new
            }
            .distinctUntilChanged()
            .buffer(10)
            .flowOn(historyFlowContext)

    /**
     * Hands the player to the trackers that need it and starts forwarding the state changes.
     */
    init {
        // Bound trackers get the player before any state collection starts.
        for (tracker in eventTrackers) {
            when (tracker) {
                is PlayerHolder -> {
                    tracker.setPlayer(player.player)
                }
            }
        }

        coroutineScope.launch {
            // Nothing is emitted until both history flows have produced a pair. After that, every
            // pair from either flow re-emits with the latest pair of the other.
            combine(contentStateHistoryFlow, playerStateHistoryFlow) { contentState, playerState ->
                contentState to playerState
            }.collect { states ->
                val (contentState, playerState) = states
                registerCallback { tracker, sessionInfo, contentInfo, playerInfo ->
                    tracker.onTransition(
                        sessionInfo,
                        contentState.first,
                        playerState.first,
                        contentState.second,
                        playerState.second
                    )
                }
            }
        }

        coroutineScope.launch {
            contentStateHistoryFlow.collect { states ->
                val (previous, updated) = states
                // This is the current value at collection time, which may be ahead of what the
                // player history flow has delivered.
                val playerState = playerStateFlow.value
                registerCallback { tracker, sessionInfo, _, playerInfo ->
                    tracker.onContentStateChanged(
                        sessionInfo,
                        playerInfo,
                        previous,
                        updated,
                        playerState
                    )
                }
            }
        }

        coroutineScope.launch {
            playerStateHistoryFlow.collect { states ->
                val (previous, updated) = states
                val contentState = contentState.value
                registerCallback { tracker, sessionInfo, _, playerInfo ->
                    tracker.onPlayerStateChanged(
                        sessionInfo,
                        playerInfo,
                        contentState,
                        previous,
                        updated,
                    )
                }
            }
        }


    }

    override fun removeListener(listener: PlayerEventListener) {
        // trackers bound to the player release it before they are removed
        when (listener) {
            is PlayerHolder -> {
                listener.reset()
            }
        }
        eventTrackers.remove(listener)
    }

    override fun registerCallback(callback: (PlayerEventListener, SessionInfo, ContentMeta?, PlayerInfo) -> Unit) {
        val looper = Looper.myLooper()
        val mainLooper = Looper.getMainLooper()
        // On the main looper the player info snapshot is taken on the caller's thread before
        // launching. Otherwise it is built inside the launched coroutine.
        if (looper == mainLooper) {
            val playerInfo = this.playerInfo.toPlayerInfo()
            coroutineScope.launch {
                // The CopyOnWriteArrayList iterator is a snapshot, so trackers added or removed
                // during the loop are not visited.
                notifyTrackers(eventTrackers.iterator(), callback, playerInfo)
            }
        } else {
            coroutineScope.launch(Dispatchers.Main) {
                val playerInfo = this@TrackerManagerImpl.playerInfo.toPlayerInfo()
                withContext(Dispatchers.Default) {
                    notifyTrackers(eventTrackers.iterator(), callback, playerInfo)
                }
            }
        }
    }

    private fun notifyTrackers(
        trackers: Iterator<PlayerEventListener>,
        callback: (PlayerEventListener, SessionInfo, ContentMeta?, PlayerInfo) -> Unit,
        playerInfo: PlayerInfo
    ) {
        // Until a SessionInfoSource is attached, or while it returns null, events are dropped, not
        // queued.
        val sessionInfo = sessionInfoGetter?.getSessionInfo() ?: return
        while (trackers.hasNext()) {
            val tracker = trackers.next()
            // Content info is read again for each tracker, so trackers in one pass can see
            // different content if the state changes mid-loop.
            callback(tracker, sessionInfo, currentContentInfo(), playerInfo)
        }
    }

    override fun addListener(listener: PlayerEventListener) {
        // trackers bound to the player get it before they are added
        when (listener) {
            is PlayerHolder -> {
                listener.setPlayer(player.player)
            }
        }
        eventTrackers.add(listener)
    }

    override fun attach(sessionInfoGetter: SessionInfoSource?) {
        this.sessionInfoGetter = sessionInfoGetter
    }

    override fun clear(delay: Long, completion: (() -> Unit)?) {
        coroutineScope.launch {
            // A zero or negative delay returns at once. If the scope is cancelled first, no
            // tracker is released and completion never runs.
            delay(delay)
            // release the player from the bound trackers, then drop all trackers
            for (tracker in eventTrackers) {
                when (tracker) {
                    is PlayerHolder -> {
                        tracker.reset()
                    }
                }
            }
            eventTrackers.clear()
            // Completion runs only after every tracker is released and the list is emptied.
            completion?.invoke()
        }
    }

    private fun currentContentInfo(): ContentMeta? {
        return contentState.value.contentMeta
    }

}
