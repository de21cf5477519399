/*
 * A feed section that holds a list of recommended content and can take over another row's values
 * through copyFrom.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class RecommendationRow : FeedSection(), DataHolder<ContentV2> {

    @SerializedName("data")
    override var data: List<ContentV2> = emptyList()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    /**
     * Copies data, title, id and type as they are. Sets rowName to the title, or to an empty
     * string when the title is null. Replaces meta only when the source has one, and objId only
     * when the source's is non-null and non-empty; otherwise the current values stay.
     */
    fun copyFrom(recommendationRow: RecommendationRow) {
        rowName = "${recommendationRow.feedTitle ?: ""}"
        data = recommendationRow.data
        feedTitle = recommendationRow.feedTitle
        feedId = recommendationRow.feedId
        feedType = recommendationRow.feedType

        recommendationRow.meta?.let {
            meta = it
        }
        recommendationRow.objId?.let {
            if (it.isNotEmpty()) {
                objId = it
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = RecommendationRowCreator()
    }

    class RecommendationRowCreator : Parcelable.Creator<RecommendationRow> {
        override fun createFromParcel(source: Parcel): RecommendationRow {
            source.readInt()
            return RecommendationRow()
        }

        override fun newArray(size: Int): Array<RecommendationRow?> = arrayOfNulls(size)
    }
}
