/*
 * Holds a list of LeagueScheduleEvent and is tagged through TypeInfo with the id of
 * TabType2.EVENT_LIST. It is parceled as a count followed by each event's own parcel data.
 * createFromParcel reads that count and then calls LeagueScheduleEvent.CREATOR once per event, in
 * order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class LeagueScheduleEventList(
    val events: List<LeagueScheduleEvent> = emptyList()
) : TypeInfo(type = TabType2.EVENT_LIST.id), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeagueScheduleEventList> =
            object : Parcelable.Creator<LeagueScheduleEventList> {
                override fun createFromParcel(inParcel: Parcel): LeagueScheduleEventList {
                    val size = inParcel.readInt()
                    // The map runs the block size times in sequence, so a count of 0 yields an
                    // empty list.
                    val list = (0 until size).map {
                        LeagueScheduleEvent.CREATOR.createFromParcel(inParcel)
                    }
                    return LeagueScheduleEventList(list)
                }
                override fun newArray(size: Int): Array<LeagueScheduleEventList?> {
                    return arrayOfNulls(size)
                }
            }
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        outParcel.writeInt(events.size)
        events.forEach { it.writeToParcel(outParcel, flags) }
    }
}
