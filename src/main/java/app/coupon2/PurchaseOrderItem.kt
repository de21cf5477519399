/*
 * One purchased item, read by Gson and also passed between Android components as a Parcelable.
 * writeToParcel writes the fields in declaration order and createFromParcel reads them back in the
 * same order, so any field change must be made in both places. Nullable content and price are each
 * preceded by a 0 or 1 presence int.
 */
package app.coupon2

import android.os.Parcel
import android.os.Parcelable
import app.model.Content
import com.google.gson.annotations.SerializedName
import java.util.Date

data class PurchaseOrderItem(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("titleId")
        val titleId: String? = null,
        @SerializedName("content")
        val content: Content? = null,
        @SerializedName("skuId")
        val skuId: String? = null,
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("price")
        val price: Int? = 0,
        @SerializedName("status")
        val status: String? = null,
        @SerializedName("expiresAt")
        val expiresAt: Date? = null

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(titleId)
        // Content writes itself after a 1 marker, and Content.CREATOR reads it back from the same
        // position.
        if (content == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            content.writeToParcel(parcel, flags)
        }
        parcel.writeString(skuId)
        parcel.writeString(type)
        if (price == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(price)
        }
        parcel.writeString(status)
        // Date is Serializable, so it travels as a serialized object, and a null date round-trips
        // as null through readSerializable.
        parcel.writeSerializable(expiresAt)
    }

    companion object CREATOR : Parcelable.Creator<PurchaseOrderItem> {
        override fun createFromParcel(parcel: Parcel): PurchaseOrderItem {
            // Arguments are evaluated left to right, so each read consumes the parcel in write
            // order. For example, a 0 marker makes content null, and the next read is skuId.
            return PurchaseOrderItem(parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else Content.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(), parcel.readSerializable() as Date?)
        }

        override fun newArray(size: Int): Array<PurchaseOrderItem?> {
            return arrayOfNulls(size)
        }

    }
}
