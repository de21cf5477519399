/*
 * Optional display details for a review's content, written to and read from a Parcel by hand.
 * Strings are written as they are, since Parcel handles null strings itself. Each nullable Int
 * goes as a 1/0 presence flag, followed by the value only when present, so the constructor must
 * read the fields in the exact order writeToParcel writes them.
 */
package app.review.card

import android.os.Parcel
import android.os.Parcelable

data class ReviewMeta(
    val posterUrl: String?,
    val runningTime: String?,
    val ageRating: String?,
    val seasons: Int?,
    val releaseYear: Int?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(posterUrl)
        parcel.writeString(runningTime)
        parcel.writeString(ageRating)
        seasons?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        releaseYear?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReviewMeta> {
        override fun createFromParcel(parcel: Parcel): ReviewMeta {
            return ReviewMeta(parcel)
        }

        override fun newArray(size: Int): Array<ReviewMeta?> {
            return arrayOfNulls(size)
        }
    }
}
