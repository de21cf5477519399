/*
 * Carries one review as Gson maps it from JSON, and lets it pass between Android components as a
 * Parcelable. writeToParcel flattens every field into a Parcel in a fixed order, and
 * ReviewCreator, exposed as CREATOR, rebuilds a Review by reading that same order back. The nested
 * ReviewContent is written and read through its own Parcelable methods behind a presence marker.
 * itemPosition has no SerializedName and defaults to -1.
 */
package review

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

import com.google.gson.annotations.SerializedName

import java.util.Date

data class Review(
    @SerializedName("id") val reviewId: String,
    @SerializedName("reviewer") val reviewer: String? = null,
    @SerializedName("review") val reviewText: String? = null,
    @SerializedName("rating") val rating: Int,
    @SerializedName("helpfulCount") val helpfulCount: Int = 0,
    @SerializedName("hasSpoiler") val hasSpoiler: Boolean = false,
    @SerializedName("reaction") val reaction: String? = null,
    @SerializedName("isMyReview") val myReview: Boolean = false,
    @SerializedName("createdAt") val createdAt: Date? = null,
    @SerializedName("postedAt") val postedAt: Date? = null,
    @SerializedName("content") val content: ReviewContent? = null,
    var itemPosition: Int = -1
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Review(id=" + reviewId + ", reviewer=" + reviewer +
                ", review=" + reviewText + ", rating=" + rating +
                ", helpfulCount=" + helpfulCount + ", hasSpoiler=" + hasSpoiler +
                ", reaction=" + reaction + ", isMyReview=" + myReview +
                ", createdAt=" + createdAt + ", postedAt=" + postedAt +
                ", content=" + content + ", itemPosition=" + itemPosition + ")"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order of these writes is the parcel layout, and createFromParcel reads the same
        // sequence. Adding, removing or reordering a write needs the same change there.
        out.writeString(reviewId)
        out.writeString(reviewer)
        out.writeString(reviewText)
        out.writeInt(rating)
        out.writeInt(helpfulCount)
        // Booleans are written as ints, 1 for true and 0 for false, and the reader treats any
        // nonzero int as true.
        out.writeInt(if (hasSpoiler) 1 else 0)
        out.writeString(reaction)
        out.writeInt(if (myReview) 1 else 0)
        // Dates go through Java serialization, which also carries null, and the reader casts them
        // back to Date?.
        out.writeSerializable(createdAt)
        out.writeSerializable(postedAt)
        // A marker of 0 means no content follows. A marker of 1 is followed by ReviewContent's own
        // fields, which ReviewContent.CREATOR consumes before itemPosition is read.
        if (content == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            content.writeToParcel(out, flags)
        }
        out.writeInt(itemPosition)
    }

    class ReviewCreator : Creator<Review?> {
        override fun createFromParcel(parcel: Parcel): Review {
            // Kotlin evaluates the arguments left to right, so each read takes the next value in
            // the order writeToParcel wrote it. The !! on the first read throws if the string at
            // that position is null.
            return Review(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else ReviewContent.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Review?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<Review?> =
            ReviewCreator()
    }
}
