/*
 * Implements PlayerRepository by turning player requests into calls on the content, play and
 * settings repositories, then mapping their ApiResult outcomes into player models. Lookups for
 * resume position, next episode, recommendations and episode ids mostly fall back to null or 0
 * when a request is not a Success, while getContentMeta and getPlaybackInfo return kotlin Result
 * failures instead. Playback info runs from a play request chosen by category, to the raw JSON of
 * a Play, to BcRawConverter, which reads sources, a preview thumbnail and cue points. Overlay,
 * preroll and streaming settings pass straight through to the injected collaborators, and the
 * class keeps no state beyond them.
 */
package com.telvilia.mobile.video.features.cpplayer

import app.auth.ContentRepository
import app.auth.PlayRepository
import app.auth.RemoteConfigRepository
import app.brightcove.convert.BcRawConverter
import app.config.PrerollManager
import app.config.ProfileSettings
import app.content.DataListWithTrackId
import app.content.Response
import app.content2.ContentMeta
import app.content2.CpContentAttrs
import app.content2.CpOverlay
import app.content2.NextEpisodeContent
import app.content2.PlaybackInfo
import app.content2.RecommendationBadge
import app.content2.TextWithColor
import app.content2.Tier
import app.zenlevel.Result as ApiResult
import app.model.BadgePostprocessGuide
import app.model.Content
import app.model.ExperimentalBadgeGroups
import app.model.MediaItem2
import app.model.PersonalizeData
import app.model.Play
import app.player.PlayerRepository
import app.util.orIfEmpty
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.StateFlow
import player.live.LiveEventSource

