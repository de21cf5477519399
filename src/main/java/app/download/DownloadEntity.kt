/*
 * Describes one downloaded video as a Room table row, keyed by the pair of item id and profile id,
 * so the same item can be stored once for each profile. Constructor properties map to columns,
 * mostly with explicit snake_case names. The hand-written equals, hashCode and toString all walk
 * the same 41 properties in declaration order. Two instances are therefore equal only when every
 * stored value matches, not just the key. When a property is added, it has to go into all three
 * methods and into the constructor.
 */
package app.download

import androidx.room.ColumnInfo
import androidx.room.Entity
import app.model.ContentRating
import app.model.RatingLevels
import com.google.gson.annotations.SerializedName
import java.util.Date

@Entity(primaryKeys = ["id", "profile_id"])
class DownloadEntity(
        @ColumnInfo(name = "id") val id: String,
        @ColumnInfo(name = "profile_id") val profileId: String,
        @ColumnInfo(name = "profile_type") val profileType: String,
        @ColumnInfo() val videoId: String,
        @ColumnInfo(name = "stream_id") val streamId: String? = null,
        @ColumnInfo(name = "bc_video_id") val brightcoveVideoId: String,
        @ColumnInfo(name = "title") val title: String,
        @ColumnInfo(name = "title_canonical") val titleCanonical: String?,
        @ColumnInfo(name = "region") val region: String,
        @ColumnInfo(name = "description") val description: String = "",
        @ColumnInfo(name = "short_description") val shortDescription: String = "",
        @ColumnInfo(name = "language") val language: String = "",
        @ColumnInfo(name = "audio") val audio: String = "",
        @ColumnInfo(name = "type") val type: String,
        @ColumnInfo(name = "subType") val subType: String?,
        @ColumnInfo(name = "availability") val availability: String,
        @ColumnInfo(name = "image_url") val image: String,
        val ageRating: String?,
        @SerializedName("releaseYear") val releaseYear: Int = 0,
        @SerializedName("contentRating") val contentRating: String?,
        @SerializedName("rating_levels") val ratingLevels: RatingLevels?,
        @SerializedName("running_time") val runningTime: Long = 0,
        @SerializedName("running_time_player") val runningTimePlayer: String? = null,
        @SerializedName("running_time_friendly") val runningTimeFriendly: String? = null,

        @ColumnInfo(name = "seasons") val seasons: Int? = null,
        @ColumnInfo(name = "season_list") val seasonList: List<Int>?,
        @ColumnInfo(name = "parent_id") val parentId: String? = null,
        @ColumnInfo(name = "season") val season: Int? = null,
        @ColumnInfo(name = "episode") val episode: Int? = null,
        @ColumnInfo(name = "size_estimation") val sizeEstimation: Long = 0,

        @ColumnInfo(name = "download_date") val downloadDate: Date? = null,
        @ColumnInfo(name = "expiry_date") val expiryDate: Date? = Date(),

        @ColumnInfo(name = "playback_start_time") val playbackStartTime: Date? = null,
        @ColumnInfo(name = "playback_expiry_duration") val playbackExpiryDuration: Long = 0,

        @ColumnInfo(name = "created_at", defaultValue = "CURRENT_TIMESTAMP") val createdAt: Date? = Date(),

        @ColumnInfo(name = "deal_id") val dealId: String? = null,

        @ColumnInfo(name = "renew_count", defaultValue = "0") var renewCount: Int,
        @ColumnInfo(name = "video_quality_id") var videoQualityId: Int?,
        @ColumnInfo(name = "aspect_ratio") var aspectRatio: String?,
        @ColumnInfo(name = "rating") var rating: ContentRating?,
        @ColumnInfo(name = "category") var category: String?
        ) {

    // Compares by value across every property, including the mutable ones, so a row re-read after
    // a renewCount change is not equal to the copy held before it.
    override fun equals(other: Any?): Boolean {
        // Same-reference check first, so comparing an instance with itself skips the 41 field
        // comparisons.
        if (this === other) return true

        // The is-check rejects null and other types, and it smart-casts other so that its
        // properties can be read below.
        if (other !is DownloadEntity) return false

        // Kotlin != on nullable values calls equals and treats two nulls as equal, so an absent
        // streamId on both sides still matches. Dates compare by their millisecond value.
        if (id != other.id) return false
        if (profileId != other.profileId) return false
        if (profileType != other.profileType) return false
        if (videoId != other.videoId) return false
        if (streamId != other.streamId) return false
        if (brightcoveVideoId != other.brightcoveVideoId) return false
        if (title != other.title) return false
        if (titleCanonical != other.titleCanonical) return false
        if (region != other.region) return false
        if (description != other.description) return false
        if (shortDescription != other.shortDescription) return false
        if (language != other.language) return false
        if (audio != other.audio) return false
        if (type != other.type) return false
        if (subType != other.subType) return false
        if (availability != other.availability) return false
        if (image != other.image) return false
        if (ageRating != other.ageRating) return false
        if (releaseYear != other.releaseYear) return false
        if (contentRating != other.contentRating) return false
        if (ratingLevels != other.ratingLevels) return false
        if (runningTime != other.runningTime) return false
        if (runningTimePlayer != other.runningTimePlayer) return false
        if (runningTimeFriendly != other.runningTimeFriendly) return false
        if (seasons != other.seasons) return false
        if (seasonList != other.seasonList) return false
        if (parentId != other.parentId) return false
        if (season != other.season) return false
        if (episode != other.episode) return false
        if (sizeEstimation != other.sizeEstimation) return false
        if (downloadDate != other.downloadDate) return false
        // expiryDate and createdAt default to Date() at construction, so two otherwise identical
        // instances built at different moments without these arguments compare unequal.
        if (expiryDate != other.expiryDate) return false
        if (playbackStartTime != other.playbackStartTime) return false
        if (playbackExpiryDuration != other.playbackExpiryDuration) return false
        if (createdAt != other.createdAt) return false
        if (dealId != other.dealId) return false
        if (renewCount != other.renewCount) return false
        if (videoQualityId != other.videoQualityId) return false
        if (aspectRatio != other.aspectRatio) return false
        if (rating != other.rating) return false
        if (category != other.category) return false

        // Reached only when all 41 comparisons pass.
        return true
    }

    // Folds each property into a running Int with multiplier 31, in the same order and over the
    // same properties as equals, so equal instances always get equal hashes. Because the var
    // properties feed the hash, an instance must not be mutated while it is held in a hash-based
    // set or used as a map key.
    override fun hashCode(): Int {
        // Worked start: if id.hashCode() were 1 and profileId.hashCode() were 2, the result after
        // the next line would be 31 * 1 + 2 = 33. Overflow simply wraps, which is harmless for a
        // hash.
        var result = id.hashCode()
        result = 31 * result + profileId.hashCode()
        result = 31 * result + profileType.hashCode()
        result = 31 * result + videoId.hashCode()
        // A null property contributes 0. This matches equals, where two nulls count as equal.
        result = 31 * result + (streamId?.hashCode() ?: 0)
        result = 31 * result + brightcoveVideoId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (titleCanonical?.hashCode() ?: 0)
        result = 31 * result + region.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + shortDescription.hashCode()
        result = 31 * result + language.hashCode()
        result = 31 * result + audio.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (subType?.hashCode() ?: 0)
        result = 31 * result + availability.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + (ageRating?.hashCode() ?: 0)
        // An Int's hash is the value itself, so the release year is added directly. A default year
        // of 0 adds nothing beyond the multiply.
        result = 31 * result + releaseYear
        result = 31 * result + (contentRating?.hashCode() ?: 0)
        result = 31 * result + (ratingLevels?.hashCode() ?: 0)
        // Long.hashCode XORs the high and low 32 bits, so large running times still spread across
        // the Int range.
        result = 31 * result + runningTime.hashCode()
        result = 31 * result + (runningTimePlayer?.hashCode() ?: 0)
        result = 31 * result + (runningTimeFriendly?.hashCode() ?: 0)
        result = 31 * result + (seasons?.hashCode() ?: 0)
        result = 31 * result + (seasonList?.hashCode() ?: 0)
        result = 31 * result + (parentId?.hashCode() ?: 0)
        result = 31 * result + (season?.hashCode() ?: 0)
        result = 31 * result + (episode?.hashCode() ?: 0)
        result = 31 * result + sizeEstimation.hashCode()
        result = 31 * result + (downloadDate?.hashCode() ?: 0)
        result = 31 * result + (expiryDate?.hashCode() ?: 0)
        result = 31 * result + (playbackStartTime?.hashCode() ?: 0)
        result = 31 * result + playbackExpiryDuration.hashCode()
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (dealId?.hashCode() ?: 0)
        // renewCount is a non-null Int and is added directly, like releaseYear.
        result = 31 * result + renewCount
        result = 31 * result + (videoQualityId?.hashCode() ?: 0)
        result = 31 * result + (aspectRatio?.hashCode() ?: 0)
        result = 31 * result + (rating?.hashCode() ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        return result
    }

    // Lists every property in declaration order. Dates use java.util.Date's own text form, and
    // nullable values print as null. The output includes the full description text, so it can get
    // long in logs.
    override fun toString(): String {
        return "DownloadEntity(id=$id, profileId=$profileId, profileType=$profileType, videoId=$videoId, streamId=$streamId, brightcoveVideoId=$brightcoveVideoId, title=$title, titleCanonical=$titleCanonical, region=$region, description=$description, shortDescription=$shortDescription, language=$language, audio=$audio, type=$type, subType=$subType, availability=$availability, image=$image, ageRating=$ageRating, releaseYear=$releaseYear, contentRating=$contentRating, ratingLevels=$ratingLevels, runningTime=$runningTime, runningTimePlayer=$runningTimePlayer, runningTimeFriendly=$runningTimeFriendly, seasons=$seasons, seasonList=$seasonList, parentId=$parentId, season=$season, episode=$episode, sizeEstimation=$sizeEstimation, downloadDate=$downloadDate, expiryDate=$expiryDate, playbackStartTime=$playbackStartTime, playbackExpiryDuration=$playbackExpiryDuration, createdAt=$createdAt, dealId=$dealId, renewCount=$renewCount, videoQualityId=$videoQualityId, aspectRatio=$aspectRatio, rating=$rating, category=$category)"
    }


}
