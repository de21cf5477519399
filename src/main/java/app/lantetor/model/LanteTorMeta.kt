/*
 * Holds start timing for a LanteTor: a Gson-parsed start Date and the milliseconds remaining until
 * start. isStarted decides the state from the remaining count alone.
 */
package app.lantetor.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

public data class LanteTorMeta(
    @SerializedName("startAt")
    val startAt: Date? = null,
    @SerializedName("startRemainingMs")
    val startRemainingMilli: Long? = null
) : Parcelable {

    /**
     * A null or non-positive remainder counts as started: 1500 gives false, while 0, -20 or null
     * give true.
     */
    fun isStarted(): Boolean {
        return (startRemainingMilli ?: 0L) <= 0L
    }

    /**
     * startAt goes through readSerializable, which also restores null; the Long is preceded by a
     * 0/1 flag because writeLong has no way to store null.
     */
    private constructor(parcel: Parcel) : this(
        startAt = parcel.readSerializable() as Date?,
        startRemainingMilli = if (0 == parcel.readInt()) null else parcel.readLong()
    )

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(startAt)
        if (startRemainingMilli == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(startRemainingMilli)
        }
    }

    public companion object {
        @JvmField
        public final val CREATOR: Parcelable.Creator<LanteTorMeta> = object :
            Parcelable.Creator<LanteTorMeta> {
            public override fun createFromParcel(parcel: Parcel): LanteTorMeta =
                LanteTorMeta(parcel)

            public override fun newArray(size: Int): Array<LanteTorMeta?> = arrayOfNulls(size)
        }
    }
}
