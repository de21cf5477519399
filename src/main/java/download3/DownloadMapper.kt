/*
 * Converts between stored download records and in-app download items. toEntity flattens a Content
 * plus download settings into one DownloadEntity, keeping a single language, audio and image, with
 * missing strings stored as empty and missing numbers as zero. toItem rebuilds a Content from that
 * record and wraps it in a DownloadItem, and toItems does this for a list with one shared parent.
 * The round trip is not exact: saved defaults come back as real values, e.g. a null runningTime
 * returns as 0.
 */
package download3

import app.download.DownloadEntity
import app.model.Content
import app.model.ContentImage
import app.model.ContentImages
import app.model.ContentMeta
import app.ticket2.DownloadItem
import java.util.Date

/**
 * DownloadEntity ↔ Download 변환 매퍼
 */
object DownloadMapper {

    /**
     * Reverse of toEntity, but lossy: the entity holds one image, so every image slot gets that
     * URL. Tags come back null.
     */
    fun toItem(downloadEntity: DownloadEntity, parentContent: Content? = null): DownloadItem {
        // Bare names here read the entity's properties. Several fields change names on the way:
        // dealId to dealCode, brightcoveVideoId to assetId, expiryDate to expiry,
        // playbackStartTime to playbackDate and videoQualityId to videoQuality, so keep these
        // pairs in mind when adding fields. parentContent is not kept in the entity and is
        // attached only as passed.
        return with(downloadEntity) {
            // A stored item counts as downloadable, not streamable. An empty stored language or
            // audio still yields a one-element list, e.g. [""].
            DownloadItem(
                title = Content(
                    id = id,
                    title = title,
                    titleCanonical = titleCanonical,
                    region = region,
                    description = description,
                    shortDescription = shortDescription,
                    languages = listOfNotNull(language),
                    audios = listOfNotNull(audio),
                    type = type,
                    subType = subType ?: "",
                    availability = availability,
                    images = ContentImages(
                        poster = ContentImage(url = image),
                        background = ContentImage(url = image),
                        storyArt = ContentImage(url = image),
                        hero = ContentImage(url = image),
                        logo = ContentImage(url = image)
                    ),
                    ageRating = ageRating,
                    dealCode = dealId,
                    rating = rating,
                    meta = ContentMeta(
                        releaseYear = releaseYear,
                        contentRating = contentRating,
                        ratingLevels = ratingLevels,
                    ),
                    tags = null,
                    streamable = false,
                    downloadable = true,
                    runningTime = runningTime,
                    runningTimePlayer = runningTimePlayer,
                    runningTimeFriendly = runningTimeFriendly,
                    assetId = brightcoveVideoId,
                    seasons = seasons,
                    seasonList = seasonList,
                    parentId = parentId,
                    season = season,
                    episode = episode,
                    parent = parentContent,
                ),
                videoId = videoId,
                streamId = streamId,
                sizeEstimation = sizeEstimation,
                downloadDate = downloadDate,
                expiry = expiryDate,
                playbackDate = playbackStartTime,
                playbackExpiryDuration = playbackExpiryDuration,
                renewCount = renewCount,
                videoQuality = videoQualityId,
                aspectRatio = aspectRatio,
            )
        }
    }

    /**
     * A null list yields a new empty ArrayList rather than null. Every item gets the same
     * parentContent, e.g. two entities with parent P give two items whose title.parent is P.
     */
    fun toItems(downloadEntities: List<DownloadEntity>?, parentContent: Content?): List<DownloadItem> {
        return downloadEntities?.map { toItem(it, parentContent) } ?: ArrayList()
    }

    /**
     * Content → DownloadEntity 변환
     *
     * @param downloadContent 변환할 컨텐츠
     * @param profileId 프로필 ID
     * @param profileType 프로필 타입
     * @param videoId 비디오 ID
     * @param streamId 스트림 ID
     * @param selectedLanguage 선택된 언어 (null인 경우 첫 번째 언어 사용)
     * @param selectedAudio 선택된 오디오 언어 (null인 경우 첫 번째 오디오 사용)
     */
    fun toEntity(
        downloadContent: Content,
        profileId: String,
        profileType: String,
        videoId: String,
        streamId: String? = null,
        selectedLanguage: String? = null,
        selectedAudio: String? = null,
        sizeEstimation: Long = 0L,
        downloadDate: Date? = null,
        expiry: Date? = null,
        playbackExpiryDuration: Long = 0L,
        renewCount: Int,
        videoQuality: Int? = null,
        aspectRatio: String? = null,
    ): DownloadEntity {
        // Inside with, a parameter takes precedence over any Content property of the same name, so
        // videoId, streamId and the other arguments are what gets stored. Unshadowed names such as
        // title and region come from the Content.
        return with(downloadContent) {
            // Language falls back from the selected value to the first listed language, then to an
            // empty string, e.g. null with languages [ko, en] stores ko. A selected value is
            // stored even if it is not in the list, and audio works the same way. category is
            // copied out of rating and is null when rating is null.
            DownloadEntity(
                id = id,
                profileId = profileId,
                profileType = profileType,
                videoId = videoId,
                streamId = streamId,
                shortDescription = shortDescription ?: "",
                dealId = dealCode,
                brightcoveVideoId = assetId ?: "",
                title = title,
                titleCanonical = titleCanonical ?: "",
                region = region ?: "",
                language = selectedLanguage ?: languages?.firstOrNull() ?: "",
                audio = selectedAudio ?: audios?.firstOrNull() ?: "",
                type = type,
                subType = subType,
                availability = availability ?: "",
                description = description ?: "",
                // Episodes use the story art image, everything else the background image
                image = if (type == "EPISODE") {
                    // A missing story art URL gives an empty image, not the background one, e.g.
                    // an EPISODE with only a background URL stores an empty string. The type check
                    // is exact, so lowercase episode takes the other branch.
                    images?.storyArt?.url
                } else {
                    // Non-episodes use the background URL, also falling back to an empty string.
                    images?.background?.url
                } ?: "",
                ageRating = ageRating,
                releaseYear = meta?.releaseYear ?: 0,
                contentRating = meta?.contentRating,
                ratingLevels = meta?.ratingLevels,
                runningTime = runningTime ?: 0L,
                runningTimePlayer = runningTimePlayer,
                runningTimeFriendly = runningTimeFriendly,
                seasons = seasons,
                seasonList = seasonList,
                parentId = parentId,
                season = season,
                episode = episode,
                sizeEstimation = sizeEstimation,
                downloadDate = downloadDate,
                expiryDate = expiry,
                playbackExpiryDuration = playbackExpiryDuration,
                renewCount = renewCount,
                videoQualityId = videoQuality,
                aspectRatio = aspectRatio,
                rating = rating,
                category = rating?.category,
            )
        }
    }
}
