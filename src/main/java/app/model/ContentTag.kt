/*
 * Gson-mapped tag with a label and an optional Meta, both Parcelable through hand-written
 * creators. writeToParcel and ContentTagCreator must agree on one order: tag, label, then an int
 * presence flag and, only when that flag is 1, the Meta's own genre int.
 */
package app.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
@SuppressLint("ParcelCreator")
data class ContentTag (
        @SerializedName(value= "tag")
        val tag: String,
        @SerializedName(value= "label")
        val label: String,
        @SerializedName(value= "meta")
        val meta: Meta?
):Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentTag> = ContentTagCreator()
    }

    @Keep
    @SuppressLint("ParcelCreator")
    data class Meta (
            @SerializedName(value = "genre")
            val genre: Boolean
        ): Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Meta> = MetaCreator()
        }
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The Boolean is stored as an int, with true as 1 and false as 0. MetaCreator reads
            // any nonzero int back as true.
            out.writeInt(if (genre) 1 else 0)
        }

        class MetaCreator:Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta {
                return Meta(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tag)
        out.writeString(label)
        // The presence flag lets the creator tell a null meta from a written one. Without it the
        // reader could not know whether a Meta follows.
        if(meta == null){
            out.writeInt(0)
        } else {
            out.writeInt(1)
            meta.writeToParcel(out, flags)
        }
    }

    class ContentTagCreator:Creator<ContentTag> {
        override fun createFromParcel(parcel: Parcel): ContentTag {
            // Reads in write order. Each !! throws if a string slot held null, and a flag of 0
            // yields meta = null without reading anything further.
            return ContentTag(parcel.readString()!!, parcel.readString()!!, if(parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ContentTag?> {
            return arrayOfNulls(size)
        }

    }

}
