/*
 * Feed section whose Gson "data" key holds its list of live content items. Parcelling writes only
 * a marker int, and the creator reads it back into a new PageData whose data is the empty default.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class PageData : FeedSection(), DataHolder<LiveContent> {
    /**
     * Starts as an empty list, so a response without "data" leaves it empty rather than null.
     */
    @SerializedName("data")
    override var data: List<LiveContent> = emptyList()

    private var label = ""

    /**
     * Writes only a marker int; the data list is not parcelled.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PageData> = PageDataCreator()

    }

    class PageDataCreator : Parcelable.Creator<PageData> {
        override fun createFromParcel(parcel: Parcel): PageData {
            parcel.readInt()
            return PageData()
        }

        override fun newArray(size: Int): Array<PageData?> {
            return arrayOfNulls(size)
        }
    }
}
