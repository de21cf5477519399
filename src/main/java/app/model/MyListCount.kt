/*
 * Wraps a single item count that is read from JSON and carried as a Parcelable, written and read
 * back as one int.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MyListCount(
    @SerializedName("count")
    val count: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyListCount> =
            object : Parcelable.Creator<MyListCount> {
                override fun createFromParcel(parcel: Parcel): MyListCount {
                    // Reads the single int that writeToParcel wrote, so both sides must change
                    // together if fields are added.
                    return MyListCount(parcel.readInt())
                }

                override fun newArray(size: Int): Array<MyListCount?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(count)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "MyListCount(count=$count)"
    }
}
