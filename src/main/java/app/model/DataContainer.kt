/*
 * A feed section that exposes a list of LegalInfoConfig entries through data, plus a mutable
 * selected entry. Its parcel form carries only one int.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class DataContainer : FeedSection(), DataHolder<LegalInfoConfig> {
    private var items: List<LegalInfoConfig> = listOf()
    var selected: LegalInfoConfig? = null

    override val data: List<LegalInfoConfig>
        get() = items

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<DataContainer> {
        override fun createFromParcel(parcel: Parcel): DataContainer {
            // Reads the one int that writeToParcel wrote, keeping the parcel position in step,
            // then returns a new container with an empty list and no selection.
            parcel.readInt()
            return DataContainer()
        }

        override fun newArray(size: Int): Array<DataContainer?> {
            return arrayOfNulls<DataContainer>(size)
        }
    }
}
