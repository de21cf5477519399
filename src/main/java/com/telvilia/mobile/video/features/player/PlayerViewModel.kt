package com.telvilia.mobile.video.features.player

import app.analytics6.PlayTrigger
import app.analytics6.PlaybackTelemetry
import abtest2.CategoryResolver
import android.content.Context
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
import app.metadata.TitleMetadata
import app.model.MediaItem2
import app.model.isClip
import app.zenlevel.Result
import app.zenlevel.dataOrNull
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.features.download.OfflineCatalogHelper
import download.DownloadRepository
import kotlinx.coroutines.launch
import playback.usecases.LoadPlaybackClipAndThenReadyMetadata
import playback.usecases.LoadPlaybackContentAndThenReadyMetadata

/**
 * Resolves what a screen asks to play into playback metadata and reports the outcome through
 * playerEffects(): Empty while a request runs, then PlaybackMetadataReady, AgeVerificationRequired
 * or PlaybackMetadataRequestError.
 */
open class PlayerViewModel(
    private val context: Context,
    private val playRepository: PlayRepository,
    private val contentRepository: ContentRepository,
    private val settingsRepository: AppPreferences,
    private val accountManager: AccountManager,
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
}
