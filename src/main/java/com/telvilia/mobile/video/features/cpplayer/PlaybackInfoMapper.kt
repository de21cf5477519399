/*
 * Converts a MediaItem2 into the ContentMeta that the player uses. createPlayInfo is the only
 * public method, and it assembles the result from small private helpers. Those helpers derive the
 * titles, the content rating, the episode info, the tracking metadata and the content attributes.
 * getContentKind drives several of these choices through isEpisode and isSports. The class holds
 * no state, so one instance can map any number of items.
 */
package com.telvilia.mobile.video.features.cpplayer

import app.content2.AgeRating
import app.content2.ContentMeta
import app.content2.CpRating
import app.content2.CpContentAttrs
import app.content2.IntensityLevel
import app.content2.ScheduleInfo
import app.content2.SourceInfo
import app.content2.TrackInfo
import app.content2.TvShowInfo
import app.model.MediaItem2
import app.model.RatingLevels
import app.model.displayNameOrEmpty
import app.model.leagueName
import app.model.isClip
import app.model.isLiveStream

class PlaybackInfoMapper {
    /**
     * The checks run in order and the first substring match wins. For example, "15세" gives Age15,
     * while null or text with none of these numbers gives All.
     */
    private fun mapAgeRating(age: String?): AgeRating {
        return when {
            age == null -> AgeRating.All
            age.contains("7") -> AgeRating.Age7
            age.contains("12") -> AgeRating.Age12
            age.contains("15") -> AgeRating.Age15
            age.contains("18") -> AgeRating.Age18
            age.contains("19") -> AgeRating.Age19
            else -> AgeRating.All
        }
    }

    private fun mapProductType(playContent: MediaItem2): CpContentAttrs.AvailabilityType {
        // Only an exact "TVOD" link gives TVOD. Every other link value, including null, gives VOD.
        return if (playContent.link == "TVOD") CpContentAttrs.AvailabilityType.TVOD
        else CpContentAttrs.AvailabilityType.VOD
    }

    /**
     * Movies get no description. Sports items use backgroundIdValue. Items with analytics get a
     * label built from seasonNumber and viewerCount: season 2, viewerCount 5 and title "Pilot"
     * give "S2E5: Pilot". All other items fall back to displayName.
     */
    private fun buildDisplayTitle(playContent: MediaItem2): String? = when {
        playContent.isMovie() -> null
        isSports(playContent) -> playContent.backgroundIdValue
        playContent.analytics != null -> {
            val season = playContent.seasonNumber
            val episode = playContent.viewerCount
            val title = playContent.backgroundIdValue
            "S${season}E${episode}: $title"
        }
        else -> playContent.displayName
    }

    /**
     * cast.category picks the rating variant, and a null cast or an unknown category gives null.
     * Both the "kmrb" variants take the same seven intensity levels, each parsed on its own, and
     * missing names or numbers become empty strings.
     */
    private fun buildRatingDetail(playContent: MediaItem2): CpRating? {
        val cast = playContent.cast
        val levels: RatingLevels? = cast?.levels
        val legalCpName = cast?.legalCpName ?: ""
        val classificationNumber = cast?.classificationNumber ?: ""
        return when (cast?.category) {
            "kmrb-pre-2020" -> CpRating.Pre2021Rating(
                mapAgeRating(cast?.age),
                parseQualityLevel(levels?.drugs),
                parseQualityLevel(levels?.theme),
                parseQualityLevel(levels?.horror),
                parseQualityLevel(levels?.language),
                parseQualityLevel(levels?.violence),
                parseQualityLevel(levels?.sexAndNudity),
                parseQualityLevel(levels?.imitableBehavior),
                legalCpName,
                classificationNumber
            )

            "broadcasted" -> CpRating.BroadcastRating(
                mapAgeRating(cast?.age),
                cast?.broadcastDate?: "",
                cast?.broadcastChannel?: "",
                legalCpName,
            )
            "self-rating" -> CpRating.SelfRating(
                mapAgeRating(cast?.age)
            )
            "kmrb-2021" -> CpRating.Post2021Rating(
                mapAgeRating(cast?.age),
                parseQualityLevel(levels?.drugs),
                parseQualityLevel(levels?.theme),
                parseQualityLevel(levels?.horror),
                parseQualityLevel(levels?.language),
                parseQualityLevel(levels?.violence),
                parseQualityLevel(levels?.sexAndNudity),
                parseQualityLevel(levels?.imitableBehavior),
                legalCpName,
                classificationNumber
            )

            else -> null
        }
    }

    /**
     * Episodes prefer the title from analytics, and sports prefer name. Both fall back to
     * backgroundIdValue, which is the only source for all other kinds.
     */
    private fun buildContentTitle(playContent: MediaItem2): String? = when {
        isEpisode(playContent) -> {
            playContent.analytics?.backgroundIdValue ?: playContent.backgroundIdValue
        }

        isSports(playContent) -> {
            playContent.name ?: playContent.backgroundIdValue
        }
        else -> playContent.backgroundIdValue
    }

