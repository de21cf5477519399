/*
 * Runs the cast screen for live content by linking the activity's views, the cast receiver agent
 * and two activity-scoped view models. prepare() subscribes to LivePlayerViewModel's LiveData
 * streams, and each emission is routed to a handler that updates castActivity's bindings.
 * onUserProfileLoaded builds a MediaInfo from the current live metadata and the profile token and
 * loads it through castPlayerAgent; when the load succeeds, the audio and subtitle tracks are
 * synchronized. Channel changes reported by the receiver lead to requestLivePlayback, and the
 * PlaybackMetadataReady effect that follows sets up the player again. The activity's
 * CastController callbacks are mostly forwarded to the view model or finish the activity.
 */
package com.telvilia.mobile.video.features.player

import app.analytics6.PlayTrigger
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.telvilia.mobile.play.R
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import app.util.appendImageWidth
import app.util.loadImageWithPlaceholder
import app.util.loadImageWithTag
import logging.Logger
import app.metadata.LiveTitleMetadata
import app.metadata.Metadata2
import app.model.LiveContent
import app.model.MediaItem2
import app.model.SsoOutputData
import app.model.isLive
import app.model.isLiveOrChannel
import app.model.isOlympic
import org.json.JSONObject
import app.zenlevel.PlaybackMode
import video.support.getDisplayWidthPixels
import app.content3.PlaybackSpeed

class CastPlayerController(private val castActivity: CastActivity) : CastActivity.CastController {

    /**
     * Obtained through the activity's viewModels delegate, so each instance is scoped to
     * castActivity's ViewModelStore and shared with any other activity-scoped lookup.
     */
    private val livePlayerViewModel: LivePlayerViewModel = castActivity.viewModels<LivePlayerViewModel>().value
    private val eventChannelViewModel: EventChannelViewModel = castActivity.viewModels<EventChannelViewModel>().value

    init {
        // Runs when the controller is built, before prepare() has attached any observers.
        livePlayerViewModel.setTransitioning(true)
    }

    private fun handleLoadingState(event: BasicPlayerState?) {
        Logger.log("Loading state: $event")
        // Only the Idle and Loading buffer states show the loading indicator; every other state,
        // including null, hides it.
        castActivity.setLoading(event is BasicPlayerState.IdleState || event is BasicPlayerState.LoadingState)
    }

    private fun updateCastMetadata(dataState: LiveMetadataViewState) {
        Logger.log("Cast metadata changed")
        castActivity.run {
            val liveContent = livePlayerViewModel.currentMetadata
            // The flag is the negation of isLive; with no current metadata or live content it
            // falls back to false.
            val statusLive = liveContent?.liveContent?.let {
                !it.isLive
            } ?: false
            binding.viewLiveBadge.apply {
                setStatusLive(statusLive)
                isVisible = livePlayerViewModel.isLiveContent()
            }
            // When the receiver agent is already playing the current content's backgroundId, title
            // and subtitle come from the agent; otherwise they come from the metadata view state.
            if (castPlayerAgent.contentId == livePlayerViewModel.currentMetadata?.liveContent?.backgroundId) {
                topControlContainerBinding.textTitle.text = castPlayerAgent.title
                topControlContainerBinding.textEpisodeName.text = castPlayerAgent.subtitle
            } else {
                topControlContainerBinding.textTitle.text = dataState.titleName
                topControlContainerBinding.textEpisodeName.text = dataState.description
            }
            binding.buttonPlayPause.apply {
                // The badge's visibility was just set from isLiveContent(), so rewind, forward and
                // play/pause are enabled only for non-live content, and next episode follows
                // forward.
                isEnabled = !binding.viewLiveBadge.isVisible
                binding.buttonRewind.isEnabled = isEnabled
                binding.buttonForward.isEnabled = isEnabled
                castMediaControllerBinding.buttonNextEpisode.isEnabled = binding.buttonForward.isEnabled
            }
            binding.textCastingToInfo.text = getString(
                R.string.cast_casting_to,
                castPlayerAgent.sessionId
            )
            // A missing contentSubtitleCode becomes an empty string and is used as the image
            // source for both the poster and the background.
            val posterUrl = livePlayerViewModel.contentSubtitleCode ?: ""
            val displayWidth = castActivity.getDisplayWidthPixels()
            binding.imagePoster.loadImageWithPlaceholder(this, posterUrl, displayWidth)
            binding.imageBackground.loadImageWithPlaceholder(this, posterUrl, displayWidth)
            castMediaControllerBinding.apply {
                // Live content shows the live seek bar and hides the regular seek bar, total
                // duration and divider; non-live content reverses each of these.
                viewLiveSeekBar.isVisible = livePlayerViewModel.isLiveContent()
                seekBar.isVisible = !viewLiveSeekBar.isVisible
                textTotalDuration.isVisible = !viewLiveSeekBar.isVisible
                textDurationDivider.isVisible = !viewLiveSeekBar.isVisible
            }
            // Olympic content gets a regular margin, a channel-list refresh, the channel logo when
            // its URL is present, and the channel list button, with remaining duration hidden;
            // other content expands children and swaps those two views back.
            if (livePlayerViewModel.currentMetadata?.liveContent?.isOlympic == true) {
                applyHorizontalMargin(R.dimen.spacing_regular)
                eventChannelViewModel.refresh()
                livePlayerViewModel.currentMetadata?.liveContent?.player?.channelLogo?.url?.let {
                    castMediaControllerBinding.activeChannelLogoImage.loadImageWithTag(
                        this,
                        it,
                        resources.getDimensionPixelSize(R.dimen.spacing_normal)
                    )
                }
                castMediaControllerBinding.channelListButton.isVisible = true
                castMediaControllerBinding.textRemainingDuration.isGone = true
            } else {
                expandChildren()
                castMediaControllerBinding.channelListButton.isGone = true
                castMediaControllerBinding.textRemainingDuration.isVisible = true
            }
        }
    }

