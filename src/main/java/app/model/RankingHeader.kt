/*
 * Carries a ranking header, made of a title with its ranking dimensions plus request metadata.
 * Gson builds it from JSON, and it is passed between Android components as a Parcelable. The outer
 * class hands parcelling to the nested Data and Meta, which each write and read their own fields.
 * The outer CREATOR reads Data and then Meta, matching the write order, so the two sides must stay
 * in step. Data and Meta fields are non-null, and their readers throw if a string comes back null.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RankingHeader(
    @SerializedName("data")
    val data: Data,
    @SerializedName("meta")
    val meta: Meta
) : Parcelable {
    /**
     * Writes data's fields straight into the shared parcel and then meta's. No marker separates
     * them, so the reader depends entirely on this fixed order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        meta.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankingHeader> {
        override fun createFromParcel(parcel: Parcel): RankingHeader {
            return RankingHeader(
                Data.CREATOR.createFromParcel(parcel),
                Meta.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<RankingHeader?> {
            return arrayOfNulls(size)
        }
    }

    data class Data(
        @SerializedName("title")
        val title: String,
        @SerializedName("dimensions")
        val dimensions: List<RankingDimension>
    ) : Parcelable {
        /**
         * Writes the dimension count before the items so createFromParcel knows how many to read
         * back. For example, two dimensions give the title, then 2, then each dimension's own
         * fields in turn.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeInt(dimensions.size)
            dimensions.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                val title = parcel.readString()
                val dimensionsSize = parcel.readInt()
                // Presized to the count written by writeToParcel; a count of zero yields an empty
                // list and skips the loop.
                val dimensions: MutableList<RankingDimension> = ArrayList(dimensionsSize)
                for (i in 0 until dimensionsSize) {
                    dimensions.add(RankingDimension.CREATOR.createFromParcel(parcel))
                }
                return Data(title!!, dimensions)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Meta(
        @SerializedName("requestId")
        val requestId: String,
        @SerializedName("timestamp")
        val timestamp: Long,
        @SerializedName("variant")
        val variant: String
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(requestId)
            parcel.writeLong(timestamp)
            parcel.writeString(variant)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta {
                return Meta(
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }
    }
}
