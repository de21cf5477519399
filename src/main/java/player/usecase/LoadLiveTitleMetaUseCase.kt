/*
 * Requests play data for a live item and turns a successful response into LiveTitleMetadata, which
 * it hands to a callback. An error result goes to the error callback together with the item.
 * Nothing is returned, so callers learn the outcome only through the two optional callbacks.
 */
package player.usecase

import app.analytics6.PlayTrigger
import app.auth.PlayRepository
import app.liveevent.LiveEventStatus
import app.metadata.LiveTitleMetadata
import app.model.MediaItem2
import app.model.displayNameOrEmpty
import com.telvilia.mobile.video.core.errors.ErrorInfo
import app.zenlevel.Result

class LoadLiveTitleMetaUseCase(private val playRepository: PlayRepository) {


    suspend fun loadLiveTitleMeta(
        playContent: MediaItem2,
        trackId: String?,
        playbackPage: String? = null,
        playActionSource: PlayTrigger?=PlayTrigger.PlayButton,
        contentOrder: Int = 0,
        liveEventStatus: LiveEventStatus? = null,
        requestTimeStamp: Long,
        liveMetadataReadyCallback: ((LiveTitleMetadata) -> Unit)? = null,
        onErrorCallback: ((ErrorInfo, MediaItem2) -> Unit)? = null
    ) {
        val result = playRepository.getPlayData(playContent, playContent.displayNameOrEmpty, requestTimeStamp)
        if (result is Result.Success) {
            val (response) = result
            // A success without raw data ends here silently, and neither callback runs.
            val bcRaw = response.data.raw ?: return
            val streamId = response.data.streamId
            val preferredDrm = response.data.preferredDrm
            val maxBitrate = response.data.maxBitrate

            // Null inputs are normalized here: a missing streamId, trackId or playbackPage becomes
            // an empty string, and an explicitly passed null playActionSource still becomes
            // PlayButton.
            val metadata = LiveTitleMetadata(
                liveContent = playContent,
                bcRawData = bcRaw.toString(),
                streamId = streamId ?: "",
                trackId = trackId.orEmpty(),
                requestTimeStamp = requestTimeStamp,
                liveEventStatus = liveEventStatus,
                preferredDrmType = preferredDrm?.value,
                playActionSource = playActionSource ?: PlayTrigger.PlayButton,
                contentOrder = contentOrder,
                maxBitrate = maxBitrate,
                requestId = response.meta?.requestId,
                playbackPage = (playbackPage ?:""))
            liveMetadataReadyCallback?.let { it(metadata) }
        }
        // A result that is neither Success nor Error triggers no callback.
        if (result is Result.Error) {
            onErrorCallback?.invoke(result.errorInfo, playContent)
        }
    }
}
