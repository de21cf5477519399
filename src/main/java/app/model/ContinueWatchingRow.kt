/*
 * A feed section whose items arrive from the "data" JSON key into a private list, exposed
 * read-only through data and replaced through setData or copyFrom.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class ContinueWatchingRow : FeedSection(), DataHolder<Content> {

    @SerializedName("data")
    private var rows: List<Content> = emptyList()

    override val data: List<Content>
        get() = rows

    open fun setData(data: List<Content>) {
        this.rows = data
    }

    /**
     * Copies feedTitle into rowName, using an empty string when it is null, then passes the
     * source's list through setData, so any subclass override of setData also runs.
     */
    fun copyFrom(continueWatchingRow: ContinueWatchingRow, feedType: String) {
        this.rowName = continueWatchingRow.feedTitle ?: ""
        this.setData(continueWatchingRow.data)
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
        parcel.writeInt(1)
    }
}
