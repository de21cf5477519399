/*
 * Loads a content item, attaches its TV show parent when the item is an episode, then requests
 * play data and packages the raw stream data into TitleMetadata. A failed content fetch or a
 * response without raw data yields null rather than an error.
 */
package player.usecase

import app.analytics6.PlayTrigger
import app.auth.ContentRepository
import app.auth.PlayRepository
import logging.Logger
import app.metadata.TitleMetadata
import app.model.Content
import app.model.MediaItem2
import app.model.isTvod
import app.zenlevel.dataOrNull

class LoadTitleMetaUseCase(
    private val contentRepository: ContentRepository,
    private val playRepository: PlayRepository,
) {

    suspend fun loadTitleMeta(
        contentId: String,
        contentType: String,
        isTVOD: Boolean,
        trackId: String?,
        continuousSteamId: String?
    ): TitleMetadata? {
        // The parent lookup runs inside also, before the null check, and only when the detail
        // fetch succeeded.
        val content = fetchContent(contentId, contentType, isTVOD).dataOrNull()
            ?.also { injectParentContentIfEpisode(it) }
        // Captured after the content and parent fetches, so it marks the time of the play data
        // request.
        val requestTimeStamp = System.currentTimeMillis()
        if (content == null) {
            Logger.e(">>>>>>> Retrieve content metadata is failed")
            return null
        } else {
            Logger.e(">>>>>>> Requesting content metadata")
            val response = fetchTitleMeta(content, requestTimeStamp).dataOrNull()
            val stream = response?.data
            val bcRaw = stream?.raw
            // A caller-supplied stream id takes priority over the one in the response.
            val steamId = continuousSteamId ?: stream?.streamId

            if (bcRaw == null) {
                return null
            }
            return buildPlayContent(
                content,
                trackId,
                bcRaw.toString(),
                steamId,
                requestTimeStamp
            )
        }
    }

    private suspend fun injectParentContentIfEpisode(content: MediaItem2) {
        // Only EPISODE items with a season qualify. The season value is used as the
        // TVSHOW content id.
        content.takeIf { it.type == "EPISODE" && it.season != null }
            ?.let {
                // For example, an episode with season 3 triggers a TVSHOW fetch for id "3". If
                // that fetch fails or returns something that is not Content, parent is overwritten
                // with null.
                val parent = fetchContent(
                    it.season.toString(),
                    "TVSHOW",
                    content.isTvod
                ).dataOrNull() as? Content?
                it.parent = parent
            }
    }

    /**
     * A null trackId becomes an empty string, while playActionSource and requestId are constants
     * here.
     */
    private fun buildPlayContent(
        content: MediaItem2,
        trackId: String?,
        bcRaw: String,
        steamId: String?,
        requestTimeStamp: Long
    ) = TitleMetadata(
        mainTitle = content,
        trackId = trackId.orEmpty(),
        playActionSource = PlayTrigger.PlayButton,
        bcRawData = bcRaw,
        requestTimeStamp = requestTimeStamp,
        streamId = steamId,
        requestId = "requestId"
    )

    private suspend fun fetchContent(contentId: String, contentType: String, isTVOD: Boolean) =
        contentRepository.getContentDetail(contentId, contentType, true, isTVOD, false)

    /**
     * Passes the poster URL, or an empty string when it is null, as the second argument of
     * getPlayData.
     */
    private suspend fun fetchTitleMeta(content: MediaItem2, timeStamp: Long) =
        playRepository.getPlayData(content, content.posterUrl ?: "", timeStamp)

}
