package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Base of the items a section list shows (an item, the loading row, the see-more row, the footer), by its row type;
 * a TypedEntry, so such items stand in the same lists as the other entries.
 * Only the type is parcelled here; subclasses with data write their own.
 */
open class SectionBase(type: RowType) : TypedEntry(type), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
    }
}
