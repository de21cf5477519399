/*
 * A feed section holds a list of EventData that setData or setSingleData replaces wholesale.
 * Parceling writes only a marker int and reads back a fresh container, so a parcelled copy holds
 * an empty list.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

class DataContainer2 : FeedSection(), DataHolder<EventData> {

    private var dataList: List<EventData> = listOf()

    override val data: List<EventData>
        get() = dataList

    fun setSingleData(data: EventData) {
        this.setData(listOf(data))
    }

    fun setData(data: List<EventData>) {
        this.dataList = data
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class DataContainerCreator : Parcelable.Creator<DataContainer2> {
        override fun createFromParcel(parcel: Parcel): DataContainer2 {
            // Reads the marker int that writeToParcel wrote, keeping the read order matched to the
            // write.
            parcel.readInt()
            return DataContainer2()
        }

        override fun newArray(size: Int): Array<DataContainer2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = DataContainerCreator()
    }
}
