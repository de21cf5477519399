package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class ContinueWatchingRow : FeedSection(), DataHolder<Content> {

    @SerializedName("data")
    private var data: List<Content> = emptyList()

    override fun getData(): List<Content> {
        return data
    }

    open fun setData(data: List<Content>) {
        this.data = data
    }

    /**
     * Copies title and items from another row. A null feedTitle becomes an empty rowName.
     */
    fun copyFrom(continueWatchingRow: ContinueWatchingRow, feedType: String) {
        this.rowName = continueWatchingRow.feedTitle ?: ""
        this.setData(continueWatchingRow.getData())
    }

    companion object CREATOR : Parcelable.Creator<ContinueWatchingRow?> {
        override fun createFromParcel(parcel: Parcel): ContinueWatchingRow {
            return ContinueWatchingRow().apply {
                parcel.readInt()
            }
        }

        override fun newArray(size: Int): Array<ContinueWatchingRow?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes one int, and createFromParcel reads exactly one int back, so both sides must
        // change together.
        parcel.writeInt(1)
    }
}
