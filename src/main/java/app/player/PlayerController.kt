package app.player

import app.player.events.SessionController
import app.player.handler.ContentHandler
import app.player.handler.PlayerHandler
import app.player.state.ContentStateHolder
import player.command.MediaIntent
import player.command.PlayerCommand
import player.command.Timestamped

/**
 * Routes what a CpPlayer is asked to do: a MediaIntent (what to show) goes to the content handler,
 * a PlayerCommand (how to play it) to the player handler. Trackers hear of each action first,
 * with the content state it arrived in.
 */
class PlayerController(
    private val trackerManager: SessionController,
    private val contentHandler: ContentHandler,
    private val playerHandler: PlayerHandler,
    private val contentStateHolder: ContentStateHolder,
    @Suppress("unused") private val config: PlayerConfig,
) {

    fun handle(action: Timestamped) {
        val contentState = contentStateHolder.state.value
        trackerManager.registerCallback { listener, sessionInfo, _, playerInfo ->
            listener.onAction(sessionInfo, action, playerInfo, contentState)
        }
        when (action) {
            is MediaIntent -> handleIntent(action)
            is PlayerCommand -> handleCommand(action)
        }
    }

    private fun handleIntent(intent: MediaIntent) {
        when (intent) {
            is MediaIntent.SetContentById -> contentHandler.loadContent(intent.contentId, intent.contentType)
            is MediaIntent.SetContentByMetadata -> contentHandler.setContentMeta(intent.contentMeta)
            is MediaIntent.PlayContent -> intent.content?.let { contentHandler.setPlaybackInfo(it) }
            is MediaIntent.ShowImage -> contentHandler.showImage(intent.imageUrl)
            is MediaIntent.ShowAdvertising -> intent.videoUrl?.let { contentHandler.playVideo(it) }
            is MediaIntent.Retry -> contentHandler.loadContent(intent.error.contentId, intent.error.contentType)
            MediaIntent.Empty -> {}
        }
    }

    private fun handleCommand(command: PlayerCommand) {
        when (command) {
            is PlayerCommand.Preparing ->
                playerHandler.load(command.playbackInfo, command.playWhenReady, command.initialPosition)
            is PlayerCommand.Pause -> playerHandler.setPlayWhenReady(command.causeBySeeking)
            // Release resumes playback (a paused player on return, or PiP's play button).
            PlayerCommand.Release -> playerHandler.play()
            PlayerCommand.Stop -> playerHandler.stop()
            // Reset is the error popup's retry: reload failed content, else restart the item.
            PlayerCommand.Reset -> playerHandler.retry()
            is PlayerCommand.Seek -> playerHandler.seekBy(command.seekType, command.positionMs)
            is PlayerCommand.SetVideoQuality -> playerHandler.setVideoQuality(command.videoQuality)
            is PlayerCommand.SetSubtitleLanguage -> playerHandler.setTextLanguage(command.languageCode, command.isSdh)
            is PlayerCommand.SetAudioLanguage -> playerHandler.setAudioLanguage(command.languageCode)
            is PlayerCommand.SetPlaybackSpeed -> playerHandler.setPlaybackSpeed(command.playbackSpeed)
            is PlayerCommand.SetMute -> playerHandler.setVolume(command.isMute)
            is PlayerCommand.AddPositionEvent ->
                playerHandler.createMessage(command.position) { type, message -> command.callback(type, message ?: Unit) }
        }
    }
}