    private fun handleCastResult(result: LivePlayerEffect) {
        // An Empty effect keeps the loading indicator on; any other effect clears it first, and
        // after that only metadata-ready and request-error effects get further handling.
        when (result) {
            is LivePlayerEffect.Empty -> {
                castActivity.setLoading(true)
            }

            else -> {
                castActivity.setLoading(false)
                when (result) {
                    is LivePlayerEffect.PlaybackMetadataReady -> {
                        playLiveContent(result.liveTitleMetadata)
                    }

                    is LivePlayerEffect.PlaybackMetadataRequestError -> {
                        castActivity.showError(result.errorInfo)
                    }

                    else -> {}
                }
            }
        }
    }

    private fun handlePlayerState(state: PlayerState) {
        Logger.log("Player State: $state")
        // Stream start, stream action and stream end each report the cast session; other states
        // are only logged.
        when (state) {
            is PlayerState.StreamAction, is PlayerState.PlayStream -> {
                castActivity.reportCastSession()
            }

            is PlayerState.StreamEnded -> {
                castActivity.reportCastSession()
            }

            else -> {}
        }
    }

    private fun handleViewState(playerState: PlayerState) {
        Logger.log("view state: $playerState")
        // Fed from bannerLiveData; only an Error state acts, by showing its error info.
        when (playerState) {
            is PlayerState.Error -> {
                castActivity.showError(playerState.errorInfo)
            }

            else -> {}
        }
    }

    /**
     * Chooses audio and subtitle tracks from the languages the receiver reports, shows them in the
     * audio/subtitle view, and then applies the same pair on the agent so the view and the
     * receiver agree.
     */
    private fun refreshChannelLists() {
        castActivity.run {
            val audioLanguages = castPlayerAgent.audioLanguages
            val audioTrack = livePlayerViewModel.findLanguageTrack(
                audioLanguages,
                livePlayerViewModel.audioLanguage
            )
            binding.audioSubtitleView.setAudioTracks(
                audioLanguages,
                audioTrack
            )
            val subtitleLanguages = castPlayerAgent.textLanguages
            // When the view model has no subtitle preference, the receiver's active text language
            // is used as the preferred one.
            val subtitleTrack = livePlayerViewModel.findLanguageTrack(
                subtitleLanguages,
                livePlayerViewModel.subtitleLanguage
                    ?: castPlayerAgent.activeTextLanguage
            )
            binding.audioSubtitleView.setSubtitleTracks(
                subtitleLanguages,
                subtitleTrack
            )
            castPlayerAgent.setActiveTracks(audioTrack, subtitleTrack)
        }
    }

