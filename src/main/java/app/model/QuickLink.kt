package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuickLink(
    @SerializedName("id") val linkId: String,
    @SerializedName("name") val linkName: String,
    @SerializedName("title_canonical") val titleCanonical: String? = null,
    @SerializedName("collectionId") val collectionId: String? = null,
    @SerializedName("order") val order: Int
) : Parcelable {
    /**
     * Reads in write order. The !! on linkId and linkName holds because writeToParcel writes those
     * non-null strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    /**
     * Order must match the parcel constructor: linkId, linkName, titleCanonical, collectionId, then
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(linkId)
        parcel.writeString(linkName)
        parcel.writeString(titleCanonical)
        parcel.writeString(collectionId)
        parcel.writeInt(order)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuickLink> {
        override fun createFromParcel(parcel: Parcel): QuickLink {
            return QuickLink(parcel)
        }

        override fun newArray(size: Int): Array<QuickLink?> {
            return arrayOfNulls(size)
        }
    }

}
