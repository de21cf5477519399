/*
 * Pairs an optional SKU id with an optional price plan from JSON and parcels both, marking whether
 * the plan is present with an int flag.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PriceInfo(
        @SerializedName("skuId")
        val skuId: String? = null,
        @SerializedName("pricePlan")
        val pricePlan: FreeTrialInfo? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(skuId)

        if(pricePlan == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            pricePlan!!.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PriceInfo> {
        override fun createFromParcel(parcel: Parcel): PriceInfo {
            // Reads in write order: the nullable skuId string, then the flag, and the plan's own
            // parcel data only when the flag is nonzero.
            return PriceInfo(
                parcel.readString(),
                if(parcel.readInt() == 0) null else (FreeTrialInfo.createFromParcel(parcel) as FreeTrialInfo?)
            )
        }

        override fun newArray(size: Int): Array<PriceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