    /**
     * 캐스트 player load 할 때 정보 Media Info 생성
     */
    private fun buildMediaInfo(
        content: MediaItem2,
        tokenInfo: SsoOutputData
    ): MediaInfo {
        Logger.log("buildMediaInfo titleId: ($content)")
        Logger.log("buildMediaInfo titleId: (${content.backgroundId})")
        Logger.log("buildMediaInfo type: (${content.kind})")
        Logger.log("event title: (${content.backgroundIdValue})")
        val movieMetadata =
            MediaMetadata()
        // Title and subtitle come from the latest metadataLiveData value; without one the metadata
        // carries only images.
        val liveContent = livePlayerViewModel.metadataLiveData.value
        liveContent?.let {
            movieMetadata.putString(MediaMetadata.KEY_TITLE, it.titleName)
            movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, it.description)
        }
        val displayWidth = castActivity.getDisplayWidthPixels()

        // Background image source order is player background, then story art, then empty; a
        // non-empty URL gets the display width appended, and a null result from that becomes
        // empty. The image is added in both cases.
        var backgroundUrl = content.player?.background?.url
            ?: (content.player?.storyArt?.url ?: "")
        if (backgroundUrl.isNotEmpty()) backgroundUrl =
            appendImageWidth(backgroundUrl, displayWidth).orEmpty()
        movieMetadata.addImage(WebImage(Uri.parse(backgroundUrl)))

        // The second image is built the same way from contentSubtitleCode, so the metadata always
        // holds two images, background first.
        var contentSubtitleCode = livePlayerViewModel.contentSubtitleCode ?: ""
        if (contentSubtitleCode.isNotEmpty()) contentSubtitleCode =
            appendImageWidth(contentSubtitleCode, displayWidth).orEmpty()
        movieMetadata.addImage(WebImage(Uri.parse(contentSubtitleCode)))

        // The token and playToCast flag are serialized by the view model into JSON that travels to
        // the receiver as the media's custom data.
        val requestData =
            livePlayerViewModel.buildCastJson(tokenInfo, castActivity.playToCast)

