/*
 * Requests play data for one content item and routes the result. A success that carries raw data
 * builds metadata from the constructor fields and passes it to the model's schedule check before
 * play. An error with one specific code starts an age-verification URL fetch, and every other
 * error goes to onError. invoke suspends on the repository call, so it must run inside a
 * coroutine.
 */
package com.telvilia.mobile.video.features.player

import com.telvilia.mobile.video.core.errors.ErrorInfo
import app.liveevent.LiveEventStatus
import app.model.MediaItem2
import app.model.displayNameOrEmpty
import app.metadata.LiveTitleMetadata
import app.zenlevel.Result

/**
 * 매니페스트 콜백에서 재생 데이터를 요청하고 결과를 처리하는 suspend 작업입니다.
 */
class ManifestCallbackContinuation(
    private val model: LivePlayerViewModel,
    private val content: MediaItem2,
    private val elapsedMillis: Long,
    private val channelId: String,
    private val status: LiveEventStatus,
    private val pageIndex: Int,
    private val trackId: String,
    private val streamId: String,
    private val sourceModule: String,
    private val sourceTab: String,
    private val requestId: String,
    private val onMetadata: ((LiveTitleMetadata) -> Unit)?,
    private val onError: ((ErrorInfo, MediaItem2, String, LivePlayerViewModel) -> Unit)?,
) {
    suspend fun invoke() {
        // elapsedMillis is sent here and again into createMetadata, so both steps use the same
        // offset.
        val playDataResult = model.getPlayRepository().getPlayData(
            content,
            content.displayNameOrEmpty,
            elapsedMillis,
        )

        if (playDataResult is Result.Success) {
            // A success whose raw field is null does nothing: no metadata is built, no callback
            // fires and no error is reported.
            playDataResult.data.data.raw?.let { raw ->
                model.checkScheduleBeforePlay(
                    liveContent = content,
                    onMetadata = onMetadata,
                    metadata = model.createMetadata(
                        channelId = channelId,
                        liveContent = content,
                        elapsedMillis = elapsedMillis,
                        eventStatus = status,
                        response = playDataResult.data,
                        raw = raw,
                        pageIndex = pageIndex,
                        trackId = trackId,
                        streamId = streamId,
                        sourceModule = sourceModule,
                        sourceTab = sourceTab,
                        impressionId = requestId,
                    ),
                )
            }
        }

        // Any Result that is neither Success nor Error passes both checks with no effect.
        if (playDataResult is Result.Error) {
            val errorInfo = playDataResult.errorInfo
            // Only this exact code starts age verification, with retryCount 0 and
            // startFromBeginning false; impressionId gets trackId here, while createMetadata above
            // gets requestId.
            if (errorInfo.code == "USR-2106") {
                model.fetchAgeVerificationUrlsWithDefaults(
                    liveContent = content,
                    startFromBeginning = false,
                    eventStatus = status.status.orEmpty(),
                    impressionId = trackId,
                    pageIndex = pageIndex,
                    retryCount = 0,
                )
            } else {
                // If onError is null, these errors are dropped without any other signal.
                onError?.invoke(errorInfo, content, channelId, model)
            }
        }
    }
}
