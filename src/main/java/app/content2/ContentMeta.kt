/*
 * Holds the metadata for one playable content item: identifiers, descriptive text, rating,
 * attribute flags, and source and track info, plus optional schedule, show and preload playback
 * details. Only startPosition can be changed after construction.
 */
package app.content2

import java.util.UUID

/**
 * Each construction without a streamId draws a fresh random UUID, while copy() keeps the existing
 * one; because startPosition is a constructor property, changing it alters equals and hashCode.
 */
data class ContentMeta(
        val id: String,
        val videoId: String,
        val dealCode: String?,
        val region: String?,
        val type: String,
        val title: String,
        val description: String?,
        val rating: CpRating?,
        val cpContentAttrs: CpContentAttrs,
        val sourceInfo: SourceInfo,
        val chatInfo: String? = null,
        val scheduleInfo: ScheduleInfo? = null,
        val tvShowInfo: TvShowInfo? = null,
        val trackInfo: TrackInfo,
        val preloadPlaybackInfo: PlaybackInfo? = null,
        val streamId: String = UUID.randomUUID().toString(),
        val subType: String? = null,
        val parentId: String? = null,
        val season: Int? = null,
        val episode: Int? = null,
        val isTrailerMode: Boolean = false,
        var startPosition: Int = 0
) {
    /**
     * Prints every property under the CpContentMeta label.
     */
    override fun toString(): String {
        return "CpContentMeta(id=$id, videoId=$videoId, dealCode=$dealCode, region=$region, type=$type" +
                ", title=$title, description=$description, rating=$rating, cpContentAttrs=$cpContentAttrs" +
                ", sourceInfo=$sourceInfo, chatInfo=$chatInfo, scheduleInfo=$scheduleInfo, tvShowInfo=$tvShowInfo" +
                ", trackInfo=$trackInfo, preloadPlaybackInfo=$preloadPlaybackInfo, streamId=$streamId" +
                ", subType=$subType, parentId=$parentId, season=$season, episode=$episode" +
                ", isTrailerMode=$isTrailerMode, startPosition=$startPosition)"
    }
}