class CpRepositoryImpl(
    private val contentRepository: ContentRepository,
    private val playRepository: PlayRepository,
    private val liveStatusObserver: LiveEventSource,
    private val settingsManager: ProfileSettings,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val prerollManager: PrerollManager
) : PlayerRepository {
    /**
     * Resume position for a show episode, read from its episode detail. A finished episode
     * (endOfMovie true) and a missing detail both give 0, so playback starts over; for example,
     * position 120 with endOfMovie false returns 120.
     */
    private suspend fun getLastWatchedPosition(contentId: String, season: Int, episode: Int): Int {
        val episodeDetail = contentRepository.getEpisodeDetail(contentId, season, episode)
        return episodeDetail?.let {
            if (it.endOfMovie) {
                0
            } else {
                it.position
            }
        } ?: 0
    }

    /**
     * Resume position for content without show info, read from personalized data. Any non-Success
     * result or a finished watch yields 0.
     */
    private suspend fun getLastWatchedPosition(
        contentId: String,
        parentId: String?,
        type: String,
        isTvodContent: Boolean
    ): Int {
        val personalizedData =
            contentRepository.getPersonalizedData(contentId, parentId, type, isTvodContent)
        return if (personalizedData is ApiResult.Success) {
            val data: PersonalizeData = personalizedData.data
            if (data.endOfMovie) {
                0
            } else {
                data.position
            }
        } else {
            0
        }
    }

    /**
     * Loads the parent show with the fixed type "TVSHOW". Returns null for a null or blank id, a
     * failed request, or success data that is not a Content.
     */
    private suspend fun getParentContent(parentId: String?): Content? {
        return if (parentId.isNullOrBlank()) {
            null
        } else {
            val contentDetail = contentRepository.getContentDetail(parentId, "TVSHOW")
            if (contentDetail is ApiResult.Success) {
                val detailData: Any = contentDetail.data
                if (detailData is Content)
                    detailData
                else null
            } else null
        }
    }

    /**
     * Picks the overload by whether tvShowInfo is present. If it is, its season and episode go
     * through episode detail; otherwise personalized data is used, with the TVOD flag taken from
     * the content attributes.
     */
    override suspend fun getLastWatchedPosition(cpContentMeta: ContentMeta): Int {
        return if (cpContentMeta.tvShowInfo != null) {
            getLastWatchedPosition(cpContentMeta.id, cpContentMeta.tvShowInfo.season, cpContentMeta.tvShowInfo.episode)
        } else {
            getLastWatchedPosition(
                cpContentMeta.id,
                cpContentMeta.parentId,
                cpContentMeta.type,
                cpContentMeta.cpContentAttrs.isTvod()
            )
        }
    }

    /**
     * Builds the next-episode card. The image goes through orIfEmpty with the story art URL first
     * and the background URL as fallback, and null view count, name or image become empty strings.
     * Returns null when the request fails.
     */
    override suspend fun getNextEpisode(currentEpisodeId: String): NextEpisodeContent? {
        val nextEpisode = contentRepository.getNextEpisode(currentEpisodeId)
        return if (nextEpisode is ApiResult.Success) {
            val episode: Content = nextEpisode.data
            val slotImageUrl: String? =
                episode.player?.storyArt?.url.orIfEmpty(episode.player?.background?.url)
            NextEpisodeContent(
                episode.backgroundId,
                episode.backgroundIdValue,
                episode.kind,
                episode.viewCount ?: "",
                episode.displayName ?: "",
                slotImageUrl ?: "",
            )
        } else {
            null
        }
    }

    override suspend fun getContentMeta(
        contentId: String,
        contentType: String
    ): Result<ContentMeta> {
        return when (val result = contentRepository.getContentDetail(contentId, contentType)) {
            is ApiResult.Success -> {
                // The success data is cast to MediaItem2 without a check, so a different type
                // throws ClassCastException instead of returning a failure.
                val data = result.data as MediaItem2
                // Only episodes get a parent attached. A blank parent id leaves the parent null.
                if(data.kind == "EPISODE"){
                    val parentContent = getParentContent(data.parentId)
                    data.parent = parentContent
                }
                // A new PlaybackInfoMapper is created on each call, and the source type and action
                // passed to it are the same fixed strings for every request.
                Result.success(
                    PlaybackInfoMapper().createPlayInfo(
                        playContent = data,
                        sourceType = "player",
                        sourceAction = "action",
                    )
                )
            }

            is ApiResult.Error -> Result.failure(Exception(result.errorInfo.message))
            else -> Result.failure(IllegalStateException())
        }
    }

    /**
     * Maps each related item into a card, in the order returned. A non-Success result yields null,
     * while a Success with no items yields an empty list.
     */
    override suspend fun getRecommendationContents(currentEpisodeId: String): List<NextEpisodeContent>? {
        val contentVideos = contentRepository.getRelatedContent(currentEpisodeId, 1, 8, "")
        return if (contentVideos is ApiResult.Success) {
            ArrayList<NextEpisodeContent>().apply {
                for (content in (contentVideos.data as DataListWithTrackId).data) {
                    val slotImageUrl: String? =
                        content.player?.background?.url.orIfEmpty(content.player?.storyArt?.url)
                    // The image passes through orIfEmpty twice, in the order background, then
                    // story art, then poster.
                    val imageUrl: String? =
                        slotImageUrl.orIfEmpty(content.player?.poster?.url)
                    // Badges come from the playback settings for the feed-poster context, keyed by
                    // badgeKey. A missing position or url becomes an empty string, and the list is
                    // null when the settings or their badges are null.
                    val imageBadges: List<Pair<String, String>>? =
                        settingsManager.getPlaybackSettings()?.getImageBadges(
                            content.badgeKey,
                            BadgePostprocessGuide.BadgeGuide.BadgeContext.FEED_POSTER
                        )
                            ?.map { Pair(it.position ?: "", it.url ?: "") }
                    // This when is used as an expression and has no else branch, so it must cover
                    // every value getThemeMode can return. The three experiment group keys map to
                    // Tier A, B and C.
                    val experimentGroup: Tier =
                        when (settingsManager.getThemeMode()) {
                            ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_A -> Tier.A
                            ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_B -> Tier.B
                            ExperimentalBadgeGroups.ExperimentGroup.KEY_GROUP_C -> Tier.C
                        }
                    // The live-state badge is always built. Without liveState it holds a null
                    // color and null text.
                    val liveStateBadge: RecommendationBadge =
                        RecommendationBadge(
                            content.liveState?.backgroundColor,
                            content.liveState?.text?.map { TextWithColor(it.text, it.color) })
                    // Each actor becomes its own badge, and the list is null when the content has
                    // no actors.
                    val actorsBadge: List<RecommendationBadge>? = content.actors?.map { actor ->
                        RecommendationBadge(
                            actor.backgroundColor,
                            actor.text?.map { TextWithColor(it.text, it.color) })
                    }
                    add(
                        NextEpisodeContent(
                            content.backgroundId,
                            content.backgroundIdValue,
                            content.kind,
                            content.viewCount ?: "",
                            content.displayName ?: "",
                            imageUrl ?: "",
                            imageBadges,
                            experimentGroup,
                            liveStateBadge,
                            actorsBadge,
                            content.streamable
                        )
                    )
                }
            }
        } else {
            null
        }
    }

    /**
     * Returns the episode id from the personalized show data, or null when the request fails.
     */
    override suspend fun getPersonalizedEpisodeId(parentId: String): String? {
        val result = contentRepository.getPersonalizeTvShow(parentId)
        return if (result is ApiResult.Success) {
            result.data.getPersonalizeData().episodeId
        } else {
            null
        }
    }

    /**
     * Asks for season 1, page 1, one item per page, so the result is the first returned episode's
     * id, or null when the page is empty or the request fails. The channel flag comes from the
     * autoplay-next setting.
     */
    override suspend fun getTvShowEpisodes(parentId: String): String? {
        val result = contentRepository.getPagedTvShowEpisodes(
            parentId = parentId,
            season = 1,
            page = 1,
            perPage = 1,
            isChannelEnabled = settingsManager.isAutoplayNextEnabled()
        )
        return if (result is ApiResult.Success) {
            result.data.data.firstOrNull()?.backgroundId
        } else {
            null
        }
    }


    override suspend fun getPlaybackInfo(
        contentId: String,
        videoId: String,
        dealCode: String,
        region: String,
        contentAttrs: CpContentAttrs
    ): Result<PlaybackInfo> {
        // NEWS and SPORTS use the live event call; MOVIE and EPISODE use the same VOD call with
        // Movies and episodes are requested as streamable and downloadable, with no availability
        // or age rating.
        val result = when (contentAttrs.categoryType) {
            // Both live categories share a single live event call, with the video id passed last.
            CpContentAttrs.CategoryType.NEWS,
            CpContentAttrs.CategoryType.SPORTS -> {
                playRepository.getLiveEventPlayData(contentId, dealCode, region, videoId)
            }

            CpContentAttrs.CategoryType.MOVIE -> {
                playRepository
                    .getVodPlayDataForParams(
                        contentId = contentId,
                        brightcoveVideoId = videoId,
                        dealCode = dealCode,
                        region = region,
                        downloadable = true,
                        streamable = true,
                        availability = null,
                        ageRating = null
                    )
            }

            CpContentAttrs.CategoryType.EPISODE -> {
                playRepository
                    .getVodPlayDataForParams(
                        contentId = contentId,
                        brightcoveVideoId = videoId,
                        dealCode = dealCode,
                        region = region,
                        downloadable = true,
                        streamable = true,
                        availability = null,
                        ageRating = null
                    )
            }

            else -> {
                // Categories other than the four named above use the clip call, stamped with the
                // current time in milliseconds.
                playRepository.getClipPlayData(contentId, System.currentTimeMillis())
            }
        }
        if (result is ApiResult.Success) {
            // Success data must be a Response wrapping a Play; any other shape throws
            // ClassCastException here instead of returning a failure.
            val playRequest = result.data as Response<*>
            // A Play whose raw JSON is null ends in an IllegalStateException failure.
            val raw: JsonObject = (playRequest.data as Play).raw ?: return Result.failure(IllegalStateException())
            val sources = BcRawConverter.getSources(raw)
            val One = BcRawConverter.getPreviewThumbnailUrl(raw)
            // LIVE content gets an empty cue point list; all other content reads its cue points
            // from the raw JSON.
            val cuePoint =
                if (contentAttrs.contentType == CpContentAttrs.ContentType.LIVE) emptyList() else
                    BcRawConverter.getCuePoints(raw)
            // A success with no sources skips this return and ends in the IllegalStateException
            // failure below.
            if (sources.isNotEmpty()) {
                return Result.success(
                    PlaybackInfo(
                        sources = sources,
                        HashMap(),
                        thumbnailsTrack = One,
                        cuePointList = cuePoint
                    )
                )
            }
        } else if (result is ApiResult.Error) {
            // An Error result becomes a failure that carries its message.
            return Result.failure(Exception(result.errorInfo.message))
        }
        // Reached when the sources are empty or when the result is neither Success nor Error.
        return Result.failure(IllegalStateException())
    }

    /**
     * The returned flow comes straight from the live event source for this content id.
     */
    override fun observeOverlay(
        contentId: String
    ): StateFlow<CpOverlay> = liveStatusObserver.observeEvents(contentId)

    /**
     * The path comes directly from the preroll manager and may be null.
     */
    override fun getPrerollPath(): String? = prerollManager.getPrerollPath()
    /**
     * Preroll needs both the local intro setting and the remote config flag to be true; either one
     * off disables it.
     */
    override fun isPrerollEnabled(): Boolean =
        settingsManager.isShowIntroEnabled() && remoteConfigRepository.isPlayerPrerollEnabled()

    /**
     * Writes the preference and returns whatever the settings setter returns.
     */
    override fun setWifiOnlyStreaming(value: Boolean) =
        settingsManager.setWifiOnlyStreaming(value)
}
