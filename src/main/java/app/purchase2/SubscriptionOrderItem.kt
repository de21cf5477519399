/*
 * Holds one item of a subscription order, with Gson field names for JSON and a hand-written
 * Parcelable encoding. writeToParcel and SubscriptionOrderItemCreator.createFromParcel share a
 * fixed field order. The nullable Ints, the Boolean and the nested Channel2 are each prefixed with
 * a presence flag. Strings, the string list and the Dates rely on Parcel's own null handling.
 * SubscriptionOrderInfo writes and reads these items back to back, so any change to the layout
 * here also shifts that parent's parcel.
 */
package app.purchase2

import android.os.Parcel
import android.os.Parcelable
import app.model.Channel2
import com.google.gson.annotations.SerializedName
import java.util.Date

data class SubscriptionOrderItem internal constructor(
    @SerializedName("id") val id: String? = null,
    @SerializedName("orderId") val orderId: String? = null,
    @SerializedName("skuId") val skuId: String? = null,
    @SerializedName("price") val price: Int? = 0,
    @SerializedName("retailPrice") val retailPrice: Int? = 0,
    @SerializedName("priceDeduction") val priceDeduction: Int? = 0,
    @SerializedName("status") val status: String? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("currencyUnitName") val currencyUnitName: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("updatedAt") val updatedAt: String? = null,
    @SerializedName("activities") val activities: List<String>? = null,
    @SerializedName("subscriptionEndAt") val subscriptionEndAt: Date? = null,
    @SerializedName("payAt") val payAt: Date? = null,
    @SerializedName("cancelAt") val cancelAt: Date? = null,
    @SerializedName("expiresAt") val expiresAt: Date? = null,
    @SerializedName("gracePeriodEndsAt") val gracePeriodEndsAt: Date? = null,
    @SerializedName("channel") val channel: Channel2? = null,
    @SerializedName("isFreeTrial") val freeTrial: Boolean? = false,
    ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must match createFromParcel field for field, because SubscriptionOrderInfo reads the next
     * list item straight after the last value written here.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(orderId)
        out.writeString(skuId)
        // The inner writeInt(1) runs before the outer call, so a price of 990 is written as 1 then
        // 990, and a null price as just 0.
        out.writeInt(
            if (price == null)
                0
            else {
                out.writeInt(1)
                price
            }
        )
        out.writeInt(
            if (retailPrice == null)
                0
            else {
                out.writeInt(1)
                retailPrice
            }
        )
        out.writeInt(
            if (priceDeduction == null)
                0
            else {
                out.writeInt(1)
                priceDeduction
            }
        )
        out.writeString(status)
        out.writeString(currency)
        out.writeString(currencyUnitName)
        out.writeString(createdAt)
        out.writeString(updatedAt)
        // writeStringList and createStringArrayList both handle a null list, so a null activities
        // list is still null after a round trip rather than empty.
        out.writeStringList(activities)
        // Each Date goes through Java serialization. A null Date is written as a null marker,
        // which readSerializable turns back into null.
        out.writeSerializable(subscriptionEndAt)
        out.writeSerializable(payAt)
        out.writeSerializable(cancelAt)
        out.writeSerializable(expiresAt)
        out.writeSerializable(gracePeriodEndsAt)
        // channel gets a presence flag so that a null channel writes no Channel2 bytes.
        if (channel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            channel.writeToParcel(out, flags)
        }
        // freeTrial uses the same flags as the Ints: null writes 0, true writes 1, 1 and false
        // writes 1, 0.
        out.writeInt(
            if (freeTrial == null)
                0
            else {
                out.writeInt(1)
                if (freeTrial) 1 else 0
            }
        )
    }

    class SubscriptionOrderItemCreator : Parcelable.Creator<SubscriptionOrderItem> {
        /**
         * Arguments are evaluated in the order they appear at the call site, and that order is the
         * parcel order. Moving one named argument changes which bytes it reads.
         */
        override fun createFromParcel(parcel: Parcel): SubscriptionOrderItem {
            return SubscriptionOrderItem(
                id = parcel.readString(),
                orderId = parcel.readString(),
                skuId = parcel.readString(),
                price = if (parcel.readInt() == 0) null else parcel.readInt(),
                retailPrice = if (parcel.readInt() == 0) null else parcel.readInt(),
                priceDeduction = if (parcel.readInt() == 0) null else parcel.readInt(),
                status = parcel.readString(),
                currency = parcel.readString(),
                currencyUnitName = parcel.readString(),
                createdAt = parcel.readString(),
                updatedAt = parcel.readString(),
                activities = parcel.createStringArrayList(),
                subscriptionEndAt = parcel.readSerializable() as Date?,
                payAt = parcel.readSerializable() as Date?,
                cancelAt = parcel.readSerializable() as Date?,
                expiresAt = parcel.readSerializable() as Date?,
                gracePeriodEndsAt = parcel.readSerializable() as Date?,
                channel = if (parcel.readInt() == 0) {
                    null
                } else {
                    // Channel2.CREATOR must consume exactly what Channel2.writeToParcel wrote, or
                    // freeTrial and every later item are misaligned.
                    Channel2.CREATOR.createFromParcel(parcel)
                },
                freeTrial = if (parcel.readInt() == 0) {
                    null
                } else {
                    // Any non-zero value decodes as true, matching the 1 or 0 written for the
                    // Boolean.
                    parcel.readInt() != 0
                }
            )
        }

        override fun newArray(size: Int): Array<SubscriptionOrderItem?> {
            return arrayOfNulls(size)
        }
    }


    companion object {

        /**
         * Exposed as a static field so Android's Parcelable lookup can find it by the name
         * CREATOR.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionOrderItem> =
            SubscriptionOrderItemCreator()
    }
}
