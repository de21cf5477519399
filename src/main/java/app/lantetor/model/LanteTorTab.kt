/*
 * Describes one tab of a LanteTor with a type string, label, url and an optional list of ticket
 * entries, and parcels them in that order. getTicketTabType turns the free-form type into a
 * TicketTabType. The tickets list is written as a presence flag, a count, then each
 * LanteTorTicketInfo.
 */
package app.lantetor.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class LanteTorTab(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("tickets")
    val tickets: List<LanteTorTicketInfo>? = listOf()
) : Parcelable {

    /**
     * Matching is exact and case-sensitive: "TICKETS" gives TICKETS, while "tickets", any unknown
     * value or a null type (passed on as an empty string) falls back to GENERAL.
     */
    fun getTicketTabType(): TicketTabType {
        return TicketTabType.fromValue(type ?: "")
    }

    private constructor(parcel: Parcel) : this(
        type = parcel.readString(),
        label = parcel.readString(),
        url = parcel.readString(),
        tickets = if (0 == parcel.readInt()) {
            // A 0 flag restores null here, not the empty list used as the constructor default.
            null
        } else {
            val _size = parcel.readInt()
            ArrayList<LanteTorTicketInfo>(_size).apply {
                repeat(_size) {
                    val e = LanteTorTicketInfo.CREATOR.createFromParcel(parcel)
                    this.add(e)
                }
            }
        }
    )

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(label)
        out.writeString(url)
        if (tickets == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tickets.size)
            tickets.forEach { e ->
                e.writeToParcel(out, flags)
            }
        }
    }

    public companion object {
        @JvmField
        public final val CREATOR: Parcelable.Creator<LanteTorTab> = object :
            Parcelable.Creator<LanteTorTab> {
            public override fun createFromParcel(parcel: Parcel): LanteTorTab =
                LanteTorTab(parcel)

            public override fun newArray(size: Int): Array<LanteTorTab?> = arrayOfNulls(size)
        }
    }
}
