/*
 * Holds a typed list of integer scores and an optional wait before the next poll, mapped from JSON
 * and parcelled for Android components.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Score(
        @SerializedName("type") val type : String?,
        @SerializedName("data") val scores : List<Int>,
        @SerializedName("nextPollWaitTimeInMs") val nextPollWaitTimeInMs: Long?
) : Parcelable{

    /**
     * Mirrors writeToParcel: the type string, the list size, each score as an int, then a presence
     * int and the poll wait as a long only when that int is nonzero. For example, scores [2, 1]
     * with no wait are written after the type as the ints 2, 2, 1, 0.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            mutableListOf<Int>().apply { repeat(parcel.readInt()) { add(parcel.readInt()) } },
            (if(parcel.readInt() == 0) null else parcel.readLong())
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeInt(scores.size)
        scores.forEach { parcel.writeInt(it) }
        if(nextPollWaitTimeInMs == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeLong(nextPollWaitTimeInMs)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Score> {
        override fun createFromParcel(parcel: Parcel): Score {
            return Score(parcel)
        }

        override fun newArray(size: Int): Array<Score?> {
            return arrayOfNulls(size)
        }
    }
}
