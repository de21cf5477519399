/*
 * Wraps a list of FeedCPItem from the JSON "data" key as a FeedSection and DataHolder. Its parcel
 * form is one int: writeToParcel writes 1, and createFromParcel consumes that int and builds an
 * ItemList with default arguments.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ItemList (
	@SerializedName("data")
	override val data: List<FeedCPItem> = emptyList()
) : FeedSection(), DataHolder<FeedCPItem> {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemList> = object : Parcelable.Creator<ItemList> {
            override fun createFromParcel(inParcel: Parcel): ItemList {
                // Reading the int keeps the parcel position aligned for whatever is read after
                // this object.
                inParcel.readInt()
                return ItemList()
            }
            override fun newArray(size: Int): Array<ItemList?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        outParcel.writeInt(1)
    }
}
