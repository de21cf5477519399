/*
 * Holds one name/value row from the JSON info list and parcels it as two nullable strings.
 * LanteTor writes these rows after a count, so writeToParcel must keep exactly two writes and the
 * Parcel constructor exactly two reads, both in name-then-value order.
 */
package app.lantetor.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class LanteTorInfo(
    @SerializedName("name")
    val name: String?,
    @SerializedName("value")
    val value: String?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        name = parcel.readString(),
        value = parcel.readString()
    )

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(value)
    }

    public companion object {
        @JvmField
        public final val CREATOR: Parcelable.Creator<LanteTorInfo> = object :
            Parcelable.Creator<LanteTorInfo> {
            public override fun createFromParcel(parcel: Parcel): LanteTorInfo =
                LanteTorInfo(parcel)

            public override fun newArray(size: Int): Array<LanteTorInfo?> = arrayOfNulls(size)
        }
    }
}
