/*
 * Starts trailer playback once a raw source and stream id arrive: it stores an updated copy of the
 * held metadata, marks playback started, then dispatches a StartPlayTrailer state with code 5. The
 * state carries the account manager's account, profile and profile type, the constructor's content
 * and its analytics, the view model's start position and the three display flags. Its parameter
 * types match ResolveClipCallback's wrapped callback.
 */
package com.telvilia.mobile.video.features.player

import app.metadata.TitleMetadata
import app.model.MediaItem2
import logging.Logger

/**
 * 클립 재생 시작 콜백
 */
class StartClipPlaybackCallback(
    private val viewModel: PlayerViewModel,
    private val metadata: TitleMetadata,
    private val content: MediaItem2,
    private val shouldShowingAgeRating: Boolean,
    private val shouldShowingPreroll: Boolean,
    private val startPlayImmediately: Boolean
) : Function4<MediaItem2, String, String, String?, Unit> {

    /**
     * The _content argument is not read; every content value comes from the constructor.
     */
    override fun invoke(
        _content: MediaItem2,
        raw: String,
        streamId: String,
        requestId: String?
    ) {
        Logger.info("setup playback: Start Play Clip")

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

        // StartPlayTrailer 상태 전달
        viewModel.dispatchState(
            5, // ScheduleEvent.StartPlayTrailer
            ScheduleEvent.StartPlayTrailer(
                streamId,
                raw,
                viewModel.accountManager.accountId,
                viewModel.accountManager.profileId,
                viewModel.accountManager.profileType,
                content,
                content.analytics,
                viewModel.startPosition(),
                shouldShowingAgeRating,
                shouldShowingPreroll,
                startPlayImmediately
            )
        )
    }
}
