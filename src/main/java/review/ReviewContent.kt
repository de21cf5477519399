/*
 * Holds the content details attached to a review as Gson maps them from JSON, and makes them
 * Parcelable so they can travel inside a parceled Review. writeToParcel writes three required
 * strings, then two optional strings, then each nullable Int and the optional ContentImages behind
 * a presence marker. ReviewContentCreator, exposed as CREATOR, reads the values back in exactly
 * that order.
 */
package review

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

import app.model.ContentImages

import com.google.gson.annotations.SerializedName

data class ReviewContent(
    @SerializedName("id") val id: String, @SerializedName("title") val title: String,
    @SerializedName("content_type") val type: String,
    @SerializedName("localized_age_rating") val ageRatingLocalized: String?,
    @SerializedName("running_time_friendly") val runningTimeFriendly: String?,
    @SerializedName("seasons") val seasons: Int?,
    @SerializedName("release_year") val releaseYear: Int?,
    @SerializedName("images") val images: ContentImages?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "MyReviewContent(id=" + id + ", title=" + title + ", type=" + type + ", ageRatingLocalized=" + ageRatingLocalized + ", runningTimeFriendly=" + runningTimeFriendly + ", seasons=" + seasons + ", releaseYear=" + releaseYear + ", images=" + images + ")"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The creator reads the first three strings with !!, so the parcel must hold non-null
        // strings at these positions.
        out.writeString(id)
        out.writeString(title)
        out.writeString(type)
        out.writeString(ageRatingLocalized)
        out.writeString(runningTimeFriendly)
        // Nullable values are preceded by a marker: 0 for null, 1 for present
        if (seasons == null) {
            out.writeInt(0)
        } else {
            // For example, seasons = 3 writes 1 and then 3, while null writes only 0. The reader
            // takes a second int only after a nonzero marker.
            out.writeInt(1)
            out.writeInt(seasons)
        }
        if (releaseYear == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(releaseYear)
        }
        if (images == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // ContentImages appends its own fields, and ContentImages.CREATOR must consume exactly
            // those for the reads that follow in Review to line up.
            images.writeToParcel(out, flags)
        }
    }

    class ReviewContentCreator : Creator<ReviewContent?> {
        override fun createFromParcel(parcel: Parcel): ReviewContent {
            // The reads follow the argument order, left to right, and mirror writeToParcel. Each
            // optional value consumes its marker before its payload.
            return ReviewContent(
                parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) ContentImages.CREATOR.createFromParcel(
                    parcel
                ) else null
            )
        }

        override fun newArray(size: Int): Array<ReviewContent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<ReviewContent?> =
            ReviewContentCreator()
    }
}
