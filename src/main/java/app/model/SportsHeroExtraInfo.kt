/*
 * Parcelable holder for two optional extras, a SportsVote and an EventDetailHeader, with no JSON
 * mapping. Each extra is written as a presence flag followed by the object's own parcel data. The
 * Parcel constructor reads them back in the same order, vote first.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class SportsHeroExtraInfo(
    var sportsVote: SportsVote? = null,
    var eventDetailHeader: EventDetailHeader? = null
) : Parcelable {
    // Each nullable value is preceded by a 0/1 presence flag.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else SportsVote.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) EventDetailHeader.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the mutable property into a local lets the compiler smart-cast it to non-null
        // for the writeToParcel call below.
        val sportsVote = sportsVote
        if (sportsVote == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sportsVote.writeToParcel(parcel, flags)
        }
        val eventDetailHeader = eventDetailHeader
        if (eventDetailHeader == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            eventDetailHeader.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SportsHeroExtraInfo> {
        override fun createFromParcel(parcel: Parcel): SportsHeroExtraInfo {
            return SportsHeroExtraInfo(parcel)
        }

        override fun newArray(size: Int): Array<SportsHeroExtraInfo?> {
            return arrayOfNulls(size)
        }
    }

}
