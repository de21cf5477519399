/*
 * Looks up playback metadata for a media item, then requests its play data, and hands the combined
 * result to the caller as TitleMetadata. The two suspending repository calls run in order: play
 * data is requested only after the content lookup succeeds, and it uses the item that lookup
 * returned rather than the one passed in. A failure at either stage goes to onErrorCallback with
 * that stage's ErrorInfo, and nothing is returned.
 */
package playback.usecases

import app.analytics6.PlayTrigger
import app.auth.ContentRepository
import app.auth.PlayRepository
import app.metadata.TitleMetadata
import app.model.MediaItem2
import com.telvilia.mobile.video.core.errors.ErrorInfo
import javax.inject.Inject
import logging.Logger
import app.zenlevel.Result

class LoadPlaybackContentAndThenReadyMetadata @Inject constructor(
    private val playRepository: PlayRepository,
    private val contentRepository: ContentRepository
) {
    suspend operator fun invoke(
        playContent: MediaItem2,
        trackId: String,
        contentOrder: Int,
        playActionSource: PlayTrigger,
        metadataReadyCallback: (TitleMetadata) -> Unit,
        onErrorCallback: (ErrorInfo) -> Unit
    ) {
        contentRepository.getPlaybackContentMetadata(playContent).let { contentResult ->
            if (contentResult is Result.Success) {
                val contentPlayContent = contentResult.data

                // Taken after the content lookup, so requestTimeStamp covers only the play data
                // request.
                val showRequestTs = System.currentTimeMillis()
                // The poster URL, or an empty string when it is absent, is passed along with the
                // item and the timestamp.
                playRepository.getPlayData(contentPlayContent,contentPlayContent.posterUrl?:"", showRequestTs).let { playResult ->
                    if (playResult is Result.Success) {
                        val result = playResult.data
                        Logger.debug("getPlaybackContentMetadata success : " + playResult.data.data.raw)

                        // Raw data is required, so a success with null raw reports AN-PGO-RAW.
                        // Unlike the clip path, maxBitrate comes from the response.
                        result.data.raw?.let { raw ->
                            metadataReadyCallback(
                                TitleMetadata(
                                    mainTitle = contentPlayContent,
                                    trackId = trackId,
                                    playActionSource = playActionSource,
                                    requestTimeStamp = showRequestTs,
                                    streamId = result.data.streamId?:"",
                                    requestId = result.meta?.requestId,
                                    bcRawData = raw.toString(),
                                    contentOrder = contentOrder,
                                    maxBitrate = result.data.maxBitrate,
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
            if (contentResult is Result.Error) {
                onErrorCallback(contentResult.errorInfo)
            }
            contentResult
        }
    }
}
