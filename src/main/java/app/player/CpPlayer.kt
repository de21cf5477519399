package app.player

import androidx.lifecycle.Lifecycle
import app.player.events.PlayerEventListener
import app.player.state.ContentState
import com.telvilia.couplayplayer.player.model.CpApiException
import com.telvilia.couplayplayer.view.CpPlayerControl
import com.telvilia.couplayplayer.view.ScaleTypeProvider
import com.telvilia.couplayplayer.view.control.CpVisibilityStateManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import player.command.Timestamped
import player.state.PlayerState as PlayerInfoGetter
import player.state.SessionInfoSource
import player.state2.PlayerState

/**
 * A content player (CpPlayerImpl): it loads content through its repository, plays it on the
 * bound player view, and reports its player and content states and events to its trackers,
 * under the session getSessionInfo answers.
 */
interface CpPlayer : SessionInfoSource {

    fun setPlayerView(playerView: CpPlayerControl)

    fun setLifecycle(lifecycle: Lifecycle?)

    fun isAutoSubtitle(): Boolean

    fun coroutineScope(): CoroutineScope

    fun scaleTypeProvider(): ScaleTypeProvider

    fun playerView(): CpPlayerControl?

    fun setPageName(pageName: String)

    fun playerStateFlow(): StateFlow<PlayerState>

    fun getConfig(): PlayerConfig

    fun getVolume(): Float

    fun addTracker(cpEventTracker: PlayerEventListener)

    fun removeTracker(cpEventTracker: PlayerEventListener)

    fun contentStateFlow(): StateFlow<ContentState>

    fun playerControls(): CpVisibilityStateManager

    /** Takes a MediaIntent (what to play) or a PlayerCommand (how to play it). */
    fun handleAction(action: Timestamped)

    fun playerInfoGetter(): PlayerInfoGetter

    fun cpRepository(): PlayerRepository

    fun reportError(exception: CpApiException)
}
