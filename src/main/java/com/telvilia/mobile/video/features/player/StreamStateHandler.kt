/*
 * Records a resolved stream on the shared LivePlayerViewModel and then picks the player state and
 * banner to publish through the view model's LiveData. The first choice comes from the live event
 * status in the view model's current metadata. BLACKOUT, ENDED, UPCOMING and BREAKTIME each show
 * an image or banner. Any other status, or none, leads to a playback state. That state depends on
 * the constructor metadata (news highlight, rating), the override check, the live flag and whether
 * parallel decoding is possible. Whenever canUseCastMode() returns true, the chosen playback state
 * is wrapped in ShowMobileDataWarning. Every branch ends by calling startListeningEventStatus.
 */
package com.telvilia.mobile.video.features.player

import app.content3.MediaType
import app.metadata.LiveTitleMetadata
import app.model.isAvailableNow
import app.model.isNewsHighlight

/**
 * Implements a four-argument function type, so an instance can be passed wherever such a callback
 * is expected. startPosition and metadata are fixed when the handler is built. The live event
 * status, by contrast, is read again from viewModel.currentMetadata on each call.
 */
class StreamStateHandler(
    private val viewModel: LivePlayerViewModel,
    private val startPosition: Int,
    private val metadata: LiveTitleMetadata
) : (String, String, Boolean, String?) -> Unit {
    /**
     * The three fields are set on the view model first because every state built below reads
     * viewModel.isHlsWidevine rather than the local drmType.
     */
    override fun invoke(bcRawData: String, streamId: String, isLive: Boolean, drmType: String?) {
        viewModel.currentTrackId = streamId
        viewModel.channelId = bcRawData
        // True only for the exact string "HLS/WV". A null or differently spelled drmType gives
        // false.
        viewModel.isHlsWidevine = drmType == "HLS/WV"
        // If currentMetadata or its liveEventStatus is null, the status is null and control
        // reaches the else branch, so playback starts as if no status applied.
        val liveEventStatus = viewModel.currentMetadata?.liveEventStatus?.status
        when (liveEventStatus) {
            "BLACKOUT" -> {
                // StreamStatus carries the constructor startPosition unchanged. It is published
                // before the banner, so an observer of playbackStateLiveData sees the status
                // before the blackout image arrives.
                viewModel.playbackStateLiveData.value = PlayerState.StreamStatus("BLACKOUT",streamId, bcRawData, startPosition,viewModel.isHlsWidevine)
                val imgUrl = viewModel.currentMetadata?.liveEventStatus?.blackoutImageUrl
                viewModel.bannerLiveData.value=PlayerState.BlackoutState(imgUrl)
                viewModel.startListeningEventStatus()
            }

            "ENDED" -> {
                val imgUrl = viewModel.currentMetadata?.liveEventStatus?.endedImageUrl
                // ENDED publishes neither a StreamStatus nor a banner. It only calls
                // showBufferingTimeout with false and the ended image, which may be null.
                viewModel.showBufferingTimeout(false, imgUrl)
                viewModel.startListeningEventStatus()
            }

            "UPCOMING" -> {
                viewModel.playbackStateLiveData.value = PlayerState.StreamStatus("UPCOMING",streamId, bcRawData, startPosition,viewModel.isHlsWidevine)
                val imgUrl = viewModel.currentMetadata?.liveEventStatus?.upcomingImageUrl
                viewModel.bannerLiveData.value=PlayerState.UpcomingState(imgUrl)
                viewModel.startListeningEventStatus()
            }

            "BREAKTIME" -> {
                // The status string is passed literally. For example, a break on stream "abc"
                // gives StreamStatus("BREAKTIME", "abc", bcRawData, startPosition, isHlsWidevine).
                viewModel.playbackStateLiveData.value = PlayerState.StreamStatus("BREAKTIME",streamId, bcRawData, startPosition,viewModel.isHlsWidevine)
                // An adsType with no matching MediaType.id falls back to IMAGE.
                val adsType = MediaType.values().find { it.id == viewModel.currentMetadata?.liveEventStatus?.adsType }
                    ?: MediaType.IMAGE
                // Both URLs may be null. BreakTimeState receives them together with the resolved
                // adsType, so a video URL is still passed along when adsType falls back to IMAGE.
                val imgUrl = viewModel.currentMetadata?.liveEventStatus?.breaktimeImageUrl
                val videoUrl = viewModel.currentMetadata?.liveEventStatus?.breaktimeVideoUrl
                viewModel.bannerLiveData.value=PlayerState.BreakTimeState(adsType,imgUrl, videoUrl)
                viewModel.startListeningEventStatus()
            }
            else -> {
                // in case any other status
                val isEnableParallelDecoding =
                    (viewModel.settingsManager.isMultiDecoderEnabled && viewModel.remoteConfigRepository.isMultiDecoderSupported && (viewModel.codecInfo?.maxCodecInstance
                        ?: 0) > 1)
                // Parallel decoding, computed just above, needs both flags and a codec instance
                // count above one. For example, a count of 2 gives true, while 1 or a null
                // codecInfo (treated as 0) gives false. A news highlight ignores the rating check
                // and isLive, always starts at 0 and gets a pre-roll state.
                if (metadata.liveContent.isNewsHighlight) {
                    if (viewModel.canUseCastMode()) {
                        // The same StreamWithPreRoll is built in both arms. Only the
                        // ShowMobileDataWarning wrapper differs.
                        viewModel.playbackStateLiveData.value = PlayerState.ShowMobileDataWarning(
                            PlayerState.StreamWithPreRoll(
                                streamId = streamId,
                                brightcoveRaw = bcRawData,
                                startPosition = 0,
                                hlsOverrideMode = viewModel.isHlsWidevine,
                                metadata = metadata,
                                showPreRollAfter = isEnableParallelDecoding
                            )
                        )
                    } else
                        viewModel.playbackStateLiveData.value = PlayerState.StreamWithPreRoll(
                            streamId = streamId,
                            brightcoveRaw = bcRawData,
                            startPosition = 0,
                            hlsOverrideMode = viewModel.isHlsWidevine,
                            metadata = metadata,
                            showPreRollAfter = isEnableParallelDecoding
                        )
                } else {
                    // The title's age rating must be one the rating view knows and may show over
                    // the stream. Only then is the stream started with a play flag at position 0,
                    // rather than resumed or loaded.
                    if (metadata.liveContent.rating != null &&
                        metadata.liveContent.rating?.isAvailableNow() == true &&
                        viewModel.isOverrideAllowed()
                    ) {
                        // A non-live stream with parallel decoding gets canStartPlay false and
                        // showPreRollAfter true, because isEnableParallelDecoding is known to be
                        // true here. The banner is left unchanged on this path.
                        if (!isLive && isEnableParallelDecoding) {
                            if (viewModel.canUseCastMode()) {
                                viewModel.playbackStateLiveData.value =
                                    PlayerState.ShowMobileDataWarning(
                                        PlayerState.StreamWithPlayFlag(
                                            streamId = streamId,
                                            brightcoveRaw = bcRawData,
                                            startPosition = 0,
                                            hlsOverrideMode = viewModel.isHlsWidevine,
                                            metadata = metadata,
                                            canStartPlay = false,
                                            showPreRollAfter = isEnableParallelDecoding
                                        )
                                    )
                            } else
                                viewModel.playbackStateLiveData.value =
                                    PlayerState.StreamWithPlayFlag(
                                        streamId = streamId,
                                        brightcoveRaw = bcRawData,
                                        startPosition = 0,
                                        hlsOverrideMode = viewModel.isHlsWidevine,
                                        metadata = metadata,
                                        canStartPlay = false,
                                        showPreRollAfter = isEnableParallelDecoding
                                    )


                        } else {

                            // The banner is set before the playback state so it reflects isLive
                            // before any observer of playbackStateLiveData reacts.
                            viewModel.bannerLiveData.value = PlayerState.PlayState(isLive)
                            // Must be read before playbackStateLiveData is reassigned below.
                            // Reading it afterwards would see the new StreamWithPlayFlag, never
                            // Prepare.
                            val isPrepared =
                                viewModel.playbackStateLiveData.value is PlayerState.Prepare

                            // Here canStartPlay follows isPrepared and showPreRollAfter is always
                            // false. For example, a live stream with a Prepare state already set
                            // gives canStartPlay true.
                            if (viewModel.canUseCastMode()) {
                                viewModel.playbackStateLiveData.value =
                                    PlayerState.ShowMobileDataWarning(
                                        PlayerState.StreamWithPlayFlag(
                                            streamId = streamId,
                                            brightcoveRaw = bcRawData,
                                            startPosition = 0,
                                            hlsOverrideMode = viewModel.isHlsWidevine,
                                            metadata = metadata,
                                            canStartPlay = isPrepared,
                                            showPreRollAfter = false
                                        )
                                    )
                            } else
                                viewModel.playbackStateLiveData.value =
                                    PlayerState.StreamWithPlayFlag(
                                        streamId = streamId,
                                        brightcoveRaw = bcRawData,
                                        startPosition = 0,
                                        hlsOverrideMode = viewModel.isHlsWidevine,
                                        metadata = metadata,
                                        canStartPlay = isPrepared,
                                        showPreRollAfter = false
                                    )

                        }
                    } else {
                        // Reached when the rating is missing, not available now, or
                        // isOverrideAllowed() is false. A non-live stream with parallel decoding
                        // then gets ResumeStream at position 0, not the constructor startPosition.
                        if (!isLive && isEnableParallelDecoding) {
                            if (viewModel.canUseCastMode()) {
                                // ResumeStream carries no metadata and no pre-roll flag, unlike
                                // the play-flag states above.
                                viewModel.playbackStateLiveData.value =
                                    PlayerState.ShowMobileDataWarning(
                                        PlayerState.ResumeStream(
                                            streamId = streamId,
                                            brightcoveRaw = bcRawData,
                                            startPosition = 0,
                                            hlsOverrideMode = viewModel.isHlsWidevine
                                        )
                                    )
                            } else
                                viewModel.playbackStateLiveData.value =
                                    PlayerState.ResumeStream(
                                        streamId = streamId,
                                        brightcoveRaw = bcRawData,
                                        startPosition = 0,
                                        hlsOverrideMode = viewModel.isHlsWidevine
                                    )

                        } else {
                            // The same ordering as in the rating branch applies: banner first,
                            // then the Prepare check taken before playbackStateLiveData is
                            // overwritten.
                            viewModel.bannerLiveData.value = PlayerState.PlayState(isLive)
                            val isPrepared =
                                viewModel.playbackStateLiveData.value is PlayerState.Prepare

                            // an already prepared player only needs to play, otherwise the stream is loaded first
                            if (viewModel.canUseCastMode()) {
                                // This path and the one below are the only playback states that
                                // use the constructor startPosition. For example, startPosition
                                // 120 gives PlayStream(…, 120) when prepared and LoadStream(…,
                                // 120) otherwise.
                                viewModel.playbackStateLiveData.value =
                                    PlayerState.ShowMobileDataWarning(
                                        if (isPrepared)
                                            PlayerState.PlayStream(
                                                streamId = streamId,
                                                brightcoveRaw = bcRawData,
                                                startPosition = startPosition,
                                                hlsOverrideMode = viewModel.isHlsWidevine
                                            )
                                        else
                                            PlayerState.LoadStream(
                                                streamId = streamId,
                                                brightcoveRaw = bcRawData,
                                                startPosition = startPosition,
                                                hlsOverrideMode = viewModel.isHlsWidevine
                                            )
                                    )
                            } else {
                                // Same choice as the wrapped form above, published directly
                                // without the mobile data warning.
                                viewModel.playbackStateLiveData.value =
                                    if (isPrepared)
                                        PlayerState.PlayStream(
                                            streamId = streamId,
                                            brightcoveRaw = bcRawData,
                                            startPosition = startPosition,
                                            hlsOverrideMode = viewModel.isHlsWidevine
                                        )
                                    else
                                        PlayerState.LoadStream(
                                            streamId = streamId,
                                            brightcoveRaw = bcRawData,
                                            startPosition = startPosition,
                                            hlsOverrideMode = viewModel.isHlsWidevine
                                        )
                            }
                        }

                    }
                }
                // Runs once after whichever playback state the else branch published, matching the
                // call at the end of each status branch above.
                viewModel.startListeningEventStatus()
            }
        }
    }
}
