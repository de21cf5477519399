/*
 * Holds an optional list of TVOD SKU details from JSON and flattens it into a Parcel. It writes a
 * presence flag, then the item count, then each SKU in order, and reads them back the same way.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class TVODDetail(@SerializedName("skus") val skus: List<TVODSkuDetail>? = null) :Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only 0. A present list writes 1, its size, then each SKU, so two SKUs
        // produce 1, 2, sku1, sku2.
        if(skus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(skus.size)
            for (skuDetail in skus)
                skuDetail.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TVODDetail> {
        override fun createFromParcel(parcel: Parcel): TVODDetail {
            val skus:ArrayList<TVODSkuDetail>?
            if (parcel.readInt() == 0) {
                skus = null
            } else {
                // The count sizes the list before each SKU is read. An empty list comes back as an
                // empty ArrayList rather than null, because the flag was 1 and the count 0.
                val arrayObjectsCount = parcel.readInt()
                skus = ArrayList(arrayObjectsCount)
                for (i in 0 until arrayObjectsCount) {
                    skus.add(TVODSkuDetail.CREATOR.createFromParcel(parcel))
                }
            }
            return TVODDetail(skus)
        }

        override fun newArray(size: Int): Array<TVODDetail?> {
            return arrayOfNulls(size)
        }
    }
}
