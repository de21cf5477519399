/*
 * Reacts to each live title metadata result. A success starts live playback in the hero view's
 * player, and an error resets the hero view. Any other result is ignored.
 */
package app.prevmatch

import com.telvilia.mobile.video.features.player.ResumePolicy
import com.telvilia.mobile.video.features.player.views.CpgPlayerView
import kotlinx.coroutines.flow.FlowCollector
import app.metadata.LiveTitleMetadata
import app.model.LiveContent
import app.zenlevel.Result

/**
 * Collects live title metadata results and starts playback in the hero view.
 */
class PlayerStateCollector(
    private val callback: () -> Unit,
    private val sportsHeroView: SportsHeroView,
    private val eventId: String,
    private val position: Int,
    private val content: LiveContent
) : FlowCollector<Result<LiveTitleMetadata>> {

    override suspend fun emit(value: Result<LiveTitleMetadata>) {
        if (value is Result.Success) {
            val metadata = (value as Result.Success<LiveTitleMetadata>).getData()
            // The callback runs and the hero is shown before the player is looked up, so both
            // happen even when there is no player view.
            callback()
            sportsHeroView.animateHeroVisibility(true)
            val player: CpgPlayerView? = sportsHeroView.getPlayerView()
            if (player != null) {
                // Without a settings manager, playback uses Wi-Fi-only downloads and captions off.
                val downloadOverWifiOnly = sportsHeroView.settingsManager?.isDownloadOverWifiOnly ?: true
                val autoCaptionsEnabled = sportsHeroView.settingsManager?.isSubtitlesEnabled ?: false
                player.startLiveWithDefaults(
                    metadata,
                    autoCaptionsEnabled,
                    eventId,
                    downloadOverWifiOnly,
                    position,
                    ResumePolicy.PER_SESSION
                )
            }
        }

        if (value is Result.Error) {
            val errorInfo = (value as Result.Error<*>).getErrorInfo()
            // After the error is reported, the pre-live state is reset, playback is marked stopped
            // and live status is refreshed, in that order.
            sportsHeroView.handleError(content, errorInfo)
            sportsHeroView.resetPreLiveState()
            sportsHeroView.onPlaybackStopped()
            sportsHeroView.onLiveStatusRefresh()
        }
    }
}
