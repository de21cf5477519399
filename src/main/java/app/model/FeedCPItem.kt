/*
 * Models a feed item with an id, name, region and optional images, mapped from JSON by Gson and
 * made Parcelable. The three strings are written first, then a 0 or 1 flag; after a 1 come the
 * images through their own writeToParcel. The creator reads in exactly this order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FeedCPItem(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("region") val region: String,
    @SerializedName("images") val images: ContentImages?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(region)
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            images.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class FeedCpItemCreator : Parcelable.Creator<FeedCPItem> {
        override fun createFromParcel(parcel: Parcel): FeedCPItem {
            // Each !! throws NullPointerException if the parcel holds a null string in that slot.
            return FeedCPItem(
                parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!,
                if (parcel.readInt() == 0) null else ContentImages.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<FeedCPItem?> {

            return arrayOfNulls(size)
        }

    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedCPItem> = FeedCpItemCreator()
    }
}
