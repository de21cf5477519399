/*
 * Fetches play data for a clip by id and turns a successful response into TitleMetadata for the
 * caller. The repository call suspends, so invoke must run in a coroutine, and its outcome reaches
 * the caller only through metadataReadyCallback or onErrorCallback, never as a return value.
 */
package playback.usecases

import app.analytics6.PlayTrigger
import app.auth.PlayRepository
import app.metadata.TitleMetadata
import app.model.MediaItem2
import com.telvilia.mobile.video.core.errors.ErrorInfo
import javax.inject.Inject
import app.zenlevel.Result

class LoadPlaybackClipAndThenReadyMetadata @Inject constructor(
    private val playRepository: PlayRepository
) {
    suspend operator fun invoke(
        clipId: String?,
        playContent: MediaItem2,
        trackId: String,
        contentOrder: Int,
        playActionSource: PlayTrigger,
        metadataReadyCallback: (TitleMetadata) -> Unit,
        onErrorCallback: (ErrorInfo) -> Unit
    ) {
        // Taken before the request, so requestTimeStamp records when it was sent; the same value
        // is also passed to the repository.
        val showRequestTs = System.currentTimeMillis()
        // A null clipId is not requested; it goes to onErrorCallback as AN-PGO-RAW.
        (clipId?.let { playRepository.getClipPlayData(it, showRequestTs) } ?: Result.Error(ErrorInfo("AN-PGO-RAW"))).let { playResult ->
            if (playResult is Result.Success) {
                val result = playResult.data

                // A success without raw data counts as a failure and reports AN-PGO-RAW instead of
                // metadata. Clips set no bitrate cap here, so maxBitrate is Int.MAX_VALUE, and a
                // missing streamId becomes an empty string.
                result.data.raw?.let { raw ->
                    metadataReadyCallback(
                        TitleMetadata(
                            mainTitle = playContent,
                            trackId = trackId,
                            playActionSource = playActionSource,
                            requestTimeStamp = showRequestTs,
                            streamId = result.data.streamId?:"",
                            requestId = result.meta?.requestId,
                            bcRawData = raw.toString(),
                            contentOrder = contentOrder,
                            maxBitrate = Int.MAX_VALUE
                        )
                    )
                } ?: run {
                    onErrorCallback(ErrorInfo("AN-PGO-RAW"))
                }
            }
            if (playResult is Result.Error) {
                onErrorCallback(playResult.errorInfo)
            }
            playResult
        }
    }
}
