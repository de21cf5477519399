/*
 * Drives the video-on-demand screen while a title plays on a cast receiver, and plugs into
 * CastActivity through the CastController interface. The activity's callbacks come in here, such
 * as custom data from the receiver, playback completion, the user profile and track or speed
 * choices. They are passed on to the shared PlayerViewModel and to castPlayerAgent. View-model
 * output flows back through three LiveData observers and a position flow, all registered in
 * prepare(), and updates the activity's bindings or switches to another activity. castPlaybackInfo
 * holds the receiver's next-episode id, which drives the next-episode button, auto-advance at the
 * end of playback and playNextEpisode().
 */
package com.telvilia.mobile.video.features.player

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.wellazo.AgeVerificationController
import app.analytics6.PlayTrigger
import app.content3.PlaybackSpeed
import app.zenlevel.PlaybackMode
import app.metadata.CastPlaybackInfo
import app.metadata.Metadata2
import app.metadata.TitleMetadata
import app.model.Content
import app.model.MediaItem2
import app.model.SsoOutputData
import app.util.appendImageWidth
import app.util.loadImageWithPlaceholder
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.CastHelper
import com.telvilia.mobile.video.features.download.DownloadViewModel
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import kotlinx.coroutines.launch
import org.json.JSONObject
import logging.Logger
import video.support.getDisplayWidthPixels

