/*
 * Requests play data for a live item and builds LiveTitleMetadata from it, which it delivers
 * through optional callbacks. Unlike the other loaders it does not suspend: invoke launches work
 * in the given scope and returns that Job at once. Source fields default to null. They are stored
 * as given, and the source page, tab, module and playback page are also stored with null turned
 * into an empty string.
 */
package playback.usecases

import app.analytics6.PlayTrigger
import app.auth.PlayRepository
import app.liveevent.LiveEventStatus
import app.metadata.LiveTitleMetadata
import app.model.MediaItem2
import app.model.displayNameOrEmpty
import com.telvilia.mobile.video.core.errors.ErrorInfo
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger
import app.zenlevel.Result

class LoadPlaybackLiveContentAndThenReadyLiveMetadata @Inject constructor(
    private val playRepository: PlayRepository
) {
    operator fun invoke(
        playContent: MediaItem2,
        trackId: String,
        sourceType: String? = null,
        sourceTab: String? = null,
        subtitle: String? = null,
        label: String? = null,
        playActionSource: PlayTrigger = PlayTrigger.PlayButton,
        contentOrder: Int = 0,
        liveEventStatus: LiveEventStatus? = null,
        onReady: ((LiveTitleMetadata) -> Unit)? = null,
        onError: ((ErrorInfo, MediaItem2) -> Unit)? = null,
        coroutineScope: CoroutineScope
    ) = coroutineScope.launch {
            val showRequestTs = System.currentTimeMillis()
            // The request runs in a second coroutine launched on coroutineScope, not as a child of
            // the returned Job. Cancelling that Job therefore need not stop it, so cancel the
            // scope instead.
            coroutineScope.launch {
                playRepository.getPlayData(playContent,playContent.displayNameOrEmpty, showRequestTs).let { playResult ->
                    if (playResult is Result.Success) {
                        Logger.info("")
                        val result = playResult.data
                        // A success with null raw calls neither onReady nor onError, and a null
                        // callback leaves its outcome silent.
                        result.data.raw?.let { raw ->
                            val metadata = LiveTitleMetadata(
                                liveContent = playContent,
                                bcRawData = raw.toString(),
                                streamId = result.data.streamId?:"",
                                trackId = trackId,
                                requestTimeStamp = showRequestTs,
                                liveEventStatus = liveEventStatus,
                                preferredDrmType = result.data.preferredDrm?.value,
                                playActionSource = playActionSource,
                                sourceType = sourceType,
                                contentOrder = contentOrder,
                                maxBitrate = result.data.maxBitrate,
                                requestId = result.meta?.requestId,
                                sourcePage = sourceType ?: "",
                                sourceTab = sourceTab ?: "",
                                sourceModule = subtitle ?: "",
                                playbackPage = label ?: ""
                            )
                            onReady?.invoke(metadata)
                        }
                    }
                    if (playResult is Result.Error) {
                        // The original item is passed back so the caller can tell which request
                        // failed.
                        onError?.invoke(playResult.errorInfo, playContent)
                    }
                    playResult
                }
            }
        }
}
