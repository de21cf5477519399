package com.telvilia.mobile.video.features.player

import app.metadata.TitleMetadata
import app.model.MediaItem2
import logging.Logger

/**
 * 이벤트(라이브) 재생 시작 콜백
 */
class StartEventPlaybackCallback(
    private val viewModel: PlayerViewModel,
    private val metadata: TitleMetadata,
    private val shouldShowingAgeRating: Boolean,
    private val shouldShowingPreroll: Boolean,
    private val startPlayImmediately: Boolean
) : Function5<MediaItem2, String, String, String?, Int, Unit> {

    /**
     * Unlike the clip callback, this one puts _content, not a constructor field, into the
     * dispatched StartPlayVOD state; statusCode has no place in the metadata.
     */
    override fun invoke(
        _content: MediaItem2,
        raw: String,
        streamId: String,
        requestId: String?,
        statusCode: Int
    ) {
        // copy leaves metadata untouched, so the final setTrackId call gets the original trackId
        // rather than the raw value stored in the updated metadata.
        Logger.info("setup playback: Start Play Event")

        // 메타데이터 업데이트
        viewModel.updateMetadata(
            metadata.copy(
                trackId = raw,
                streamId = streamId,
                requestId = requestId
            )
        )

        // 재생 시작 플래그 설정
        viewModel.setPlaybackStarted(true)

        // StartPlayVOD 상태 전달
        viewModel.dispatchState(
            7, // ScheduleEvent.StartPlayVOD
            ScheduleEvent.StartPlayVOD(
                streamId,
                raw,
                viewModel.accountManager.accountId,
                viewModel.accountManager.profileId,
                viewModel.accountManager.profileType,
                _content,
                _content.analytics,
                viewModel.startPosition(),
                shouldShowingAgeRating,
                shouldShowingPreroll,
                startPlayImmediately
            )
        )

        // trackId 설정
        viewModel.setTrackId(metadata.trackId)
    }
}
