/*
 * Base model for a feed row that Gson fills from JSON keys such as row_id and feedType, and that
 * list and single-item sections extend. It implements Parcelable, but writeToParcel writes only
 * one int and the Parcel constructor reads only that int. A section that passes through a Parcel
 * therefore comes back with default field values.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class FeedSection() : Parcelable {
    @SerializedName("row_id")
    val rowId = ""

    @SerializedName("row_name")
    var rowName = ""

    @SerializedName("region")
    val region = ""

    @SerializedName("type")
    var type: String = ""

    @SerializedName("feedType")
    var feedType: String? = null

    @SerializedName("feedId")
    var feedId: String? = null

    @SerializedName("feedTitle")
    var feedTitle: String? = null

    /**
     * objId defaults to an empty string, unlike the other nullable fields, which default to null.
     */
    @SerializedName("obj_id")
    var objId: String? = ""

    @SerializedName("category")
    var category: String? = null

    @SerializedName("order")
    var order = 0

    @SerializedName("meta")
    var meta: RowMeta? = null

    var expanded = false

    // Only a marker value is parcelled; fields are not restored.
    constructor(parcel: Parcel) : this() {
        parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedSection> {
        override fun createFromParcel(parcel: Parcel): FeedSection {
            return FeedSection(parcel)
        }

        override fun newArray(size: Int): Array<FeedSection?> {
            return arrayOfNulls(size)
        }
    }

}
