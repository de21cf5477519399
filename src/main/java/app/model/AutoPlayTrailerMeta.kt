/*
 * Holds a type string and an optional Clip, which Gson fills through the serialized names and
 * Android passes between components as a Parcelable. Equality and hashing use both fields.
 * writeToParcel and Creator share one field order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AutoPlayTrailerMeta internal constructor(
    @SerializedName("type") val type: String?,
    @SerializedName("content") val content: Clip?
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AutoPlayTrailerMeta) return false

        if (type != other.type) return false
        if (content != other.content) return false

        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AutoPlayTrailerMeta(type=$type, content=$content)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        // A presence int comes before content so the reader knows whether Clip data follows. A
        // null clip writes only 0; otherwise the code writes 1 and then the Clip's own fields.
        if (content == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            content.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<AutoPlayTrailerMeta> {
        override fun createFromParcel(parcel: Parcel): AutoPlayTrailerMeta {
            // Reads in writeToParcel's order: first the type string, then the flag that decides
            // whether Clip.CREATOR reads the next fields.
            return AutoPlayTrailerMeta(
                parcel.readString(),
                if (parcel.readInt()==0) null else Clip.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AutoPlayTrailerMeta?> {
            return arrayOfNulls<AutoPlayTrailerMeta?>(size)
        }
    }
}
