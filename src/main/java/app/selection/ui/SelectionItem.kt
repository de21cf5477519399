/*
 * Holds the data for one selectable row and moves it across Android parcels by hand. writeToParcel
 * writes the fields in declaration order, and the nested creator reads them back in that same
 * order, so both sides must change together. Booleans travel as ints, and the optional string
 * resource id travels as a presence flag followed by the id.
 */
package app.selection.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class SelectionItem(
    val label: String,
    val description: String = "",
    val selected: Boolean = false,
    val enabled: Boolean = true,
    val order: Int = 0,
    val value: String = "",
    @StringRes val stringId: Int? = null
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(label)
        writeString(description)
        // Booleans are written as 1 or 0 and read back as "not 0", so any nonzero int would also
        // read as true.
        writeInt((if (selected) 1 else 0))
        writeInt((if (enabled) 1 else 0))
        writeInt(order)
        writeString(value)
        // A single 0 marks a missing string resource; otherwise 1 is followed by the id
        if (stringId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(stringId)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SelectionItem> = SelectionItemCreator()
    }

    class SelectionItemCreator: Parcelable.Creator<SelectionItem> {
        override fun createFromParcel(source: Parcel): SelectionItem {
            // Each read must match the write order above; the last argument reads the flag and
            // only then a second int, so 1 then 42 gives stringId 42 and a lone 0 gives null.
            return SelectionItem(
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt(),
                source.readString()!!,
                source.readInt().let { if (it == 0) null else source.readInt() }
            )
        }

        override fun newArray(size: Int): Array<SelectionItem?> {
            return arrayOfNulls(size)
        }
    }
}
