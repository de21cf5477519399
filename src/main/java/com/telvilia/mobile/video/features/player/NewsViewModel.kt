/*
 * Holds the state for a news player screen. It reads the item, the source fields and the title
 * data from saved state, and creates one player from the factory. Every start of playback goes
 * through a MobileDataWarningController, which receives startPlayback as its onPlay callback. The
 * bind methods give that controller pause and resume lambdas that act on the same player.
 * togglePlayPause reads the player's current state flows to choose a command, and onCleared
 * empties the player and stops connection listening.
 */
package com.telvilia.mobile.video.features.player

import app.analytics6.PlayTrigger
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.telvilia.mobile.video.features.cpplayer.CpPlayerFactory
import com.telvilia.mobile.video.features.cpplayer.PlaybackInfoMapper
import player.command.MediaIntent
import player.command.PlayerCommand
import connectivity.ConnectionStateManager
import app.player.state.ContentState
import kotlinx.coroutines.CoroutineScope
import event.LiveEvent
import app.metadata.Metadata2
import app.model.MediaItem2
import player.state2.PlayerState
import app.auth.AppPreferences
import app.content3.PageName
import app.playback.warning.MobileDataWarningController
import app.playback.warning.WarningPopupEvent

internal class NewsViewModel(
    private val settingsRepository: AppPreferences,
    private val connectionStateManager: ConnectionStateManager,
    cpPlayerManager: CpPlayerFactory,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    /**
     * Built from the same preferences and connection manager this class holds; it also supplies
     * the popup events behind playbackState.
     */
    private val sourceController = MobileDataWarningController(settingsRepository, connectionStateManager)
    /**
     * Both source fields default to an empty string when the key is missing, and startPlayback
     * later replaces an empty action.
     */
    private val contentSourceType = savedStateHandle.get<String>("CONTENT_SOURCE_TYPE") ?: ""
    private val contentSourceAction = savedStateHandle.get<String>("CONTENT_SOURCE_ACTION") ?: ""
    /**
     * Seeded from saved state and replaced by updatePlayContent; playCurrentContent does nothing
     * while it is null.
     */
    private var playContent: MediaItem2? = savedStateHandle.get<MediaItem2>("play_content_extra")
    private var playbackUri: String? = savedStateHandle.get<String>("playback_uri")
    /**
     * Readable from outside, but set only here and in updatePlayContent.
     */
    var titleMetadata: Metadata2? = savedStateHandle.get<Metadata2>("title_metadata_extra")
        private set
    /**
     * One player per view model, tagged with the player page name before any command reaches it.
     */
    val playerManager = cpPlayerManager.createPlayer().apply {
        setPageName(PageName.PLAY_PLAYER.pageName)
    }
    val uiState = MutableLiveData<ViewState>()
    /**
     * Read through to the controller on each access, so observers get the controller's own
     * LiveEvent.
     */
    val playbackState: LiveEvent<WarningPopupEvent>
        get() = sourceController.popupState
    /**
     * When the view model is cleared, the player is sent MediaIntent.Empty before the connection
     * manager stops listening.
     */
    override fun onCleared() {
        super.onCleared()
        playerManager.handleAction(MediaIntent.Empty)
        connectionStateManager.stopListening()
    }
    /**
     * This method does not play anything itself: the controller gets the item and the callback,
     * and only the controller may call onPlay.
     */
    fun loadContent(content: MediaItem2,onPlay: (MediaItem2) -> Unit){
        sourceController.playContent(content, onPlay)
    }
    fun createPopup(root: ViewGroup): PopupWindow?{
        return sourceController.createPopup(root)
    }
    /**
     * Takes the scope as a parameter; bindToViewModelScope passes this view model's own scope.
     */
    fun bindScope(
        viewModelScope: CoroutineScope,
        playerPause: () -> Unit,
        playerPlay: () -> Unit
    ) {
        sourceController.observeConnection(
            viewModelScope,
            playerPause,
            playerPlay
        )
    }
    fun bindControls(
        playerPause: () -> Unit,
        playerPlay: () -> Unit
    ) {
        sourceController.pauseForPlayback(playerPause, playerPlay)
    }
    /**
     * Pause maps to PlayerCommand.Pause and resume maps to PlayerCommand.Release, the same pair
     * that bindPlayerControls passes.
     */
    fun bindToViewModelScope() = bindScope(
        viewModelScope,
        { playerManager.handleAction(PlayerCommand.Pause()) },
        { playerManager.handleAction(PlayerCommand.Release) }
    )
    fun bindPlayerControls() = bindControls(
        { playerManager.handleAction(PlayerCommand.Pause()) },
        { playerManager.handleAction(PlayerCommand.Release) }
    )
    /**
     * Private, and reached only as the onPlay callback handed to loadContent. Example: with
     * CONTENT_SOURCE_ACTION missing, contentSourceAction is empty, so the play info gets
     * PlayTrigger.PlayButton.value as its action. The source type is passed as stored, even when
     * it is empty.
     */
    private fun startPlayback(content: MediaItem2) {
        playerManager.handleAction(MediaIntent.SetContentByMetadata( PlaybackInfoMapper().createPlayInfo(
            playContent = content,
            sourceType = contentSourceType,
            sourceAction = contentSourceAction.ifEmpty { PlayTrigger.PlayButton.value }
        )))
    }
    fun playCurrentContent() {
        playContent?.let { loadContent(it, ::startPlayback) }
    }
    /**
     * While content is playing, pauses a playing player and resumes a paused one (with Release,
     * which this class also sends as its play action). Returns false when content is not playing
     * or the player is in any other state, so the caller handles the key.
     */
    fun togglePlayPause(): Boolean {
        when {
            // Both checks read the flows' values at call time, and content must be in
            // ContentState.Playing before the player state is looked at.
            playerManager.contentStateFlow().value is ContentState.Playing -> {
                when (playerManager.playerStateFlow().value) {
                    is PlayerState.Playing -> {
                        playerManager.handleAction(PlayerCommand.Pause())
                        return true
                    }
                    is PlayerState.Paused -> {
                        playerManager.handleAction(PlayerCommand.Release)
                        return true
                    }
                    else -> {}
                }
            }
        }
        return false
    }
    /**
     * Calls togglePlayPause only while the player is playing, so it can pause but never resume.
     * Returns togglePlayPause's result, or false when the player is not playing.
     */
    fun pauseIfPlaying(): Boolean =
        playerManager.playerStateFlow().value is PlayerState.Playing && togglePlayPause()
    /**
     * All three fields are overwritten, nulls included, before the new item is sent through
     * loadContent, so later playCurrentContent calls replay this item.
     */
    fun updatePlayContent(playContent: MediaItem2, playbackUri: String?, titleMetadata: Metadata2?) {
        this.playContent = playContent
        this.playbackUri = playbackUri
        this.titleMetadata = titleMetadata
        loadContent(playContent, ::startPlayback)
    }
}
