package app.player

import app.content2.ContentMeta
import app.content2.CpContentAttrs
import app.content2.CpOverlay
import app.content2.NextEpisodeContent
import app.content2.PlaybackInfo
import kotlinx.coroutines.flow.StateFlow

/**
 * What a CpPlayer asks the app for: content and playback details, the resume position, episodes
 * to play next, the live overlay of a channel and the pre-roll clip.
 */
interface PlayerRepository {

    suspend fun getContentMeta(contentId: String, contentType: String): Result<ContentMeta>

    suspend fun getPlaybackInfo(
        contentId: String,
        videoId: String,
        dealCode: String,
        region: String,
        contentAttrs: CpContentAttrs
    ): Result<PlaybackInfo>

    suspend fun getLastWatchedPosition(cpContentMeta: ContentMeta): Int

    suspend fun getNextEpisode(currentEpisodeId: String): NextEpisodeContent?

    suspend fun getRecommendationContents(currentEpisodeId: String): List<NextEpisodeContent>?

    suspend fun getPersonalizedEpisodeId(parentId: String): String?

    /** The id of the show's first episode, or null. */
    suspend fun getTvShowEpisodes(parentId: String): String?

    fun observeOverlay(contentId: String): StateFlow<CpOverlay>

    fun getPrerollPath(): String?

    fun isPrerollEnabled(): Boolean

    fun setWifiOnlyStreaming(value: Boolean)
}
