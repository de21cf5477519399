package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuickLink(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("title_canonical") val title_canonical: String? = null,
    @SerializedName("collectionId") val collectionId: String? = null,
    @SerializedName("order") val order: Int
) : Parcelable {
    /**
     * Reads in write order. The !! on id and name holds because writeToParcel writes those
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
     * Order must match the parcel constructor: id, name, title_canonical, collectionId, then
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(title_canonical)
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
