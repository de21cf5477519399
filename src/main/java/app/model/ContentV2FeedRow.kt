package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A feed row of titles (a curation, a hero, a recommendation row): the row's fields from FeedSection and its items.
 * Recommendation rows arrive empty and are filled later from the recommendation feed (copyFrom), and a hero row's
 * items can be replaced (updateData). rowType is the row's type as the feed names it ("Personalized", "Reco-Feed",
 * "Hero-Curation", ...). As with the other sections, only a marker goes through a Parcel.
 */
class ContentV2FeedRow() : FeedSection(), DataHolder<ContentV2> {
    @SerializedName("data")
    override var data: List<ContentV2> = emptyList()
        private set

    val rowType: String
        get() = type

    constructor(parcel: Parcel) : this() {
        parcel.readInt()
    }

    fun updateData(items: List<ContentV2>) {
        data = items
    }

    /** Takes the items of a row loaded later for this placeholder; other kinds of row bring none. */
    fun copyFrom(other: FeedSection) {
        if (other is ContentV2FeedRow) {
            data = other.data
            meta = other.meta ?: meta
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<ContentV2FeedRow> {
        override fun createFromParcel(parcel: Parcel): ContentV2FeedRow = ContentV2FeedRow(parcel)

        override fun newArray(size: Int): Array<ContentV2FeedRow?> = arrayOfNulls(size)
    }
}