    private fun buildMetadata(playContent: MediaItem2): TrackInfo {

        return TrackInfo(
            subType = playContent.description,
            category = playContent.label,
            airingChannel = playContent.episodeTitle,
            league = playContent.leagueName,
            tagLabels = playContent.teams?.map { it.label }
        )
    }

    /**
     * Returns null unless season, seasonNumber, viewerCount and the analytics title are all
     * present. The season value goes into the result through its toString.
     */
    private fun buildEpisodeInfo(playContent: MediaItem2): TvShowInfo? {

        val sports = playContent.season ?: return null
        val seasonNumber = playContent.seasonNumber ?: return null
        val episodeNumber = playContent.viewerCount ?: return null
        val title = playContent.analytics?.backgroundIdValue ?: return null

        return TvShowInfo(
            sports.toString(), title, seasonNumber, episodeNumber,
            playContent.streamTypeRaw,
            playContent.analytics?.stringFormats?.season?.one
        )
    }

    /**
     * The category type comes from both label and kind, and isEpisode, isSports and createPlayInfo
     * all call this method.
     */
    private fun getContentKind(playContent: MediaItem2): CpContentAttrs.CategoryType =
        CpContentAttrs.CategoryType.fromCategoryOrType(playContent.label, playContent.kind)

    private fun getBroadcastType(playContent: MediaItem2): CpContentAttrs.ContentType {
        // Live-stream content is reported as live, and everything else as VOD.
        return if(playContent.isLiveStream)
            CpContentAttrs.ContentType.LIVE
        else CpContentAttrs.ContentType.VOD
    }

    /**
     * Returns STREAMING for every item, whatever its content.
     */
    private fun getStreamType(playContent: MediaItem2): CpContentAttrs.TransferType {
        return CpContentAttrs.TransferType.STREAMING
    }

    private fun isEpisode(playContent: MediaItem2)
            : Boolean =
        getContentKind(playContent) == CpContentAttrs.CategoryType.EPISODE

    private fun isSports(playContent: MediaItem2): Boolean =
        getContentKind(playContent) == CpContentAttrs.CategoryType.SPORTS

    /**
     * Matching ignores case, so "high" and "HIGH" both give HIGH. A null, empty or unrecognized
     * value gives NONE.
     */
    private fun parseQualityLevel(str: String?): IntensityLevel {
        if (!str.isNullOrEmpty()) {
            return when {
                str.equals("NONE", ignoreCase = true) -> IntensityLevel.NONE
                str.equals("LOW", ignoreCase = true) -> IntensityLevel.LOW
                str.equals("NORMAL", ignoreCase = true) -> IntensityLevel.NORMAL
                str.equals("SOMEWHAT_HIGH", ignoreCase = true) -> IntensityLevel.SOMEWHAT_HIGH
                str.equals("HIGH", ignoreCase = true) -> IntensityLevel.HIGH
                str.equals("VERY_HIGH", ignoreCase = true) -> IntensityLevel.VERY_HIGH
                else -> IntensityLevel.NONE
            }
        }
        return IntensityLevel.NONE
    }

    /**
     * sourceType is lowercased, so "HOME" becomes "home", while sourceAction is passed through
     * unchanged. parentId becomes an empty string when analytics or its id is missing.
     * startPosition is not passed into the result.
     */
    fun createPlayInfo(
        playContent: MediaItem2,
        sourceType: String,
        sourceAction: String,
        startPosition: Int = 0
    ): ContentMeta = ContentMeta(
        id = playContent.backgroundId,
        videoId = playContent.displayNameOrEmpty,
        dealCode = playContent.slugValue,
        region = playContent.title,
        type = playContent.kind,
        title = buildContentTitle(playContent).orEmpty(),
        description = buildDisplayTitle(playContent),
        rating = buildRatingDetail(playContent),
        cpContentAttrs = CpContentAttrs(
            contentType = getBroadcastType(playContent),
            transferType = getStreamType(playContent),
            categoryType = getContentKind(playContent),
            availabilityType = mapProductType(playContent),

            ),
        sourceInfo = SourceInfo(type = sourceType.lowercase(), action = sourceAction),
        chatInfo = playContent.ratings?.channelUrl,
        scheduleInfo = ScheduleInfo(
            startAt = playContent.releaseDate,
            endAt = playContent.expiry,
            vodAvailableAt = playContent.airDate
        ),
        trackInfo = buildMetadata(playContent),
        tvShowInfo = buildEpisodeInfo(playContent),
        subType = playContent.description,
        parentId = playContent.analytics?.backgroundId?: "",
        season = playContent.seasonNumber,
        episode = playContent.viewerCount,
        isTrailerMode = playContent.isClip,
    )
}
