package com.telvilia.mobile.video.features.player

import app.analytics6.PlayTrigger
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.AccountApi
import app.auth.ContentRepository
import app.auth.PlayRepository
import app.base.BaseViewModel
import app.liveevent.LiveEventStatus
import app.model.MediaItem2
import app.zenlevel.Result
import app.zenlevel.dataOrNull
import com.telvilia.mobile.video.core.errors.ErrorInfo
import kotlinx.coroutines.launch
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
) : BaseViewModel() {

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
}
