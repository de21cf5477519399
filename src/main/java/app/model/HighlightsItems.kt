/*
 * Carries one page of highlight entries, the tracking id of the related event and the page
 * counters, and lets them travel through a Parcel. writeToParcel writes the entry count and then
 * each entry with writeValue. The creator reads that count back and rebuilds the list in the same
 * order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class HighlightsItems(val relatedEventTrackId: String,
                           val currentPage: Int,
                           val totalPages: Int,
                           val items: MutableList<TypedEntry>) : Parcelable {

    /**
     * True while pages remain, for example on page 2 of 3. Page 3 of 3, or page 0 with a total of
     * 0, gives false.
     */
    fun hasNextPage(): Boolean = currentPage < totalPages

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(relatedEventTrackId)
        dest.writeInt(currentPage)
        dest.writeInt(totalPages)
        dest.writeInt(items.size)
        items.forEach(dest::writeValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = HighlightsItemsCreator()
    }

    class HighlightsItemsCreator : Parcelable.Creator<HighlightsItems> {
        override fun createFromParcel(source: Parcel): HighlightsItems {
            val relatedEventTrackId = source.readString()!!
            val currentPage = source.readInt()
            val totalPages = source.readInt()
            val itemsSize = source.readInt()
            val typedEntries = arrayListOf<TypedEntry>()
            for (i in 0 until itemsSize) {
                val typedEntry = source.readValue(HighlightsItems::class.java.classLoader) as TypedEntry
                typedEntries.add(typedEntry)
            }

            return HighlightsItems(relatedEventTrackId, currentPage, totalPages, typedEntries)
        }

        override fun newArray(size: Int): Array<HighlightsItems?> = arrayOfNulls(size)
    }


}
