/*
 * Carries the header data of an event, parsed from JSON through Gson, and flattens it into an
 * Android Parcel so it can be passed between components. Each nullable nested value is prefixed
 * with an int flag, 1 for present and 0 for null, which the private constructor checks before
 * reading anything else for that field.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * matchStatus has no SerializedName, so Gson matches it by its own property name.
 */
data class EventDetailHeader(val matchStatus: EventStatus?,
                             @SerializedName("matchType")
                             val matchType: String?,
                             @SerializedName("startsAt")
                             val startAt: Date?,
                             @SerializedName("participants")
                             val participants: MutableList<Participant>?,
                             @SerializedName("league")
                             val league: League?): Parcelable {

    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) EventStatus.valueOf(parcel.readString()!!) else null,
            parcel.readString(),
            parcel.readSerializable() as Date?,
            if (parcel.readInt() != 0) { val size = parcel.readInt(); ArrayList<Participant>(size).apply { repeat(size) { add(Participant.CREATOR.createFromParcel(parcel)) } } } else null,
            if (parcel.readInt() != 0) League.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (matchStatus == null) { parcel.writeInt(0) } else {
            parcel.writeInt(1)
            // The status is stored by enum name and rebuilt with valueOf, so the writer and the
            // reader must share the same EventStatus constants.
            parcel.writeString(matchStatus.name)
        }
        parcel.writeString(matchType)
        parcel.writeSerializable(startAt)
        if (participants == null) { parcel.writeInt(0) } else {
            parcel.writeInt(1)
            // The size comes before the elements: two participants give 1, 2, then two participant
            // records, and the reader sizes its ArrayList from that count.
            parcel.writeInt(participants.size)
            participants.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (league == null) { parcel.writeInt(0) } else {
            parcel.writeInt(1)
            league.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0;
    }

    companion object CREATOR : Parcelable.Creator<EventDetailHeader> {
        override fun createFromParcel(parcel: Parcel): EventDetailHeader {
            return EventDetailHeader(parcel)
        }

        override fun newArray(size: Int): Array<EventDetailHeader?> {
            return arrayOfNulls(size)
        }
    }
}
