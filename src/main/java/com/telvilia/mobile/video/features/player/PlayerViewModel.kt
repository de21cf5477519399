package com.telvilia.mobile.video.features.player

import app.analytics6.PlayTrigger
import app.analytics6.PlaybackTelemetry
import abtest2.CategoryResolver
import android.content.Context
import android.os.Handler
import android.os.Message
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.config.AccountManager
import app.config.ApiConfig
import app.config.ExpirableCache
import app.config.HeartbeatManager
import app.config.PrerollManager
import app.config.ProfileSettings
import app.auth.AccountApi
import app.auth.AppPreferences
import app.auth.ContentRepository
import app.auth.ContentService
import app.auth.PlayRepository
import app.auth.RemoteConfigRepository
import app.metadata.CastPlaybackInfo
import app.metadata.TitleMetadata
import app.model.Content
import app.model.SsoOutputData
import app.zenlevel.PlaybackMode
import com.brightcove.player.model.Video
import com.google.gson.Gson
import app.model.MediaItem2
import app.model.isClip
import app.zenlevel.Result
import app.zenlevel.dataOrNull
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.features.download.OfflineCatalogHelper
import download.DownloadRepository
import kotlinx.coroutines.launch
import org.json.JSONObject
import playback.usecases.LoadPlaybackClipAndThenReadyMetadata
import playback.usecases.LoadPlaybackContentAndThenReadyMetadata

/**
 * Resolves what a screen asks to play into playback metadata and reports the outcome through
 * playerEffects(): Empty while a request runs, then PlaybackMetadataReady, AgeVerificationRequired
 * or PlaybackMetadataRequestError.
 */
