package com.telvilia.mobile.video.features.player

import app.analytics6.PlayTrigger
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.AccountApi
import app.auth.AppPreferences
import app.auth.ContentRepository
import app.auth.PlayRepository
import app.auth.RemoteConfigRepository
import app.base.BaseViewModel
import app.config.PrerollManager
import app.config.ProfileSettings
import app.config.RealtimeDatabaseProvider
import app.content.Response
import app.liveevent.LiveEventStatus
import app.metadata.LiveTitleMetadata
import app.model.MediaItem2
import app.model.Play
import app.model.SsoOutputData
import app.model.isLive
import app.playback.warning.MobileDataWarningController
import app.zenlevel.DatabaseProvider
import app.zenlevel.PlaybackMode
import app.zenlevel.Result
import app.zenlevel.dataOrNull
import com.telvilia.mobile.video.commons.helpers.DrmInfo
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.google.firebase.database.DatabaseReference
import com.google.gson.Gson
import com.google.gson.JsonObject
import connectivity.ConnectionStateManager
import kotlinx.coroutines.launch
import org.json.JSONObject
import playback.usecases.LoadPlaybackLiveContentAndThenReadyLiveMetadata

/**
 * Resolves a live content into live playback metadata and reports the outcome through
 * playbackMetadataEvents: Empty while a request runs, then PlaybackMetadataReady,
 * AgeVerificationRequired or PlaybackMetadataRequestError.
 */
