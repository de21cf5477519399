/*
 * Describes a reviewed title and makes it Parcelable by hand. writeToParcel and the Parcel
 * constructor must handle fields in the same order: id, name, type, rating, ratingCount, then
 * meta. The nullable meta is preceded by an int flag, 0 when absent and 1 when present, followed
 * by ReviewMeta's own fields.
 */
package app.review.card

import android.os.Parcel
import android.os.Parcelable

data class ReviewContent(
    val id: String,
    val name: String,
    val type: String,
    val rating: Float = 0f,
    val ratingCount: Long = 0,
    val meta: ReviewMeta? = null
) : Parcelable {
    /**
     * The !! calls throw if id, name or type reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readLong(),
        parcel.readInt().let { if (it == 0) null else ReviewMeta.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeFloat(rating)
        parcel.writeLong(ratingCount)
        meta?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReviewContent> {
        override fun createFromParcel(parcel: Parcel): ReviewContent {
            return ReviewContent(parcel)
        }

        override fun newArray(size: Int): Array<ReviewContent?> {
            return arrayOfNulls(size)
        }
    }
}
