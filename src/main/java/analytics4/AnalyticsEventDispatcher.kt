/*
 * Fans out player and app events to a list of PlayerEventListener agents, logging each event name
 * before forwarding it. The list is filled once in the initializer with a single
 * ConvivaAnalyticsReporter and is never changed afterwards, so every public method reaches that
 * reporter alone. Profile id, profile type and account id are read from the AccountManager at the
 * moment a session event fires rather than cached. Nothing here enforces an order between
 * initialize, setPlaybackMetadata, session events and deinit; each method forwards whenever it is
 * called.
 */
package analytics4

import android.content.Context
import android.view.View
import app.config.AccountManager
import app.metadata.TitleMetadata
import app.model.MediaItem2
import com.brightcove.player.event.EventEmitter
import com.telvilia.mobile.video.core.errors.ErrorInfo
import logging.Logger
import player.analytics2.ConvivaAnalyticsReporter
import player.events.PlayerEventListener

class AnalyticsEventDispatcher (val accountManager: AccountManager) {

    /**
     * Agents are called in insertion order, and an exception thrown by one escapes the forEach and
     * skips every agent after it.
     */
    private val agents = ArrayList<PlayerEventListener>()

    init {
        Logger.log("Registering Agents")

        agents.add(ConvivaAnalyticsReporter())
    }

    /**
     * The agent list is not cleared here, so events sent after deinit still reach the same agents.
     */
    fun deinit(){
        Logger.log("Event - DeInit")
        agents.forEach { it.onComplete() }
    }

    fun onAppBackgrounded(backgrounded: Boolean) {
        Logger.log("Event - App Backgrounded")
        agents.forEach { it.onPlayingChanged(backgrounded) }
    }

    fun onAudioChanged(code: String) {
        Logger.log("Event - Audio Changed")
        agents.forEach { it.onSubtitleChanged(code) }
    }

    fun onBlackout(titleCanonical: String) {
        Logger.log("Event - Blackout")
        agents.forEach { it.onTitleChanged(titleCanonical) }
    }

    fun onError(errorInfo: ErrorInfo, fatal: Boolean) {
        Logger.log("Event - Error")
        agents.forEach { it.onError(errorInfo, fatal) }
    }

    fun onFrameRateChanged(frameRate: Float) {
        Logger.log("Event - Frame Rate Changed")
        agents.forEach { it.onVolumeChanged(frameRate) }
    }

    /**
     * playType falls back to "Sports" when omitted; the accountManager properties are read again
     * for each agent, so each one gets the values current at its own call.
     */
    fun onNewLiveEventSession(isNewSession: Boolean, liveContent: MediaItem2, playType: String = "Sports") {
        Logger.log("Event - New Live Event Session : $isNewSession" )
        agents.forEach {
            it.onVideoLoaded(
                isNewSession,
                liveContent,
                accountManager.profileId,
                accountManager.profileType,
                accountManager.accountId,
                playType
            )
        }
    }

    /**
     * When mainTitle is null, both the analytics value and the title reach the agents as null;
     * named arguments keep the two Boolean flags from being swapped.
     */
    fun onNewPlaybackSession(titleMetadata: TitleMetadata, isPreroll:Boolean) {
        Logger.log("Event - New Playback Session" )
        agents.forEach {
            it.onPlayStarted(
                titleMetadata.mainTitle?.analytics,
                titleMetadata.mainTitle,
                accountManager.profileId,
                accountManager.profileType,
                accountManager.accountId,
                isLiveStream = titleMetadata.isLive,
                isPreroll = isPreroll
            )
        }

    }

    fun onPlaybackSessionStopped() {
        Logger.log("Event - Playback Session Stopped" )
        agents.forEach { it.onReset() }
    }

    fun onShowingPreroll(showing: Boolean) {
        Logger.log("Event - Showing Preroll: $showing" )
        agents.forEach { it.onFullscreenChanged(showing) }
    }

    fun onSubtitleChanged(code: String) {
        Logger.log("Event - Subtitle Changed" )
        agents.forEach { it.onUrlChanged(code) }
    }

    fun onUserWaiting(waiting: Boolean) {
        Logger.log("Event - User waiting : $waiting" )
        agents.forEach { it.onBufferingChanged(waiting) }
    }

    fun initialize(context: Context) {
        Logger.log("Initializing Analytic" )
        agents.forEach { it.onAttached(context) }
    }

    /**
     * Every agent receives the same view instance; a null emitter or null metadata is passed
     * through unchanged.
     */
    fun setPlaybackMetadata(brightcoveVideoView: View, emitter: EventEmitter?, metadata:String?) {
        Logger.log("Event - set playback metadata")
        agents.forEach { it.bindView(brightcoveVideoView,emitter, metadata) }
    }

}
