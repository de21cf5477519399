/*
 * Wraps one MediaItem2, passes RowType.ITEM to SectionBase, and parcels the item through its own
 * Parcelable form.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class HighlightListItemContent(
        val content: MediaItem2
) : SectionBase(RowType.ITEM), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HighlightListItemContent> = HighlightListItemContentCreator()
    }

    class HighlightListItemContentCreator : android.os.Parcelable.Creator<HighlightListItemContent> {
        override fun createFromParcel(parcel: Parcel): HighlightListItemContent {
            // This class's loader resolves MediaItem2. The !! throws if the parcel held a null
            // item, which keeps the content field non-null.
            return HighlightListItemContent(parcel.readParcelable<MediaItem2>(HighlightListItemContent::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<HighlightListItemContent?> = arrayOfNulls(size)

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(content, flags)
    }
}