open class PlayerViewModel(
    private val context: Context,
    internal val playRepository: PlayRepository,
    private val contentRepository: ContentRepository,
    private val settingsRepository: AppPreferences,
    internal val accountManager: AccountManager,
    private val offlineCatalog: OfflineCatalogHelper,
    private val downloadsRepository: DownloadRepository,
    private val heartbeatManager: HeartbeatManager,
    private val umsRepository: AccountApi,
    private val settingsManager: ProfileSettings,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val configProvider: ApiConfig,
    private val expirableCache: ExpirableCache,
    private val prerollManager: PrerollManager,
    private val newrelicTracker: PlaybackTelemetry,
    private val discoverRepository: ContentService,
    private val abtestInteractor: CategoryResolver,
) : BaseViewModel() {

    val effects = MutableLiveData<PlaybackState>()

    /**
     * Set by the hosting screen once it has started playback; this view model only keeps it.
     */
    var isPlaybackActive = false

    private val loadPlaybackContent = LoadPlaybackContentAndThenReadyMetadata(playRepository, contentRepository)
    private val loadPlaybackClip = LoadPlaybackClipAndThenReadyMetadata(playRepository)

    fun playerEffects(): LiveData<PlaybackState> = effects

    /**
     * Hooks for the hosting screen's pause and resume; subclasses that track them override these.
     */
    open fun onPause() {
    }

    open fun onResume() {
    }

    fun playContent(
        content: MediaItem2,
        trackId: String,
        pageSource: String? = null,
        contentOrder: Int = 0,
        contentPlayActionSource: PlayTrigger = PlayTrigger.PlayButton,
        startPlayPosition: Int = -1,
        playImmediately: Boolean = true,
    ) {
        requestPlayback(
            content, false, trackId, false, pageSource, contentOrder, startPlayPosition,
            contentPlayActionSource, playImmediately,
        )
    }

    /**
     * Loads play data for a title that has none yet, reported through playerEffects as for
     * playContent; the source type goes with a failure as its page source.
     */
    fun loadPlayback(content: MediaItem2, trackId: String?, sourceType: String?, contentOrder: Int) {
        playContent(content, trackId.orEmpty(), sourceType, contentOrder)
    }

    /**
     * Requests play data for content, or for its trailer clip in trailer mode. The ready metadata
     * is always streamed, so its isDownload flag is false. Error USR-2106 asks for age verification
     * instead of reporting an error; forceOpenWebview is handed on to that request.
     */
    fun requestPlayback(
        content: MediaItem2,
        trailerMode: Boolean,
        trackId: String,
        forceOpenWebview: Boolean,
        pageSource: String?,
        contentOrder: Int,
        startPlayPosition: Int,
        playActionSource: PlayTrigger = PlayTrigger.PlayButton,
        playImmediately: Boolean = true,
    ) {
        effects.value = PlaybackState.Empty
        val onReady: (TitleMetadata) -> Unit = { metadata ->
            effects.postValue(
                PlaybackState.PlaybackMetadataReady(metadata, false, playImmediately, startPlayPosition)
            )
        }
        val onError: (ErrorInfo) -> Unit = { errorInfo ->
            if (errorInfo.code == "USR-2106") {
                viewModelScope.launch {
                    requestAgeVerification(
                        content, trailerMode, trackId, forceOpenWebview, pageSource, contentOrder, startPlayPosition,
                    )
                }
            } else {
                postRequestError(
                    errorInfo, content.backgroundId, content.kind, content, trackId, pageSource,
                    contentOrder, startPlayPosition,
                )
            }
        }
        viewModelScope.launch {
            if (trailerMode) {
                // A clip is its own trailer; any other item plays the first of its credits.
                val clipId = if (content.isClip) content.backgroundId else content.credits?.firstOrNull()?.backgroundId
                loadPlaybackClip(clipId, content, trackId, contentOrder, playActionSource, onReady, onError)
            } else {
                loadPlaybackContent(content, trackId, contentOrder, playActionSource, onReady, onError)
            }
        }
    }

    /**
     * The offline catalog's video of [content] when this profile has it downloaded and its licence
     * has not expired (the download's file on the device), else null.
     */
    suspend fun downloadedVideo(content: MediaItem2): Video? =
        downloadsRepository.findTitleDownload(content.backgroundId, accountManager.profileType)
            ?.let { offlineCatalog.instance.findOfflineVideoById(it.videoId) }

    /**
     * Loads the episode by id first; a failed load is reported with no content attached.
     */
    fun playEpisode(
        episodeId: String,
        contentType: String,
        trackId: String,
        pageSource: String? = null,
        contentOrder: Int = 0,
        contentPlayActionSource: PlayTrigger = PlayTrigger.PlayButton,
    ) {
        effects.value = PlaybackState.Empty
        viewModelScope.launch {
            val result = contentRepository.getContentDetail(episodeId, contentType)
            if (result is Result.Success) {
                playContent(result.data, trackId, pageSource, contentOrder, contentPlayActionSource)
            }
            if (result is Result.Error) {
                postRequestError(result.errorInfo, episodeId, contentType, null, trackId, pageSource, contentOrder, -1)
            }
        }
    }

    /**
     * A failed settings request is reported as the original USR-2106 error.
     */
    private suspend fun requestAgeVerification(
        content: MediaItem2,
        trailerMode: Boolean,
        trackId: String,
        forceOpenWebview: Boolean,
        pageSource: String?,
        contentOrder: Int,
        startPlayPosition: Int,
    ) {
        val data = umsRepository.getAccountSettings().dataOrNull()
        if (data != null) {
            effects.postValue(
                PlaybackState.AgeVerificationRequired(
                    content, trailerMode, trackId, pageSource, contentOrder, data, forceOpenWebview, startPlayPosition,
                )
            )
        } else {
            postRequestError(
                ErrorInfo("USR-2106"), content.backgroundId, content.kind, content, trackId, pageSource,
                contentOrder, startPlayPosition,
            )
        }
    }

    private fun postRequestError(
        errorInfo: ErrorInfo,
        contentId: String,
        contentType: String,
        content: MediaItem2?,
        trackId: String,
        pageSource: String?,
        contentOrder: Int,
        startPlayPosition: Int,
    ) {
        effects.postValue(
            PlaybackState.PlaybackMetadataRequestError(
                errorInfo, contentId, contentType, content, trackId, pageSource, contentOrder,
                startPlayPosition, this,
            )
        )
    }

    // Playback state of the title being played on this screen (the cast screen included).
    private var castMode = false
    private var handler: Handler? = null
    private var titleMetadata: TitleMetadata? = null
    private var startPosition = 0
    private var playbackMode = PlaybackMode.Streaming
    private var audioLanguage: String? = null
    private var subtitleLanguage: String? = null
    private val metadataInfo = MutableLiveData<PlayerMetadataInfo>()
    private val nextEpisodeState = MutableLiveData<NextEpisodeStateView>()

    /** The audio tracks the player offers for the current title, as it last reported them. */
    var audioTracks: List<String> = emptyList()

    /** The audio track in use. */
    val currentTrackId: String?
        get() = audioLanguage

    val isLiveContent: Boolean
        get() = titleMetadata?.isLive == true

    /** The title's bitrate cap from its play data; -1 when it has none. */
    val qualityIndex: Int
        get() = titleMetadata?.maxBitrate ?: -1

    /** The position playback started or resumes from, in milliseconds. */
    val playbackPosition: Long
        get() = startPosition.toLong()

    fun setCastMode(castMode: Boolean) {
        this.castMode = castMode
    }

    /**
     * Receives the player states as messages: what 1 with PlayerPreparation, what 7 with
     * StartPlayVOD once play data is ready.
     */
    fun setHandler(handler: Handler) {
        this.handler = handler
    }

    fun metadataInfo(): LiveData<PlayerMetadataInfo> = metadataInfo

    internal fun nextEpisodeState(): MutableLiveData<NextEpisodeStateView> = nextEpisodeState

    fun titleMetadata(): TitleMetadata? = titleMetadata

    fun setTitleMetadata(metadata: TitleMetadata?) {
        titleMetadata = metadata
        metadata?.let { postMetadataInfo(it) }
    }

    fun startPosition(): Int = startPosition

    /** Takes [metadata] as the title in play, its play data included. */
    fun updateMetadata(metadata: TitleMetadata) {
        titleMetadata = metadata
    }

    fun setPlaybackStarted(started: Boolean) {
        isPlaybackActive = started
    }

    fun setTrackId(trackId: String) {
        titleMetadata = titleMetadata?.copy(trackId = trackId)
    }

    private val episodeState = MutableLiveData<PlayerEpisodeViewState>()

    /** What the episode being resolved came to: an error when its clip had no play data. */
    fun getEpisodeState(): MutableLiveData<PlayerEpisodeViewState> = episodeState

    fun playbackMode(): PlaybackMode = playbackMode

    fun audioLanguage(): String? = audioLanguage

    fun subtitleLanguage(): String? = subtitleLanguage

    fun selectAudio(language: String, isUserSelected: Boolean) {
        audioLanguage = language
    }

    fun selectSubtitle(language: String, isUserSelected: Boolean) {
        subtitleLanguage = language
        if (isUserSelected) settingsManager.setSubtitlesEnabled(language.isNotEmpty())
    }

    /**
     * The title's running time (seconds) in milliseconds, 0 when unknown.
     */
    fun duration(): Int = ((titleMetadata?.mainTitle?.duration ?: 0L) * 1000).toInt()

    /**
     * The position playback started or resumes from.
     */
    fun savedDuration(): Int = startPosition

    /**
     * The most concurrent streams the account may play, as cached by the loading screen.
     */
    fun concurrentCount(): Int = (expirableCache.get(7) as? Int) ?: 2

    /**
     * The poster of the episode's show, else of the title itself.
     */
    fun posterUrl(): String? {
        val title = titleMetadata?.mainTitle ?: return null
        return title.analytics?.player?.poster?.url ?: title.player?.poster?.url
    }

    /**
     * The track whose language is [language], matched case-blind, also when only the primary
     * language ("en" of "en-US") agrees.
     */
    fun findTrack(tracks: List<String>?, language: String?): String? {
        if (tracks.isNullOrEmpty() || language.isNullOrEmpty()) return null
        return tracks.firstOrNull { it.equals(language, ignoreCase = true) }
            ?: tracks.firstOrNull { it.substringBefore('-').equals(language.substringBefore('-'), ignoreCase = true) }
    }

    fun playTitle(metadata: TitleMetadata, startPosition: Int, isAutoPlay: Boolean) {
        titleMetadata = metadata
        this.startPosition = startPosition
        playbackMode = if (isAutoPlay) PlaybackMode.Autoplay else PlaybackMode.Streaming
        prepare()
    }

    /**
     * Prepares the current title: reports its metadata info and preparation, then requests play
     * data when the metadata carries none, and hands the ready title on as StartPlayVOD.
     */
    fun prepare() {
        val metadata = titleMetadata ?: return
        val content = metadata.mainTitle ?: return
        postMetadataInfo(metadata)
        dispatchState(1, ScheduleEvent.PlayerPreparation(metadata, shouldShowPreroll(), playbackMode))
        if (metadata.bcRawData != null) {
            startPlayback(metadata, content)
            return
        }
        viewModelScope.launch {
            loadPlaybackContent(
                content, metadata.trackId, metadata.contentOrder, metadata.playActionSource,
                { ready ->
                    val readyMetadata = ready.copy(startFromLastPosition = metadata.startFromLastPosition)
                    titleMetadata = readyMetadata
                    startPlayback(readyMetadata, readyMetadata.mainTitle ?: content)
                },
                { errorInfo -> metadataInfo.postValue(PlayerMetadataInfo.Error(errorInfo)) },
            )
        }
    }

    private fun startPlayback(metadata: TitleMetadata, content: MediaItem2) {
        dispatchState(
            7,
            ScheduleEvent.StartPlayVOD(
                metadata.streamId.orEmpty(), metadata.bcRawData.orEmpty(), accountManager.accountId,
                accountManager.profileId, accountManager.profileType, content, content.analytics, startPosition,
                playbackMode != PlaybackMode.Autoplay, shouldShowPreroll(), true,
            )
        )
    }

    /**
     * A downloaded pre-roll plays before local playback; a cast receiver gets none from here.
     */
    private fun shouldShowPreroll(): Boolean = !castMode && prerollManager.getPrerollPath() != null

    internal fun dispatchState(what: Int, state: ScheduleEvent) {
        handler?.let { it.sendMessage(Message.obtain(it, what, state)) }
    }

    private fun postMetadataInfo(metadata: TitleMetadata) {
        PlayerMetadataInfo.of(context, metadata, playbackMode == PlaybackMode.Download)?.let(metadataInfo::postValue)
    }

    fun onCastLoaded() {
        isPlaybackActive = true
        nextEpisodeState.value = NextEpisodeStateView()
    }

    fun pause() {
        isPlaybackActive = false
    }

    /**
     * Saves where [metadata]'s title stopped (seconds) as its watch progress, as the app's other
     * players report it: an episode as TVSHOW under its show.
     */
    fun reportPlaybackPosition(metadata: TitleMetadata, position: Int, duration: Int) {
        val title = metadata.mainTitle ?: return
        viewModelScope.launch {
            contentRepository.reportPlaybackPosition(
                contentId = title.backgroundId,
                parentId = title.parentId.orEmpty(),
                position = position,
                duration = duration,
                season = title.seasonNumber ?: 0,
                episode = title.episodeNumber ?: 0,
                contentType = if (title.kind == "EPISODE") "TVSHOW" else title.kind,
                streamId = metadata.streamId.orEmpty(),
            )
        }
    }

    /**
     * Requests fresh play data for the current title and starts it again.
     */
    fun retry() {
        titleMetadata = titleMetadata?.copy(bcRawData = null)
        prepare()
    }

    /**
     * Plays the title held by nextEpisodeState from its start.
     */
    fun playNextEpisode() {
        val next = nextEpisodeState.value?.titleMetadata ?: return
        nextEpisodeState.value = NextEpisodeStateView(loading = true, titleMetadata = next)
        playTitle(next, 0, true)
    }

    /**
     * Loads the episode by id and plays it as the next episode.
     */
    fun loadEpisode(episodeId: String) {
        nextEpisodeState.value = NextEpisodeStateView(loading = true)
        viewModelScope.launch {
            val result = contentRepository.getContentDetail(episodeId, "EPISODE")
            if (result is Result.Success) {
                val episode = result.data
                if (episode.analytics == null) episode.analytics = titleMetadata?.mainTitle?.analytics
                val next = TitleMetadata(
                    mainTitle = episode,
                    trackId = titleMetadata?.trackId.orEmpty(),
                    playActionSource = PlayTrigger.AutoNextEpisode,
                    streamId = null,
                )
                nextEpisodeState.value = NextEpisodeStateView(titleMetadata = next)
                playNextEpisode()
            }
            if (result is Result.Error) {
                nextEpisodeState.value = NextEpisodeStateView()
                metadataInfo.value = PlayerMetadataInfo.Error(result.errorInfo)
            }
        }
    }

    /**
     * The custom data a cast receiver gets with the current title: session and pre-roll flags,
     * start position, chosen tracks and quality, the play response and the sign-in tokens.
     */
    fun buildCastCustomData(tokenInfo: SsoOutputData, playToCast: Boolean): JSONObject {
        val metadata = titleMetadata
        return JSONObject().apply {
            put("continueSession", !playToCast)
            put("preRollUrl", "")
            put("showRating", playToCast)
            put("showPreRoll", false)
            put("position", startPosition)
            put("selectedAudio", audioLanguage.orEmpty())
            put("selectedSubTitle", subtitleLanguage.orEmpty())
            put("selectedQuality", settingsManager.getVideoQuality().toString())
            put(
                "rawPlayResponse",
                JSONObject().put("raw", metadata?.bcRawData.orEmpty()).put("streamId", metadata?.streamId.orEmpty()),
            )
            put("tokenInfo", JSONObject(Gson().toJson(tokenInfo)))
        }
    }

    /**
     * Reads the receiver's custom data back, taking its chosen tracks as this screen's; null when
     * it is not such data.
     */
    fun parseCastPlaybackInfo(customData: JSONObject): CastPlaybackInfo? {
        customData.optString("selectedAudio").takeIf { it.isNotEmpty() }?.let { audioLanguage = it }
        customData.optString("selectedSubTitle").takeIf { it.isNotEmpty() }?.let { subtitleLanguage = it }
        return runCatching { Gson().fromJson(customData.toString(), CastPlaybackInfo::class.java) }.getOrNull()
    }
}