class LivePlayerViewModel(
    private val playRepository: PlayRepository,
    private val contentRepository: ContentRepository,
    private val umsRepository: AccountApi,
    private val firebaseConfigProvider: RealtimeDatabaseProvider,
    settingsRepository: AppPreferences,
    connectionStateManager: ConnectionStateManager,
    val settingsManager: ProfileSettings,
    val remoteConfigRepository: RemoteConfigRepository,
    private val prerollManager: PrerollManager,
) : BaseViewModel() {

    /** The device's decoders, collected once, when the stream state first asks for them. */
    val codecInfo: DrmInfo.CodecInfo? by lazy { DrmInfo.getCodecInfo() }

    private val liveEffects = MutableLiveData<LivePlayerEffect>()

    val playbackMetadataEvents: LiveData<LivePlayerEffect>
        get() = liveEffects

    private val loadPlaybackLiveContent = LoadPlaybackLiveContentAndThenReadyLiveMetadata(playRepository)

    /**
     * Error USR-2106 asks for age verification instead of reporting an error; forceOpenWebview is
     * handed on to that request.
     */
    fun requestLivePlayback(
        liveContent: MediaItem2,
        trackId: String,
        contentOrder: Int = 0,
        sourcePage: String? = null,
        sourceTab: String? = null,
        sourceModule: String? = null,
        playbackPage: String? = null,
        playActionSource: PlayTrigger = PlayTrigger.PlayButton,
        liveEventStatus: LiveEventStatus? = null,
        forceOpenWebview: Boolean = false,
    ) {
        liveEffects.value = LivePlayerEffect.Empty
        loadPlaybackLiveContent(
            liveContent,
            trackId,
            sourcePage,
            sourceTab,
            sourceModule,
            playbackPage,
            playActionSource,
            contentOrder,
            liveEventStatus,
            { metadata -> liveEffects.postValue(LivePlayerEffect.PlaybackMetadataReady(metadata)) },
            { errorInfo, content ->
                if (errorInfo.code == "USR-2106") {
                    viewModelScope.launch { requestAgeVerification(content, trackId, sourcePage, contentOrder, forceOpenWebview) }
                } else {
                    postRequestError(errorInfo, content.backgroundId, content.kind, trackId, sourcePage, contentOrder)
                }
            },
            viewModelScope,
        )
    }

    /**
     * Loads the live content by id first; a failed load is reported under the id and type asked
     * for.
     */
    fun requestPlaybackMetadata(liveContentId: String, contentType: String, trackId: String) {
        liveEffects.value = LivePlayerEffect.Empty
        viewModelScope.launch {
            val result = contentRepository.getContentDetail(liveContentId, contentType)
            if (result is Result.Success) {
                requestLivePlayback(result.data, trackId)
            }
            if (result is Result.Error) {
                postRequestError(result.errorInfo, liveContentId, contentType, trackId, null, 0)
            }
        }
    }

    /**
     * A failed settings request is reported as the original USR-2106 error.
     */
    private suspend fun requestAgeVerification(
        content: MediaItem2,
        trackId: String,
        pageSource: String?,
        contentOrder: Int,
        forceOpenWebview: Boolean,
    ) {
        val data = umsRepository.getAccountSettings().dataOrNull()
        if (data != null) {
            liveEffects.postValue(
                LivePlayerEffect.AgeVerificationRequired(content, false, trackId, pageSource, contentOrder, data, forceOpenWebview, 0)
            )
        } else {
            postRequestError(ErrorInfo("USR-2106"), content.backgroundId, content.kind, trackId, pageSource, contentOrder)
        }
    }

    private fun postRequestError(
        errorInfo: ErrorInfo,
        contentId: String,
        contentType: String,
        trackId: String,
        pageSource: String?,
        contentOrder: Int,
    ) {
        liveEffects.postValue(
            LivePlayerEffect.PlaybackMetadataRequestError(errorInfo, contentId, contentType, trackId, this, pageSource, contentOrder)
        )
    }

    // State of the live title being played on this screen (the cast screen included).
    private var metadata: LiveTitleMetadata? = null

    val currentMetadata: LiveTitleMetadata?
        get() = metadata

    /** The title's name, description and live flag, posted whenever the metadata changes. */
    val metadataLiveData = MutableLiveData<LiveMetadataViewState>()

    /** Banner and error states over the player. */
    val bannerLiveData = MutableLiveData<PlayerState>()

    val bufferingLiveData = MutableLiveData<BasicPlayerState>()

    /** Stream actions: a PlayStream once the title's play data is ready. */
    val playbackStateLiveData = MutableLiveData<PlayerState>()

    var audioLanguage: String? = null
        private set

    var subtitleLanguage: String? = null
        private set

    /** Where playback starts, in milliseconds. */
    var startPosition: Long = 0L
        private set

    /**
     * The most concurrent streams the account may play, shown with the concurrent-stream error;
     * 2 is the app's default limit.
     */
    var cachedIntValue: Int = 2

    /** Set while playback moves between this screen's player and another output. */
    var isTransitioning = false
        private set

    val contentId: String?
        get() = metadata?.liveContent?.backgroundId

    /** The live title's poster image. */
    val contentSubtitleCode: String?
        get() = metadata?.liveContent?.player?.poster?.url

    val playbackType: PlaybackMode
        get() = if (isLiveContent()) PlaybackMode.Live else PlaybackMode.Streaming

    /** The position playback started from, in milliseconds. */
    val playbackPosition: Int
        get() = startPosition.toInt()

    /**
     * For live content the live edge moves with the clock from the play request on; other
     * content stays at its start position.
     */
    val liveEdgePosition: Int
        get() {
            val requestTime = metadata?.requestTimeStamp ?: 0L
            if (!isLiveContent() || requestTime <= 0L) return playbackPosition
            return (startPosition + System.currentTimeMillis() - requestTime).toInt()
        }

    /** The title's bitrate cap from its play data; -1 when there is no title. */
    val qualityIndex: Int
        get() = metadata?.maxBitrate ?: -1

    fun isLiveContent(): Boolean = metadata?.liveContent?.isLive == true

    fun setTransitioning(transitioning: Boolean) {
        isTransitioning = transitioning
    }

    fun setCurrentMetadata(metadata: LiveTitleMetadata?) {
        this.metadata = metadata
        metadata?.let { postMetadata(it) }
    }

    fun setAudioLanguage(language: String, isUserSelected: Boolean) {
        audioLanguage = language
    }

    fun setSubtitleLanguage(language: String, isUserSelected: Boolean) {
        subtitleLanguage = language
    }

    /**
     * The track whose language is [language], matched case-blind, also when only the primary
     * language ("en" of "en-US") agrees.
     */
    fun findLanguageTrack(tracks: List<String>?, language: String?): String? {
        if (tracks.isNullOrEmpty() || language.isNullOrEmpty()) return null
        return tracks.firstOrNull { it.equals(language, ignoreCase = true) }
            ?: tracks.firstOrNull { it.substringBefore('-').equals(language.substringBefore('-'), ignoreCase = true) }
    }

    /**
     * Makes [metadata] the current title and starts it: without play data by requesting it first;
     * with it, once its event's status is read (EventDetailHandler), as [StreamStateHandler] maps
     * that status: a stream to load or play, or the break, blackout, upcoming or ended state.
     */
    fun setupPlayer(metadata: LiveTitleMetadata, position: Int = 0) {
        setCurrentMetadata(metadata)
        startPosition = position.toLong()
        bufferingLiveData.value = BasicPlayerState.LoadingState
        if (metadata.bcRawData == null) {
            reloadPlayer()
            return
        }
        playbackStateLiveData.value = PlayerState.Prepare(metadata)
        EventDetailHandler(
            detailCallback = EventDetailUpdater(this, metadata)::applyEventDetail,
            model = this,
            statusCallback = { _, status -> applyEventStatus(status) },
            errorCallback = ErrorStateHandler(this)::showError,
            trackId = metadata.trackId,
        ).onEventDetail(metadata.liveContent)
    }

    /**
     * Hands the current title, with [status] when one was read, to [StreamStateHandler].
     */
    private fun applyEventStatus(status: LiveEventStatus?) {
        val current = metadata ?: return
        val ready = if (status == null) current else current.copy(liveEventStatus = status)
        MetadataReadyHandler(this, StreamStateHandler(this, playbackPosition, ready), isLiveContent()).onMetadataLoaded(ready)
    }

    /**
     * Requests fresh play data for the current title.
     */
    fun reloadPlayer() {
        val current = metadata ?: return
        requestLivePlayback(
            liveContent = current.liveContent,
            trackId = current.trackId,
            contentOrder = current.contentOrder,
            sourceModule = current.sourceModule,
            playbackPage = current.playbackPage,
            playActionSource = current.playActionSource,
            liveEventStatus = current.liveEventStatus,
        )
    }

    private fun postMetadata(metadata: LiveTitleMetadata) {
        val content = metadata.liveContent
        metadataLiveData.value = LiveMetadataViewState(
            content.backgroundIdValue.orEmpty(), content.streamType.orEmpty(), content.isLive,
        )
    }

    // What the stream state handler and the event status listener read and set.

    /** The stream id of the stream in play. */
    var currentTrackId: String? = null

    /** The play data (Brightcove raw) of the stream in play. */
    var channelId: String? = null

    /** Whether the stream in play is HLS with Widevine. */
    var isHlsWidevine = false

    private val mobileDataWarning = MobileDataWarningController(settingsRepository, connectionStateManager)

    private var statusPath: String? = null
    private var statusReference: DatabaseReference? = null
    private var statusListener: EventStatusListener? = null

    fun getFirebaseConfigProvider(): RealtimeDatabaseProvider = firebaseConfigProvider

    fun getPlayRepository(): PlayRepository = playRepository

    fun getContentRepository(): ContentRepository = contentRepository

    /** An event's status as the realtime database holds it; null when the value is none. */
    fun parseEventStatus(snapshotValue: Any?): LiveEventStatus? = DatabaseProvider.parseSnapshot(snapshotValue)

    /**
     * Whether a stream waits behind the mobile-data warning: on a cellular network while the
     * profile is still warned, as the event page's player asks.
     */
    fun canUseCastMode(): Boolean =
        mobileDataWarning.isMobileDataNetwork() && mobileDataWarning.isMobileDataWarningEnabled()

    private var ratedContentId: String? = null

    /**
     * Whether the title's age rating shows over the stream before it plays: once per title on
     * this screen.
     */
    fun isOverrideAllowed(): Boolean = (contentId != ratedContentId).also { ratedContentId = contentId }

    /**
     * After the age rating: the stream that waited for it plays, loaded first unless the player
     * could start at once; a pre-roll is not played here.
     */
    fun resolvePlayback(showPreRollAfter: Boolean, canStartPlay: Boolean) {
        val raw = channelId ?: return
        val streamId = currentTrackId.orEmpty()
        playbackStateLiveData.value = if (canStartPlay) {
            PlayerState.PlayStream(streamId, raw, playbackPosition, isHlsWidevine)
        } else {
            PlayerState.LoadStream(streamId, raw, playbackPosition, isHlsWidevine)
        }
    }

    /** The brightness (percent) the brightness bar's last drag ended at; -1 before any drag. */
    var brightness = -1
        private set

    /** A drag of the brightness bar ended at [progress] percent: a screen built again over this model starts from it. */
    fun onSeekCompleted(progress: Int) {
        brightness = progress
    }

    /** The pre-roll the app has downloaded, null while it has none (asking starts the download of the one the remote config names). */
    fun getPrerollPath(): String? = prerollManager.getPrerollPath()

    /** The stream has ended: the ended image shows in its place. */
    fun showBufferingTimeout(dueToTimeout: Boolean, imageUrl: String?) {
        playbackStateLiveData.value = PlayerState.StreamEnded(dueToTimeout, null)
        bannerLiveData.value = PlayerState.EndedState(imageUrl)
    }

    /**
     * Follows the current live event's status in the realtime database (under live_events/, keyed
     * as EventDetailHandler reads it): a changed status is handed to [StreamStateHandler] again. A
     * highlight, a recording (EventDetailHandler reads no status for it either), has none to follow.
     */
    fun startListeningEventStatus() {
        val current = metadata ?: return
        if (current.liveContent.kind == "HIGHLIGHT") return
        val content = current.liveContent
        val path = "live_events/${content.trailer ?: content.backgroundId}"
        if (path == statusPath) return
        stopListeningEventStatus()
        statusPath = path
        val listener = EventStatusListener(
            eventDetail = content,
            statusCallback = { _, status -> onEventStatusChanged(status) },
            errorCallback = ErrorStateHandler(this)::showError,
            trackId = current.trackId,
            model = this,
        )
        statusListener = listener
        statusReference = firebaseConfigProvider.database.getReference(path).also { it.addValueEventListener(listener) }
    }

    private fun onEventStatusChanged(status: LiveEventStatus?) {
        if (status?.status == metadata?.liveEventStatus?.status) return
        applyEventStatus(status)
    }

    private fun stopListeningEventStatus() {
        statusListener?.let { statusReference?.removeEventListener(it) }
        statusPath = null
        statusReference = null
        statusListener = null
    }

    override fun onCleared() {
        stopListeningEventStatus()
        super.onCleared()
    }

    /** The event schedule is not followed here: the metadata plays as it is. */
    fun checkScheduleBeforePlay(
        liveContent: MediaItem2,
        onMetadata: ((LiveTitleMetadata) -> Unit)?,
        metadata: LiveTitleMetadata,
    ) {
        onMetadata?.invoke(metadata)
    }

    /**
     * The live metadata of [liveContent] from its play data, requested at [elapsedMillis] under
     * [channelId].
     */
    fun createMetadata(
        channelId: String,
        liveContent: MediaItem2,
        elapsedMillis: Long,
        eventStatus: LiveEventStatus,
        response: Response<Play>,
        raw: JsonObject,
        pageIndex: Int,
        trackId: String,
        streamId: String,
        sourceModule: String,
        sourceTab: String,
        impressionId: String,
    ): LiveTitleMetadata = LiveTitleMetadata(
        liveContent = liveContent,
        bcRawData = raw.toString(),
        streamId = response.data.streamId ?: streamId,
        trackId = trackId,
        requestTimeStamp = elapsedMillis,
        liveEventStatus = eventStatus,
        preferredDrmType = response.data.preferredDrm?.value,
        sourceType = channelId,
        contentOrder = pageIndex,
        maxBitrate = response.data.maxBitrate,
        requestId = response.meta?.requestId ?: impressionId,
        sourceTab = sourceTab,
        sourceModule = sourceModule,
    )

    /** Asks for age verification of [liveContent], as a USR-2106 answer to its play request does. */
    fun fetchAgeVerificationUrlsWithDefaults(
        liveContent: MediaItem2,
        startFromBeginning: Boolean,
        eventStatus: String,
        impressionId: String,
        pageIndex: Int,
        retryCount: Int,
    ) {
        viewModelScope.launch { requestAgeVerification(liveContent, impressionId, null, pageIndex, false) }
    }

    /**
     * The custom data a cast receiver gets with the current title: session and pre-roll flags,
     * start position, chosen tracks, the play response and the sign-in tokens.
     */
    fun buildCastJson(tokenInfo: SsoOutputData, playToCast: Boolean): JSONObject {
        val current = metadata
        return JSONObject().apply {
            put("continueSession", !playToCast)
            put("preRollUrl", "")
            put("showRating", playToCast)
            put("showPreRoll", false)
            put("position", if (isLiveContent()) 0 else playbackPosition)
            put("selectedAudio", audioLanguage.orEmpty())
            put("selectedSubTitle", subtitleLanguage.orEmpty())
            put("selectedQuality", "")
            put(
                "rawPlayResponse",
                JSONObject().put("raw", current?.bcRawData.orEmpty()).put("streamId", current?.streamId.orEmpty()),
            )
            put("tokenInfo", JSONObject(Gson().toJson(tokenInfo)))
        }
    }

    /**
     * Takes the chosen tracks, position and play response from a receiver's custom data.
     */
    fun restoreFromCastJson(customData: JSONObject) {
        customData.optString("selectedAudio").takeIf { it.isNotEmpty() }?.let { audioLanguage = it }
        customData.optString("selectedSubTitle").takeIf { it.isNotEmpty() }?.let { subtitleLanguage = it }
        if (customData.has("position")) startPosition = customData.optLong("position")
        val rawResponse = customData.optJSONObject("rawPlayResponse") ?: return
        val raw = rawResponse.optString("raw").takeIf { it.isNotEmpty() } ?: return
        metadata = metadata?.copy(bcRawData = raw, streamId = rawResponse.optString("streamId"))
    }
}
