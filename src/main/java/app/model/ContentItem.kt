/*
 * Describes a content entry with a type, an id, a title and optional images, and flattens it into
 * a Parcel so it can pass between Android components. Writing and reading share one order: three
 * strings, then an int presence flag, then the images' own parcel data only when the flag is 1.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

open class ContentItem(
        @SerializedName("contentType")
        val contentType : String,
        @SerializedName("titleId")
        val id : String,
        val title : String,
        val images : ContentImages?
) : Parcelable{
    /**
     * Reads fields back in writeToParcel's order; the !! calls throw if any of the three strings
     * comes back null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else ContentImages.CREATOR.createFromParcel(parcel)) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentType)
        dest.writeString(id)
        dest.writeString(title)

        if(images == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            images!!.writeToParcel(dest,flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ContentItem> {
        override fun createFromParcel(parcel: Parcel): ContentItem {
            return ContentItem(parcel)
        }

        override fun newArray(size: Int): Array<ContentItem?> {
            return arrayOfNulls(size)
        }
    }
}
