/*
 * Holds content metadata parsed by Gson from the named JSON keys, compares by value, and moves
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * agree field by field. Each nullable non-string field is preceded by an int flag, 0 for null and
 * 1 for present. The string is written directly. The nested rating, autoplay and rating-summary
 * objects write themselves inline into the same parcel, so their own read order must match their
 * write order too.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import review.UserRatingSummary

/**
 * All properties are read-only, and the last two default to null so callers may leave them out.
 */
class ContentMeta(
        @SerializedName("releaseYear")
        val releaseYear: Int?,
        @SerializedName("contentRating")
        val contentRating: String?,
        @SerializedName("rating_levels")
        val ratingLevels: RatingLevels?,
        @SerializedName("autoplay")
        val autoPlayTrailerMeta: AutoPlayTrailerMeta? = null,
        @SerializedName("user_rating_summary")
        val userRatingSummary: UserRatingSummary? = null) : Parcelable {
    /**
     * Two instances are equal when all five properties match by equals, and a null matches only a
     * null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentMeta) return false
        if (releaseYear != other.releaseYear) return false
        if (contentRating != other.contentRating) return false
        if (ratingLevels != other.ratingLevels) return false
        if (autoPlayTrailerMeta != other.autoPlayTrailerMeta) return false
        if (userRatingSummary != other.userRatingSummary) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields together with multiplier 31, with null counting as 0. For example,
        // releaseYear 2020 with every other field null gives 2020 * 31^4 = 1865512420.
        var result = releaseYear?.hashCode() ?: 0
        result = 31 * result + (contentRating?.hashCode() ?: 0)
        result = 31 * result + (ratingLevels?.hashCode() ?: 0)
        result = 31 * result + (autoPlayTrailerMeta?.hashCode() ?: 0)
        result = 31 * result + (userRatingSummary?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ContentMeta(releaseYear=$releaseYear, contentRating=$contentRating, ratingLevels=$ratingLevels, autoPlayTrailerMeta=$autoPlayTrailerMeta, userRatingSummary=$userRatingSummary)"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ContentMeta> = object : Parcelable.Creator<ContentMeta> {
            override fun createFromParcel(source: Parcel): ContentMeta {
                // Kotlin evaluates these arguments left to right, so each flag is read just before
                // its value, in the order writeToParcel wrote them. A flag of 0 skips the value
                // entirely.
                return ContentMeta(
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readString(),
                        if (source.readInt() == 0) null else RatingLevels.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else AutoPlayTrailerMeta.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else UserRatingSummary.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<ContentMeta?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For null this writes flag 0 alone, otherwise flag 1 and then the year. For example, 2020
        // becomes the ints 1 and 2020.
        if (releaseYear == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(releaseYear)
        }
        // writeString stores null itself, so contentRating needs no separate flag.
        dest.writeString(contentRating)
        if (ratingLevels == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ratingLevels.writeToParcel(dest, flags)
        }
        if (autoPlayTrailerMeta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            autoPlayTrailerMeta.writeToParcel(dest, flags)
        }
        if (userRatingSummary == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            userRatingSummary.writeToParcel(dest, flags)
        }
    }
}
