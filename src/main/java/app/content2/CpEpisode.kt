/*
 * Holds one episode's identifiers, season and episode numbers, title, timing values, optional
 * thumbnail and availability dates, and gives the class hand-written value equality, hashing and a
 * string form. Only position and length are var; every other property is fixed at construction.
 * contentType and parentId are private, but they still take part in equals, hashCode and toString.
 */
package app.content2

import java.util.Date

class CpEpisode(
    val contentId: String,
    private val contentType: String,
    private val parentId: String,
    val season: Int,
    val episode: Int,
    val title: String,
    val duration: Long?,
    var position: Int?,
    var length: Int?,
    val thumbnailUrl: String?,
    val vodAvailableAt: Date?,
    val liveStartAt: Date?,
) {
    /**
     * Compares all twelve properties, including the mutable position and length, so two episodes
     * that are equal now stop being equal once either of those changes. The Date fields compare by
     * their millisecond value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CpEpisode) return false
        if (contentId != other.contentId) return false
        if (contentType != other.contentType) return false
        if (parentId != other.parentId) return false
        if (season != other.season) return false
        if (episode != other.episode) return false
        if (title != other.title) return false
        if (duration != other.duration) return false
        if (position != other.position) return false
        if (length != other.length) return false
        if (thumbnailUrl != other.thumbnailUrl) return false
        if (vodAvailableAt != other.vodAvailableAt) return false
        if (liveStartAt != other.liveStartAt) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next property's hash. A null
        // adds 0, season and episode are added as raw Ints, and any Int overflow wraps around.
        var result = contentId.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + parentId.hashCode()
        result = 31 * result + season
        result = 31 * result + episode
        result = 31 * result + title.hashCode()
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (position?.hashCode() ?: 0)
        result = 31 * result + (length?.hashCode() ?: 0)
        result = 31 * result + (thumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + (vodAvailableAt?.hashCode() ?: 0)
        result = 31 * result + (liveStartAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CpEpisode(contentId=$contentId, contentType=$contentType, parentId=$parentId, season=$season, episode=$episode, title=$title, duration=$duration, position=$position, length=$length, thumbnailUrl=$thumbnailUrl, vodAvailableAt=$vodAvailableAt, liveStartAt=$liveStartAt)"
    }
}
