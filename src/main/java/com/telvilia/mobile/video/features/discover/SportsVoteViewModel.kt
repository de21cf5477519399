/*
 * Wraps three repository calls in cold flows: building live playback metadata from play info,
 * loading a sports vote, and submitting a vote option. Each function returns a new Flow whose
 * request runs only when it is collected, and it runs again on every collection. The class keeps
 * no state of its own besides the two repositories, so the calls can be made in any order.
 */
package com.telvilia.mobile.video.features.discover

import androidx.lifecycle.ViewModel
import app.analytics6.PlayTrigger
import app.auth.PlayRepository
import app.content.Response
import app.liveevent.LiveEventStatus
import app.metadata.LiveTitleMetadata
import app.model.Content
import app.model.Play
import app.model.SportsVote
import app.model.displayNameOrEmpty
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import remote.api.SportsApi
import app.zenlevel.Result

class SportsVoteViewModel(private val sportsRepository: SportsApi, private val playRepository: PlayRepository) : ViewModel() {
    /**
     * Maps the play response onto LiveTitleMetadata. A missing streamId and the four nullable
     * source strings become "". A missing maxBitrate becomes Int.MAX_VALUE. The play action source
     * is always LivePlayerOnHero.
     */
    private fun createPlayItem(
            trackId : String, content: Content, requestTimeStamp:Long,
            liveEventStatus : LiveEventStatus?, playinfo : Response<Play>?,
            raw :JsonObject?,
            contentOrder: Int,
            sourceType: String?,
            sourcePage: String?,
            sourceModule: String?,
            sourceTab: String?,
            playbackPage: String?,
            ) : LiveTitleMetadata {
        val streamId = playinfo?.data?.streamId ?: ""
        val drmType = playinfo?.data?.preferredDrm?.value
        val maxBitrate = playinfo?.data?.maxBitrate ?: Int.MAX_VALUE
        val requestId = playinfo?.meta?.requestId

        // The raw JSON object is passed on as its serialized string form, or null when raw is
        // null.
        val bcRawData = raw?.toString()

        val safeSourcePage = sourcePage ?: ""
        val safeSourceTab = sourceTab ?: ""
        val safeSourceModule = sourceModule ?: ""
        val safePlaybackPage = playbackPage ?: ""

        return LiveTitleMetadata(
                liveContent = content,
                bcRawData = bcRawData,
                streamId = streamId,
                trackId = trackId,
                requestTimeStamp = requestTimeStamp,
                liveEventStatus = liveEventStatus,
                playActionSource = PlayTrigger.LivePlayerOnHero,
                preferredDrmType = drmType,
                sourceType = sourceType,
                contentOrder = contentOrder,
                maxBitrate = maxBitrate,
                requestId = requestId,
                sourcePage = safeSourcePage,
                sourceTab = safeSourceTab,
                sourceModule = safeSourceModule,
                playbackPage = safePlaybackPage,
        )
    }
    /**
     * Emits at most one value. It emits Success with the metadata, an "AN-PGO-RAW" error when the
     * play data has no raw object, or the repository's own error info. If the result is neither
     * Success nor Error, the flow completes without emitting.
     */
    fun getPlayData(
            liveContent: Content,
            trackId : String =  "",
            contentOrder: Int = 0,
            sourceType: String? = null,
            sourcePage: String? = null,
            sourceModule: String? = null,
            sourceTab: String? = null,
            playbackPage: String? = null,
            liveEventStatus : LiveEventStatus?
    ): Flow<Result<LiveTitleMetadata>> = flow {
        // Taken once so that the repository request and the resulting metadata carry the same
        // timestamp.
        val requestTimeStamp = System.currentTimeMillis()
        val playinfoResult = playRepository.getPlayData(liveContent, liveContent.displayNameOrEmpty, requestTimeStamp)
        if (playinfoResult is Result.Success<*>) {
            val playinfo = playinfoResult.data as Response<Play>
            val raw = playinfo.data.raw
            // A null raw object means no metadata is built, and the caller gets an error code
            // instead.
            if (raw == null) {
                emit(Result.Error(errorInfo = ErrorInfo(code = "AN-PGO-RAW")))
            } else {
                emit(Result.Success(createPlayItem(
                    trackId,
                         liveContent,
                         requestTimeStamp,
                         liveEventStatus,
                         playinfo,
                         raw,
                         contentOrder,
                         sourceType,
                         sourcePage,
                         sourceModule,
                         sourceTab,
                         playbackPage
                ))
                )}
            }
        if (playinfoResult is Result.Error) {
            emit(Result.Error(errorInfo = playinfoResult.errorInfo))
        }
    }
    /**
     * Fetches the vote through getContentCast and writes the two caller flags onto the returned
     * object before emitting it. For example, needToPoll=true and afterVotingAction=false are both
     * set on the emitted SportsVote. A non-success result emits nothing.
     */
    fun getSportsVote(contentId: String, needToPoll: Boolean, afterVotingAction: Boolean = false): Flow<SportsVote> =
        flow {
            val result = sportsRepository.getContentCast(contentId)
            if (result is Result.Success) {
                result.data.apply {
                    this.needToPoll = needToPoll
                    this.afterVotingAction = afterVotingAction
                }.run { emit(this) }
            }
        }

    /**
     * Echoes the id back only when the option request succeeds, so a flow that completes empty
     * means the vote was not confirmed.
     */
    fun putSportsVote(id: String, optionIndex: Int): Flow<String> =
        flow {
            val result = sportsRepository.getContentOption(id, optionIndex)
            if (result is Result.Success) {
                emit(id)
            }
        }
}
