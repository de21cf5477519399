/*
 * Starts video-on-demand playback through caller-supplied callbacks. Raw play data already cached
 * on the title metadata goes straight to the start callback; otherwise the repository is asked for
 * play data, and the result goes to the start callback, the null-raw callback or the error
 * callback.
 */
package playback.usecases

import app.auth.PlayRepository
import app.zenlevel.Result
import app.metadata.TitleMetadata
import app.model.MediaItem2
import com.telvilia.mobile.video.core.errors.ErrorInfo
import logging.Logger

class StartVodPlayback(
    private val playRepository: PlayRepository,
) {

    suspend fun startPlayback(
        playContent: MediaItem2,
        titleMetadata: TitleMetadata,
        startVODCallback: (content: MediaItem2, raidId: String, seriesId: String, requestId: String?, maxBitrate: Int?) -> Unit,
        rawNullCallback: () -> Unit,
        onErrorCallback: (ErrorInfo) -> Unit
    ) {
        // A non-null cached value skips the repository request, and a missing streamId is passed
        // as an empty string.
        val rawData = titleMetadata.bcRawData
        if (rawData != null) {
            startVODCallback(
                playContent,
                rawData,
                titleMetadata.streamId.orEmpty(),
                titleMetadata.requestId,
                titleMetadata.maxBitrate
            )
        } else {
            Logger.log("setup playback: Request pb manifest")
            // The time is set on the metadata just before the request, so the non-null assertion
            // below reads this value.
            titleMetadata.requestTimeStamp = System.currentTimeMillis()
            val result = playRepository.getPlayData(
                content = playContent,
                brightcoveVideoId = titleMetadata.displayTitle,
                requestTimeStamp = titleMetadata.requestTimeStamp!!
            )

            if (result is Result.Success) {
                val playData = result.data
                // The raw payload is turned into a string, and a null payload calls
                // rawNullCallback instead of starting playback.
                val pbRaw = playData.data.raw?.toString()
                if (pbRaw != null) {
                    val streamId = playData.data.streamId.orEmpty()
                    startVODCallback(
                        playContent,
                        pbRaw,
                        streamId,
                        playData.meta?.requestId,
                        playData.data.maxBitrate
                    )
                } else {
                    rawNullCallback()
                }
            }

            // A result that is neither Success nor Error calls no callback.
            if (result is Result.Error) {
                // 재생 데이터 요청 실패 시 에러 처리
                onErrorCallback(result.errorInfo)
            }
        }
    }
}
