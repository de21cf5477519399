/*
 * Holds one ticket entry inside a LanteTorTab, with a name, url and event start time, all as
 * nullable strings. LanteTorTab parcels a list of these after a count, so each entry must keep
 * exactly three writes in writeToParcel, matched one for one by the three reads in the private
 * constructor.
 */
package app.lantetor.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * eventStartAt stays a raw string here, unlike LanteTorMeta.startAt, which is a Date.
 */
public data class LanteTorTicketInfo(
    @SerializedName("name")
    val name: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("eventStartAt")
    val eventStartAt: String?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        name = parcel.readString(),
        url = parcel.readString(),
        eventStartAt = parcel.readString()
    )

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int) {
        // The order is name, url, eventStartAt, and the constructor reads them in that same order.
        out.writeString(name)
        out.writeString(url)
        out.writeString(eventStartAt)
    }

    public companion object {
        @JvmField
        public final val CREATOR: Parcelable.Creator<LanteTorTicketInfo> = object :
            Parcelable.Creator<LanteTorTicketInfo> {
            public override fun createFromParcel(parcel: Parcel): LanteTorTicketInfo =
                LanteTorTicketInfo(parcel)

            public override fun newArray(size: Int): Array<LanteTorTicketInfo?> =
                arrayOfNulls(size)
        }
    }
}
