/*
 * Wraps the list Gson reads from the JSON field "data" so it can pass through an Android Parcel.
 * writeToParcel and LeaguePillsCreator share one layout: a presence int, then the size, then each
 * item's own parcel data. The reader must consume fields in exactly the order the writer emits
 * them. The CREATOR is a @JvmField so Android finds it as a static field.
 */
package app.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class LeaguePills(
    @SerializedName("data")
    val pills: List<LeaguePillItem>?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeaguePills> = LeaguePillsCreator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaguePills) return false

        if (pills != other.pills) return false

        return true
    }

    override fun hashCode(): Int {
        return pills?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "LeaguePills(pills=$pills)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null list writes only 0. An empty list writes 1 and then 0, so it comes back as an empty
     * list rather than null. Items carry no null flag of their own.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (pills == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pills.size)
            for (i in pills.indices) {
                val leaguePillItem = pills[i]
                leaguePillItem.writeToParcel(dest, flags)
            }
        }
    }

    class LeaguePillsCreator : Parcelable.Creator<LeaguePills> {
        /**
         * Reads the presence int, then the count, then that many items through the
         * kotlinx.parcelize creator that matches each item's writeToParcel. For example, the ints
         * 1 and 2 are followed by two item bodies.
         */
        override fun createFromParcel(parcel: Parcel): LeaguePills {
            val pillCount: Int
            val pills: ArrayList<LeaguePillItem>?
            if (parcel.readInt() == 0) {
                pills = null
            } else {
                pillCount = parcel.readInt()
                pills = ArrayList<LeaguePillItem>(pillCount)
                for (i in 0 until pillCount) pills.add(parcelableCreator<LeaguePillItem>().createFromParcel(parcel))
            }
            return LeaguePills(pills)
        }

        override fun newArray(size: Int): Array<LeaguePills?> {
            return arrayOfNulls<LeaguePills>(size)
        }
    }
}