class VodCastController(
    val castActivity: CastActivity
) : CastActivity.CastController {

    /**
     * viewModels() is scoped to castActivity, so this controller and the activity share the same
     * PlayerViewModel instance rather than creating a separate one.
     */
    private val playerViewModel: PlayerViewModel = castActivity.viewModels<PlayerViewModel>().value
    private val seasonViewModel: SeasonViewModel = castActivity.viewModels<SeasonViewModel>().value
    private val downloadViewModel: DownloadViewModel = castActivity.viewModels<DownloadViewModel>().value

    /**
     * Stays null until setupView() runs; before that, age-verification states, activity results
     * and release() are silently skipped through the safe calls.
     */
    private var ageVerificationController: AgeVerificationController? = null
    /**
     * Replaced by each applyCustomData() call and cleared by play(); while it is null,
     * playNextEpisode() does nothing.
     */
    private var castPlaybackInfo: CastPlaybackInfo? = null

    /**
     * Puts the view model into cast mode and gives it a handler before calling prepare(), so the
     * handler is already in place for any messages it posts.
     */
    init {
        playerViewModel.setCastMode(true)

        val applicationLooper = Looper.getMainLooper()
        // Built on the main looper, so every message the view model sends is handled on the UI
        // thread, where the bindings can be touched.
        val threadSafeHandler = CastSafeHandler(applicationLooper)
        playerViewModel.setHandler(threadSafeHandler)
        playerViewModel.prepare()
    }

    /**
     * Empty is the only state that shows the loading indicator; every other state hides it first
     * and then acts. States not listed below are ignored.
     */
    private fun handlePlaybackState(state: PlaybackState) {
        if (state is PlaybackState.Empty) {
            castActivity.setLoading(true)
        } else {
            castActivity.setLoading(false)
            when (state) {
                is PlaybackState.PlaybackMetadataReady -> {
                    // A streamed title with a live cast session is reopened in a new CastActivity.
                    // A downloaded title, or one whose session has dropped, goes to the local
                    // PlayerActivity at startPlayPosition, and this activity finishes.
                    if (!state.isDownload && CastHelper.isCastConnected(castActivity)) {
                        castActivity.startActivity(CastActivity.createIntent(castActivity, state.metadata))
                    } else {
                        castActivity.startActivity(
                            PlayerActivity.createIntent(castActivity, state.metadata).putExtra("play_position_extra", state.startPlayPosition)
                        )
                        castActivity.finish()
                    }
                }

                is PlaybackState.PlaybackMetadataRequestError -> {
                    castActivity.showError(state.errorInfo)
                }

                is PlaybackState.AgeVerificationRequired -> {
                    // Only reaches the controller created in setupView(); a state that arrives
                    // earlier is dropped.
                    ageVerificationController?.onPlaybackStateChanged(state)
                }

                else -> {
                    // unused
                }
            }
        }
    }

    override fun applyCustomData(customData: JSONObject) {
        // The next-episode button is shown only for a non-empty nextEpisodeId. A null info or an
        // empty id hides it, and onPlaybackCompleted() later reads that visibility.
        castPlaybackInfo = playerViewModel.parseCastPlaybackInfo(customData)
        // update next button
        castActivity.castMediaControllerBinding.buttonNextEpisode.visibility = if (castPlaybackInfo?.nextEpisodeId?.isNotEmpty() == true) View.VISIBLE else View.GONE
        Logger.d("Next Episode Id: ${castPlaybackInfo?.nextEpisodeId}")
        // The receiver's track lists may have changed with the new media, so the selectors are
        // rebuilt.
        updateAudioSubtitle()
    }

    override fun onPlaybackCompleted() {
        // The next-episode button's visibility, set in applyCustomData(), decides what happens at
        // the end. If it is hidden the activity closes; if it is shown, the seek bar and durations
        // reset to zero while the next episode is awaited.
        val isAutoPlay = castActivity.castMediaControllerBinding.buttonNextEpisode.visibility == View.VISIBLE
        // if no next episode, close cast activity
        if (!isAutoPlay) castActivity.finish()
        else {
            castActivity.castMediaControllerBinding.seekBar.progress = 0
            castActivity.updateDurations(0, 0)
        }
    }

    /**
     * Must run before the age-verification states arrive, because handlePlaybackState() and the
     * episode list both use the controller built here.
     */
    override fun setupView() {
        // initialize controller to be used
        ageVerificationController = AgeVerificationController(
            activity = castActivity,
            playerViewModel = playerViewModel,
            downloadViewModel = downloadViewModel
        )
        castActivity.binding.apply {
            seasonEpisodeView.bindViewModels(ageVerificationController, seasonViewModel, downloadViewModel)
        }

        // VOD playback has no live controls, so the channel list, live seek bar and live badge are
        // hidden. Rewind and forward are enabled, and each icon copies its button's enabled flag.
        castActivity.expandChildren()
        castActivity.castMediaControllerBinding.channelListButton.visibility = View.GONE
        castActivity.castMediaControllerBinding.viewLiveSeekBar.visibility = View.GONE
        castActivity.binding.viewLiveBadge.visibility = View.GONE
        castActivity.binding.buttonRewind.isEnabled = true
        castActivity.binding.buttonRewindIcon.isEnabled = castActivity.binding.buttonRewind.isEnabled
        castActivity.binding.buttonForward.isEnabled = true
        castActivity.binding.buttonForwardIcon.isEnabled = castActivity.binding.buttonForward.isEnabled
    }

    /**
     * Registers every observer that feeds this controller. All of them are bound to castActivity's
     * lifecycle, so no updates are delivered once it is destroyed.
     */
    override fun prepare() {
        playerViewModel.playerEffects().observe(castActivity) { state ->
            state?.let { handlePlaybackState(it) }
        }
        playerViewModel.metadataInfo().observe(castActivity) { info ->
            info?.let { handleEpisodeState(it) }
        }
        seasonViewModel.state.observe(castActivity) { state ->
            state?.let { handleSeasonState(it) }
        }
        // When the session ends, the cast screen reports the receiver's last position: the title is handed back to the
        // phone's player there, through the ready state's dropped-connection branch.
        castActivity.lifecycleScope.launch {
            // Each reported position builds a Ready state from the title in the launching intent,
            // with position converted from Long to Int. If the intent has no title_metadata_extra,
            // the position is ignored.
            castActivity.castRepository.observePosition().collect { position ->
                castActivity.intent.getParcelableExtra<TitleMetadata>("title_metadata_extra")?.let {
                    playerViewModel.effects.value = PlaybackState.PlaybackMetadataReady(it, false, true, position.toInt())
                }
            }
        }
    }

    /**
     * Loads the current title on the receiver, passing the profile's token inside the custom data.
     * Nothing is loaded if there is no main title, or if buildMediaInfo() returns null for an
     * episode without parent analytics.
     */
    override fun onUserProfileLoaded(profile: SsoOutputData) {
        val title = playerViewModel.titleMetadata()?.mainTitle ?: return
        val finalToken = profile
        val mediaInfo = buildMediaInfo(title, finalToken) ?: return

        // The receiver starts at the view model's start position. On success, the loading, play
        // icon, progress and track selectors are updated; on failure, a generic error with null
        // info is shown.
        castActivity.castPlayerAgent.load(mediaInfo, playerViewModel.startPosition().toLong()) { success ->
            if (success) {
                playerViewModel.onCastLoaded()
                castActivity.setLoading(false)
                castActivity.setPlayingIcon(true)
                castActivity.refreshProgress(true)
                updateAudioSubtitle()
            } else {
                castActivity.showError(null)
            }
        }
    }

    /**
     * Uses the same key that prepare() reads, but this writes to the saved-state bundle, not to
     * the activity intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val currentMetadata = playerViewModel.titleMetadata()
        currentMetadata?.let { outState.putParcelable("title_metadata_extra", it) }
    }

    /**
     * Acts only on a completed load that has a non-null episode list. A missing season or episode
     * number is sent as 0, so the list highlights nothing real for that title.
     */
    private fun handleSeasonState(state: SeasonStateView) {
        if (state.completed)
            state.episodes?.let { episodes ->
                val currentMetadata = playerViewModel.titleMetadata()
                val mainTitle = currentMetadata?.mainTitle
                mainTitle?.let {
                    castActivity.binding.seasonEpisodeView.updateEpisodes(
                        it.seasonNumber ?: 0,
                        it.episodeNumber ?: 0,
                        episodes,
                        state.seasonChanged
                    )
                }
            }
    }

    /**
     * The parent show's backgroundId is paired with the chosen season. Without parent analytics on
     * the current title, no load happens.
     */
    fun loadSeasonEpisodes(seasonId: Int) {
        val title = playerViewModel.titleMetadata()?.mainTitle?.analytics
        title?.let {
            seasonViewModel.loadEpisodes(it.backgroundId, seasonId)
        }
    }

    /**
     * The unchecked cast throws if a Metadata2 other than TitleMetadata is passed. The old
     * next-episode info is cleared because it belonged to the previous title, and the receiver's
     * next custom data refills it.
     */
    override fun play(metadata: Metadata2, position: Int) {
        playerViewModel.playTitle(
            metadata = metadata as TitleMetadata,
            startPosition = position,
            isAutoPlay = false
        )
        castPlaybackInfo = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ageVerificationController?.onActivityResult(requestCode, resultCode, data)
    }

    override fun setPlaybackSpeed(speed: PlaybackSpeed) {
        Logger.d("Selected Speed : ${speed.label}")
        castActivity.castPlayerAgent.setPlaybackRate(speed.value)
    }

    /**
     * The receiver is told first. Then each non-null choice is also recorded in the view model, so
     * updateAudioSubtitle() keeps it on later refreshes.
     */
    override fun selectTracks(audio: String?, subtitle: String?) {
        castActivity.castPlayerAgent.setActiveTracks(audio, subtitle)
        subtitle?.let { playerViewModel.selectSubtitle(it, true) }
        audio?.let { playerViewModel.selectAudio(it, true) }
    }

    override fun onPlaybackIdle() {
        // unused
    }

    /**
     * Both values come from the view model, not from the receiver's live status.
     */
    override fun getDurationMs(): Int {
        return playerViewModel.duration()
    }

    override fun getPositionMs(): Int {
        return playerViewModel.savedDuration()
    }

    override fun getLiveStateType(): PlaybackMode = playerViewModel.playbackMode()

    override fun playNextEpisode() {
        goToNextEpisode(true)
    }

    /**
     * With an explicit episode, it plays at once through the view model's next-episode state.
     * Otherwise, as from playNextEpisode(), which passes no metadata, it loads by the receiver's
     * nextEpisodeId if there is one.
     */
    private fun goToNextEpisode(startImmediately: Boolean, titleMetadata: TitleMetadata? = null) {
        // go to next episode
        if (startImmediately && titleMetadata != null) {
            Logger.d("Go to next episode by specifying episode object")

            val trailerState = NextEpisodeStateView(false, false, titleMetadata)

            // handle next episode
            playerViewModel.nextEpisodeState().value = trailerState
            // nextEpisodeState is set before playNextEpisode() so that the view model finds the
            // chosen episode in it.
            playerViewModel.playNextEpisode()

        } else {
            castPlaybackInfo?.nextEpisodeId?.let { nextEpisodeId ->
                Logger.d("Go to next episode by specifying episode uuid")
                playerViewModel.loadEpisode(nextEpisodeId)
            }
        }
    }

    private fun handleEpisodeState(episodeInfo: PlayerMetadataInfo) {
        Logger.d("view state: $episodeInfo")

        // The episodes button appears only for TV-show info, streamed or downloaded, when
        // withInternet is true. Movies and errors hide it.
        val isAutoPlay =
            episodeInfo is PlayerMetadataInfo.TvShowMetadataInfo && episodeInfo.withInternet
                    || episodeInfo is PlayerMetadataInfo.DownloadedTvShowMetadataInfo && episodeInfo.withInternet

        castActivity.castMediaControllerBinding.buttonEpisodes.visibility = if (isAutoPlay) View.VISIBLE else View.GONE
        // The episode-name line is shown for both TV-show kinds whether or not there is internet;
        // movies show only the title.
        castActivity.topControlContainerBinding.textEpisodeName.visibility =
            if (episodeInfo is PlayerMetadataInfo.TvShowMetadataInfo || episodeInfo is PlayerMetadataInfo.DownloadedTvShowMetadataInfo) View.VISIBLE else View.GONE

        if (episodeInfo is PlayerMetadataInfo.TvShowMetadataInfo) {
            castActivity.topControlContainerBinding.textTitle.text = episodeInfo.tvshowParentName
            castActivity.topControlContainerBinding.textEpisodeName.text = episodeInfo.episodeName
        }
        if (episodeInfo is PlayerMetadataInfo.DownloadedTvShowMetadataInfo) {
            castActivity.topControlContainerBinding.textTitle.text = episodeInfo.tvshowParentName
            castActivity.topControlContainerBinding.textEpisodeName.text = episodeInfo.episodeName
        }
        if (episodeInfo is PlayerMetadataInfo.MovieMetadataInfo) {
            castActivity.topControlContainerBinding.textTitle.text = episodeInfo.titleName
        }
        if (episodeInfo is PlayerMetadataInfo.DownloadedMovieMetadataInfo) {
            castActivity.topControlContainerBinding.textTitle.text = episodeInfo.titleName
        }

        // update the cast device name
        castActivity.binding.textCastingToInfo.text = castActivity.getString(R.string.cast_casting_to, castActivity.castPlayerAgent.sessionId)

        // update thumbnail
        val playerImageUrl = playerViewModel.posterUrl() ?: ""
        // A null poster URL is passed as an empty string, which leaves the images to the
        // placeholder logic of loadImageWithPlaceholder.
        castActivity.binding.imagePoster.loadImageWithPlaceholder(castActivity, playerImageUrl, castActivity.getDisplayWidthPixels())
        castActivity.binding.imageBackground.loadImageWithPlaceholder(castActivity, playerImageUrl, castActivity.getDisplayWidthPixels())

        // handle errors
        if (episodeInfo is PlayerMetadataInfo.Error) {
            castActivity.showError(episodeInfo.errorInfo)
        }
    }

    override fun getPlayMetadata(): Metadata2? = playerViewModel.titleMetadata()

    override fun getConcurrentStreamLimit(): Int = playerViewModel.concurrentCount()

    override fun retry() {
        playerViewModel.retry()
    }

    /**
     * Each refresh reads the receiver's current tracks, selects the view model's preferred
     * languages, and pushes that selection back to the receiver. When the view model has no
     * subtitle language, the receiver's active text language is kept.
     */
    private fun updateAudioSubtitle() {
        val audioTracks = castActivity.castPlayerAgent.audioLanguages
        // Stored on the view model before findTrack() is called on the same list.
        playerViewModel.audioTracks = audioTracks
        val selectedAudio = playerViewModel.findTrack(audioTracks, playerViewModel.audioLanguage())
        castActivity.binding.audioSubtitleView.setAudioTracks(audioTracks, selectedAudio)

        val subtitleTracks = castActivity.castPlayerAgent.textLanguages
        val selectedSubtitle = playerViewModel.findTrack(subtitleTracks, playerViewModel.subtitleLanguage()
            ?: castActivity.castPlayerAgent.activeTextLanguage)
        castActivity.binding.audioSubtitleView.setSubtitleTracks(subtitleTracks, selectedSubtitle)

        castActivity.castPlayerAgent.setActiveTracks(selectedAudio, selectedSubtitle)
    }

    override fun onResume() {
        // unused
    }

    override fun onPause() {
        playerViewModel.pause()
    }

    fun release() {
        ageVerificationController?.reset()
    }

    /**
     * Ignores items that are not Content, calls made before any metadata exists, and re-picks of
     * the playing episode. For example, from S1E3, choosing S1E3 returns, while S2E3 goes on.
     */
    fun onEpisodeSelected(selectedEpisode: MediaItem2) {
        if (selectedEpisode !is Content) return
        val currentMetadata = playerViewModel.titleMetadata() ?: return
        val currentEpisode = currentMetadata.mainTitle

        // episode not changed
        if (currentEpisode?.episodeNumber == selectedEpisode.episodeNumber &&
            currentEpisode?.seasonNumber == selectedEpisode.seasonNumber) return

        // Copies the parent show's analytics onto the chosen episode, because buildMediaInfo()
        // returns null for an episode without it.
        selectedEpisode.analytics = currentEpisode?.analytics

        val titleMetadata =
            TitleMetadata(
                mainTitle = selectedEpisode,
                trackId = "${castActivity.screenName.pageName}:episode_list",
                playActionSource = PlayTrigger.PlayButton,
                streamId = null,
                startFromLastPosition = selectedEpisode.personalizeData?.endOfMovie == false
            )

        goToNextEpisode(true, titleMetadata)
    }

    /**
     * Returns null only for an episode without parent analytics; movies always produce a
     * MediaInfo. The kind must equal "EPISODE" exactly for the TV-show branch.
     */
    private fun buildMediaInfo(content: MediaItem2, tokenInfo: SsoOutputData): MediaInfo? {
        Logger.d("buildMediaInfo titleId: (${content})")
        Logger.d("buildMediaInfo titleId: (${content.backgroundId})")
        Logger.d("buildMediaInfo type: (${content.kind})")

        val metadata: MediaMetadata
        val isEpisode = content.kind == "EPISODE"

        if (isEpisode) {
            val parentContent = content.analytics ?: return null
            Logger.d("buildMediaInfo parentContent.title: (${parentContent.backgroundIdValue})")
            Logger.d("buildMediaInfo content.title: (${content.backgroundIdValue})")
            Logger.d("buildMediaInfo content.title: (${content.seasonNumber})")
            Logger.d("buildMediaInfo content.title: (${content.episodeNumber})")
            metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_TV_SHOW)
            // Subtitle and series title both take the form "<episode>. <name>". Episode 3 named
            // Pilot gives "3. Pilot", and a null episode number shows up as "null. Pilot".
            metadata.putString(
                MediaMetadata.KEY_SUBTITLE,
                "${content.episodeNumber}. ${content.backgroundIdValue}"
            )
            metadata.putString(
                MediaMetadata.KEY_SERIES_TITLE,
                "${content.episodeNumber}. ${content.backgroundIdValue}"
            )
            // The show name from the parent is used as the main title, and the season and episode
            // numbers default to 0 when missing.
            metadata.putString(MediaMetadata.KEY_TITLE, parentContent.backgroundIdValue)
            metadata.putInt(MediaMetadata.KEY_SEASON_NUMBER, content.seasonNumber ?: 0)
            metadata.putInt(MediaMetadata.KEY_EPISODE_NUMBER, content.episodeNumber ?: 0)
        } else {
            val title = content.backgroundIdValue
            Logger.d("movie content.title: (${content.backgroundIdValue})")
            metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
            metadata.putString(MediaMetadata.KEY_SUBTITLE, castActivity.getString(R.string.cast_movie_subtitle))
            metadata.putString(MediaMetadata.KEY_TITLE, title)
        }

        val imageSizeWidth = castActivity.getDisplayWidthPixels()

        // For an episode, the art is the parent's background, then the parent's story art, then
        // the episode's own story art. For a movie, it is the background, then the story art. An
        // empty string is used when none is found.
        val firstSpotArtUrl = (if (isEpisode) content.analytics?.player?.background?.url
            ?: content.analytics?.player?.storyArt?.url
            ?: content.player?.storyArt?.url
        else content.player?.background?.url
            ?: content.player?.storyArt?.url) ?: ""

        val mediaUrl = playerViewModel.posterUrl() ?: ""

        // The display width is appended only to non-empty URLs; an empty URL stays empty and is
        // still added as an image below.
        val firstSpotArtUrlSized = if (firstSpotArtUrl.isNotEmpty()) appendImageWidth(firstSpotArtUrl, imageSizeWidth).orEmpty() else firstSpotArtUrl
        val mediaUrlSized = if (mediaUrl.isNotEmpty()) appendImageWidth(mediaUrl, imageSizeWidth).orEmpty() else mediaUrl

        // Image order matters to the receiver: the spot art comes first and the view model's
        // poster second.
        metadata.addImage(WebImage(Uri.parse(firstSpotArtUrlSized)))
        metadata.addImage(WebImage(Uri.parse(mediaUrlSized)))
        // The content id is backgroundId, and the custom data holds the token and the playToCast
        // flag for the receiver.
        return MediaInfo.Builder(content.backgroundId)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setMetadata(metadata)
            .setCustomData(
                playerViewModel.buildCastCustomData(
                    tokenInfo,
                    castActivity.playToCast
                )
            )
            .build()
    }

    override fun onMetadataChanged(metadata: Metadata2?) {
        // A Metadata2 that is not a TitleMetadata becomes null through the safe cast instead of
        // throwing.
        playerViewModel.setTitleMetadata(metadata as? TitleMetadata)
    }

    inner class CastSafeHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            // Messages that arrive after the activity starts finishing or is destroyed are only
            // logged, so no views are touched after teardown.
            if (castActivity.isFinishing || castActivity.isDestroyed) {
                Logger.d("HandlerSafety raised, state: ${msg.what}, reason: isFinishing=${castActivity.isFinishing}, isDestroyed=${castActivity.isDestroyed}")
                return
            }

            // Only ScheduleEvent messages are acted on. Code 1 clears the subtitle list while
            // keeping the current language and shows loading, codes 5 and 7 report the cast
            // session, and any other code is ignored.
            if (msg.obj is ScheduleEvent) {
                when (msg.what) {
                    1 -> {
                        castActivity.binding.audioSubtitleView.setSubtitleTracks(null, playerViewModel.subtitleLanguage())
                        castActivity.setLoading(true)
                    }

                    5, 7 -> {
                        castActivity.reportCastSession()
                    }
                }
            }
        }
    }
}
