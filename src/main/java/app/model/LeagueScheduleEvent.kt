/*
 * Models one scheduled event in a league, parsed from JSON through Gson and passed through Android
 * Parcels. writeToParcel and the private Parcel constructor mirror each other, handling id, an
 * optional participant list, two optional dates, the live status string and the reminder flag in
 * that order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Passes TabType2.EVENT.id to TypeInfo. liveEventStatus and isReminderEnabled are
 * var, so they can change after parsing.
 */
data class LeagueScheduleEvent(@SerializedName("id") val id: String,
                               @SerializedName("participants") val participants: List<LeagueScheduleParticipant>?,
                               @SerializedName("startsAt") val startsAt: Date?,
                               @SerializedName("endsAt") val endsAt: Date?,
                               var liveEventStatus: String,
                               var isReminderEnabled: Boolean) : TypeInfo(TabType2.EVENT.id), Parcelable {

    /**
     * id and liveEventStatus use !!, so a null string in either position throws; only the
     * participants list carries a presence flag.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            if (parcel.readInt() != 0) { val size = parcel.readInt(); ArrayList<LeagueScheduleParticipant>(size).apply { repeat(size) { add(LeagueScheduleParticipant.CREATOR.createFromParcel(parcel)) } } } else null,
            parcel.readSerializable() as Date?,
            parcel.readSerializable() as Date?,
            parcel.readString()!!,
            parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if (participants == null) { parcel.writeInt(0) } else {
            parcel.writeInt(1)
            parcel.writeInt(participants.size)
            participants.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // writeSerializable accepts null, so the dates need no separate flag; readSerializable
        // returns them, and the constructor casts them to Date?.
        parcel.writeSerializable(startsAt)
        parcel.writeSerializable(endsAt)
        parcel.writeString(liveEventStatus)
        // The non-null Boolean is a single int, 1 for true and 0 for false, with no presence flag.
        parcel.writeInt(if (isReminderEnabled) { 1 } else { 0 })
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LeagueScheduleEvent> {
        override fun createFromParcel(parcel: Parcel): LeagueScheduleEvent {
            return LeagueScheduleEvent(parcel)
        }

        override fun newArray(size: Int): Array<LeagueScheduleEvent?> {
            return arrayOfNulls(size)
        }
    }
}