        // backgroundId is the content id, and the stream type is always live, regardless of
        // isLiveContent().
        return MediaInfo.Builder(content.backgroundId)
            .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
            .setMetadata(movieMetadata)
            .setCustomData(requestData)
            .build()
    }

    /**
     * receiver 채널 변경 동기화
     */
    fun onContentChanged(newContent: MediaItem2) {
        // Returns early for non-live content, for missing current metadata, or when the receiver
        // reports the channel already playing, so a repeated notification does not request
        // playback again.
        if (newContent !is LiveContent) return
        val currentMetadata = livePlayerViewModel.currentMetadata ?: return
        if (currentMetadata.liveContent.backgroundId == newContent.backgroundId) return
        // The tracking name is the screen's page name with ":player_channel_list" appended.
        switchChannel(newContent, castActivity.screenName.pageName + ":player_channel_list", PlayTrigger.Channel)
    }

    override fun applyCustomData(customData: JSONObject) {
        // player relate sync
        livePlayerViewModel.restoreFromCastJson(customData)
        // Runs after the restore so it reads the restored metadata; subtitles show only for
        // content that is neither live nor a channel, and stay hidden when there is no metadata.
        castActivity.castMediaControllerBinding.buttonSubs.isVisible =
            livePlayerViewModel.currentMetadata?.liveContent?.let {
                !it.isLiveOrChannel
            } ?: false
        // Re-selects tracks using the language preferences just restored from the custom data.
        refreshChannelLists()
    }

    override fun setupView() {
        castActivity.run {
            // Hides the live-specific and episode controls up front; updateCastMetadata later sets
            // the badge and live seek bar from the content.
            castMediaControllerBinding.viewLiveSeekBar.isVisible = false
            binding.viewLiveBadge.isVisible = false
            castMediaControllerBinding.buttonSubs.isVisible = false
            castMediaControllerBinding.buttonEpisodes.isVisible = false
            castMediaControllerBinding.buttonNextEpisode.isVisible = false
        }
    }

    override fun prepare() {
        castActivity.run {
            // Each observer is bound to the activity's lifecycle and ignores null values.
            livePlayerViewModel.bannerLiveData.observe(this) {
                it?.let { handleViewState(it) }
            }
            livePlayerViewModel.metadataLiveData.observe(this) {
                it?.let { updateCastMetadata(it) }
            }
            livePlayerViewModel.bufferingLiveData.observe(this) {
                it?.let { event -> handleLoadingState(event) }
            }
            livePlayerViewModel.playbackStateLiveData.observe(this) {
                it?.let { handlePlayerState(it) }
            }
            livePlayerViewModel.playbackMetadataEvents.observe(this) {
                it?.let { handleCastResult(it) }
            }
            // The channel list view uses the same activity-scoped event channel view model that
            // updateCastMetadata refreshes.
            binding.channelListView.bindViewModel(eventChannelViewModel)
        }
    }

    override fun onPause() {
        // Paired with onResume, which starts the badge countdown again.
        castActivity.binding.viewLiveBadge.stopAnimation()
    }

    override fun onUserProfileLoaded(profile: SsoOutputData) {
        // Without current live content nothing is loaded.
        val content = livePlayerViewModel.currentMetadata?.liveContent
            ?: return
        val tokenInfo = profile
        castActivity.run {
            castPlayerAgent.load(
                buildMediaInfo(content, tokenInfo)
                , if (livePlayerViewModel.isLiveContent()) {
                    null
                } else {
                    livePlayerViewModel.startPosition
                }
            ) { success ->
                if (success) {
                    // On success the loading indicator clears, the play icon and progress update,
                    // and tracks are synced; on failure an error is shown without error info.
                    setLoading(false)
                    setPlayingIcon(true)
                    refreshProgress(true)
                    refreshChannelLists()
                } else {
                    showError(null)
                }
            }
        }
    }

    override fun onResume() {
        castActivity.binding.viewLiveBadge.startCountdown()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        livePlayerViewModel.currentMetadata?.let {
            // Saved with bcRawData cleared in the copy, so that field is not written into the
            // saved state.
            outState.putParcelable(
                "live_content_metadata_extra",
                it.copy(
                    bcRawData = null
                )
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // not use
    }

    override fun play(metadata: Metadata2, position: Int) {
        // Unchecked cast: any Metadata2 that is not a LiveTitleMetadata throws ClassCastException
        // here.
        livePlayerViewModel.setupPlayer(metadata as LiveTitleMetadata, position)
    }

    override fun getLiveStateType(): PlaybackMode {
        return livePlayerViewModel.playbackType
    }

    override fun getConcurrentStreamLimit(): Int {
        return livePlayerViewModel.cachedIntValue
    }

    override fun getPlayMetadata(): Metadata2? {
        return livePlayerViewModel.currentMetadata
    }

    override fun onMetadataChanged(metadata: Metadata2?) {
        // Safe cast: any other Metadata2 type, like null, clears the current metadata.
        livePlayerViewModel.setCurrentMetadata(metadata as? LiveTitleMetadata)
    }

    override fun onPlaybackCompleted() {
        // Completion and idle playback both end the cast screen.
        castActivity.finish()
    }

    /**
     * audio, subtitle 초기화 변경 적용
     */
    override fun selectTracks(audioLanguage: String?, subtitleLanguage: String?) {
        // The receiver is updated first; then each non-null language is recorded in the view
        // model, and a null argument leaves that stored preference unchanged.
        castActivity.castPlayerAgent.setActiveTracks(audioLanguage, subtitleLanguage)
        subtitleLanguage?.let {
            livePlayerViewModel.setSubtitleLanguage(it, true)
        }
        audioLanguage?.let {
            livePlayerViewModel.setAudioLanguage(it, true)
        }
    }

    override fun onPlaybackIdle() {
        castActivity.finish()
    }

    override fun setPlaybackSpeed(speed: PlaybackSpeed) {
        Logger.log("Selected Speed : ${speed.label}")
        // The speed's value is passed to the receiver as its playback rate; the label is only
        // logged.
        castActivity.castPlayerAgent.setPlaybackRate(speed.value)
    }

    override fun playNextEpisode() {
        // not use
    }

    override fun retry() {
        // Delegates the reload to the view model; the new playback state arrives later through the
        // observed LiveData streams.
        livePlayerViewModel.reloadPlayer()
    }

    override fun getDurationMs(): Int {
        // Live content has no fixed length: the stream runs up to its live edge.
        return livePlayerViewModel.liveEdgePosition
    }

    override fun getPositionMs(): Int {
        // Position, like duration, comes from the view model and not from the receiver agent.
        return livePlayerViewModel.playbackPosition
    }

    private fun playLiveContent(liveTitleMetadata: LiveTitleMetadata) {
        // Unlike play(), no start position is passed.
        livePlayerViewModel.setupPlayer(liveTitleMetadata)
    }

    private fun switchChannel(content: LiveContent, screenName: String, playTrigger: PlayTrigger) {
        // The result comes back as a playback metadata effect handled by handleCastResult.
        livePlayerViewModel.requestLivePlayback(
            liveContent = content,
            trackId = screenName,
            playActionSource = playTrigger,
        )
    }

    fun getActivity() = castActivity

    /**
     * The view model's content id may be null.
     */
    fun getContentId(): String? = livePlayerViewModel.contentId
}
