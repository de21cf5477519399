/*
 * Reports the current playback position to the content repository at most once per whole second of
 * position, then records that second in the player state. Position and duration are converted from
 * milliseconds to seconds; for live playback the duration is the time elapsed since
 * liveStartMillis. The repository call depends on the metadata: titles of kind CLIP or PROMO are
 * reported as PROMO, MOVIE titles add season and description, and live metadata carries its own
 * type and image.
 */
package com.telvilia.mobile.video.features.player.general

import app.content4.PlayerState
import app.metadata.LiveTitleMetadata
import app.metadata.TitleMetadata
import logging.Logger

internal class PlaybackPositionReporter(
    private val playerViewState: PlayerState.PlayerViewState,
    private val viewModel: GeneralPlayerViewModel
) {
    suspend fun report() {
        playerViewState.run {
            // Integer division truncates, so a position of 12,999 ms gives 12 seconds and a report
            // fires only when the whole second changes.
            val currentSeconds: Int = (position / 1000).toInt()
            // For live, a liveStartMillis 60,000 ms before now gives a duration of 60 seconds.
            val durationTemp: Int = if (playbackType.isLive()) {
                ((System.currentTimeMillis() - liveStartMillis) / 1000).toInt()
            } else {
                (duration / 1000).toInt()
            }

            val needReport = if (playbackType.isLive()) {
                isPlaying && lastReportedSeconds != currentSeconds
            } else {
                // VOD also needs a positive duration, so a duration under 1000 ms, which truncates
                // to 0, blocks the report.
                durationTemp > 0 && isPlaying && (lastReportedSeconds != currentSeconds)
            }

            if (needReport) {
                // Without metadata nothing is reported and lastReportedSeconds stays unchanged.
                val metadata = metadata() ?: return
                when (metadata) {
                    is TitleMetadata -> {
                        val title = metadata.mainTitle
                        if (title != null) {
                            // A null mainTitle or any other kind sends no report, yet
                            // lastReportedSeconds is still updated below.
                            when (title.kind) {
                                "CLIP", "PROMO" -> {
                                    Logger.log("report playback clip ${title.backgroundId}")
                                    viewModel.contentRepository.reportPlaybackPosition(
                                        id = title.backgroundId,
                                        seasonId = null,
                                        currentSeconds = currentSeconds,
                                        durationSeconds = durationTemp, // 초수
                                        type = "PROMO",
                                        streamId = metadata.streamId ?: ""
                                    )
                                }
                                "MOVIE" -> {
                                    viewModel.contentRepository.reportPlaybackPosition(
                                        id = title.backgroundId,
                                        seasonId = title.season,
                                        currentSeconds = currentSeconds,
                                        durationSeconds = durationTemp, // 초수
                                        type = "MOVIE",
                                        backgroundImageUrl = title.description,
                                        streamId = metadata.streamId ?: ""
                                    )
                                }
                            }
                        }
                    }
                    is LiveTitleMetadata -> {
                        val content = metadata.liveContent
                        viewModel.contentRepository.reportPlaybackPosition(
                            id = content.backgroundId,
                            seasonId = content.season,
                            currentSeconds = currentSeconds,
                            durationSeconds = durationTemp, // 초수
                            type = metadata.type,
                            backgroundImageUrl = metadata.imageUrl,
                            streamId = metadata.streamId
                        )
                    }
                }
                (viewModel.states.value as? PlayerState)?.let {
                    // Storing currentSeconds here is what suppresses a second report within the
                    // same second; it is skipped if the state is no longer a PlayerState.
                    viewModel.setState(
                        it.withPlayerViewState(
                            it.playerViewState.copy(
                                lastReportedSeconds = currentSeconds
                            )
                        )
                    )
                }
            }
        }
    }
}
