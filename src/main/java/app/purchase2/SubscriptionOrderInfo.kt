/*
 * Holds one subscription order, with Gson field names for its JSON form, and carries it between
 * Android components as a Parcelable. writeToParcel and
 * SubscriptionOrderInfoCreator.createFromParcel share one fixed field order. Each nullable Int or
 * Boolean is written as a presence flag followed by its value. Each list is written as a presence
 * flag, a count and then its items, which use their own writeToParcel and CREATOR. The nested
 * comparators put order items and refund requests newest first, so the two latest getters can take
 * the head of the sorted list.
 */
package app.purchase2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubscriptionOrderInfo internal constructor(
    @SerializedName("id") val id: String? = null,
    @SerializedName("shortId") val shortId: String? = null,
    @SerializedName("profileName") val profileName: String? = null,
    @SerializedName("totalPrice") val totalPrice: Int? = 0,
    @SerializedName("retailPrice") val retailPrice: Int? = 0,
    @SerializedName("priceDeduction") val priceDeduction: Int? = 0,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("currencyUnitName") val currencyUnitName: String? = null,
    @SerializedName("isHidden") val isHidden: Boolean? = false,
    @SerializedName("status") val status: String? = null,
    @SerializedName("promotionType") val promotionType: String? = null,
    @SerializedName("iapTransactionId") val iapTransactionId: String? = null,
    @SerializedName("appleProductId") val appleProductId: String? = null,
    @SerializedName("channelId") val channelId: String? = null,
    @SerializedName("orderItems") val orderItems: List<SubscriptionOrderItem>? = null,
    @SerializedName("payments") val payments: List<SubscriptionPaymentItem>? = null,
    @SerializedName("refundRequests") val refundRequests: List<ChannelPurchaseRefundStatus>? = null,
) : Parcelable {
    /**
     * These item are sorted with descending order in terms of iat
     */
    val latestOrderItem get() = orderItems?.sortedWith(OrderItemCreatedAtComparator())?.firstOrNull()

    /**
     * Recomputed on every read: sorts a fresh copy of refundRequests, newest createdAt first, and
     * takes the head, so it gives null when the list is null or empty.
     */
    val latestRefundRequest get() = refundRequests?.sortedWith(RefundRequestCreatedAtComparator())?.firstOrNull()

    /**
     * Returns 0 because none of the written fields carry file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the wire format. createFromParcel reads in exactly this sequence, so
     * adding, removing or reordering a write without the matching read shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(shortId)
        out.writeString(profileName)
        // The inner writeInt(1) runs while the argument is being evaluated, before the outer call.
        // A present value therefore goes out as 1 followed by the value (a totalPrice of 500 gives
        // 1, 500), and null goes out as a single 0.
        out.writeInt(
            if (totalPrice == null)
                0
            else {
                out.writeInt(1)
                totalPrice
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
        out.writeString(currency)
        out.writeString(currencyUnitName)
        // Same flag scheme for the Boolean: true gives 1, 1; false gives 1, 0; null gives only 0.
        // This keeps false and null distinct.
        out.writeInt(
            if (isHidden == null)
                0
            else {
                out.writeInt(1)
                if (isHidden) 1 else 0
            }
        )
        out.writeString(status)
        out.writeString(promotionType)
        out.writeString(iapTransactionId)
        out.writeString(appleProductId)
        out.writeString(channelId)
        // A null list goes out as 0; otherwise it goes out as 1, the size and each item in list
        // order. An empty list is 1, 0, so it comes back empty rather than null.
        if (orderItems == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(orderItems.size)
            orderItems.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (payments == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(payments.size)
            payments.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (refundRequests == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(refundRequests.size)
            refundRequests.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    /**
     * Mirrors writeToParcel step by step. The first readInt for each scalar or list is the
     * presence flag, and a value is read only after a non-zero flag.
     */
    class SubscriptionOrderInfoCreator : Parcelable.Creator<SubscriptionOrderInfo> {
        override fun createFromParcel(parcel: Parcel): SubscriptionOrderInfo {
            val id: String? = parcel.readString()
            val shortId: String? = parcel.readString()
            val profileName: String? = parcel.readString()
            // The condition is evaluated first, so the flag is consumed before the value. A 0 flag
            // leaves the next int for the following field.
            val totalPrice = if (parcel.readInt() == 0) null else parcel.readInt()
            val retailPrice = if (parcel.readInt() == 0) null else parcel.readInt()
            val priceDeduction = if (parcel.readInt() == 0) null else parcel.readInt()
            val currency: String? = parcel.readString()
            val currencyUnitName: String? = parcel.readString()
            val isHidden: Boolean? = if (parcel.readInt() == 0) null
            else parcel.readInt() != 0
            val status: String? = parcel.readString()
            val promotionType: String? = parcel.readString()
            val iapTransactionId: String? = parcel.readString()
            val appleProductId: String? = parcel.readString()
            val channelId: String? = parcel.readString()
            // Reads the count, then that many items through SubscriptionOrderItem.CREATOR. Each
            // item must consume exactly the bytes its own writeToParcel produced, or the payments
            // that follow are misread.
            val orderItems = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val listOfOrderItem = ArrayList<SubscriptionOrderItem>(size)
                for (i in 0 until size) {
                    listOfOrderItem.add(SubscriptionOrderItem.CREATOR.createFromParcel(parcel))
                }
                listOfOrderItem
            }
            val payments = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val payments = ArrayList<SubscriptionPaymentItem>(size)
                for (i in 0 until size) {
                    payments.add(SubscriptionPaymentItem.CREATOR.createFromParcel(parcel))
                }
                payments
            }
            val refundRequests = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val refundRequests = ArrayList<ChannelPurchaseRefundStatus>(size)
                for (i in 0 until size) {
                    refundRequests.add(ChannelPurchaseRefundStatus.CREATOR.createFromParcel(parcel))
                }
                refundRequests
            }

            return SubscriptionOrderInfo(
                id = id,
                shortId = shortId,
                profileName = profileName,
                totalPrice = totalPrice,
                retailPrice = retailPrice,
                priceDeduction = priceDeduction,
                currency = currency,
                currencyUnitName = currencyUnitName,
                isHidden = isHidden,
                status = status,
                promotionType = promotionType,
                iapTransactionId = iapTransactionId,
                appleProductId = appleProductId,
                channelId = channelId,
                orderItems = orderItems,
                payments = payments,
                refundRequests = refundRequests
            )
        }

        override fun newArray(size: Int): Array<SubscriptionOrderInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionOrderInfo> = SubscriptionOrderInfoCreator()
    }

    /**
     * compareValues(o2, o1) reverses the usual ascending order, so the newest createdAt comes
     * first. createdAt is a String here, so items are ordered by text, and items with a null
     * createdAt sort after all others.
     */
    class OrderItemCreatedAtComparator : Comparator<SubscriptionOrderItem> {
        override fun compare(o1: SubscriptionOrderItem, o2: SubscriptionOrderItem): Int {
            return compareValues(o2.createdAt, o1.createdAt)
        }
    }

    /**
     * Applies the same reversed createdAt ordering to refund requests for latestRefundRequest,
     * with null createdAt values sorting last.
     */
    class RefundRequestCreatedAtComparator : Comparator<ChannelPurchaseRefundStatus> {
        override fun compare(o1: ChannelPurchaseRefundStatus, o2: ChannelPurchaseRefundStatus): Int {
            return compareValues(o2.createdAt, o1.createdAt)
        }
    }

}
