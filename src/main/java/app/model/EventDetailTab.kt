package app.model

import android.os.Parcel
import android.os.Parcelable

data class EventDetailTab(
    val tabName: String,
    val tabId: String,
    val tabType: MatchSection
) : Parcelable {
    companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EventDetailTab> = object : Parcelable.Creator<EventDetailTab> {
                override fun createFromParcel(inParcel: Parcel): EventDetailTab {
                    // The !! assertions hold because all three values are written non-null.
                    // valueOf throws IllegalArgumentException if the stored name matches no
                    // MatchSection constant.
                    return EventDetailTab(
                        inParcel.readString()!!,
                        inParcel.readString()!!,
                        MatchSection.valueOf(inParcel.readString()!!)
                    )
                }
                override fun newArray(size: Int): Array<EventDetailTab?> {
                    return arrayOfNulls(size)
                }
            }
        }
        override fun describeContents(): Int {
            return 0
        }
        override fun writeToParcel(outParcel: Parcel, flags: Int) {
            outParcel.writeString(tabName)
            outParcel.writeString(tabId)
            // Stored by constant name, so reordering MatchSection constants leaves parcels readable,
            // but renaming one does not.
            outParcel.writeString(tabType.name)
        }
}
