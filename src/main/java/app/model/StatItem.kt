/*
 * Holds one statistic by key, with string values and float width ratios each keyed by string,
 * parsed by Gson and moved across Android Parcels. Each map is written as its size followed by key
 * and value pairs, and StatItemCreator rebuilds both maps in that same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class StatItem(
        @field:SerializedName("key") val key: String,
        @field:SerializedName("value") val value: Map<String, String>,
        @field:SerializedName("widthRatio") val widthRatio: Map<String, Float>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StatItem> = StatItemCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * For a value map of {home=3, away=1}, the parcel holds key, 2, home, 3, away, 1, followed by
     * widthRatio's size and pairs; the lambdas' key and value parameters shadow the properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)

        out.writeInt(value.size)
        value.forEach { (key, value) ->
            out.writeString(key)
            out.writeString(value)
        }

        out.writeInt(widthRatio.size)
        widthRatio.forEach { (key, value) ->
            out.writeString(key)
            out.writeFloat(value)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatItem) return false

        if (key != other.key) return false
        if (value != other.value) return false
        if (widthRatio != other.widthRatio) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + widthRatio.hashCode()
        return result
    }

    override fun toString(): String {
        return "StatItem(key=$key, value=$value, widthRatio=$widthRatio)"
    }

    class StatItemCreator : Parcelable.Creator<StatItem> {
        /**
         * Both maps are LinkedHashMaps, so entries keep parcel order; a null string read for a key
         * or value is stored through orEmpty, and map equality ignores entry order.
         */
        override fun createFromParcel(parcel: Parcel): StatItem {
            return StatItem(
                    parcel.readString()!!,
                    LinkedHashMap<String, String>().apply {
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            put(parcel.readString().orEmpty(), parcel.readString().orEmpty())
                        }
                    },
                    LinkedHashMap<String, Float>().apply {
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            put(parcel.readString().orEmpty(), parcel.readFloat())
                        }
                    }
            )
        }

        override fun newArray(size: Int): Array<StatItem?> = arrayOfNulls(size)
    }

}
